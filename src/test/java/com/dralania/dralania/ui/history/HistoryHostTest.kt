package com.dralania.dralania.ui.history

import android.support.v4.app.Fragment
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import butterknife.internal.DebouncingOnClickListener
import com.dralania.core.bluetooth.model.measurementfiles.ActivityEcgData
import com.dralania.core.bluetooth.model.measurementfiles.EcgRecord
import com.dralania.core.bluetooth.model.measurementfiles.EnvironmentData
import com.dralania.core.bluetooth.model.measurementfiles.PhaseEcgRecords
import com.dralania.core.model.ActivityDetails
import com.dralania.core.model.ActivityGoal
import com.dralania.core.model.ActivityParameters
import com.dralania.core.model.ActivityState
import com.dralania.core.model.ActivityStateRecord
import com.dralania.core.model.CalculatedDataStructure
import com.dralania.core.model.CalculatedHealthData
import com.dralania.core.model.ChartResultData
import com.dralania.core.model.DralaniaActivity
import com.dralania.core.model.EvaluatedHealthIndicators
import com.dralania.core.model.HealthRecord
import com.dralania.core.model.HeartRateData
import com.dralania.core.model.HrChartData
import com.dralania.core.model.RouteLocation
import com.dralania.core.model.SectionSummary
import com.dralania.core.model.SectionedSummary
import com.dralania.core.model.SummaryStatus
import com.dralania.core.model.TrainingType
import com.dralania.core.model.Weather
import com.dralania.core.model.WeatherData
import com.dralania.core.model.WeatherLocation
import com.dralania.dralania.HostTest
import com.dralania.dralania.R
import com.dralania.dralania.ui.main.MainActivity
import com.dralania.dralania.worker.ActivityWorker
import com.dralania.dralania.worker.task.ActivityWorkerTaskHelper
import com.dralania.dralania.worker.task.UserWorkerTaskHelper
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper

/**
 * What the history screens' tests share: runs put on the backend as the app sends them, the app's own activity worker,
 * the main screen on its History tab, and the texts a screen shows.
 */
abstract class HistoryHostTest : HostTest() {

    /**
     * ButterKnife's click listeners ignore clicks until the main looper runs the re-enabling post of the last click;
     * Robolectric drops that post when a test ends, so a test that ends right after a click would mute the next test's.
     */
    @Before
    fun enableButterKnifeClicks() {
        DebouncingOnClickListener::class.java.getDeclaredField("enabled").apply { isAccessible = true }.setBoolean(null, true)
    }

    val worker: ActivityWorker get() = ActivityWorkerTaskHelper().worker

    /** Sends a request to the backend as the signed-in app would. */
    fun call(signInToken: String, method: String, path: String, json: String) {
        val request = Request.Builder().url(backend.url() + path)
            .header("Authorization", "Bearer " + backend.signUp(signInToken))
            .method(method, RequestBody.create(MediaType.parse("application/json"), json)).build()
        OkHttpClient().newCall(request).execute().use { check(it.isSuccessful) { "$method $path: ${it.code()}" } }
    }

    /** A recorded run on the backend: created, then its parameters synced. */
    fun putRun(signInToken: String, id: String, date: Long, distance: Double, time: Int, altitude: Double) {
        call(signInToken, "POST", "activities/quick-run/create",
            """{"id":"$id","timestamp":$date,"trainingType":"RUNNING","zoneId":"UTC"}""")
        call(signInToken, "PUT", "$id/syncDetails",
            """{"base_parameters":{"distance":$distance,"time":$time,"altitude":$altitude,"avgPace":${(time / (distance / 1000)).toInt()}}}""")
    }

    fun backendActivityIds(signInToken: String): Set<String> =
        backend.user(signInToken)!!.getAsJsonObject("activities")?.keySet().orEmpty().toSet()

    /**
     * Signs in as a user who has been through the first settings (which ask for the basic data) and a login since: the
     * token, and the user's settings fetched from the backend.
     */
    fun signInAfterLogin(signInToken: String) {
        signIn(signInToken)
        call(signInToken, "POST", "users/settings", """{"systemOfMeasurement":"METRIC","gender":"MALE","height":180.0,"weight":75.0,
            "birthDay":"1980-06-01","maxHr":190,"gears":[],"medications":[],"symptoms":[],"hrZoneRangeDTO":${backend.user(signInToken)!!.get("settings").asJsonObject.get("hrZoneRangeDTO")}}""")
        UserWorkerTaskHelper().worker.userSettings
    }

    private fun section(status: SummaryStatus, value: Double) = SectionSummary(
        CalculatedHealthData(restingHr = CalculatedDataStructure(status, 58.0 + value), vo2Max = CalculatedDataStructure(status, 40.0 + value)),
        EvaluatedHealthIndicators(status, status, SummaryStatus.NORMAL, status))

    /** A run as the tracking service stores it once finished: parameters, goal, health record, HR chart, route, weather, ECG. */
    fun fullActivity(id: String, date: Long, isSynced: Boolean, wasCreatedOnServer: Boolean) = DralaniaActivity(
        id = id,
        details = ActivityDetails(
            environmentalData = EnvironmentData(42),
            activityGoal = ActivityGoal(id = "goal-$id", distance = 5000.0, duration = 1800, intensity = 3, minHr = 120, maxHr = 160),
            healthRecord = HealthRecord("health-$id",
                SectionedSummary(section(SummaryStatus.NORMAL, 1.0), section(SummaryStatus.TEMPORARY, 2.0),
                    section(SummaryStatus.ABNORMAL, 3.0), section(SummaryStatus.NORMAL, 4.0)),
                SummaryStatus.NORMAL, SummaryStatus.TEMPORARY),
            states = listOf(ActivityStateRecord(ActivityState.RELAX, 0, date), ActivityStateRecord(ActivityState.TRAINING, 100, date + 100))
        ),
        parameters = ActivityParameters(12.0, 150, 300, 250, 5000.0, 1500, 7.5),
        type = TrainingType.RUNNING,
        dateOfActivity = date,
        zoneId = "UTC",
        hrChart = HrChartData(0, 1500, 60, 180, ChartResultData(
            relax = listOf(HeartRateData(70, 0, date), HeartRateData(75, 90, date + 90)),
            training = listOf(HeartRateData(150, 100, date + 100), HeartRateData(180, 1500, date + 1500))
        )),
        route = listOf(RouteLocation(date + 100, 47.50, 19.04), RouteLocation(date + 105, 47.5001, 19.0402)),
        weather = Weather(WeatherLocation("Budapest", "HU"), WeatherData(12, 80, 1013.5, 30)),
        ecgData = ActivityEcgData(phase(0.0), phase(10.0), phase(20.0), phase(30.0)),
        wasCreatedOnServer = wasCreatedOnServer,
        isSynced = isSynced,
        activityType = DralaniaActivity.Type.QUICK_RUN
    )

    private fun phase(offset: Double) = PhaseEcgRecords(listOf(EcgRecord(offset, 0.5), EcgRecord(offset + 0.4, 900.0), EcgRecord(offset + 0.8, -0.25)))

    fun openHistory(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.action_history).performClick()
        ShadowLooper.idleMainLooper()
        return main
    }

    fun MainActivity.top(): Fragment? = supportFragmentManager.findFragmentById(R.id.fragmentContainer)

    /** The texts of the visible TextViews under the view, in layout order. */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
