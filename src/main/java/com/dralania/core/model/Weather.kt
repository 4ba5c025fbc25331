/*
 * Pairs a place with its weather readings, and either may be null.
 */
package com.dralania.core.model

data class Weather(
    var location: WeatherLocation? = null,
    var weatherData: WeatherData? = null
)
