/*
 * Parses a measurement header from a binary buffer of at least 84 bytes into typed fields through
 * the companion's fromData. Each field is read from a fixed byte index or range. The start time is
 * handed to HBPDateTime's own parser. Numbers become unsigned wrappers, and the two identifiers
 * become character sequences.
 */
package com.dralania.core.bluetooth.model.protocol

import com.dralania.core.bluetooth.model.protocol.unsigned.Ubyte
import com.dralania.core.bluetooth.model.protocol.unsigned.Uint

data class HBPMeasureHeader(val measureDuration: Uint,
                            val measureStartTime: HBPDateTime,
                            val userWeight: Ubyte,
                            val userHeight: Ubyte,
                            val userAge: Ubyte,
                            val userGender: Ubyte,
                            val userId: CharSequence,
                            val dralaniaActivityId: CharSequence) {

    companion object : DataParsable<HBPMeasureHeader> {
        override fun fromData(data: Data): HBPMeasureHeader {
            // This requires at least 84 bytes, because the last range read ends at index 83.
            // Trailing bytes past index 83 are ignored.
            data.checkSizeIsAtLeast(84)
            return with(data) {
                HBPMeasureHeader(measureDuration = getSubData(0..3).toUint(),
                                 measureStartTime = HBPDateTime.fromData(getSubData(4..11)),
                                 userWeight = getDataAtIndex(12).toUbyte(),
                                 userHeight = getDataAtIndex(13).toUbyte(),
                                 userAge = getDataAtIndex(14).toUbyte(),
                                 userGender = getDataAtIndex(16).toUbyte(),
                                 userId = getSubData(20..51).toCharSequence(),
                                 dralaniaActivityId = getSubData(52..83).toCharSequence())
            }
        }
    }

}
