/*
 * Drives a workout screen through its phases (relax, warm-up, training, recovery, cooldown) by
 * turning tracking-service callbacks and user actions into phase presentation models and pushing
 * them to the attached screen. Sensor updates pick a phase model from the measurement status,
 * tracking updates fill in the current training model, and onSkip moves to the next phase by hand.
 * All three paths end in showPhasePresentationModel, which keeps currentPhasePresentationModel
 * from moving to a phase with a lower orderIndex and posts the drawing to the UI thread. A user
 * pause blocks both kinds of update, and a saved or deleted activity puts everything back to the
 * relax start state.
 */
package com.dralania.dralania.ui.run

import android.content.Context
import android.net.Uri

import com.dralania.core.bluetooth.exception.BluetoothCommunicationError
import com.dralania.core.bluetooth.model.measurestatus.MeasurementStatus
import com.dralania.core.bluetooth.model.measurestatus.StatusCooldown
import com.dralania.core.bluetooth.model.measurestatus.StatusPaused
import com.dralania.core.bluetooth.model.measurestatus.StatusRecovery
import com.dralania.core.bluetooth.model.measurestatus.StatusRelax
import com.dralania.core.bluetooth.model.measurestatus.StatusTraining
import com.dralania.core.bluetooth.model.measurestatus.StatusWarmUp
import com.dralania.core.bluetooth.model.parameter.RealTimeParameters
import com.dralania.core.model.ActivityGoalLap
import com.dralania.core.model.HeartRateInterval
import com.dralania.core.model.MusicPlayerType
import com.dralania.core.model.Weather
import com.dralania.core.model.commonpresentationmodel.CommonPhasePresentationModel
import com.dralania.core.model.commonpresentationmodel.PhasePresentationModel
import com.dralania.core.model.commonpresentationmodel.TrainingPhasePresentationModel
import com.dralania.core.model.commonpresentationmodel.WeatherPresentationModel
import com.dralania.core.service.TrackingServiceListener
import com.dralania.core.settings.Settings
import com.dralania.core.util.MusicControlUtil
import com.dralania.core.util.UnitFormatter
import com.dralania.core.util.UnitManager
import com.dralania.dralania.R
import com.dralania.dralania.ui.common.presentation.TaskPresenter
import com.dralania.dralania.worker.task.activity.WriteActivityPhotoToFileTask

import javax.inject.Inject
import javax.inject.Singleton

import kotlin.math.round

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * As a singleton, one instance keeps its phase, pause and alert state while screens attach and
 * detach, which is why navigation requests that arrive with no screen attached are stored in
 * flags.
 */
