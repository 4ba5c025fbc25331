/*
 * Shared base for statuses that carry a progressedTime value taken from the device parameter.
 */
package com.dralania.core.bluetooth.model.measurestatus

abstract class MeasurementStatusWithTime(val progressedTime: Long) : MeasurementStatus()
