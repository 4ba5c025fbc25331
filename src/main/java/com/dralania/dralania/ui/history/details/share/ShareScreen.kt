/*
 * Receives ready-to-show strings, where missing values arrive as empty or dashed placeholders,
 * plus a route that may be null.
 */
package com.dralania.dralania.ui.history.details.share

import com.dralania.core.model.RouteLocation
import com.dralania.dralania.ui.BaseScreen

interface ShareScreen : BaseScreen {

    fun initActivityDetails(
        totalDistanceValue: String,
        totalDistanceUnit: String,
        totalTimeValue: String,
        altitudeValue: String,
        altitudeUnit: String,
        countryName: String,
        cityName: String,
        route: List<RouteLocation>?
    )
}
