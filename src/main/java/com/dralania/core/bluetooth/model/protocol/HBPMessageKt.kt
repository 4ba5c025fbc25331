/*
 * Byte-level framing and DLE-escaping helpers for protocol messages. Outgoing data is DLE-encoded
 * and then wrapped by addFrame. Incoming data goes through removeFrame and then dleDecodeMessage,
 * the inverse steps in reverse order. checkSizeIsAtLeast guards parsers by throwing
 * BluetoothCommunicationError on short input.
 */
@file:JvmName("HBPMessageKt")

package com.dralania.core.bluetooth.model.protocol

import com.dralania.core.bluetooth.exception.BluetoothCommunicationError

fun Data.checkSizeIsAtLeast(value: Int) {
    if (size < value) {
        throw BluetoothCommunicationError("Invalid data size: $size")
    }
}

fun Data.removeFrame(): Data? {
    // The final two bytes are taken as the end marker, and any other tail yields null.
    if (getSubData((size - 2) until size) != DataConstants.FRAME_END)
        return null

    val data = getSubData(0 until size - 2)
    // Everything up to the last frame start goes, so what is left of an earlier, broken frame
    // goes with it.
    val lastFrameStart = data.getBytes().asSequence()
        .windowed(DataConstants.FRAME_START.size)
        .indexOfLast { Data(it.toByteArray()) == DataConstants.FRAME_START }

    // Without any start marker the frame is rejected as a whole.
    return if (lastFrameStart == -1) {
        null
    } else {
        data.removeSubData(0 until DataConstants.FRAME_START.size + lastFrameStart)
        data
    }
}

fun Data.addFrame(): Data {
    val dataWithFrame = Data()
    dataWithFrame.append(DataConstants.FRAME_START)
    dataWithFrame.append(this)
    dataWithFrame.append(DataConstants.FRAME_END)

    return dataWithFrame
}

// Every DLE byte is written twice
internal fun Data.dleEncodeMessage(): Data {
    val dleData = Data()

    for (byte in getBytes()) {
        dleData.append(byte)
        if (byte == DataConstants.DLE.toByte()) {
            dleData.append(byte)
        }
    }

    return dleData
}

// Collapses each doubled DLE byte back into a single one
internal fun Data.dleDecodeMessage(): Data {
    val data = Data(getBytes())
    val dleIndices = ArrayList<Int>()
    var dleLastOccurrence = false

    for ((index, byte) in data.getBytes().withIndex()) {
        if (byte == DataConstants.DLE.toByte()) {
            // A DLE following an unpaired DLE closes the pair, and its index is marked for
            // removal. So DLE DLE DLE DLE marks indices 1 and 3 and decodes to two DLE bytes.
            if (dleLastOccurrence) {
                dleLastOccurrence = false
                dleIndices.add(index)
                continue
            }
            dleLastOccurrence = true
        } else {
            dleLastOccurrence = false
        }
    }

    var removeOffset = 0
    for (dleIndex in dleIndices) {
        // Each earlier removal shifts later bytes left by one. Marked indices 1 and 3 therefore
        // remove positions 1 and then 2.
        data.removeSubData((dleIndex - removeOffset)..(dleIndex - removeOffset))
        ++removeOffset
    }

    return data
}
