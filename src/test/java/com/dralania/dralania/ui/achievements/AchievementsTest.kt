/*
 * Puts one run into the backend's data for a signed-in user and opens the achievements tab of the
 * main screen on Wi-Fi. It then reads each reward's title, value and whether its icon is drawn
 * enlarged. The tall screen qualifier lets the header and all six rewards lay out at once, so no
 * row needs scrolling before it is read.
 */
package com.dralania.dralania.ui.achievements

import android.support.design.widget.BottomNavigationView
import android.support.v7.widget.RecyclerView
import android.widget.TextView
import com.dralania.dralania.HostTest
import com.dralania.dralania.R
import com.dralania.dralania.ui.common.view.AchievementIconView
import com.dralania.dralania.ui.social.MainTabs
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class AchievementsTest : HostTest() {

    @Test
    @Config(qualifiers = "h1200dp")
    fun theRewardsReachedByARunShowAsReached() {
        signIn("achievements-run")
        // a run of 5.2 km in 30 minutes, as the backend holds it
        backend.user("achievements-run")!!.add("activities", JsonObject().apply {
            add("run-1", JsonObject().apply {
                addProperty("id", "run-1")
                // The date is stored as seconds, hence the division of the millisecond clock.
                addProperty("dateOfActivity", System.currentTimeMillis() / 1000)
                add("parameters", JsonObject().apply {
                    addProperty("distance", 5200.0)
                    addProperty("time", 1800.0)
                })
            })
        })
        onWifi()
        val main = MainTabs.main()
        main.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.action_achievements
        // the header and the six rewards, all on the screen
        idleUntil { main.findViewById<RecyclerView>(R.id.achievementsRecyclerView)?.childCount == 7 }
        val grid = main.findViewById<RecyclerView>(R.id.achievementsRecyclerView)

        // name to (value, reached): a reached reward's icon is the coloured one, drawn larger
        val shown = (1 until 7).map { grid.findViewHolderForAdapterPosition(it)!!.itemView }.associate {
            it.findViewById<TextView>(R.id.achievementTitleTextView).text.toString() to
                (it.findViewById<TextView>(R.id.achievementValueTextView).text.toString() to
                    (it.findViewById<AchievementIconView>(R.id.achievementIconView).scaleX > 1f))
        }
        // 5200 m gives 5 of 5 km and 5 toward 10 and 100 km, and 1800 s gives 30 of 60 minutes.
        // The one run therefore reaches only First run and the 5 km reward.
        assertEquals(mapOf(
            "First run" to ("1/1" to true), "Ten runs" to ("1/10" to false), "5 km in one run" to ("5/5" to true),
            "10 km in one run" to ("5/10" to false), "100 km in all" to ("5/100" to false), "One hour run" to ("30/60" to false)), shown)
    }
}
