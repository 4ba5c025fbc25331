/*
 * Listener action that delivers one sensor update built from readings and a status fixed at
 * construction, with weather taken from the service.
 */
package com.dralania.core.service

import com.dralania.core.bluetooth.model.measurestatus.MeasurementStatus
import com.dralania.core.bluetooth.model.parameter.RealTimeParameters

internal class SkipToCooldownSensorUpdate(
    private val currentStatus: MeasurementStatus,
    private val service: TrackingService,
    private val realTimeParameters: RealTimeParameters
) : (TrackingServiceListener) -> Unit {

    /**
     * Weather is read at each call, so a listener notified later sees the service's latest value,
     * while the status and readings never change; the status fills both status arguments.
     */
    override fun invoke(it: TrackingServiceListener) {
        it.onSensorUpdate(
            realTimeParameters,
            currentStatus,
            currentStatus,
            service.weather
        )
    }
}
