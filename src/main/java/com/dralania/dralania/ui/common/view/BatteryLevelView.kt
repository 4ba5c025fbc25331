/*
 * Custom battery gauge that inflates its own layout into itself, binds child views after
 * inflation, and renders a 0 to 1 fraction as a rounded percentage label plus a horizontally
 * scaled fill bar that switches to the low-battery color at 20% or below.
 */
package com.dralania.dralania.ui.common.view

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.dralania.dralania.R
import kotlin.math.round

class BatteryLevelView : ConstraintLayout {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.view_battery_level, this, true)
    }

    @BindView(R.id.batteryStatusStrokeImageView)
    lateinit var batteryStatusStrokeImageView: ImageView

    @BindView(R.id.batteryStatusFillView)
    lateinit var batteryStatusFillView: View

    @BindView(R.id.batteryStatusValueTextView)
    lateinit var batteryStatusValueTextView: TextView

    /**
     * Fraction of charge, 1 meaning full; the setter touches the bound views, so it must only be
     * set after binding, and the default value alone does not update them.
     */
    var percentage: Float = 1f
        set(value) {
            field = value

            // For example 0.456 becomes round(45.6) = 46, shown as "46%".
            batteryStatusValueTextView.text = "${round(100 * value).toInt()}%"
            batteryStatusFillView.scaleX = value

            // 0.2 itself counts as low; anything above it gets white.
            if (value <= 0.2f) {
                batteryStatusFillView.setBackgroundColor(ContextCompat.getColor(context, R.color.battery_low_color))
            } else {
                batteryStatusFillView.setBackgroundColor(ContextCompat.getColor(context, android.R.color.white))
            }

        }

    override fun onFinishInflate() {
        super.onFinishInflate()

        ButterKnife.bind(this)
    }
}
