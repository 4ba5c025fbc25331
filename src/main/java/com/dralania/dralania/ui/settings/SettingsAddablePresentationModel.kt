/*
 * Mutable data for one settings list row: an optional title, a settings type and a divider flag.
 */
package com.dralania.dralania.ui.settings

import com.dralania.dralania.ui.common.adapter.Listable

data class SettingsAddablePresentationModel(var title: String? = null,
                                            var type: SettingsType,
                                            var needDivider: Boolean) : Listable
