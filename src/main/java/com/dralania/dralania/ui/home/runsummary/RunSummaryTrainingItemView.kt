/*
 * A summary item view that holds the distance, duration and intensity text views, which
 * ButterKnife binds from this view's children. Each of the three constructors forwards to the
 * matching superclass constructor and then calls init to bind, so the lateinit fields are only
 * usable after construction; reading them earlier throws.
 */
package com.dralania.dralania.ui.home.runsummary

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.dralania.dralania.R

class RunSummaryTrainingItemView: RunSummaryItemView {

    @BindView(R.id.runSummaryDistanceValueTextView)
    lateinit var distanceValueTextView: TextView

    @BindView(R.id.runSummaryDurationValueTextView)
    lateinit var durationValueTextView: TextView

    @BindView(R.id.runSummaryIntensityValueTextView)
    lateinit var intensityValueTextView: TextView

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        ButterKnife.bind(this)
    }

}
