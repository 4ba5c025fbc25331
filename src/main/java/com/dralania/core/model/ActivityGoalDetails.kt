/*
 * Describes how a goal is structured: its type, its laps, and heart-rate and phase values.
 * Construction sorts the laps by their order index, so readers of a freshly built instance see
 * them in that order.
 */
package com.dralania.core.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ActivityGoalDetails(
    var type: Type? = null,
    var laps: List<ActivityGoalLap>? = null,
    var minHR: Int? = null,
    var maxHR: Int? = null,
    var warmUp: Int? = null,
    var coolDown: Int? = null,
    var fastPart: Int? = null,
    var restPart: Int? = null,
) : Serializable {

    /**
     * Only construction sorts; laps assigned later keep their given order. Null laps stay null,
     * and sortedBy keeps equal indexes in their original order.
     */
    init {
        laps = laps?.sortedBy { it.orderIndex }
    }

    enum class Type {
        @SerializedName("CONTINUOUS") CONTINUOUS,
        @SerializedName("INTERVAL") INTERVAL,
        @SerializedName("FARTLEK") FARTLEK,
        @SerializedName("REST_DAY") REST_DAY,
        @SerializedName("TEST") TEST,
        @SerializedName("EVENT") EVENT;

        companion object {
            /**
             * Works like the state parser: a case-sensitive name lookup where null or unmatched
             * text gives null.
             */
            fun fromString(type: String?): Type? {
                if (type == null)
                    return null
                for (next in values()) {
                    if (next.name == type) {
                        return next
                    }
                }
                return null
            }
        }
    }

}
