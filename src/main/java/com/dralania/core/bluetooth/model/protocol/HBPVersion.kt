/*
 * Decodes a protocol version from at least four bytes: bytes 0–1 hold the build, byte 2 the minor
 * and byte 3 the major number.
 */
package com.dralania.core.bluetooth.model.protocol

import com.dralania.core.bluetooth.model.protocol.unsigned.Ubyte
import com.dralania.core.bluetooth.model.protocol.unsigned.Ushort

data class HBPVersion(
    val versionBuild: Ushort,
    val versionMinor: Ubyte,
    val versionMajor: Ubyte
) {

    /**
     * Prints in the reverse of wire order, so major 2, minor 5 and build 17 read as 2.5.17.
     */
    override fun toString(): String {
        return "$versionMajor.$versionMinor.$versionBuild"
    }

    companion object : DataParsable<HBPVersion> {
        override fun fromData(data: Data): HBPVersion {
            data.checkSizeIsAtLeast(4)

            val versionBuild = data.getSubData(0..1).toUshort()
            val versionMinor = data.getDataAtIndex(2).toUbyte()
            val versionMajor = data.getDataAtIndex(3).toUbyte()

            return HBPVersion(versionBuild, versionMinor, versionMajor)
        }
    }
}
