/*
 * Moves a running activity into its cool-down phase from inside the tracking service. After a
 * one-second suspension it raises the recovery time, stores the COOL_DOWN state at the current
 * timestamp and replaces the current status. It then triggers the phase-ended vibration and pushes
 * a single sensor update to every registered listener. It must run in a coroutine, and if that
 * coroutine is cancelled during the delay, none of these steps happen.
 */
package com.dralania.core.service

import com.dralania.core.bluetooth.model.measurestatus.StatusCooldown
import com.dralania.core.bluetooth.model.parameter.RealTimeParameters
import com.dralania.core.model.ActivityState
import kotlinx.coroutines.delay

// Waits one second, then switches the activity into the cool-down phase and notifies listeners.
internal suspend fun TrackingService.enterCooldownAfterDelay() {
    delay(1000L)
    // The recovery time is raised before the state is saved, and nothing here resets it.
    recoveryTime++
    runDataHandler.saveActivityState(timestamp, activityTime, ActivityState.COOL_DOWN)
    currentStatus = StatusCooldown(0L)
    // Fixed readings with zero values and LOW risk are sent, because no live measurement
    // accompanies the switch.
    val realTimeParameters = RealTimeParameters(0, RealTimeParameters.Risk.LOW, 0, 0)
    vibratorService.sendPhaseEndedNotification()

    // The let takes a non-null snapshot of the mutable property, and that one status is passed as
    // both status arguments.
    currentStatus?.let { status ->
        notifyListeners { listener ->
            listener.onSensorUpdate(realTimeParameters, status, status, weather)
        }
    }
}
