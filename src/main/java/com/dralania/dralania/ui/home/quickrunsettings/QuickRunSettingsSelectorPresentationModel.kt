package com.dralania.dralania.ui.home.quickrunsettings

import com.dralania.dralania.ui.common.adapter.Listable

/**
 * strings may be null; selectedIndex defaults to 0, the first entry.
 */
data class QuickRunSettingsSelectorPresentationModel(
    val strings: List<String>?,
    val selectedIndex: Int = 0,
    val type: Type
) : Listable {
    enum class Type {
        GEAR, TRAINING_TYPE, TRAINING_ENVIRONMENT
    }
}
