package com.dralania.dralania.ui.home.runsummary

/**
 * The run summary as preformatted text, in the order the presenter builds it.
 */
data class RunSummaryPresentationModel(
    val dateValue: CharSequence,
    val relaxDurationValue: CharSequence,
    val warmUpDurationValue: CharSequence,
    val distanceValue: CharSequence,
    val intensityValue: CharSequence,
    val durationValue: CharSequence,
    val recoveryDurationValue: CharSequence,
    val cooldownDurationValue: CharSequence,
    val isDevicesVisible: Boolean,
    val isWearEnabled: Boolean
)
