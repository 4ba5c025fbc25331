/*
 * Tests the History tab: it loads runs stored on the backend into the local database and the list,
 * shows totals computed over them in metric and imperial units, and deletes a run swiped open.
 * historyOfTwoRuns puts two runs on the backend with putRun, opens Main on History and waits for
 * five rows: the overview's header and values, the history header, and the two runs. The tests
 * read texts by view id or by row index.
 */
package com.dralania.dralania.ui.history

import android.os.SystemClock
import android.support.v7.widget.RecyclerView
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dralania.core.model.UserSettings
import com.dralania.core.util.UnitManager
import com.dralania.dralania.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class HistoryFragmentTest : HistoryHostTest() {

    /** The History tab of a user with two runs on the backend and none on this phone yet, once its list is shown. */
    private fun historyOfTwoRuns(signInToken: String): RecyclerView {
        signInAfterLogin(signInToken)
        // Run a: 10 km in 3000 s with 30.4 m climbed; run b, dated later, 8 km in 4500 s with 20.2
        // m.
        putRun(signInToken, "$signInToken-a", 1_550_000_000, 10_000.0, 3000, 30.4)
        putRun(signInToken, "$signInToken-b", 1_552_000_000, 8_000.0, 4500, 20.2)
        val recycler = openHistory().top()!!.view!!.findViewById<RecyclerView>(R.id.historyRecyclerView)
        // Five rows: two section headers, the overview and the two runs.
        idleUntil { recycler.childCount == 5 }
        return recycler
    }

    /**
     * findViewById returns the first view with that id under the list, which for the total ids is
     * the overview row.
     */
    private fun RecyclerView.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun historyListsTheRunsOfTheBackendWithTheTotalsItComputes() {
        // Pace is 7500 s / 18 km = 416.7 s/km, shown as 6:56, with the seconds cut rather than
        // rounded; 7500 s shows as "2 h"; 50.6 m climbed shows as 51; 190 equals the maxHr posted
        // with the user's settings, since putRun sends no heart rate.
        val recycler = historyOfTwoRuns("history-list")

        // 18 km in 7500 s, 30.4 m and 20.2 m climbed
        assertEquals(listOf("18.0", "2", "6:56", "190", "2 h", "51"), listOf(R.id.totalDistanceValueTextView,
            R.id.numberOfRunsValueTextView, R.id.paceValueTextView, R.id.maximumHeartRateValueTextView,
            R.id.totalTimeValueTextView, R.id.altitudeValueTextView).map { recycler.text(it).trim() })
        // the overview's section, then the runs' section, newest first
        assertEquals(listOf("Overview", "History"), listOf(0, 2).map { texts(recycler.getChildAt(it)).single() })
        // Row 3 is the newer run b: 4500 s / 8 km = 562.5 s/km, shown as 9:22, and 20.2 m shows as
        // 20 m.
        assertEquals(listOf("RUNNING", "Mar 7, 2019, 11:06 PM", "Distance:", "8.0 km", "Pace:", "9:22 /km", "Elevation:", "20 m"),
            texts(recycler.getChildAt(3)))
        // Row 4 is the older run a; its fourth text is the distance.
        assertEquals("10.0 km", texts(recycler.getChildAt(4))[3])
        // Showing the list also stored both backend runs in the local database.
        assertEquals(setOf("history-list-a", "history-list-b"), worker.getActivitiesFromDb().map { it.id }.toSet())
    }

    @Test
    fun historyTotalsInMilesConvertThePaceOnce() {
        // the units of the user's settings, as the app applies them when it starts
        UnitManager.setSystemOfMeasurement(UserSettings.SystemOfMeasurement.IMPERIAL)
        try {
            // 18 km is 11.18 mi; 7500 s / 11.18 mi = 670.8 s/mi, shown as 11:10.
            val recycler = historyOfTwoRuns("history-miles")
            // 7500 s over 11.18 mi
            assertEquals(listOf("11.2", "11:10", "167"), listOf(R.id.totalDistanceValueTextView, R.id.paceValueTextView,
                R.id.altitudeValueTextView).map { recycler.text(it).trim() })
        } finally {
            // The unit system is global, so it is reset even when an assertion fails, keeping
            // later tests metric.
            UnitManager.setSystemOfMeasurement(UserSettings.SystemOfMeasurement.METRIC)
        }
    }

    @Test
    fun swipingARunOpenToDeleteRemovesItFromTheBackendAndTheDatabase() {
        val recycler = historyOfTwoRuns("history-delete")
        // Row 3 holds the newer run, history-delete-b.
        val row = recycler.getChildAt(3)
        val now = SystemClock.uptimeMillis()
        // A leftward drag from x 300 to x 100, sent straight to the row, swipes it open.
        listOf(MotionEvent.ACTION_DOWN to 300f, MotionEvent.ACTION_MOVE to 250f, MotionEvent.ACTION_MOVE to 100f,
            MotionEvent.ACTION_UP to 100f).forEach { (action, x) ->
            row.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, 20f, 0))
        }
        // The delete button is the first child of the row's first child, whose container the swipe
        // must have made visible.
        val delete = ((row as ViewGroup).getChildAt(0) as ViewGroup).getChildAt(0)
        assertEquals(View.VISIBLE, (delete.parent as View).visibility)
        assertEquals(recycler.context.getString(R.string.history_delete_activity_title), (delete as TextView).text.toString())
        delete.performClick()
        // Waits until the run is gone locally, then idles so the list can update.
        idleUntil { worker.getActivityFromDb("history-delete-b") == null }
        ShadowLooper.idleMainLooper()

        assertEquals(setOf("history-delete-a"), backendActivityIds("history-delete"))
        assertEquals(listOf("history-delete-a"), worker.getActivitiesFromDb().map { it.id })
        // One run row fewer, and the overview's run count drops to 1.
        assertEquals(4, recycler.childCount)
        assertEquals("1", recycler.text(R.id.numberOfRunsValueTextView).trim())
    }
}
