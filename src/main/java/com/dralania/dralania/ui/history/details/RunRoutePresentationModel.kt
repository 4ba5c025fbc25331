/*
 * Holds the possibly null list of route locations for the map row.
 */
package com.dralania.dralania.ui.history.details

import com.dralania.core.model.RouteLocation
import com.dralania.dralania.ui.common.adapter.Listable

data class RunRoutePresentationModel(
        var route: List<RouteLocation>? = null) : Listable
