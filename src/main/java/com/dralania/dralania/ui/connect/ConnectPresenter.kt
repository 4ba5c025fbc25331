/*
 * Runs the connect screen as a small state machine. initScreen starts at PUT_ON_THE_DRALANIA_TOP.
 * The action button then either launches a coroutine that connects to the stored device id and
 * configures the activity goal, or navigates onward. Each step stores the new state and pushes it
 * to the attached screen. onBack closes the tracking connection and deletes the current activity.
 */
package com.dralania.dralania.ui.connect

import com.google.gson.Gson
import com.dralania.core.bluetooth.model.measurestatus.StatusMeasurementNotPossible
import com.dralania.core.model.ActivityGoal
import com.dralania.core.service.TrackingService
import com.dralania.core.settings.Settings
import com.dralania.core.util.DralaniaActivitiesUtil
import com.dralania.core.util.DralaniaInstrumenter
import com.dralania.dralania.ui.common.presentation.TaskPresenter
import com.dralania.dralania.worker.task.activity.DeleteActivityTask
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ConnectPresenter @Inject constructor(
    val trackingService: TrackingService,
    val settings: Settings
) : TaskPresenter<ConnectScreen>() {

    enum class State {
        PUT_ON_THE_DRALANIA_TOP,
        CONNECT_BLUETOOTH,
        BAD_CONNECTION,
        LOW_SENSOR_BATTERY,
        CONNECTED
    }

    /**
     * Null until initScreen runs, and onActionButton ignores taps while it is null.
     * CONNECT_BLUETOOTH has no branch in onActionButton, so taps during a connection attempt do
     * nothing.
     */
    var state: State? = null

    /**
     * When null, configure sends a default ActivityGoal() instead.
     */
    var activityGoal: ActivityGoal? = null

    var serialNumber: String = ""

    fun initScreen() {
        state = State.PUT_ON_THE_DRALANIA_TOP

        screen?.showState(state, false)

        // Falls back to "unknown" when no activity id or user id is available.
        DralaniaInstrumenter.createActivityLog(DralaniaActivitiesUtil.getCurrentActivityId() ?: "unknown", settings.userId ?: "unknown")
    }

    fun onActionButton() {
        state ?: return

        // PUT_ON_THE_DRALANIA_TOP and BAD_CONNECTION run the same sequence, so pressing again
        // retries after a failure. configure runs only when connect returns true.
        when (state) {
            State.PUT_ON_THE_DRALANIA_TOP -> {
                launch {
                    val success = connect()

                    if (success) {
                        configure()
                    }
                }
            }
            State.BAD_CONNECTION -> {
                launch {
                    val success = connect()

                    if (success) {
                        configure()
                    }
                }
            }
            State.LOW_SENSOR_BATTERY -> {
                screen?.navigateBack()
            }
            State.CONNECTED -> {
                screen?.navigateToRunScreen()
            }
            else -> {}
        }
    }

    fun onBack() {
        trackingService.disconnect()

        // The id is read before the next line clears it. Swapping the two lines would pass null to
        // the task.
        executeTask(DeleteActivityTask(DralaniaActivitiesUtil.getCurrentActivityId()))

        DralaniaActivitiesUtil.setCurrentActivityId(null)
    }

    /**
     * Returns true only when trackingService.connect returns without throwing. A missing device id
     * or any exception sets BAD_CONNECTION, shows it and returns false.
     */
    private suspend fun connect(): Boolean {
        return withContext(Dispatchers.Main) {
            try {
                DralaniaInstrumenter.addLogRecord("Acquiring serial number...")

                val deviceId = settings.userSettings.deviceData?.deviceId

                if (deviceId == null) {
                    DralaniaInstrumenter.addLogRecord("Error: Serial number is null!")

                    state = State.BAD_CONNECTION

                    screen?.showState(state, true)

                    return@withContext false
                }

                DralaniaInstrumenter.addLogRecord("Serial number received: $deviceId! Connecting...")

                serialNumber = deviceId

                // Shown before the connect call, so the screen reflects the attempt before its
                // outcome is known.
                state = State.CONNECT_BLUETOOTH

                screen?.showState(state, true)

                trackingService.connect(deviceId)

                DralaniaInstrumenter.addLogRecord("Connection successful!")

                return@withContext true
            } catch (e: Exception) {
                DralaniaInstrumenter.addLogRecord("An exception occurred! Message: ${e.message}")

                state = State.BAD_CONNECTION

                screen?.showState(state, true)

                return@withContext false
            }
        }
    }

    private suspend fun configure() {
        return withContext(Dispatchers.Main) {
            try {
                val goal = activityGoal ?: ActivityGoal()

                DralaniaInstrumenter.addLogRecord("Configuring activity goal: ${Gson().toJson(goal)}")

                val measurementStatus = trackingService.configure(goal)

                DralaniaInstrumenter.addLogRecord("Configuration successful! Measurement status: ${measurementStatus?.javaClass?.simpleName}")

                // A not-possible status becomes LOW_SENSOR_BATTERY when isBatteryLow is set, and
                // BAD_CONNECTION otherwise. Any other status, including null, counts as connected.
                if (measurementStatus is StatusMeasurementNotPossible) {
                    state = if (measurementStatus.isBatteryLow)
                        State.LOW_SENSOR_BATTERY
                    else
                        State.BAD_CONNECTION

                    screen?.showState(state, true)

                    return@withContext
                }

                state = State.CONNECTED

                screen?.showState(state, true)
            } catch (e: Exception) {
                state = State.BAD_CONNECTION

                screen?.showState(state, true)

                return@withContext
            }
        }
    }

}
