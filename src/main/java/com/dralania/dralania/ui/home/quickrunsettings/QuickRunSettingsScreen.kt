/*
 * The view contract this presenter drives: pickers filled with current values, and a redraw after
 * each selection change.
 */
package com.dralania.dralania.ui.home.quickrunsettings

import com.dralania.dralania.ui.BaseScreen

interface QuickRunSettingsScreen: BaseScreen {
    fun showDistanceSelector(defaultValue: Float?)
    fun showDurationSelector(defaultHours: Int?, defaultMinutes: Int?)
    fun showIntensitySelector(defaultValue: Int?)
    fun refreshUI()
}
