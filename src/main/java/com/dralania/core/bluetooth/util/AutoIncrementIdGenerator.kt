/*
 * Returns ints cycling through the range; with 1..3, calls yield 1, 2, 3, 1.
 */
package com.dralania.core.bluetooth.util

class AutoIncrementIdGenerator(private val range: IntRange) {

    private var nextId = range.first

    fun getNext(): Int {
        val nextId = this.nextId
        this.nextId++
        if ((this.nextId) > range.last) {
            this.nextId = range.first
        }
        return nextId
    }
}
