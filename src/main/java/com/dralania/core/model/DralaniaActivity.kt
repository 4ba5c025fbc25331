/*
 * Holds one activity record with every field nullable or defaulted, so Gson or Java callers can
 * build it partly filled; the route maps to the JSON key "gpsData", and three flags track server
 * creation, sync and deletion.
 */
package com.dralania.core.model

import com.google.gson.annotations.SerializedName
import com.dralania.core.bluetooth.model.measurementfiles.ActivityEcgData

data class DralaniaActivity @JvmOverloads constructor(
    var id: String? = null,
    var details: ActivityDetails? = null,
    var name: String? = null,
    var parameters: ActivityParameters? = null,
    var type: TrainingType? = null,
    var dateOfActivity: Long? = null,
    var zoneId: String? = null,
    var ecgSummary: SummaryStatus? = null,
    var hrChart: HrChartData? = null,
    @SerializedName("gpsData")
    var route: List<RouteLocation>? = null,
    var weather: Weather? = null,
    var ecgData: ActivityEcgData? = null,
    var wasCreatedOnServer: Boolean = false,
    var isSynced: Boolean = false,
    var activityType: Type? = null,
    var isDeleted: Boolean = false
) {
    enum class Type {
        @SerializedName("QUICK_RUN")
        QUICK_RUN,
        @SerializedName("TRAINING_PLAN")
        TRAINING_PLAN;

        companion object {
            /**
             * Matches the exact, case-sensitive constant name, so "quick_run" gives null; unlike
             * valueOf, an unknown or null input returns null instead of throwing.
             */
            fun fromString(type: String?): Type? {
                if (type == null) return null
                for (e in values()) {
                    if (e.name == type) {
                        return e
                    }
                }
                return null
            }
        }
    }
}
