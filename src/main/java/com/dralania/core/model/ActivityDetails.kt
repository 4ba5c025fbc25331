package com.dralania.core.model

import com.google.gson.annotations.SerializedName
import com.dralania.core.bluetooth.model.measurementfiles.EnvironmentData

/**
 * Data class for the details of an activity.
 */
data class ActivityDetails(
    // gear value, may be nullable
    var gear: Gear? = null,

    var environmentalData : EnvironmentData? = null,

    @SerializedName("goal")
    var activityGoal: ActivityGoal? = null,

    var healthRecord: HealthRecord? = null,

    var pacePartTimes: Map<String, Int> ?= null,

    var states:List<ActivityStateRecord> ?= null,

    // info about laps
    var laps: List<ActivityLap>? = null)
