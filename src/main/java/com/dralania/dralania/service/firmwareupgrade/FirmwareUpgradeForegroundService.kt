/*
 * Runs a firmware upgrade of a Bluetooth sensor as an Android foreground service. It downloads the
 * firmware file, loads it into a HexDeviceUpdater and puts the sensor into bootloader mode. It
 * then streams the updater's chunks to the sensor and feeds the sensor's replies back to the
 * updater. onStartCommand begins a run only while the companion isRunning flag is clear, and
 * start() runs every step in order on one IO coroutine; failures notify the listener, post a
 * failure notification and call stop(). Bound clients reach the service through
 * FirmwareUpgradeBinder and set listener, whose callbacks run on the main thread, while
 * onBytesReceived and the upgrade loop share responseData under a lock.
 */
package com.dralania.dralania.service.firmwareupgrade

import android.app.Notification
import android.app.Service
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.os.Binder
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.support.v4.app.NotificationCompat
import android.support.v4.content.ContextCompat
import com.dralania.core.bluetooth.SensorCommunicator
import com.dralania.core.bluetooth.SensorCommunicatorListener
import com.dralania.core.bluetooth.communication.BluetoothCommunicator.Mode
import com.dralania.core.bluetooth.communication.BluetoothCommunicator.ScanMode
import com.dralania.core.bluetooth.hexStringToByteArray
import com.dralania.core.bluetooth.model.protocol.Data
import com.dralania.core.bluetooth.model.protocol.toData
import com.dralania.core.bluetooth.qualifier.BLE
import com.dralania.core.network.api.DeviceApi
import com.dralania.core.settings.Settings
import com.dralania.dralania.DralaniaApplication
import com.dralania.dralania.R
import com.dralania.dralania.util.NotificationUtil
import java.io.File
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.gildor.coroutines.retrofit.awaitResponse
import timber.log.Timber

class FirmwareUpgradeForegroundService : Service(), SensorCommunicatorListener, CoroutineScope {

    companion object {
        /**
         * The only action onStartCommand accepts; any other non-null action throws.
         */
        const val startAction = "com.dralania.dralania.service.syncservice.action.start"
        /**
         * Shared by every instance in the process: set before a run starts and cleared in stop(),
         * it keeps a second start command from launching a parallel upgrade.
         */
        private var isRunning = false
        @JvmStatic fun isRunning() = isRunning
    }

    @Inject
    lateinit var deviceApi: DeviceApi
    @Inject
    @BLE
    lateinit var sensorCommunicator: SensorCommunicator
    @Inject
    lateinit var settings: Settings
    private val binder = FirmwareUpgradeBinder()
    private lateinit var serialNumber: String
    var listener: FirmwareUpgradeListener? = null
    /**
     * Weights of the steps before flashing sum to 0.10, so together with upgradeProgress of 0.9 a
     * completed run reaches 1.0.
     */
    private val downloadFileProgress = 0.02f
    private val loadFileProgress = 0.01f
    private val bootloaderCheckProgress = 0.02f
    private val batteryCheckProgress = 0.01f
    private val resetDeviceProgress = 0.02f
    private val bootloaderConnectProgress = 0.02f
    /**
     * The base that flashing progress is added to, and the value currentProgress jumps to when the
     * sensor is already in bootloader mode.
     */
    private val preUpgradeProgress
        get() = downloadFileProgress + loadFileProgress + bootloaderCheckProgress + batteryCheckProgress +
                resetDeviceProgress + bootloaderConnectProgress
    private val upgradeProgress = 0.9f
    /**
     * The setter posts onProgressUpdated, so each += below also reports the new value to the
     * listener.
     */
    var currentProgress = 0.0f
        private set(value) {
            field = value
            notifyListener { onProgressUpdated(currentProgress) }
        }
    private var deviceToUpgrade: BluetoothDevice? = null
    /**
     * Highest updater percent seen so far; updateProgress ignores anything not above it, so
     * reported progress never moves backwards.
     */
    private var previousUpgradeProgress = 0
    /**
     * Replaced on each start because stop() cancels it, and a coroutine launched in a cancelled
     * job does not run.
     */
    private var job = Job()
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.IO

    private val hexDeviceUpdater = HexDeviceUpdater()
    /**
     * Filled by onBytesReceived on the communicator's thread and drained by upgrade(); both sides
     * lock on this object.
     */
    private var responseData = Data()

    init {
        // Injection runs at construction, so the @Inject fields are set before onStartCommand uses
        // them.
        DralaniaApplication.injector.inject(this)
    }

