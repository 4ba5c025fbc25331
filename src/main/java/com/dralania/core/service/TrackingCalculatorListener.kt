/*
 * Callbacks for tracking milestones: distance units, laps and half laps, and the halfway and full
 * points of a goal.
 */
package com.dralania.core.service

import com.dralania.core.model.ActivityGoal
import com.dralania.core.model.ActivityGoalLap
import com.dralania.core.model.ActivityLap

interface TrackingCalculatorListener {
    fun onKilometerCompleted(lap: ActivityLap)
    fun onMileCompleted(lap: ActivityLap)
    /**
     * nextLapGoal is nullable, so implementations must handle a lap with no following goal.
     */
    fun onLapCompleted(lap: ActivityLap, nextLapGoal: ActivityGoalLap?)
    fun onHalfLapCompleted(lap: ActivityLap)
    fun onHalfGoalCompleted(activityGoal: ActivityGoal)
    fun onGoalCompleted(activityGoal: ActivityGoal)
}
