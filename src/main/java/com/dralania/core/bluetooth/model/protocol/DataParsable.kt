/*
 * Reverse of DataConvertible: an implementation builds a T from the bytes of a Data.
 */
package com.dralania.core.bluetooth.model.protocol

interface DataParsable<T> {
    fun fromData(data: Data): T
}
