package com.dralania.core.bluetooth.model.protocol

import com.dralania.core.bluetooth.model.protocol.unsigned.Uint
import com.dralania.core.bluetooth.model.protocol.unsigned.Ushort

/**
 * Wraps the whole buffer as one block: 6 bytes give dataSize 6, currentSlice 0, sliceSize 6.
 */
internal fun Data.convertToNonSlicedParamData(): HBPParamData =
    HBPParamData(
        dataSize = Uint(this.size),
        currentSlice = Uint(0),
        sliceSize = Ushort(this.size),
        data = this
    )
