/*
 * Screen callbacks the login presenter uses to move to consents or settings, or report failure.
 */
package com.dralania.dralania.ui.login

import com.dralania.core.model.GdprData
import com.dralania.core.model.LoginRequest
import com.dralania.dralania.ui.BaseScreen

interface LoginScreen : BaseScreen {

    fun navigateToConsentsScreen(gdprData: GdprData, loginRequest: LoginRequest?, hasAccount: Boolean)

    fun navigateToSettingsScreen()

    fun showLoginFailed()

}
