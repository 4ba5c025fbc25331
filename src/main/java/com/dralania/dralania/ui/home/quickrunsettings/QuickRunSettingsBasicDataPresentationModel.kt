/*
 * One basic data row: its label, the value shown and which setting it stands for.
 */
package com.dralania.dralania.ui.home.quickrunsettings

import com.dralania.dralania.ui.common.adapter.Listable

data class QuickRunSettingsBasicDataPresentationModel(
        val title: String, val value: CharSequence, val type: Type
) : Listable {

    enum class Type {
        DISTANCE, DURATION, INTENSITY
    }
}
