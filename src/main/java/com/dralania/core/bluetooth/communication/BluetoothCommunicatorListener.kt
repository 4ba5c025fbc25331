/*
 * Callback contract for Bluetooth communicator events: discovered devices, disconnection, unstable
 * links, raw bytes and received HBPMessage objects.
 */
package com.dralania.core.bluetooth.communication

import android.bluetooth.BluetoothDevice
import com.dralania.core.bluetooth.model.protocol.HBPMessage

interface BluetoothCommunicatorListener {
    fun onDevicesDiscovered(devices: List<BluetoothDevice>)
    fun onDisconnected()
    /**
     * Empty default bodies make this and onBytesReceived optional for implementers; the other
     * three callbacks must be overridden.
     */
    fun onUnstableBluetoothCommunication() {}
    fun onBytesReceived(bytes: ByteArray) {}
    fun onDataReceived(message: HBPMessage)
}
