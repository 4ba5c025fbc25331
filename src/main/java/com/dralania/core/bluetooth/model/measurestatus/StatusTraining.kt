/*
 * Status code 5, which holds the raw parameter as progressedTime.
 */
package com.dralania.core.bluetooth.model.measurestatus

class StatusTraining(progressedTime: Long) : MeasurementStatusWithTime(progressedTime)
