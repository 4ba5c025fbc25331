/*
 * Receives median altitude estimates from BarometerService, offset by its starting altitude.
 */
package com.dralania.core.service.barometer

interface BarometerServiceListener {
    fun onBarometricAltitudeChanged(altitude: Float)
}
