package com.dralania.core.model

import com.google.gson.annotations.SerializedName

/**
 * Enum for different levels of training plans.
 */
enum class TrainingPlanIntensityLevel {
    /**
     * Wire names are fixed, so renaming a constant keeps its JSON value.
     */
    @SerializedName("BEGINNER")
    BEGINNER,
    @SerializedName("INTERMEDIATE")
    INTERMEDIATE,
    @SerializedName("ADVANCED")
    ADVANCED,
    @SerializedName("PRO")
    PRO
}
