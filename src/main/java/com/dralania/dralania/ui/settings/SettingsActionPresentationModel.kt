/*
 * Describes one settings list row: a title, an optional value, a type and display flags. Rows are
 * clickable unless set otherwise.
 */
package com.dralania.dralania.ui.settings

import com.dralania.dralania.ui.common.adapter.Listable

data class SettingsActionPresentationModel(
        var title: String,
        var value: String? = null,
        var needChevron: Boolean? = null,
        var type: SettingsType,
        var needDivider: Boolean,
        var clickable: Boolean = true
): Listable
