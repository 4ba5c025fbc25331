/*
 * Walks a collection from its last index down to zero, passing each element to a block or
 * predicate; an empty collection runs nothing.
 */
package com.dralania.core.extension

public inline fun <E> Collection<E>.forEachReversed(block: E.() -> Unit) {
    for (i in size - 1 downTo 0) {
        elementAt(i).block()
    }
}

public inline fun <E> Collection<E>.forEachReversedIndexed(
    block: (element: E, index: Int) -> Unit
) {
    for (i in size - 1 downTo 0) {
        block(elementAt(i), i)
    }
}

public inline fun <E> Collection<E>.indexOfLastOrNullReversedIndexed(
    predicate: (element: E, index: Int) -> Boolean
): Int? {
    for (i in size - 1 downTo 0) {
        // Returns the highest matching index: matches at 1 and 3 give 3.
        if (predicate(elementAt(i), i)) return i
    }
    return null
}
