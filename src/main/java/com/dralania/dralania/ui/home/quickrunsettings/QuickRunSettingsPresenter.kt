/*
 * Keeps the quick-run choices (training type, distance, duration in seconds, heart-rate intensity
 * and gear) and turns them into styled text for the screen. Selector rows report index changes
 * here, which update the state and ask the screen to refresh, while taps on basic-data rows open
 * pickers filled with the current values. Gear starts as the first stored gear, and value text
 * gets a bold italic span through UnitFormatter.
 */
package com.dralania.dralania.ui.home.quickrunsettings

import android.content.Context
import android.support.v4.content.res.ResourcesCompat

import com.dralania.core.model.Gear
import com.dralania.core.model.HeartRateInterval
import com.dralania.core.model.TrainingType
import com.dralania.core.settings.Settings
import com.dralania.core.util.UnitFormatter
import com.dralania.core.util.UnitManager
import com.dralania.core.util.ZoneIntervalCalculator
import com.dralania.dralania.R
import com.dralania.dralania.ui.common.CustomTypefaceSpan
import com.dralania.dralania.ui.common.fixItalics
import com.dralania.dralania.ui.common.presentation.TaskPresenter

import java.util.Locale

import javax.inject.Inject

class QuickRunSettingsPresenter @Inject constructor(
    private val settings: Settings,
    private val context: Context,
    private val zoneIntervalCalculator: ZoneIntervalCalculator
) : TaskPresenter<QuickRunSettingsScreen>() {

    var trainingType: TrainingType = TrainingType.RUNNING
    var distance: Float? = null
    var duration: Int? = null
    var intensity: Int? = null
    var gear: Gear? = null

    init {
        // Stays null when the settings, user settings or gear list are missing, or when the list
        // is empty.
        gear = settings.allUserSettings?.userSettings?.gears?.firstOrNull()
    }

    val hrZone: HeartRateInterval?
        get() = if (intensity == null || intensity == 0) {
            null
        } else {
            zoneIntervalCalculator.calculateIntervalForZone(intensity)
        }


    //---------------- Settings
    fun onClickBasicData(presentationModel: QuickRunSettingsBasicDataPresentationModel) {
        when (presentationModel.type) {
            QuickRunSettingsBasicDataPresentationModel.Type.DISTANCE -> screen?.showDistanceSelector(distance)
            QuickRunSettingsBasicDataPresentationModel.Type.DURATION -> {
                duration?.let {
                    // duration is stored in seconds
                    val hours = it / 3600
                    // For example, 5430 seconds gives hours 1 and minutes (5430 - 3600) / 60 = 30;
                    // leftover seconds are dropped.
                    val minutes = (it - hours * 3600) / 60
                    screen?.showDurationSelector(hours, minutes)
                } ?: run {
                    // With no duration set, the picker opens without default hours or minutes.
                    screen?.showDurationSelector(null, null)
                }
            }
            QuickRunSettingsBasicDataPresentationModel.Type.INTENSITY -> screen?.showIntensitySelector(intensity)
            else -> {
            }
        }
    }

    /**
     * Index 0 means run and 1 means walk, and the treadmill side of the current type is kept, so
     * TREADMILL_WALKING with index 0 becomes TREADMILL_RUNNING; any other index returns without a
     * refresh.
     */
    fun selectedTrainingTypeIndexChanged(index: Int) {
        trainingType = when (index) {
            0 -> if (trainingType == TrainingType.TREADMILL_WALKING || trainingType == TrainingType.TREADMILL_RUNNING) {
                TrainingType.TREADMILL_RUNNING
            } else {
                TrainingType.RUNNING
            }
            1 -> if (trainingType == TrainingType.TREADMILL_WALKING || trainingType == TrainingType.TREADMILL_RUNNING) {
                TrainingType.TREADMILL_WALKING
            } else {
                TrainingType.WALKING
            }
            else -> return
        }

        screen?.refreshUI()
    }

    /**
     * Index 0 means outdoor and 1 means treadmill, and run or walk is kept, so TREADMILL_RUNNING
     * with index 0 becomes RUNNING; any other index returns without a refresh.
     */
    fun selectedTrainingEnvironmentIndexChanged(index: Int) {
        trainingType = when (index) {
            0 -> if (trainingType == TrainingType.RUNNING || trainingType == TrainingType.TREADMILL_RUNNING) {
                TrainingType.RUNNING
            } else {
                TrainingType.WALKING
            }
            1 -> if (trainingType == TrainingType.WALKING || trainingType == TrainingType.TREADMILL_WALKING) {
                TrainingType.TREADMILL_WALKING
            } else {
                TrainingType.TREADMILL_RUNNING
            }
            else -> return
        }

        screen?.refreshUI()
    }

    fun selectedGearIndexChanged(index: Int) {
        settings.allUserSettings?.userSettings?.gears?.let {
            // An index outside the gear list leaves the gear unchanged and skips the refresh.
            if(index < it.size && index >= 0) {
                gear = it[index]
                screen?.refreshUI()
            }
        }
    }

    //------------------ Formatting
    fun getFormattedDistance(): CharSequence {
        val unit = UnitManager.distanceUnitString()

        // Shows one decimal, so 5f becomes "5.0", or a dash placeholder while no distance is set.
        return formatValueAndUnit(
            distance?.let { it.format(1) } ?: "- -",
            unit
        )
    }

    fun getFormattedDuration(): CharSequence {
        val currentDuration = duration

        return UnitFormatter.formatDurationToHoursAndMinutes(
            context,
            currentDuration,
            valueSpan,
            null
        ).fixItalics()
    }

    fun getFormattedIntensity(): CharSequence {
        val value = intensity?.toString() ?: "- -"

        return formatValueAndUnit(
            value,
            getHrZoneForIntensity(intensity)
        )
    }

    /**
     * Position i holds zone i, and position 0 holds the entry for no intensity.
     */
    fun getFormattedIntensityZones(): Array<String> {

        return arrayOf(
            "- - ${getHrZoneForIntensity(null)}",
            "1 ${getHrZoneForIntensity(1)}",
            "2 ${getHrZoneForIntensity(2)}",
            "3 ${getHrZoneForIntensity(3)}",
            "4 ${getHrZoneForIntensity(4)}",
            "5 ${getHrZoneForIntensity(5)}"
        )
    }

    /**
     * Null intensity still asks the calculator for an interval but shows only its upper bound,
     * while 0 gets the full range with no label. For zone 2 with an interval from 120 to 140, the
     * result is "(HR 120 - 140)" followed by the endurance label.
     */
    private fun getHrZoneForIntensity(intensity: Int?): String {
        val zone = zoneIntervalCalculator.calculateIntervalForZone(intensity)
        val value = if (intensity == null) {
            "(HR…${zone.to})"
        } else {
            "(HR ${zone.from} - ${zone.to})"
        }

        val type = when(intensity) {
            1 -> " ${context.getString(R.string.exercise_training_plan_lap_type_recovery)}"
            2 -> " ${context.getString(R.string.exercise_training_plan_lap_type_endurance)}"
            3 -> " ${context.getString(R.string.exercise_training_plan_lap_type_tempo)}"
            4 -> " ${context.getString(R.string.exercise_training_plan_lap_type_threshold)}"
            5 -> " ${context.getString(R.string.exercise_training_plan_lap_type_anaerobic)}"
            else -> ""
        }

        return value+type
    }

    /**
     * A factory rather than a single span, so each formatting call gets a new span with the font
     * looked up again at size 24.
     */
    private val valueSpan: () -> CustomTypefaceSpan = {
            val font = ResourcesCompat.getFont(
                context,
                R.font.titilliumweb_bolditalic
            )

            CustomTypefaceSpan(
                font,
                24f
            )
        }

    /**
     * Used for both distance and intensity, with fixItalics applied to the formatted result.
     */
    private fun formatValueAndUnit(value: String, unit: String): CharSequence {
        return UnitFormatter.formatValueAndUnit(
            value,
            unit,
            valueSpan,
            null
        ).fixItalics()
    }

    fun Float.format(digits: Int): String {
        // Locale.US keeps the decimal separator a dot whatever the device locale is.
        return String.format(Locale.US, "%." + digits + "f", this)
    }

}
