/*
 * Connects through the wrapped Bluetooth communicator, stores the serial number as a Uint, then
 * reports success through the caller's Ref flag.
 */
package com.dralania.core.bluetooth

import com.dralania.core.bluetooth.communication.BluetoothCommunicator
import com.dralania.core.bluetooth.model.protocol.toData
import kotlin.jvm.internal.Ref

internal suspend fun connectSensor(
    communicator: DralaniaSensorCommunicator,
    serialNumber: String,
    scanMode: BluetoothCommunicator.ScanMode,
    connected: Ref.BooleanRef
) {
    communicator.bluetoothCommunicator.connect(serialNumber, scanMode)
    communicator.sensorSerialNumber = serialNumber.hexStringToByteArray().toData().toUint()
    // This is set last, so the flag stays false if connecting or parsing throws.
    connected.element = true
}
