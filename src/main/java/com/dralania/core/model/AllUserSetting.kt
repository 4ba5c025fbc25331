/*
 * Pairs the required user settings with optional local ones.
 */
package com.dralania.core.model

data class AllUserSetting(var userSettings: UserSettings, var localUserSettings: LocalUserSettings? = null){


}
