/*
 * Cooldown status with its own progressedTime; MeasurementStatus.from has no branch that creates
 * it.
 */
package com.dralania.core.bluetooth.model.measurestatus

class StatusCooldown(
    @Suppress("unused") val progressedTime: Long
) : MeasurementStatus()
