/*
 * Tracks which home option the user picked, defaulting to quick run, and acts on it when Next is
 * pressed. Quick run navigates straight to its settings. Training plan shows loading, runs a
 * background check for a current plan, then routes to the plan overview, the level selector or a
 * network error.
 */
package com.dralania.dralania.ui.home

import com.dralania.dralania.ui.common.presentation.TaskPresenter
import com.dralania.dralania.worker.task.trainingplan.CheckHasCurrentTrainingPlanTask
import javax.inject.Inject
import kotlinx.coroutines.launch

class HomePresenter @Inject constructor()
    : TaskPresenter<HomeScreen>() {

    private var type: Type = Type.QUICK_RUN

    fun onQuickRunSelected() {
        type = Type.QUICK_RUN
    }

    fun onTrainingPlanSelected() {
        type = Type.TRAINING_PLAN
    }

    fun onClickNext() {
        when (type) {
            Type.QUICK_RUN -> screen?.navigateToQuickRunSettings()
            Type.TRAINING_PLAN -> {
                screen?.showLoading()

                launch {
                    val task = executeTaskSuspending(CheckHasCurrentTrainingPlanTask())

                    // Loading is hidden before branching so every outcome, including the error,
                    // clears it.
                    screen?.hideLoading()

                    when {
                        task.hasError() -> screen?.showNetworkError()
                        // Reached only when the task has no error, and the result is then read as
                        // non-null.
                        task.result!! -> screen?.navigateToTrainingPlanOverview()
                        else -> screen?.navigateToTrainingPlanLevelSelector()
                    }
                }
            }
        }
    }

    private enum class Type {
        QUICK_RUN, TRAINING_PLAN
    }
}
