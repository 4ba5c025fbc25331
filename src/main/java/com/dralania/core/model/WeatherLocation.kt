/*
 * City and country naming where a weather reading applies, both optional.
 */
package com.dralania.core.model

data class WeatherLocation(
    var city: String? = null,
    var country: String? = null
)
