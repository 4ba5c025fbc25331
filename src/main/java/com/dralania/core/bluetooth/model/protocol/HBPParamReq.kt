/*
 * Requests one parameter slice by writing the FCC's name followed by the requested slice index.
 */
package com.dralania.core.bluetooth.model.protocol

import com.dralania.core.bluetooth.model.protocol.unsigned.Uint

data class HBPParamReq(val fcc: FCC, val requestSlice: Uint) : DataConvertible {
    override fun toData(): Data {
        val data = Data()
        data.append(fcc.name)
        data.append(requestSlice)

        return data
    }
}
