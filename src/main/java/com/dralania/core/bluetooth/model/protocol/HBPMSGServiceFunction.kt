/*
 * Builds the gateway-to-MCU reset request. The ResetType enum maps each reset kind to its wire
 * byte, and toData writes the message type, that byte, two reserved fields and the serial number
 * in that order. The result message reuses the same enum to decode the reset type.
 */
package com.dralania.core.bluetooth.model.protocol

import com.dralania.core.bluetooth.model.protocol.unsigned.Uint

/**
 * MSG_SERVICE_FUNCTION (GW->MCU)
 *
 * Reset the MCU.
 */
data class HBPMSGServiceFunction(private val resetType: ResetType, private val serialNumber: Uint) : HBPMSG() {
    enum class ResetType {
        WARM_RESET {
            override val byteValue: Byte
                get() = 0xFF.toByte()
        },
        COLD_RESET {
            override val byteValue: Byte
                get() = 0xFE.toByte()
        };

        abstract val byteValue: Byte

        companion object {
            /**
             * This is a reverse lookup by byte. Any byte other than the two defined values yields
             * null, so the caller has to choose a fallback.
             */
            fun fromValue(value: Byte): ResetType? = when (value) {
                WARM_RESET.byteValue -> WARM_RESET
                COLD_RESET.byteValue -> COLD_RESET
                else -> null
            }
        }
    }

    override val msgType: MessageType = MessageType.HBPMSGServiceFunction

    override fun toData(): Data = Data().apply {
        append(msgType.value)
        append(resetType.byteValue)
        append(DataConstants.RESERVED)
        append(DataConstants.RESERVED)
        append(serialNumber)
    }
}
