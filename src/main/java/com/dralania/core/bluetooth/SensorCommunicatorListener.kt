package com.dralania.core.bluetooth

import android.bluetooth.BluetoothDevice
import com.dralania.core.bluetooth.model.measurestatus.MeasurementStatus
import com.dralania.core.bluetooth.model.parameter.RealTimeParameters
import com.dralania.core.bluetooth.model.protocol.FCC

/**
 * Receives updates from the sensor communication.
 */
interface SensorCommunicatorListener {
    /**
     * Information about other bluetooth devices in the environment.
     */
    fun onDevicesDiscovered(devices: List<BluetoothDevice>) {}

    /**
     * After the connection has been closed.
     */
    fun onDisconnected() {}

    /**
     * Called when the bluetooth communication with the Sensor becomes unstable.
     */
    fun onUnstableBluetoothCommunication() {}

    /**
     * Called when raw bytes are received from the Sensor.
     */
    fun onBytesReceived(bytes: ByteArray) {}

    /**
     * This gets called when new real time data arrives.
     */
    fun onRealTimeDataReceived(parameters: RealTimeParameters, measurementStatus: MeasurementStatus, measurementStatusBeforePause: MeasurementStatus) {}

    /**
     * Progress of the parameter download.
     */
    fun onParameterDownloadProgressUpdated(fcc: FCC, progress: Float) {}
}
