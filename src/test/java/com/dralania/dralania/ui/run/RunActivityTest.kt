/*
 * Runs the run flow end to end under Robolectric. The top-level helpers make the phone and user
 * ready, start the tracking service as Connect's start intent asks, and reach into its simulated
 * sensor. Each test connects on Connect, builds Run from the intent Connect started and binds it
 * to that service instance. It then drives phases, dialogs and side features and checks the local
 * database, the backend and the MQTT broker. Risks replaces the sensor's random source so a test
 * can force low or risky readings. The After method stops the sensor so its data cannot spill into
 * the next test.
 */
package com.dralania.dralania.ui.run

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.Service
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.graphics.Bitmap
import android.location.LocationManager
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.os.Vibrator
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import com.dralania.core.bluetooth.SimulatedSensorCommunicator
import com.dralania.core.bluetooth.model.parameter.GlobalSensorParameters
import com.dralania.core.model.ActivityState
import com.dralania.core.model.ActivityGoal
import com.dralania.core.model.AllUserSetting
import com.dralania.core.model.LocalUserSettings
import com.dralania.core.model.MusicPlayerType
import com.dralania.core.model.TrainingType
import com.dralania.core.model.UserSettings
import com.dralania.core.service.TrackingService
import com.dralania.core.util.DralaniaActivitiesUtil
import com.dralania.dralania.Broker
import com.dralania.dralania.HostTest
import com.dralania.dralania.R
import com.dralania.dralania.service.TrackingForegroundService
import com.dralania.dralania.ui.connect.ConnectActivity
import com.dralania.dralania.ui.connect.ConnectPresenter
import com.dralania.dralania.ui.main.MainActivity
import com.dralania.dralania.ui.splash.SplashActivity
import com.dralania.dralania.util.PhotoFilesUtil
import com.dralania.dralania.worker.task.ActivityWorkerTaskHelper
import com.dralania.dralania.worker.task.DeviceWorkerTaskHelper
import com.dralania.dralania.worker.task.UserWorkerTaskHelper
import org.eclipse.paho.android.service.MqttService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaScannerConnection
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import java.io.File
import java.util.GregorianCalendar
import java.util.Random
import kotlinx.coroutines.runBlocking

/**
 * A getter, not a stored value, so each test reads its own application.
 */
private val app: Application get() = RuntimeEnvironment.getApplication()

/** The phone as a run finds it: no run going on (the service's flag is shared by the tests of one JVM), location and Bluetooth on. */
internal fun phoneReadyToRun() {
    // The flag is reset by reflection, so a run left by an earlier test in this JVM is not seen as
    // going on.
    TrackingForegroundService::class.java.getDeclaredField("isRunning").apply { isAccessible = true }.set(null, false)
    shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
    shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
}

/** A signed-in runner with body data and (unless told otherwise) a registered sensor, and the activity made for a quick run. */
internal fun HostTest.readyToRun(signInToken: String, registered: Boolean = true,
        localSettings: LocalUserSettings = LocalUserSettings(LocalUserSettings.SyncType.ALWAYS, true, false, false, MusicPlayerType.DEFAULT, true)): String {
    signIn(signInToken)
    val userWorker = UserWorkerTaskHelper().worker
    // Weight, height, gender and birthday are fixed so every run starts from the same body data.
    // GregorianCalendar counts months from zero, so 4 is the fifth month.
    val userSettings = userWorker.userSettings!!.apply {
        weight = 72.0
        height = 180.0
        gender = UserSettings.Gender.MALE
        birthDay = GregorianCalendar(1988, 4, 12).time
    }
    // The local settings are saved with it, and by default they sync always.
    userWorker.saveSettings(AllUserSetting(userSettings, localSettings))
    if (registered) register()
    // The goal is 1800 seconds. The activity's ID is made current so Connect and Run work on it,
    // and it is returned so tests can look the activity up.
    val activity = ActivityWorkerTaskHelper().worker.createDralaniaActivity(ActivityGoal(duration = 1800), TrainingType.RUNNING, null)
    DralaniaActivitiesUtil.setCurrentActivityId(activity.id)
    return activity.id!!
}

internal fun register() {
    // Registers the simulated sensor's parameters directly, without the register screen.
    DeviceWorkerTaskHelper().worker.registerDevice(GlobalSensorParameters("0A1B2C3D", "HB1", "1.0", "1.0"))
}

