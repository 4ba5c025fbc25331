/*
 * Turns a chosen activity goal, training type and gear into styled summary text and, on
 * confirmation, creates the activity and routes the user onward. `initValues` stores the goal
 * state and renders it, and `onNext` does nothing until `initValues` has supplied a goal. Every
 * render goes through `buildRunSummaryPresentationModel`, which calls the `get*`/`format*`
 * helpers, and those share the two span factories. `onNext` runs a creation task in a coroutine,
 * records the new activity id and then picks the connect or register screen from the stored device
 * data. Setting `isWearEnabled` persists the flag and re-renders.
 */
package com.dralania.dralania.ui.home.runsummary

import android.content.Context
import android.support.v4.content.res.ResourcesCompat
import com.dralania.core.bluetooth.BuildConfig
import com.dralania.core.model.ActivityGoal
import com.dralania.core.model.Gear
import com.dralania.core.model.MqttRegistrationData
import com.dralania.core.model.TrainingType
import com.dralania.core.settings.Settings
import com.dralania.core.util.DralaniaActivitiesUtil
import com.dralania.core.util.UnitFormatter
import com.dralania.core.util.UnitManager
import com.dralania.dralania.R
import com.dralania.dralania.ui.common.CustomTypefaceSpan
import com.dralania.dralania.ui.common.fixItalics
import com.dralania.dralania.ui.common.presentation.TaskPresenter
import com.dralania.dralania.worker.task.activity.CreateDralaniaActivityTask
import com.dralania.dralania.worker.task.activity.CreateTrainingPlanActivityTask
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.launch