    override fun onBind(intent: Intent?): IBinder {
        return binder
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent, which the system may deliver when restarting a sticky service, starts
        // nothing.
        if (intent != null) {
            when (intent.action) {
                startAction -> {
                    if (!isRunning) {
                        job = Job()
                        isRunning = true
                        // The service enters the foreground before the long-running work is
                        // launched.
                        startForeground(NotificationUtil.FIRMWARE_FOREGROUND_NOTIFICATION_ID, createNotification())
                        start()
                    }
                }
                else -> throw RuntimeException("Invalid action")
            }
        }
        return Service.START_STICKY
    }

    /**
     * The steps run in sequence inside one coroutine; when connect() fails it has already
     * notified, posted the notification and stopped, so start only returns.
     */
    private fun start() {
        init()
        launch {
            val firmwareFilePath = downloadAndSaveFirmwareFile()
            // Download progress is added before the result is checked, so it counts even when the
            // download failed.
            currentProgress += downloadFileProgress
            if (firmwareFilePath == null || !loadFile(firmwareFilePath)) {
                Timber.e("Load file failed")
                notifyListener { onLoadFileError() }
                NotificationUtil.sendFirmwareUpgradeFailedNotification(applicationContext)
                stop()
                return@launch
            }
            currentProgress += loadFileProgress
            if (!connect()) return@launch
            if (!upgrade()) {
                notifyListener { onFirmwareUpgradeFailedError() }
                NotificationUtil.sendFirmwareUpgradeFailedNotification(applicationContext)
            } else {
                notifyListener { onFirmwareUpgradeSuccess() }
                NotificationUtil.sendFirmwareUpgradeSuccessfulNotification(applicationContext)
            }
            stop()

        }
    }

    private fun init() {
        // Cancels the notification with FIRMWARE_UPGRADE_NOTIFICATION_ID when a new run begins.
        NotificationUtil.cancelNotification(applicationContext, NotificationUtil.FIRMWARE_UPGRADE_NOTIFICATION_ID)
        // Registering here routes sensor replies to onBytesReceived for the rest of the run.
        sensorCommunicator.registerListener(this)
        hexDeviceUpdater.init()
        val userSettings = settings.getUserSettings()
        userSettings.deviceData?.let { deviceData ->
            deviceData.deviceId?.let {
                serialNumber = it
                // serialNumber and the progress reset are set only when stored device data carries
                // a device id.
                if (currentProgress != 0f) currentProgress = 0f
            }
        }
    }

    private fun stop() {
        // The run's teardown: the listener is dropped, the foreground notification removed, the
        // flag cleared so a new start is accepted, and the job cancelled.
        sensorCommunicator.unregisterListener(this)
        stopForeground(true)
        stopSelf()
        isRunning = false
        job.cancel()
    }

    /**
     * Returns null on any network exception or missing body; otherwise it writes the bytes to
     * filesDir/firmware/hb_firmware, replacing an older file, and returns its absolute path.
     */
    private suspend fun downloadAndSaveFirmwareFile(): String? {
        val firmwareBytes = try {
            val request = deviceApi.downloadFirmwareFile()
            val response = request.awaitResponse()
            response.body()?.bytes() ?: return null
        } catch (e: Exception) {
            return null
        }
        val filesDir = applicationContext.filesDir
        val firmwareDir = File(filesDir, "firmware")
        if (!firmwareDir.exists()) {
            Timber.i("Firmware directory does not exists. Creating...")
            if (!firmwareDir.mkdir()) throw Exception("Could not create ECG directory")
            Timber.i("Firmware directory created")
        }
        Timber.i("Writing Firmware file! Name: hb_firmware")
        val firmwareFile = File(firmwareDir, "hb_firmware")
        if (firmwareFile.exists()) {
            Timber.i("Deleting existing Firmware file")
            firmwareFile.delete()
        }
        firmwareFile.writeBytes(firmwareBytes)
        Timber.i("Firmware file created!")
        return firmwareFile.absolutePath
    }

    private fun loadFile(filePath: String): Boolean {
        // The serial number is parsed as hex into bytes and read as an Int through Data; the
        // updater receives this as the device id.
        val deviceId = serialNumber.hexStringToByteArray().toData().toInt()
        // Success needs both a true load result and the updater reporting WAITING_TO_DOWNLOAD.
        return hexDeviceUpdater.loadFile(filePath, deviceId) &&
                hexDeviceUpdater.getStatusWithPercent().status == HexDeviceUpdater.Status.WAITING_TO_DOWNLOAD
    }

