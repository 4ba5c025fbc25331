/*
 * View contract that adds the callback used after an account is deleted.
 */
package com.dralania.dralania.ui.settings.privacy

import com.dralania.dralania.ui.BaseScreen

interface PrivacySettingsScreen : BaseScreen {
    fun navigateToLoginFromPrivacySettings()
}
