/*
 * Classifies air pollution as GOOD or POLLUTED, either by exact constant name or by thresholding a
 * numeric reading, and returns null for null input.
 */
package com.dralania.core.model

import com.google.gson.annotations.SerializedName

enum class AirPollution {
    @SerializedName("GOOD")
    GOOD,
    @SerializedName("POLLUTED")
    POLLUTED;

    companion object {
        fun fromString(name : String?) : AirPollution? {
            name ?: return null
            AirPollution.values().forEach {
                if (it.name == name) return it
            }
            return null
        }
        fun from(pollution : Int?) : AirPollution? {
            pollution?.let {
                // The bound is inclusive: 150 gives GOOD and 151 gives POLLUTED.
                return if (it <= 150) GOOD else POLLUTED
            }
            return null
        }
    }
}
