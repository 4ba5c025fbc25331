/*
 * Runs the live exercise screen. It draws each phase update pushed by RunPresenter, sends button
 * taps to both the presenter and the bound TrackingForegroundService, and overlays the pause,
 * reconnect, emergency-stop, reposition and warning dialogs. onStart attaches the screen, binds
 * the service and starts a coroutine that pulses a heart icon at the current heart rate; onStop
 * undoes these steps. A counter shared by all instances keeps the presenter attached while any
 * instance is started. Common phases and the training phase use different sets of views, and
 * updates recolour the controls from the phase type, the risk level or the workload.
 */
package com.dralania.dralania.ui.run

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.bluetooth.BluetoothAdapter
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.provider.MediaStore
import android.support.annotation.ColorRes
import android.support.constraint.ConstraintLayout
import android.support.constraint.Group
import android.support.v4.content.ContextCompat
import android.support.v4.content.FileProvider
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewFlipper

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.afollestad.materialdialogs.MaterialDialog
import com.dralania.core.bluetooth.model.measurestatus.ElectrodeStatuses
import com.dralania.core.bluetooth.model.parameter.RealTimeParameters
import com.dralania.core.model.Song
import com.dralania.core.model.commonpresentationmodel.CommonPhasePresentationModel
import com.dralania.core.model.commonpresentationmodel.PhasePresentationModel
import com.dralania.core.model.commonpresentationmodel.TrainingPhasePresentationModel
import com.dralania.core.util.DralaniaActivitiesUtil
import com.dralania.core.util.MusicControlUtil
import com.dralania.core.view.WeatherIconView
import com.dralania.dralania.DralaniaApplication
import com.dralania.dralania.R
import com.dralania.dralania.service.TrackingForegroundService
import com.dralania.dralania.ui.BaseActivity
import com.dralania.dralania.ui.common.fixItalics
import com.dralania.dralania.ui.common.view.BatteryLevelView
import com.dralania.dralania.ui.common.view.BeCarefulDialog
import com.dralania.dralania.ui.common.view.GradientView
import com.dralania.dralania.ui.common.view.DralaniaButton
import com.dralania.dralania.ui.common.view.SensorRepositionDialogLayout
import com.dralania.dralania.ui.common.view.animateScaleSuspending
import com.dralania.dralania.ui.main.MainActivity
import com.dralania.dralania.util.DralaniaAnalytics
import com.dralania.dralania.util.PhotoFilesUtil
import com.dralania.dralania.util.dialog.DialogButtonCallback
import com.livinglifetechway.quickpermissions_kotlin.runWithPermissions
import com.livinglifetechway.quickpermissions_kotlin.util.QuickPermissionsOptions

import java.io.File

import javax.inject.Inject

import jp.wasabeef.blurry.Blurry

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.jetbrains.anko.bundleOf

/**
 * Implements RunScreen for the presenter's callbacks and MusicControlUtil.Listener for song
 * changes. ButterKnife binds the views in onCreate, so no lateinit view may be touched before that
 * call.
 */
class RunActivity : BaseActivity(), RunScreen, MusicControlUtil.Listener {
    companion object {
        /**
         * Request code checked in onActivityResult. When the system Bluetooth enable prompt
         * returns with it, reconnect runs again, whatever the result code.
         */
        private const val REQUEST_CODE_ENABLE_BLUETOOTH = 80
        /**
         * Child indexes of headerLayoutViewFlipper: the normal header and the risky-state header.
         * showCommonPhase and showTrainingPhase switch between them.
         */
        private const val HEADER_VIEW_FLIPPER_NORMAL_INDEX = 0
        private const val HEADER_VIEW_FLIPPER_RISKY_INDEX = 1

        /**
         * Child indexes of viewFlipper: normal controls, the reconnect page and the stop-exercise
         * page. Only one child is displayed at a time, so showing one overlay replaces any other.
         */
        private const val VIEW_FLIPPER_NORMAL_INDEX = 0
        private const val VIEW_FLIPPER_RECONNECT_INDEX = 1
        private const val VIEW_FLIPPER_STOPEXERCISE_INDEX = 2
        /**
         * Request code for the camera capture started in onClickCameraButton. Only a RESULT_OK
         * reply with this code hands the photo to the presenter.
         */
        private const val CREATE_PICTURE_REQUEST_CODE = 31

        /**
         * Lives in the companion, so all instances share it. onStart increments it and onStop
         * decrements it, and the presenter is detached only when the last started RunActivity
         * stops. Example: when an old and a new instance overlap, the new onStart raises the count
         * to 2 and the old onStop lowers it to 1, so the screen stays attached.
         */
        private var startedRunActivityCount = 0
    }

    override val analyticsScreenName = "Run"

    @BindView(R.id.headerLayout)
    lateinit var headerLayout: ConstraintLayout

    @BindView(R.id.headerLayoutViewFlipper)
    lateinit var headerLayoutViewFlipper: ViewFlipper

    @BindView(R.id.headerLayoutRiskyStateTitleTextView)
    lateinit var headerLayoutRiskyStateTitleTextView: TextView

    @BindView(R.id.timerLayout)
    lateinit var timerLayout: ConstraintLayout

    @BindView(R.id.contentLayout)
    lateinit var contentLayout: ConstraintLayout

    @BindView(R.id.phaseTitleTextView)
    lateinit var phaseTitleTextView: TextView

    @BindView(R.id.timerValueTextView)
    lateinit var timerValueTextView: TextView

    @BindView(R.id.dralaniaLogoImageView)
    lateinit var dralaniaLogoImageView: ImageView

    @BindView(R.id.heartRateImageView)
    lateinit var heartRateImageView: ImageView

    @BindView(R.id.trainingHeartRateImageView)
    lateinit var trainingHeartRateImageView: ImageView

    @BindView(R.id.heartRateLayout)
    lateinit var heartRateLayout: ConstraintLayout

    @BindView(R.id.heartRateValueTextView)
    lateinit var heartRateValueTextView: TextView

    @BindView(R.id.startPauseButton)
    lateinit var startPauseButton: DralaniaButton

    @BindView(R.id.cameraButton)
    lateinit var cameraButton: DralaniaButton

    @BindView(R.id.musicButton)
    lateinit var musicButton: DralaniaButton

