/*
 * Runs one sensor-backed workout from connecting to saving. The service connects to a Bluetooth
 * sensor, configures it from the user's settings and the goal, then starts the activity and a
 * one-second timer. Real-time packets arrive in onRealTimeDataReceived, which updates
 * currentStatus and the per-phase times, feeds heart rate and time into TrackingCalculator, and
 * persists phase changes through runDataHandler. GPS, pedometer and barometer callbacks feed
 * distance and altitude into the same calculator during training, and the calculator's lap, goal
 * and distance-unit callbacks trigger vibration, audio and lap saving. Calls are expected in the
 * order connect, configure, start, then pause, resume or skip, and finally stop, which keeps or
 * deletes the activity, resets every per-activity field and disconnects.
 */
package com.dralania.core.service

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.location.Location
import android.os.Looper
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.dralania.core.R
import com.dralania.core.bluetooth.SensorCommunicator
import com.dralania.core.bluetooth.SensorCommunicatorListener
import com.dralania.core.bluetooth.communication.BluetoothCommunicator
import com.dralania.core.bluetooth.exception.BluetoothCommunicationError
import com.dralania.core.bluetooth.model.measurementfiles.EnvironmentData
import com.dralania.core.bluetooth.model.measurestatus.MeasurementStatus
import com.dralania.core.bluetooth.model.measurestatus.MeasurementStatusWithTime
import com.dralania.core.bluetooth.model.measurestatus.StatusCooldown
import com.dralania.core.bluetooth.model.measurestatus.StatusPaused
import com.dralania.core.bluetooth.model.measurestatus.StatusReadyToMeasure
import com.dralania.core.bluetooth.model.measurestatus.StatusRecovery
import com.dralania.core.bluetooth.model.measurestatus.StatusRelax
import com.dralania.core.bluetooth.model.measurestatus.StatusTraining
import com.dralania.core.bluetooth.model.measurestatus.StatusWarmUp
import com.dralania.core.bluetooth.model.parameter.RealTimeParameters
import com.dralania.core.bluetooth.model.parameter.SensorConfigParameters
import com.dralania.core.model.ActivityGoal
import com.dralania.core.model.ActivityGoalDetails
import com.dralania.core.model.ActivityGoalDetails.Type
import com.dralania.core.model.ActivityGoalLap
import com.dralania.core.model.ActivityGoalLap.MovementType
import com.dralania.core.model.ActivityGoalLap.Type as LapType
import com.dralania.core.model.ActivityLap
import com.dralania.core.model.ActivityState
import com.dralania.core.model.MqttRunData
import com.dralania.core.model.SectionSummary
import com.dralania.core.model.SectionedSummary
import com.dralania.core.model.TrainingPlanIntensityLevel
import com.dralania.core.model.TrainingType
import com.dralania.core.model.UserSettings
import com.dralania.core.model.Weather
import com.dralania.core.service.TrackingCalculator.DistanceSource
import com.dralania.core.service.audioguide.AudioGuideService
import com.dralania.core.service.barometer.BarometerService
import com.dralania.core.service.barometer.BarometerServiceListener
import com.dralania.core.service.pedometer.PedometerService
import com.dralania.core.service.pedometer.PedometerServiceListener
import com.dralania.core.service.vibration.VibratorService
import com.dralania.core.settings.Settings
import com.dralania.core.util.DralaniaActivitiesUtil
import com.dralania.core.util.DralaniaInstrumenter
import com.dralania.core.util.UnitFormatter
import com.dralania.core.util.UnitManager
import com.dralania.core.util.ZoneIntervalCalculator
import javax.inject.Inject
import kotlin.math.round
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Implements every listener interface it hands itself to, so the sensor, calculator, risk manager,
 * pedometer and barometer all call back into this one object. Coroutines are launched in
 * GlobalScope, so they are not tied to any screen lifecycle. Only timerJob is kept and cancelled;
 * every other launch simply runs to completion.
 */
