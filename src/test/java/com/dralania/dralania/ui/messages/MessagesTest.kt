/*
 * Opens the messages tab for a signed-in user on Wi-Fi and checks the list, the details fragment
 * and the read state together. Opening the newest message must show its details, mark it read on
 * the backend and hide the row's unread marker. While details are open, a real tap over the list
 * must not open another details fragment. messages() opens the main activity on the messages tab
 * through MainTabs, and title reads a row's title text.
 */
package com.dralania.dralania.ui.messages

import android.support.v7.widget.RecyclerView
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.dralania.dralania.HostTest
import com.dralania.dralania.R
import com.dralania.dralania.ui.main.MainActivity
import com.dralania.dralania.ui.messages.details.MessageDetailsFragment
import com.dralania.dralania.ui.social.MainTabs
import com.google.gson.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class MessagesTest : HostTest() {

    /**
     * Runs before each test, so the tab is online when it loads its messages.
     */
    @Before
    fun online() = onWifi()

    @Test
    fun openingAMessageShowsItAndMarksItRead() {
        signIn("messages-read")
        val main = messages()
        val list = main.findViewById<RecyclerView>(R.id.messages_recycler)
        // Waiting for three rows covers both the fetch and the layout.
        idleUntil { list.childCount == 3 }
        // newest first
        assertEquals(listOf("Sensor care", "Your first run", "Welcome"), (0 until 3).map { title(list, it) })
        // A visible state view on the first row marks it unread before it is opened.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById<View>(R.id.row_message_state).visibility)

        list.getChildAt(0).performClick()
        // The wait covers both the screen and the backend's read list, since either may complete
        // second.
        idleUntil { main.supportFragmentManager.findFragmentByTag(MessageDetailsFragment.TAG)?.isResumed == true &&
            backend.user("messages-read")!!.getAsJsonArray("read")?.contains(JsonPrimitive("sensor-care")) == true }
        val details = main.supportFragmentManager.findFragmentByTag(MessageDetailsFragment.TAG) as MessageDetailsFragment
        assertEquals("Sensor care", details.title.text.toString())
        assertEquals("Keep it charged", details.subtitle.text.toString())
        assertTrue(details.date.text.isNotEmpty())
        // The same row view updates in place once the message is read.
        assertEquals(View.INVISIBLE, list.getChildAt(0).findViewById<View>(R.id.row_message_state).visibility)

        // a tap on the open details, over the list's second row, stays with the details
        val row = IntArray(2).also { list.getChildAt(1).getLocationInWindow(it) }
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            // A down and an up at one point, 5 px inside the second row's top-left corner, make
            // one tap sent through the window as a finger would send it, not through performClick.
            main.window.decorView.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, row[0] + 5f, row[1] + 5f, 0))
        }
        ShadowLooper.idleMainLooper()
        // Exactly the same fragment must remain, so the tap neither replaced it nor added another.
        assertEquals(listOf(details), main.supportFragmentManager.fragments.filterIsInstance<MessageDetailsFragment>())
    }

    private fun messages() = MainTabs.main(MainActivity.NavigationDestination.MESSAGES)

    private fun title(list: RecyclerView, row: Int) = list.getChildAt(row).findViewById<TextView>(R.id.row_message_title).text.toString()
}