    @BindView(R.id.stopButton)
    lateinit var stopButton: DralaniaButton

    @BindView(R.id.skipButton)
    lateinit var skipButton: DralaniaButton

    @BindView(R.id.infoLayout)
    lateinit var infoLayout: ConstraintLayout

    @BindView(R.id.infoValueTextView)
    lateinit var infoValueTextView: TextView

    @BindView(R.id.infoBoldValueTextView)
    lateinit var infoBoldValueTextView: TextView

    @BindView(R.id.countDownLayout)
    lateinit var countDownLayout: ConstraintLayout

    @BindView(R.id.countDownTextView)
    lateinit var countDownTextView: TextView

    @BindView(R.id.trainingTimeValue)
    lateinit var trainingTimeValue: TextView

    @BindView(R.id.distanceValueTextView)
    lateinit var distanceValueTextView: TextView

    @BindView(R.id.distanceUnitTextView)
    lateinit var distanceUnitTextView: TextView

    @BindView(R.id.paceValueTextView)
    lateinit var paceValueTextView: TextView

    @BindView(R.id.paceUnitTextView)
    lateinit var paceUnitTextView: TextView

    @BindView(R.id.workloadView)
    lateinit var workloadView: GradientView

    @BindView(R.id.workloadTextView)
    lateinit var workloadTextView: TextView

    @BindView(R.id.estimatedFinishOrRemainingTimeLabel)
    lateinit var estimatedFinishOrRemainingTimeLabel: TextView

    @BindView(R.id.estimatedFinishOrRemainingTimeValueTextView)
    lateinit var estimatedFinishOrRemainingTimeValueTextView: TextView

    @BindView(R.id.lapNameTextView)
    lateinit var lapNameTextView: TextView

    @BindView(R.id.heartRateUnitTextView)
    lateinit var heartRateUnitTextView: TextView

    @BindView(R.id.trainingHeartRateValueTextView)
    lateinit var trainingHeartRateValueTextView: TextView

    @BindView(R.id.pauseBlurImageView)
    lateinit var pauseBlurImageView: ImageView

    @BindView(R.id.pauseLabel)
    lateinit var pauseLabel: TextView

    @BindView(R.id.batteryLevelView)
    lateinit var batteryLevelView: BatteryLevelView

    @BindView(R.id.weatherLayout)
    lateinit var weatherLayout: ConstraintLayout

    @BindView(R.id.weatherIconView)
    lateinit var weatherIconView: WeatherIconView

    @BindView(R.id.temperatureValueTextView)
    lateinit var temperatureValueTextView: TextView

    @BindView(R.id.temperatureUnitTextView)
    lateinit var temperatureUnitTextView: TextView

    @BindView(R.id.pauseGroup)
    lateinit var pauseGroup: Group

    @BindView(R.id.trainingPhaseGroup)
    lateinit var trainingPhaseGroup: Group

    @BindView(R.id.musicBarLayout)
    lateinit var musicBarLayout: ConstraintLayout

    @BindView(R.id.songTitleTextView)
    lateinit var songTitleTextView: TextView

    @BindView(R.id.artistAlbumTextView)
    lateinit var artistAlbumTextView: TextView

    @BindView(R.id.musicProgressView)
    lateinit var musicProgressView: View

    @BindView(R.id.resumePauseImageView)
    lateinit var resumePauseImageView: ImageView

    @BindView(R.id.viewFlipper)
    lateinit var viewFlipper: ViewFlipper

    @BindView(R.id.reconnectTitleTextView)
    lateinit var reconnectTitleTextView: TextView

    @BindView(R.id.reconnectButton)
    lateinit var reconnectButton: DralaniaButton

    @BindView(R.id.stopExerciseContentTextView)
    lateinit var stopExerciseContentTextView: TextView

    /**
     * Total length in milliseconds of one heartbeat animation. The loop splits it into four scale
     * steps of (250 / 4f).toLong() = 62 ms each, about 248 ms in all.
     */
    private val pulseAnimationSpeed = 250
    /**
     * Set in onStart after the navigation checks. It is cancelled in onStop and in stop().
     */
    private var pulseAnimationJob: Job? = null

    @Inject
    lateinit var presenter: RunPresenter

    /**
     * The reposition dialog and its content view. A non-null layout means the dialog is open, so
     * showRepositionDialog updates the open dialog instead of creating a new one.
     */
    private var repositionDialog: MaterialDialog? = null
    private var repositionDialogLayout: SensorRepositionDialogLayout? = null
    /**
     * Latest heart rate from either phase model. The animation loop reads it on each beat and
     * idles while it is 0 or below.
     */
    private var currentPulse = 0
    /**
     * The icon the pulse loop scales: heartRateImageView in common phases,
     * trainingHeartRateImageView in the training phase. It stays null until the first phase is
     * drawn, and until then the scale calls are skipped.
     */
    private var animatingHeartRateImageView: ImageView? = null
    private var beCarefulDialog: MaterialDialog? = null
    /**
     * Non-null only while the service is bound. Before the connection completes and after it
     * drops, every ?. call on it does nothing.
     */
    private var trackingForegroundService: TrackingForegroundService? = null

    /**
     * Latch used by handleRisk. It becomes true once a RISKY or TEMPORARY value has shown its
     * alert and goes back to false only on LOW.
     */
    private var isInRiskyState = false
    /**
     * Both are kept from the camera tap until the capture result arrives. The URI goes to the
     * presenter; the File goes to the media scanner.
     */
    private var photoUri: Uri? = null
    private var photoFile: File? = null

