/*
 * Holds one timed route point with mutable fields, written to JSON under the key timeStamp.
 */
package com.dralania.core.model

import com.google.gson.annotations.SerializedName

data class RouteLocation(
    @SerializedName("timeStamp")
    var timestamp: Long? = null,
    var lat: Double? = null,
    var lon: Double? = null
)
