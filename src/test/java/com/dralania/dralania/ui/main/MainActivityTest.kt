/*
 * Checks the main screen for a signed-in user. The bottom navigation must swap each tab's fragment
 * into the single container, and the settings menu item must open settings. The home fragment's
 * unsynced-data notice must follow the counters in DralaniaActivitiesUtil. Both tests use
 * idleUntil before touching the container's fragment, because fragment transactions complete only
 * once the main looper runs.
 */
package com.dralania.dralania.ui.main

import android.os.Looper
import android.view.View
import com.dralania.core.util.DralaniaActivitiesUtil
import com.dralania.dralania.HostTest
import com.dralania.dralania.R
import com.dralania.dralania.ui.achievements.AchievementsFragment
import com.dralania.dralania.ui.history.HistoryFragment
import com.dralania.dralania.ui.home.HomeFragment
import com.dralania.dralania.ui.messages.MessagesFragment
import com.dralania.dralania.ui.settings.SettingsActivity
import com.dralania.dralania.ui.social.SocialFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest : HostTest() {

    @Test
    fun theTabsShowTheirScreensAndTheMenuItemOpensSettings() {
        signIn("main-tabs")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idleUntil { main.supportFragmentManager.findFragmentById(R.id.fragmentContainer)?.view != null }
        val home = main.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as HomeFragment
        // nothing waits for sync: no notice
        assertEquals(View.GONE, home.unsyncedDataNotificationContainer.visibility)

        // Each pair is a tab and the fragment it must show. Ending on home checks that going back
        // to a tab shown before still swaps its screen in.
        listOf(R.id.action_history to HistoryFragment::class.java, R.id.action_achievements to AchievementsFragment::class.java,
            R.id.action_social to SocialFragment::class.java, R.id.action_messages to MessagesFragment::class.java,
            R.id.action_home to HomeFragment::class.java).forEach { (tab, screen) ->
            main.bottomNavigation.selectedItemId = tab
            // The test waits instead of asserting at once, because setting selectedItemId only
            // schedules the fragment change.
            idleUntil { screen.isInstance(main.supportFragmentManager.findFragmentById(R.id.fragmentContainer)) }
        }

        shadowOf(main).clickMenuItem(R.id.action_settings)
        assertEquals(SettingsActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun homeShowsTheNoticeForUnsyncedRunsAndItsButtonsWork() {
        signIn("main-unsynced")
        // what a finished run that has not reached the backend leaves
        DralaniaActivitiesUtil.setNotSyncedActivityCount(1)
        DralaniaActivitiesUtil.setNotSyncedEcgDataCount(1)
        // The counters are set before the activity is built, so home already sees them when it
        // first shows.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idleUntil { main.supportFragmentManager.findFragmentById(R.id.fragmentContainer)?.view != null }
        val home = main.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as HomeFragment
        assertEquals(View.VISIBLE, home.unsyncedDataNotificationContainer.visibility)

        home.unsyncedDataNotificationContainer.performClick()
        val settings = shadowOf(main).nextStartedActivity
        assertEquals(SettingsActivity::class.java.name, settings.component!!.className)
        // The default is false, so the assert needs the extra set to true, which asks settings to
        // scroll to its sync part.
        assertTrue(settings.getBooleanExtra("KEY_SHOULD_SCROLL_TO_SYNC", false))

        // The looper is drained around the close click, so the first click's work settles before
        // it and the close's work completes before the flag is read.
        shadowOf(Looper.getMainLooper()).idle()
        home.view!!.findViewById<View>(R.id.unsyncedDataNotificationCloseView).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The test reads the shared flag, not the view, so closing the notice must have cleared it
        // for later screens too.
        assertEquals(false, DralaniaActivitiesUtil.shouldShowSyncNotification)
    }
}
