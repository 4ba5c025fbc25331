/*
 * Holds the last known Strava connection state, runs the check and token tasks, and turns their
 * results into refreshUi and showError calls on the attached screen. isConnected lasts across
 * tasks, so a failed token exchange redraws the previous state. Every screen call is skipped while
 * detached.
 */
package com.dralania.dralania.ui.settings.strava

import com.dralania.dralania.ui.common.presentation.TaskPresenter
import com.dralania.dralania.worker.task.user.CheckStravaConnectionTask
import com.dralania.dralania.worker.task.user.GetStravaTokenTask
import com.sweetzpot.stravazpot.common.api.exception.StravaUnauthorizedException

import javax.inject.Inject

class StravaPresenter @Inject
constructor() : TaskPresenter<StravaScreen>() {
    private var isConnected: Boolean = false

    fun checkIfConnectedToStrava() {

        executeTask(CheckStravaConnectionTask())
    }

    fun connectStrava() {
        screen?.connectStrava()
    }

    fun handleStravaCode(code: String) {

        executeTask(GetStravaTokenTask(code))

    }

    // StravaUnauthorizedException counts as a valid "not connected" answer, not a failure. Any
    // other error keeps the previous isConnected value and shows the error.
    fun onTaskResult(task: CheckStravaConnectionTask) {
        var showError = false

        // Handle specific errors
        if (task.hasError()) {
            val exception = task.exception
            if (exception is StravaUnauthorizedException) {
                // Not connected to strava
                isConnected = false

            } else {
                // Other error
                showError = true
            }
        } else {
            run {
                val connected = task.result
                isConnected = connected
            }
        }

        // The refresh runs before showError so the dialog appears over the current state.
        screen?.refreshUi(isConnected)

        if (showError) {
            screen?.showError()
        }
    }

    fun onTaskResult(task: GetStravaTokenTask) {
        if (task.hasError()) {
            screen?.refreshUi(isConnected)
            screen?.showError()
        } else {
            // A successful token exchange marks the user as connected without running another
            // check.
            isConnected = true
            screen?.refreshUi(isConnected)
        }
    }
}
