/*
 * Decodes an incoming message by its leading type byte and passes the whole buffer, type byte
 * included, to the matching subclass parser. Subclasses supply msgType and their own encoding.
 */
package com.dralania.core.bluetooth.model.protocol

import com.dralania.core.bluetooth.exception.BluetoothCommunicationError

abstract class HBPMSG : DataConvertible {
    abstract val msgType: MessageType

    companion object : DataParsable<HBPMSG> {
        override fun fromData(data: Data): HBPMSG {
            data.checkSizeIsAtLeast(1)
            val msgType = data.getDataAtIndex(0).toCharacter()
            // Only these two message types can be parsed here, and any other first byte throws.
            return when (msgType) {
                MessageType.HBPMSGParameters.value -> HBPMSGParameters.fromData(data)
                MessageType.HBPMSGServiceFunctionResult.value -> HBPMSGServiceFunctionResult.fromData(data)
                else -> throw BluetoothCommunicationError("Invalid msgType: $msgType")
            }
        }
    }
}
