/*
 * Status code 3, which holds the raw parameter as progressedTime.
 */
package com.dralania.core.bluetooth.model.measurestatus

class StatusRelax(progressedTime: Long) : MeasurementStatusWithTime(progressedTime)
