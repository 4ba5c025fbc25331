/*
 * Holds one run sample, with position, speed, heart rate, lap and phase, as nullable fields, and
 * turns it into a JSON byte payload.
 */
package com.dralania.core.model

import com.google.gson.Gson

data class MqttRunData(
    val timestamp: Long? = null,
    val lat: Double? = null,
    val lon: Double? = null,
    val speed: Double? = null,
    val altitude: Double? = null,
    val userId: String? = null,
    val activityId: String? = null,
    val load: Int? = null,
    val risk: Int? = null,
    val heartRate: Int? = null,
    val time: Int? = null,
    val phaseName: String? = null,
    val calories: Int? = null,
    val lap: Int? = null,
    val lapType: ActivityGoalLap.Type? = null
) {
    fun toByteArray(): ByteArray {
        // Gson skips null fields by default, so only the values that are set appear, and Kotlin
        // encodes the string as UTF-8.
        return Gson().toJson(this).toByteArray()
    }
}
