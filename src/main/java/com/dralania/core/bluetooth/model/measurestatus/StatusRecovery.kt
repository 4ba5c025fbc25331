/*
 * Status code 6, which holds the raw parameter as progressedTime.
 */
package com.dralania.core.bluetooth.model.measurestatus

@Suppress("unused")
class StatusRecovery(progressedTime: Long) : MeasurementStatusWithTime(progressedTime)
