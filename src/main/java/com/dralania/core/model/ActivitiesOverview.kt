/*
 * Holds summary figures across activities in one mutable data class; every property defaults to
 * zero, so a no-argument instance starts with zeroed totals.
 */
package com.dralania.core.model

data class ActivitiesOverview(
    var averageCardiacScore: Double = 0.0,
    var averageSpeed : Double = 0.0,
    var averagePace   : Int    = 0,
    var bestDistanceUnitTime : Int = 0,
    var overallAltitude  : Int = 0,
    var overallCalories  : Int       = 0,
    var overallDistance  : Int       = 0,
    var overallPhysicalActivities : Int = 0,
    var overallSpentTime : Int = 0)
