/*
 * Status code 0; it carries no data because the parameters are never read.
 */
package com.dralania.core.bluetooth.model.measurestatus

class StatusReadyToMeasure : MeasurementStatus()
