/*
 * Tests that finished runs kept on the phone as not synced reach the backend: from the settings
 * screen's sync button, through a refresh from the backend that must keep them, and from the run
 * details screen with and without a network. Each test signs in through HistoryHostTest's helpers,
 * stores runs with the activity worker and sets the separate not-synced counter to match. It then
 * drives a Robolectric screen and idles until the screen or the counter reaches its end state. The
 * assertions compare the local database, the backend's stored user JSON and the counter.
 */
package com.dralania.dralania.ui.history

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextWatcher
import android.widget.Button
import android.widget.TextView
import com.dralania.core.model.ActivityGoal
import com.dralania.core.model.LocalUserSettings
import com.dralania.core.model.MusicPlayerType
import com.dralania.core.model.TrainingType
import com.dralania.core.settings.Settings
import com.dralania.core.util.DralaniaActivitiesUtil
import com.dralania.dralania.R
import com.dralania.dralania.ui.history.details.RunDetailsFragment
import com.dralania.dralania.ui.main.MainActivity
import com.dralania.dralania.ui.settings.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The tall h1200dp screen lets a RecyclerView lay out more rows at once, so the tests reach rows
 * through childCount and getChildAt without scrolling.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class ActivitySyncTest : HistoryHostTest() {

    /** Two finished runs not synced yet, as the tracking service leaves them: one made online, one made offline. */
    private fun twoFinishedRuns(signInToken: String): List<String> {
        // Only the id and date of this created activity are used: the stored run below reuses
        // both, with fullActivity's own goal and data, so both must be non-null.
        val online = worker.createDralaniaActivity(ActivityGoal(distance = 5000.0, minHr = 120, maxHr = 160), TrainingType.RUNNING, null)
        // The offline run's id is built from the sign-in token so it differs for each test user.
        val runs = listOf(fullActivity(online.id!!, online.dateOfActivity!!, isSynced = false, wasCreatedOnServer = true),
            fullActivity("$signInToken-offline", 1_550_000_000, isSynced = false, wasCreatedOnServer = false))
        runs.forEach {
            // Weather is cleared before storing; the sync test then expects Budapest weather on
            // the backend and back in the local run, so syncing has to supply it.
            it.weather = null
            worker.addOrUpdateActivityToDb(it, false)
        }
        // The counter is kept apart from the database, so it is set by hand to the two runs just
        // stored.
        DralaniaActivitiesUtil.setNotSyncedActivityCount(2)
        // Ids come back in creation order, online first, which the refresh test relies on with
        // [0].
        return runs.map { it.id!! }
    }

    @Test
    fun syncingTwoNotSyncedActivitiesFromSettingsLeavesThemSyncedOnTheBackendWithProgress() {
        // the sync buttons are there once a sensor is registered
        call("sync-two", "POST", "devices", """{"serialNumber":"00112233"}""")
        // call authorizes with backend.signUp, so the sensor can be registered before the app
        // itself signs in.
        signInAfterLogin("sync-two")
        val ids = twoFinishedRuns("sync-two")
        val settings = Robolectric.buildActivity(SettingsActivity::class.java,
            SettingsActivity.getNormalStartIntent(RuntimeEnvironment.getApplication())).setup().get()
        // Lets the settings list bind its rows before the sync button is searched for.
        ShadowLooper.idleMainLooper()
        val percentages = mutableListOf<String>()
        // Every percentage text is recorded in order, so intermediate progress can be checked and
        // not only the final state.
        settings.findViewById<TextView>(R.id.syncProgressPercentageTextView).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) { percentages += s.toString() }
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
        val recycler = settings.findViewById<RecyclerView>(R.id.recycler_view)
        // The row is found by its button title rather than by position; first throws if no
        // laid-out row shows it.
        val syncButton = (0 until recycler.childCount).mapNotNull { recycler.getChildAt(it).findViewById<Button>(R.id.settingsButton) }
            .first { it.text == settings.getString(R.string.sync_section_sync_now_button_title) }
        syncButton.performClick()
        val message = settings.findViewById<TextView>(R.id.syncProgressMessageTextView)
        // Waits for the completion title as the sign that both runs went through.
        idleUntil { message.text == settings.getString(R.string.sync_section_syncing_completed_title) }

        assertEquals(emptyList<String>(), worker.getNotSyncedActivitiesFromDb().map { it.id })
        // The backend keeps a user's activities as a JSON object keyed by activity id.
        val activities = backend.user("sync-two")!!.getAsJsonObject("activities")
        ids.forEach { id ->
            val synced = activities.getAsJsonObject(id)
            // 5000.0 is the distance of fullActivity's parameters; a delta of 0.0 demands the
            // exact value.
            assertEquals(5000.0, synced.getAsJsonObject("parameters").get("distance").asDouble, 0.0)
            assertEquals("Budapest", synced.getAsJsonObject("weather").getAsJsonObject("location").get("city").asString)
            assertEquals("Budapest", worker.getActivityFromDb(id)!!.weather!!.location!!.city)
            // The ECG of each run must also have been uploaded, stored under the run's id.
            assertTrue(backend.user("sync-two")!!.getAsJsonObject("ecg").has(id))
        }
        // each activity takes half of the bar, the first one ends at 50%
        assertEquals(listOf("0%", "50%", "100%"), percentages.filter { it in setOf("0%", "50%", "100%") }.distinct())
        // Progress may only rise: sorting by the number before % must leave the list unchanged, so
        // a "50%" after "100%" fails, and toInt throws on any text not of the form "N%".
        assertEquals(percentages.sortedBy { it.removeSuffix("%").toInt() }, percentages)
        // A finished sync also brings the counter back to 0.
        assertEquals(0, DralaniaActivitiesUtil.getNotSyncedActivityCount())
    }

    @Test
    fun refreshingFromTheBackendKeepsARunNotSyncedYet() {
        signInAfterLogin("sync-refresh")
        val online = twoFinishedRuns("sync-refresh")[0]
        // Fetching the backend's activities must not overwrite the local run still waiting to be
        // synced.
        worker.getActivitiesFromBackend()
        val run = worker.getActivityFromDb(online)!!
        // The run keeps its not-synced flag and its local distance of 5000.0 after the refresh.
        assertFalse(run.isSynced)
        assertEquals(5000.0, run.parameters!!.distance)
    }

    /** The details of a finished run not synced yet, opened as the end of a run opens them, with the default sync type. */
    private fun runDetailsOfNotSyncedRun(signInToken: String, id: String): RecyclerView {
        signInAfterLogin(signInToken)
        // the sync type the settings screen stores by default: sync whenever there is a network
        Settings().saveLocalUserSettings(LocalUserSettings(LocalUserSettings.SyncType.ALWAYS, true, false, false, MusicPlayerType.DEFAULT, true))
        // Stored as made offline and not synced, with the counter set to match below.
        worker.addOrUpdateActivityToDb(fullActivity(id, 1_550_000_000, isSynced = false, wasCreatedOnServer = false), false)
        DralaniaActivitiesUtil.setNotSyncedActivityCount(1)
        // These extras open Main straight on the run details of this run.
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra(MainActivity.KEY_NAVIGATION, MainActivity.NavigationDestination.RUN_DETAILS)
            .putExtra(MainActivity.KEY_ACTIVITY_ID, id)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        idleUntil { main.top() is RunDetailsFragment }
        val recycler = main.top()!!.view!!.findViewById<RecyclerView>(R.id.runDetailsRecyclerView)
        // Two bound rows are enough for the summary values that the offline test reads.
        idleUntil { recycler.childCount >= 2 }
        return recycler
    }

    @Test
    fun runDetailsOfANotSyncedRunSyncItWhenOnline() {
        // The online case: with sync type ALWAYS, opening the details is what triggers the sync.
        onWifi()
        runDetailsOfNotSyncedRun("sync-one", "online-run")
        // The counter reaching 0 marks the end of the sync; local flag, backend id and ECG are
        // checked afterwards.
        idleUntil { DralaniaActivitiesUtil.getNotSyncedActivityCount() == 0 }
        assertTrue(worker.getActivityFromDb("online-run")!!.isSynced)
        assertTrue("online-run" in backendActivityIds("sync-one"))
        assertTrue(backend.user("sync-one")!!.getAsJsonObject("ecg").has("online-run"))
    }

    @Test
    fun runDetailsWithNoNetworkShowTheRunAndLeaveItNotSynced() {
        // With no networks and no active network info, the app finds no connection.
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).clearAllNetworks()
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val recycler = runDetailsOfNotSyncedRun("sync-offline", "offline-run")
        // Advances the main looper's clock by 2 s and runs what was posted, so a sync posted
        // within that time would have run before the checks.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        // 5000 m is shown in km with one decimal.
        assertEquals("5.0", recycler.findViewById<TextView>(R.id.totalDistanceValueTextView).text.toString().trim())
        assertFalse(worker.getActivityFromDb("offline-run")!!.isSynced)
        assertFalse("offline-run" in backendActivityIds("sync-offline"))
        // The counter still counts the one run.
        assertEquals(1, DralaniaActivitiesUtil.getNotSyncedActivityCount())
    }
}
