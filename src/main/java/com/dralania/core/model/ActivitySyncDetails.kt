/*
 * Groups the data synced for one activity. Gson maps snake_case JSON keys such as base_parameters
 * and part_times onto these fields, while laps and statuses keep their own names, and absent keys
 * leave fields null.
 */
package com.dralania.core.model

import com.google.gson.annotations.SerializedName
import com.dralania.core.bluetooth.model.measurementfiles.EnvironmentData

class ActivitySyncDetails(
    @SerializedName("base_parameters") var activityParameters: ActivityParameters? = null,
    @SerializedName("environmental_data") var environmentData: EnvironmentData? = null,
    @SerializedName("health_records") var healthRecord: HealthRecord? = null,

    var laps: List<ActivityLap>? = null,
    @SerializedName("part_times") var pacePartTimes: Map<String, Int>? = null,

    var statuses: List<ActivityStateRecord>? = null
)
