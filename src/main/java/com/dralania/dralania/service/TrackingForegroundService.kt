/*
 * Runs a workout tracking session as an Android foreground service. It relays TrackingService
 * callbacks to RunPresenter and, when wear is enabled in the local user settings, mirrors control
 * commands and phase models to a wearable. Commands arrive from bound in-process clients through
 * TrackingBinder.getService() or from the wearable through onReceived, and each one launches a
 * trackingService call on the main dispatcher under the current job. A start with startAction must
 * come first, because that is where tracking begins and isWearEnabled is set. The session ends in
 * onActivitySaved or onActivityDeleted, which stop the service, clear the static isRunning flag
 * and cancel the job.
 */
package com.dralania.dralania.service

import android.app.Notification
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import android.support.v4.app.NotificationCompat
import android.support.v4.content.ContextCompat

import com.dralania.core.bluetooth.exception.BluetoothCommunicationError
import com.dralania.core.bluetooth.model.measurestatus.MeasurementStatus
import com.dralania.core.bluetooth.model.parameter.RealTimeParameters
import com.dralania.core.database.dao.DralaniaActivityDao
import com.dralania.core.model.ActivityGoalLap
import com.dralania.core.model.HeartRateInterval
import com.dralania.core.model.Weather
import com.dralania.core.model.commonpresentationmodel.CommonPhasePresentationModel
import com.dralania.core.model.commonpresentationmodel.TrainingPhasePresentationModel
import com.dralania.core.service.TrackingService
import com.dralania.core.service.TrackingServiceListener
import com.dralania.core.settings.Settings
import com.dralania.dralania.DralaniaApplication
import com.dralania.dralania.R
import com.dralania.dralania.ui.run.RunActivity
import com.dralania.dralania.ui.run.RunPresenter
import com.dralania.dralania.util.NotificationUtil
import com.dralania.wearcommunication.WearCommunicationInteractor
import com.dralania.wearcommunication.WearCommunicationListener
import com.dralania.wearcommunication.message.WearDisplayOnlyControlMessage

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class TrackingForegroundService : Service(), TrackingServiceListener, WearCommunicationListener, CoroutineScope {

    companion object {
        /**
         * Lives in the companion, so it is shared by every instance and read through isRunning();
         * it is set by the first accepted start and cleared only in onActivitySaved and
         * onActivityDeleted.
         */
        private var isRunning = false
        @JvmStatic fun isRunning() = isRunning
        /**
         * The only action onStartCommand accepts.
         */
        const val startAction = "com.dralania.core.service.trackingservice.action.start"
    }

    @Inject
    lateinit var trackingService: TrackingService
    @Inject
    lateinit var runPresenter: RunPresenter
    @Inject
    lateinit var dralaniaActivityDao: DralaniaActivityDao
    @Inject
    lateinit var wearCommunicationInteractor: WearCommunicationInteractor
    @Inject
    lateinit var settings: Settings

    /**
     * Replaced with a fresh Job on each accepted start because a cancelled Job cannot run new
     * children; coroutineContext is a getter, so later launches attach to the replacement.
     */
    private var job = Job()
    private val binder = TrackingBinder()

    /**
     * Stays false until the start coroutine reads settings, and every send to the wearable checks
     * it, so commands issued before that point are not mirrored.
     */
    private var isWearEnabled = false
    private var isReconnecting = false
    /**
     * Records the last pause or resume from either side, so a repeated PAUSE or RESUME from the
     * wearable is ignored.
     */
    private var isPaused = false

    /**
     * Launched blocks run on the main thread, within whichever job is current when launch is
     * called.
     */
    override val coroutineContext
        get() = job + Dispatchers.Main

    /**
     * Injection and listener registration happen at construction, so this instance receives
     * tracking callbacks from the moment it exists until it is destroyed.
     */
    init {
        DralaniaApplication.injector.inject(this)
        trackingService.registerListener(this)
    }

    /**
     * Each branch calls the control method with isFromWear = true so the command is not sent back
     * to the wearable, then updates the presenter; only PAUSE and RESUME check the current state
     * first.
     */
    override fun onReceived(wearDisplayOnlyControlMessage: WearDisplayOnlyControlMessage) {
        when (wearDisplayOnlyControlMessage) {
            WearDisplayOnlyControlMessage.PAUSE -> {
                if (!isPaused) {
                    pause(isFromWear = true)
                    runPresenter.onPause()
                }
            }
            WearDisplayOnlyControlMessage.RESUME -> {
                if (isPaused) {
                    resume(isFromWear = true)
                    runPresenter.onResume()
                }
            }
            WearDisplayOnlyControlMessage.STOP -> {
                stop(isFromWear = true)
                runPresenter.onStop()
            }
            // An emergency-stop choice on the wearable closes the phone's dialog and jumps the
            // workout to cooldown.
            WearDisplayOnlyControlMessage.EMERGENCY_STOP_TRAINING_STOP -> {
                runPresenter.onHideEmergencyStop()
                skipToCooldown(isFromWear = true)
            }
            WearDisplayOnlyControlMessage.EMERGENCY_STOP_CONTINUE -> {
                runPresenter.onHideEmergencyStop()
            }
            WearDisplayOnlyControlMessage.SKIP -> {
                skip(isFromWear = true)
                runPresenter.onSkip()
            }
            WearDisplayOnlyControlMessage.HEALTH_STATUS_ABNORMAL_CONTINUE -> {
                runPresenter.onHideHealthStatusAbnormal()
            }
        }

    }

    /**
     * A null intent, which the system delivers when it restarts a sticky service, falls through to
     * START_STICKY without starting tracking.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        intent?.let {
            // Any action other than startAction throws a RuntimeException.
            when (intent.action) {
                startAction -> {
                    // A repeated start while a session is running does nothing.
                    if (isRunning) return START_STICKY
                    isRunning = true
                    job = Job()
                    launch {
                        // Missing local settings count as wear disabled.
                        isWearEnabled = settings.getLocalUserSettings()?.isWearEnabled ?: false
                        trackingService.start()

                        // The foreground notification is posted only after trackingService.start()
                        // returns inside the coroutine.
                        startForeground(NotificationUtil.TRACKING_NOTIFICATION_ID, createNotification())

                        if (isWearEnabled) {
                            wearCommunicationInteractor.startListeningForMessages()
                            // onReceived is reached only through this listener, so wear control
                            // works only when wear is enabled.
                            wearCommunicationInteractor.listener = this@TrackingForegroundService
                        }
                    }
                    return START_STICKY
                }
                else -> throw RuntimeException("Invalid action")
            }
        }
        return START_STICKY
    }

    /**
     * Like pause, resume, skip and skipToCooldown, this sends the matching message to the wearable
     * when the call comes from the phone and wear is enabled. It then launches the trackingService
     * call, so it returns before tracking has acted.
     */
    fun stop(isFromWear: Boolean = false) {
        if (!isFromWear) {
            if (isWearEnabled) {
                wearCommunicationInteractor.sendWearDisplayOnlyControlMessage(WearDisplayOnlyControlMessage.STOP)
            }
        }
        launch {
            trackingService.stop()
        }
    }

    fun pause(isFromWear: Boolean = false) {
        // Set before the coroutine runs, so a wear PAUSE arriving right after is already treated
        // as a duplicate.
        this.isPaused = true
        if (!isFromWear) {
            if (isWearEnabled) {
                wearCommunicationInteractor.sendWearDisplayOnlyControlMessage(WearDisplayOnlyControlMessage.PAUSE)
            }
        }
        launch {
            trackingService.pause()
        }
    }

    fun resume(isFromWear: Boolean = false) {
        this.isPaused = false
        if (!isFromWear) {
            if (isWearEnabled) {
                wearCommunicationInteractor.sendWearDisplayOnlyControlMessage(WearDisplayOnlyControlMessage.RESUME)
            }
        }
        launch {
            trackingService.resume()
        }
    }

    fun skip(isFromWear: Boolean = false) {
        if (!isFromWear) {
            if (isWearEnabled) {
                wearCommunicationInteractor.sendWearDisplayOnlyControlMessage(WearDisplayOnlyControlMessage.SKIP)
            }
        }
        launch {
            trackingService.skip()
        }
    }

    /**
     * Sends EMERGENCY_STOP_TRAINING_STOP to the wearable, the same message that onReceived maps
     * back to skipToCooldown.
     */
    fun skipToCooldown(isFromWear: Boolean = false) {
        if (!isFromWear) {
            if (isWearEnabled) {
                wearCommunicationInteractor.sendWearDisplayOnlyControlMessage(WearDisplayOnlyControlMessage.EMERGENCY_STOP_TRAINING_STOP)
            }
        }
        launch {
            trackingService.skipToCooldown()
        }
    }

    /**
     * Only informs the wearable; tracking itself is not called.
     */
    fun emergencyStopContinue() {
        if (isWearEnabled) {
            wearCommunicationInteractor.sendWearDisplayOnlyControlMessage(WearDisplayOnlyControlMessage.EMERGENCY_STOP_CONTINUE)
        }
    }

    fun healthStatusAbnormalContinue() {
        if (isWearEnabled) {
            wearCommunicationInteractor.sendWearDisplayOnlyControlMessage(WearDisplayOnlyControlMessage.HEALTH_STATUS_ABNORMAL_CONTINUE)
        }
    }

    fun reconnect(isFromWear: Boolean = false) {
        // Prevents overlapping connect calls. The flag is cleared when connect returns in the
        // coroutine or when onConnectionFailed arrives.
        if (isReconnecting) return
        isReconnecting = true
        launch {
            trackingService.connect()
            isReconnecting = false
        }
    }

    /**
     * Builds a silent, ongoing notification; tapping it opens RunActivity in a new task after
     * clearing any existing one.
     */
    private fun createNotification(): Notification {
        val notificationBuilder = NotificationCompat.Builder(this, NotificationUtil.FOREGROUND_CHANNEL_ID)
        notificationBuilder.apply {
            setDefaults(0)
            setVibrate(null)
            setSound(null)
            setSmallIcon(R.drawable.ic_tab_home)
            setContentTitle(getString(R.string.notification_workout_in_progress))
            color = ContextCompat.getColor(this@TrackingForegroundService, R.color.colorAccent)
            priority = Notification.PRIORITY_DEFAULT
            setOngoing(true)
            setContentText(getString(R.string.notification_tap_to_open))
        }
        val runActivityIntent = Intent(this, RunActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        val pendingIntent = PendingIntent.getActivity(this, 0, runActivityIntent, 0)
        notificationBuilder.setContentIntent(pendingIntent)
        return notificationBuilder.build()
    }

    /**
     * Every bind gets the same binder, whose getService hands clients a direct reference to this
     * instance.
     */
    override fun onBind(intent: Intent?): IBinder {
        return binder
    }

    override fun onDestroy() {
        trackingService.unregisterListener(this)
        job.cancel()
        super.onDestroy()
    }

    inner class TrackingBinder : Binder() {
        fun getService(): TrackingForegroundService {
            return this@TrackingForegroundService
        }
    }

    override fun onTrackingUpdate(distance: Double, pace: Int, heartRateInterval: HeartRateInterval, workload: Float, estimatedFinish: Int?, remainingTime: Int?, remainingDistance: Double?, lapName: String?, batteryLevel: Float?) {
        runPresenter.onTrackingUpdate(distance, pace, heartRateInterval, workload, estimatedFinish, remainingTime, remainingDistance, lapName, batteryLevel)
    }

    /**
     * The presenter gets the update first, and only then is its current phase model read and sent
     * to the wearable. A training model is tested before a common one, and any other value sends
     * nothing.
     */
    override fun onSensorUpdate(realTimeParameters: RealTimeParameters, measurementStatus: MeasurementStatus, measurementStatusBeforePause: MeasurementStatus, weather: Weather?) {
        runPresenter.onSensorUpdate(realTimeParameters, measurementStatus, measurementStatusBeforePause, weather)
        if (isWearEnabled) {
            val currentPhasePresentationModel = runPresenter.currentPhasePresentationModel
            when (currentPhasePresentationModel) {
                is TrainingPhasePresentationModel -> {
                    wearCommunicationInteractor.sendTrainingPhasePresentationModel(currentPhasePresentationModel)
                }
                is CommonPhasePresentationModel -> {
                    wearCommunicationInteractor.sendCommmonPhasePresentationModel(currentPhasePresentationModel)
                }
                else -> {}
            }
        }
    }

    /**
     * Ends a saved session by unregistering both this service and the presenter. It then removes
     * the notification and asks the system to stop the service, so onDestroy runs later.
     */
    override fun onActivitySaved(activityId: String) {
        runPresenter.onActivitySaved(activityId)
        trackingService.unregisterListener(this)
        trackingService.unregisterListener(runPresenter)
        stopForeground(true)
        stopSelf()
        if (isWearEnabled) {
            // Outside the service's job, which is cancelled below before this coroutine runs.
            GlobalScope.launch(Dispatchers.Main) {
                // If the activity is not found, nothing is sent, but listening for wear messages
                // still stops.
                val activity = dralaniaActivityDao.findById(activityId)
                // we wait for confirmation
                activity?.let {
                    wearCommunicationInteractor.sendDralaniaActivity(it).await()
                }
                // then stop listening
                wearCommunicationInteractor.stopListeningForMessages()
            }
        }
        // Clearing the flag lets the next startAction begin a new session.
        isRunning = false
        job.cancel()
    }

    /**
     * Same teardown as after a save, but there is no activity to send, so wear listening stops at
     * once and only this service is unregistered.
     */
    override fun onActivityDeleted() {
        runPresenter.onActivityDeleted()
        trackingService.unregisterListener(this)
        stopForeground(true)
        stopSelf()
        if (isWearEnabled) {
            wearCommunicationInteractor.stopListeningForMessages()
        }
        isRunning = false
        job.cancel()
    }

    override fun onSavingActivity() {
        runPresenter.onSavingActivity()
    }

    override fun onReadyToStartTrainingPhase(heartRateInterval: HeartRateInterval, remainingTime: Int?, remainingDistance: Double?, lapType: ActivityGoalLap.Type?, batteryLevel: Float?) {
        runPresenter.onReadyToStartTrainingPhase(heartRateInterval, remainingTime, remainingDistance, lapType, batteryLevel)
    }

    /**
     * These remaining callbacks only forward to the presenter and send nothing to the wearable.
     */
    override fun onError(error: BluetoothCommunicationError) {
        runPresenter.onError(error)
    }

    override fun onUnstableBluetoothCommunication() {
        runPresenter.onUnstableBluetoothCommunication()
    }

    override fun onDisconnected() {
        runPresenter.onDisconnected()
    }

    override fun onConnected() {
        runPresenter.onConnected()
    }

    override fun onConnectionFailed() {
        runPresenter.onConnectionFailed()
        // Lets a later reconnect call try again after a failed attempt.
        isReconnecting = false
    }

}
