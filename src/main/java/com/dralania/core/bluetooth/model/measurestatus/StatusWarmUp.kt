/*
 * Status code 4, which holds the raw parameter as progressedTime.
 */
package com.dralania.core.bluetooth.model.measurestatus

class StatusWarmUp(progressedTime: Long) : MeasurementStatusWithTime(progressedTime)
