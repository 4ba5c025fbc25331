package com.dralania.core.bluetooth

import android.bluetooth.BluetoothDevice
import com.dralania.core.bluetooth.communication.BluetoothCommunicator
import com.dralania.core.bluetooth.model.ServiceFunctionResult
import com.dralania.core.bluetooth.model.measurementfiles.ActivityEcgData
import com.dralania.core.bluetooth.model.measurementfiles.EnvironmentData
import com.dralania.core.bluetooth.model.measurementfiles.MeasurementHeader
import com.dralania.core.bluetooth.model.measurestatus.MeasurementStatus
import com.dralania.core.bluetooth.model.parameter.GlobalSensorParameters
import com.dralania.core.bluetooth.model.parameter.SensorConfigParameters
import com.dralania.core.bluetooth.model.protocol.Data
import com.dralania.core.model.SectionedSummary
import java.io.IOException

/**
 * Communication with the Sensor can be controlled via this interface.
 */
interface SensorCommunicator {

    //Connection
    /**
     * Scan the environment for sensors in the given mode.
     */
    suspend fun scan(scanMode: BluetoothCommunicator.ScanMode = BluetoothCommunicator.ScanMode.DEFAULT): List<BluetoothDevice>

    /**
     * Stop scanning for sensor devices.
     */
    fun stopScan()

    /**
     * Pair with a sensor.
     */
    suspend fun pair(device: BluetoothDevice)

    /**
     * Connect to the sensor with the given serial number.
     */
    suspend fun connect(serialNumber: String, scanMode: BluetoothCommunicator.ScanMode = BluetoothCommunicator.ScanMode.DEFAULT)

    /**
     * Connect directly to a bluetooth device.
     */
    suspend fun connect(device: BluetoothDevice)

    /**
     * Disconnect from the sensor.
     */
    suspend fun disconnect()

    /**
     * Get the connected Bluetooth device.
     */
    fun getConnectedDevice(): BluetoothDevice?

    /**
     * Check whether a specific sensor is already connected.
     */
    fun isConnectedTo(serialNumber: String): Boolean

    //Communication
    /**
     * Send a message to the sensor via Bluetooth.
     */
    suspend fun sendBytes(bytes: ByteArray)

    //Listener
    /**
     * Register as a listener for sensor communication updates.
     */
    fun registerListener(sensorCommunicatorListener: SensorCommunicatorListener)

    /**
     * Unregister a previously registered listener.
     */
    fun unregisterListener(sensorCommunicatorListener: SensorCommunicatorListener)

    //Sensor environment
    /**
     * Set the communication mode.
     */
    fun changeMode(mode: BluetoothCommunicator.Mode)

    //Sensor control
    suspend fun startActivity()
    suspend fun stopActivity()
    /**
     * pauseCurrentPhase and resumeCurrentPhase act on the current phase only, not on the whole
     * activity that startActivity and stopActivity control.
     */
    suspend fun pauseCurrentPhase()
    suspend fun resumeCurrentPhase()
    suspend fun skipCurrentPhase()
    /**
     * Both reset calls return the sensor's ServiceFunctionResult; a failed exchange throws.
     */
    suspend fun warmResetDevice(): ServiceFunctionResult
    suspend fun coldResetDevice(): ServiceFunctionResult
    suspend fun setRealTimeRefreshRateTo(value: Int)

    //Sensor state
    /**
     * Request the battery level of the sensor.
     */
    @Throws(IOException::class)
    suspend fun getSensorBatteryLevel(): Int

    //Sensor file management
    /**
     * Request the number of measurement files stored on the sensor.
     */
    @Throws(IOException::class)
    suspend fun getStoredMeasurementFilesCount(): Int

    /**
     * Get health data for a specific measurement.
     */
    @Throws(IOException::class)
    suspend fun getHealthData(index: Int): SectionedSummary?

    /**
     * Get environment data for a specific measurement.
     */
    @Throws(IOException::class)
    suspend fun getEnvironmentData(index: Int): EnvironmentData?

    /**
     * Get activity ECG data for a specific measurement.
     */
    @Throws(IOException::class)
    suspend fun getActivityEcgData(index: Int): Pair<ActivityEcgData, SectionedSummary>?

    /**
     * Get the measurement header of a specific measurement.
     */
    @Throws(IOException::class)
    suspend fun getMeasurementHeader(index: Int): MeasurementHeader

    /**
     * Get raw ECG data for a specific measurement.
     */
    @Throws(IOException::class)
    suspend fun getRawEcgData(index: Int): Data

    suspend fun deleteFiles(index: Int)

    /**
     * The result is nullable, and an IOException is declared for Java callers. Callers must cover
     * both a null status and a thrown exception.
     */
    @Throws(IOException::class)
    suspend fun getCurrentMeasurementStatus(): MeasurementStatus?

    // Config
    suspend fun setConfigParameters(configParameters: SensorConfigParameters)
    /**
     * Unlike the other queries, this one declares no IOException.
     */
    suspend fun getGlobalSensorParameters(): GlobalSensorParameters
}