@Singleton
class RunPresenter @Inject constructor(
    private val context: Context,
    private val settings: Settings
) : TaskPresenter<RunScreen>(),
    TrackingServiceListener {

    /**
     * Set only by onResume while a training model is current; until then training models show 0
     * for elapsed time and heart rate, and isStarted is false.
     */
    var isTrainingStarted = false
    /**
     * Set by onActivityDeleted when no screen is attached; resetScreen does not clear it.
     */
    var shouldNavigateToMain = false
    /**
     * Set by onActivitySaved when no screen is attached; resetScreen does not clear it.
     */
    var shouldNavigateToRunDetails = false

    /**
     * While true, onSensorUpdate and onTrackingUpdate return at once. onResume, onSkip and
     * resetScreen clear it.
     */
    var isPausedByUser: Boolean = false
        private set
    /**
     * The last model accepted for display; its type's orderIndex is the lowest phase that later
     * updates may show.
     */
    var currentPhasePresentationModel: PhasePresentationModel? = null

    /**
     * Gate for the reposition dialog; onOkReposition closes it for one second.
     */
    private var shouldShowRepositionAlert: Boolean = false
    /**
     * Once the dialog has been shown, it is shown again on every paused update with the latest
     * electrode statuses until they report OK.
     */
    private var isShowingRepositionAlert: Boolean = false

    /**
     * Sets the same start state that resetScreen later restores, so the first run and each later
     * run begin alike.
     */
    init {
        // starting with Relax
        this.currentPhasePresentationModel = CommonPhasePresentationModel(
            type = PhasePresentationModel.Type.RELAX,
            remainingTime = UnitFormatter.formatTime(60),
            heartRate = 0,
            heartRateUnit = context.getString(R.string.units_bpm),
            risk = RealTimeParameters.Risk.LOW,
            weatherPresentationModel = null
        )

        shouldShowRepositionAlert = true
    }

    fun onPause() {
        isPausedByUser = true
        screen?.showPauseLayout()
    }

    /**
     * Resuming also counts as starting training the first time it happens while the training phase
     * is current, which unfreezes time and heart rate in createAndShowPresentationModel.
     */
    fun onResume() {
        isPausedByUser = false
        screen?.hidePauseLayout()
        (currentPhasePresentationModel as? TrainingPhasePresentationModel)?.let {
            if (!isTrainingStarted) {
                isTrainingStarted = true
            }
        }
    }

    /**
     * Clears both flags so the dialog stops being refreshed. After 1000 ms the gate reopens, and
     * if the electrodes are still not OK, the next paused sensor update shows the dialog again.
     */
    fun onOkReposition() {
        shouldShowRepositionAlert = false
        isShowingRepositionAlert = false

        // wait for one second before checking it again
        launch {
            delay(1000)
            shouldShowRepositionAlert = true
        }
    }

    /**
     * Advances one phase: relax to warm-up, warm-up to training, training to recovery, recovery to
     * cooldown. Any other current type, such as cooldown, or a null model yields null and nothing
     * changes. The pause is lifted first, so later updates are processed again.
     */
    fun onSkip() {
        isPausedByUser = false
        screen?.hidePauseLayout()

        val presentationModel: PhasePresentationModel? =
            if (currentPhasePresentationModel is TrainingPhasePresentationModel) {
                val phaseModel = currentPhasePresentationModel as TrainingPhasePresentationModel
                // Leaving training keeps the last heart rate, risk and weather, and starts the
                // recovery countdown at 60 seconds.
                CommonPhasePresentationModel(
                    type = PhasePresentationModel.Type.RECOVERY,
                    remainingTime = UnitFormatter.formatTime(60),
                    heartRate = phaseModel.heartRate,
                    heartRateUnit = context.getString(R.string.units_bpm),
                    risk = phaseModel.risk,
                    weatherPresentationModel = phaseModel.weatherPresentationModel
                )
            } else if (currentPhasePresentationModel is CommonPhasePresentationModel) {
                val phaseModel = currentPhasePresentationModel as CommonPhasePresentationModel
                when (phaseModel.type) {
                    PhasePresentationModel.Type.RELAX -> {
                        CommonPhasePresentationModel(
                            type = PhasePresentationModel.Type.WARM_UP,
                            remainingTime = UnitFormatter.formatTime(300),
                            heartRate = phaseModel.heartRate,
                            heartRateUnit = context.getString(R.string.units_bpm),
                            risk = phaseModel.risk,
                            weatherPresentationModel = phaseModel.weatherPresentationModel
                        )
                    }
                    // A fresh training model with zero distance, placeholder pace and finish, and
                    // isStarted false; onTrackingUpdate fills it later.
                    PhasePresentationModel.Type.WARM_UP -> {
                        TrainingPhasePresentationModel(
                            distanceValue = UnitFormatter.formatDistance2Rationale(0.0),
                            distanceUnit = UnitManager.distanceUnitString(),
                            progressedTime = UnitFormatter.formatTime(0),
                            currentPaceValue = "-:--",
                            currentPaceUnit = UnitManager.paceUnit1LineString(),
                            heartRate = 0,
                            heartRateUnit = context.getString(R.string.units_bpm),
                            workloadLowerBound = "",
                            workloadUpperBound = "",
                            workload = 0f,
                            risk = phaseModel.risk,
                            isStarted = false,
                            estimatedFinish = "-:--",
                            batteryLevel = null,
                            remainingTime = null,
                            remainingDistance = null,
                            lapName = null,
                            weatherPresentationModel = phaseModel.weatherPresentationModel
                        )
                    }
                    PhasePresentationModel.Type.RECOVERY -> {
                        // Unlike the other skips, the cooldown model resets heart rate to 0.
                        CommonPhasePresentationModel(
                            type = PhasePresentationModel.Type.COOLDOWN,
                            remainingTime = UnitFormatter.formatTime(60),
                            heartRate = 0,
                            heartRateUnit = context.getString(R.string.units_bpm),
                            risk = phaseModel.risk,
                            weatherPresentationModel = phaseModel.weatherPresentationModel
                        )
                    }
                    else -> {
                        null
                    }
                }
            } else {
                null
            }

        presentationModel?.let {
            showPhasePresentationModel(it)
        }
    }

    fun onStop() {
        screen?.hidePauseLayout()
    }

    /**
     * For Spotify or Google, a false return from the launch call falls back to the default player.
     * Other player types do nothing.
     */
    fun onClickMusicButton() {
        when (settings.localUserSettings.musicPlayerType) {
            MusicPlayerType.DEFAULT -> MusicControlUtil.launchDefaultMusicPlayer(context)
            MusicPlayerType.SPOTIFY -> {
                if (!MusicControlUtil.launchSpotify(context)) {
                    MusicControlUtil.launchDefaultMusicPlayer(context)
                }
            }
            MusicPlayerType.GOOGLE -> {
                if (!MusicControlUtil.launchGooglePlayMusic(context)) {
                    MusicControlUtil.launchDefaultMusicPlayer(context)
                }
            }
            else -> {
                // do nothing
            }
        }
    }

    fun onHideEmergencyStop() {
        runOnUIThread { screen?.hideEmergencyStop() }
    }

    fun onHideHealthStatusAbnormal() {
        runOnUIThread { screen?.hideHealthStatusAbnormal() }
    }

    /**
     * For a paused status, the screen is drawn from the status before the pause, so the phase view
     * stays on the phase that was interrupted.
     */
    override fun onSensorUpdate(
        realTimeParameters: RealTimeParameters,
        measurementStatus: MeasurementStatus,
        measurementStatusBeforePause: MeasurementStatus,
        weather: Weather?
    ) {
        if (isPausedByUser) {
            return
        }
        if (measurementStatus is StatusPaused) {
            createAndShowPresentationModel(
                realTimeParameters,
                measurementStatusBeforePause,
                weather
            )

            // A pause from the master counts as a user pause only when no model is current. From
            // then on, updates are dropped until onResume or onSkip.
            if (measurementStatus.isPausedByMaster &&
                currentPhasePresentationModel == null
            ) {
                isPausedByUser = true
            }

            if (shouldShowRepositionAlert) {
                // If the dialog is already up and the electrodes are now OK, this shows it once
                // more with the OK statuses, and the check below hides it again. Both steps are
                // posted to the UI thread in that order.
                if (isShowingRepositionAlert || !measurementStatus.electrodeStatuses.isOk()) {
                    isShowingRepositionAlert = true
                    runOnUIThread {
                        screen?.showRepositionDialog(measurementStatus.electrodeStatuses)
                    }
                }
            }

            // Hiding does not depend on the gate, so good electrodes close the dialog even during
            // the one-second wait after OK.
            if (measurementStatus.electrodeStatuses.isOk()) {
                isShowingRepositionAlert = false
                runOnUIThread {
                    screen?.hideRepositionDialog()
                }
            }
        } else {
            createAndShowPresentationModel(
                realTimeParameters,
                measurementStatus,
                weather
            )
        }
    }

    /**
     * Acts only while a training model is current. That model is changed in place and then shown
     * again; during other phases the data is ignored.
     */
    override fun onTrackingUpdate(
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
        if (isPausedByUser) {
            return
        }

        val phasePresentationModel = (currentPhasePresentationModel as? TrainingPhasePresentationModel)?.apply {
            // The distance is rounded to whole meters before unit conversion, e.g. 1234.6 m
            // becomes 1235 m and is then converted and formatted.
            this.distanceValue = UnitFormatter.formatDistance2Rationale(
                UnitManager.convertMetersToDistanceUnit(round(distance).toInt())
            )
            currentPaceValue = UnitFormatter.formatPace(pace)
            // A null lower bound leaves workloadLowerBound null rather than an empty string.
            workloadLowerBound = heartRateInterval.from?.toString()
            workloadUpperBound = heartRateInterval.to.toString()
            this.workload = workload
            this.batteryLevel = batteryLevel
            // When estimatedFinish, remainingTime or remainingDistance is null, the earlier value
            // stays. lapName and batteryLevel are always overwritten, even with null.
            estimatedFinish?.let {
                this.estimatedFinish = UnitFormatter.formatTime(it)
            }
            remainingTime?.let {
                this.remainingTime = UnitFormatter.formatTime(it)
            }
            remainingDistance?.let {
                this.remainingDistance = UnitFormatter.formatDistance2Rationale(it)
            }
            this.lapName = lapName
        }

        phasePresentationModel?.let {
            showPhasePresentationModel(it)
        }
    }

    override fun onSavingActivity() {
        runOnUIThread {
            screen?.showLoading(context.getString(R.string.benchmark_save_from_top_message))
        }
    }

    /**
     * Navigation is posted to the UI thread, but resetScreen runs straight away on the calling
     * thread, so the state may be reset before the navigation block runs.
     */
    override fun onActivitySaved(activityId: String) {
        runOnUIThread {
            if (screen != null) {
                screen?.navigateToActivityDetails(activityId)
            } else {
                shouldNavigateToRunDetails = true
            }
        }
        resetScreen()
    }

    /**
     * Same pattern as onActivitySaved, but it goes to the main screen.
     */
    override fun onActivityDeleted() {
        runOnUIThread {
            if (screen != null) {
                screen?.navigateToMain()
            } else {
                shouldNavigateToMain = true
            }
        }
        resetScreen()
    }

    override fun onUnstableBluetoothCommunication() {
        runOnUIThread {
            screen?.showBluetoothCommunicationUnstableDialog()
        }
    }

    override fun onError(error: BluetoothCommunicationError) {
        super.onError(error)
    }

    override fun onDisconnected() {
        runOnUIThread {
            screen?.showReconnecting()
        }
    }

    override fun onConnected() {
        runOnUIThread {
            screen?.hideReconnecting()
        }
    }

    override fun onConnectionFailed() {
        runOnUIThread {
            screen?.showReconnectFailed()
        }
    }

    override fun onReadyToStartTrainingPhase(
        heartRateInterval: HeartRateInterval,
        heartRate: Int?,
        distance: Double?,
        goalLapType: ActivityGoalLap.Type?,
        workload: Float?
    ) {
        super.onReadyToStartTrainingPhase(
            heartRateInterval,
            heartRate,
            distance,
            goalLapType,
            workload
        )
    }

    /**
     * Assigns the relax model directly instead of through showPhasePresentationModel, so the
     * ordering check does not stop a new run from starting again at relax after a later phase.
     */
    private fun resetScreen() {
        // starting with Relax
        this.currentPhasePresentationModel = CommonPhasePresentationModel(
            type = PhasePresentationModel.Type.RELAX,
            remainingTime = UnitFormatter.formatTime(60),
            heartRate = 0,
            heartRateUnit = context.getString(R.string.units_bpm),
            risk = RealTimeParameters.Risk.LOW,
            weatherPresentationModel = null
        )

        shouldShowRepositionAlert = true
        isShowingRepositionAlert = false
        isPausedByUser = false
        isTrainingStarted = false
    }

    /**
     * Maps each of the five phase statuses to a model. Any other status builds nothing, and the
     * screen stays as it is.
     */
    private fun createAndShowPresentationModel(
        realTimeParameters: RealTimeParameters,
        measurementStatus: MeasurementStatus,
        weather: Weather?
    ) {
        var presentationModel: PhasePresentationModel? = null

        val temp = weather?.weatherData?.temp
        // The weather model is built once and shared by whichever phase is chosen. A missing icon
        // code becomes "na", a missing temperature becomes "--", and no weather data gives a null
        // model.
        val weatherPresentationModel = weather?.weatherData?.let {
            WeatherPresentationModel(
                weatherIconCode = (it.iconCode?.toString() ?: "na"),
                temperatureValue = if (temp != null) UnitManager.getMetricTemperatureInCurrentUnit(temp).toString() else "--",
                temperatureUnit = UnitManager.temperatureUnitString()
            )
        }

        if (measurementStatus is StatusRelax) {
            // Remaining time counts down from 60 s, e.g. progressedTime 15 gives 45, which is then
            // formatted.
            val remainingTime = 60 - measurementStatus.progressedTime
            presentationModel = CommonPhasePresentationModel(
                type = PhasePresentationModel.Type.RELAX,
                remainingTime = UnitFormatter.formatTime(remainingTime.toInt()),
                heartRate = realTimeParameters.heartRate,
                heartRateUnit = context.getString(R.string.units_bpm),
                risk = realTimeParameters.risk,
                weatherPresentationModel = weatherPresentationModel
            )
        } else if (measurementStatus is StatusWarmUp) {
            // Warm-up counts down from 300 s, e.g. progressedTime 120 gives 180.
            val remainingTime = 300 - measurementStatus.progressedTime
            presentationModel = CommonPhasePresentationModel(
                type = PhasePresentationModel.Type.WARM_UP,
                remainingTime = UnitFormatter.formatTime(remainingTime.toInt()),
                heartRate = realTimeParameters.heartRate,
                heartRateUnit = context.getString(R.string.units_bpm),
                risk = realTimeParameters.risk,
                weatherPresentationModel = weatherPresentationModel
            )
        } else if (measurementStatus is StatusTraining) {
            // Before the user resumes into training, both values are held at 0, so the screen
            // shows no elapsed time or pulse yet.
            val time = if (isTrainingStarted) measurementStatus.progressedTime.toInt() else 0
            val heartRate = if (isTrainingStarted) realTimeParameters.heartRate else 0

            // Copying the current training model keeps the distance, pace, workload and lap fields
            // set by onTrackingUpdate, and its weather as well. A new model, using this update's
            // weather, is built only when the current model is not a training one.
            presentationModel =
                (currentPhasePresentationModel as? TrainingPhasePresentationModel)?.copy(
                    progressedTime = UnitFormatter.formatTime(time),
                    heartRate = heartRate,
                    risk = realTimeParameters.risk,
                    isStarted = isTrainingStarted
                ) ?: TrainingPhasePresentationModel(
                    distanceValue = "0.0",
                    distanceUnit = UnitManager.distanceUnitString(),
                    progressedTime = UnitFormatter.formatTime(time),
                    currentPaceValue = "-:--",
                    currentPaceUnit = UnitManager.paceUnit1LineString(),
                    heartRate = heartRate,
                    heartRateUnit = context.getString(R.string.units_bpm),
                    workloadLowerBound = "",
                    workloadUpperBound = "",
                    workload = 0f,
                    risk = realTimeParameters.risk,
                    isStarted = isTrainingStarted,
                    estimatedFinish = "-:--",
                    batteryLevel = null,
                    remainingTime = null,
                    remainingDistance = null,
                    lapName = null,
                    weatherPresentationModel = weatherPresentationModel
                )
        } else if (measurementStatus is StatusRecovery) {
            val remainingTime = 60 - measurementStatus.progressedTime
            presentationModel = CommonPhasePresentationModel(
                type = PhasePresentationModel.Type.RECOVERY,
                remainingTime = UnitFormatter.formatTime(remainingTime.toInt()),
                heartRate = realTimeParameters.heartRate,
                heartRateUnit = context.getString(R.string.units_bpm),
                risk = realTimeParameters.risk,
                weatherPresentationModel = weatherPresentationModel
            )
        } else if (measurementStatus is StatusCooldown) {
            // Cooldown here counts down from 300 s, while onSkip starts its cooldown display at 60
            // s.
            val remainingTime = 300 - measurementStatus.progressedTime
            presentationModel = CommonPhasePresentationModel(
                type = PhasePresentationModel.Type.COOLDOWN,
                remainingTime = UnitFormatter.formatTime(remainingTime.toInt()),
                heartRate = realTimeParameters.heartRate,
                heartRateUnit = context.getString(R.string.units_bpm),
                risk = realTimeParameters.risk,
                weatherPresentationModel = weatherPresentationModel
            )
        }

        if (presentationModel != null) {
            showPhasePresentationModel(
                presentationModel
            )
        }
    }

    /**
     * Int.MIN_VALUE stands in for a missing current model, so any phase is accepted. Equal
     * orderIndex values pass, which lets each update refresh the same phase. The current model is
     * replaced right away, while the screen call is posted to the UI thread.
     */
    private fun showPhasePresentationModel(presentationModel: PhasePresentationModel) {
        // never step back to an earlier phase
        if ((currentPhasePresentationModel?.type?.orderIndex ?: Int.MIN_VALUE) <= presentationModel.type.orderIndex) {
            currentPhasePresentationModel = presentationModel

            runOnUIThread {
                // Only the two known model classes are drawn; any other PhasePresentationModel is
                // stored but not shown.
                if (presentationModel is CommonPhasePresentationModel) {
                    screen?.showCommonPhase(presentationModel)
                } else if (presentationModel is TrainingPhasePresentationModel) {
                    screen?.showTrainingPhase(presentationModel)
                }
            }
        }
    }

    fun writePhotoToFile(photoUri: Uri, currentActivityId: String) {
        // The finished task is handled in onTaskResult below.
        executeTask(WriteActivityPhotoToFileTask(photoUri, currentActivityId))
    }

    fun onTaskResult(task: WriteActivityPhotoToFileTask) {
        // The gallery is told about the image only when the task succeeded; on failure nothing
        // happens here.
        if (!task.hasError()) {
            screen?.notifyGalleryAboutCreatedImage()
        }
    }
}
