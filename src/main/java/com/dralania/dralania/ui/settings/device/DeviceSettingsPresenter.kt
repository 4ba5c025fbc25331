/*
 * Drives a device settings screen: it reads the registered sensor from settings, connects to it
 * through the BLE communicator to show battery level, estimated remaining time and firmware
 * version, and can erase the measurement files stored on the sensor. It also receives firmware
 * upgrade callbacks and turns them into progress messages, holding each final message for a fixed
 * delay before hiding the loading view. A successful upgrade ends by calling getDeviceSettings
 * again, so the screen re-reads the sensor. Every screen call uses a safe call, so it is skipped
 * while no screen is attached.
 */
package com.dralania.dralania.ui.settings.device

import android.content.Context

import com.dralania.core.bluetooth.SensorCommunicator
import com.dralania.core.bluetooth.qualifier.BLE
import com.dralania.core.settings.Settings
import com.dralania.core.util.DralaniaActivitiesUtil
import com.dralania.core.util.UnitFormatter
import com.dralania.core.util.UnitManager
import com.dralania.dralania.R
import com.dralania.dralania.service.firmwareupgrade.FirmwareUpgradeListener
import com.dralania.dralania.ui.common.presentation.TaskPresenter

import javax.inject.Inject

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DeviceSettingsPresenter @Inject constructor(
        private val settings: Settings,
        @BLE private val sensorCommunicator: SensorCommunicator,
        private val context: Context)
    : TaskPresenter<DeviceSettingsScreen>(), FirmwareUpgradeListener {

    /**
     * Millisecond delays passed to delay(); each holds a message on screen before the next step.
     */
    companion object {
        private const val SUCCESSFUL_FIRMWARE_UPDATE_DEVICE_WAIT_TIME = 2000L
        private const val DEVICE_RECONNECT_WAIT_TIME = 8000L
        private const val UNKNOWN_ERROR_DURATION_TIME = 2000L
        private const val LOW_BATTERY_ERROR_DURATION_TIME = 5000L
    }

    /**
     * With no registered device, the screen gets the no-device message and no connection is tried.
     */
    fun getDeviceSettings() {
        val deviceData = settings.userSettings.deviceData

        if (deviceData == null) {
            screen?.hideLoading()
            screen?.showNoRegisteredDeviceFound()
            return
        }

        // Loading is shown before the coroutine starts, and the finally block hides it whether the
        // calls succeed or fail.
        screen?.showLoading(context.getString(R.string.sync_section_sync_ecg_connecting_to_sensor_title))

        launch {
            // Connect, battery read and parameter read run in order; a failure at any step shows
            // the could-not-connect message instead of partial data.
            try {
                sensorCommunicator.connect(deviceData.deviceId)
                val batteryLevel = sensorCommunicator.getSensorBatteryLevel()
                val sensorParameters = sensorCommunicator.getGlobalSensorParameters()
                val approximateRemainingTime = UnitManager.getSensorRemainingTimeFromBatteryLevel(batteryLevel)
                val formattedRemainingTime = UnitFormatter.formatTime(approximateRemainingTime)
                val formattedFirmwareVersion = sensorParameters.firmwareVersion

                // The battery value is shown with a percent sign appended, for example 80 becomes
                // "80%".
                screen?.showDeviceSettings(deviceData.deviceId, "$batteryLevel%", formattedRemainingTime, formattedFirmwareVersion)
            } catch (e: Exception) {
                screen?.showCouldNotConnect(deviceData.deviceId)
            } finally {
                screen?.hideLoading()
            }
        }
    }

    fun deleteEcgFiles() {
        val deviceData = settings.userSettings.deviceData ?: return

        launch {
            screen?.showLoading(context.getString(R.string.device_settings_section_deleting_files_message))

            try {
                sensorCommunicator.connect(deviceData.deviceId)
                val fileCount = sensorCommunicator.getStoredMeasurementFilesCount()
                // The file count is read once before the loop, so deletion at index 0 is requested
                // that many times; a count of zero deletes nothing.
                for (i in 0 until fileCount) {
                    sensorCommunicator.deleteFiles(0)
                }
                // The local count of unsynced ECG data is reset only after every deletion returns
                // without an exception.
                DralaniaActivitiesUtil.setNotSyncedEcgDataCount(0)
            } catch (e: Exception) {
                // Any failure while connecting or deleting is reported the same way.
                screen?.showCouldNotConnect(deviceData.deviceId)
            } finally {
                screen?.hideLoading()
            }
        }
    }

    fun disconnect() {
        launch { sensorCommunicator.disconnect() }
    }

    override fun onProgressUpdated(progress: Float) {
        // Progress arrives as a fraction and is truncated to a whole percent: 0.5 gives 50 and
        // 0.999 gives 99.
        val percentageProgress = (progress * 100).toInt()
        screen?.setProgress(percentageProgress, context.getString(R.string.device_settings_section_updating_device_message))
    }

    /**
     * The success message shows for 2 s and the waiting message for 8 s, so the sensor is
     * reconnected about 10 s after the callback.
     */
    override fun onFirmwareUpgradeSuccess() {
        launch {
            screen?.setProgress(100, context.getString(R.string.device_settings_section_successful_update_message))
            delay(SUCCESSFUL_FIRMWARE_UPDATE_DEVICE_WAIT_TIME)
            screen?.setProgress(100, context.getString(R.string.device_settings_section_waiting_for_device_message))
            delay(DEVICE_RECONNECT_WAIT_TIME)
            screen?.hideLoading()
            getDeviceSettings()
        }
    }

    override fun onLoadFileError() {
        showDefaultFirmwareUpgradeError()
    }

    override fun onConnectionError() {
        showDefaultFirmwareUpgradeError()
    }

    /**
     * Uses its own message and a longer 5 s display instead of the shared error path.
     */
    override fun onBatteryLevelLowError() {
        launch {
            screen?.setProgress(-1, context.getString(R.string.device_settings_section_low_battery_for_update_message))
            delay(LOW_BATTERY_ERROR_DURATION_TIME)
            screen?.hideLoading()
        }
    }

    override fun onResetFailedError() {
        showDefaultFirmwareUpgradeError()
    }

    override fun onBootloaderConnectionError() {
        showDefaultFirmwareUpgradeError()
    }

    override fun onFirmwareUpgradeFailedError() {
        showDefaultFirmwareUpgradeError()
    }

    override fun onSensorCommunicationError() {
        showDefaultFirmwareUpgradeError()
    }

    /**
     * Each generic upgrade failure shares this path, which shows one error message for 2 s and
     * then hides loading.
     */
    private fun showDefaultFirmwareUpgradeError() = launch {
        screen?.setProgress(-1, context.getString(R.string.device_settings_section_update_error_message))
        delay(UNKNOWN_ERROR_DURATION_TIME)
        screen?.hideLoading()
    }
}
