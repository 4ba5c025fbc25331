/*
 * Holds one slice of a parameter blob sent in fixed-size slices and merges consecutive slices into
 * one object. The 10-byte header holds the total size (4 bytes), slice index (4) and slice size
 * (2). fromData works out how many payload bytes belong to the current slice. append concatenates
 * the next slice after checking total size and order, and hasNext and progressPercentage compare
 * the collected bytes with the total.
 */
package com.dralania.core.bluetooth.model.protocol

import com.dralania.core.bluetooth.model.protocol.unsigned.Uint
import com.dralania.core.bluetooth.model.protocol.unsigned.Ushort

import timber.log.Timber

data class HBPParamData(val dataSize: Uint,
                        var currentSlice: Uint,
                        var sliceSize: Ushort,
                        val data: Data
) : DataConvertible {
    val hasNext: Boolean
        get() {
            // This stays true until the collected bytes equal dataSize exactly.
            return data.size != dataSize.toInt()
        }

    val progressPercentage: Float
        get() {
            // This gives a fraction, not a percentage: 250 of 1000 bytes gives 0.25.
            return data.size / dataSize.toFloat()
        }

    fun append(paramData: HBPParamData) {
        if (paramData.dataSize != dataSize) {
            throw RuntimeException("Trying to append ParamData with different dataSize!")
        }
        // A repeated or skipped slice index throws, so slices must arrive strictly in order.
        if (paramData.currentSlice.value == currentSlice.value + 1L) {
            currentSlice = paramData.currentSlice
            sliceSize = paramData.sliceSize
            data.append(paramData.data)
        } else {
            throw RuntimeException("Trying to append ParamData in wrong order!")
        }
    }

    override fun toData(): Data {
        val paramData = Data()
        paramData.append(dataSize)
        paramData.append(currentSlice)
        paramData.append(sliceSize)
        paramData.append(data)
        return paramData
    }

    companion object : DataParsable<HBPParamData> {
        override fun fromData(data: Data): HBPParamData {
            data.checkSizeIsAtLeast(10)

            val dataSize = data.getSubData(0..3).toUint()
            val currentSlice = data.getSubData(4..7).toUint()
            val sliceSize = data.getSubData(8..9).toUshort()

            // Returning here also keeps the division and modulo below from seeing zero.
            if (sliceSize.toInt() == 0) {
                Timber.e("0 slice size")
                return HBPParamData(dataSize, currentSlice, sliceSize, Data())
            }

            // Either fixed slice size or the last slice size
            val sliceSizeForCurrentFrame: Number =
                if (dataSize.value / Uint(sliceSize).value > currentSlice.value) {
                    // For dataSize 1000 and sliceSize 300, indices 0 to 2 take this branch because
                    // 1000/300 = 3. Index 3 gets the remainder, 100 bytes, and a dataSize of 900
                    // would give it 0.
                    Uint(sliceSize)
                } else {
                    dataSize.value % sliceSize.value
                }

            val fixedHeaderLength = dataSize.toData().size + currentSlice.toData().size + sliceSize.toData().size
            val endAt = fixedHeaderLength + sliceSizeForCurrentFrame.toInt() - 1

            var frameData = Data()

            // If the input is shorter than the slice needs, the data is left empty instead of
            // throwing, and bytes past endAt are ignored.
            if (endAt < data.size) {
                frameData = data.getSubData(fixedHeaderLength..endAt)
            }

            return HBPParamData(dataSize, currentSlice, sliceSize, frameData)
        }
    }
}
