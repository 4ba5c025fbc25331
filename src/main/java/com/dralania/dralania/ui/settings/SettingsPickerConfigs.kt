/*
 * Holds fixed minimum, maximum and step values for the height, weight and step-length pickers,
 * with one config for each metric or imperial field.
 */
package com.dralania.dralania.ui.settings

object SettingsPickerConfigs {
    class PickerConfig(val minValue: Float, val maxValue: Float, val deltaValue: Float)

    // height
    val metricHeightPickerConfig = PickerConfig(122f, 241f, 1f)
    val imperialHeightFeetPickerConfig = PickerConfig(4f, 7f, 1f)
    /**
     * Stepping by 0.5 from 0 to 11 gives 23 values: (11 - 0) / 0.5 + 1.
     */
    val imperialHeightInchPickerConfig = PickerConfig(0f, 11f, 0.5f)

    // weight
    val metricWeightPickerConfig = PickerConfig(30f, 180f, 1f)
    val imperialWeightPickerConfig = PickerConfig(66f, 397f, 1f)

    // step length
    val metricStepLengthPickerConfig = PickerConfig(10f, 185f, 1f)
    val imperialStepLengthPickerConfig = PickerConfig(4f, 73f, 0.5f)
}
