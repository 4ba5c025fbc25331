/*
 * Sends training plan requests through the inherited executeCall and returns what it yields. Both
 * week fetches copy the plan's intensity level onto every goal and, when the plan's current week
 * number is 1, flag the first goal. Create and cancel discard the call's result.
 */
package com.dralania.dralania.worker

import com.dralania.core.model.TrainingPlan
import com.dralania.core.model.TrainingPlanIntensityLevel
import com.dralania.core.network.api.TrainingPlanApi
import javax.inject.Inject

class TrainingPlanWorker @Inject constructor(private val trainingPlanApi: TrainingPlanApi) :
    NetworkWorker() {

    fun checkHasCurrentTrainingPlan(): Boolean =
        executeCall(trainingPlanApi.hasCurrentTrainingPlan()).hasCurrentTrainingPlan

    fun getCurrentWeekTrainingPlan(): TrainingPlan {
        val trainingPlan = executeCall(trainingPlanApi.getCurrentWeek())
        // Goals may be null, in which case nothing is copied; callers read each goal's intensity
        // from this loop rather than from the plan.
        trainingPlan.goals?.forEach { goal ->
            goal.trainingPlanIntensityLevel = trainingPlan.trainingPlanIntensityLevel
        }
        if (trainingPlan.currentWeekNumber == 1) {
            // Mark the first goal of the first week
            trainingPlan.goals?.getOrNull(0)?.isFirstTrainingPlanGoal = true
        }
        return trainingPlan
    }

    fun getTrainingPlan(weekNumber: Int): TrainingPlan {
        val trainingPlan = executeCall(trainingPlanApi.getWeek(weekNumber))
        trainingPlan.goals?.forEach { goal ->
            goal.trainingPlanIntensityLevel = trainingPlan.trainingPlanIntensityLevel
        }
        // This check reads the returned plan's currentWeekNumber, not the requested weekNumber.
        if (trainingPlan.currentWeekNumber == 1) {
            // Mark the first goal of the first week
            trainingPlan.goals?.getOrNull(0)?.isFirstTrainingPlanGoal = true
        }
        return trainingPlan
    }

    fun createTrainingPlan(intensityLevel: TrainingPlanIntensityLevel) {
        executeCall(trainingPlanApi.createTrainingPlan(intensityLevel))
    }

    fun cancelTrainingPlan() {
        executeCall(trainingPlanApi.cancelTrainingPlan())
    }
}
