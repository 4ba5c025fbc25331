/*
 * Wraps a 16-bit value stored as a signed short and exposes it as 0..65535. Unlike Uint, intValue
 * also returns the unsigned form here, and only toShort gives the raw bits.
 */
package com.dralania.core.bluetooth.model.protocol.unsigned;

public class Ushort extends Number {

    private short value;

    public Ushort(Number value) {
        // shortValue keeps the low 16 bits, so constructing from 65535 or from -1 stores the same
        // bits.
        this.value = value.shortValue();
    }


    public int getValue() {
        return this.value & 0xFFFF;
    }

    public int toInt() {
        return getValue();
    }

    public short toShort() {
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
        // Compares against the other Number's intValue, so a Ushort built from -1 equals Integer
        // 65535 because getValue yields 65535.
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
