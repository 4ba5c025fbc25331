/*
 * Parses one variable-length measurement record. It starts with a 6-byte prefix: a 4-byte time
 * offset, a type byte and a section byte. The type byte chooses the width and encoding of the
 * value that follows. RecordValue keeps that width, so size gives the whole record length. For
 * example, type 124 gives 5 + 6 = 11 bytes. An unknown type raises BluetoothCommunicationError
 * before any prefix field is built.
 */
package com.dralania.core.bluetooth.model.protocol

import com.dralania.core.bluetooth.exception.BluetoothCommunicationError
import com.dralania.core.bluetooth.model.protocol.unsigned.Ubyte
import com.dralania.core.bluetooth.model.protocol.unsigned.Uint

data class HBPMeasureRecord(val timeOffset: Uint,
                            val type: Ubyte,
                            val section: Ubyte,
                            val value: RecordValue) {

    /**
     * Width of the value part plus the 6-byte prefix. For example, type 43 gives 4 + 6 = 10.
     */
    val size: Int get() = value.size + 6

    /**
     * size is the byte width of the value part, not of the number. value or eval stays null when
     * the type's layout has no such part.
     */
    data class RecordValue(val size: Int,
                           val value: Number? = null,
                           val eval: RecordEval? = null)

    enum class RecordEval {
        OK, TEMPORARY, NOT_OK;

        companion object {
            /**
             * Maps bytes 0, 1 and 2 to OK, TEMPORARY and NOT_OK. Any other byte yields null
             * instead of failing, so RecordValue.eval is null in that case.
             */
            fun from(value: Number) =
                    when (value.toInt()) {
                        0 -> OK
                        1 -> TEMPORARY
                        2 -> NOT_OK
                        else -> null
                    }
        }
    }

    companion object : DataParsable<HBPMeasureRecord> {
        override fun fromData(data: Data): HBPMeasureRecord {
            // Only the prefix is checked here. Each branch below checks again for its own value
            // width.
            data.checkSizeIsAtLeast(6)
            // The value layout after the 6-byte record prefix depends on the record type byte.
            val recordValue = with(data.getDataAtIndex(4).toUbyte()) {
                when (value) {
                    0, 1, 2, 40, 41, 42, 80, 130 -> {
                        data.checkSizeIsAtLeast(8)
                        RecordValue(2, data.getSubData(6..7).toShort())
                    }
                    43 -> {
                        data.checkSizeIsAtLeast(10)
                        RecordValue(4, data.getSubData(6..9).toUint())
                    }
                    81, 83 -> {
                        data.checkSizeIsAtLeast(8)
                        RecordValue(2, data.getSubData(6..7).toUshort())
                    }
                    82, 131, 163 -> {
                        data.checkSizeIsAtLeast(7)
                        RecordValue(1, data.getDataAtIndex(6).toUbyte())
                    }
                    // A one-byte number followed by an evaluation byte, so the width is 2 even
                    // though the number has one byte.
                    120, 121, 122, 123 -> {
                        data.checkSizeIsAtLeast(8)
                        RecordValue(2,
                                    data.getDataAtIndex(6).toUbyte(),
                                    RecordEval.from(data.getDataAtIndex(7).toUbyte()))
                    }
                    // A 4-byte float at 6..9 with its evaluation at index 10 gives a width of 5.
                    124, 126 -> {
                        data.checkSizeIsAtLeast(11)
                        RecordValue(5, data.getSubData(6..9).toFloat(), RecordEval.from(data.getDataAtIndex(10).toUbyte()))
                    }
                    125, 127, 128, 129, 132, 133 -> {
                        data.checkSizeIsAtLeast(9)
                        RecordValue(3, data.getSubData(6..7).toUshort(), RecordEval.from(data.getDataAtIndex(8).toUbyte()))
                    }
                    // These types carry only an evaluation byte, so value is left null.
                    160, 161, 162 -> {
                        data.checkSizeIsAtLeast(7)
                        RecordValue(1, eval = RecordEval.from(data.getDataAtIndex(6).toUbyte()))
                    }
                    else -> throw BluetoothCommunicationError("Invalid measure record type: ${toInt()}, data: ${data.hexEncodedString()}")
                }
            }

            // The type byte is read again here. It is the same byte that picked the branch above.
            return HBPMeasureRecord(
                    timeOffset = data.getSubData(0..3).toUint(),
                    type = data.getDataAtIndex(4).toUbyte(),
                    section = data.getDataAtIndex(5).toUbyte(),
                    value = recordValue)
        }
    }

}
