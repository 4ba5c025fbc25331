/*
 * Holds measured totals for one activity, each nullable so missing metrics stay unset.
 */
package com.dralania.core.model

data class ActivityParameters(
    var altitude: Double? = null,
    var avgHR: Int? = null,
    var avgPace: Int? = null,
    var calories: Int? = null,
    var distance: Double? = null,
    var time: Int? = null,
    var cardiacScore: Double? = null
)
