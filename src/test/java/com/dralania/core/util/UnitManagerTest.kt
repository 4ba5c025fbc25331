/*
 * Checks UnitManager conversions together with UnitFormatter output in metric and imperial units.
 * The chosen system is global state, so each test sets it first and the teardown puts it back to
 * metric.
 */
package com.dralania.core.util

import android.app.Application
import com.dralania.core.DralaniaCore
import com.dralania.core.model.UserSettings.SystemOfMeasurement
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UnitManagerTest {

    private val context get() = RuntimeEnvironment.getApplication()

    /**
     * DralaniaCore is initialised with the application before each test touches UnitManager.
     */
    @Before
    fun setUp() = DralaniaCore.init(context)

    @After
    fun tearDown() = UnitManager.setSystemOfMeasurement(SystemOfMeasurement.METRIC)

    private fun run(meters: Int, speed: Double, temperature: Int, weight: Double) = listOf(
        UnitFormatter.formatDistance(UnitManager.convertMetersToDistanceUnit(meters)) + " " + UnitManager.distanceUnitString(),
        UnitFormatter.formatPace(UnitManager.convertSpeedToPace(speed)) + " " + UnitManager.paceUnit1LineString(),
        "${UnitManager.getMetricTemperatureInCurrentUnit(temperature)} ${UnitManager.temperatureUnitString()}",
        UnitFormatter.formatWeight(UnitManager.getMetricWeightInCurrentUnit(weight))
    )

    @Test
    fun convertsAndFormatsInMetricUnits() {
        UnitManager.setSystemOfMeasurement(SystemOfMeasurement.METRIC)

        // 2.5 m/s takes 400 s per kilometre, shown as 6:40; 70.4 kg rounds to 70.
        assertEquals(listOf("5.0 km", "6:40 /km", "20 °C", "70 kg"), run(5000, 2.5, 20, 70.4))
        assertEquals(5000, UnitManager.convertDistanceToMeters(5.0))
        // 3690 s is 61.5 min and shows as 1 h 2 min; 7190 s is about 119.8 min, which rounds to
        // 120 and carries into 2 h 0 min.
        assertEquals("1 h 2 min", UnitFormatter.formatDurationToHoursAndMinutes(context, 3690, null, null).toString())
        assertEquals("2 h 0 min", UnitFormatter.formatDurationToHoursAndMinutes(context, 7190, null, null).toString())
    }

    @Test
    fun convertsAndFormatsInImperialUnits() {
        UnitManager.setSystemOfMeasurement(SystemOfMeasurement.IMPERIAL)

        // 5000 m is 3.107 mi. 1609.344 / 2.5 ≈ 643.7 s gives 10:44. 20 °C is 68 °F, and 70 kg is
        // about 154.3 lb.
        assertEquals(listOf("3.1 mi", "10:44 /mi", "68 °F", "154 lb"), run(5000, 2.5, 20, 70.0))
        // 3.1 mi is 4988.97 m, rounded to 4989.
        assertEquals(4989, UnitManager.convertDistanceToMeters(3.1))
        val feetAndInch = UnitManager.convertCmToFeetAndInch(180.0)
        // 180 cm is about 70.87 in, or 5 ft 10.87 in, which shows as 11.0 in at one decimal.
        assertEquals("5 ft 11.0 in", UnitFormatter.formatImperialHeight(feetAndInch.first, feetAndInch.second))
        // Going back, 5 ft 11 in is 71 × 2.54 = 180.34 cm.
        assertEquals(180.34, UnitManager.convertFeetAndInchToCm(5.0, 11.0), 0.001)
    }
}
