/*
 * Parses a status reply whose first byte is the measurement status code; only codes 1 to 6 carry a
 * Uint parameter, and every other code leaves it null.
 */
package com.dralania.core.bluetooth.model.protocol

import com.dralania.core.bluetooth.model.protocol.unsigned.Ubyte
import com.dralania.core.bluetooth.model.protocol.unsigned.Uint

data class HBPStatus(
    val measurementStatus          : Ubyte,
    val measurementStatusParameters: Uint? = null
) {

    companion object : DataParsable<HBPStatus> {

        override fun fromData(data: Data) : HBPStatus {
            data.checkSizeIsAtLeast(1)

            val measurementStatus = data.getDataAtIndex(0).toUbyte()
            val measurementStatusParameters =
                when(measurementStatus.value) {
                    // These codes need eight bytes, and the Uint is read from bytes 4 to 7, so
                    // bytes 1 to 3 are skipped.
                    1, 2, 3, 4, 5, 6 -> {
                        data.checkSizeIsAtLeast(8)
                        data.getSubData(4..7).toUint()
                    }
                    else -> null
                }

            return HBPStatus(
                measurementStatus,
                measurementStatusParameters
            )
        }

    }

}
