/*
 * Holds the chosen intensity level and runs a plan-creation task in a coroutine. It shows loading
 * first, then hides loading and navigates only when the task reports no error.
 */
package com.dralania.dralania.ui.trainingplan.generate

import com.dralania.core.model.TrainingPlanIntensityLevel
import com.dralania.dralania.ui.common.presentation.TaskPresenter
import com.dralania.dralania.worker.task.trainingplan.CreateTrainingPlanTask

import javax.inject.Inject

import kotlinx.coroutines.launch

class GeneratePlanPresenter @Inject constructor()
    : TaskPresenter<GeneratePlanScreen>() {

  /**
   * Set by the fragment in onStart; while it is null, generatePlan does nothing.
   */
  var intensityLevel: TrainingPlanIntensityLevel? = null

  fun generatePlan() {
    intensityLevel?.let {
      screen?.showLoading()

      launch {

        val createTrainingPlanTask = CreateTrainingPlanTask(it)

        // Suspends until the task completes.
        val task = executeTaskSuspending(createTrainingPlanTask)

        // On error, nothing further happens here.
        if (task.hasError().not()) {
          screen?.hideLoading()
          screen?.navigateToTrainingPlanOverview()
        }
      }
    }
  }
}
