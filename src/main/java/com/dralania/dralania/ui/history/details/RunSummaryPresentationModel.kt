/*
 * Carries one run's summary as ready-to-display text, plus optional air pollution data,
 * achievement details and an activity image.
 */
package com.dralania.dralania.ui.history.details

import android.graphics.Bitmap
import com.dralania.core.model.AirPollution
import com.dralania.dralania.ui.common.adapter.Listable

/**
 * Each reading is a preformatted value string paired with a separate unit string, except total
 * time, a single CharSequence holding both. The nullable fields default to null, so callers can
 * omit them when constructing it.
 */
data class RunSummaryPresentationModel(
        var totalDistanceValue: String,
        var totalDistanceUnit: String,

        var weatherTemperatureValue: String,
        var weatherTemperatureUnit: String,
        var weatherHumidity: String,
        var weatherIcon: String,
        var airPollution: AirPollution? = null,

        var paceValue: String,
        var paceUnit: String,
        var estimatedCaloriesValue: String,
        var estimatedCaloriesUnit: String,
        var totalTimeValueAndUnit: CharSequence,

        var highestHeartRateValue: String,
        var highestHeartRateUnit: String,

        var altitudeValue: String,
        var altitudeUnit: String,

        var cardiacScoreValue: String,
        var cardiacScoreUnit: String,

        var achievementName: String? = null,
        var achievementIconCode: String? = null,

        var activityImage: Bitmap? = null) : Listable
