/*
 * Holds sensor identity strings; Gson reads and writes three of them under the JSON keys model,
 * hwVersion and fwVersion.
 */
package com.dralania.core.bluetooth.model.parameter

import com.google.gson.annotations.SerializedName

data class GlobalSensorParameters(
    val serialNumber: String,
    @SerializedName("model")
    val productCode: String,
    @SerializedName("hwVersion")
    val hardwareVersion: String,
    @SerializedName("fwVersion")
    val firmwareVersion: String,
    val manufacturer: String = "DralaNia"
)
