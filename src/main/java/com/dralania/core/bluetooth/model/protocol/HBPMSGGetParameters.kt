/*
 * Builds a read request for up to eight parameters. A four-value header of type, count and two
 * reserved values is followed by each request's own toData output.
 */
package com.dralania.core.bluetooth.model.protocol

import com.dralania.core.bluetooth.model.protocol.unsigned.Ubyte

data class HBPMSGGetParameters @JvmOverloads constructor(
    val parameters: List<HBPParamReq>,
    val isDefaults: Boolean = false
) : HBPMSG() {
    init {
        if (parameters.size > 8)
            throw RuntimeException("Maximum parameter count exceeded!")
    }

    /**
     * Both kinds of read share the same payload, and only the type byte differs, chosen by
     * isDefaults.
     */
    override val msgType: MessageType
        get() = if (isDefaults) MessageType.HBPMSGGetParameterDefaults
        else MessageType.HBPMSGGetParameters

    override fun toData(): Data {
        val data = Data()
        data.append(msgType.value)
        data.append(Ubyte(parameters.size))
        data.append(DataConstants.RESERVED)
        data.append(DataConstants.RESERVED)
        parameters.forEach { data.append(it.toData()) }
        return data
    }

    constructor(parameter: HBPParamReq, isDefaults: Boolean = false) :
            this(listOf(parameter), isDefaults)
}
