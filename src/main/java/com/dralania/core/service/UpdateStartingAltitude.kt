package com.dralania.core.service

import android.location.Location

/**
 * Util method to update the start altitude for a given run.
 */
internal suspend fun TrackingService.updateStartingAltitude(location: Location) {
    // This overwrites any earlier value and suspends until the elevation lookup returns.
    startingAltitude = runDataHandler.getElevationForLocation(location)
}
