/*
 * Builds and parses one protocol message: a 12-byte header with protocol version, id, sensor
 * status, sensor serial number and total size, followed by an optional HBPMSG payload. toData lays
 * out the header, DLE-escapes the whole message and wraps it in frame markers. fromData undoes
 * only the DLE step, so the caller must strip the frame first, for example with removeFrame. The
 * size field counts header plus payload, and the payload is parsed only when that field matches
 * the decoded length.
 */
package com.dralania.core.bluetooth.model.protocol

import com.dralania.core.bluetooth.BluetoothConfig
import com.dralania.core.bluetooth.model.protocol.unsigned.Ubyte
import com.dralania.core.bluetooth.model.protocol.unsigned.Uint
import com.dralania.core.bluetooth.model.protocol.unsigned.Ushort

data class HBPMessage @JvmOverloads constructor(val id: Ubyte,
                                                val sensorStatus: SensorStatus,
                                                val sensorSerialNumber: Uint,
                                                val message: HBPMSG?,
                                                val protocolVersion: Ubyte = BluetoothConfig.PROTOCOL_VERSION,
                                                val messageSize: Ushort? = if (message == null) null else {
                                                    Ushort(message.toData().size + 12) // 12-byte header plus payload
                                                }) : DataConvertible {

    // Header byte offsets are 0 version, 1 reserved, 2 id, 3 status, 4..7 serial, 8..9 size and
    // 10..11 reserved; fromData reads the same offsets back.
    override fun toData(): Data {
        val messageData = Data()
        messageData.append(protocolVersion)
        messageData.append(DataConstants.RESERVED)
        messageData.append(id)
        messageData.append(sensorStatus.toUbyte())
        messageData.append(sensorSerialNumber)
        messageData.append(messageSize)
        messageData.append(DataConstants.RESERVED)
        messageData.append(DataConstants.RESERVED)
        messageData.append(message?.toData())

        // Escaping happens before framing, so only the content is doubled and the frame markers
        // are not.
        return messageData.dleEncodeMessage().addFrame()
    }

    companion object : DataParsable<HBPMessage?> {
        override fun fromData(data: Data): HBPMessage? {
            val dleDecodedData = data.dleDecodeMessage()

            // A bare 12-byte header is rejected as well, so at least one payload byte is needed to
            // get a message.
            if (dleDecodedData.size < 13) {
                return null
            }

            val messageSize = dleDecodedData.getSubData(8..9).toUshort()
            var message: HBPMSG? = null

            val protocolVersion = dleDecodedData.getDataAtIndex(0).toUbyte()
            val id = dleDecodedData.getDataAtIndex(2).toUbyte()
            val sensorStatusValue = dleDecodedData.getDataAtIndex(3).toUbyte()
            val sensorStatus = SensorStatus(sensorStatusValue)
            val sensorSerialNumber = dleDecodedData.getSubData(4..7).toUint()

            // With a size field of 20 and 20 decoded bytes, bytes 12..19 become the payload. On a
            // mismatch the header fields are still returned, with message left null.
            if (messageSize.value.toInt() == dleDecodedData.size) {
                message = HBPMSG.fromData(dleDecodedData.getSubData(12 until dleDecodedData.size))
            }

            return HBPMessage(id, sensorStatus, sensorSerialNumber, message, protocolVersion, messageSize)
        }
    }
}
