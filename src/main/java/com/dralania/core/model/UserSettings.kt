/*
 * Holds a user's profile, gear, medications, symptoms, device registration and heart-rate zones as
 * mutable Gson-mapped fields. Age is recomputed from birthDay on every read.
 */
package com.dralania.core.model

import com.google.gson.annotations.SerializedName
import java.util.Date

data class UserSettings(
    var gears: List<Gear>? = null,
    var gender: Gender? = null,
    var height: Double? = null,
    var medications: List<Medication>? = null,
    var symptoms: List<Symptom>? = null,
    var systemOfMeasurement: SystemOfMeasurement? = null,
    var weight: Double? = null,
    var birthDay: Date? = null,
    var deviceData: MqttRegistrationData? = null,
    var strideLength: Double? = null,
    @SerializedName("hrZoneRangeDTO")
    var hrZoneRanges: HrZoneRanges = HrZoneRanges(),
    var maxHr: Int = 0) {

    /**
     * An average Gregorian year of 365.2425 days in milliseconds, used as the divisor when
     * computing age.
     */
    private val YEAR_IN_MILIS = 31556952000L
    val age: Int
        get() {
            val now = Date().time
            // Throws a NullPointerException when birthDay is null. Integer division truncates, so
            // 29.9 elapsed years gives 29.
            return ((now - birthDay!!.time) / YEAR_IN_MILIS).toInt()
        }

    enum class Gender {
        @SerializedName("MALE")
        MALE,
        @SerializedName("FEMALE")
        FEMALE;

        val intValue: Int
            get() = if (this == MALE) 1 else 0
    }

    enum class SystemOfMeasurement {
        @SerializedName("IMPERIAL")
        IMPERIAL,
        @SerializedName("METRIC")
        METRIC
    }

}
