package com.dralania.core.bluetooth

import android.bluetooth.BluetoothDevice
import com.dralania.core.bluetooth.communication.BluetoothCommunicator
import com.dralania.core.bluetooth.communication.BluetoothCommunicatorListener
import com.dralania.core.bluetooth.model.parameter.SensorConfigParameters
import com.dralania.core.bluetooth.model.protocol.FCC
import com.dralania.core.bluetooth.model.protocol.SensorStatus
import com.dralania.core.bluetooth.model.protocol.toData
import com.dralania.core.bluetooth.model.protocol.unsigned.Ubyte
import com.dralania.core.bluetooth.model.protocol.unsigned.Uint
import com.dralania.core.bluetooth.model.protocol.unsigned.toUbyte
import com.dralania.core.bluetooth.model.protocol.unsigned.toUshort
import com.dralania.core.bluetooth.util.AutoIncrementIdGenerator
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout
import java.util.concurrent.CancellationException

class DralaniaSensorCommunicator internal constructor(
    internal val bluetoothCommunicator: BluetoothCommunicator
) : SensorCommunicator, BluetoothCommunicatorListener {

    /**
     * Ids stay within 0..254, so 0xFF is never issued.
     */
    private val autoIncrementIdGenerator = AutoIncrementIdGenerator(0..0xFE)

    private var handledSensorStatuses: SensorStatus = SensorStatus(0.toUbyte())

    private var sensorSerialNumber: Uint = BluetoothConfig.BROADCAST_SERIAL_NUMBER
        set(value) {
            field = value
            bluetoothCommunicator.sensorSerialNumber = value
        }

    private var currentFileIndex = -1

    override val connectedDevice: BluetoothDevice?
        get() = bluetoothCommunicator.connectedDevice

    private val listeners = mutableListOf<SensorCommunicatorListener>()

    override fun registerListener(sensorCommunicatorListener: SensorCommunicatorListener) {
        listeners.add(sensorCommunicatorListener)
        // This communicator registers itself with the Bluetooth layer only when the first listener
        // arrives; a listener added twice counts twice.
        if (listeners.size == 1) bluetoothCommunicator.registerListener(this)
    }

    override fun unregisterListener(sensorCommunicatorListener: SensorCommunicatorListener) {
        listeners.remove(sensorCommunicatorListener)
        // It unregisters only after the last listener is gone, so one removal of a listener added
        // twice keeps it registered.
        if (listeners.isEmpty()) bluetoothCommunicator.unregisterListener(this)
    }

    override suspend fun scan(scanMode: BluetoothCommunicator.ScanMode) = bluetoothCommunicator.scan(scanMode)

    override fun stopScan() = bluetoothCommunicator.stopScan()

    override fun onDevicesDiscovered(devices: List<BluetoothDevice>) {
        listeners.forEach { it.onDevicesDiscovered(devices) }
    }

    override suspend fun pair(device: BluetoothDevice) =
        withTimeout(1000 * 15) { bluetoothCommunicator.pair(device) }

    override suspend fun connect(serialNumber: String, scanMode: BluetoothCommunicator.ScanMode) {
        var attempts = 0
        var success = false

        // With this bound only one attempt is made; a timeout disconnects and ends with the
        // exception below.
        while (attempts < 1 && !success) {
            try {
                // The budget of 20001 ms covers scanning plus the nested 20000 ms connect, whose
                // own timeout is caught here too.
                withTimeout(1000L * 20 + 1) {
                    // Scan until the sensor with the requested serial number shows up, then connect to it
                    var device: BluetoothDevice? = null
                    // The scan repeats until a sensor with the requested serial number appears;
                    // only the timeout stops it.
                    while (device == null) {
                        device = bluetoothCommunicator.scan(scanMode)
                            .firstOrNull { getSerialNumber(it) == serialNumber }
                    }
                    connect(device)
                    success = true
                }
            } catch (e: TimeoutCancellationException) {
                // Dropping any half-open link before retrying or giving up.
                bluetoothCommunicator.disconnect()
                attempts++
            }
        }

        if (!success) throw CancellationException("Connection timed out")
    }

    override suspend fun connect(device: BluetoothDevice) = withTimeout(1000L * 20) {
        bluetoothCommunicator.connect(device)

        // A serial number that can't be read falls back to the broadcast serial number.
        val serialNumber =
            getSerialNumber(device)?.hexStringToByteArray()?.toData()?.toUint()
                ?: BluetoothConfig.BROADCAST_SERIAL_NUMBER

        // Set only after the link is up; the setter also passes it to the Bluetooth layer.
        sensorSerialNumber = serialNumber
    }

    override suspend fun disconnect() {
        if (bluetoothCommunicator.isConnected()) bluetoothCommunicator.disconnect()
    }

    override fun isConnectedTo(serialNumber: String): Boolean {
        return bluetoothCommunicator.isConnected() && sensorSerialNumber.value == serialNumber.hexStringToByteArray()
            .toData().toUint().value
    }

    override fun changeMode(mode: BluetoothCommunicator.Mode) {
        bluetoothCommunicator.mode = mode
    }

    override suspend fun setRealTimeRefreshRateTo(value: Int) =
        setParameter(FCC.MARP to value.toUshort())

    override suspend fun setConfigParameters(configParameters: SensorConfigParameters) {
        // The intensity is scaled by 20, e.g. intensity 3 sends 60.
        val parametersList = listOf(
            FCC.CWEI to Ubyte(configParameters.weight),
            FCC.CHEI to Ubyte(configParameters.height),
            FCC.CAGE to Ubyte(configParameters.age),
            FCC.CGEN to Ubyte(configParameters.gender),
            FCC.CRET to Ubyte(configParameters.relaxPhaseLength),
            FCC.CWMT to Ubyte(configParameters.warmUpPhaseLength),
            FCC.CRXT to Ubyte(configParameters.recoveryPhaseLength),
            FCC.CTHR to Ubyte(configParameters.intensity * 20),
            FCC.CUID to configParameters.userId.removeUUIDDashes(),
            FCC.CMID to configParameters.dralaniaActivityId.removeUUIDDashes()
        )

        setParameters(parametersList)
    }

}
