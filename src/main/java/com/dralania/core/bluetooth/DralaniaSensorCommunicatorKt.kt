/*
 * String helpers for serial numbers and UUIDs: hex-to-byte parsing and adding or removing UUID
 * dashes.
 */
package com.dralania.core.bluetooth

import android.bluetooth.BluetoothDevice

private val HEX_CHARS = "0123456789ABCDEF"

// Get last 8 HEX characters representing sensor serial number.
val BluetoothDevice.serialNumber get() = name?.takeLast(8)

fun String.hexStringToByteArray(): ByteArray {
    val result = ByteArray(length / 2)
    for (i in indices step 2) {
        val firstIndex = HEX_CHARS.indexOf(get(i))
        val secondIndex = HEX_CHARS.indexOf(get(i + 1))
        val octet = (firstIndex shl 4) or secondIndex
        result[i shr 1] = octet.toByte()
    }
    // "0A1B" fills [0x0A, 0x1B] and is returned as [0x1B, 0x0A], so the last hex pair comes first.
    return result.reversedArray()
}

fun String.removeUUIDDashes() = if (length == 36) replace("-", "") else this

/**
 * Each insert shifts the later positions, so inserting at 8, 13, 18 and 23 yields the 8-4-4-4-12
 * dash layout.
 */
fun String.addUUIDDashes() = if (length == 32) String(toMutableList().apply {
    add(8, '-')
    add(13, '-')
    add(18, '-')
    add(23, '-')
}.toCharArray()) else this
