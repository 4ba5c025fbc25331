package com.dralania.core.service

import com.dralania.core.bluetooth.model.measurestatus.StatusCooldown
import com.dralania.core.bluetooth.model.measurestatus.StatusTraining
import com.dralania.core.bluetooth.model.parameter.RealTimeParameters
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Coroutine that is triggered every second. During training it counts the seconds and periodically refreshes the
 * tracking data and the battery level, during cool down it advances the cool down time until the phase is over.
 */
internal suspend fun CoroutineScope.statusUpdateLoop(service: TrackingService) {
    // delay the first update by one second
    delay(1 * 1000L)

    // The loop has no exit of its own. It ends only when the enclosing scope is cancelled, which
    // `delay` surfaces as a cancellation.
    while (true) {
        // While paused or stopped, the tick still passes but nothing advances, so paused time is
        // never counted.
        if (!service.isPaused && !service.isStopped) {
            when (val status = service.currentStatus) {
                is StatusTraining -> {
                    // This counts training seconds only; cooldown and paused seconds leave it
                    // unchanged.
                    service.counter++

                    if (service.counter % TrackingServiceConfig.runDataSyncIntervalInSeconds == 0) {
                        // This runs in a child coroutine so a slow sync cannot hold up the
                        // one-second tick.
                        launch { service.updateRunData(true) }
                    }

                    if (service.counter % TrackingServiceConfig.batteryUpdateIntervalInSeconds == 0) {
                        service.updateBatteryLevel()
                    }
                }
                is StatusCooldown -> {
                    // With a 5 minute phase the limit is 300 seconds. Time advances to 299, and
                    // the tick after that ends the phase.
                    if (status.progressedTime + 1 < 60 * TrackingServiceConfig.cooldownPhaseLengthInMinutes) {
                        service.coolDownTime = status.progressedTime + 1L
                        service.currentStatus = StatusCooldown(service.coolDownTime)

                        // Cooldown updates carry zeroed parameters with LOW risk.
                        val realTimeParameterData = RealTimeParameters(0, RealTimeParameters.Risk.LOW, 0, 0)
                        // The same status is passed as both the current status and the status
                        // before pause.
                        service.currentStatus?.let { currentStatus ->
                            service.notifyListeners { listener ->
                                listener.onSensorUpdate(
                                    realTimeParameterData,
                                    currentStatus,
                                    currentStatus,
                                    service.weather
                                )
                            }
                        }
                    } else {
                        // cool down is over, the workout is stopped
                        service.vibratorService.sendPhaseEndedNotification()
                        // This runs after the end notification. Later ticks see isStopped and do
                        // nothing.
                        service.stop()
                    }
                }
                else -> {
                    // NOP
                }
            }
        }

        delay(1 * 1000L)
    }
}