/** The tracking service as the host starts it for Connect's start intent; its simulated sensor draws from random. */
internal fun trackingServiceStartedByConnect(random: Random): TrackingForegroundService {
    // Started services queue in order. The sequence reads them until the tracking service, drops
    // any started before it, and first throws if there is none.
    val start = generateSequence { shadowOf(app).nextStartedService }
        .first { it.component?.className == TrackingForegroundService::class.java.name }
    assertEquals(TrackingForegroundService.startAction, start.action)
    // Built with the same intent, so onStartCommand gets the start action, with flags 0 and start
    // ID 1.
    val service = Robolectric.buildService(TrackingForegroundService::class.java, start).create().startCommand(0, 1).get()
    // The random is swapped after the start command, so every later draw comes from the test's
    // Random.
    SimulatedSensorCommunicator::class.java.getDeclaredField("random").apply { isAccessible = true }.set(service.sensor(), random)
    return service
}

/** The simulated sensor that the tracking service runs with. */
internal fun TrackingForegroundService.sensor() = TrackingService::class.java.getDeclaredField("sensorCommunicator")
    .apply { isAccessible = true }.get(trackingService) as SimulatedSensorCommunicator

@RunWith(RobolectricTestRunner::class)
class RunActivityTest : HostTest() {

    @Before
    fun host() {
        // The broker is started before anything that could connect to it.
        Broker.start()
        phoneReadyToRun()
        onWifi()
        // Paho's service, which MqttAndroidClient binds
        bindable(Robolectric.buildService(MqttService::class.java).create().get())
    }

    /**
     * Set by connectAndRun. It stays null in tests that never start a run, so stopSensor then does
     * nothing.
     */
    private var tracking: TrackingForegroundService? = null

    /** The sensor of this test's run stops, so that no more of its run data queues on the executor of the next test's. */
    @After
    fun stopSensor() {
        // runBlocking makes the stop complete before the next test begins.
        tracking?.let { runBlocking { it.sensor().stopActivity() } }
    }

    /** Binding the service's class gets the binder of this instance of it. */
    private fun bindable(service: Service) {
        val intent = Intent(app, service.javaClass)
        // Robolectric hands this binder to every bindService for the intent's component, so the
        // app binds to this very instance, not a new one.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.component, service.onBind(intent))
    }

    /** The simulated sensor's chance, whose draw decides the risk of each reading: 0 is low, 1 risky. */
    private class Risks : Random() {
        /**
         * Volatile because the sensor reads it on its own thread while the test thread changes it.
         */
        @Volatile var rank = 0f
        /**
         * Every draw returns rank, so all readings carry the same risk until the test changes it.
         */
        override fun nextFloat() = rank
    }

    private val risks = Risks()

    /** Connects on the Connect screen and opens Run; the host starts the tracking service that Connect starts. */
    private fun connectAndRun(): RunActivity {
        val connect = Robolectric.buildActivity(ConnectActivity::class.java).setup().get()
        // The first tap connects, and the second, once the title shows connected, starts Run.
        connect.actionButton.tap()
        idleUntil { connect.titleTextView.text.toString() == connect.getString(R.string.benchmark_connect_connected_message) }
        connect.actionButton.tap()
        val run = shadowOf(connect).nextStartedActivity
        assertEquals(RunActivity::class.java.name, run.component!!.className)

        // Bound before Run is built, so the Run activity finds this instance.
        tracking = trackingServiceStartedByConnect(risks).also { bindable(it) }
        return Robolectric.buildActivity(RunActivity::class.java, run).setup().get()
    }

