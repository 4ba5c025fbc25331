package com.dralania.core.bluetooth.model.protocol

import com.dralania.core.bluetooth.model.protocol.unsigned.Ubyte

/**
 * MSG_SET_PARAMETERS (GW->MCU)
 *
 * This message sets MCU parameter values. Message may change multiple specific
 * parameters, at most 8 per message.
 */
data class HBPMSGSetParameters constructor(val parameters: List<HBPParameter>) : HBPMSG() {
    constructor(parameter: HBPParameter) : this(listOf(parameter))

    override val msgType: MessageType = MessageType.HBPMSGSetParameters


    override fun toData(): Data = Data().apply {
        append(msgType.value)
        // The count byte comes before the payloads, and the init check keeps it at 8 or less.
        append(Ubyte(parameters.count()))
        append(DataConstants.RESERVED)
        append(DataConstants.RESERVED)

        parameters.forEach { append(it.toData()) }
    }

    /**
     * Lists with more than 8 entries fail at construction, so no oversized message can ever be
     * built or sent.
     */
    init {
        if (parameters.count() > 8) throw RuntimeException("Maximum parameter count exceeded!")
    }
}
