/*
 * Describes one planned lap of an activity goal: distance, duration, intensity, order, zone, a
 * Type and a MovementType, all nullable and serializable, with Gson names equal to the enum names.
 * Each enum's fromString turns a raw name into a constant; they differ only on unknown names.
 */
package com.dralania.core.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ActivityGoalLap(
    var distance: Double? = null,
    var duration: Int? = null,
    var intensity: Int? = null,
    var orderIndex: Int? = null,
    var type: Type? = null,
    var zone: Int? = null,
    var movementType: MovementType? = null
) : Serializable {

    enum class Type {
        @SerializedName("RECOVERY")
        RECOVERY,

        @SerializedName("ENDURANCE")
        ENDURANCE,

        @SerializedName("TEMPO")
        TEMPO,

        @SerializedName("THRESHOLD")
        THRESHOLD,

        @SerializedName("ANAEROBIC")
        ANAEROBIC,

        @SerializedName("OTHER")
        OTHER;

        companion object {
            /**
             * Matches the exact, case-sensitive constant name, so "tempo" does not match TEMPO;
             * null input gives null.
             */
            fun fromString(value: String?): Type? {
                if (value == null) {
                    return null
                }

                for (type in values()) {
                    if (type.name == value) {
                        return type
                    }
                }

                // Any non-null unknown name falls back to OTHER, so only null yields null here.
                return OTHER
            }
        }
    }

    enum class MovementType {
        @SerializedName("WALK")
        WALK,

        @SerializedName("RUN")
        RUN;

        companion object {
            fun fromString(value: String?): MovementType? {
                if (value == null) {
                    return null
                }

                for (type in values()) {
                    if (type.name == value) {
                        return type
                    }
                }

                // Unlike Type, an unknown name such as "SWIM" yields null rather than a fallback.
                return null
            }
        }
    }
}
