/*
 * Status code 2: paused, with electrode flags and the paused-by-master bit.
 */
package com.dralania.core.bluetooth.model.measurestatus

data class StatusPaused(val electrodeStatuses: ElectrodeStatuses, val isPausedByMaster: Boolean) : MeasurementStatus()
