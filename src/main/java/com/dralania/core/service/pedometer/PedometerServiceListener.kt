/*
 * Receives distance covered, as steps since the last update times stride length.
 */
package com.dralania.core.service.pedometer

interface PedometerServiceListener {
    fun onPedometerDistanceUpdated(distance: Double)
}
