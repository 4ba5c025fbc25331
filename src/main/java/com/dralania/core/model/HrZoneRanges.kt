/*
 * Holds five heart-rate zones, read by Gson from upper-case JSON keys, each one a from–to pair of
 * fractions.
 */
package com.dralania.core.model

import com.google.gson.annotations.SerializedName

/**
 * The defaults split 0.50 to 1.00 into tenths, and each zone starts 0.01 above the previous zone's
 * end.
 */
data class HrZoneRanges(
    @SerializedName("RECOVERY")
    var recovery: HrZoneRange = HrZoneRange(from = 0.50, to = 0.60),
    @SerializedName("ENDURANCE")
    var endurance: HrZoneRange = HrZoneRange(from = 0.61, to = 0.70),
    @SerializedName("TEMPO")
    var tempo: HrZoneRange = HrZoneRange(from = 0.71, to = 0.80),
    @SerializedName("THRESHOLD")
    var threshold: HrZoneRange = HrZoneRange(from = 0.81, to = 0.90),
    @SerializedName("ANAEROBIC")
    var anaerobic: HrZoneRange = HrZoneRange(from = 0.91, to = 1.00)
) {
    data class HrZoneRange(
        var from: Double = 0.0,
        var to: Double = 0.0
    )
}
