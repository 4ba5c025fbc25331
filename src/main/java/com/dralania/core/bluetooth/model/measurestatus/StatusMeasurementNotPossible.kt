/*
 * Status code 1: measurement is blocked, with electrode, battery and config-parameter flags.
 */
package com.dralania.core.bluetooth.model.measurestatus

data class StatusMeasurementNotPossible(
    val electrodeStatuses: ElectrodeStatuses,
    val isBatteryLow: Boolean,
    val invalidConfigParams: Boolean
) : MeasurementStatus()
