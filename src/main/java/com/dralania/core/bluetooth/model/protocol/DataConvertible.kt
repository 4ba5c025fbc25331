/*
 * Gives a type's byte form, which Data.equals uses to compare it with Data.
 */
package com.dralania.core.bluetooth.model.protocol

interface DataConvertible {
    fun toData(): Data
}
