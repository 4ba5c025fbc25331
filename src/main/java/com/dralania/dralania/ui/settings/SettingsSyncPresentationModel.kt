/*
 * Holds one sync row's selected sync type and whether its divider shows.
 */
package com.dralania.dralania.ui.settings

import com.dralania.core.model.LocalUserSettings
import com.dralania.dralania.ui.common.adapter.Listable

data class SettingsSyncPresentationModel(
        var syncType: LocalUserSettings.SyncType,
        var needDivider: Boolean) : Listable
