/*
 * Mutable state for one switch row, changed in place when toggled.
 */
package com.dralania.dralania.ui.settings

import com.dralania.dralania.ui.common.adapter.Listable

data class SettingsSwitchPresentationModel(var title: String, var checked: Boolean, var type: SettingsType, var needDivider: Boolean) : Listable
