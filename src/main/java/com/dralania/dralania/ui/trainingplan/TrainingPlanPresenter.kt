/*
 * Builds the training-plan screen from data fetched through the wear communication interactor, and
 * starts activities for goals. When a screen attaches, the presenter first asks whether a plan
 * exists. Depending on the answer, it fetches the plan, offers plan creation or shows a dialog. A
 * fetched or newly created plan is kept in trainingPlan and mapped into one row model per goal
 * before it is handed to the screen.
 */
package com.dralania.dralania.ui.trainingplan

import android.content.Context
import com.dralania.core.model.ActivityGoal
import com.dralania.core.model.ActivityGoalDetails
import com.dralania.core.model.Gear
import com.dralania.core.model.TrainingPlan
import com.dralania.core.model.TrainingPlanIntensityLevel
import com.dralania.core.model.TrainingType
import com.dralania.core.util.DateTimeUtil
import com.dralania.core.util.UnitFormatter
import com.dralania.core.util.UnitManager
import com.dralania.dralania.interactor.ActivityInteractor
import com.dralania.dralania.model.TrainingPlanGoalPresentationModel
import com.dralania.dralania.ui.Presenter
import com.dralania.wearcommunication.WearCommunicationInteractor
import kotlinx.coroutines.launch
import org.joda.time.LocalDate

class TrainingPlanPresenter(
    private val context: Context,
    private val activityInteractor: ActivityInteractor,
    private val wearCommunicationInteractor: WearCommunicationInteractor
) :
    Presenter<TrainingPlanScreen>() {

    /**
     * Holds the last plan returned by getTrainingPlan or createTrainingPlan. It is null until a
     * reply arrives and again whenever a reply is null.
     */
    var trainingPlan: TrainingPlan? = null

    override fun attachScreen(screen: TrainingPlanScreen) {
        super.attachScreen(screen)
        screen.showLoading()

        getHasTrainingPlan()
    }

    /**
     * The answer is a nullable Boolean with three outcomes: null shows the no-has dialog, true
     * fetches the plan, and false shows the create content. getTrainingPlan suspends in this same
     * coroutine, so hideLoading runs only after the plan is shown.
     */
    private fun getHasTrainingPlan() {
        launch {
            screen?.showLoading()
            val hasTrainingPlan = wearCommunicationInteractor.getHasTrainingPlan().await()
            when {
                hasTrainingPlan == null -> screen?.showNoHasTrainingDialog()
                hasTrainingPlan -> getTrainingPlan()
                !hasTrainingPlan -> screen?.setCreateTrainingPlanContent()
            }
            screen?.hideLoading()
        }
    }

    /**
     * Does not toggle loading itself, so callers wrap it. A null reply overwrites any previously
     * stored plan before the alert is shown.
     */
    suspend fun getTrainingPlan() {
        trainingPlan = wearCommunicationInteractor.getTrainingPlan().await()
        if (trainingPlan == null) screen?.showNoTrainingAlertDialog()
        else {
            screen?.showTrainingPlan(buildTrainingPlanPresentationModels(trainingPlan!!))
        }
    }

    private fun buildTrainingPlanPresentationModels(trainingPlan: TrainingPlan):
            MutableList<TrainingPlanGoalPresentationModel> {
        val models = mutableListOf<TrainingPlanGoalPresentationModel>()
        // A plan with null goals yields an empty list. Missing id, name or an unparsable due date
        // become empty strings rather than skipping the goal.
        trainingPlan.goals?.forEach { goal ->
            val id = goal.id ?: ""
            val date = DateTimeUtil.getLocalDateFromString(goal.due)
            val day = date?.dayOfWeek()?.asShortText ?: ""
            val title = goal.name ?: ""
            val length: String
            val duration = goal.duration ?: 0
            val distance = goal.distance ?: 0.0
            // LocalDate() is today in the default time zone, so a goal counts as today only when
            // its parsed due date matches exactly.
            val isToday = date != null && date == LocalDate()
            // A non-zero duration wins over distance. For example, duration 0 and distance 5000.4
            // round to 5000 meters, which are converted to the user's unit, formatted and suffixed
            // with the unit name. If both are zero, length is empty.
            when {
                duration != 0 -> length = UnitFormatter.formatTime(duration)
                distance != 0.0 -> {
                    length = UnitFormatter.formatDistance(
                        UnitManager.convertMetersToDistanceUnit(Math.round(distance).toInt())
                    ).toString() +
                            " " + UnitManager.distanceUnitString()
                }
                else -> length = ""
            }
            // A rest-day detail overrides any state. A null state maps to NEW, and a NEW goal due
            // today is promoted to CURRENT.
            val type: TrainingPlanGoalPresentationModel.Type =
                if (goal.details?.type == ActivityGoalDetails.Type.REST_DAY) TrainingPlanGoalPresentationModel.Type.REST_DAY else
                    when (goal.state) {
                        null -> TrainingPlanGoalPresentationModel.Type.NEW
                        ActivityGoal.State.NEW -> {
                            if (date != null && LocalDate().isEqual(date)) TrainingPlanGoalPresentationModel.Type.CURRENT
                            else TrainingPlanGoalPresentationModel.Type.NEW
                        }
                        ActivityGoal.State.SKIPPED -> TrainingPlanGoalPresentationModel.Type.SKIPPED
                        ActivityGoal.State.DONE -> TrainingPlanGoalPresentationModel.Type.DONE
                        ActivityGoal.State.NOT_YET -> TrainingPlanGoalPresentationModel.Type.NOT_YET
                    }

            models.add(
                TrainingPlanGoalPresentationModel(
                    id,
                    day,
                    title,
                    length,
                    isToday,
                    type
                )
            )
        }
        return models
    }

    /**
     * Records the goal as a running activity with a default Gear. The call's result is not used
     * and no loading is shown.
     */
    fun createDralaniaActivity(goal: ActivityGoal) {
        launch {
            activityInteractor.createDralaniaActivity(goal, TrainingType.RUNNING, Gear())
        }
    }

    /**
     * Replaces the stored plan with the newly created one and renders it through the same mapping
     * as getTrainingPlan. This time the call is wrapped in loading indicators.
     */
    fun createTrainingPlan(trainingPlanIntensityLevel: TrainingPlanIntensityLevel) {
        launch {
            screen?.showLoading()
            trainingPlan =
                wearCommunicationInteractor.createTrainingPlan(trainingPlanIntensityLevel).await()
            if (trainingPlan == null) screen?.showNoTrainingAlertDialog()
            else {
                screen?.showTrainingPlan(buildTrainingPlanPresentationModels(trainingPlan!!))
            }
            screen?.hideLoading()
        }
    }
}
