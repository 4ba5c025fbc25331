/*
 * Tests the device settings screen and the firmware upgrade it starts, on the host JVM.
 * signInWithSensor gives the signed-in account a registered sensor, settingsScreen and settingsRow
 * open the settings list and reach a row by its SettingsType, and openDeviceSettings waits until
 * the device fragment shows its battery status. Robolectric does not run a started service by
 * itself, so the upgrade tests bind and start FirmwareUpgradeForegroundService by hand. They then
 * read the outcome from the screen, from the notification and from the stored firmware file. The
 * top-level helpers are internal extensions of HostTest.
 */
package com.dralania.dralania.ui.settings.device

import android.app.Notification
import android.app.NotificationManager
import android.bluetooth.BluetoothAdapter
import android.content.ComponentName
import android.content.Intent
import android.view.View
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.dralania.core.bluetooth.model.parameter.GlobalSensorParameters
import com.dralania.core.util.DralaniaActivitiesUtil
import com.dralania.dralania.HostTest
import com.dralania.dralania.R
import com.dralania.dralania.service.firmwareupgrade.FirmwareUpgradeForegroundService
import com.dralania.dralania.ui.settings.SettingsActionPresentationModel
import com.dralania.dralania.ui.settings.SettingsActivity
import com.dralania.dralania.ui.settings.SettingsButtonPresentationModel
import com.dralania.dralania.ui.settings.SettingsFragment
import com.dralania.dralania.ui.settings.SettingsType
import com.dralania.dralania.util.NotificationUtil
import com.dralania.dralania.worker.task.DeviceWorkerTaskHelper
import com.dralania.dralania.worker.task.UserWorkerTaskHelper
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** Signs in, as the login leaves the app, and registers the sensor of that serial number, as the registration does. */
internal fun HostTest.signInWithSensor(signInToken: String, serialNumber: String) {
    signIn(signInToken)
    // The value is discarded; the property is read only for the fetch it makes.
    UserWorkerTaskHelper().worker.userSettings
    // Only the serial number varies; it is the value the device screen later shows.
    DeviceWorkerTaskHelper().worker.registerDevice(GlobalSensorParameters(serialNumber, "HB1", "1.0.0", "1.0.0"))
}

/** The settings screen as the main screen opens it. */
internal fun settingsScreen(): SettingsActivity = Robolectric.buildActivity(SettingsActivity::class.java,
    Intent().putExtra(SettingsActivity.START_TYPE, SettingsActivity.START_NORMAL)).setup().get()

/** The settings list's row of that type, scrolled into view. */
internal fun HostTest.settingsRow(settings: SettingsActivity, type: SettingsType): View {
    val fragment = settings.supportFragmentManager.findFragmentByTag(SettingsFragment.TAG) as SettingsFragment
    var position = -1
    idleUntil {
        // The search runs inside the wait because the list fills after the activity starts. Action
        // and button rows both carry a type, so either kind matches, and -1 keeps the wait going.
        position = fragment.adapter?.listables?.indexOfFirst {
            (it as? SettingsActionPresentationModel)?.type == type || (it as? SettingsButtonPresentationModel)?.type == type
        } ?: -1
        position >= 0
    }
    fragment.recyclerView.scrollToPosition(position)
    idleUntil { fragment.recyclerView.findViewHolderForAdapterPosition(position) != null }
    return fragment.recyclerView.findViewHolderForAdapterPosition(position)!!.itemView
}

