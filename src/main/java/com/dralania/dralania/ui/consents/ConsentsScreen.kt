package com.dralania.dralania.ui.consents

import com.dralania.dralania.ui.BaseScreen

interface ConsentsScreen : BaseScreen {

    fun showUrl(url: String)

    fun navigateToSettingsScreen()

    fun navigateToMainScreen()

    fun navigateToLoginScreen()

    fun navigateBack()

    /**
     * Shown when a required consent is unticked while modifying.
     */
    fun showConsentsNeededDialog()

    fun showDeclineDialog()
}
