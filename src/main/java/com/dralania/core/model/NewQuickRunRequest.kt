/*
 * Bundles gear, goal, training type, zone and time for a quick run; gear and id may be null.
 */
package com.dralania.core.model

data class NewQuickRunRequest(
    val gear: Gear?,
    val goal: ActivityGoal,
    val id: String?,
    val timestamp: Long,
    val trainingType: TrainingType,
    val zoneId: String
)
