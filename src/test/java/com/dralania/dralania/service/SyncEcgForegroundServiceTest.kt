/*
 * Runs the ECG sync as the user starts it, from the device settings screen, against a simulated
 * sensor and the test backend. It then checks the uploads, the sensor's files, the unsynced
 * counter, the progress passed to a listener and the result notification. syncFromSettings builds
 * the service itself, registers the listener and binds the service so that the app's bind reaches
 * this instance. It then clicks the sync row, confirms, and replays the start intent the app sent.
 * It waits for the service to run and then to stop, so the assertions see a finished sync.
 */
package com.dralania.dralania.service

import android.app.Notification
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.widget.Button
import com.dralania.core.model.ActivityGoal
import com.dralania.core.model.TrainingType
import com.dralania.core.settings.Settings
import com.dralania.core.util.DralaniaActivitiesUtil
import com.dralania.dralania.HostTest
import com.dralania.dralania.R
import com.dralania.dralania.ui.settings.SettingsType
import com.dralania.dralania.ui.settings.device.confirmDialog
import com.dralania.dralania.ui.settings.device.settingsRow
import com.dralania.dralania.ui.settings.device.settingsScreen
import com.dralania.dralania.ui.settings.device.signInWithSensor
import com.dralania.dralania.util.NotificationUtil
import com.dralania.dralania.worker.task.ActivityWorkerTaskHelper
import com.dralania.sensor.SppSensor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SyncEcgForegroundServiceTest : HostTest() {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Collected across the whole sync; the success test needs more than two values, strictly
     * rising, with the last above 0.99.
     */
    private val progress = mutableListOf<Float>()

    /** Starts the ECG sync from the settings screen, as the user does, and runs the service that it starts. */
    private fun syncFromSettings() {
        val service = Robolectric.buildService(SyncEcgForegroundService::class.java).create()
        service.get().registerListener(object : SyncEcgListener {
            override fun onSyncProgressUpdated(progress: Float) {
                this@SyncEcgForegroundServiceTest.progress.add(progress)
            }
        })
        // Robolectric does not create a bound service on its own, so the service's intent is
        // mapped to the binder of the instance built above.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(Intent(app, SyncEcgForegroundService::class.java),
            ComponentName(app, SyncEcgForegroundService::class.java), service.get().onBind(null))
        val settings = settingsScreen()
        settingsRow(settings, SettingsType.SYNC_ECG_DATA)
            .findViewById<Button>(R.id.settingsButton).performClick()
        confirmDialog()
        // Google Play services may start services of its own in between
        val start = generateSequence { shadowOf(app).nextStartedService }.first { it.component?.className == SyncEcgForegroundService::class.java.name }
        service.withIntent(start).startCommand(0, 1)
        // Waiting for the start and then the stop matters, because checking only for not-running
        // would pass before the service began.
        idleUntil { SyncEcgForegroundService.isRunning() }
        idleUntil { !SyncEcgForegroundService.isRunning() }
    }

    private fun resultNotification(): Notification =
        shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).getNotification(NotificationUtil.ECG_SYNC_NOTIFICATION_ID)

    @Test
    fun syncsTwoStoredFilesToTheBackendAndDeletesThemFromTheSensor() {
        signInWithSensor("ecg-sync", "1A2B3C4D")
        val worker = ActivityWorkerTaskHelper().worker
        // Two stored runs whose ids name the sensor files, so each file is uploaded against its
        // own run.
        val runs = List(2) { worker.createDralaniaActivity(ActivityGoal(), TrainingType.RUNNING, null).also { worker.addOrUpdateActivityToDb(it, true) }.id!! }
        DralaniaActivitiesUtil.setNotSyncedEcgDataCount(2)
        val userId = Settings().userId!!
        // The files hold 700 and 300 bytes, and the backend's rawEcg entry for each run is
        // expected to list exactly that number.
        val sensor = SppSensor("1A2B3C4D", listOf(
            SppSensor.MeasurementFile(userId, runs[0], ByteArray(700) { (it % 100).toByte() }),
            SppSensor.MeasurementFile(userId, runs[1], ByteArray(300) { (it % 50).toByte() })))
        sensor.switchOn(app)

        syncFromSettings()

        val uploads = backend.user("ecg-sync")!!.getAsJsonObject("rawEcg")
        assertEquals(listOf(700), uploads.getAsJsonArray(runs[0]).map { it.asInt })
        assertEquals(listOf(300), uploads.getAsJsonArray(runs[1]).map { it.asInt })
        // A successful sync deletes the files from the sensor and brings the counter, set to 2
        // above, down to zero.
        assertTrue(sensor.files.isEmpty())
        assertEquals(0, DralaniaActivitiesUtil.getNotSyncedEcgDataCount())
        assertTrue(progress.size > 2 && progress.zipWithNext().all { (a, b) -> a < b } && progress.last() > 0.99f)
        val notification = resultNotification()
        assertEquals(NotificationUtil.DEFAULT_CHANNEL_ID, notification.channelId)
        assertEquals(app.getString(R.string.notification_ecg_sync_successful_title), notification.extras.getString(Notification.EXTRA_TITLE))
    }

    @Test
    fun aSensorOutOfReachEndsInTheFailureNotification() {
        // No sensor is switched on here, so the device signed in with cannot be reached.
        signInWithSensor("ecg-sync-out-of-reach", "1A2B3C4D")
        DralaniaActivitiesUtil.setNotSyncedEcgDataCount(1)

        syncFromSettings()

        val notification = resultNotification()
        assertEquals(NotificationUtil.DEFAULT_CHANNEL_ID, notification.channelId)
        assertEquals(app.getString(R.string.notification_ecg_sync_failed_title), notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals(app.getString(R.string.notification_ecg_sync_failed_content), notification.extras.getString(Notification.EXTRA_TEXT))
        // The failed sync keeps the unsynced count as it was.
        assertEquals(1, DralaniaActivitiesUtil.getNotSyncedEcgDataCount())
    }
}
