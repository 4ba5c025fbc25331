/*
 * Holds a list of latitude/longitude pairs, empty by default.
 */
package com.dralania.core.model

import android.location.Location

class ElevationRequest(var locations:List<LatLong> = emptyList()) {

	class LatLong(var latitude:Double = 0.toDouble(), var longitude:Double = 0.toDouble()) {
		/**
		 * Copies only latitude and longitude from the Location.
		 */
		constructor(location: Location) : this(location.latitude, location.longitude)
	}

}