    private val serviceConnection = object : ServiceConnection {
        override fun onServiceDisconnected(name: ComponentName?) {
            trackingForegroundService = null
        }

        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            // Only a TrackingBinder provides a service reference; any other binder leaves the
            // field unchanged.
            if (service !is TrackingForegroundService.TrackingBinder) return
            trackingForegroundService = service.getService()
        }
    }

    /**
     * Cleared when the countdown first runs, so a not-started training phase shows the 3-2-1
     * animation at most once per instance.
     */
    private var shouldShowCountDownAnimation = true
    /**
     * Cleared when training is started by a tap or by the countdown. After that, showTrainingPhase
     * ignores any model that still reports isStarted as false.
     */
    private var shouldShowTrainingNotStartedState = true

    /**
     * Inflated once on first use and reused by every be-careful dialog. Its OK handler is assigned
     * again each time the dialog is shown.
     */
    private val beCarefulDialogView: BeCarefulDialog by lazy {
        LayoutInflater.from(this).inflate(R.layout.dialog_be_careful, null) as BeCarefulDialog
    }
    /**
     * The order of these steps matters. The layout must be set before ButterKnife binds views, and
     * injection must finish before presenter is read in the posted block.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_run)
        ButterKnife.bind(this)
        DralaniaApplication.injector.inject(this)

        // Posted so the first phase is drawn, and showPauseLayout's blur capture runs, only after
        // contentLayout has been laid out. A null or unrecognised model draws nothing here.
        contentLayout.post {
            when (val presentationModel = presenter.currentPhasePresentationModel) {
                is CommonPhasePresentationModel -> showCommonPhase(presentationModel)
                is TrainingPhasePresentationModel -> showTrainingPhase(presentationModel)
                else -> {}
            }
            // Restores the paused look when the presenter already reports a user pause. For
            // training phases this is the only place it is applied, because showTrainingPhase does
            // not apply it.
            if (presenter.isPausedByUser) showPauseLayout()
        }
        headerLayoutRiskyStateTitleTextView.text = headerLayoutRiskyStateTitleTextView.text.fixItalics()
    }

    override fun onStart() {
        super.onStart()
        // Counted before the early returns below, so the decrement in onStop stays balanced even
        // when onStart exits through navigation.
        startedRunActivityCount++
        presenter.attachScreen(this)

        // A pending run-details navigation takes precedence. If there is no current activity id,
        // onStart returns here with the flag still set, and it neither binds the service nor
        // starts the animation.
        if (presenter.shouldNavigateToRunDetails) {
            val id = DralaniaActivitiesUtil.getCurrentActivityId() ?: return
            presenter.shouldNavigateToRunDetails = false
            navigateToActivityDetails(id)
            return
        }

        // Each flag is cleared before navigating, so a later onStart does not navigate a second
        // time.
        if (presenter.shouldNavigateToMain) {
            presenter.shouldNavigateToMain = false
            navigateToMain()
            return
        }

        // BIND_AUTO_CREATE creates the service if it is not running. The reference arrives later,
        // in onServiceConnected.
        val intent = Intent(this, TrackingForegroundService::class.java)
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)

        // Runs until cancelled; each pass of the loop is one heartbeat.
        pulseAnimationJob = launch {
            while (true) {
                val pulse = currentPulse
                // With no valid pulse, the loop checks again once a second instead of animating.
                if (pulse <= 0) {
                    delay(1000)
                    continue
                }
                // The animated view may change between steps, so it is read anew for each one
                val animationSpeed = (pulseAnimationSpeed / 4f).toLong()
                animatingHeartRateImageView?.animateScaleSuspending(animationSpeed, 1.5f)
                animatingHeartRateImageView?.animateScaleSuspending(animationSpeed, 1f)
                animatingHeartRateImageView?.animateScaleSuspending(animationSpeed, 1.25f)
                animatingHeartRateImageView?.animateScaleSuspending(animationSpeed, 1f)
                // The pause after the animation is 60000 / pulse ms minus about 250 ms of
                // animation. For example, at 120 bpm it is 250 ms, at 150 bpm 150 ms.
                val delay = 60000L / pulse - pulseAnimationSpeed
                // Above 240 bpm the value is zero or negative; kotlinx delay then returns at once,
                // so beats run back to back. Example: at 300 bpm the value is 200 − 250 = −50.
                delay(delay)
            }
        }

        // The current song is drawn before the listener is registered, so the music bar is correct
        // without waiting for a change callback.
        onSongChanged(MusicControlUtil.getCurrentSong())
        MusicControlUtil.registerListener(this)
    }

    override fun onStop() {
        // The presenter stays attached as long as another instance is still started.
        startedRunActivityCount--
        if (startedRunActivityCount == 0) {
            presenter.detachScreen()
        }
        pulseAnimationJob?.cancel()
        // unbindService throws IllegalArgumentException when the connection is not bound. That
        // happens when onStart returned before binding, and the exception is ignored here.
        try {
            unbindService(serviceConnection)
        } catch (ignored: Exception) {
        }
        MusicControlUtil.unregisterListener(this)
        super.onStop()
    }

    /**
     * Has three outcomes: a training phase that has not started is started, a user pause is
     * resumed, and anything else is paused. In each branch the service is told before the
     * presenter. The countdown also calls this method after GO to start training.
     */
    @OnClick(R.id.startPauseButton)
    fun onClickStartPauseButton() {
        val presentationModel = presenter.currentPhasePresentationModel as? TrainingPhasePresentationModel
        if (presentationModel != null && !presentationModel.isStarted) {
            startPauseButton.setIcon(R.drawable.btn_pause)
            trackingForegroundService?.resume()
            // From here on, showTrainingPhase stops drawing any not-started models that still
            // arrive.
            shouldShowTrainingNotStartedState = false
            presenter.onResume()
            DralaniaAnalytics.logTouched("ResumeButton", bundleOf("phase" to getCurrentPhaseName()))
        } else {
            if (presenter.isPausedByUser) {
                trackingForegroundService?.resume()
                presenter.onResume()
                DralaniaAnalytics.logTouched("ResumeButton", bundleOf("phase" to getCurrentPhaseName()))
            } else {
                trackingForegroundService?.pause()
                presenter.onPause()
                DralaniaAnalytics.logTouched("PauseButton", bundleOf("phase" to getCurrentPhaseName()))
            }
        }
    }

    /**
     * Tells the presenter before the service, then logs the skip with the phase name.
     */
    @OnClick(R.id.skipButton)
    fun onClickSkipButton() {
        presenter.onSkip()
        trackingForegroundService?.skip()
        DralaniaAnalytics.logTouched("SkipButton", bundleOf("phase" to getCurrentPhaseName()))
    }

    @OnClick(R.id.musicButton)
    fun onClickMusicButton() {
        presenter.onClickMusicButton()
        DralaniaAnalytics.logTouched("MusicButton", bundleOf("phase" to getCurrentPhaseName()))
    }

    /**
     * The capture runs only after write permission is granted, with rationale handling turned off.
     * The analytics event is logged on every tap, whether or not permission is granted.
     */
    @OnClick(R.id.cameraButton)
    fun onClickCameraButton() {
        val options = QuickPermissionsOptions(handleRationale = false)
        runWithPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, options = options) {
            val photoFile = PhotoFilesUtil.createImage()
            // If PhotoFilesUtil cannot create a file, no camera intent is started.
            if (photoFile != null) {
                // The file is shared with the camera app through this FileProvider authority. Both
                // the file and its URI are stored in fields because the result only comes back in
                // onActivityResult.
                val photoUri = FileProvider.getUriForFile(this, "com.dralania.dralania.provider", photoFile)
                this.photoFile = photoFile
                this.photoUri = photoUri
                val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
                    putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
                }
                startActivityForResult(intent, CREATE_PICTURE_REQUEST_CODE)
            }
        }
        DralaniaAnalytics.logTouched("RunCameraButton", bundleOf("phase" to getCurrentPhaseName()))
    }

    /**
     * Tells the service to carry on despite the risky reading, then returns to the normal
     * controls.
     */
    @OnClick(R.id.stopExerciseContinueTextView)
    fun onClickStopExerciseContinueTextView() {
        trackingForegroundService?.emergencyStopContinue()
        hideEmergencyStop()
    }

    /**
     * In the training phase, Stop on the emergency page skips to cooldown instead of ending the
     * session. In any other phase it stops everything.
     */
    @OnClick(R.id.stopExerciseStopButton)
    fun onClickStopExerciseStopButton() {
        DralaniaAnalytics.logTouched("StopExerciseStopButton", bundleOf("phase" to getCurrentPhaseName()))
        viewFlipper.displayedChild = VIEW_FLIPPER_NORMAL_INDEX
        DralaniaAnalytics.logScreenDisappeared("StopExerciseAlertDialog")
        if (presenter.currentPhasePresentationModel is TrainingPhasePresentationModel) {
            trackingForegroundService?.skipToCooldown()
            return
        }
        stop()
    }


    /**
     * A camera result needs RESULT_OK, a stored URI and a current activity id; without any of
     * these it is dropped. A Bluetooth request result runs reconnect for any result code, and
     * reconnect itself checks whether Bluetooth is now on.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == CREATE_PICTURE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            val imageUri = photoUri ?: return
            val activityId = DralaniaActivitiesUtil.getCurrentActivityId() ?: return
            presenter.writePhotoToFile(imageUri, activityId)
        } else if (requestCode == REQUEST_CODE_ENABLE_BLUETOOTH) {
            reconnect()
        }
    }

    /**
     * Asks the media scanner to index the saved photo. Nothing happens if no photo file was
     * created.
     */
    override fun notifyGalleryAboutCreatedImage() {
        val photoFile = photoFile ?: return
        MediaScannerConnection.scanFile(this, arrayOf(photoFile.toString()), null, null)
    }

    /**
     * RISKY opens the stop-exercise page and TEMPORARY opens the be-careful dialog, each only
     * while the latch is clear. Example: the sequence RISKY, RISKY, TEMPORARY, LOW, TEMPORARY
     * shows the stop page once, shows nothing for the first TEMPORARY, then shows the dialog after
     * LOW clears the latch.
     */
    private fun handleRisk(risk: RealTimeParameters.Risk) {
        when (risk) {
            RealTimeParameters.Risk.RISKY -> {
                if (isInRiskyState) return
                isInRiskyState = true
                showEmergencyStop()
            }
            RealTimeParameters.Risk.TEMPORARY -> {
                if (isInRiskyState) return
                isInRiskyState = true
                showHealthStatusAbnormal()
            }
            RealTimeParameters.Risk.LOW -> isInRiskyState = false
            else -> {
            }
        }
    }

    /**
     * In the training phase a confirmation dialog comes first. In common phases the session stops
     * at once.
     */
    @OnClick(R.id.stopButton)
    fun onClickStopButton() {
        DralaniaAnalytics.logTouched("StopButton", bundleOf("phase" to getCurrentPhaseName()))
        if (presenter.currentPhasePresentationModel is TrainingPhasePresentationModel) {
            showTrainingStopWarningDialog()
        } else {
            stop()
        }
    }

    /**
     * Toggles playback based on the song's own state. With no current song there is nothing to
     * toggle.
     */
    @OnClick(R.id.resumePauseClickView)
    fun onClickPauseResumeClickView() {
        val song = MusicControlUtil.getCurrentSong() ?: return
        if (song.isPlaying) MusicControlUtil.pauseSong(this)
        else MusicControlUtil.playSong(this)
    }

    @OnClick(R.id.reconnectButton)
    fun onClickReconnectRetry() {
        reconnect()
    }

    /**
     * Draws relax, warm-up, recovery and cooldown updates. Visibility changes only when it differs
     * from the current state, so repeated updates leave views alone, while texts, the start/pause
     * icon and the phase colour are set on every call.
     */
    override fun showCommonPhase(presentationModel: CommonPhasePresentationModel) {
        handleRisk(presentationModel.risk)
        if (headerLayoutViewFlipper.displayedChild != HEADER_VIEW_FLIPPER_NORMAL_INDEX) {
            headerLayoutViewFlipper.displayedChild = HEADER_VIEW_FLIPPER_NORMAL_INDEX
        }
        // When coming from the training phase, this hides the training group once, together with
        // the battery and workload views.
        if (trainingPhaseGroup.visibility != GONE) {
            trainingPhaseGroup.visibility = GONE
            batteryLevelView.visibility = GONE
            workloadView.visibility = GONE
            workloadTextView.visibility = GONE
        }
        // heartRateLayout is shown again only here, when timerLayout was hidden. So once COOLDOWN
        // hides it, it stays hidden for later common updates.
        if (timerLayout.visibility != View.VISIBLE) {
            timerLayout.visibility = View.VISIBLE
            phaseTitleTextView.visibility = View.VISIBLE
            heartRateLayout.visibility = View.VISIBLE
        }
        // Switches the pulse loop to the common-phase heart icon.
        val animatingHeartRateImageView = animatingHeartRateImageView
        if (animatingHeartRateImageView != heartRateImageView) {
            this.animatingHeartRateImageView = heartRateImageView
        }

        timerValueTextView.text = presentationModel.remainingTime.fixItalics()
        // The pulse is stored even when it is 20 or below. The text then shows dashes while the
        // loop still animates any positive value; for example, 15 bpm gives a pause of 60000 / 15
        // − 250 = 3750 ms.
        currentPulse = presentationModel.heartRate
        if (currentPulse > 20) {
            heartRateValueTextView.text = presentationModel.heartRate.toString().fixItalics()
        } else {
            heartRateValueTextView.text = "--".fixItalics()
        }
        heartRateUnitTextView.text = presentationModel.heartRateUnit.fixItalics()

        startPauseButton.setIcon(R.drawable.btn_pause)
        startPauseButton.visibility = View.VISIBLE

        // Weather is filled in only while the layout is not yet visible. The first model that
        // carries weather sets the icon and temperature, and later models do not change them. The
        // layout slides to translationX 0 over 250 ms with an overshoot.
        val weatherPresentationModel = presentationModel.weatherPresentationModel
        if (weatherPresentationModel != null && weatherLayout.visibility != View.VISIBLE) {
            weatherLayout.visibility = View.VISIBLE
            weatherIconView.setWeatherIconCode(weatherPresentationModel.weatherIconCode, true)
            temperatureValueTextView.text = weatherPresentationModel.temperatureValue.fixItalics()
            temperatureUnitTextView.text = weatherPresentationModel.temperatureUnit.fixItalics()
            weatherLayout.animate()
                .translationX(0f)
                .setDuration(250)
                .setInterpolator(OvershootInterpolator())
                .start()
        }

        // Each type sets its title and colour and decides whether the info layout shows. Other
        // types leave these unchanged.
        when (presentationModel.type) {
            PhasePresentationModel.Type.RELAX -> {
                phaseTitleTextView.text = getString(R.string.exercise_run_relax_state_title)
                setScreenColor(R.color.keep_calm_color)
                headerLayout.setBackgroundResource(R.color.run_header_background_color)
                if (infoLayout.visibility == View.VISIBLE) {
                    infoLayout.visibility = View.GONE
                }
            }
            PhasePresentationModel.Type.WARM_UP -> {
                phaseTitleTextView.text = getString(R.string.exercise_run_warmup_state_title)
                setScreenColor(R.color.warm_up_color)
                headerLayout.setBackgroundResource(R.color.run_header_background_color)
                if (infoLayout.visibility == View.VISIBLE) {
                    infoLayout.visibility = View.GONE
                }
            }
            PhasePresentationModel.Type.RECOVERY -> {
                phaseTitleTextView.text = getString(R.string.exercise_run_recovery_state_2_line_title)
                setScreenColor(R.color.recovery_color)
                headerLayout.setBackgroundResource(R.color.run_header_background_color)
                if (infoLayout.visibility != View.VISIBLE) {
                    infoLayout.visibility = View.VISIBLE
                }
                infoValueTextView.text = getString(R.string.exercise_run_recovery_info_text)
                infoBoldValueTextView.text = getString(R.string.exercise_run_recovery_bold_info_text)
                // INVISIBLE keeps the button's space during recovery. The next update makes the
                // button visible again before this branch runs.
                startPauseButton.visibility = View.INVISIBLE
            }
            PhasePresentationModel.Type.COOLDOWN -> {
                phaseTitleTextView.text = getString(R.string.exercise_run_cooldown_state_2_line_title)
                setScreenColor(R.color.cool_down_color)
                headerLayout.setBackgroundResource(R.color.run_header_background_color)
                if (infoLayout.visibility == View.VISIBLE) {
                    infoLayout.visibility = View.GONE
                }
                // Cooldown also hides the heart-rate block; see the earlier check for why it stays
                // hidden.
                if (heartRateLayout.visibility == View.VISIBLE) {
                    heartRateLayout.visibility = View.GONE
                }
            }
            else -> {}
        }

        // The pause state is applied again on every update, so while paused the blur snapshot is
        // recaptured each time.
        if (presenter.isPausedByUser) {
            showPauseLayout()
        } else {
            hidePauseLayout()
        }
    }

    /**
     * Once the user has started training, a not-started model returns here, so a stale model
     * cannot bring back the play icon or the countdown.
     */
    override fun showTrainingPhase(presentationModel: TrainingPhasePresentationModel) {
        if (!shouldShowTrainingNotStartedState && !presentationModel.isStarted) return

        handleRisk(presentationModel.risk)

        // Switches from common-phase views to training views once, and moves the pulse loop to the
        // training heart icon at the same time.
        if (timerLayout.visibility != GONE) {
            timerLayout.visibility = GONE
            phaseTitleTextView.visibility = GONE
            infoLayout.visibility = GONE
            heartRateLayout.visibility = GONE
        }
        if (trainingPhaseGroup.visibility != VISIBLE) {
            trainingPhaseGroup.visibility = VISIBLE
            workloadView.visibility = VISIBLE
            workloadTextView.visibility = VISIBLE
            animatingHeartRateImageView = trainingHeartRateImageView
        }

        // A started phase shows the pause icon and fills the workload gradient. A not-started
        // phase shows the play icon and, the first time only, the countdown.
        if (presentationModel.isStarted) {
            startPauseButton.setIcon(R.drawable.btn_pause)
            workloadView.gradientFillPercent = presentationModel.workload
        } else {
            if (shouldShowCountDownAnimation) showCountDownAnimation()
            startPauseButton.setIcon(R.drawable.btn_play)
        }

        // The expression has no else branch, so these three cases are every Risk value. LOW lets
        // the workload choose the instruction and colour. TEMPORARY and RISKY paint the header and
        // controls in the risk colour and keep the previous instruction text.
        val showInstructionalWorkload = when (presentationModel.risk) {
            RealTimeParameters.Risk.LOW -> {
                if (headerLayoutViewFlipper.displayedChild != HEADER_VIEW_FLIPPER_NORMAL_INDEX) {
                    headerLayoutViewFlipper.displayedChild = HEADER_VIEW_FLIPPER_NORMAL_INDEX
                }
                true
            }
            RealTimeParameters.Risk.TEMPORARY, RealTimeParameters.Risk.RISKY -> {
                if (headerLayoutViewFlipper.displayedChild != HEADER_VIEW_FLIPPER_RISKY_INDEX) {
                    headerLayoutViewFlipper.displayedChild = HEADER_VIEW_FLIPPER_RISKY_INDEX
                }
                headerLayout.setBackgroundResource(R.color.risk_risky_color)
                setScreenColor(R.color.risk_risky_color)
                false
            }
        }

        // The workload bounds are shown and updated in every risk state.
        workloadView.lowerBoundTextView.visibility = VISIBLE
        workloadView.lowerBoundTextView.text = presentationModel.workloadLowerBound

        // Without a lower bound there are two bands, split at 0.66; with one there are three,
        // split at 0.33 and 0.66. Example: a workload of 0.2 reads keep the pace without a lower
        // bound but push harder with one, 0.5 reads keep the pace in both cases, and 0.8 reads
        // slow down in both.
        if (showInstructionalWorkload) {
            if (presentationModel.workloadLowerBound == null) {
                // This method only ever hides the two-thirds marker and its divider; it never
                // shows them again.
                workloadView.twoThirdLabel.visibility = GONE
                workloadView.lowerBoundDividerView.visibility = GONE

                if (presentationModel.workload < 0.66) {
                    workloadTextView.text = getString(R.string.exercise_run_instruction_keep_the_pace)
                    headerLayout.setBackgroundResource(R.color.instruction_keep_the_pace_color)
                    setScreenColor(R.color.instruction_keep_the_pace_color)
                } else {
                    workloadTextView.text = getString(R.string.exercise_run_instruction_slow_down)
                    headerLayout.setBackgroundResource(R.color.instruction_slow_down_color)
                    setScreenColor(R.color.instruction_slow_down_color)
                }
            } else {
                if (presentationModel.workload < 0.33) {
                    workloadTextView.text = getString(R.string.exercise_run_instruction_push_harder)
                    headerLayout.setBackgroundResource(R.color.instruction_push_harder_color)
                    setScreenColor(R.color.instruction_push_harder_color)
                } else if (presentationModel.workload in 0.33..0.66) {
                    workloadTextView.text = getString(R.string.exercise_run_instruction_keep_the_pace)
                    headerLayout.setBackgroundResource(R.color.instruction_keep_the_pace_color)
                    setScreenColor(R.color.instruction_keep_the_pace_color)
                } else {
                    workloadTextView.text = getString(R.string.exercise_run_instruction_slow_down)
                    headerLayout.setBackgroundResource(R.color.instruction_slow_down_color)
                    setScreenColor(R.color.instruction_slow_down_color)
                }
            }
        }

        workloadView.upperBoundTextView.visibility = VISIBLE
        workloadView.upperBoundTextView.text = presentationModel.workloadUpperBound

        distanceValueTextView.text = presentationModel.distanceValue.fixItalics()
        distanceUnitTextView.text = presentationModel.distanceUnit.fixItalics()

        trainingTimeValue.text = presentationModel.progressedTime.fixItalics()
        paceValueTextView.text = presentationModel.currentPaceValue.fixItalics()
        paceUnitTextView.text = presentationModel.currentPaceUnit.fixItalics()

        heartRateUnitTextView.text = presentationModel.heartRateUnit.fixItalics()

        // Remaining time takes precedence over estimated finish. When both are null, the previous
        // label and value stay on screen.
        if (presentationModel.remainingTime != null) {
            estimatedFinishOrRemainingTimeLabel.text = getString(R.string.exercise_run_remaining_time_title)
            estimatedFinishOrRemainingTimeValueTextView.text = presentationModel.remainingTime?.fixItalics()
        } else if (presentationModel.estimatedFinish != null) {
            estimatedFinishOrRemainingTimeLabel.text = getString(R.string.exercise_run_estimated_finish_title)
            estimatedFinishOrRemainingTimeValueTextView.text = presentationModel.estimatedFinish?.fixItalics()
        }

        lapNameTextView.text = presentationModel.lapName?.fixItalics()

        // The pulse follows the same rule as in common phases: it is stored as given, and dashes
        // are shown for 20 or below.
        currentPulse = presentationModel.heartRate
        if (currentPulse > 20) {
            trainingHeartRateValueTextView.text = presentationModel.heartRate.toString().fixItalics()
        } else {
            trainingHeartRateValueTextView.text = "--".fixItalics()
        }

        // The battery view appears with the first non-null level. It keeps its last percentage
        // when later models carry none.
        presentationModel.batteryLevel?.let { level ->
            if (batteryLevelView.visibility != VISIBLE) {
                batteryLevelView.visibility = VISIBLE
            }
            batteryLevelView.percentage = level
        }

        // Weather is filled in once, as in showCommonPhase.
        val weatherPresentationModel = presentationModel.weatherPresentationModel
        if (weatherPresentationModel != null && weatherLayout.visibility != View.VISIBLE) {
            weatherLayout.visibility = View.VISIBLE
            weatherIconView.setWeatherIconCode(weatherPresentationModel.weatherIconCode, true)
            temperatureValueTextView.text = weatherPresentationModel.temperatureValue.fixItalics()
            temperatureUnitTextView.text = weatherPresentationModel.temperatureUnit.fixItalics()
            weatherLayout.animate()
                .translationX(0f)
                .setDuration(250)
                .setInterpolator(OvershootInterpolator())
                .start()
        }
    }

    /**
     * The buttons and logo are hidden only while Blurry captures contentLayout and are shown again
     * right after, so the blurred copy behind the pause group is taken without them. The capture
     * is downsampled by 4 and blurred with radius 25.
     */
    override fun showPauseLayout() {
        startPauseButton.visibility = View.GONE
        cameraButton.visibility = View.GONE
        musicButton.visibility = View.GONE
        dralaniaLogoImageView.visibility = View.GONE
        Blurry.with(this)
            .radius(25)
            .sampling(4)
            .capture(contentLayout)
            .into(pauseBlurImageView)
        startPauseButton.visibility = View.VISIBLE
        cameraButton.visibility = View.VISIBLE
        musicButton.visibility = View.VISIBLE
        dralaniaLogoImageView.visibility = View.VISIBLE

        startPauseButton.setIcon(R.drawable.btn_play)
        pauseGroup.visibility = View.VISIBLE
    }

    /**
     * Acts only when the pause group is showing, so updates that are not paused leave the icon as
     * it is.
     */
    override fun hidePauseLayout() {
        if (pauseGroup.visibility != GONE) {
            startPauseButton.setIcon(R.drawable.btn_pause)
            pauseGroup.visibility = View.GONE
        }
    }

    /**
     * The callback passed here does nothing. The view's OK handler is what tells the service to
     * continue and closes the dialog.
     */
    private fun showHealthStatusAbnormal() {
        DralaniaAnalytics.logScreenAppeared("BeCarefulAlertDialog")
        beCarefulDialog = showDialogWithCustomView(
            null,
            beCarefulDialogView,
            false,
            null,
            null,
            object : DialogButtonCallback {
                override fun onClick(dialog: Dialog, which: Int) {
                }
            },
            false
        )
        beCarefulDialogView.onClickOk {
            trackingForegroundService?.healthStatusAbnormalContinue()
            hideHealthStatusAbnormal()
        }
    }

    /**
     * Picks the wording from the phase type, then switches viewFlipper to the stop-exercise page,
     * replacing the normal or reconnect page.
     */
    private fun showEmergencyStop() {
        val exerciseName = when (presenter.currentPhasePresentationModel?.type) {
            PhasePresentationModel.Type.TRAINING -> getString(R.string.stop_exercise_alert_dialog_stop_exercise)
            else -> getString(R.string.stop_exercise_alert_dialog_dont_continue)
        }
        stopExerciseContentTextView.text = exerciseName
        viewFlipper.displayedChild = VIEW_FLIPPER_STOPEXERCISE_INDEX
        DralaniaAnalytics.logScreenAppeared("StopExerciseAlertDialog")
    }

    /**
     * Used by the continue tap and, as part of RunScreen, by any other caller. It logs the
     * continue touch in every case.
     */
    override fun hideEmergencyStop() {
        DralaniaAnalytics.logTouched("StopExerciseContinueButton", bundleOf("phase" to getCurrentPhaseName()))
        viewFlipper.displayedChild = VIEW_FLIPPER_NORMAL_INDEX
        DralaniaAnalytics.logScreenDisappeared("StopExerciseAlertDialog")
    }

    /**
     * Does nothing if no be-careful dialog has been shown. The field still holds the dismissed
     * dialog afterwards.
     */
    override fun hideHealthStatusAbnormal() {
        val beCarefulDialog = beCarefulDialog ?: return
        DralaniaAnalytics.logScreenDisappeared("BeCarefulAlertDialog")
        beCarefulDialog.dismiss()
    }

    /**
     * The first call builds and shows the dialog. While repositionDialogLayout is set, later calls
     * only refresh the electrode statuses on the open dialog.
     */
    @SuppressLint("InflateParams")
    override fun showRepositionDialog(electrodeStatuses: ElectrodeStatuses) {
        var repositionDialogLayout = repositionDialogLayout
        if (repositionDialogLayout == null) {
            repositionDialogLayout = LayoutInflater
                .from(this)
                .inflate(R.layout.dialog_sensor_reposition, null) as SensorRepositionDialogLayout
            repositionDialogLayout.setElectrodeStatuses(electrodeStatuses)
            repositionDialog = showDialogWithCustomView(
                null,
                repositionDialogLayout,
                false,
                null,
                null,
                object : DialogButtonCallback {
                    override fun onClick(dialog: Dialog, which: Int) {
                    }
                },
                false
            )
            // OK resumes tracking and informs the presenter before closing, then clears the layout
            // field so the next call opens a new dialog.
            repositionDialogLayout.onOk {
                trackingForegroundService?.resume()
                presenter.onOkReposition()
                repositionDialog?.dismiss()
                this.repositionDialogLayout = null
            }
            this.repositionDialogLayout = repositionDialogLayout
            DralaniaAnalytics.logScreenAppeared("RepositionAlertDialog")
        } else {
            repositionDialogLayout.setElectrodeStatuses(electrodeStatuses)
        }
    }

    /**
     * The service is resumed unless the current phase is a training phase that has not started, so
     * closing the dialog before the start does not resume tracking. The presenter is then told,
     * and both dialog fields are cleared.
     */
    override fun hideRepositionDialog() {
        DralaniaAnalytics.logScreenDisappeared("RepositionAlertDialog")
        val presentationModel = presenter.currentPhasePresentationModel
        if (presentationModel !is TrainingPhasePresentationModel || presentationModel.isStarted) {
            trackingForegroundService?.resume()
        }
        presenter.onOkReposition()
        repositionDialog?.dismiss()
        repositionDialogLayout = null
        repositionDialog = null
    }

    /**
     * Opens MainActivity on the run details for the given activity id, then finishes this activity
     * so it leaves the back stack.
     */
    override fun navigateToActivityDetails(activityId: String) {
        val intent = Intent(this, MainActivity::class.java).apply {
            putExtra("KEY_NAVIGATION", MainActivity.NavigationDestination.RUN_DETAILS)
            putExtra("KEY_ACTIVITY_ID", activityId)
        }
        startActivity(intent)
        finish()
    }

    /**
     * Opens MainActivity and finishes this activity.
     */
    override fun navigateToMain() {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    /**
     * Tells the presenter first, stops the heartbeat loop, then stops the service. The activity
     * itself is not finished here.
     */
    private fun stop() {
        presenter.onStop()
        pulseAnimationJob?.cancel()
        trackingForegroundService?.stop()
    }

    /**
     * Applies one colour resource to the shadows and icons of the five control buttons, to the
     * pause label's shadow (radius 1, offset 10 by 10) and to the phase title text.
     */
    private fun setScreenColor(@ColorRes colorRes: Int) {
        val color: Int = getColorValue(colorRes)
        startPauseButton.setShadowColor(color)
        startPauseButton.setIconTint(color)

        musicButton.setShadowColor(color)
        musicButton.setIconTint(color)

        cameraButton.setShadowColor(color)
        cameraButton.setIconTint(color)

        stopButton.setShadowColor(color)
        stopButton.setIconTint(color)

        skipButton.setShadowColor(color)
        skipButton.setIconTint(color)

        pauseLabel.setShadowLayer(1f, 10f, 10f, color)
        phaseTitleTextView.setTextColor(color)
    }

    /**
     * The flag is cleared first, so further not-started updates during the countdown cannot start
     * a second one. Timeline: 3 at 0 s, 2 at 1 s, 1 at 2 s, GO at 3 s, and at 4 s
     * onClickStartPauseButton starts the training.
     */
    private fun showCountDownAnimation() {
        shouldShowCountDownAnimation = false
        countDownLayout.visibility = View.VISIBLE
        setCountDownText("3")
        val job = launch {
            delay(1000)
            setCountDownText("2")
            delay(1000)
            setCountDownText("1")
            delay(1000)
            setCountDownText("GO")
            delay(1000)
            onClickStartPauseButton()
        }
        // Runs both on normal completion and on cancellation, so the overlay is hidden either way.
        job.invokeOnCompletion {
            countDownLayout.visibility = View.GONE
        }
    }

    /**
     * Each new text pops in from scale 0 to 1 over 300 ms with an overshoot.
     */
    private fun setCountDownText(text: String) {
        countDownTextView.text = text.fixItalics()
        countDownTextView.scaleX = 0f
        countDownTextView.scaleY = 0f
        countDownTextView
            .animate()
            .setDuration(300)
            .setInterpolator(OvershootInterpolator())
            .scaleY(1f)
            .scaleX(1f)
            .start()
    }

    /**
     * A null song hides the music bar; otherwise the bar is shown and refreshed.
     */
    override fun onSongChanged(song: Song?) {
        if (song == null) {
            musicBarLayout.visibility = View.GONE
        } else {
            if (musicBarLayout.visibility != View.VISIBLE) {
                musicBarLayout.visibility = View.VISIBLE
            }
            refreshSong(song)
        }
    }

    /**
     * Ignored while the reconnect page is already shown, so repeated notices do not start more
     * reconnect attempts.
     */
    override fun showReconnecting() {
        if (viewFlipper.displayedChild == VIEW_FLIPPER_RECONNECT_INDEX) return
        reconnect()
    }

    /**
     * Stops the button's progress indicator and returns to the normal controls.
     */
    override fun hideReconnecting() {
        reconnectButton.stopProgress()
        viewFlipper.displayedChild = VIEW_FLIPPER_NORMAL_INDEX
    }

    /**
     * Keeps the reconnect page and relabels its button as retry; tapping it calls reconnect again.
     */
    override fun showReconnectFailed() {
        viewFlipper.displayedChild = VIEW_FLIPPER_RECONNECT_INDEX
        reconnectTitleTextView.text = getString(R.string.exercise_run_reconnecting_failed_text)
        reconnectButton.setText(getString(R.string.general_retry_button_title))
        reconnectButton.stopProgress()
    }

    override fun showBluetoothCommunicationUnstableDialog() {
    }

    /**
     * Shows the reconnect page first. Without a Bluetooth adapter it stops there. With Bluetooth
     * off, it asks the user to enable it and shows the failed state; the enable result then calls
     * this method again through onActivityResult. Otherwise it starts the progress indicator and
     * asks the service to reconnect.
     */
    private fun reconnect() {
        viewFlipper.displayedChild = VIEW_FLIPPER_RECONNECT_INDEX

        val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter() ?: return
        if (!bluetoothAdapter.isEnabled) {
            showTurnOnBluetoothDialog()
            reconnectTitleTextView.text = getString(R.string.exercise_run_reconnecting_failed_text)
            reconnectButton.setText(getString(R.string.general_retry_button_title))
            return
        }

        reconnectTitleTextView.text = getString(R.string.exercise_run_reconnecting_text)
        reconnectButton.setIcon(R.drawable.bluetooth_icon)
        reconnectButton.startProgress()
        trackingForegroundService?.reconnect()
    }

    /**
     * A which value of 0 starts the system request to enable Bluetooth; any other value does
     * nothing.
     */
    private fun showTurnOnBluetoothDialog() {
        showDialog(
            getString(R.string.benchmark_connect_turn_on_bluetooth_message),
            getString(R.string.benchmark_connect_turn_on_bluetooth_dialog_content),
            getString(R.string.general_got_it),
            null,
            object : DialogButtonCallback {
                override fun onClick(dialog: Dialog, which: Int) {
                    when (which) {
                        0 ->
                            startActivityForResult(
                                Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE),
                                REQUEST_CODE_ENABLE_BLUETOOTH
                            )
                    }
                }
            },
            false
        )
    }

    /**
     * A which value of 0 skips the training phase through the presenter and the service, 2 stops
     * the whole session, and other values do nothing.
     */
    private fun showTrainingStopWarningDialog() {
        showDialog(
            getString(R.string.exercise_run_finishing_workout_dialog_title),
            getString(R.string.exercise_run_finishing_workout_dialog_message),
            getString(R.string.exercise_run_finishing_workout_dialog_positive_button_text),
            getString(R.string.exercise_run_finishing_workout_dialog_negative_button_text),
            object : DialogButtonCallback {
                override fun onClick(dialog: Dialog, which: Int) {
                    when (which) {
                        0 -> {
                            presenter.onSkip()
                            trackingForegroundService?.skip()
                        }
                        2 -> stop()
                    }
                }
            },
            false
        )
    }

    /**
     * Texts are reassigned only when they differ from what is shown. The progress value is used
     * directly as the horizontal scale, so 0.5 draws the progress view at half its width.
     */
    @SuppressLint("SetTextI18n")
    private fun refreshSong(song: Song) {
        if (songTitleTextView.text != song.track) {
            songTitleTextView.text = song.track
        }
        if (artistAlbumTextView.text != song.artist) {
            artistAlbumTextView.text = song.artist
        }
        musicProgressView.scaleX = song.progress
        if (song.isPlaying) {
            resumePauseImageView.setImageResource(R.drawable.btn_pause)
        } else {
            resumePauseImageView.setImageResource(R.drawable.btn_play)
        }
    }

    private fun getColorValue(@ColorRes colorRes: Int): Int {
        return ContextCompat.getColor(this, colorRes)
    }

    /**
     * The phase type's name for analytics, or UNKNOWN when there is no model or no type.
     */
    private fun getCurrentPhaseName(): String =
        presenter.currentPhasePresentationModel?.type?.name ?: "UNKNOWN"
}
