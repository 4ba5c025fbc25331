package com.dralania.core.model

import com.google.gson.annotations.SerializedName

/**
 * Model for managing training data.
 */
data class TrainingPlan (

    /**
     * The total distance covered during the training plan
     */
    var completedDistance: Double = 0.0,

    /**
     * The completed goals of the training plan
     */
    var completedGoals: Int = 0,

    /**
     * The number of the current week in the training plan
     */
    var currentWeekNumber: Int = 1,

    /**
     * The goals associated with the activity
     */
    var goals: MutableList<ActivityGoal>? = null,

    /**
     * The HR ranges associated with heart zones
     */
    @SerializedName("hrZoneRange")
    var hrZoneRanges: HrZoneRanges = HrZoneRanges(),

    /**
     * The size of the training plan
     */
    var sizeOfPlan: Int = 0,

    /**
     * The overall trainings weeks
     */
    var overallTrainingWeeks: Int = 1,

    /**
     * Flag that indicates if the user is ready for the event
     */
    var isUserReadyForTheEvent: Boolean = false,

    /**
     * Flag that indicates if the training plan type is fallback
     */
    var isTrainingPlanTypeFallback: Boolean? = null,

    /**
     * The chapter goal of the training plan
     */
    var trainingPlanChapterGoal: Int = 0,

    /**
     * The level of the training plan
     */
    @SerializedName("level")
    var trainingPlanIntensityLevel: TrainingPlanIntensityLevel = TrainingPlanIntensityLevel.BEGINNER,
)