class TrackingService @Inject constructor(
    private val context: Context,
    private val sensorCommunicator: SensorCommunicator,
    private val settings: Settings,
    private val zoneIntervalCalculator: ZoneIntervalCalculator,
    internal val runDataHandler: RunDataHandler
) : SensorCommunicatorListener, TrackingCalculatorListener, RiskManagerListener, PedometerServiceListener,
    BarometerServiceListener, CoroutineScope by GlobalScope {
    /**
     * Used in two ways: for continuous GPS updates on outdoor runs, and for a single fix (weather
     * only) on treadmill runs.
     */
    private val fusedLocationClient = LocationServices.getFusedLocationProviderClient(context)
    /**
     * Plain mutable list. notifyListeners iterates over a copy, so a listener may unregister
     * itself from inside a callback.
     */
    private val listeners = mutableListOf<TrackingServiceListener>()
    /**
     * Receives this service as its listener and is fed the sensor's risk value on every relax,
     * warm-up, training and recovery packet.
     */
    private val riskManager = RiskManager(this)
    /**
     * Split times keyed "1", "2", … in completion order, with the lap duration as the value. The
     * next key is always size + 1, and resetTrackingService clears the map for the next activity.
     */
    private val pacePartTimes = mutableMapOf<String, Int>()

    /**
     * Held only for outdoor runs so stopTrackingLocation can remove it. The treadmill callback
     * removes itself after its first fix and is never stored here.
     */
    private var locationCallback: LocationCallback? = null
    /**
     * Ticks once per second from start until stop or reset cancels it.
     */
    private var timerJob: Job? = null
    /**
     * Starts from the locally stored vibration preference, defaulting to true. configure refreshes
     * the flag before each activity.
     */
    internal val vibratorService = VibratorService(context, settings.localUserSettings?.needVibration ?: true)
    /**
     * Null when the audio guide is disabled. Every audio call goes through ?., so all sounds
     * become no-ops in that case.
     */
    private var audioGuideService: AudioGuideService? = null
    /**
     * Set only at the end of a successful start. While it is true, configure skips sensor
     * configuration and does not recreate trackingCalculator.
     */
    private var activityIsRunning = false
    /**
     * Decided in configure from the stored activity's type. It selects GPS plus barometer or
     * pedometer in startTrackingLocation and stopTrackingLocation.
     */
    private var isTreadmillRun: Boolean = false
    private var isTrackingAltitude = false
    /**
     * Set only by the user-facing pause(). A StatusPaused packet from the sensor does not set it.
     * While it is true, the cooldown timer stops counting and onRealTimeDataReceived stops after
     * notifying listeners.
     */
    internal var isPaused = false
    internal var isStopped = false
    /**
     * Makes the "training is about to start" notification fire only once per activity, even though
     * the sensor keeps sending StatusPaused packets while it waits.
     */
    private var warmupPhaseEndedNotified = false
    /**
     * True once the sensor pauses by itself with bad electrode contact. It suppresses further
     * automatic resumes and reposition vibrations, and changes what resume() sends to the sensor.
     */
    private var pausedDueSensorReposition = false
    /**
     * Becomes true when the user confirms the training start from the sensor's pre-training pause.
     * After that, a reposition pause during training is resumed on the sensor normally.
     */
    private var isTrainingStarted = false

    private var currentLocation: Location? = null
    private var currentBatteryLevel: Float? = null
    private var currentRealTimeParameters: RealTimeParameters? = null
    /**
     * Last known phase. It is set locally by start, skip, resume and skipToCooldown, and
     * overwritten by each real-time packet except ReadyToMeasure packets and packets received
     * while in cooldown.
     */
    internal var currentStatus: MeasurementStatus? = null
    /**
     * Phase to return to after a pause. It is captured by pause() for user pauses, and taken from
     * the sensor's packet for sensor-side pauses.
     */
    private var statusBeforePause: MeasurementStatus? = null
    /**
     * Phase durations in seconds. Relax, warm-up, training and recovery are copied from the
     * sensor's progressedTime; cooldown is counted by the local timer.
     */
    internal var recoveryTime: Long = 0
    private var relaxTime: Long = 0
    private var warmUpTime: Long = 0
    private var trainingTime: Long = 0
    internal var coolDownTime: Long = 0
    /**
     * Seconds since start, counted by the timer. It is used only to refresh the battery level
     * every 60 ticks.
     */
    internal var counter: Int = 0

    /**
     * Ground elevation for the first GPS fix, looked up once per activity. It becomes the
     * barometer's reference altitude when altitude tracking begins.
     */
    internal var startingAltitude: Float? = null
    internal var weather: Weather? = null

    /**
     * Both lateinit fields are assigned only in configure, and trackingCalculator only when no
     * activity is running. Any method that reaches them before configure throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var activityGoal: ActivityGoal
    private lateinit var trackingCalculator: TrackingCalculator
    /**
     * The barometer exists only for outdoor runs, created in startTrackingLocation. The pedometer
     * exists only for treadmill runs, and only when height and stride length are known.
     */
    private var barometerService: BarometerService? = null
    private var pedometerService: PedometerService? = null

    /**
     * Total elapsed activity seconds, summed from the phase counters. For example, relax 120 +
     * warm-up 300 + training 600 + recovery 0 + cooldown 0 = 1020. It is saved with each state
     * change and compared against the run-data intervals.
     */
    internal val activityTime: Long
        get() = relaxTime + warmUpTime + trainingTime + recoveryTime + coolDownTime

    /**
     * Unix time in whole seconds, truncated. For example, 12 345 ms gives 12.
     */
    internal val timestamp: Long
        get() = System.currentTimeMillis() / 1000

    /**
     * No duplicate check, so registering the same listener twice makes it receive each event
     * twice.
     */
    fun registerListener(listener: TrackingServiceListener) {
        listeners.add(listener)
    }

    fun unregisterListener(listener: TrackingServiceListener) {
        listeners.remove(listener)
    }

    suspend fun scan(): List<BluetoothDevice> {
        return sensorCommunicator.scan()
    }

    /**
     * An empty serialNumber means the stored device's id is used. If no device is stored, the !!
     * throws, which is reported as onConnectionFailed and then rethrown like any other connect
     * error. The mode is switched to DEFAULT before connecting, and the listener is registered
     * only after the connection succeeds. Real-time packets therefore reach this service only
     * after onConnected.
     */
    suspend fun connect(serialNumber: String = "") {
        try {
            val deviceId: String = if (serialNumber == "") settings.userSettings.deviceData!!.deviceId else serialNumber
            sensorCommunicator.changeMode(BluetoothCommunicator.Mode.DEFAULT)
            sensorCommunicator.connect(deviceId)
        } catch (e: Exception) {
            notifyListeners { it.onConnectionFailed() }
            throw e
        }

        try {
            sensorCommunicator.registerListener(this)
            notifyListeners { it.onConnected() }
        } catch (e: Exception) {
            notifyListeners { it.onConnectionFailed() }
            throw e
        }
    }

    /**
     * Same sequence as the serial-number overload, but connects to a device object obtained from
     * scan().
     */
    suspend fun connect(device: BluetoothDevice) {
        try {
            sensorCommunicator.changeMode(BluetoothCommunicator.Mode.DEFAULT)
            sensorCommunicator.connect(device)
        } catch (e: Exception) {
            notifyListeners { it.onConnectionFailed() }
            throw e
        }

        try {
            sensorCommunicator.registerListener(this)
            notifyListeners { it.onConnected() }
        } catch (e: Exception) {
            notifyListeners { it.onConnectionFailed() }
            throw e
        }
    }

    /**
     * Prepares the sensor and the calculator for a new activity and returns the sensor's current
     * measurement status. It returns null if user settings or the user id are missing, or if a
     * Bluetooth error occurs; in the error case listeners get onError. Any other exception type
     * propagates to the caller.
     */
    suspend fun configure(activityGoal: ActivityGoal): MeasurementStatus? {
        this.activityGoal = activityGoal
        vibratorService.shouldVibrate = settings.localUserSettings?.needVibration ?: true
        audioGuideService = if (settings.localUserSettings?.isAudioGuideEnabled == true) {
            AudioGuideService(context)
        } else {
            null
        }

        try {
            // stopActivity is sent on every configure, even while an activity is running, before
            // the current status is queried.
            sensorCommunicator.stopActivity()

            if (!activityIsRunning) {
                val userSettings = settings.allUserSettings?.userSettings ?: return null

                val weight = userSettings.weight
                val height = userSettings.height
                val age = userSettings.age
                val gender = userSettings.gender?.intValue
                val activityId = DralaniaActivitiesUtil.getCurrentActivityId()
                // Defaults to intensity 5 when the goal specifies none.
                val intensity = activityGoal.intensity ?: 5

                // Config parameters are sent only when weight, height, gender and activity id are
                // all present. Otherwise the sensor keeps its previous configuration, but the
                // refresh rate and the calculator are still set up. The `settings.userId ?: return
                // null` inside the argument list exits configure entirely.
                if (weight != null && height != null && gender != null && activityId != null) {
                    val sensorConfigParameters = SensorConfigParameters(
                        weight.toInt(), height.toInt(), age, gender, TrackingServiceConfig.relaxPhaseLengthInMinutes, TrackingServiceConfig.warmUpPhaseLengthInMinutes, TrackingServiceConfig.recoveryPhaseLengthInMinutes, intensity, activityId, settings.userId ?: return null
                    )
                    sensorCommunicator.setConfigParameters(sensorConfigParameters)
                }

                sensorCommunicator.setRealTimeRefreshRateTo(TrackingServiceConfig.realTimeParameterUpdateInterval)

                // If no current activity is stored, isTreadmillRun keeps its previous value. It
                // must be decided here, before the calculator is built and before start() branches
                // on it.
                val activity = runDataHandler.getCurrentActivity().await()
                if (activity != null) {
                    isTreadmillRun = activity.type == TrainingType.TREADMILL_RUNNING || activity.type == TrainingType.TREADMILL_WALKING
                }
                trackingCalculator = TrackingCalculator(userSettings, activityGoal, isTreadmillRun)
                trackingCalculator.listener = this
            }
            currentStatus = sensorCommunicator.getCurrentMeasurementStatus()
            return currentStatus
        } catch (e: BluetoothCommunicationError) {
            notifyListeners { it.onError(e) }
        }

        return null
    }

    /**
     * Begins the activity. Location tracking starts first, then the status is set locally to relax
     * at 0 and RELAX is saved. After that the battery level is read and startActivity is sent. On
     * a Bluetooth error, location tracking is stopped and the method returns before the timer
     * starts, so activityIsRunning stays false and configure will reconfigure next time.
     */
    suspend fun start() {
        DralaniaInstrumenter.addLogRecord("Activity started!")
        startTrackingLocation()
        currentStatus = StatusRelax(0)
        runDataHandler.saveActivityState(timestamp, activityTime, ActivityState.RELAX)

        try {
            // The sensor's reading is divided by 100, so 85 becomes 0.85.
            currentBatteryLevel = sensorCommunicator.getSensorBatteryLevel() / 100f
            sensorCommunicator.startActivity()
        } catch (e: BluetoothCommunicationError) {
            notifyListeners { it.onError(e) }
            stopTrackingLocation()
            return
        }

        // The loop ends only when timerJob is cancelled. The battery refresh fires on ticks 60,
        // 120, 180 and so on, and runs in its own coroutine so the loop is never delayed by it.
        timerJob = launch {
            // Cooldown time is not reported by the sensor, so it is counted here
            while (isActive) {
                delay(1000)
                counter++
                if (currentStatus is StatusCooldown && !isPaused) {
                    coolDownTime++
                }
                if (counter % 60 == 0) {
                    updateBatteryLevel()
                }
            }
        }

        activityIsRunning = true
    }

    /**
     * Ends the activity, keeping it if training was reached and deleting it otherwise. isStopped
     * stays true for the whole call. When the activity is paused, the decisions use the phase from
     * before the pause.
     */
    suspend fun stop() {
        DralaniaInstrumenter.addLogRecord("STOP! Current status: ${currentStatus?.javaClass?.simpleName}")
        isStopped = true
        notifyListeners { it.onSavingActivity() }
        try {
            val statusBeforeStop = if (currentStatus is StatusPaused) statusBeforePause else currentStatus
            // In cooldown, no stop command is sent; cooldown exists only on the local timer.
            if (statusBeforeStop !is StatusCooldown) {
                DralaniaInstrumenter.addLogRecord("Sending stop to sensor...")
                sensorCommunicator.stopActivity()
                DralaniaInstrumenter.addLogRecord("Stop sent!")
            }

            // Training parameters are saved only when stopping during training. Leaving training
            // through skip() already saves them.
            if (statusBeforeStop is StatusTraining) {
                saveActivityParameters()
            }
            stopTrackingLocation()
            // Reached training, recovery or cooldown, so the activity is kept. The final run data
            // is synced, FINISHED is awaited before the measurement files are fetched, and both
            // not-synced counters are incremented by one. The !! requires a current activity id to
            // be set.
            if (statusBeforeStop is StatusTraining || statusBeforeStop is StatusRecovery || statusBeforeStop is StatusCooldown) {
                updateRunData(true)
                runDataHandler.saveActivityState(timestamp, activityTime, ActivityState.FINISHED).await()
                downloadMeasureFiles()
                DralaniaActivitiesUtil.setNotSyncedActivityCount(DralaniaActivitiesUtil.getNotSyncedActivityCount() + 1)
                DralaniaActivitiesUtil.setNotSyncedEcgDataCount(DralaniaActivitiesUtil.getNotSyncedEcgDataCount() + 1)
                val activityId = DralaniaActivitiesUtil.getCurrentActivityId()!!
                notifyListeners { it.onActivitySaved(activityId) }
            } else {
                DralaniaInstrumenter.addLogRecord("Deleting activity...")
                runDataHandler.deleteCurrentActivity().await()
                DralaniaActivitiesUtil.setCurrentActivityId(null)
                // The newest stored file is at index count − 1, the same convention
                // downloadMeasureFiles uses. For example, 3 files means index 2 is deleted.
                val measurementFilesCount = sensorCommunicator.getStoredMeasurementFilesCount()
                if (measurementFilesCount != 0) {
                    sensorCommunicator.deleteFiles(measurementFilesCount - 1)
                }
                DralaniaInstrumenter.addLogRecord("Activity deleted!")
                notifyListeners { it.onActivityDeleted() }
            }
        } catch (e: BluetoothCommunicationError) {
            notifyListeners { it.onError(e) }
            return
        }
        timerJob?.cancel()
        resetTrackingService()
        // disconnect() launches its own coroutine and is not awaited, so isStopped is cleared
        // before the disconnect finishes.
        disconnect()
        isStopped = false
    }

    /**
     * Records the pause locally before contacting the sensor, so the PAUSED state and
     * statusBeforePause exist even if the sensor command fails. In cooldown only the local flag
     * matters, because the timer checks isPaused.
     */
    suspend fun pause() {
        DralaniaInstrumenter.addLogRecord("PAUSE! Current status: ${currentStatus?.javaClass?.simpleName}")
        isPaused = true
        runDataHandler.saveActivityState(timestamp, activityTime, ActivityState.PAUSED)
        statusBeforePause = currentStatus

        if (currentStatus is StatusCooldown) {
            return
        }

        try {
            DralaniaInstrumenter.addLogRecord("Sending pause to sensor...")
            sensorCommunicator.pauseCurrentPhase()
            DralaniaInstrumenter.addLogRecord("Sensor paused!")
        } catch (e: BluetoothCommunicationError) {
            DralaniaInstrumenter.addLogRecord("An error occurred! Exception: ${e.message}")
            notifyListeners { it.onError(e) }
        }
    }

    /**
     * Handles two situations. The first is a user pause: the previous phase is restored and saved
     * again with the extra true flag. The second is the sensor's own pause before training:
     * StatusPaused with training as the prior phase, not caused by repositioning. Resuming there
     * is what actually starts training, with the start audio and altitude tracking.
     */
    suspend fun resume() {
        DralaniaInstrumenter.addLogRecord("RESUME! Current status: ${currentStatus?.javaClass?.simpleName}")
        if (isPaused) {
            currentStatus = statusBeforePause
            when (currentStatus) {
                is StatusRelax -> runDataHandler.saveActivityState(timestamp, activityTime, ActivityState.RELAX, true)
                is StatusWarmUp -> runDataHandler.saveActivityState(timestamp, activityTime, ActivityState.WARM_UP, true)
                is StatusTraining -> runDataHandler.saveActivityState(timestamp, activityTime, ActivityState.TRAINING, true)
                is StatusRecovery -> runDataHandler.saveActivityState(timestamp, activityTime, ActivityState.RECOVERY, true)
                is StatusCooldown -> runDataHandler.saveActivityState(timestamp, activityTime, ActivityState.COOL_DOWN, true)
            }
            isPaused = false
        } else if (currentStatus is StatusPaused && statusBeforePause is StatusTraining && !pausedDueSensorReposition) {
            DralaniaInstrumenter.addLogRecord("Training start!")
            isTrainingStarted = true
            currentStatus = statusBeforePause
            runDataHandler.saveActivityState(timestamp, activityTime, ActivityState.TRAINING)
            playStartTrainingAudioIfNeeded()
            startTrackingAltitudeIfNeeded()
        }

        // Nothing was ever paused, so there is nothing to resume on the sensor.
        // pausedDueSensorReposition is also left unchanged.
        val previousStatus = statusBeforePause ?: return

        if (previousStatus !is StatusCooldown) {
            try {
                // The resume command is withheld only when the pause came from repositioning while
                // waiting for training to start. For example, during the pre-training wait with
                // bad electrodes, the first resume sends nothing and only clears
                // pausedDueSensorReposition. A later resume then takes the training-start branch
                // above.
                if (previousStatus !is StatusTraining || !pausedDueSensorReposition || isTrainingStarted) {
                    DralaniaInstrumenter.addLogRecord("Sending resume to sensor...")
                    sensorCommunicator.resumeCurrentPhase()
                    DralaniaInstrumenter.addLogRecord("Sensor resumed!")
                }
            } catch (e: BluetoothCommunicationError) {
                DralaniaInstrumenter.addLogRecord("An error occurred! Exception: ${e.message}")
                notifyListeners { it.onError(e) }
                return
            }
        }
        pausedDueSensorReposition = false
    }

    /**
     * Advances one phase: relax to warm-up, warm-up to training, training to recovery, recovery to
     * cooldown, and cooldown to stop(). A user pause is cleared first so the phase being skipped
     * is the real one. In each branch currentStatus is set locally before the sensor command, so
     * the packet handler compares against the new phase.
     */
    suspend fun skip() {
        DralaniaInstrumenter.addLogRecord("SKIP! Current status: ${currentStatus?.javaClass?.simpleName}")
        if (isPaused) {
            currentStatus = statusBeforePause
            isPaused = false
        }

        try {
            when (currentStatus) {
                is StatusRelax -> {
                    vibratorService.sendPhaseEndedNotification()
                    currentStatus = StatusWarmUp(0)
                    runDataHandler.saveActivityState(timestamp, activityTime, ActivityState.WARM_UP)
                    DralaniaInstrumenter.addLogRecord("Sending skip to sensor...")
                    sensorCommunicator.skipCurrentPhase()
                    DralaniaInstrumenter.addLogRecord("Skip sent!")
                    updateRunData()
                    updateStartingAltitudeIfNeeded()
                }

                is StatusWarmUp -> {
                    currentStatus = StatusTraining(0)
                    DralaniaInstrumenter.addLogRecord("Sending skip to sensor...")
                    sensorCommunicator.skipCurrentPhase()
                    DralaniaInstrumenter.addLogRecord("Skip sent!")
                    updateRunData()
                    updateStartingAltitudeIfNeeded()
                }

                is StatusTraining -> {
                    vibratorService.sendPhaseEndedNotification()
                    // Plays the goal-completed sound only for non-event training-plan goals once
                    // the time minus 1 reaches 70 % of the goal duration. For example, with a goal
                    // of 1800 the threshold is 1260: a time of 1261 gives 1260 ≥ 1260 and the
                    // sound plays, while 1260 gives 1259 and it does not.
                    val duration = trackingCalculator.currentActivityParameters.time
                    val trainingGoalTime = activityGoal.duration

                    if (duration != null && trainingGoalTime != null && activityGoal.isTrainingPlanGoal) {
                        val goalDetails = activityGoal.details
                        if (
                            goalDetails?.type != ActivityGoalDetails.Type.EVENT &&
                            (duration - 1.0) >= (trainingGoalTime * 0.7)
                        ) {
                            audioGuideService?.playGoalCompletedSound()
                        }
                    }

                    currentStatus = StatusRecovery(0)
                    runDataHandler.saveActivityState(timestamp, activityTime, ActivityState.RECOVERY)
                    DralaniaInstrumenter.addLogRecord("Sending skip to sensor...")
                    sensorCommunicator.skipCurrentPhase()
                    DralaniaInstrumenter.addLogRecord("Skip sent!")
                    // Outdoor tracking ends with training. Parameters and the lap summary are
                    // saved before the run-data update, so the final training numbers are
                    // persisted.
                    stopTrackingLocation()
                    saveActivityParameters()
                    updateRunData()
                }

                is StatusRecovery -> {
                    vibratorService.sendPhaseEndedNotification()
                    // Run data is pushed while currentStatus is still recovery, so the last record
                    // is labelled RECOVERY rather than COOL_DOWN.
                    updateRunData()
                    currentStatus = StatusCooldown(0)
                    runDataHandler.saveActivityState(timestamp, activityTime, ActivityState.COOL_DOWN)
                    DralaniaInstrumenter.addLogRecord("Sending skip to sensor...")
                    sensorCommunicator.skipCurrentPhase()
                    DralaniaInstrumenter.addLogRecord("Skip sent!")
                }

                is StatusCooldown -> {
                    vibratorService.sendPhaseEndedNotification()
                    // stop() catches its own Bluetooth errors. Any error here can only come from
                    // the other branches.
                    stop()
                }
            }
        } catch (e: BluetoothCommunicationError) {
            notifyListeners { it.onError(e) }
        }
    }

    /**
     * Jumps straight to cooldown without deleting anything, mirroring the first half of stop(). A
     * zeroed, low-risk packet is then pushed to listeners so they show cooldown at once, because
     * real packets are ignored from now on. Sensor errors are not caught here and reach the
     * caller.
     */
    suspend fun skipToCooldown() {
        DralaniaInstrumenter.addLogRecord("Skipping to cooldown")
        val statusBeforeStop = if (currentStatus is StatusPaused) statusBeforePause else currentStatus
        if (statusBeforeStop !is StatusCooldown) {
            DralaniaInstrumenter.addLogRecord("Sending stop to sensor...")
            sensorCommunicator.stopActivity()
            DralaniaInstrumenter.addLogRecord("Stop sent!")
        }
        if (statusBeforeStop is StatusTraining) {
            saveActivityParameters()
        }
        stopTrackingLocation()
        currentStatus = StatusCooldown(0)
        runDataHandler.saveActivityState(timestamp, activityTime, ActivityState.COOL_DOWN)
        val params = RealTimeParameters(0, RealTimeParameters.Risk.LOW, 0, 0)
        currentStatus?.let { status ->
            notifyListeners {
                it.onSensorUpdate(
                    realTimeParameters = params,
                    measurementStatus = status,
                    measurementStatusBeforePause = status,
                    weather = weather
                )
            }
        }
    }

    /**
     * Returns the launched job so callers can wait for it if needed. The listener is unregistered
     * only after the disconnect call returns.
     */
    fun disconnect(): Job = launch {
        sensorCommunicator.stopScan()
        DralaniaInstrumenter.addLogRecord("Disconnecting...")
        sensorCommunicator.disconnect()
        DralaniaInstrumenter.addLogRecord("Disconnected!")
        sensorCommunicator.unregisterListener(this@TrackingService)
    }

    /**
     * The caller must already hold location permission; otherwise requestLocationUpdates throws
     * SecurityException.
     */
    @SuppressLint("MissingPermission")
    private fun startTrackingLocation() {
        val locationRequest = LocationRequest().apply {
            interval = TrackingServiceConfig.locationRequestInterval
            fastestInterval = TrackingServiceConfig.fastestLocationRequestInterval
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            smallestDisplacement = TrackingServiceConfig.smallestDisplacement
        }

        // Outdoor mode uses continuous high-accuracy updates delivered on the main looper. The
        // barometer is created here but started only once a reference altitude is known.
        if (!isTreadmillRun) {
            locationCallback = object : LocationCallback() {
                override fun onLocationResult(result: LocationResult?) {
                    result?.lastLocation?.let { location ->
                        handleLocationUpdate(location)
                    }
                }
            }

            fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback!!, Looper.getMainLooper())
            barometerService = BarometerService(context, this)
        } else {
            // Treadmill mode needs just one fix, for the weather lookup. The callback unregisters
            // itself after that fix.
            fusedLocationClient.requestLocationUpdates(locationRequest, object : LocationCallback() {
                override fun onLocationResult(result: LocationResult?) {
                    result?.lastLocation?.let { location ->
                        updateWeatherIfNeeded(location)
                        fusedLocationClient.removeLocationUpdates(this)
                    }
                }
            }, Looper.getMainLooper())

            // Without height or stride length, no pedometer is created, so a treadmill run records
            // no distance. The stride length is divided by 100 before use, so 75 becomes 0.75.
            val height = settings.userSettings.height ?: return
            val strideLength = settings.userSettings.strideLength ?: return
            val isFemale = settings.userSettings.gender == UserSettings.Gender.FEMALE
            pedometerService = PedometerService(context, height, isFemale, strideLength / 100.0, this)
            pedometerService?.start()
        }
    }

    private fun stopTrackingLocation() {
        if (!isTreadmillRun) {
            locationCallback?.let {
                fusedLocationClient.removeLocationUpdates(it)
            }

            locationCallback = null
            barometerService?.stop()
            isTrackingAltitude = false
        } else {
            pedometerService?.stop()
        }
    }

    /**
     * Starts the barometer once per activity. The reference altitude is the stored starting
     * altitude, then a fresh elevation lookup, then the GPS altitude; a value of 0 counts as
     * missing at each step. If every value is 0 or there is no fix, isTrackingAltitude stays false
     * and the next training location update tries again.
     */
    private fun startTrackingAltitudeIfNeeded() {
        if (isTrackingAltitude) {
            return
        }

        // startingAltitude is read before the launch, so the coroutine works with the value from
        // the moment of the call.
        val fetchedStartingAltitude = startingAltitude
        launch {
            currentLocation?.let { location ->
                val startingAlt = fetchedStartingAltitude ?: runDataHandler.getElevationForLocation(location)
                val startingAltitudeToUse = startingAlt?.takeIf { it != 0f }
                    ?: location.altitude.toFloat().takeIf { it != 0f } ?: return@launch
                barometerService?.start(startingAltitudeToUse)
                isTrackingAltitude = true
            }
        }
    }

    /**
     * Accumulates GPS distance only between consecutive fixes taken during unpaused training.
     * currentLocation is updated during pauses too, so paused movement is not counted. For
     * example, with fix A, a pause, fixes B and C, a resume, then fix D, only the C-to-D distance
     * is added.
     */
    private fun handleLocationUpdate(location: Location) {
        val lastLocation = currentLocation
        if (lastLocation != null && currentStatus is StatusTraining && !isPaused) {
            val distanceInMeters = location.distanceTo(lastLocation).toDouble()
            trackingCalculator.distanceUpdated(distanceInMeters, DistanceSource.GPS)

            // GPS altitude is used only when a barometer service exists and reports no barometer.
            // If barometerService is null, the comparison is false.
            if (location.altitude != 0.0 && barometerService?.hasBarometer == false) {
                trackingCalculator.altitudeUpdated(location.altitude)
            }
            startTrackingAltitudeIfNeeded()
        }

        // The very first fix of the activity triggers the weather and starting-elevation lookups.
        val firstLocationReceived = currentLocation == null
        currentLocation = location

        if (firstLocationReceived) {
            updateWeatherIfNeeded()
            updateStartingAltitudeIfNeeded()
        }
    }

    /**
     * Pedometer distance is passed on only during training, tagged as PEDOMETER so
     * TrackingCalculator can tell it apart from GPS.
     */
    override fun onPedometerDistanceUpdated(distance: Double) {
        if (currentStatus is StatusTraining) {
            trackingCalculator.distanceUpdated(distance, DistanceSource.PEDOMETER)
        }
    }

    override fun onBarometricAltitudeChanged(altitude: Float) {
        if (currentStatus is StatusTraining) {
            trackingCalculator.altitudeUpdated(altitude.toDouble())
        }
    }

    /**
     * Both saves are awaited, so stop() and skip() continue only after the parameters (and, for
     * training-plan goals, the current lap summary) are stored.
     */
    internal suspend fun saveActivityParameters() {
        runDataHandler.saveActivityParameters(trackingCalculator.currentActivityParameters).await()
        if (activityGoal.isTrainingPlanGoal) {
            trackingCalculator.getCurrentLapSummary()?.let {
                runDataHandler.saveActivityLap(it).await()
            }
        }
    }

    /**
     * Runs in its own coroutine. On any failure the last known level is kept, so listeners may
     * briefly see stale battery values.
     */
    internal fun updateBatteryLevel() {
        launch {
            try {
                currentBatteryLevel = sensorCommunicator.getSensorBatteryLevel() / 100f
            } catch (e: Exception) {
                // Keep the last known battery level
            }
        }
    }

    /**
     * Builds one run-data record from the current phase and saves it, optionally syncing it.
     * Nothing is saved until a packet with a positive heart rate has arrived, although the weather
     * lookup is still triggered first. Workload is the calculator's value times 12, rounded; for
     * example, 0.5 becomes 6.
     */
    internal fun updateRunData(shouldSync: Boolean = false) {
        updateWeatherIfNeeded()
        val heartRate = currentRealTimeParameters?.heartRate ?: return
        val workload = round(zoneIntervalCalculator.calculateWorkload(trackingCalculator.currentIntensity, heartRate) * 12).toInt()
        var lapOrder: Int? = null
        var lapType: LapType? = null
        var latitude: Double? = null
        var longitude: Double? = null
        var altitude: Double? = null
        var speed: Double? = null
        // During any pause the record carries the phase from before the pause.
        val trainingStatus = if (currentStatus is StatusPaused) {
            statusBeforePause
        } else {
            currentStatus
        }
        val state = when (trainingStatus) {
            is StatusRelax -> ActivityState.RELAX.name
            is StatusWarmUp -> ActivityState.WARM_UP.name
            is StatusRecovery -> ActivityState.RECOVERY.name
            is StatusCooldown -> ActivityState.COOL_DOWN.name
            is StatusTraining -> {
                // Only training records carry lap, position, altitude and speed. An altitude of 0
                // is sent as null, and a pace of 0 becomes speed 0.0 instead of being converted.
                trackingCalculator.currentLap?.let {
                    lapOrder = it.orderIndex
                    lapType = it.type
                }
                latitude = currentLocation?.latitude
                longitude = currentLocation?.longitude
                altitude = if (trackingCalculator.currentAltitude != 0.0) {
                    trackingCalculator.currentAltitude
                } else null
                speed = if (trackingCalculator.currentPace != 0) {
                    UnitManager.convertPaceToSpeed(trackingCalculator.currentPace)
                } else {
                    0.0
                }
                ActivityState.TRAINING.name
            }

            else -> ""
        }

        val runData = MqttRunData(
                timestamp = timestamp,
                lat = latitude,
                lon = longitude,
                speed = speed,
                altitude = altitude,
                userId = settings.userId,
                activityId = DralaniaActivitiesUtil.getCurrentActivityId(),
                load = workload,
                risk = currentRealTimeParameters?.risk?.intValue,
                heartRate = heartRate,
                time = activityTime.toInt(),
                phaseName = state,
                calories = trackingCalculator.currentActivityParameters.calories,
                lap = lapOrder,
                lapType = lapType
        )
        DralaniaInstrumenter.addLogRecord("Updating run data! Should sync: $shouldSync")
        runDataHandler.saveRunData(runData, shouldSync)
    }

    /**
     * Fetches the newest measurement file set and stores it with the current activity. A count
     * error is reported and ends the method, and a count of 0 ends it quietly. The ECG, health and
     * environment reads each fail independently and leave their part null, so a partial summary is
     * still saved.
     */
    internal suspend fun downloadMeasureFiles() {
        DralaniaInstrumenter.addLogRecord("Downloading measurement files...")
        val measurementFilesCount: Int = try {
            sensorCommunicator.getStoredMeasurementFilesCount()
        } catch (e: BluetoothCommunicationError) {
            DralaniaInstrumenter.addLogRecord("Could not get stored measurement files count! Exception: ${e.message}")
            notifyListeners { it.onError(e) }
            return
        }

        if (measurementFilesCount == 0) {
            DralaniaInstrumenter.addLogRecord("Measurement file count is 0!")
            return
        }
        // The newest file is at count − 1; for example, 4 stored files gives index 3.
        val index = measurementFilesCount - 1

        var healthData: SectionedSummary? = null
        var environmentData: EnvironmentData? = null

        DralaniaInstrumenter.addLogRecord("Getting activityEcgDataAndCalculatedData...")
        val activityEcgDataAndCalculatedData = try {
            sensorCommunicator.getActivityEcgData(index).also {
                DralaniaInstrumenter.addLogRecord("activityEcgDataAndCalculatedData acquired!")
            }
        } catch (e: Exception) {
            DralaniaInstrumenter.addLogRecord("Could not get activityEcgDataAndCalculatedData! Reason: ${e.message}")
            Timber.e(e)
            null
        }

        DralaniaInstrumenter.addLogRecord("Getting healthData...")
        try {
            healthData = sensorCommunicator.getHealthData(index)
            DralaniaInstrumenter.addLogRecord("healthData acquired!")
        } catch (e: Exception) {
            DralaniaInstrumenter.addLogRecord("Could not get healthData! Reason: ${e.message}")
            Timber.e(e)
        }

        DralaniaInstrumenter.addLogRecord("Getting environmentData...")
        try {
            environmentData = sensorCommunicator.getEnvironmentData(index)
            DralaniaInstrumenter.addLogRecord("environmentData acquired!")
        } catch (e: Exception) {
            DralaniaInstrumenter.addLogRecord("Could not get environmentData! Reason: ${e.message}")
            Timber.e(e)
        }

        // Each phase summary pairs the calculated data from the ECG result's second element with
        // the evaluated indicators from the health data. The ECG result's first element is saved
        // alongside as the raw data.
        val sectionedSummary = SectionedSummary(
            relaxSummary = SectionSummary(activityEcgDataAndCalculatedData?.second?.relaxSummary?.calculatedHealthData, healthData?.relaxSummary?.evaluatedHealthIndicators),
            warmUpSummary = SectionSummary(activityEcgDataAndCalculatedData?.second?.warmUpSummary?.calculatedHealthData, healthData?.warmUpSummary?.evaluatedHealthIndicators),
            trainingSummary = SectionSummary(activityEcgDataAndCalculatedData?.second?.trainingSummary?.calculatedHealthData, healthData?.trainingSummary?.evaluatedHealthIndicators),
            recoverySummary = SectionSummary(activityEcgDataAndCalculatedData?.second?.recoverySummary?.calculatedHealthData, healthData?.recoverySummary?.evaluatedHealthIndicators)
        )
        runDataHandler.saveCalculatedMeasurementData(sectionedSummary, activityEcgDataAndCalculatedData?.first, environmentData).await()
    }

    /**
     * Weather is fetched once per activity and cleared by resetTrackingService. The result is
     * written asynchronously, so weather stays null in sensor updates until the lookup returns.
     * Treadmill runs pass their one-shot fix explicitly because currentLocation is never set for
     * them.
     */
    private fun updateWeatherIfNeeded(location: Location? = currentLocation) {
        if (weather != null) {
            return
        }

        location?.let {
            launch { weather = runDataHandler.getWeather(timestamp, it) }
        }
    }

    private fun updateStartingAltitudeIfNeeded() {
        // Looked up once per activity; resetTrackingService clears it.
        if (startingAltitude != null) {
            return
        }

        currentLocation?.let {
            launch { startingAltitude = runDataHandler.getElevationForLocation(it) }
        }
    }

    override fun onDisconnected() {
        notifyListeners { it.onDisconnected() }
    }

    /**
     * Central handler for sensor packets. Packets received in cooldown and ReadyToMeasure packets
     * are dropped. Otherwise the status is updated and listeners are notified even while
     * user-paused, and only then does a user pause stop further processing. Each phase branch
     * copies its progressed time, feeds the risk manager, and returns an ActivityState when the
     * phase has just changed. That state is saved at the end, after the periodic run-data update.
     */
    override fun onRealTimeDataReceived(
        parameters: RealTimeParameters,
        measurementStatus: MeasurementStatus,
        measurementStatusBeforePause: MeasurementStatus
    ) {
        if (currentStatus is StatusCooldown) {
            return
        }

        DralaniaInstrumenter.addLogRecord(
            "Real time parameters received! HR: ${parameters.heartRate}, Risk: ${parameters.risk.name}, " +
                "Status: ${measurementStatus.javaClass.simpleName}${if (measurementStatus is MeasurementStatusWithTime) " Time: ${measurementStatus.progressedTime}" else ""}")

        if (measurementStatus is StatusReadyToMeasure) {
            return
        }

        val previousStatus = currentStatus
        currentStatus = measurementStatus

        notifyListeners {
            it.onSensorUpdate(
                    realTimeParameters = parameters,
                    measurementStatus = measurementStatus,
                    measurementStatusBeforePause = measurementStatusBeforePause,
                    weather = weather
            )
        }

        if (isPaused) {
            return
        }

        // Packets with heart rate 0 do not replace the last good parameters, so run data keeps
        // reporting the last valid heart rate.
        if (parameters.heartRate > 0) {
            currentRealTimeParameters = parameters
        }

        val savedState = when (measurementStatus) {
            is StatusRelax -> {
                relaxTime = measurementStatus.progressedTime
                riskManager.riskUpdated(parameters.risk)
                // Coming back from a pause does not count as entering the phase again, so resuming
                // does not save a duplicate state.
                if (previousStatus !is StatusRelax && previousStatus !is StatusPaused) {
                    ActivityState.RELAX
                } else {
                    null
                }
            }

            is StatusWarmUp -> {
                val state = if (previousStatus !is StatusWarmUp && previousStatus !is StatusPaused) {
                    vibratorService.sendPhaseEndedNotification()
                    ActivityState.WARM_UP
                } else {
                    null
                }
                warmUpTime = measurementStatus.progressedTime
                riskManager.riskUpdated(parameters.risk)
                state
            }

            is StatusTraining -> {
                val state = if (previousStatus !is StatusTraining && previousStatus !is StatusPaused) {
                    vibratorService.sendPhaseEndedNotification()
                    startTrackingAltitudeIfNeeded()
                    ActivityState.TRAINING
                } else {
                    null
                }
                trainingTime = measurementStatus.progressedTime
                // Time is taken from the sensor's training progress rather than from the local
                // timer, so the calculator's time matches the sensor's phase clock.
                calculateAndNotifyTrackingUpdate(parameters.heartRate, measurementStatus.progressedTime.toInt())
                riskManager.riskUpdated(parameters.risk)
                state
            }

            is StatusRecovery -> {
                val state = if (previousStatus !is StatusRecovery && previousStatus !is StatusPaused) {
                    ActivityState.RECOVERY
                } else {
                    null
                }
                recoveryTime = measurementStatus.progressedTime
                riskManager.riskUpdated(parameters.risk)
                // Recovery ends automatically once the sensor reports 59 or more seconds of it.
                // The skip runs in its own coroutine and moves the activity to cooldown.
                if (measurementStatus.progressedTime.toInt() >= 59) {
                    launch {
                        skip()
                    }
                }
                state
            }

            is StatusPaused -> {
                // The sensor's own notion of the previous phase overrides what pause() stored.
                statusBeforePause = measurementStatusBeforePause

                // The first sensor pause whose previous phase is training marks the end of
                // warm-up. It vibrates, plays the first-goal sound for a first training-plan goal,
                // and sends a tracking update with time 0 so listeners show starting values.
                if (measurementStatusBeforePause is StatusTraining &&
                    !warmupPhaseEndedNotified) {
                    warmupPhaseEndedNotified = true
                    vibratorService.sendPhaseEndedNotification()
                    if (activityGoal.isFirstTrainingPlanGoal) {
                        audioGuideService?.playFirstGoalSound()
                    }
                    calculateAndNotifyTrackingUpdate(parameters.heartRate, 0)
                }

                // A pause not initiated by the master means the sensor stopped itself to check
                // electrode contact. If all electrodes are fine and no reposition pause is active,
                // the sensor is resumed at once and the method returns, skipping the run-data
                // update. Otherwise the reposition vibration fires on the first such packet only,
                // because the flag is set right after.
                if (!measurementStatus.isPausedByMaster) {
                    val electrodeStatuses = measurementStatus.electrodeStatuses
                    DralaniaInstrumenter.addLogRecord(
                        "Reposition needed! Top ok: ${electrodeStatuses.isTopOk}, " +
                            "Left ok: ${electrodeStatuses.isLeftOk}, Middle ok: ${electrodeStatuses.isMiddleOk}, " +
                            "Right ok: ${electrodeStatuses.isRightOk}")
                    if (!pausedDueSensorReposition) {
                        if (electrodeStatuses.isOk()) {
                            launch { resume() }
                            return
                        } else {
                            vibratorService.sendSensorRepositionNotification()
                        }
                    }

                    pausedDueSensorReposition = true
                }
                null
            }

            else -> null
        }

        // Run data is written whenever the total time is a multiple of the update interval, and
        // synced when it is also a multiple of the sync interval. With intervals of 5 and 60, for
        // example, 120 s writes and syncs, while 125 s only writes.
        if (measurementStatus !is StatusPaused && activityTime.toInt() % TrackingServiceConfig.runDataUpdateIntervalInSeconds == 0) {
            updateRunData(activityTime.toInt() % TrackingServiceConfig.runDataSyncIntervalInSeconds == 0)
        }
        savedState?.let {
            runDataHandler.saveActivityState(timestamp, activityTime, it)
        }
    }

    /**
     * Feeds heart rate and time into the calculator, then reads back its derived values. Negative
     * estimates mean unknown and are sent as null. The lap name is shown only when the goal has
     * both a details type and an intensity level. Listeners are notified only once the calculator
     * has a distance.
     */
    private fun calculateAndNotifyTrackingUpdate(heartRate: Int, timeInSeconds: Int) {
        trackingCalculator.hrUpdated(heartRate)
        trackingCalculator.timeElapsed(timeInSeconds)
        val activityParams = trackingCalculator.currentActivityParameters
        val distance = activityParams.distance
        val pace = trackingCalculator.currentPace
        // For example, an estimatedFinish of -1 is sent as null, while 0 is sent as 0.
        val estimatedFinish = if (trackingCalculator.estimatedFinish >= 0) trackingCalculator.estimatedFinish else null
        val remainingTime = if (trackingCalculator.remainingTime >= 0) trackingCalculator.remainingTime else null
        val remainingDistance = if (trackingCalculator.remainingDistance >= 0) trackingCalculator.remainingDistance else null

        val goalDetailsType = activityGoal.details?.type
        val trainingPlanIntensityLevel = activityGoal.trainingPlanIntensityLevel
        val phaseName = if (goalDetailsType != null && trainingPlanIntensityLevel != null) {
            trackingCalculator.currentLap?.let {
                getName(it, context, goalDetailsType, trainingPlanIntensityLevel)
            }
        } else {
            null
        }

        val heartRateInterval = zoneIntervalCalculator.calculateIntervalForZone(trackingCalculator.currentIntensity)
        val workload = zoneIntervalCalculator.calculateWorkload(trackingCalculator.currentIntensity, heartRate)

        DralaniaInstrumenter.addLogRecord(
            "Tracking update: Distance: $distance m, Pace: ${UnitFormatter.formatPace(pace)} min/km, " +
                "Elevation: ${activityParams.altitude} m, Battery: $currentBatteryLevel")

        if (distance != null) {
            notifyListeners {
                it.onTrackingUpdate(
                    distance = distance,
                    pace = pace,
                    heartRateInterval = heartRateInterval,
                    workload = workload,
                    estimatedFinish = estimatedFinish,
                    remainingTime = remainingTime,
                    remainingDistance = remainingDistance,
                    lapName = phaseName,
                    batteryLevel = currentBatteryLevel
                )
            }
        }
    }

    /**
     * Clears every per-activity field so the next configure and start begin from zero. isStopped
     * is cleared separately by stop(). activityGoal, trackingCalculator and the sensor services
     * keep their last values until they are replaced.
     */
    private fun resetTrackingService() {
        locationCallback = null
        activityIsRunning = false
        isPaused = false
        currentLocation = null
        currentStatus = null
        currentBatteryLevel = null
        currentRealTimeParameters = null
        timerJob?.cancel()
        timerJob = null
        counter = 0
        relaxTime = 0
        warmUpTime = 0
        trainingTime = 0
        recoveryTime = 0
        coolDownTime = 0
        activityIsRunning = false
        weather = null
        startingAltitude = null
        pacePartTimes.clear()
        warmupPhaseEndedNotified = false
        pausedDueSensorReposition = false
        isTrainingStarted = false
    }

    /**
     * Runs the block for each listener in registration order on the calling thread. An exception
     * thrown by one listener stops delivery to the rest.
     */
    internal fun notifyListeners(block: (TrackingServiceListener) -> Unit) {
        listeners
            // Make sure this method doesn't trigger ConcurrentModificationException
            .toMutableList()
            .forEach { listener -> block(listener) }
    }

    /**
     * Chooses one training-start sound for training-plan goals, in this precedence: rest week,
     * benchmark test, event by intensity level, beginner, then the common sound. Intensity-2 goals
     * additionally get a sound chosen from their laps, where the first matching rule wins. For
     * example, laps containing a 10-long lap and an intensity-4 lap play the sprint variant, not
     * the threshold one.
     */
    private fun playStartTrainingAudioIfNeeded() {
        if (activityGoal.isTrainingPlanGoal) {
            if (activityGoal.isRestWeekGoal) {
                audioGuideService?.playRestWeekTrainingStartSound()
                return
            }

            val goalDetails = activityGoal.details

            if (goalDetails?.type == ActivityGoalDetails.Type.TEST) {
                audioGuideService?.playBenchmarkTrainingStartSound()
                return
            }

            if (goalDetails?.type == ActivityGoalDetails.Type.EVENT) {
                when (activityGoal.trainingPlanIntensityLevel) {
                    TrainingPlanIntensityLevel.BEGINNER -> audioGuideService?.playBeginnerEventStartSound()
                    TrainingPlanIntensityLevel.INTERMEDIATE -> audioGuideService?.playIntermediateEventStartSound()
                    TrainingPlanIntensityLevel.ADVANCED -> audioGuideService?.playAdvancedEventStartSound()
                    TrainingPlanIntensityLevel.PRO -> audioGuideService?.playProEventStartSound()
                    else -> { /* No sound */
                    }
                }
                return
            }

            if (activityGoal.trainingPlanIntensityLevel == TrainingPlanIntensityLevel.BEGINNER) {
                audioGuideService?.playBeginnerTrainingStartSound()
                return
            }

            audioGuideService?.playCommonTrainingStartSound()

            val laps = goalDetails?.laps ?: emptyList()

            if (activityGoal.intensity == 2) {
                if (laps.size <= 1) {
                    audioGuideService?.playContinuousZ2WithoutSprintStartSound()
                } else if (laps.any { it.duration == 10 }) {
                    audioGuideService?.playContinuousZ2WithSprintStartSound()
                } else if (laps.any { it.intensity == 3 }) {
                    audioGuideService?.playTrainingWithTempoZonesStartSound()
                } else if (laps.any { it.intensity == 4 }) {
                    audioGuideService?.playTrainingWithThresholdZonesStartSound()
                } else if (laps.any { it.intensity == 5 }) {
                    audioGuideService?.playTrainingWithAnaerobicZonesStartSound()
                }
            }
        }
    }

    /**
     * Called through the RiskManagerListener implementation when the risk turns abnormal; it only
     * logs and vibrates.
     */
    override fun onHealthStatusAbnormal() {
        DralaniaInstrumenter.addLogRecord("HEALTH STATUS ABNORMAL!")
        vibratorService.sendHealthStatusAbnormalNotification()
    }

    /**
     * Only logs and sends the emergency vibration; the activity itself is not stopped here.
     */
    override fun onHealthStatusCritical() {
        DralaniaInstrumenter.addLogRecord("HEALTH STATUS CRITICAL! EMERGENCY STOP!")
        vibratorService.sendEmergencyNotification()
    }

    override fun onHealthStatusNormalized() {
        DralaniaInstrumenter.addLogRecord("HEALTH STATUS NORMALIZED!")
    }

    /**
     * Saves the completed lap, vibrates, and announces the next lap if there is one. Beginners
     * hear sounds only for next-lap intensity 2 (walking) or 3 (tempo). Everyone else hears the
     * sprint sound for a 10-long lap first, otherwise the sound for intensity 3, 4 or 5. For
     * example, a next lap of duration 10 at intensity 4 plays the sprint sound.
     */
    override fun onLapCompleted(lap: ActivityLap, nextLapGoal: ActivityGoalLap?) {
        runDataHandler.saveActivityLap(lap)
        vibratorService.sendLapCompletedNotification()

        if (nextLapGoal != null) {
            if (activityGoal.trainingPlanIntensityLevel == TrainingPlanIntensityLevel.BEGINNER) {
                when (nextLapGoal.intensity) {
                    2 -> audioGuideService?.playBeginnerWalkingLapStartSound()
                    3 -> audioGuideService?.playBeginnerRunTempoLapStartSound()
                }
            } else {
                val nextLapIntensity = nextLapGoal.intensity
                when {
                    nextLapGoal.duration == 10 -> audioGuideService?.playSprintStartSound()
                    nextLapIntensity == 3 -> audioGuideService?.playTempoStartSound()
                    nextLapIntensity == 4 -> audioGuideService?.playThresholdStartSound()
                    nextLapIntensity == 5 -> audioGuideService?.playAnaerobicStartSound()
                }
            }
        }
    }

    /**
     * The half-lap sound is skipped for beginner intensity-2 laps and for laps of duration 10.
     */
    override fun onHalfLapCompleted(lap: ActivityLap) {
        if (activityGoal.isTrainingPlanGoal &&
            !(activityGoal.trainingPlanIntensityLevel == TrainingPlanIntensityLevel.BEGINNER && lap.intensity == 2) &&
            lap.duration != 10) {
            audioGuideService?.playHalfLapReachedSound()
        }
    }

    /**
     * The parameter shadows the activityGoal field. The skip runs asynchronously and normally
     * moves training to recovery.
     */
    override fun onGoalCompleted(activityGoal: ActivityGoal) {
        vibratorService.sendGoalReachedNotification()
        launch { skip() }
        if (activityGoal.isTrainingPlanGoal && activityGoal.details?.type == ActivityGoalDetails.Type.EVENT) {
            audioGuideService?.playEventCompletedSound()
        }
    }

    override fun onHalfGoalCompleted(activityGoal: ActivityGoal) {
        if (activityGoal.isTrainingPlanGoal) {
            vibratorService.sendHalfGoalReachedNotification()
        }
    }

    /**
     * Only acts under the metric system; onMileCompleted is the imperial counterpart, and the two
     * share pacePartTimes. For example, the third completed kilometre is stored under key "3", and
     * the whole map is saved again each time. The pace sound needs an average pace for the lap.
     */
    override fun onKilometerCompleted(lap: ActivityLap) {
        val time = lap.duration ?: return
        if (settings.userSettings.systemOfMeasurement == UserSettings.SystemOfMeasurement.METRIC) {
            pacePartTimes[(pacePartTimes.size + 1).toString()] = time
            runDataHandler.saveActivityPace(pacePartTimes)
            vibratorService.sendDistanceUnitCompletedNotification()
            val pace = lap.avgPace ?: return
            audioGuideService?.playPaceSound(pace, settings.userSettings.systemOfMeasurement ?: return)
        }
    }

    /**
     * Imperial counterpart of onKilometerCompleted, with the same split numbering in the shared
     * map.
     */
    override fun onMileCompleted(lap: ActivityLap) {
        val time = lap.duration ?: return
        if (settings.userSettings.systemOfMeasurement == UserSettings.SystemOfMeasurement.IMPERIAL) {
            pacePartTimes[(pacePartTimes.size + 1).toString()] = time
            runDataHandler.saveActivityPace(pacePartTimes)
            vibratorService.sendDistanceUnitCompletedNotification()
            val pace = lap.avgPace ?: return
            audioGuideService?.playPaceSound(pace, settings.userSettings.systemOfMeasurement ?: return)
        }
    }

    override fun onUnstableBluetoothCommunication() {
        notifyListeners { it.onUnstableBluetoothCommunication() }
    }

    /**
     * Maps a lap to its localized label. Walking endurance laps for beginners are labelled
     * walking, and threshold laps inside continuous goals are labelled endurance sprints. Any lap
     * type not listed gets the "other" label.
     */
    private fun getName(
        lap: ActivityGoalLap,
        context: Context,
        goalDetailsType: Type,
        trainingPlanIntensityLevel: TrainingPlanIntensityLevel
    ): String {
        return when (lap.type) {
            LapType.RECOVERY -> {
                context.getString(R.string.exercise_training_plan_lap_type_recovery)
            }

            LapType.ENDURANCE ->
                when (trainingPlanIntensityLevel) {
                    TrainingPlanIntensityLevel.BEGINNER -> {
                        if (lap.movementType == MovementType.WALK) {
                            context.getString(R.string.exercise_training_plan_lap_type_walking)
                        } else {
                            context.getString(R.string.exercise_training_plan_lap_type_endurance)
                        }
                    }

                    else -> context.getString(R.string.exercise_training_plan_lap_type_endurance)
                }

            LapType.TEMPO -> context.getString(R.string.exercise_training_plan_lap_type_tempo)

            LapType.THRESHOLD -> if (goalDetailsType == Type.CONTINUOUS) {
                context.getString(R.string.exercise_training_plan_lap_type_endurance_sprints)
            } else {
                context.getString(R.string.exercise_training_plan_lap_type_threshold)
            }

            LapType.ANAEROBIC -> context.getString(R.string.exercise_training_plan_lap_type_anaerobic)

            else -> context.getString(R.string.exercise_training_plan_lap_type_other)
        }
    }
}
