package com.dralania.core.service

import com.dralania.core.bluetooth.exception.BluetoothCommunicationError
import com.dralania.core.bluetooth.model.measurestatus.MeasurementStatus
import com.dralania.core.bluetooth.model.parameter.RealTimeParameters
import com.dralania.core.model.ActivityGoalLap
import com.dralania.core.model.HeartRateInterval
import com.dralania.core.model.Weather

/**
 * Interface that the [TrackingService] uses in order to inform its listeners about the tracking state.
 */
interface TrackingServiceListener {
    /**
     * Called whenever the heart rate zone intervals have been calculated and the training can start.
     *
     * @param heartRateInterval The calculated heart rate zone interval for that user.
     * @param remainingTime The remaining run time if the activity has some kind of pre-defined run time.
     * @param remainingDistance The remaining distance if the activity has some kind of distance goal.
     * @param lapType The type of the next lap if the activity has special laps before the actual training starts.
     * @param batteryLevel The current battery level.
     */
    fun onReadyToStartTrainingPhase(
        heartRateInterval: HeartRateInterval,
        remainingTime: Int?,
        remainingDistance: Double?,
        lapType: ActivityGoalLap.Type?,
        batteryLevel: Float?
    ) {

    }

    /**
     * Called in order to update the GUI from received sensor data.
     *
     * @param realTimeParameters [RealTimeParameters] containing the most recent async data from the smartband.
     * @param measurementStatusBeforePause [MeasurementStatus] of the training type before the run has been paused.
     * @param weather The [Weather] a user overcomes while running.
     */
    fun onSensorUpdate(
        realTimeParameters: RealTimeParameters,
        measurementStatus: MeasurementStatus,
        measurementStatusBeforePause: MeasurementStatus,
        weather: Weather?
    ) {

    }

    /**
     * Invoked whenever new tracking data (distance, speed etc.) is available
     *
     * @param distance The covered distance in that workout.
     * @param pace The current pace of that user.
     * @param heartRateInterval The current heart rate zone interval the user can currently reference to.
     * @param estimatedFinish The estimated time to finish a distance goal or null if there's no such goal.
     * @param remainingTime The remaining run time if the activity has some kind of pre-defined run time.
     * @param remainingDistance The remaining distance if the activity has some kind of distance goal.
     * @param lapName The name of the current lap.
     * @param batteryLevel The current battery level.
     */
    fun onTrackingUpdate(
        distance: Double,
        pace: Int,
        heartRateInterval: HeartRateInterval,
        workload: Float,
        estimatedFinish: Int?,
        remainingTime: Int?,
        remainingDistance: Double?,
        lapName: String?,
        batteryLevel: Float?
    ) {

    }

    /**
     * Called when the connection to the sensor has failed.
     */
    fun onConnectionFailed() {

    }

    /**
     * Indicates that connection to the sensor is established.
     */
    fun onConnected() {

    }

    /**
     * Indicates that connection to the sensor has been closed.
     */
    fun onDisconnected() {

    }

    /**
     * Called when the Bluetooth communication with the sensor is unstable.
     */
    fun onUnstableBluetoothCommunication() {

    }

    /**
     * Invoked when the activity is being saved.
     */
    fun onSavingActivity() {

    }

    /**
     * Invoked after the activity has been saved successfully.
     */
    fun onActivitySaved(activityId: String) {

    }

    /**
     * Invoked when an activity has been deleted.
     */
    fun onActivityDeleted() {

    }

    /**
     * Invoked when an error occurred during an ongoing activity
     */
    fun onError(error: BluetoothCommunicationError) {

    }
}
