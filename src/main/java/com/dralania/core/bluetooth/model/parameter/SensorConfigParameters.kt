/*
 * Groups the user profile, phase lengths and intensity with activity and user IDs as one sensor
 * configuration.
 */
package com.dralania.core.bluetooth.model.parameter

data class SensorConfigParameters(
    val weight: Int,
    val height: Int,
    val age: Int,
    val gender: Int,
    val relaxPhaseLength: Int,
    val warmUpPhaseLength: Int,
    val recoveryPhaseLength: Int,
    val intensity: Int,
    val dralaniaActivityId: String,
    val userId: String
)
