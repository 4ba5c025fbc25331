/*
 * Decodes the MCU's reply to a reset request from a byte buffer and can re-encode it in the same
 * field order. fromData first checks the length and the message type. It then reads fixed offsets:
 * reset type at 1, the success and restarting flags at 2 and 3, the serial number at 4..7 and the
 * error code at 8..11.
 */
package com.dralania.core.bluetooth.model.protocol

import com.dralania.core.bluetooth.model.protocol.unsigned.Uint

/**
 * MSG_SERVICE_FUNCTION_RESULT (MCU->GW)
 *
 * Result of MSG_SERVICE_FUNCTION message. This is the confirmation that the MCU executes the function in the function message
 */
data class HBPMSGServiceFunctionResult(
    val resetType: HBPMSGServiceFunction.ResetType,
    val isSuccessful: Boolean,
    val isRestarting: Boolean,
    val serialNumber: Uint,
    val errorCode: Uint
) : HBPMSG() {

    override val msgType: MessageType = MessageType.HBPMSGServiceFunctionResult

    override fun toData(): Data = Data().apply {
        append(msgType.value)
        append(resetType.byteValue)
        append(isSuccessful)
        append(isRestarting)
        append(serialNumber)
        append(errorCode)
    }

    companion object : DataParsable<HBPMSGServiceFunctionResult> {
        override fun fromData(data: Data): HBPMSGServiceFunctionResult {
            // Twelve bytes cover offset 11, the highest offset read below, so the length is
            // checked before any field is read.
            data.checkSizeIsAtLeast(12)

            val msgType = data.getDataAtIndex(0).toCharacter()
            // A mismatched type byte throws instead of parsing another message's bytes as this
            // one.
            if (msgType != MessageType.HBPMSGServiceFunctionResult.value) throw RuntimeException("Invalid msgType for HBPMSGServiceFunctionResult: " + msgType)

            val resetTypeData = data.getDataAtIndex(1).toByte()
            val isSuccessful = data.getDataAtIndex(2).toBoolean()
            val isRestarting = data.getDataAtIndex(3).toBoolean()
            val serialNumber = data.getSubData(4..7).toUint()
            val errorCode = data.getSubData(8..11).toUint()
            // Unknown reset type bytes fall back to a warm reset
            val resetType = HBPMSGServiceFunction.ResetType.fromValue(resetTypeData)
                ?: HBPMSGServiceFunction.ResetType.WARM_RESET

            return HBPMSGServiceFunctionResult(resetType, isSuccessful, isRestarting, serialNumber, errorCode)
        }
    }

}
