package com.dralania.dralania.ui.home.quickrunsettings

import com.dralania.dralania.ui.common.adapter.Listable

/**
 * values may be null; index defaults to 0, the first entry.
 */
data class QuickRunSettingsSelectorPresentationModel(
    val values: List<String>?,
    val index: Int = 0,
    val type: Type
) : Listable {
    enum class Type {
        GEAR, TRAINING_TYPE, TRAINING_ENVIRONMENT
    }
}
