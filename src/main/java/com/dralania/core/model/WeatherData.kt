/*
 * Weather readings, each nullable so an absent value stays distinct from zero.
 */
package com.dralania.core.model

data class WeatherData(
    var temp: Int? = null,
    var humidity: Int? = null,
    var pressure: Double? = null,
    var iconCode: Int? = null
)
