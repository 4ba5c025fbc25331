/*
 * Pairs one time with one value, and equality compares both numbers.
 */
package com.dralania.core.bluetooth.model.measurementfiles

data class EcgRecord(val time: Double, val value: Double)
