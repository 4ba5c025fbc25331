/*
 * Shared constants for the Bluetooth layer: limits, retry counts, timeouts, the protocol version,
 * a broadcast serial number and the UUIDs used. The object is created once, on first use, and
 * every value in it is read-only.
 */
package com.dralania.core.bluetooth

import com.dralania.core.bluetooth.model.protocol.unsigned.Ubyte
import com.dralania.core.bluetooth.model.protocol.unsigned.Uint
import com.dralania.core.bluetooth.model.protocol.unsigned.toUint
import java.util.UUID

object BluetoothConfig {
    const val BLE_MTU = 100
    const val CONNECT_RETRY_COUNT = 1
    const val SEND_RETRY_COUNT = 3
    const val BLUETOOTH_CONNECTION_TIMEOUT = 20000
    const val BLUETOOTH_PAIRING_TIMEOUT = 15000
    const val BLUETOOTH_COMMUNICATION_TIMEOUT = 8000
    const val BLUETOOTH_COMMUNICATION_DATA_RECEIVED_TIMEOUT = 1000
    const val SCAN_INTERVAL = 12000
    const val MAX_NOT_RECEIVED_REAL_TIME_PARAMETERS = 3
    /**
     * All 32 bits are set. The literal is a Long because the value is above the Int range.
     */
    val BROADCAST_SERIAL_NUMBER: Uint = 0xFFFFFFFFL.toUint()
    val PROTOCOL_VERSION = Ubyte(2)
    val UART_UUID: UUID = UUID.fromString("175f8f23-a570-49bd-9627-815a6a27de2a")
    val RX_UUID: UUID = UUID.fromString("1cce1ea8-bd34-4813-a00a-c76e028fadcb")
    val TX_UUID: UUID = UUID.fromString("cacc07ff-ffff-4c48-8fae-a9ef71b75e26")
    val CLIENT_UUID: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")

    // Builds a UUID on the Bluetooth base UUID (xxxxxxxx-0000-1000-8000-00805f9b34fb)
    private fun uuidFromInteger(uuidInt: Int): UUID {
        // The 16-bit number is shifted into the top of the high half, and 0x1000 fills its low
        // bits. For example, 0x2A00 gives 00002a00-0000-1000, followed by the fixed low half.
        return UUID((uuidInt and -0x1).toLong() shl 32 or 0x1000L, -0x7fffff7fa064cb05L)
    }

    val DEVICE_NAME_UUID = uuidFromInteger(0x2A00)
    val GENERIC_ACCESS_SERVICE_UUID = uuidFromInteger(0x1800)
}