    /**
     * Checks if the sensor is connected if not tries to connect as bootloader then as normal and at the end stops
     * upgrade if does not successfully connect.
     * Then checks the battery level if it is lower than 15 stops the upgrade.
     * If connects as bootloader it's already good
     * Otherwise resets the connected sensor, disconnects, then connects to it as bootloader and returns true
     * In case of a failed check, failed reset or exception returns false.
     *
     * @return [Boolean] Whether connected is successful
     */
    private suspend fun connect(): Boolean {
        Timber.i("Connect")
        var bootloaderConnected = false
        // When the sensor is already connected, bootloaderConnected stays false, so the battery
        // check and reset below still run.
        if (!sensorCommunicator.isConnectedTo(serialNumber)) {
            Timber.i("Sensor not connected... Trying bootloader connect")
            try {
                sensorCommunicator.connect(serialNumber, ScanMode.BOOT_LOADER)
                Timber.i("Bootloader connect success!")
                bootloaderConnected = true
            } catch (e: Exception) {
                Timber.i("Bootloader connect failed!")
            }
            if (!bootloaderConnected) {
                Timber.i("Trying normal connect!")
                try {
                    sensorCommunicator.connect(serialNumber)
                    Timber.i("Normal connect success!")
                } catch (e: Exception) {
                    Timber.e("Normal connect failed!")
                    notifyListener { onConnectionError() }
                    NotificationUtil.sendFirmwareUpgradeFailedNotification(applicationContext)
                    stop()
                    return false
                }
            }
        }
        currentProgress += bootloaderCheckProgress
        deviceToUpgrade = sensorCommunicator.getConnectedDevice()
        if (bootloaderConnected) {
            // A bootloader connection skips the battery check, reset and reconnect, so progress
            // jumps straight to the full pre-upgrade share of 0.10.
            currentProgress = preUpgradeProgress
            return true
        }

        // Copied to a local val because deviceToUpgrade is a mutable property and cannot be
        // smart-cast to non-null.
        val connectedDevice = deviceToUpgrade
        if (connectedDevice == null) {
            Timber.e("connectedDevice == null!")
            notifyListener { onConnectionError() }
            NotificationUtil.sendFirmwareUpgradeFailedNotification(applicationContext)
            stop()
            return false
        }
        try {
            sensorCommunicator.changeMode(Mode.DEFAULT)
            val batteryLevel = sensorCommunicator.getSensorBatteryLevel()
            // The threshold is strict: a level of 14 stops the upgrade, while 15 continues.
            if (batteryLevel < 15) {
                Timber.e("Battery level ($batteryLevel) too low!")
                notifyListener { onBatteryLevelLowError() }
                NotificationUtil.sendFirmwareUpgradeFailedNotification(applicationContext)
                stop()
                return false
            }
            currentProgress += batteryCheckProgress
            val commandResponse = sensorCommunicator.warmResetDevice()
            // Both flags must be true; the link is then closed because the sensor restarts.
            if (commandResponse.isRestarting && commandResponse.isSuccessful) {
                currentProgress += resetDeviceProgress
                sensorCommunicator.disconnect()
            } else {
                Timber.e("Reset failed!")
                notifyListener { onResetFailedError() }
                NotificationUtil.sendFirmwareUpgradeFailedNotification(applicationContext)
                stop()
                return false
            }
        } catch (e: Exception) {
            Timber.e("An exception occurred during reset")
            Timber.e(e)
            notifyListener { onSensorCommunicationError() }
            NotificationUtil.sendFirmwareUpgradeFailedNotification(applicationContext)
            stop()
            return false
        }
        return try {
            // Waits 1.5 s for the restart before reconnecting to the same BluetoothDevice, which
            // is expected to come up as the bootloader.
            delay(1500)
            sensorCommunicator.connect(connectedDevice)
            currentProgress += bootloaderConnectProgress
            true
        } catch (e: Exception) {
            Timber.e("An exception occurred during bootloader connect")
            Timber.e(e)
            notifyListener { onBootloaderConnectionError() }
            NotificationUtil.sendFirmwareUpgradeFailedNotification(applicationContext)
            stop()
            false
        }
    }

