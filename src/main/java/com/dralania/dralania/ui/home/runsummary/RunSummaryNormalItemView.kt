package com.dralania.dralania.ui.home.runsummary

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import butterknife.BindView
import com.dralania.dralania.R

/**
 * A phase with one value: relax, warm-up, recovery or cooldown. The base binds valueTextView
 * together with the title and explanation.
 */
class RunSummaryNormalItemView : RunSummaryItemView {

    @BindView(R.id.runSummaryValueTextView)
    lateinit var valueTextView: TextView

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
