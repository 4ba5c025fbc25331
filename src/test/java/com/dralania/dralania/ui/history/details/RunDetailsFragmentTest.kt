/*
 * Tests the run details screen and the screens it opens: a full activity's summary values, the HR
 * details chart with its goal zone and relax toggle, the ECG details with the backend's average
 * cycle per phase and an evaluation row, and sharing a drawn picture of the run. openFirstRun
 * opens History, clicks row 3 (the first run, after two headers and the overview), waits for the
 * details fragment and its share button, and returns both. Each test has a single run, stored
 * locally or put on the backend, so the first run row is that run.
 */
package com.dralania.dralania.ui.history.details

import android.Manifest
import android.content.Intent
import android.content.pm.PackageInfo
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.dralania.dralania.R
import com.dralania.dralania.ui.common.view.LineChartWithColoredChartZone
import com.dralania.dralania.ui.history.HistoryHostTest
import com.dralania.dralania.ui.history.details.chart.ColoredChartZone
import com.dralania.dralania.ui.history.details.ecgdetails.EcgDetailsFragment
import com.dralania.dralania.ui.history.details.hrdetails.HrDetailsFragment
import com.dralania.dralania.ui.history.details.share.ShareFragment
import com.dralania.dralania.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class RunDetailsFragmentTest : HistoryHostTest() {

    /** Opens the first run of the History tab. */
    private fun openFirstRun(): Pair<MainActivity, RecyclerView> {
        val main = openHistory()
        val historyRecycler = main.top()!!.view!!.findViewById<RecyclerView>(R.id.historyRecyclerView)
        idleUntil { historyRecycler.childCount >= 4 }
        historyRecycler.getChildAt(3).performClick()
        idleUntil { main.top() is RunDetailsFragment }
        val recycler = main.top()!!.view!!.findViewById<RecyclerView>(R.id.runDetailsRecyclerView)
        // The share button being bound means the rows above it are bound as well.
        idleUntil { recycler.findViewById<View>(R.id.shareButton) != null }
        return main to recycler
    }

    private fun RecyclerView.chart() = findViewById<LineChartWithColoredChartZone>(R.id.chart)

    /**
     * Number of points in each data set of the chart.
     */
    private fun LineChartWithColoredChartZone.lineSizes() = data!!.dataSets.map { it.values.size }

    @Test
    fun runDetailsOfAFullActivityShowItsSummaryAndHrZones() {
        signInAfterLogin("details-full")
        // A synced full run, so the details show its stored data.
        worker.addOrUpdateActivityToDb(fullActivity("full", 1_550_000_000, isSynced = true, wasCreatedOnServer = true), true)
        val (main, recycler) = openFirstRun()

        // Pace 5:00 is 1500 s over 5 km, 300 s/km; 25 min is 1500 s; 180 is the highest point of
        // the HR chart; 12 and 80% come from WeatherData.
        assertEquals(listOf("5.0", "12", "💧 80%", "GOOD", "5:00", "250", "25 min", "180", "12", "8"), listOf(
            R.id.totalDistanceValueTextView, R.id.weatherTemperatureValueTextView, R.id.weatherHumidityTextView,
            R.id.airPollutionTextView, R.id.paceValueTextView, R.id.estimatedCaloriesValueTextView, R.id.totalTimeValueTextView,
            R.id.highestHeartRateValueTextView, R.id.altitudeValueTextView, R.id.cardiacScoreValueTextView
        ).map { recycler.findViewById<TextView>(it).text.toString().trim() })
        assertEquals(listOf("RUNNING", "Feb 12, 2019, 7:33 PM"), texts(recycler.getChildAt(0)))
        assertEquals(View.VISIBLE, recycler.findViewById<View>(R.id.mapView).visibility)
        // The health record's summaries make all three status views visible.
        listOf(R.id.fitnessSummaryStatusView, R.id.heartMusclesSummaryStatusView, R.id.cardioRiskSummaryStatusView)
            .forEach { assertEquals(View.VISIBLE, recycler.findViewById<View>(it).visibility) }

        recycler.findViewById<View>(R.id.hrContainerView).performClick()
        idleUntil { main.top() is HrDetailsFragment }
        val hr = main.top() as HrDetailsFragment
        val hrRecycler = hr.view!!.findViewById<RecyclerView>(R.id.healthDataRecyclerView)
        idleUntil { hrRecycler.chart() != null }
        // Resting 59 and VO2 41.0 are the first section's 58 + 1 and 40 + 1; the filter keeps
        // layout order, so order is checked too.
        assertEquals(listOf("Resting heart rate", "59", "Peak heart rate", "180", "VO2 max", "41.0"),
            texts(hrRecycler).filter { it in setOf("Resting heart rate", "59", "Peak heart rate", "180", "VO2 max", "41.0") })
        val zoneColor = ContextCompat.getColor(main, R.color.hr_chart_hr_zone_background_color)
        // The zone is the goal's minHr 120 to maxHr 160.
        assertEquals(ColoredChartZone(120f, 160f, zoneColor), hrRecycler.chart().coloredChartZone)
        assertEquals(listOf(2, 2), hrRecycler.chart().lineSizes())
        hr.view!!.findViewById<View>(R.id.relaxButton).performClick()
        ShadowLooper.idleMainLooper()
        // Turning relax on adds two data sets of two points; turning it off restores the previous
        // sets.
        assertEquals(listOf(2, 2, 2, 2), hrRecycler.chart().lineSizes())
        hr.view!!.findViewById<View>(R.id.relaxButton).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(2, 2), hrRecycler.chart().lineSizes())
        // The toggles keep the same fragment rather than replacing it.
        assertTrue(main.supportFragmentManager.findFragmentByTag(HrDetailsFragment.TAG) === hr)
    }

    @Test
    fun ecgDetailsShowTheAverageHeartCycleFromTheBackend() {
        signInAfterLogin("details-ecg")
        // A run put on the backend, so its ECG and health data also come from the backend.
        putRun("details-ecg", "ecg-run", 1_550_000_000, 5000.0, 1500, 12.0)
        // Per-phase points of the average heart cycle: three in relax and four in training.
        call("details-ecg", "POST", "sync/ecg-run/uploadDataFiles/calculatedData", """{"130":{
            "relax":[{"offset":0.0,"val":0.5},{"offset":0.4,"val":900.0},{"offset":0.8,"val":-0.25}],"warmup":[],
            "training":[{"offset":0.0,"val":0.4},{"offset":0.3,"val":1100.0},{"offset":0.5,"val":-0.5},{"offset":0.7,"val":0.1}],"recovery":[]}}""")
        call("details-ecg", "PUT", "ecg-run/syncDetails", """{"health_records":{"id":"h","sectionedSummary":{"trainingSummary":{
            "evaluatedHealthIndicatorsDTO":{"fitnessStatus":"NORMAL","heartMuscleStatus":"TEMPORARY","arrythmiaRisk":"NORMAL","cardioRisk":"ABNORMAL"}}}}}""")
        val (main, recycler) = openFirstRun()
        recycler.findViewById<View>(R.id.ecgContainerView).performClick()
        idleUntil { main.top() is EcgDetailsFragment }
        val ecg = main.top() as EcgDetailsFragment
        val ecgRecycler = ecg.view!!.findViewById<RecyclerView>(R.id.healthDataRecyclerView)
        idleUntil { ecgRecycler.chart() != null }
        // The single data set's points as (x, y) pairs.
        fun line() = ecgRecycler.chart().data!!.dataSets.single().values.map { it.x to it.y }
        // The relax phase is shown first.
        assertEquals(listOf(0f to 0.5f, 0.4f to 900f, 0.8f to -0.25f), line())
        // The training button switches the line to the training points.
        ecg.view!!.findViewById<View>(R.id.trainingButton).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(0f to 0.4f, 0.3f to 1100f, 0.5f to -0.5f, 0.7f to 0.1f), line())

        // the fitness row (after the chart's header, the chart and the average waveform) shows its evaluation instead of the chart
        ecgRecycler.getChildAt(3).findViewById<View>(R.id.titleLayout).performClick()
        ShadowLooper.idleMainLooper()
        // The evaluation's upper-cased title becomes the first visible text of the list.
        assertEquals(main.getString(R.string.health_records_your_fitness_status_title).toUpperCase(), texts(ecgRecycler).first())
        assertEquals(View.VISIBLE, ecgRecycler.findViewById<View>(R.id.fitnessStatusGradientView).visibility)
        // The fragment found by its tag is still the one shown.
        assertTrue(main.supportFragmentManager.findFragmentByTag(EcgDetailsFragment.TAG) === ecg)
    }

    /**
     * Native graphics make the drawn share picture a real bitmap with a width.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun shareSendsThePictureOfTheRunToInstagram() {
        signInAfterLogin("details-share")
        worker.addOrUpdateActivityToDb(fullActivity("shared", 1_550_000_000, isSynced = true, wasCreatedOnServer = true), true)
        val app = RuntimeEnvironment.getApplication()
        // The Instagram package is installed so the app can target it.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.instagram.android" })
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // a device's shared storage has its pictures folder
        File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES).mkdirs()
        val (main, recycler) = openFirstRun()
        recycler.findViewById<View>(R.id.shareButton).performClick()
        idleUntil { main.top() is ShareFragment }
        val share = main.top()!!.view!!
        // The city text filling in shows that the weather has been bound.
        idleUntil { share.findViewById<TextView>(R.id.cityTextView).text.isNotEmpty() }
        // HU and Budapest come from the run's weather; 25:00 is 1500 s; 12 m is the elevation.
        assertEquals(listOf("HU", "Budapest", "5.0", "km", "25:00", "12", "m"), listOf(R.id.countryTextView, R.id.cityTextView,
            R.id.totalDistanceValueTextView, R.id.totalDistanceUnitTextView, R.id.totalTimeValueTextView, R.id.elevationValueTextView,
            R.id.elevationUnitTextView).map { share.findViewById<TextView>(it).text.toString().trim() })

        share.findViewById<View>(R.id.instagramShareButton).performClick()
        val started = mutableListOf<Intent>()
        // Each call to nextStartedActivity takes one intent, so every started intent is kept until
        // a chooser appears.
        idleUntil { shadowOf(main).nextStartedActivity?.let { started += it }; started.any { it.action == Intent.ACTION_CHOOSER } }
        // The chooser wraps the send intent in EXTRA_INTENT.
        val send = started.last().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(listOf(Intent.ACTION_SEND, "com.instagram.android", "image/*"), listOf(send.action, send.`package`, send.type))
        // the picture of the run: the share container drawn into a PNG of the pictures folder, shared through the provider
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("com.dralania.dralania.provider", uri.authority)
        // The picture is read from the DralaNia folder under Pictures, by the file name the URI
        // ends with.
        val picture = File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES + "/DralaNia/" + uri.lastPathSegment)
        val bytes = picture.readBytes()
        val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        // The bitmap is as wide as the share container it was drawn from.
        assertEquals(share.findViewById<View>(R.id.shareContainer).width, bitmap.width)
    }
}
