/*
 * Bundles user ID, auth token and settings; any of them may be null.
 */
package com.dralania.wearcommunication.message

import com.dralania.core.model.AllUserSetting

class SettingsWrapper (
    val userId: String?,
    val authToken: String?,
    val allUserSettings: AllUserSetting?
)
