/*
 * Holds one weather reading as display-ready strings: an icon code, a temperature value and its
 * unit.
 */
package com.dralania.core.model.commonpresentationmodel

data class WeatherPresentationModel(
        val weatherIconCode: String,
        val temperatureValue: String,
        val temperatureUnit: String
)
