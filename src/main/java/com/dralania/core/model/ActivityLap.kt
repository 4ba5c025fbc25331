package com.dralania.core.model

/**
 * Every field is nullable and defaults to null; treat null as not reported rather than zero.
 */
data class ActivityLap(
    var altitude: Int? = null, // Hoogte
    var avgHr: Int? = null, // Gemiddelde hartslag
    var avgPace: Int? = null, // Gemiddeld tempo
    var calories: Int? = null, // Verbrande calorieën
    var distance: Double? = null, // Afgelegde afstand
    var duration: Int? = null, // Duur
    var intensity: Int? = null,
    var orderIndex: Int? = null, // Volgorde van de ronde
    var startTime: Int? = null, // Starttijd van de ronde
    var timestamp: Long? = null // Tijdstempel van de ronde
)
