/*
 * Builds the display text for one exercise-history entry from a DralaniaActivity.
 * buildActivityPresentationModel reads each optional metric and converts it to the user's current
 * units through UnitManager. It formats the result with UnitFormatter and substitutes dash
 * placeholders when a value is absent. Every value/unit pair goes through formatValueAndUnit,
 * which styles the value in a bold font at size 18 and the unit in a regular font at size 12. The
 * name and date stay plain strings.
 */
package com.dralania.dralania.util

import android.content.Context
import android.support.v4.content.res.ResourcesCompat
import com.dralania.core.model.DralaniaActivity
import com.dralania.core.model.TrainingType
import com.dralania.core.util.DateTimeUtil
import com.dralania.core.util.UnitFormatter
import com.dralania.core.util.UnitManager
import com.dralania.dralania.R
import com.dralania.dralania.model.HistoryPresentationModel
import com.dralania.dralania.ui.common.CustomTypefaceSpan

class ActivityUtil {

    companion object {

        fun buildActivityPresentationModel(context: Context, dralaniaActivity: DralaniaActivity): HistoryPresentationModel {
            val parameters = dralaniaActivity.parameters

            // A missing time shows "-:--", and the empty unit string means no unit text follows
            // the duration.
            val duration = formatValueAndUnit(
                parameters?.time?.run { UnitFormatter.formatTime(this) } ?: "-:--",
                "",
                context
            )

            val distance = formatValueAndUnit(
                parameters?.distance?.takeIf { it > 0 }?.run {
                    UnitFormatter.formatDistance(
                        UnitManager.convertMetersToDistanceUnit(
                            Math.round(this).toInt()
                        )
                    )
                } ?: "--",
                UnitManager.distanceUnitString(),
                context
            )

            val pace = formatValueAndUnit(
                parameters?.avgPace?.takeIf { it > 0 }?.run {
                    UnitFormatter.formatPace(UnitManager.getMetricPaceInCurrentUnit(this))
                } ?: "-:--",
                UnitManager.paceUnit1LineString(),
                context
            )

            val altitude = formatValueAndUnit(
                parameters?.altitude?.takeIf { it > 0 }?.run {
                    // Altitude is rounded to whole meters before conversion and printed with plain
                    // toString, without UnitFormatter.
                    UnitManager.getMetricAltitudeInCurrentUnit(Math.round(this).toInt()).toString()
                } ?: "--",
                UnitManager.altitudeUnitString(),
                context
            )

            // Unlike distance, pace and altitude, these three values have no positivity check, so
            // a zero is shown as "0" and only null gives "--".
            val avgHr = formatValueAndUnit(
                dralaniaActivity.parameters?.avgHR?.toString() ?: "--",
                context.getString(R.string.units_bpm),
                context
            )

            val calories = formatValueAndUnit(
                dralaniaActivity.parameters?.calories?.toString() ?: "--",
                context.getString(R.string.units_calories),
                context
            )

            val cardiacScore = formatValueAndUnit(
                dralaniaActivity.parameters?.cardiacScore?.toString() ?: "--",
                "",
                context
            )

            // A custom name takes priority. Otherwise the training type picks a localized label,
            // and a missing type falls back to the running label. Both paths end uppercased.
            val name = dralaniaActivity.name?.toUpperCase()
                ?: when (dralaniaActivity.type) {
                    TrainingType.RUNNING -> context.getString(R.string.exercise_quick_settings_type_running)
                    TrainingType.WALKING -> context.getString(R.string.exercise_quick_settings_type_walking)
                    TrainingType.TREADMILL_RUNNING -> context.getString(R.string.exercise_quick_settings_type_treadmill_running)
                    TrainingType.TREADMILL_WALKING -> context.getString(R.string.exercise_quick_settings_type_treadmill_walking)
                    null -> context.getString(R.string.exercise_quick_settings_type_running)
                }.toUpperCase()

            // With no date the time text is empty. Otherwise the date is formatted in the
            // activity's own zoneId.
            val time = dralaniaActivity.dateOfActivity?.run {
                DateTimeUtil.formatToUsefulDateTime(this, dralaniaActivity.zoneId)
            } ?: ""

            return HistoryPresentationModel(
                dralaniaActivity.id,
                duration,
                distance,
                pace,
                altitude,
                avgHr,
                calories,
                cardiacScore,
                name,
                time
            )
        }

        /**
         * Both fonts are looked up again on every call. Spans are passed as factory lambdas rather
         * than as ready instances.
         */
        private fun formatValueAndUnit(value: String, unit: String, context: Context): CharSequence {
            val activityValueTypeface = ResourcesCompat.getFont(
                context,
                R.font.titilliumweb_bold
            )
            val activityUnitsTypeface = ResourcesCompat.getFont(
                context,
                R.font.titilliumweb_regular
            )

            return UnitFormatter.formatValueAndUnit(
                value,
                unit,
                { CustomTypefaceSpan(activityValueTypeface, 18f) },
                { CustomTypefaceSpan(activityUnitsTypeface, 12f) }
            )
        }

    }

}
