package com.dralania.dralania.ui.settings.device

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
import com.dralania.dralania.service.firmwareupgrade.HexDeviceUpdater
import com.dralania.dralania.ui.settings.SettingsActionPresentationModel
import com.dralania.dralania.ui.settings.SettingsActivity
import com.dralania.dralania.ui.settings.SettingsButtonPresentationModel
import com.dralania.dralania.ui.settings.SettingsFragment
import com.dralania.dralania.ui.settings.SettingsType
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** Signs in, as the login leaves the app, and registers the sensor of that serial number, as the registration does. */
internal fun HostTest.signInWithSensor(signInToken: String, serialNumber: String) {
    signIn(signInToken)
    UserWorkerTaskHelper().worker.userSettings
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
        idleUntil {
            device = settings.supportFragmentManager.findFragmentByTag(DeviceSettingsFragment.TAG) as DeviceSettingsFragment?
            device?.view != null && device!!.batteryStatusContainer.visibility == View.VISIBLE
        }
        return device!!
    }

    @Test
    fun showsTheSimulatedSensorAndDeletesItsFiles() {
        signInWithSensor("device-settings", "1A2B3C4D")
        DralaniaActivitiesUtil.setNotSyncedEcgDataCount(1)
        val device = openDeviceSettings()
        assertEquals("1A2B3C4D", device.serialNumberValueTextView.text.toString())
        assertEquals("78%", device.batteryStatusValueTextView.text.toString())
        assertEquals("1.0.0#simulated", device.firmwareVersionValueTextView.text.toString())

        device.deleteEcgFilesButton.performClick()
        idleUntil { DralaniaActivitiesUtil.getNotSyncedEcgDataCount() == 0 }
    }

    /** Stands in for the firmware loader's native library: keeps the file it loads and records the upgrade's requests. */
    @Implements(HexDeviceUpdater::class)
    class ShadowHexDeviceUpdater {
        @Implementation fun init() {}

        @Implementation fun loadFile(filename: String, serialnumber: Int): Boolean {
            loaded = File(filename).readBytes()
            serial = serialnumber
            status = HexDeviceUpdater.Status.WAITING_TO_DOWNLOAD
            return true
        }

        @Implementation fun getStatus(): Int = status.intValue

        @Implementation fun getPercent(): Int = 0

        /** Asks the boot loader for nothing yet; with no answer from it, the library times out. */
        @Implementation fun getDataForUpdate(): ByteArray? {
            dataRequested = true
            status = HexDeviceUpdater.Status.ERROR_TIMEOUT
            return null
        }

        @Implementation fun setInputDataForUpdate(data: ByteArray) {}

        companion object {
            @Volatile var loaded: ByteArray? = null
            @Volatile var serial = 0
            @Volatile var status = HexDeviceUpdater.Status.NO_FILE_LOADED
            @Volatile var dataRequested = false
        }
    }

    @Test
    @Config(shadows = [ShadowHexDeviceUpdater::class])
    fun theFirmwareUpgradeBringsTheDownloadedFileToTheLoaderWithTheSensorInItsBootLoader() {
        signInWithSensor("firmware-upgrade", "1A2B3C4D")
        val device = openDeviceSettings()
        val app = RuntimeEnvironment.getApplication()
        val service = Robolectric.buildService(FirmwareUpgradeForegroundService::class.java).create()
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(Intent(app, FirmwareUpgradeForegroundService::class.java),
            ComponentName(app, FirmwareUpgradeForegroundService::class.java), service.get().onBind(null))

        device.updateDeviceButton.performClick()
        confirmDialog()
        // Before it, the screen's bind of the service and the ads-id lookups of the Facebook SDK are recorded as started.
        service.withIntent(generateSequence { shadowOf(app).nextStartedService }.first {
            it.component?.className == FirmwareUpgradeForegroundService::class.java.name && it.action != null }).startCommand(0, 1)
        idleUntil { ShadowHexDeviceUpdater.dataRequested }

        val jwt = backend.user("firmware-upgrade")!!.get("jwt").asString
        val firmware = OkHttpClient().newCall(Request.Builder().url(backend.url() + "devices/firmwareUpdate")
            .header("Authorization", "Bearer $jwt").build()).execute().body()!!.bytes()
        assertArrayEquals(firmware, ShadowHexDeviceUpdater.loaded)
        assertEquals(0x1A2B3C4D, ShadowHexDeviceUpdater.serial)
        idleUntil { !FirmwareUpgradeForegroundService.isRunning() }
        // The share of the steps before the upgrade itself, which the service counts once the sensor's boot loader is connected.
        assertEquals(0.1f, service.get().currentProgress, 0.001f)
    }
}
