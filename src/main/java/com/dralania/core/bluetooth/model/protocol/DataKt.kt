/*
 * Top-level helpers compiled into the Java class DataKt. Each toData extension wraps its receiver
 * in a new Data through the matching constructor. hexArray supplies the upper-case digits for
 * Data's hex output and hash.
 */
@file:JvmName("DataKt")

package com.dralania.core.bluetooth.model.protocol

import com.dralania.core.bluetooth.model.protocol.unsigned.Ubyte
import com.dralania.core.bluetooth.model.protocol.unsigned.Uint
import com.dralania.core.bluetooth.model.protocol.unsigned.Ushort

internal val hexArray = "0123456789ABCDEF".toCharArray()

fun ByteArray.toData() = Data(this)

fun Byte.toData() = Data(this)

fun Char.toData() = Data(this)

/**
 * Goes through the CharSequence constructor, so each character becomes one byte.
 */
fun String.toData() = Data(this)

fun Short.toData() = Data(this)

fun Int.toData() = Data(this)

fun Long.toData() = Data(this)

fun Float.toData() = Data(this)

fun Double.toData() = Data(this)

fun Ubyte.toData(): Data = Data(this)

fun Ushort.toData(): Data = Data(this)

fun Uint.toData(): Data = Data(this)

fun Boolean.toData(): Data = Data(this)
