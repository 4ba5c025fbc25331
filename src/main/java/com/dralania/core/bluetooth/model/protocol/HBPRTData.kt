/*
 * Decodes a five-byte real-time reading: bytes 0 to 3 form the Uint value, and byte 4 carries
 * flags, with bit 0 for valid and bit 1 for new.
 */
package com.dralania.core.bluetooth.model.protocol

import com.dralania.core.bluetooth.model.protocol.unsigned.Uint

data class HBPRTData(
    val value : Uint,
    val status : Status
) {

    data class Status(
        val isValid : Boolean,
        val isNew : Boolean
    )

    companion object : DataParsable<HBPRTData> {

        override fun fromData(data: Data) : HBPRTData {
            data.checkSizeIsAtLeast(5)

            // A status byte of 2 gives isValid false and isNew true.
            val statusData = data.getDataAtIndex(4).toUbyte().value

            return HBPRTData(
                value = data.getSubData(0..3).toUint(),
                status = Status(
                    isValid = statusData and 0b01 > 0,
                    isNew   = statusData and 0b10 > 0
                )
            )
        }

    }

}
