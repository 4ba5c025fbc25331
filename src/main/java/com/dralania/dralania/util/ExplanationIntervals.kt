/*
 * Builds display strings for good, average and poor ranges of three health metrics. Only the VO2
 * max thresholds depend on stored user settings, which are read through the injected Settings each
 * time that method runs.
 */
package com.dralania.dralania.util

import com.dralania.core.model.UserSettings
import com.dralania.core.settings.Settings

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ExplanationIntervals @Inject constructor(
    private val settings: Settings
) {
    fun getHrvExplanation(): HealthDataExplanationIntervals = HealthDataExplanationIntervals(
        goodInterval = ">= 100",
        averageInterval = "50-99",
        poorInterval = "< 50"
    )

    /**
     * No average band is given, so averageInterval stays null.
     */
    fun getHrrExplanation(): HealthDataExplanationIntervals = HealthDataExplanationIntervals(
        goodInterval = ">= 42",
        poorInterval = "< 42"
    )

    fun getVo2MaxExplanation(): HealthDataExplanationIntervals {
        val gender = settings.allUserSettings?.userSettings?.gender
        // FEMALE gives ">= 27" and "< 27". Any other gender, or missing settings at any level,
        // falls back to 35.
        val threshold = if (gender == UserSettings.Gender.FEMALE) 27 else 35
        return HealthDataExplanationIntervals(
            goodInterval = ">= $threshold",
            poorInterval = "< $threshold"
        )
    }
}
