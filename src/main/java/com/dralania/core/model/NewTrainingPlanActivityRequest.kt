/*
 * Holds gear, id, time and zone for a training plan activity; gear and id may be null.
 */
package com.dralania.core.model

data class NewTrainingPlanActivityRequest(
    val gear: Gear?,
    val id: String?,
    val timestamp: Long,
    val zoneId: String
)