    /**
     * Each pass sends the updater's next chunk if there is one, hands buffered sensor replies to
     * the updater, pauses 1 ms and reads the status. The loop ends with true on DOWNLOAD_FINISHED
     * and with false on any other status except waiting or in progress, or on an exception. The
     * finally block restores DEFAULT mode and disconnects in every case.
     */
    private suspend fun upgrade(): Boolean {
        val time = System.currentTimeMillis()
        var result = false
        try {
            sensorCommunicator.changeMode(Mode.FIRMWARE_UPGRADE)
            while (true) {
                val data = hexDeviceUpdater.getDataForUpdate()
                if (data != null) {
                    // If the link dropped, it waits a second and reconnects to the device saved in
                    // connect() before sending.
                    if (sensorCommunicator.getConnectedDevice() == null) {
                        delay(1000)
                        deviceToUpgrade?.let { sensorCommunicator.connect(it) }
                    }
                    Timber.i("Bytes to send: (${data.toData().hexEncodedString()}) ---- Time: ${System.currentTimeMillis() - time}")
                    sensorCommunicator.sendBytes(data)
                }
                synchronized(responseData) {
                    if (responseData.size() > 0) {
                        Timber.i("Sending response data to lib: ${responseData.hexEncodedString()}")
                        // The bytes are copied before clear() so the array handed to the updater
                        // does not depend on the buffer's later state.
                        val dataForUpdate = responseData.getBytes().copyOf()
                        responseData.clear()
                        hexDeviceUpdater.setInputDataForUpdate(dataForUpdate)
                    }
                }
                // Suspends briefly each pass so the loop yields and checks for cancellation
                // instead of spinning.
                delay(1)
                val statusWithPercent = hexDeviceUpdater.getStatusWithPercent()
                statusWithPercent.percent?.let {
                    updateProgress(it)
                }
                when (statusWithPercent.status) {
                    HexDeviceUpdater.Status.WAITING_TO_DOWNLOAD, HexDeviceUpdater.Status.DOWNLOAD_IN_PROGRESS -> {
                    }
                    HexDeviceUpdater.Status.DOWNLOAD_FINISHED -> {
                        result = true
                        break
                    }
                    else -> {
                        Timber.e("Unexpected HexDeviceUpdater status: ${statusWithPercent.status.name}")
                        break
                    }
                }
            }
        } catch (e: Exception) {
            Timber.e("An exception occurred during update")
            Timber.e(e)
        } finally {
            sensorCommunicator.changeMode(Mode.DEFAULT)
            sensorCommunicator.disconnect()
        }
        return result
    }

    private fun updateProgress(percent: Int) {
        if (percent > previousUpgradeProgress) {
            // For example, with a pre-upgrade share of 0.10, percent 50 gives 0.10 + 0.9 × 0.5 =
            // 0.55, and percent 100 gives 1.0.
            currentProgress = preUpgradeProgress + upgradeProgress * (percent / 100f)
            previousUpgradeProgress = percent
        }
    }

    override fun onBytesReceived(bytes: ByteArray) {
        // Appends under the same lock that upgrade() uses, so no reply bytes are lost between
        // reading and clearing.
        synchronized(responseData) {
            responseData.append(bytes)
        }

    }

    private fun notifyListener(block: FirmwareUpgradeListener.() -> Unit) {
        // The listener is read when notifyListener is called and the block runs later on the main
        // looper; with no listener, nothing is posted.
        listener?.let { listener ->
            Handler(Looper.getMainLooper()).post { block(listener) }
        }
    }

    /**
     * Bound clients get the service instance itself and use it to set listener and read
     * currentProgress.
     */
    inner class FirmwareUpgradeBinder : Binder() {

        val service: FirmwareUpgradeForegroundService
            get() = this@FirmwareUpgradeForegroundService
    }

    private fun createNotification(): Notification {
        val notificationBuilder = NotificationCompat.Builder(this, NotificationUtil.FOREGROUND_CHANNEL_ID)
        // Defaults set to 0 with null vibration and sound keep the ongoing notification silent.
        notificationBuilder.setDefaults(0)
        notificationBuilder.setVibrate(null)
        notificationBuilder.setSound(null)
        notificationBuilder.setSmallIcon(R.drawable.ic_tab_home)
        notificationBuilder.setContentTitle(getString(R.string.notification_firmware_upgrade_in_progress))
        notificationBuilder.color = ContextCompat.getColor(this, R.color.colorAccent)
        notificationBuilder.priority = NotificationCompat.PRIORITY_DEFAULT
        notificationBuilder.setOngoing(true)
        return notificationBuilder.build()
    }
}
