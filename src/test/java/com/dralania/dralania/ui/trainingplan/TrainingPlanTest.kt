/*
 * Drives MainActivity's training-plan screens under Robolectric against the in-process backend
 * that HostTest provides. The helpers open Main and tap Home's training-plan choice and Next. They
 * then lay out the overview's RecyclerView by hand until a given week's rows show, and find goal
 * rows by name or by the texts inside them. The account must be signed in before Main is built. A
 * plan is made either through the level selector and Generate screens or directly through
 * TrainingPlanWorkerTaskHelper's worker. The tests cover generating a plan, paging between weeks,
 * starting a goal and cancelling the plan.
 */
package com.dralania.dralania.ui.trainingplan

import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.dralania.core.model.TrainingPlanIntensityLevel
import com.dralania.dralania.HostTest
import com.dralania.dralania.R
import com.dralania.dralania.ui.connect.ConnectActivity
import com.dralania.dralania.ui.home.HomeFragment
import com.dralania.dralania.ui.home.runsummary.RunSummaryFragment
import com.dralania.dralania.ui.main.MainActivity
import com.dralania.dralania.ui.trainingplan.generate.GeneratePlanFragment
import com.dralania.dralania.ui.trainingplan.levelselector.TrainingPlanLevelSelectorFragment
import com.dralania.dralania.ui.trainingplan.overview.TrainingPlanOverviewFragment
import com.dralania.dralania.worker.task.TrainingPlanWorkerTaskHelper
import com.dralania.dralania.worker.task.UserWorkerTaskHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class TrainingPlanTest : HostTest() {

    /** Main with Home's training plan chosen and Next tapped. */
    private fun nextOnHomesTrainingPlan(): MainActivity {
        // setup() brings the activity to the resumed state; Home is cast only once the container's
        // fragment has a view, because idleUntil polls until then.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idleUntil { main.supportFragmentManager.findFragmentById(R.id.fragmentContainer)?.view != null }
        val home = main.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as HomeFragment
        home.trainingPlanButton.performClick()
        // Runs what the training-plan click posted to the main looper before Next is tapped.
        shadowOf(Looper.getMainLooper()).idle()
        home.nextButton.performClick()
        return main
    }

    /** The overview's rows once the week of that number is shown. */
    private fun overviewWeek(main: MainActivity, week: Int): RecyclerView {
        // The overview is found by its tag, not by container id, and is waited for because it
        // appears only after the Next tap is processed.
        idleUntil { main.supportFragmentManager.findFragmentByTag(TrainingPlanOverviewFragment.TAG)?.view != null }
        val rows = main.supportFragmentManager.findFragmentByTag(TrainingPlanOverviewFragment.TAG)!!.view!!
            .findViewById<RecyclerView>(R.id.trainingPlanRecyclerView)
        idleUntil {
            // The RecyclerView is measured and laid out by hand, again on each poll, so that it
            // attaches rows for the data loaded so far; the 6000 px height leaves room for a whole
            // week's rows, which goalRow needs because it looks only at attached children.
            rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
            rows.layout(0, 0, 1080, 6000)
            // The week counts as shown once a row text begins with its number and a slash, e.g.
            // "2/" for week 2.
            texts(rows).any { it.startsWith("$week/") }
        }
        return rows
    }

    /** Main showing the overview of a beginner plan made for that user, and its first week's rows. */
    private fun overviewOfABeginnerPlan(signInToken: String): Pair<MainActivity, RecyclerView> {
        signInWithBasicData(signInToken)
        // The plan is made on the backend before Main is built, so the same Home taps then lead to
        // the overview rather than to the level selector used in
        // generatingABeginnerPlanShowsItsFirstWeek.
        TrainingPlanWorkerTaskHelper().worker.createTrainingPlan(TrainingPlanIntensityLevel.BEGINNER)
        val main = nextOnHomesTrainingPlan()
        return main to overviewWeek(main, 1)
    }

    /**
     * Depth-first: it gathers the text of every TextView, subclasses included, in child order, and
     * any other leaf view adds nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Only attached rows are searched, and first() throws NoSuchElementException when no goal has
     * that exact name, failing the test.
     */
    private fun goalRow(rows: RecyclerView, name: String): View = (0 until rows.childCount).map { rows.getChildAt(it) }
        .first { it.findViewById<TextView>(R.id.goalNameTextView)?.text == name }

    @Test
    fun generatingABeginnerPlanShowsItsFirstWeek() {
        signInWithBasicData("plan-generate")
        val main = nextOnHomesTrainingPlan()

        idleUntil { main.supportFragmentManager.findFragmentByTag(TrainingPlanLevelSelectorFragment.TAG)?.view != null }
        val selector = main.supportFragmentManager.findFragmentByTag(TrainingPlanLevelSelectorFragment.TAG)!!.view!!
        // Picking the beginner level must be processed (the idle below) before Next reads the
        // choice.
        selector.findViewById<View>(R.id.beginnerContainer).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        selector.findViewById<View>(R.id.nextButton).performClick()
        idleUntil { main.supportFragmentManager.findFragmentByTag(GeneratePlanFragment.TAG)?.view != null }
        val generate = main.supportFragmentManager.findFragmentByTag(GeneratePlanFragment.TAG)!!.view!!
        // trim() makes surrounding whitespace in the label irrelevant to the comparison.
        assertEquals(main.getString(R.string.exercise_training_level_beginner), generate.findViewById<TextView>(R.id.infoLevelTextView).text.trim())
        generate.findViewById<View>(R.id.generatePlanButton).performClick()

        val rows = overviewWeek(main, 1)
        // The backend keeps the intensityLevel that the app sent when it created the plan, so this
        // checks the request itself, not just the screen.
        assertEquals("BEGINNER", backend.user("plan-generate")!!.getAsJsonObject("plan").get("level").asString)
        // the level selector and Generate are gone: Back leads to Home
        assertEquals(1, main.supportFragmentManager.backStackEntryCount)
        val shown = texts(rows)
        assertTrue(shown.contains("/36 "))
        // today is the plan's first day: its goal is marked and can be started
        val today = goalRow(rows, "Walk and run")
        assertEquals(LocalDate.now().dayOfMonth.toString(), today.findViewById<TextView>(R.id.dayOfMonthTextView).text.toString())
        assertEquals(View.VISIBLE, today.findViewById<View>(R.id.currentGoalMarkerView).visibility)
        assertEquals(View.GONE, goalRow(rows, "Easy walk").findViewById<View>(R.id.currentGoalMarkerView).visibility)
        // its ten laps, with their zones' heart rates (max 205 - age / 2 + 5)
        val laps = today.findViewById<RecyclerView>(R.id.trainingLapsRecyclerView)
        // The adapter already holds all ten laps, but its rows are attached only after titleLayout
        // is tapped, which is why the code waits for childCount > 0.
        assertEquals(10, laps.adapter!!.itemCount)
        today.findViewById<View>(R.id.titleLayout).performClick()
        idleUntil { laps.childCount > 0 }
        // Worked example: for age 30, maxHr is 205 - 15 + 5 = 195, and the tempo zone 0.71-0.80
        // gives round(138.45) = 138 and round(156.0) = 156, so the row must contain "138-156".
        val maxHr = 205 - 0.5 * UserWorkerTaskHelper().worker.userSettings!!.age + 5
        val firstLap = texts(laps.getChildAt(0))
        assertTrue(firstLap.contains(main.getString(R.string.exercise_training_plan_lap_type_tempo)))
        assertTrue(firstLap.contains("${Math.round(0.71 * maxHr)}-${Math.round(0.80 * maxHr)}"))
    }

    @Test
    fun nextAndPreviousWeekLoadTheirGoals() {
        val (main, firstWeek) = overviewOfABeginnerPlan("plan-weeks")
        // The first week has no previous week, so its button container is hidden.
        assertEquals(View.GONE, firstWeek.findViewById<View>(R.id.previousWeekButtonContainer).visibility)
        firstWeek.findViewById<View>(R.id.nextWeekButtonContainer).performClick()

        val secondWeek = overviewWeek(main, 2)
        // The same goal in week two falls seven days later, because the backend dates each goal
        // from the plan's start plus (week - 1) * 7 days.
        assertEquals(LocalDate.now().plusDays(7).dayOfMonth.toString(),
            goalRow(secondWeek, "Walk and run").findViewById<TextView>(R.id.dayOfMonthTextView).text.toString())
        // Only a goal due today carries the marker, so the week-two copy has none.
        assertEquals(View.GONE, goalRow(secondWeek, "Walk and run").findViewById<View>(R.id.currentGoalMarkerView).visibility)
        // Lets the week-two load finish on the main looper before Previous is tapped.
        shadowOf(Looper.getMainLooper()).idle()
        secondWeek.findViewById<View>(R.id.previousWeekButtonContainer).performClick()

        val backAgain = overviewWeek(main, 1)
        assertEquals(LocalDate.now().dayOfMonth.toString(),
            goalRow(backAgain, "Walk and run").findViewById<TextView>(R.id.dayOfMonthTextView).text.toString())
    }

    @Test
    fun aGoalStartedFromTheOverviewCreatesAPlanActivityOnTheBackend() {
        val (main, rows) = overviewOfABeginnerPlan("plan-start")
        // Tapping a goal opens RunSummaryFragment for it, and that fragment's Next starts the run.
        goalRow(rows, "Walk and run").findViewById<View>(R.id.goalSelectedClickView).performClick()

        idleUntil { main.supportFragmentManager.findFragmentByTag(RunSummaryFragment.TAG)?.view != null }
        shadowOf(Looper.getMainLooper()).idle()
        main.supportFragmentManager.findFragmentByTag(RunSummaryFragment.TAG)!!.view!!.findViewById<View>(R.id.nextButton).performClick()
        // nextStartedActivity removes the intent it returns from Robolectric's queue, so the found
        // intent is kept in next instead of being read again after the loop.
        var next: android.content.Intent? = null
        idleUntil {
            next = shadowOf(main).nextStartedActivity
            next?.component != null
        }
        assertEquals(ConnectActivity::class.java.name, next!!.component!!.className)
        // single() fails if the tap created no activity or more than one; the backend fills
        // activityType and the goal from the plan's goal whose id the app sent.
        val created = backend.user("plan-start")!!.getAsJsonObject("activities").entrySet().single().value.asJsonObject
        assertEquals("TRAINING_PLAN", created.get("activityType").asString)
        assertEquals("Walk and run", created.getAsJsonObject("details").getAsJsonObject("goal").get("name").asString)
    }

    @Test
    fun cancellingLeavesNoCurrentPlan() {
        val (main, _) = overviewOfABeginnerPlan("plan-cancel")
        // The delete menu item opens a MaterialDialog, and only its positive button confirms the
        // cancel.
        shadowOf(main).clickMenuItem(R.id.action_delete)
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(DialogAction.POSITIVE).performClick()

        // The overview's removal marks the end of the cancel flow; the checks below then compare
        // the backend, the shown fragment and the app's worker.
        idleUntil { main.supportFragmentManager.findFragmentByTag(TrainingPlanOverviewFragment.TAG) == null }
        assertFalse(backend.user("plan-cancel")!!.has("plan"))
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.fragmentContainer) is HomeFragment)
        // The app-side check must agree with the backend, which answers hasCurrentTrainingPlan
        // from whether the user still holds a plan.
        assertFalse(TrainingPlanWorkerTaskHelper().worker.checkHasCurrentTrainingPlan())
    }
}
