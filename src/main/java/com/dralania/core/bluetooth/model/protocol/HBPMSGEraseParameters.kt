/*
 * Builds an erase request for up to eight parameters: a type byte, a count, two reserved values,
 * then each parameter's FCC name in list order.
 */
package com.dralania.core.bluetooth.model.protocol

import com.dralania.core.bluetooth.model.protocol.unsigned.Ubyte

data class HBPMSGEraseParameters(val parameters: List<FCC>) : HBPMSG() {
    /**
     * The limit is checked at construction, so an oversized request can never be built. An empty
     * list still encodes the four-value header.
     */
    init {
        if (parameters.size > 8)
            throw RuntimeException("Maximum parameter count exceeded!")
    }

    override val msgType: MessageType = MessageType.HBPMSGEraseParameters

    override fun toData(): Data {
        val data = Data()
        data.append(msgType.value)
        data.append(Ubyte(parameters.size))
        data.append(DataConstants.RESERVED)
        data.append(DataConstants.RESERVED)
        parameters.forEach { data.append(it.name) }
        return data
    }

    constructor(parameter: FCC) : this(listOf(parameter))
}
