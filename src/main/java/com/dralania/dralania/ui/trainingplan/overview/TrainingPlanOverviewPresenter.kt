/*
 * Presenter that loads one week of a training plan through background tasks, keeps the last loaded
 * plan, and turns it into presentation models for the overview screen. initScreen fetches the
 * current week, and the previous/next handlers request the loaded plan's week number minus or plus
 * one. Every successful load replaces currentTrainingPlan and rebuilds the whole model. A failed
 * load shows a network error and keeps the old plan. The model builder maps each goal and its
 * laps, using nameAndDescription for lap labels and the zone calculator for heart-rate ranges;
 * screen calls are skipped while no screen is attached.
 */
package com.dralania.dralania.ui.trainingplan.overview

import android.content.Context
import com.dralania.core.model.ActivityGoal
import com.dralania.core.model.ActivityGoalDetails
import com.dralania.core.model.ActivityGoalLap
import com.dralania.core.model.TrainingPlan
import com.dralania.core.model.TrainingPlanIntensityLevel
import com.dralania.core.util.DateTimeUtil
import com.dralania.core.util.UnitFormatter
import com.dralania.core.util.UnitManager
import com.dralania.core.util.ZoneIntervalCalculator
import com.dralania.dralania.R
import com.dralania.dralania.ui.common.fixItalics
import com.dralania.dralania.ui.common.presentation.TaskPresenter
import com.dralania.dralania.worker.task.trainingplan.CancelTrainingPlanTask
import com.dralania.dralania.worker.task.trainingplan.GetCurrentWeekTrainingPlanTask
import com.dralania.dralania.worker.task.trainingplan.GetTrainingPlanTask
import kotlinx.coroutines.launch
import org.joda.time.LocalDate
import javax.inject.Inject

