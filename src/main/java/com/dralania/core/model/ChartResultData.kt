package com.dralania.core.model

import com.google.gson.annotations.SerializedName

/**
 * The chart result data data model.
 */
data class ChartResultData (
    @SerializedName("RELAX")
    var relax: List<HeartRateData>? = null,
    @SerializedName("WARM_UP")
    var warmUp: List<HeartRateData>? = null,
    @SerializedName("TRAINING")
    var training: List<HeartRateData>? = null,
    @SerializedName("RECOVERY")
    var recovery: List<HeartRateData>? = null,
    @SerializedName("COOL_DOWN")
    var coolDown: List<HeartRateData>? = null
)
