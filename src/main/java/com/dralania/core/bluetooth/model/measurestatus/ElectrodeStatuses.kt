/*
 * Decodes a four-bit electrode fault mask into one flag per electrode, where a set bit marks a
 * fault. Bits above 0x08 are ignored here.
 */
package com.dralania.core.bluetooth.model.measurestatus

import com.dralania.core.bluetooth.model.protocol.unsigned.Uint

data class ElectrodeStatuses(
    val isLeftOk: Boolean,
    val isRightOk: Boolean,
    val isMiddleOk: Boolean,
    val isTopOk: Boolean
) {
    /**
     * True only when all four low bits are clear; for example, mask 0x05 marks the left and middle
     * electrodes as failed.
     */
    fun isOk(): Boolean = isLeftOk && isRightOk && isMiddleOk && isTopOk

    companion object {
        // A cleared bit means the corresponding electrode is OK
        fun from(value: Uint): ElectrodeStatuses = ElectrodeStatuses(
            isLeftOk = value.toInt() and 0x01 == 0,
            isRightOk = value.toInt() and 0x02 == 0,
            isMiddleOk = value.toInt() and 0x04 == 0,
            isTopOk = value.toInt() and 0x08 == 0
        )
    }
}
