/*
 * Builds a running workout summary from step-by-step distance, time, heart-rate and altitude
 * updates. Distance and time updates add to their totals and then call recalculate. Recalculate
 * works out the average pace, the estimated finish against the optional distance goal and, when
 * gender and weight are set, the calories. Heart-rate and altitude updates change only their own
 * values. Calories therefore use avgHr as it stood at the last distance or time update.
 */
package com.dralania.core.service

import com.dralania.core.model.UserSettings
import com.dralania.core.util.UnitManager
import kotlin.math.abs
import kotlin.math.round

class SummaryCalculator(val startTime: Int,
                        val timestamp: Long,
                        private val userSettings: UserSettings,
                        private val distanceGoal: Double? = null) {

    // fields
    var duration = 0
    var distanceCompleted = 0.0
    var calories = 0
        private set
    var avgPace = -1
        private set
    var avgHr = -1
        private set
    /**
     * Stays -1 until there is a distance goal and the average speed is above 1.
     */
    var estimatedFinish = -1
        private set
    private var altitudeDouble = 0.0
    private var lastAltitude: Double? = null
    val altitude
        get() = Math.rint(altitudeDouble).toInt()

    // private fields
    private val minAltitudeDifference = 0.15
    private val maxAltitudeDifference = 6
    private val minHr = 20
    private var hrCount = 0
    private var sumHr = 0

    fun distanceUpdated(distance: Double) {
        distanceCompleted += distance
        recalculate()
    }

    fun timeElapsed(time: Int) {
        duration += time
        recalculate()
    }

    fun hrUpdated(hr: Int) {
        // Readings of 20 or below are dropped and never count toward the average.
        if (hr <= minHr)
            return

        hrCount++
        sumHr += hr

        // Rounded mean of the accepted readings, e.g. 120, 131 and 140 give 391/3 ≈ 130.33, so
        // 130.
        avgHr = round(sumHr.toFloat() / hrCount).toInt()
    }

    fun altitudeUpdated(altitude: Double) {
        lastAltitude?.let {
            val difference = altitude - it
            // Tests the change, not the reading. Readings within 0.15 of the baseline, or 6 or more
            // above the baseline, keep the old baseline. Only climbs add to altitude.
            if (abs(difference) > minAltitudeDifference && difference < maxAltitudeDifference) {
                lastAltitude = altitude
                if (difference > 0)
                    altitudeDouble += difference
            }
        } ?: run { lastAltitude = altitude } // first reading only sets the baseline
    }

    private fun recalculate() {
        // With no elapsed time, the pace division would be by zero, so every derived value keeps
        // its last value.
        if (duration == 0)
            return

        avgPace = UnitManager.convertSpeedToPace(distanceCompleted / duration)

        distanceGoal?.let {
            val required = it - distanceCompleted
            val speed = UnitManager.convertPaceToSpeed(avgPace)
            // At a speed of 1 or below, the previous estimate is left unchanged.
            if (speed > 1) {
                estimatedFinish = round(required / speed).toInt()
            }
        }

        userSettings.gender?.let { gender ->
            userSettings.weight?.let {
                val weight = it
                val age = userSettings.age
                // Integer division counts only whole minutes, so 90 seconds counts as 1.
                val min = duration / 60
                calories = when (gender) {
                    UserSettings.Gender.MALE -> ((0.6309 * avgHr + 0.1988 * weight + 0.2017 * age - 55.0969) * min / 4.184).toInt()
                    UserSettings.Gender.FEMALE -> ((0.4472 * avgHr + 0.1263 * weight + 0.074 * age - 20.4022) * min / 4.184).toInt()
                }
            }
        }

    }
}
