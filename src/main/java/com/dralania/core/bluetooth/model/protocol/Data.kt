/*
 * Holds a growable byte sequence that encodes and decodes primitive, unsigned, boolean and text
 * values. The constructors only pass a nullable value to the matching append overload, and every
 * append adds bytes at the end, with multi-byte numbers written little-endian. getDataAtIndex and
 * getSubData copy bytes out into new Data objects. The to* readers turn the whole Data back into
 * one value and succeed only when its size is exactly that type's width. A null input adds
 * nothing, and equals also matches any DataConvertible by its toData() bytes.
 */
package com.dralania.core.bluetooth.model.protocol

import com.dralania.core.bluetooth.model.protocol.unsigned.Ubyte
import com.dralania.core.bluetooth.model.protocol.unsigned.Uint
import com.dralania.core.bluetooth.model.protocol.unsigned.Ushort

import java.io.Serializable
import java.nio.ByteBuffer
import java.nio.ByteOrder

class Data()
: Serializable {

    /**
     * Backing store that every append adds to at the end; getBytes copies it into a new array, so
     * callers never hold this list.
     */
    private val bytes = mutableListOf<Byte>()

    constructor(bytes: ByteArray?) : this() {
        // A null array leaves the Data empty; the bytes are copied in order, so later writes to
        // the array do not change this Data.
        bytes?.let { this.bytes.addAll(it.toCollection(mutableListOf())) }
    }

    constructor(value: Byte?) : this() {
        append(value)
    }

    constructor(value: Char?) : this() {
        append(value)
    }

    constructor(value: CharSequence?) : this() {
        append(value)
    }

    constructor(value: Short?) : this() {
        append(value)
    }

    constructor(value: Int?) : this() {
        append(value)
    }

    constructor(value: Long?) : this() {
        append(value)
    }

    constructor(value: Float?) : this() {
        append(value)
    }

    constructor(value: Double?) : this() {
        append(value)
    }

    constructor(value: Ubyte?) : this() {
        append(value)
    }

    constructor(value: Ushort?) : this() {
        append(value)
    }

    constructor(value: Uint?) : this() {
        append(value)
    }

    constructor(value: Boolean?) : this() {
        append(value)
    }

    /**
     * Adds one byte; the unsigned-byte overload and the slicing methods go through here.
     */
    fun append(value: Byte?) {
        value?.let { bytes.add(it) }
    }

    fun append(value: ByteArray?): Data {
        value?.forEach { bytes.add(it) }
        return this
    }

    fun append(value: Char?): Data {
        // Keeps only the low 8 bits of the UTF-16 code, so 'A' (65) becomes 0x41 and a character
        // above 0xFF loses its high byte.
        value?.let { bytes.add(it.code.toByte()) }
        return this
    }

    fun append(value: CharSequence?): Data {
        // Each character goes through append(Char), so text of length n adds exactly n bytes.
        value?.let { for (i in 0 until it.length) append(it[i]) }
        return this
    }

    fun append(value: Short?): Data {
        // Little-endian: 0x1234 is written as 34 12.
        value?.let { append(ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN).putShort(it).array()) }
        return this
    }

    fun append(value: Int?): Data {
        // Little-endian: 1 is written as 01 00 00 00, and -1 as FF FF FF FF.
        value?.let { append(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(it).array()) }
        return this
    }

    fun append(value: Long?): Data {
        value?.let { append(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putLong(it).array()) }
        return this
    }

    fun append(value: Float?): Data {
        // Writes the IEEE 754 bit pattern little-endian, so 1.0f becomes 00 00 80 3F.
        value?.let { append(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(it).array()) }
        return this
    }

    fun append(value: Double?): Data {
        value?.let { append(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putDouble(it).array()) }
        return this
    }

    /**
     * Each unsigned wrapper goes through the signed overload of the same width, so a Ubyte takes 1
     * byte, a Ushort 2 and a Uint 4.
     */
    fun append(value: Ubyte?): Data {
        append(value?.toByte())
        return this
    }

    fun append(value: Ushort?): Data {
        append(value?.toShort())
        return this
    }

    fun append(value: Uint?): Data {
        append(value?.toInt())
        return this
    }

    fun append(value: Data?): Data {
        // Appending this same Data works and doubles it, because getBytes takes a snapshot before
        // any byte is added.
        append(value?.getBytes())
        return this
    }

    fun append(value: Boolean?): Data {
        // Written as one byte, 1 for true and 0 for false, which toBoolean reads back.
        value?.let { append(Ubyte(if (it) 1 else 0)) }
        return this
    }

    fun getDataAtIndex(index: Int): Data {
        // An index outside the bytes throws instead of returning an empty Data as getSubData
        // would.
        if (index !in bytes.indices) throw RuntimeException("Invalid index!")
        return Data().also { it.append(bytes[index]) }
    }

    fun getSubData(range: IntRange): Data {
        // Reversed or negative ranges give an empty Data instead of throwing.
        if (range.last < range.first || range.first < 0 || range.last < 0)
            return Data()

        val subData = Data()
        for (i in range.first..range.last) {
            // A range running past the end is cut short: with 3 bytes, 1..5 returns bytes 1 and 2.
            if (i >= bytes.size)
                return subData
            subData.append(bytes[i])
        }
        return subData
    }

    fun removeSubData(range: IntRange) {
        // Reversed or negative ranges leave the bytes unchanged.
        if (range.last < range.first || range.first < 0 || range.last < 0)
            return

        for (i in 0 until range.count()) {
            // Each removal shifts later bytes down, so removing at range.first count times deletes
            // the whole range; 2..4 means three removals at index 2.
            bytes.removeAt(range.first)
        }
    }

    fun size(): Int {
        return bytes.size
    }

    val size: Int
        get() = bytes.size

    fun getBytes(): ByteArray = bytes.toByteArray()

    fun toCharacter(): Char {
        if (bytes.size == 1)
            return bytes[0].toInt().toChar()
        else
            throw RuntimeException("Can't convert Data to Char")
    }

    fun toCharSequence(): CharSequence {
        return if (bytes.size > 0)
            bytes.map { it.toInt().toChar() }
                .fold(StringBuilder()) { builder, char -> builder.append(char) }
                .toString()
        else ""
    }

    fun toByte(): Byte {
        if (bytes.size == 1)
            return bytes[0]
        else
            throw RuntimeException("Can't convert Data to Byte")
    }

    /**
     * Each numeric reader needs the exact width of its type (2 for Short, 4 for Int and Float, 8
     * for Long and Double) and reads little-endian like the matching append; any other size
     * throws.
     */
    fun toShort(): Short {
        if (bytes.size == 2)
            return ByteBuffer.wrap(bytes.toByteArray()).order(ByteOrder.LITTLE_ENDIAN).short
        else
            throw RuntimeException("Can't convert Data to Short")
    }

    fun toInt(): Int {
        if (bytes.size == 4)
            return ByteBuffer.wrap(bytes.toByteArray()).order(ByteOrder.LITTLE_ENDIAN).int
        else
            throw RuntimeException("Can't convert Data to Int")
    }

    fun toLong(): Long {
        if (bytes.size == 8)
            return ByteBuffer.wrap(bytes.toByteArray()).order(ByteOrder.LITTLE_ENDIAN).long
        else
            throw RuntimeException("Can't convert Data to Long")
    }

    fun toFloat(): Float {
        if (bytes.size == 4)
            return ByteBuffer.wrap(bytes.toByteArray()).order(ByteOrder.LITTLE_ENDIAN).float
        else
            throw RuntimeException("Can't convert Data to Float")
    }

    fun toDouble(): Double? {
        if (bytes.size == 8)
            return ByteBuffer.wrap(bytes.toByteArray()).order(ByteOrder.LITTLE_ENDIAN).double
        else
            throw RuntimeException("Can't convert Data to Double")
    }

    fun toUbyte() = Ubyte(toByte())

    fun toUshort() = Ushort(toShort())

    fun toUint() = Uint(toInt())

    fun toBoolean(): Boolean {
        if (bytes.size != 1)
            throw RuntimeException("Can't convert Data to Boolean")

        // Only a byte equal to 1 reads as true; 0, 2 and 0xFF all read as false.
        return bytes[0].toInt() == 1
    }

    fun reverseOrder(): Data {
        // Returns a new reversed copy and leaves this one unchanged, so a big-endian field can be
        // read with the little-endian readers.
        return Data(getBytes().reversedArray())
    }

    fun clear() {
        bytes.clear()
    }

    fun hexEncodedString(): String {
        val hexChars = CharArray(bytes.size * 2)
        for (j in bytes.indices) {
            // Masking with 0xFF maps a negative byte to 0..255 before the split into nibbles: 0xAB
            // gives 171, high nibble 10 'A', low nibble 11 'B'.
            val v: Int = bytes[j].toInt() and 0xFF
            hexChars[j * 2] = hexArray[v ushr 4]
            hexChars[j * 2 + 1] = hexArray[v and 0x0F]
        }
        return String(hexChars)
    }

    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        // A DataConvertible is compared through its toData() bytes; any other type is unequal.
        val otherData = when (other) {
            is Data -> other
            is DataConvertible -> other.toData()
            else -> return false
        }

        if (size() != otherData.size()) return false
        for (i in getBytes().indices) {
            if (getBytes()[i] != otherData.getBytes()[i]) return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Built from the byte list plus the fixed hexArray, so Data objects with the same bytes
        // get the same hash.
        var result = bytes.hashCode()
        result = 31 * result + hexArray.contentHashCode()
        return result
    }

    override fun toString(): String {
        // Upper-case hex with no separators, so bytes 01 FF print as "01FF".
        return hexEncodedString()
    }
}
