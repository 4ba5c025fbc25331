/*
 * Unpacks one status byte into eight flags and packs them back. Bit 0 is measure, and the bits run
 * in order up to bit 7, which is alarm. Because of this mapping the constructor and toUbyte
 * round-trip the same byte.
 */
package com.dralania.core.bluetooth.model.protocol

import com.dralania.core.bluetooth.model.protocol.unsigned.Ubyte

class SensorStatus(
    val measure: Boolean,
    val stored: Boolean,
    val reset: Boolean,
    val service: Boolean,
    val battery: Boolean,
    val na: Boolean,
    val error: Boolean,
    val alarm: Boolean
) {

    /**
     * Each flag tests one mask against the byte, so for 0x41 only measure (0x1) and error (0x40)
     * come out true.
     */
    constructor(bits: Ubyte) : this(
        measure = (bits.value.toInt() and 0x1 != 0),
        stored = (bits.value.toInt() and 0x2 != 0),
        reset = (bits.value.toInt() and 0x4 != 0),
        service = (bits.value.toInt() and 0x8 != 0),
        battery = (bits.value.toInt() and 0x10 != 0),
        na = (bits.value.toInt() and 0x20 != 0),
        error = (bits.value.toInt() and 0x40 != 0),
        alarm = (bits.value.toInt() and 0x80 != 0)
    )

    /**
     * Starts from zero and ORs in the mask of every set flag, so measure plus error yields 0x41
     * and no flags yields 0.
     */
    fun toUbyte(): Ubyte {
        var status = Ubyte(0)
        if (measure) {
            status = Ubyte(status.value.toInt() or 0x1)
        }
        if (stored) {
            status = Ubyte(status.value.toInt() or 0x2)
        }
        if (reset) {
            status = Ubyte(status.value.toInt() or 0x4)
        }
        if (service) {
            status = Ubyte(status.value.toInt() or 0x8)
        }
        if (battery) {
            status = Ubyte(status.value.toInt() or 0x10)
        }
        if (na) {
            status = Ubyte(status.value.toInt() or 0x20)
        }
        if (error) {
            status = Ubyte(status.value.toInt() or 0x40)
        }
        if (alarm) {
            status = Ubyte(status.value.toInt() or 0x80)
        }

        return status
    }
}