class TrainingPlanOverviewPresenter @Inject constructor(
        private val context: Context,
        private val zoneIntervalCalculator: ZoneIntervalCalculator
) : TaskPresenter<TrainingPlanOverviewScreen>() {
    /**
     * Plan from the last successful load, used both for week navigation and for finding goals in
     * onStartGoal; null until the first load succeeds.
     */
    private var currentTrainingPlan: TrainingPlan? = null

    fun initScreen() {
        screen?.showLoading()
        launch {
            val task = executeTaskSuspending(GetCurrentWeekTrainingPlanTask())
            screen?.hideLoading()
            val result = task.result
            // A null result is handled like a task error, and the loading indicator is hidden
            // before either branch runs.
            if (task.hasError() || result == null) {
                screen?.showNetworkError()
            } else {
                currentTrainingPlan = result
                screen?.showTrainingPlanOverview(buildTrainingPlanOverviewPresentationModel(result))
            }
        }
    }

    fun onShowPreviousWeek() {
        // Does nothing until a plan has loaded; a loaded week 3 requests week 2. No lower bound is
        // checked here, so showPreviousButton in the model is what keeps week 1 from going lower.
        val week = currentTrainingPlan?.currentWeekNumber ?: return
        screen?.showLoading()
        launch {
            val task = executeTaskSuspending(GetTrainingPlanTask(week - 1))
            screen?.hideLoading()
            val result = task.result
            if (task.hasError() || result == null) {
                screen?.showNetworkError()
            } else {
                currentTrainingPlan = result
                screen?.showTrainingPlanOverview(buildTrainingPlanOverviewPresentationModel(result))
            }
        }
    }

    fun onShowNextWeek() {
        // Same pattern as the previous-week handler; the upper bound is enforced only through
        // showNextButton.
        val week = currentTrainingPlan?.currentWeekNumber ?: return
        screen?.showLoading()
        launch {
            val task = executeTaskSuspending(GetTrainingPlanTask(week + 1))
            screen?.hideLoading()
            val result = task.result
            if (task.hasError() || result == null) {
                screen?.showNetworkError()
            } else {
                currentTrainingPlan = result
                screen?.showTrainingPlanOverview(buildTrainingPlanOverviewPresentationModel(result))
            }
        }
    }

    fun onStartGoal(id: String) {
        // Searches only the goals of the currently loaded week; an unknown id or no loaded plan
        // leaves the screen unchanged.
        val goal = currentTrainingPlan?.goals?.find { it.id == id } ?: return
        screen?.navigateToRunSummary(goal)
    }

    fun onClickCancelTrainingPlan() {
        screen?.showLoading()
        launch {
            // The task's outcome is not inspected, so the screen navigates back once it finishes
            // either way.
            executeTaskSuspending(CancelTrainingPlanTask())
            screen?.hideLoading()
            screen?.navigateBack()
        }
    }

    private fun buildTrainingPlanOverviewPresentationModel(trainingPlan: TrainingPlan): TrainingPlanOverviewPresentationModel {
        val completedName = trainingPlan.completedGoals.toString().fixItalics()
        // The leading slash lets the screen place this after the completed count, e.g. "4" and
        // "/12".
        val plannedName = ("/${trainingPlan.sizeOfPlan}").fixItalics()
        // Meters are rounded to a whole number before unit conversion, e.g. 5432.6 m becomes 5433.
        val distanceName = UnitFormatter.formatDistance(
                UnitManager.convertMetersToDistanceUnit(Math.round(trainingPlan.completedDistance).toInt())).fixItalics()
        val distanceUnitName = UnitManager.distanceUnitString().fixItalics()
        val unitName = ""
        // Month name of the first goal's due date, or an empty string when there are no goals or
        // the date cannot be parsed.
        val startDate = DateTimeUtil.getLocalDateFromString(trainingPlan.goals?.firstOrNull()?.due)?.monthOfYear()?.asText ?: ""
        // Falls back to the start month when the last goal has no usable date
        val endDate = DateTimeUtil.getLocalDateFromString(trainingPlan.goals?.lastOrNull()?.due)?.monthOfYear()?.asText ?: startDate
        // A plan spanning two months reads like "March - April"; a single month is shown once.
        val dueName = if (startDate != endDate) "$startDate - $endDate" else startDate
        // For week 3 of 8 this yields "3/8 " followed by the localized week title.
        val trainingWeekName = "${trainingPlan.currentWeekNumber}/${trainingPlan.overallTrainingWeeks} ${context.getString(R.string.exercise_training_plan_week_title)}"
        // With 8 weeks, week 1 hides the previous button and week 8 hides the next button.
        val showPreviousButton = trainingPlan.currentWeekNumber > 1
        val showNextButton = trainingPlan.currentWeekNumber < trainingPlan.overallTrainingWeeks
        val goals = trainingPlan.goals?.map { goal ->
            val id = goal.id.orEmpty()
            val due = DateTimeUtil.getLocalDateFromString(goal.due)
            val day = due?.dayOfWeek()?.asShortText.orEmpty()
            val date = due?.dayOfMonth?.toString().orEmpty()
            // Compared with today's date in the default time zone; a goal without a parseable due
            // date is never today.
            val isToday = due == LocalDate()
            val name = goal.name.orEmpty()
            // Duration takes priority over distance, and a zero value counts as absent, e.g.
            // duration 1800 with distance 5000 shows the formatted time.
            val description = when {
                (goal.duration ?: 0) != 0 -> {
                    @Suppress("NAME_SHADOWING") val seconds = goal.duration ?: 0
                    UnitFormatter.formatTime(seconds)
                }
                (goal.distance ?: 0.0) != 0.0 -> {
                    @Suppress("NAME_SHADOWING") val meters = goal.distance ?: 0.0
                    UnitFormatter.formatDistance(UnitManager.convertMetersToDistanceUnit(Math.round(meters).toInt())) + " ${UnitManager.distanceUnitString()}"
                }
                else -> ""
            }
            // A rest-day detail type overrides any state. NEW and NOT_YET become CURRENT only when
            // due today, while a missing state maps straight to NEW without the date check.
            val type = when {
                goal.details?.type == ActivityGoalDetails.Type.REST_DAY -> TrainingPlanGoalPresentationModel.Type.REST_DAY
                goal.state == null -> TrainingPlanGoalPresentationModel.Type.NEW
                goal.state == ActivityGoal.State.NEW -> if (LocalDate().isEqual(due)) TrainingPlanGoalPresentationModel.Type.CURRENT else TrainingPlanGoalPresentationModel.Type.NEW
                goal.state == ActivityGoal.State.SKIPPED -> TrainingPlanGoalPresentationModel.Type.SKIPPED
                goal.state == ActivityGoal.State.DONE -> TrainingPlanGoalPresentationModel.Type.DONE
                goal.state == ActivityGoal.State.NOT_YET -> if (LocalDate().isEqual(due)) TrainingPlanGoalPresentationModel.Type.CURRENT else TrainingPlanGoalPresentationModel.Type.NOT_YET
                else -> throw NoWhenBranchMatchedException()
            }
            val laps = goal.details?.laps?.map { lap ->
                val goalDetailsType = goal.details?.type ?: ActivityGoalDetails.Type.INTERVAL
                val (lapName, lapDescription) = nameAndDescription(lap, goalDetailsType, trainingPlan.trainingPlanIntensityLevel)
                val lapDuration = lap.duration ?: 0
                val lapDistance = lap.distance ?: 0.0
                // Same rule as the goal value: a non-zero duration wins, then a non-zero distance,
                // otherwise an empty string.
                val lapDurationInFormat = when {
                    lapDuration != 0 -> UnitFormatter.formatTime(lapDuration)
                    lapDistance != 0.0 -> UnitFormatter.formatDistance(UnitManager.convertMetersToDistanceUnit(Math.round(lapDistance).toInt())) + " ${UnitManager.distanceUnitString()}"
                    else -> ""
                }
                // Rendered as "from-to", e.g. "140-155" for the lap's zone.
                val zoneRange = zoneIntervalCalculator.calculateIntervalForZone(lap.zone)
                val lapZoneRange = "${zoneRange.from}-${zoneRange.to}"

                TrainingPlanGoalPresentationModel.TrainingPlanLapPresentationModel(
                        name = lapName,
                        duration = lapDurationInFormat,
                        heartRateInterval = lapZoneRange,
                        details = lapDescription
                )
            }.orEmpty()
            val isEvent = goal.details?.type == ActivityGoalDetails.Type.EVENT

            TrainingPlanGoalPresentationModel(
                    id = id,
                    dayName = day,
                    dayOfMonth = date,
                    goalName = name,
                    goalValue = description,
                    type = type,
                    isToday = isToday,
                    laps = laps,
                    isEvent = isEvent
            )
        }.orEmpty()

        return TrainingPlanOverviewPresentationModel(
                numberOfRunsValue = completedName,
                totalNumberOfRuns = plannedName,
                totalDistanceValue = distanceName,
                totalDistanceUnit = distanceUnitName,
                trainingPlanGoalDistance = unitName,
                month = dueName,
                week = trainingWeekName,
                goals = goals,
                trainingPlanWeekButtonsPresentationModel = TrainingPlanWeekButtonsPresentationModel(showPreviousButton, showNextButton)
        )
    }

    /**
     * Maps a lap to a localized name and description. Name is a var because beginner walking laps
     * replace the endurance name after it is set.
     */
    private fun nameAndDescription(lap: ActivityGoalLap, goalDetailsType: ActivityGoalDetails.Type, trainingPlanIntensityLevel: TrainingPlanIntensityLevel): Pair<String, String> {
        val description: String
        var name: String
        when (lap.type) {
            ActivityGoalLap.Type.RECOVERY -> {
                name = context.getString(R.string.exercise_training_plan_lap_type_recovery)
                description = ""
            }
            ActivityGoalLap.Type.ENDURANCE -> {
                name = context.getString(R.string.exercise_training_plan_lap_type_endurance)
                // Beginners always get the short endurance text, whatever the goal type. Other
                // levels get the short text for INTERVAL goals and the long text otherwise.
                description = when (trainingPlanIntensityLevel) {
                    TrainingPlanIntensityLevel.BEGINNER -> {
                        // Beginners' walking laps are shown as walking instead of endurance
                        if (lap.movementType == ActivityGoalLap.MovementType.WALK) {
                            // Sets the walking name as a side effect and returns the walking
                            // description as the value of the branch.
                            context.getString(R.string.exercise_training_plan_lap_type_walking).let {
                                name = it
                                context.getString(R.string.exercise_training_plan_lap_walking_description)
                            }
                        } else {
                            context.getString(R.string.exercise_training_plan_lap_short_endurance_description)
                        }
                    }
                    else -> {
                        if (goalDetailsType == ActivityGoalDetails.Type.INTERVAL)
                            context.getString(R.string.exercise_training_plan_lap_short_endurance_description)
                        else
                            context.getString(R.string.exercise_training_plan_lap_long_endurance_description)
                    }
                }
            }
            ActivityGoalLap.Type.TEMPO -> {
                name = context.getString(R.string.exercise_training_plan_lap_type_tempo)
                description = context.getString(R.string.exercise_training_plan_lap_tempo_description)
            }
            ActivityGoalLap.Type.THRESHOLD -> {
                // A threshold lap inside a CONTINUOUS goal is presented as endurance with sprints;
                // in any other goal type it keeps the threshold label.
                if (goalDetailsType == ActivityGoalDetails.Type.CONTINUOUS) {
                    name = context.getString(R.string.exercise_training_plan_lap_type_endurance_sprints)
                    description = context.getString(R.string.exercise_training_plan_lap_endurance_with_sprints_description)
                } else {
                    name = context.getString(R.string.exercise_training_plan_lap_type_threshold)
                    description = context.getString(R.string.exercise_training_plan_lap_interval_threshold_description)
                }
            }
            ActivityGoalLap.Type.ANAEROBIC -> {
                name = context.getString(R.string.exercise_training_plan_lap_type_anaerobic)
                description = context.getString(R.string.exercise_training_plan_lap_anaerobic_description)
            }
            else -> {
                // Any lap type not matched above gets the generic name with an empty description.
                name = context.getString(R.string.exercise_training_plan_lap_type_other)
                description = ""
            }
        }

        return name to description
    }
}
