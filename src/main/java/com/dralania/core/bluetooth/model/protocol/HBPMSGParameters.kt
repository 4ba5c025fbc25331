/*
 * Encodes and decodes a list of parameter values behind a four-value header: type byte, count,
 * defaults flag and a reserved value. The parameters follow back to back with no length prefix, so
 * fromData finds each boundary by re-encoding the parameter it has just parsed.
 */
package com.dralania.core.bluetooth.model.protocol

import com.dralania.core.bluetooth.model.protocol.unsigned.Ubyte

data class HBPMSGParameters(
    val parameters: List<HBPParameter>,
    val isDefaults: Boolean
) : HBPMSG() {

    override val msgType: MessageType
        get() = MessageType.HBPMSGParameters

    override fun toData(): Data {
        val data = Data()
        data.append(msgType.value)
        data.append(Ubyte(parameters.size))
        data.append(isDefaults)
        data.append(DataConstants.RESERVED)
        parameters.forEach { data.append(it.toData()) }
        return data
    }

    /**
     * Returns the first parameter with a matching FCC, or null if there is none.
     */
    fun getParameterWithFCC(fcc: FCC): HBPParameter? =
        parameters.find { it.fcc == fcc }

    companion object : DataParsable<HBPMSGParameters> {
        override fun fromData(data: Data): HBPMSGParameters {
            data.checkSizeIsAtLeast(4)
            val msgType = data.getDataAtIndex(0).toCharacter()
            if (msgType != MessageType.HBPMSGParameters.value)
                throw RuntimeException("Invalid msgType for HBPMSGParameters: $msgType")
            val count = data.getDataAtIndex(1).toUbyte()
            val defaults = data.getDataAtIndex(2).toBoolean()

            val parameters = mutableListOf<HBPParameter>()
            // A zero count skips parsing entirely and yields an empty list, even if bytes follow
            // the header.
            if (count.toInt() != 0) {
                // Parameters start at index 4. For example, if the first one re-encodes to 6
                // bytes, the second is parsed from index 10 of the original buffer.
                var remainingData = data.getSubData(4 until data.size())
                for (i in 0 until count.toInt()) {
                    // Skip past the encoded length of each parsed parameter
                    HBPParameter.fromData(remainingData)?.let {
                        parameters.add(it)
                        remainingData = remainingData.getSubData(it.toData().size() until remainingData.size())
                    }
                }
            }
            return HBPMSGParameters(parameters, defaults)
        }
    }
}
