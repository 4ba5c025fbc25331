/*
 * Holds fixed phase lengths, update intervals, location and vibration settings as compile-time
 * constants in a companion object, so callers read them without an instance.
 */
package com.dralania.core.service

/**
 * Collection of configuration values.
 */
class TrackingServiceConfig {
    companion object {
        const val warmUpPhaseLengthInMinutes = 5
        const val recoveryPhaseLengthInMinutes = 1
        const val relaxPhaseLengthInMinutes = 1
        /**
         * The status loop compares this in seconds, 60 * 5 = 300, so the cool down time advances
         * up to 299 and the next tick stops the workout.
         */
        const val cooldownPhaseLengthInMinutes = 5

        /**
         * Training ticks whose counter is a multiple of 30 launch a run data sync; the battery
         * interval is also 30, so both fire on the same tick.
         */
        const val runDataSyncIntervalInSeconds = 30
        const val runDataUpdateIntervalInSeconds = 5
        const val realTimeParameterUpdateInterval = 1000
        const val batteryUpdateIntervalInSeconds = 30

        const val activityParameterRefreshIntervalInSeconds = 30
        const val maxGpsAccuracy = 30
        const val maxDistanceUpdatedIntervalBeforeStandstill = 6000
        const val maxValidDifferenceBetweenPedometerAndGpsDistance = 2.0

        const val vibrationOnDuration = 500L
        const val vibrationOffDuration = 500L
        const val vibrationEmergencyDuration = 100L

        const val smallestDisplacement = 4.0f
        const val locationRequestInterval = 900L
        const val fastestLocationRequestInterval = 450L
    }
}
