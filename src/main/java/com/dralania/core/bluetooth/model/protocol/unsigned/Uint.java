/*
 * Holds a 32-bit pattern in a signed int and reads it as unsigned through getValue. The widening
 * Number conversions, equals and toString all use getValue, while intValue and toInt return the
 * raw signed bits.
 */
package com.dralania.core.bluetooth.model.protocol.unsigned;

/**
 * Unsigned 32-bit integer represented by a Number instance.
 */
public class Uint extends Number {

    private int value;

    public Uint(Number value) {
        // Keeps only the low 32 bits via intValue, so a Long of 4294967296 stores 0.
        this.value = value.intValue();
    }

    public long getValue() {
        // Masking with 0xFFFFFFFFL after widening removes sign extension, so a stored -1 gives
        // 4294967295.
        return this.value & 0xFFFFFFFFL;
    }

    public int toInt() {
        return value;
    }

    @Override
    public int intValue() {
        return value;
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
        if (obj instanceof Number)
            return getValue() == ((Number) obj).longValue();
        else
            return false;
    }

    @Override
    public int hashCode() {
        return value;
    }

    @Override
    public String toString() {
        return String.valueOf(getValue());
    }

}