/** Confirms the dialog once it shows. */
internal fun HostTest.confirmDialog() {
    // The confirmation may show after the click returns, so the helper waits for a showing dialog
    // before pressing.
    idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
    (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(DialogAction.POSITIVE).performClick()
}

@RunWith(RobolectricTestRunner::class)
class DeviceSettingsFragmentTest : HostTest() {

    /** Opens device settings from the settings list, with the phone's Bluetooth on, as the screen asks for it. */
    private fun openDeviceSettings(): DeviceSettingsFragment {
        BluetoothAdapter.getDefaultAdapter().enable()
        val settings = settingsScreen()
        settingsRow(settings, SettingsType.DEVICE_SETTINGS).performClick()
        var device: DeviceSettingsFragment? = null
        // Both the fragment's view and its visible battery container are required, so the sensor's
        // values are on screen before any assertion.
        idleUntil {
            device = settings.supportFragmentManager.findFragmentByTag(DeviceSettingsFragment.TAG) as DeviceSettingsFragment?
            device?.view != null && device!!.batteryStatusContainer.visibility == View.VISIBLE
        }
        return device!!
    }

    @Test
    fun showsTheSimulatedSensorAndDeletesItsFiles() {
        signInWithSensor("device-settings", "1A2B3C4D")
        // One unsynced ECG record gives the delete button something to clear; the count dropping
        // to 0 shows the files went.
        DralaniaActivitiesUtil.setNotSyncedEcgDataCount(1)
        val device = openDeviceSettings()
        assertEquals("1A2B3C4D", device.serialNumberValueTextView.text.toString())
        assertEquals("78%", device.batteryStatusValueTextView.text.toString())
        assertEquals("1.0.0#simulated", device.firmwareVersionValueTextView.text.toString())

        device.deleteEcgFilesButton.performClick()
        idleUntil { DralaniaActivitiesUtil.getNotSyncedEcgDataCount() == 0 }
    }

    /**
     * Update firmware and its confirmation on the screen; the host runs the service that the screen binds and starts.
     * The upgrade loads the firmware file with the loader's native library (its stand-in, stubs/src/main/c).
     */
    private fun upgradeFromTheScreen(signInToken: String): DeviceSettingsFragment {
        signInWithSensor(signInToken, "1A2B3C4D")
        val device = openDeviceSettings()
        val service = Robolectric.buildService(FirmwareUpgradeForegroundService::class.java).create()
        // Creates the service and routes the screen's bindService for that intent to this
        // instance's binder, so the fragment binds to the same service the test then starts.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(Intent(app, FirmwareUpgradeForegroundService::class.java),
            ComponentName(app, FirmwareUpgradeForegroundService::class.java), service.get().onBind(null))

        device.updateDeviceButton.performClick()
        confirmDialog()
        // Before it, the screen's bind of the service and the ads-id lookups of the Facebook SDK are recorded as started.
        service.withIntent(generateSequence { shadowOf(app).nextStartedService }.first {
            // Of the recorded services, picks the upgrade service's intent that carries an action,
            // skipping its bind intent, which has none. It then runs onStartCommand with that
            // intent.
            it.component?.className == FirmwareUpgradeForegroundService::class.java.name && it.action != null }).startCommand(0, 1)
        // The wait ends when the service reports it has stopped, whether the upgrade succeeded or
        // failed.
        idleUntil { !FirmwareUpgradeForegroundService.isRunning() }
        return device
    }

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * The title of the notification posted under the upgrade id, read through the shadow
     * NotificationManager.
     */
    private fun upgradeNotificationTitle() = shadowOf(app.getSystemService(NotificationManager::class.java))
        .getNotification(NotificationUtil.FIRMWARE_UPGRADE_NOTIFICATION_ID).extras.getString(Notification.EXTRA_TITLE)

    @Test
    fun theFirmwareUpgradeSendsTheBackendsFileToTheSensorAndEndsInSuccess() {
        val device = upgradeFromTheScreen("firmware-upgrade")
        val message = device.firmwareUpgradeProgressMessageTextView
        idleUntil { message.text.toString() == app.getString(R.string.device_settings_section_successful_update_message) }
        assertEquals("100%", device.firmwareUpgradeProgressPercentageTextView.text.toString())
        assertEquals(app.getString(R.string.notification_firmware_upgrade_successful_title), upgradeNotificationTitle())

        val jwt = backend.user("firmware-upgrade")!!.get("jwt").asString
        // Fetches the firmware from the backend with the account's JWT. The assertion below
        // requires the bytes written to the app's files directory to match exactly.
        val firmware = OkHttpClient().newCall(Request.Builder().url(backend.url() + "devices/firmwareUpdate")
            .header("Authorization", "Bearer $jwt").build()).execute().body()!!.bytes()
        assertArrayEquals(firmware, File(app.filesDir, "firmware/hb_firmware").readBytes())
    }

    @Test
    fun aFirmwareFileThatIsNotIntelHexEndsInTheFailure() {
        // the second record's checksum is off by one
        backend.firmwareFor("firmware-invalid", ":0100000000FF\n:0100010001FE\n:00000001FF\n")
        // An invalid file must end in the error message and the failed notification, not in
        // success.
        val device = upgradeFromTheScreen("firmware-invalid")
        idleUntil { device.firmwareUpgradeProgressMessageTextView.text.toString() == app.getString(R.string.device_settings_section_update_error_message) }
        assertEquals(app.getString(R.string.notification_firmware_upgrade_failed_title), upgradeNotificationTitle())
    }
}
