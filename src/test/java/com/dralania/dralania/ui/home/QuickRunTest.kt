/*
 * Tests the quick run flow from Home: choosing a 5 km walking goal in the quick run settings,
 * passing the run summary and reaching ConnectActivity. The activity is either created on the
 * backend or, when the backend is unreachable for the user, kept only in the local database.
 * runSummaryOfAWalkOf5Km drives the screens and returns the intent of the screen started at the
 * end. The tests then check its goal extra, the stored settings, the current activity id, the
 * local run and the backend's JSON.
 */
package com.dralania.dralania.ui.home

import android.content.Intent
import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.view.View
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.dralania.core.model.ActivityGoal
import com.dralania.core.model.MqttRegistrationData
import com.dralania.core.settings.Settings
import com.dralania.core.util.DralaniaActivitiesUtil
import com.dralania.dralania.HostTest
import com.dralania.dralania.R
import com.dralania.dralania.ui.common.view.ValuePickerDialog
import com.dralania.dralania.ui.connect.ConnectActivity
import com.dralania.dralania.ui.home.quickrunsettings.QuickRunSettingsFragment
import com.dralania.dralania.ui.home.runsummary.RunSummaryFragment
import com.dralania.dralania.ui.main.MainActivity
import com.dralania.dralania.worker.task.ActivityWorkerTaskHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * No tall-screen qualifier here, so settings rows are scrolled into view before use.
 */
@RunWith(RobolectricTestRunner::class)
class QuickRunTest : HostTest() {

    /**
     * From Main's Home: Next, a distance of 5 km and walking in the quick-run settings, Next, then Next on the run
     * summary; returns the screen started then.
     */
    private fun runSummaryOfAWalkOf5Km(): Intent {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idleUntil { main.supportFragmentManager.findFragmentById(R.id.fragmentContainer)?.view != null }
        (main.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as HomeFragment).nextButton.performClick()

        idleUntil { main.supportFragmentManager.findFragmentByTag(QuickRunSettingsFragment.TAG)?.view != null }
        val settings = main.supportFragmentManager.findFragmentByTag(QuickRunSettingsFragment.TAG)!!
        val rows = settings.view!!.findViewById<RecyclerView>(R.id.quickRunSettingsRecyclerView)
        // Scrolls to the row and waits until its holder is bound before returning its view.
        fun row(position: Int): View {
            rows.scrollToPosition(position)
            idleUntil { rows.findViewHolderForAdapterPosition(position) != null }
            return rows.findViewHolderForAdapterPosition(position)!!.itemView
        }
        // row 1: distance; row 5: running or walking
        row(1).performClick()
        // The distance row opens a value picker inside the latest MaterialDialog.
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        val picker = dialog.customView as ValuePickerDialog
        // Picks the option shown as "5.0"; indexOf gives -1 when no such option exists.
        picker.numberPicker1.value = picker.numberPicker1.displayedValues.indexOf("5.0")
        dialog.getActionButton(DialogAction.POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The row 5 chevron switches the training type from running to walking, as the WALKING
        // check later shows.
        row(5).findViewById<View>(R.id.rightChevronIcon).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        settings.view!!.findViewById<View>(R.id.nextButton).performClick()

        idleUntil { main.supportFragmentManager.findFragmentByTag(RunSummaryFragment.TAG)?.view != null }
        val summary = main.supportFragmentManager.findFragmentByTag(RunSummaryFragment.TAG) as RunSummaryFragment
        // Waits for the summary to bind the chosen distance before checking it.
        idleUntil { summary.trainingItemView.distanceValueTextView.text.isNotEmpty() }
        assertTrue(summary.trainingItemView.distanceValueTextView.text.startsWith("5"))
        summary.view!!.findViewById<View>(R.id.nextButton).performClick()
        // the screen started next (Home's map has asked for the location permission before)
        var next: Intent? = null
        // Intents without a component, like the earlier permission request, are passed over until
        // a screen with a component is started.
        idleUntil {
            next = shadowOf(main).nextStartedActivity
            next?.component != null
        }
        return next!!
    }

    @Test
    fun aQuickRunWithAChosenGoalIsCreatedOnTheBackendAndLeadsToConnect() {
        signInWithBasicData("quickrun-goal")
        val next = runSummaryOfAWalkOf5Km()

        // the sim build, with no sensor registered, takes the default device data
        assertEquals(ConnectActivity::class.java.name, next.component!!.className)
        // The default device data was stored for the user.
        assertEquals(MqttRegistrationData.default, Settings().userSettings.deviceData)
        // The goal's distance travels in the intent extra in meters.
        assertEquals(5000.0, (next.getSerializableExtra("KEY_ACTIVITY_GOAL") as ActivityGoal).distance)
        // Exactly one activity exists on the backend, and it is the current one.
        val created = backend.user("quickrun-goal")!!.getAsJsonObject("activities").entrySet().single().value.asJsonObject
        assertEquals(DralaniaActivitiesUtil.getCurrentActivityId(), created.get("id").asString)
        assertEquals("WALKING", created.get("type").asString)
        assertEquals(5000.0, created.getAsJsonObject("details").getAsJsonObject("goal").get("distance").asDouble, 0.0)
    }

    @Test
    fun withTheBackendDownTheSummaryKeepsTheOfflineActivity() {
        signInWithBasicData("quickrun-offline")
        // Only this user's backend calls fail.
        backend.unreachableFor("quickrun-offline")
        val next = runSummaryOfAWalkOf5Km()

        assertEquals(ConnectActivity::class.java.name, next.component!!.className)
        // The summary kept the activity locally under the current activity id.
        val offline = ActivityWorkerTaskHelper().worker.getActivityFromDb(DralaniaActivitiesUtil.getCurrentActivityId()!!)!!
        assertFalse(offline.wasCreatedOnServer)
        assertEquals(5000.0, offline.details!!.activityGoal!!.distance)
        // Passes whether the user's activities key is missing or empty.
        assertTrue(backend.user("quickrun-offline")!!.getAsJsonObject("activities")?.entrySet().isNullOrEmpty())
    }
}
