/*
 * Drives TrackingCalculator one second at a time with synthetic GPS steps, a heart rate of 150 and
 * the elapsed time, and records each listener callback with the second it arrived in. One test
 * runs a 2000 m quick-run goal and the other an interval training plan. Both check the event
 * sequence, the finished lap and the calculator's running figures.
 */
package com.dralania.core.service

import android.app.Application
import android.location.Location
import com.dralania.core.model.ActivityGoal
import com.dralania.core.model.ActivityGoalDetails
import com.dralania.core.model.ActivityGoalLap
import com.dralania.core.model.ActivityLap
import com.dralania.core.model.ActivityParameters
import com.dralania.core.model.TrainingPlanIntensityLevel
import com.dralania.core.model.UserSettings
import com.dralania.core.service.TrackingCalculator.DistanceSource
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Date

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TrackingCalculatorTest {

    // 70 kg man of 30: 59.5051 * minutes / 4.184 kcal at 150 bpm.
    private val userSettings = UserSettings(
        gender = UserSettings.Gender.MALE, height = 180.0, weight = 70.0,
        birthDay = Date(System.currentTimeMillis() - 30_500L * 31_556_952L),
        systemOfMeasurement = UserSettings.SystemOfMeasurement.METRIC
    )

    /**
     * Each entry pairs a callback name with the second it fired in; the asserts apply distinct(),
     * so a pair repeated within one second counts once.
     */
    private val events = mutableListOf<Pair<String, Int>>()
    private val laps = mutableListOf<Pair<ActivityLap, ActivityGoalLap?>>()
    /**
     * Set before each second's updates, so the listener can stamp its events with it.
     */
    private var second = 0

    private val listener = object : TrackingCalculatorListener {
        override fun onKilometerCompleted(lap: ActivityLap) { events.add("km" to second); laps.add(lap to null) }
        override fun onMileCompleted(lap: ActivityLap) { events.add("mile" to second) }
        override fun onLapCompleted(lap: ActivityLap, nextLapGoal: ActivityGoalLap?) { events.add("lap" to second); laps.add(lap to nextLapGoal) }
        override fun onHalfLapCompleted(lap: ActivityLap) { events.add("half lap" to second) }
        override fun onHalfGoalCompleted(activityGoal: ActivityGoal) { events.add("half goal" to second) }
        override fun onGoalCompleted(activityGoal: ActivityGoal) { events.add("goal" to second) }
    }

    /** GPS fixes 6 m apart along the equator, one a second, with a heart rate of 150, as the tracking service feeds them. */
    private fun run(calculator: TrackingCalculator, seconds: IntRange) {
        // The longitude is an arc of 6·i metres on a 6 378 137 m radius, turned into degrees, so
        // distanceTo between neighbouring fixes comes out close to 6 m.
        val fix = { i: Int -> Location("gps").apply { longitude = Math.toDegrees(6.0 * i / 6_378_137.0) } }
        calculator.listener = listener
        for (t in seconds) {
            second = t
            // Each second feeds distance first, then heart rate, then elapsed time.
            calculator.distanceUpdated(fix(t).distanceTo(fix(t - 1)).toDouble(), DistanceSource.GPS)
            calculator.hrUpdated(150)
            calculator.timeElapsed(t)
        }
    }

    @Test
    fun quickRunReportsUnitsAndTheDistanceGoal() {
        val calculator = TrackingCalculator(userSettings, ActivityGoal(distance = 2000.0), false)

        // The calculators start at the first second, so distance counts from the second fix on.
        run(calculator, 1..168)
        // After 168 seconds, 167 steps of 6 m give 1002 m, which leaves 2000 − 1002 = 998.
        assertEquals(998.0, calculator.remainingDistance, 0.01)
        assertEquals(168, calculator.estimatedFinish)
        run(calculator, 169..335)

        // The half goal and the first kilometre both land at 168, with 1002 m. The mile lands at
        // 270, since 269 steps give 1614 m while 268 give only 1608 m, short of 1609.344. The goal
        // and the second kilometre land at 335, with 334 × 6 = 2004 m.
        assertEquals(listOf("half goal" to 168, "km" to 168, "mile" to 270, "goal" to 335, "km" to 335), events.distinct())
        val kilometer = laps.first().first
        assertEquals(1002.0, kilometer.distance!!, 0.01)
        // Distance and timestamp are cleared, so the remaining fields compare exactly.
        assertEquals(ActivityLap(0, 150, 167, 28, null, 167, null, null, 0, null), kilometer.copy(distance = null, timestamp = null))
        val parameters = calculator.currentActivityParameters
        assertEquals(2004.0, parameters.distance!!, 0.01)
        // 2004 m is 334 steps of 6 m.
        assertEquals(ActivityParameters(0.0, 150, 167, 71, null, 335), parameters.copy(distance = null))
    }

    @Test
    fun trainingPlanMovesThroughItsLapsToTheGoal() {
        val walk = ActivityGoalLap(duration = 60, intensity = 2, orderIndex = 0, type = ActivityGoalLap.Type.ENDURANCE)
        val threshold = ActivityGoalLap(distance = 320.0, intensity = 4, orderIndex = 1, type = ActivityGoalLap.Type.THRESHOLD)
        val goal = ActivityGoal(
            distance = 5000.0, intensity = 2, trainingWeek = 4, trainingPlanIntensityLevel = TrainingPlanIntensityLevel.INTERMEDIATE,
            details = ActivityGoalDetails(ActivityGoalDetails.Type.INTERVAL, listOf(walk, threshold))
        )
        val calculator = TrackingCalculator(userSettings, goal, false)
        // Before any update, the remaining time is the first lap's 60 s.
        assertEquals(60, calculator.remainingTime)
        assertEquals(2, calculator.currentIntensity)

        run(calculator, 1..114)

        // Lap goals alone end a training-plan goal; its own distance is not checked.
        assertEquals(listOf("half lap" to 30, "lap" to 60, "half lap" to 87, "goal" to 114), events.distinct())
        // single() holds because 113 steps make 678 m, so no kilometre is reported.
        val (walked, next) = laps.single()
        // The walk lap covers 59 steps of 6 m, from second 2 to second 60.
        assertEquals(354.0, walked.distance!!, 0.01)
        assertEquals(ActivityLap(0, 150, 169, 14, null, 60, 2, 0, 0, null), walked.copy(distance = null, timestamp = null))
        assertEquals(threshold, next)
        assertEquals(threshold, calculator.currentLap)
        // The current intensity now follows the threshold lap.
        assertEquals(4, calculator.currentIntensity)
    }
}
