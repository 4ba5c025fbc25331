package com.dralania.core.model

import com.google.gson.annotations.SerializedName

/**
 * Represents the different types of trainings available in the app.
 */
enum class TrainingType {
    @SerializedName("RUNNING")
    RUNNING,
    @SerializedName("WALKING")
    WALKING,
    @SerializedName("TREADMILL_RUNNING")
    TREADMILL_RUNNING,
    @SerializedName("TREADMILL_WALKING")
    TREADMILL_WALKING,

    ;

    companion object {
        /**
         * Returns the type whose name equals [value], or null if there is none.
         */
        fun fromString(value: String?): TrainingType? {
            if (value == null) return null
            // The match is exact and case-sensitive; lowercase or unknown names return null
            // instead of throwing as valueOf does.
            return TrainingType.values().find { it.name == value }
        }
    }
}
