/*
 * Narrows any Number first, so excess high bits are dropped: 300.toUbyte() wraps 44.
 */
package com.dralania.core.bluetooth.model.protocol.unsigned

fun Number.toUbyte(): Ubyte = Ubyte(toByte())

fun Number.toUshort(): Ushort = Ushort(toShort())

fun Number.toUint(): Uint = Uint(toInt())
