package com.dralania.core.service

import android.location.Location

/**
 * Util method to update the weather data for a given run.
 */
internal suspend fun TrackingService.updateWeather(location: Location) {
    // Weather is looked up for the service's timestamp at the given location.
    weather = runDataHandler.getWeather(timestamp, location)
}
