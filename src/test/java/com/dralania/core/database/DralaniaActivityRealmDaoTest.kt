/*
 * Stores DralaniaActivity objects with every nested part filled, using the DAOs from
 * DatabaseModule under Robolectric. It checks that reading an activity back gives an equal object
 * and that update replaces by id. It checks that both the sync flag and the deleted flag keep an
 * activity out of findAllNotSynced. It also checks that deleting an activity drops the MQTT run
 * data stored under its id.
 */
package com.dralania.core.database

import android.app.Application
import com.dralania.core.bluetooth.model.measurementfiles.ActivityEcgData
import com.dralania.core.bluetooth.model.measurementfiles.EcgRecord
import com.dralania.core.bluetooth.model.measurementfiles.EnvironmentData
import com.dralania.core.bluetooth.model.measurementfiles.PhaseEcgRecords
import com.dralania.core.model.ActivityDetails
import com.dralania.core.model.ActivityGoal
import com.dralania.core.model.ActivityGoalDetails
import com.dralania.core.model.ActivityGoalLap
import com.dralania.core.model.ActivityLap
import com.dralania.core.model.ActivityParameters
import com.dralania.core.model.ActivityState
import com.dralania.core.model.ActivityStateRecord
import com.dralania.core.model.CalculatedDataStructure
import com.dralania.core.model.CalculatedHealthData
import com.dralania.core.model.ChartResultData
import com.dralania.core.model.DralaniaActivity
import com.dralania.core.model.EvaluatedHealthIndicators
import com.dralania.core.model.Gear
import com.dralania.core.model.HealthRecord
import com.dralania.core.model.HeartRateData
import com.dralania.core.model.HrChartData
import com.dralania.core.model.MqttRunData
import com.dralania.core.model.RouteLocation
import com.dralania.core.model.SectionSummary
import com.dralania.core.model.SectionedSummary
import com.dralania.core.model.SummaryStatus
import com.dralania.core.model.TrainingPlanIntensityLevel
import com.dralania.core.model.TrainingType
import com.dralania.core.model.Weather
import com.dralania.core.model.WeatherData
import com.dralania.core.model.WeatherLocation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DralaniaActivityRealmDaoTest {

    /**
     * One module serves the database helper and both DAOs; the test initialises the helper through
     * it before taking either DAO.
     */
    private val module = DatabaseModule()

    /**
     * All five calculated values share the section's status and count up from value, so value 2.0
     * gives 2.0 to 6.0. The third indicator is always NORMAL, so the indicators do not all carry
     * the same status.
     */
    private fun section(status: SummaryStatus, value: Double): SectionSummary {
        val data = { offset: Int -> CalculatedDataStructure(status, value + offset) }
        return SectionSummary(
            CalculatedHealthData(data(0), data(1), data(2), data(3), data(4)),
            EvaluatedHealthIndicators(status, status, SummaryStatus.NORMAL, status)
        )
    }

    /**
     * Two ECG records one unit apart start at offset, and the second amplitude is negative, so
     * both sign and order have to survive storage.
     */
    private fun phase(offset: Double) =
        PhaseEcgRecords(listOf(EcgRecord(offset, 0.5), EcgRecord(offset + 1, -0.25)), 0.1, 0.2, 0.3)

    /**
     * Fills every optional part of an activity, nested lists and the pace map included, so a
     * failed equality after a read-back points to a field lost in the Realm models. Only the id
     * and the two flags differ between calls.
     */
    private fun activity(id: String, isSynced: Boolean = false, isDeleted: Boolean = false) = DralaniaActivity(
        id = id,
        details = ActivityDetails(
            gear = Gear("Trail shoes"),
            environmentalData = EnvironmentData(42),
            activityGoal = ActivityGoal(
                id = "goal-$id", distance = 5000.0, duration = 1800, intensity = 3, minHr = 120, maxHr = 160,
                state = ActivityGoal.State.NEW, trainingWeek = 2,
                details = ActivityGoalDetails(
                    ActivityGoalDetails.Type.INTERVAL,
                    listOf(
                        ActivityGoalLap(duration = 300, intensity = 2, orderIndex = 0, type = ActivityGoalLap.Type.ENDURANCE, zone = 2, movementType = ActivityGoalLap.MovementType.WALK),
                        ActivityGoalLap(distance = 400.0, intensity = 4, orderIndex = 1, type = ActivityGoalLap.Type.THRESHOLD, zone = 4, movementType = ActivityGoalLap.MovementType.RUN)
                    ),
                    120, 160, 300, 300, 60, 90
                ),
                name = "Intervals", due = "2019-03-01",
                trainingPlanIntensityLevel = TrainingPlanIntensityLevel.ADVANCED, isFirstTrainingPlanGoal = true
            ),
            healthRecord = HealthRecord(
                "health-$id",
                SectionedSummary(section(SummaryStatus.NORMAL, 1.0), section(SummaryStatus.TEMPORARY, 2.0),
                    section(SummaryStatus.ABNORMAL, 3.0), section(SummaryStatus.NORMAL, 4.0)),
                SummaryStatus.NORMAL, SummaryStatus.TEMPORARY
            ),
            pacePartTimes = mapOf("1" to 301, "2" to 298),
            states = listOf(ActivityStateRecord(ActivityState.RELAX, 0, 1_550_000_000), ActivityStateRecord(ActivityState.TRAINING, 65, 1_550_000_065)),
            laps = listOf(ActivityLap(12, 150, 300, 40, 1000.0, 300, 2, 0, 65, 1_550_000_365))
        ),
        name = "Morning run",
        parameters = ActivityParameters(12.0, 150, 300, 250, 5000.0, 1500, 7.5),
        type = TrainingType.RUNNING,
        dateOfActivity = 1_550_000_000,
        zoneId = "Europe/Amsterdam",
        ecgSummary = SummaryStatus.NORMAL,
        hrChart = HrChartData(0, 1500, 60, 180, ChartResultData(
            relax = listOf(HeartRateData(70, 0, 1_550_000_000)),
            training = listOf(HeartRateData(150, 100, 1_550_000_100), HeartRateData(160, 200, 1_550_000_200))
        )),
        route = listOf(RouteLocation(1_550_000_100, 52.37, 4.89), RouteLocation(1_550_000_105, 52.3701, 4.8902)),
        weather = Weather(WeatherLocation("Amsterdam", "NL"), WeatherData(12, 80, 1013.5, 30)),
        ecgData = ActivityEcgData(phase(0.0), phase(10.0), phase(20.0), phase(30.0)),
        wasCreatedOnServer = true,
        isSynced = isSynced,
        activityType = DralaniaActivity.Type.TRAINING_PLAN,
        isDeleted = isDeleted
    )

    @Test
    fun storesAFullActivityThroughTheRealmModels() {
        module.provideDatabaseHelper().init(RuntimeEnvironment.getApplication())
        val dao = module.provideDralaniaActivityDao()
        val runDataDao = module.provideMqttRunDataDao()
        val run = activity("run")
        dao.addOrUpdate(run)
        dao.addOrUpdate(activity("synced", isSynced = true))
        dao.addOrUpdate(activity("deleted", isDeleted = true))
        // Run data rows are tied to activities only through activityId.
        runDataDao.add(MqttRunData(timestamp = 1_550_000_100, activityId = "run", heartRate = 150))
        runDataDao.add(MqttRunData(timestamp = 1_550_000_105, activityId = "synced", heartRate = 151))

        // Equality covers the goal laps, the four sections, the ECG phases, the route, the chart
        // and the weather, so each of these has to round-trip intact.
        assertEquals(run, dao.findById("run"))
        // The "deleted" activity is unsynced too, yet only "run" comes back, so activities marked
        // deleted are left out.
        assertEquals(listOf("run"), dao.findAllNotSynced().map { it.id })

        // The update changes the parameters and appends a second lap, so a store that kept the old
        // lap list or the old parameters would fail the next equality.
        val updated = run.copy(
            parameters = ActivityParameters(15.0, 152, 295, 260, 5100.0, 1505, 7.7),
            details = run.details?.copy(laps = run.details?.laps.orEmpty() + ActivityLap(3, 160, 290, 45, 1000.0, 290, 4, 1, 365, 1_550_000_655))
        )
        dao.update("run", updated)
        assertEquals(updated, dao.findById("run"))
        // The three stored activities remain three, so update replaced "run" instead of adding a
        // row, and findAll includes the activity flagged deleted.
        assertEquals(3, dao.findAll().size)

        dao.setSynced("run", true)
        // Once "run" is synced, no activity qualifies.
        assertEquals(emptyList<String>(), dao.findAllNotSynced().map { it.id })

        dao.delete("run")
        assertNull(dao.findById("run"))
        // findAll keeps the order in which the remaining two were added.
        assertEquals(listOf("synced", "deleted"), dao.findAll().map { it.id })
        // Deleting "run" removed its run data row, while the row for "synced" stays.
        assertEquals(listOf("synced"), runDataDao.findAll().map { it.activityId })
    }
}
