/*
 * Shared protocol bytes exposed as static fields through @JvmField: RESERVED and DLE as single
 * Ubyte values, and the three-byte FRAME_START and two-byte FRAME_END markers as Data.
 */
package com.dralania.core.bluetooth.model.protocol

import com.dralania.core.bluetooth.model.protocol.unsigned.Ubyte
import com.dralania.core.bluetooth.model.protocol.unsigned.toUbyte

import kotlin.jvm.JvmField

class DataConstants {

    companion object {

        @JvmField
        val RESERVED: Ubyte = 0x00.toUbyte()

        @JvmField
        val DLE: Ubyte = 0x10.toUbyte()

        @JvmField
        val FRAME_START: Data = byteArrayOf(0xFF.toByte(), 0x10.toByte(), 0x02.toByte()).toData()

        @JvmField
        val FRAME_END: Data = byteArrayOf(0x10.toByte(), 0x03.toByte()).toData()
    }
}