class RunSummaryPresenter @Inject constructor(
    private val settings: Settings,
    private val context: Context
) : TaskPresenter<RunSummaryScreen>() {

    /**
     * Starts from stored local settings, false if absent; the setter always updates the field but
     * saves and re-renders only when local settings exist.
     */
    var isWearEnabled: Boolean = settings.localUserSettings?.isWearEnabled ?: false
        set(value) {
            field = value

            // The lambda parameter shadows the `settings` property, which is why saving uses
            // `this.settings`.
            settings.localUserSettings?.let { settings ->
                settings.isWearEnabled = value
                this.settings.saveLocalUserSettings(settings)

                screen?.showRunSummary(buildRunSummaryPresentationModel())
            }
        }

    /**
     * Each call builds a new span, so every formatted piece gets its own instance; values use bold
     * italic at 28, units italic at 16.
     */
    private val valueSpan: () -> CustomTypefaceSpan = {
        val typeFace = ResourcesCompat.getFont(context, R.font.titilliumweb_bolditalic)
        CustomTypefaceSpan(typeFace, 28f)
    }

    private val unitSpan: () -> CustomTypefaceSpan = {
        val typeFace = ResourcesCompat.getFont(context, R.font.titilliumweb_italic)
        CustomTypefaceSpan(typeFace, 16f)
    }

    private var goal: ActivityGoal? = null
    private var gear: Gear? = null
    private var trainingType: TrainingType = TrainingType.RUNNING

    /**
     * A null training type falls back to RUNNING, and the summary is rendered at once with the new
     * values.
     */
    fun initValues(goal: ActivityGoal, trainingType: TrainingType?, gear: Gear?) {
        this.goal = goal
        this.trainingType = trainingType ?: TrainingType.RUNNING
        this.gear = gear
        screen?.showRunSummary(buildRunSummaryPresentationModel())
    }

    fun onNext() {
        val goal = goal ?: return

        screen?.showLoading()
        launch {
            // Training plan goals use the plan task, all others the plain activity task, each with
            // the same goal, type and gear.
            val taskResult = when {
                goal.isTrainingPlanGoal -> executeTaskSuspending(
                    CreateTrainingPlanActivityTask(
                        goal,
                        trainingType,
                        gear
                    )
                )
                else -> executeTaskSuspending(CreateDralaniaActivityTask(goal, trainingType, gear))
            }

            screen?.hideLoading()

            // On error the user stays here: no activity id is stored and no navigation happens.
            if (taskResult.hasError()) {
                screen?.showNetworkError()
            } else {
                val deviceId = settings.userSettings?.deviceData?.deviceId

                DralaniaActivitiesUtil.setCurrentActivityId(taskResult.result.id)

                // Without a device id the user must register, except in the sim flavor, which
                // saves default device data and proceeds straight to connecting.
                if (deviceId == null) {
                    // Only the sim environment falls back to the default device data
                    if (BuildConfig.FLAVOR == "sim") {
                        val userSettings = settings.userSettings
                        userSettings.deviceData = MqttRegistrationData.default
                        settings.saveUserSettings(userSettings)

                        screen?.navigateToConnectScreen(goal)
                    } else {
                        screen?.navigateToRegisterScreen(goal)
                    }
                } else {
                    screen?.navigateToConnectScreen(goal)
                }
            }
        }
    }

    /**
     * Full weekday, two-digit day and full month name in the default locale, for the current time.
     */
    private fun getDateValue(): CharSequence =
        SimpleDateFormat("EEEE dd. MMMM", Locale.getDefault()).format(Date())

    private fun getFormattedDistance(): CharSequence {
        val unit = UnitManager.distanceUnitString()
        val distance = goal?.distance

        // Null or zero shows the "- -" placeholder with no unit; otherwise meters are truncated
        // with toInt before conversion, so 5000.7 becomes 5000.
        return if (distance == null || distance == 0.0) {
            formatValueAndUnit("- -", "")
        } else {
            val formattedDistance =
                UnitFormatter.formatDistance(
                    UnitManager.convertMetersToDistanceUnit(
                        distance.toInt()
                    )
                )
            formatValueAndUnit(formattedDistance, unit)
        }
    }

    private fun getFormattedDuration(): CharSequence {
        val duration = goal?.duration

        // The goal duration is passed as is, possibly null, with both span factories and the true
        // flag, then italics are adjusted like the other values.
        return UnitFormatter.formatDurationToHoursAndMinutes(
            context,
            duration,
            valueSpan,
            unitSpan,
            true
        ).fixItalics()
    }

    private fun formatPhaseDuration(seconds: Int?): CharSequence {
        // Null or zero gives the styled placeholder; other values come straight from formatTime
        // without this class's spans.
        return if (seconds == null || seconds == 0) {
            formatValueAndUnit("- -", "")
        } else {
            UnitFormatter.formatTime(seconds)
        }
    }

    private fun getFormattedIntensity(): CharSequence {
        val intensity = goal?.intensity

        // Levels 1 to 5 map to lap-type labels used as the unit text, so 3 shows "3" with the
        // tempo label; any other number shows with an empty label, and null shows "- -".
        val intensityLabel = when (intensity) {
            1 -> context.getString(R.string.exercise_training_plan_lap_type_recovery)
            2 -> context.getString(R.string.exercise_training_plan_lap_type_endurance)
            3 -> context.getString(R.string.exercise_training_plan_lap_type_tempo)
            4 -> context.getString(R.string.exercise_training_plan_lap_type_threshold)
            5 -> context.getString(R.string.exercise_training_plan_lap_type_anaerobic)
            else -> ""
        }

        val formattedIntensity = intensity?.toString() ?: "- -"

        return formatValueAndUnit(formattedIntensity, intensityLabel)
    }

    /**
     * Shared by all value/unit pairs so they get the same spans and italics handling.
     */
    private fun formatValueAndUnit(value: String, unit: String): CharSequence {
        return UnitFormatter.formatValueAndUnit(value, unit, valueSpan, unitSpan).fixItalics()
    }

    private fun buildRunSummaryPresentationModel(): RunSummaryPresentationModel {
        // Arguments are positional and must follow the model's constructor order; the four phase
        // durations are fixed at 60 and 300 seconds rather than taken from the goal.
        return RunSummaryPresentationModel(
            getDateValue(),
            formatPhaseDuration(60),
            formatPhaseDuration(300),
            getFormattedDistance(),
            getFormattedIntensity(),
            getFormattedDuration(),
            formatPhaseDuration(60),
            formatPhaseDuration(300),
            settings.localUserSettings?.hasAndroidWear ?: false,
            isWearEnabled
        )
    }
}
