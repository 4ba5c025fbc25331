package com.dralania.core.bluetooth.model.protocol

import com.dralania.core.bluetooth.model.protocol.unsigned.Uint
import com.dralania.core.bluetooth.model.protocol.unsigned.Ushort

/**
 * Wraps the whole buffer as one block: 6 bytes give blockLength 6, dataOffset 0, dataLength 6.
 */
internal fun Data.convertToNonSlicedParamData(): HBPParamData =
    HBPParamData(
        blockLength = Uint(this.size),
        dataOffset = Uint(0),
        dataLength = Ushort(this.size),
        data = this
    )
