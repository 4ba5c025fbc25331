package com.dralania.dralania.ui.social

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dralania.dralania.ui.main.MainActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/**
 * Helpers of the tests of Main's social, messages and achievements tabs.
 */
object MainTabs {

    /** Main, on Home or on the tab the navigation extra names. */
    fun main(destination: MainActivity.NavigationDestination? = null): MainActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
        destination?.let { intent.putExtra(MainActivity.KEY_NAVIGATION, it) }
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    /** The texts a view shows, in its children's order. */
    fun texts(view: View?): List<String> = when (view) {
        is TextView -> listOf(view.text.toString()).filter { it.isNotEmpty() }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
