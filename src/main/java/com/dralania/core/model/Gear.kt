/*
 * Wraps a single name string.
 */
package com.dralania.core.model

data class Gear(
        var name: String = ""
) {

        // Only the name decides equality
        override fun equals(other: Any?): Boolean {
                // A null or non-Gear argument fails the safe cast, giving false.
                val gear = other as? Gear ?: return false
                return name == gear.name
        }

        override fun hashCode(): Int = name.hashCode()
}
