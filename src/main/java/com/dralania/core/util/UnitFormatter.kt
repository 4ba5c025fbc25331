/*
 * Turns raw numbers such as seconds, distances, calories, heights, weights and scores into display
 * strings, and turns durations into styled CharSequences. The plain formatters return a String.
 * The duration formatters build each number and unit pair through formatValueAndUnit, which
 * attaches the optional value and unit spans, and then join the pieces with TextUtils.concat. Both
 * decimal formatters and the time constants are shared object state. The step length and weight
 * helpers read their unit labels from UnitManager.
 */
package com.dralania.core.util

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.CharacterStyle
import com.dralania.core.R
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import kotlin.math.roundToInt

object UnitFormatter {

    private var MINUTE_IN_SECONDS = 60

    /**
     * Computed once at object initialisation from MINUTE_IN_SECONDS, giving 3600.
     */
    private var HOUR_IN_SECONDS = 60 * MINUTE_IN_SECONDS

    /**
     * Forces '.' as the separator whatever the default locale is, and keeps one decimal place with
     * at least one integer digit, e.g. 12.345 becomes "12.3" and 0.04 becomes "0.0".
     */
    private val decimalFormatter = DecimalFormat("#0.0", DecimalFormatSymbols().apply { decimalSeparator = '.' })

    /**
     * Same pattern with two decimal places, e.g. 3.456 gives "3.46".
     */
    private val decimalFormatter2Rationale = DecimalFormat("#0.00", DecimalFormatSymbols().apply { decimalSeparator = '.' })

    /**
     * Takes pace in seconds. A value of 0 means no pace and shows dashes; otherwise 305 splits
     * into 5 and 5 and prints "5:05".
     */
    fun formatPace(pace: Int): String {
        if (pace == 0) {
            return "-:--"
        }
        val minutes = pace / MINUTE_IN_SECONDS
        val seconds = pace % MINUTE_IN_SECONDS

        val secondsString = if (seconds > 9) "$seconds" else "0$seconds"
        return "$minutes:$secondsString"
    }

    /**
     * Hours appear only when nonzero, and minutes are zero-padded only after an hour part, e.g.
     * 3725 gives "1:02:05" while 125 gives "2:05".
     */
    fun formatTime(timeInSeconds: Int): String {
        val hours = timeInSeconds / HOUR_IN_SECONDS
        val rest = timeInSeconds - HOUR_IN_SECONDS * hours
        val minutes = rest / MINUTE_IN_SECONDS
        val seconds = timeInSeconds % MINUTE_IN_SECONDS

        val hoursString = if (hours == 0) "" else "$hours:"
        val minutesString = if (minutes <= 9 && hours != 0) "0$minutes" else "$minutes"
        val secondsString = if (seconds > 9) "$seconds" else "0$seconds"
        return "$hoursString$minutesString:$secondsString"
    }

    fun formatDistance(distance: Double): String {
        return decimalFormatter.format(distance)
    }

    fun formatDistance2Rationale(distance: Double): String {
        return decimalFormatter2Rationale.format(distance)
    }

    fun formatKiloCalories(kcal: Double): String {
        return decimalFormatter.format(kcal)
    }

    /**
     * Null yields an empty string rather than a dash placeholder.
     */
    fun formatCalculatedDataValue(value: Double?): String {
        return value?.let { decimalFormatter.format(value) } ?: ""
    }

    /**
     * Rounds to whole centimetres, e.g. 179.6 gives "180 cm"; null shows dashes in place of the
     * number.
     */
    fun formatMetricHeight(height: Double?): String {
        return "${height?.let { Math.round(height) }?.toInt()?.toString() ?: "-- "} cm"
    }

    /**
     * Feet and inches fall back to dashes independently, so a missing inch part still prints the
     * feet.
     */
    fun formatImperialHeight(feet: Int?, inch: Double?): String {
        return "${feet?.toString() ?: "-- "} ft ${inch?.let { decimalFormatter.format(it) } ?: "-- "} in"
    }

    fun formatMetricStepLength(stepLength: Double?): String {
        return "${stepLength?.let { Math.round(stepLength) }?.toInt()?.toString() ?: "-- "} ${UnitManager.stepLengthUnitString()}"
    }

    fun formatImperialStepLength(stepLength: Double?): String {
        return "${stepLength?.let { decimalFormatter.format(it) } ?: "-- "} ${UnitManager.stepLengthUnitString()}"
    }

    fun formatWeight(weight: Double?): String {
        return "${weight?.let { Math.round(it) }?.toInt()?.toString() ?: "-- "} ${UnitManager.weightUnitString()}"
    }

    /**
     * Seconds are rounded to whole minutes and then split into hours and minutes. The hour part is
     * left out under one hour, and twoLines puts it on its own line. Null and 0 share one dash
     * placeholder with the minutes unit.
     */
    fun formatDurationToHoursAndMinutes(context: Context, duration: Int?, valueSpan: (() -> CharacterStyle)?,
                                        unitSpan: (() -> CharacterStyle)?, twoLines: Boolean = false): CharSequence {
        if (duration == null || duration == 0) {
            return formatValueAndUnit("- -", context.getString(R.string.units_minutes_short), valueSpan, unitSpan)
        }

        // Minutes round to nearest before splitting, e.g. 3690 s / 60 = 61.5, shown as 1 h 2 min.
        val totalMinutes = (duration / 60.0).roundToInt()
        val hours = totalMinutes / 60
        val minutes = totalMinutes % 60

        val hoursString = formatValueAndUnit(hours.toString(), context.getString(R.string.units_hour_short), valueSpan, unitSpan)
        val minutesString = formatValueAndUnit(minutes.toString(), context.getString(R.string.units_minutes_short), valueSpan, unitSpan)

        return if (hours != 0) {
            TextUtils.concat(hoursString, if (twoLines) "\n" else " ", minutesString)
        } else {
            minutesString
        }
    }

    /**
     * Reports whole hours only: integer division drops the remainder, so 7199 s gives 1 h.
     */
    fun formatDurationToHours(context: Context, duration: Int?,
                              valueSpan: (() -> CharacterStyle)?, unitSpan: (() -> CharacterStyle)?): CharSequence {
        return if (duration == null || duration == 0) {
            formatValueAndUnit("- -", "", valueSpan, unitSpan)
        } else {
            val hours = duration / HOUR_IN_SECONDS
            formatValueAndUnit(hours.toString(), context.getString(R.string.units_hour_short), valueSpan, unitSpan)
        }
    }

    /**
     * Builds "value unit" with one space between. The value span covers [0, value.length), and the
     * unit span starts one past that to skip the space, e.g. "12 km" styles 0..2 and 3..5. The
     * span factories are invoked on each call, so each returned builder gets fresh span objects.
     */
    fun formatValueAndUnit(value: String, unit: String, valueSpan: (() -> CharacterStyle)?,
                           unitSpan: (() -> CharacterStyle)?): SpannableStringBuilder {
        val wholeString = "$value $unit"
        val valueAndUnit = SpannableStringBuilder(wholeString)

        if (valueSpan != null) {
            val start = 0
            val end = value.length
            valueAndUnit.setSpan(valueSpan.invoke(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        if (unitSpan != null) {
            val start = value.length + 1
            val end = wholeString.length
            valueAndUnit.setSpan(unitSpan.invoke(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        return valueAndUnit
    }

    /**
     * roundToInt rounds halves up, e.g. 72.5 gives 73.
     */
    fun formatCardiacScore(cardiacScore: Double): String {
        return cardiacScore.roundToInt().toString()
    }

}