    /** A tap, and the moment after it (ButterKnife takes one click a frame). */
    private fun View.tap() {
        performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private val TextView.shown get() = text.toString().trim()

    /**
     * Reads a "m:ss" timer as seconds, for example "04:59" gives 4 * 60 + 59 = 299. Text without a
     * colon throws.
     */
    private val TextView.seconds get() = shown.split(":").let { it[0].toInt() * 60 + it[1].toInt() }

    /** Skips relax and warm-up; the countdown starts the training. */
    private fun toTraining(run: RunActivity) {
        // A heart rate on screen shows the sensor's data is arriving.
        idleUntil { run.heartRateValueTextView.shown != "--" }
        assertEquals(run.getString(R.string.exercise_run_relax_state_title), run.phaseTitleTextView.shown)
        run.skipButton.tap()
        // A timer below 300 s shows warm-up is running, so the second skip acts on warm-up and not
        // on relax.
        idleUntil { run.phaseTitleTextView.shown == run.getString(R.string.exercise_run_warmup_state_title) && run.timerValueTextView.seconds < 300 }
        run.skipButton.tap()
        // At least three seconds of training time, so the phase is under way before a test acts.
        idleUntil { run.trainingPhaseGroup.visibility == View.VISIBLE && run.trainingTimeValue.seconds >= 3 }
    }

    /**
     * Empty while the activity or its details are missing, so waits on it keep polling instead of
     * failing.
     */
    private fun statesOf(activityId: String) =
        ActivityWorkerTaskHelper().worker.getActivityFromDb(activityId)?.details?.states.orEmpty().map { it.state }

    @Test
    fun aShortRunFromConnectToStop() {
        val activityId = readyToRun("run-short")
        val run = connectAndRun()
        toTraining(run)

        run.startPauseButton.tap()
        idleUntil { run.pauseGroup.visibility == View.VISIBLE }
        run.startPauseButton.tap()
        // The pause group is gone again and the time has reached six seconds, so training kept
        // counting after the resume.
        idleUntil { run.pauseGroup.visibility == View.GONE && run.trainingTimeValue.seconds >= 6 }

        run.stopButton.tap()
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(DialogAction.NEGATIVE).tap()
        idleUntil { shadowOf(run).peekNextStartedActivity() != null }
        val details = shadowOf(run).nextStartedActivity
        assertEquals(MainActivity::class.java.name, details.component!!.className)
        assertEquals(MainActivity.NavigationDestination.RUN_DETAILS, details.getSerializableExtra(MainActivity.KEY_NAVIGATION))
        assertEquals(activityId, details.getStringExtra(MainActivity.KEY_ACTIVITY_ID))

        // PAUSED sits between two TRAINING entries, matching the pause and resume above.
        val states = listOf("RELAX", "WARM_UP", "TRAINING", "PAUSED", "TRAINING", "FINISHED")
        assertEquals(states, statesOf(activityId).map { it!!.name })
        val parameters = ActivityWorkerTaskHelper().worker.getActivityFromDb(activityId)!!.parameters!!
        // Both values must be positive, so heart rate and time were recorded.
        assertTrue(parameters.avgHR!! > 0 && parameters.time!! > 0)
        val stored = backend.user("run-short")!!.getAsJsonObject("activities").getAsJsonObject(activityId)
        assertEquals(states, stored.getAsJsonObject("details").getAsJsonArray("states").map { it.asJsonObject.get("state").asString })
        // The backend's copy must carry the same average heart rate as the local one.
        assertEquals(parameters.avgHR, stored.getAsJsonObject("parameters").get("avgHR").asInt)
        // the broker hands what it receives to its listeners on a thread of its own
        idleUntil { Broker.published.any { it.contains("\"activityId\":\"$activityId\"") && it.contains("\"phaseName\":\"TRAINING\"") } }
    }

    @Test
    fun skippingTheTrainingLeadsToRecovery() {
        val activityId = readyToRun("run-skip")
        val run = connectAndRun()
        toTraining(run)

        run.skipButton.tap()
        // The resource is trimmed, as shown trims the view's text.
        idleUntil { run.phaseTitleTextView.shown == run.getString(R.string.exercise_run_recovery_state_2_line_title).trim() }
        idleUntil { statesOf(activityId).lastOrNull() == ActivityState.RECOVERY }
        // the training's parameters are saved as it ends
        idleUntil { (ActivityWorkerTaskHelper().worker.getActivityFromDb(activityId)?.parameters?.time ?: 0) > 0 }
    }

    @Test
    fun anEmergencyStopInTheTrainingSkipsToCooldown() {
        val activityId = readyToRun("run-emergency")
        val run = connectAndRun()
        toTraining(run)

        // From here every reading is risky.
        risks.rank = 1f
        val flipper = run.viewFlipper
        // The flipper switches to the stop-exercise view once a risky reading is handled.
        idleUntil { flipper.currentView.findViewById<View>(R.id.stopExerciseStopButton) != null }
        assertEquals(run.getString(R.string.stop_exercise_alert_dialog_stop_exercise), run.stopExerciseContentTextView.shown)
        assertEquals(31, shadowOf(app.getSystemService(Vibrator::class.java)).pattern.size)
        // Risk is set back to low before the stop is pressed, so no new alert follows.
        risks.rank = 0f

        run.findViewById<View>(R.id.stopExerciseStopButton).tap()
        // The stop moves from training straight to cool-down, both in the stored states and on
        // screen.
        idleUntil { statesOf(activityId).lastOrNull() == ActivityState.COOL_DOWN }
        idleUntil { run.phaseTitleTextView.shown == run.getString(R.string.exercise_run_cooldown_state_2_line_title).trim() }
    }

    @Test
    fun aFailedConnectionOffersTheRetry() {
        // No sensor is registered, so the first connection fails.
        readyToRun("run-retry", registered = false)
        val connect = Robolectric.buildActivity(ConnectActivity::class.java).setup().get()
        connect.actionButton.tap()
        idleUntil { connect.titleTextView.text.toString() == connect.getString(R.string.benchmark_connect_bad_connection_message) }
        assertEquals(ConnectPresenter.State.BAD_CONNECTION, connect.presenter.state)

        // Registering afterwards lets the same screen's next tap connect, so a retry uses the
        // registration as it is then.
        register()
        connect.actionButton.tap()
        idleUntil { connect.titleTextView.text.toString() == connect.getString(R.string.benchmark_connect_connected_message) }
    }

    @Test
    fun aRunGoingOnReopensFromSplash() {
        readyToRun("run-reopen")
        connectAndRun()
        // Splash must send the user straight to Run while the run started above is still going on.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertEquals(RunActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }

    @Test
    fun aTemporaryRiskRaisesTheHealthStatusDialog() {
        readyToRun("run-health")
        val run = connectAndRun()
        idleUntil { run.heartRateValueTextView.shown != "--" }

        // A draw of 0.95 instead of 1 must raise the health-status dialog, not the stop view.
        risks.rank = 0.95f
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(31, shadowOf(app.getSystemService(Vibrator::class.java)).pattern.size)
        risks.rank = 0f
        // The dialog's OK button must close it.
        dialog.findViewById<View>(R.id.okButton).tap()
        assertTrue(!dialog.isShowing)
    }

    @Test
    fun theMusicBarShowsTheCurrentSong() {
        readyToRun("run-music")
        val run = connectAndRun()
        // A broadcast in the stock music player's metadata form, and Run must show its track in
        // the music bar.
        app.sendBroadcast(Intent("com.android.music.metachanged")
            .putExtra("artist", "Runner").putExtra("track", "Run Song").putExtra("playing", true))
        // The broadcast is delivered only once the main looper is drained.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, run.musicBarLayout.visibility)
        assertEquals("Run Song", run.songTitleTextView.shown)
    }

    @Test
    fun aPhotoTakenDuringTheRunIsStoredForTheActivity() {
        val activityId = readyToRun("run-photo")
        val run = connectAndRun()
        // Granted before the tap so the run can create the photo's file.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // a device's shared storage has its pictures folder
        File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES).mkdirs()
        run.findViewById<View>(R.id.cameraButton).tap()
        // Taken as a start for a result, so the answer comes back to Run's own request.
        val camera = shadowOf(run).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)

        // the camera writes its picture to the URI it was handed, then answers
        val output = camera.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        app.contentResolver.openOutputStream(output)!!.use {
            // A 40x30 image, so a stored width of 40 proves the stored image is this picture.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        // Answered with an empty intent, so Run must take the picture from the output URI and not
        // from the result.
        shadowOf(run).receiveResult(camera.intent, Activity.RESULT_OK, Intent())
        idleUntil { PhotoFilesUtil.getImageForActivity(app, activityId) != null }
        assertEquals(40, PhotoFilesUtil.getImageForActivity(app, activityId)!!.width)
        // and the gallery is told of the camera's picture
        idleUntil { ShadowMediaScannerConnection.getSavedPaths().any { it.endsWith("/" + output.lastPathSegment) } }
    }
}
