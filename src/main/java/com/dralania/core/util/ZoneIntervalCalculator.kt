/*
 * Derives heart rate bounds for training zones from the user's settings and scores a heart rate
 * against them. getMaxHr supplies the maximum, calculateIntervalForZone scales the stored zone
 * factors by it, and calculateWorkload places a reading inside a window built around that
 * interval. Each call reads the settings afresh.
 */
package com.dralania.core.util

import com.dralania.core.model.HeartRateInterval
import com.dralania.core.model.UserSettings
import com.dralania.core.settings.Settings
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ZoneIntervalCalculator @Inject constructor(private val settings: Settings) {

    /**
     * A stored max heart rate of 0 counts as unset. It is then estimated as 205 - age / 2, plus
     * 5 for female users, e.g. age 40 gives 185 or 190. Without user settings it is 0.0.
     */
    fun getMaxHr(): Double {

        val userSettings = settings.getUserSettings()
        return userSettings?.let {
            if (it.maxHr != 0) {
                it.maxHr.toDouble()
            } else {
                205 - (0.5 * it.age) + if (it.gender == UserSettings.Gender.FEMALE) 5.0 else 0.0
            }
        } ?: 0.0
    }

    /**
     * Zones 1 to 5 scale their from and to factors by the max rate and round the results, e.g. a
     * factor of 0.7 on 185 gives 130. Any other number falls back to the tempo zone, null gives
     * only an upper bound equal to the max rate, and missing settings give 0 to 0.
     */
    fun calculateIntervalForZone(zone: Int?): HeartRateInterval {
        val userSettings = settings.getUserSettings()
        userSettings?.let {
            val maxHr = getMaxHr()

            val ranges = it.hrZoneRanges
            return when (zone) {
                null -> HeartRateInterval(null, Math.round(maxHr).toInt())
                1 -> HeartRateInterval(Math.round(ranges.recovery.from * maxHr).toInt(), Math.round(ranges.recovery.to * maxHr).toInt())
                2 -> HeartRateInterval(Math.round(ranges.endurance.from * maxHr).toInt(), Math.round(ranges.endurance.to * maxHr).toInt())
                3 -> HeartRateInterval(Math.round(ranges.tempo.from * maxHr).toInt(), Math.round(ranges.tempo.to * maxHr).toInt())
                4 -> HeartRateInterval(Math.round(ranges.threshold.from * maxHr).toInt(), Math.round(ranges.threshold.to * maxHr).toInt())
                5 -> HeartRateInterval(Math.round(ranges.anaerobic.from * maxHr).toInt(), Math.round(ranges.anaerobic.to * maxHr).toInt())
                else -> HeartRateInterval(Math.round(ranges.tempo.from * maxHr).toInt(), Math.round(ranges.tempo.to * maxHr).toInt())
            }
        }

        return HeartRateInterval(0, 0)
    }

    /**
     * The window is three zone widths long and starts one width below the zone, so the zone fills
     * its middle third. A null lower bound counts as 130. E.g. 130 to 148 gives width 18 and base
     * 112, so a rate of 139 gives 27 / 54 = 0.5, and results are clamped to 0..1.
     */
    fun calculateWorkload(zone: Int?, hr: Int): Float {
        val hrInterval = calculateIntervalForZone(zone)
        val from = hrInterval.from ?: 130
        val intervalLength = 3 * (hrInterval.to - from)
        val base = from - Math.round(intervalLength / 3f)
        var workloadPercentage = (hr - base) / intervalLength.toFloat()

        if (workloadPercentage < 0) {
            workloadPercentage = 0F
        } else if (workloadPercentage > 1) {
            workloadPercentage = 1F
        }
        return workloadPercentage

    }

}
