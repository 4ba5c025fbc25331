/*
 * Holds one byte and reads it as unsigned: every accessor except byteValue gives 0..255, and
 * equality, hashing and text use that value. new Ubyte(300) keeps 300 & 0xFF = 44.
 */
package com.dralania.core.bluetooth.model.protocol.unsigned;

/**
 * Unsigned 8-bit integer represented by a Number instance.
 */
public class Ubyte extends Number {

    private byte value;

    public Ubyte(Number value) {
        // Keeps only the low 8 bits of the given number.
        this.value = value.byteValue();
    }

    public int getValue() {
        // Masking undoes sign extension: a stored byte of -1 reads as 255.
        return this.value & 0xFF;
    }

    public int toInt() {
        return getValue();
    }

    @Override
    public byte byteValue() {
        // The raw signed byte, so a value of 200 returns -56.
        return value;
    }

    @Override
    public int intValue() {
        return getValue();
    }

    @Override
    public long longValue() {
        return getValue();
    }

    @Override
    public float floatValue() {
        return getValue();
    }

    @Override
    public double doubleValue() {
        return getValue();
    }

    @Override
    public boolean equals(Object obj) {
        // Any Number whose intValue matches is equal, so Ubyte(255) equals Integer 255, and a
        // Double 255.9 matches too because intValue truncates.
        if (obj instanceof Number)
            return getValue() == ((Number) obj).intValue();
        else
            return false;
    }

    @Override
    public int hashCode() {
        return getValue();
    }

    @Override
    public String toString() {
        return String.valueOf(getValue());
    }

}
