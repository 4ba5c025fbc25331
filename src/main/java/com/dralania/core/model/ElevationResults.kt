/*
 * Holds per-point results, each pairing coordinates with a Float elevation.
 */
package com.dralania.core.model

class ElevationResults(var results: List<Result> = emptyList()) {

	class Result(var latitude: Double = 0.0, var longitude: Double = 0.0, var elevation: Float = 0.0f)

}
