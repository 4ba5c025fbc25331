/*
 * Mutable data for one clickable-or-not settings row, with a required title, its settings type, a
 * divider flag, an optional sync sub-model and an optional badge count.
 */
package com.dralania.dralania.ui.settings

import com.dralania.dralania.ui.common.adapter.Listable

data class SettingsButtonPresentationModel(var title: String,
                                           var type: SettingsType,
                                           var needDivider: Boolean,
                                           var ecgSyncPresentationModel: EcgSyncPresentationModel?=null,
                                           var badgeCount: Int? = null,
                                           var isClickable: Boolean) : Listable
