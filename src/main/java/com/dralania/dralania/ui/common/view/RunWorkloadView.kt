/*
 * A horizontal bar of twelve inflated segments that fill in proportion to a workload fraction.
 * Setting workload picks a color from three thresholds, then colors segments from the left.
 * Segments past the fraction get the inactive color.
 */
package com.dralania.dralania.ui.common.view

import android.content.Context
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.dralania.dralania.R
import java.util.ArrayList

class RunWorkloadView @JvmOverloads constructor(context: Context,
                                                attrs: AttributeSet? = null,
                                                defStyle: Int = 0,
                                                defStyleRes: Int = 0) :
        LinearLayout(context, attrs, defStyle, defStyleRes) {

    var workload = 0f // 0..1
        set(value) {
            field = value
            // setColor must run before setBackgrounds, which reads and then overwrites current.
            setColor(value)
            setBackgrounds()
        }

    private val viewArray = ArrayList<View>()
    private val basicColor = ContextCompat.getColor(context, R.color.workload_view_inactive_color)

    private val lowColor = ContextCompat.getColor(context, R.color.instruction_push_harder_color)
    private val normalColor = ContextCompat.getColor(context, R.color.instruction_keep_the_pace_color)
    private val highColor = ContextCompat.getColor(context, R.color.instruction_slow_down_color)

    /**
     * Changes take effect only on the next workload assignment; when false, low values use
     * normalColor.
     */
    var hasLowerBound = true

    private var current = basicColor

    init {
        LayoutInflater.from(context).inflate(R.layout.view_run_workload, this, true)
        orientation = HORIZONTAL

        // The insertion order matches the segment numbers, so setBackgrounds can index viewArray
        // by i - 1.
        viewArray.add(findViewById<TextView>(R.id.item_workload_1))
        viewArray.add(findViewById<TextView>(R.id.item_workload_2))
        viewArray.add(findViewById<TextView>(R.id.item_workload_3))
        viewArray.add(findViewById<TextView>(R.id.item_workload_4))
        viewArray.add(findViewById<TextView>(R.id.item_workload_5))
        viewArray.add(findViewById<TextView>(R.id.item_workload_6))
        viewArray.add(findViewById<TextView>(R.id.item_workload_7))
        viewArray.add(findViewById<TextView>(R.id.item_workload_8))
        viewArray.add(findViewById<TextView>(R.id.item_workload_9))
        viewArray.add(findViewById<TextView>(R.id.item_workload_10))
        viewArray.add(findViewById<TextView>(R.id.item_workload_11))
        viewArray.add(findViewById<TextView>(R.id.item_workload_12))
    }

    private fun setColor(value: Float) {
        current = when {
            value < 0.33 && hasLowerBound -> lowColor
            // Values from 0.33 to 0.66 inclusive, and low values without a lower bound, fall to
            // normalColor.
            value > 0.66 -> highColor
            else -> normalColor
        }
    }


    private fun setBackgrounds() {
        for (i in 1..12) {
            // With workload 0.5, segments 1–6 (i ≤ 6) keep the chosen color and 7–12 get
            // basicColor. Once switched, current stays basicColor for the rest of the loop.
            if (i > workload * 12) {
                current = basicColor
            }
            viewArray[i - 1].setBackgroundColor(current)
        }
    }
}
