/*
 * Base class for the run summary rows. Each constructor binds the title and explanation TextViews,
 * then copies the runSummaryTitle and runSummaryExplanation XML attributes into them when an
 * AttributeSet is given.
 */
package com.dralania.dralania.ui.home.runsummary

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.dralania.dralania.R
import com.dralania.dralania.ui.common.view.ExpandableView

/**
 * Lint's ViewConstructor check is suppressed because every constructor is protected. Only the
 * subclasses in this package can call them.
 */
@SuppressLint("ViewConstructor")
sealed class RunSummaryItemView : ExpandableView {

    @BindView(R.id.runSummaryTitleTextView)
    lateinit var titleTextView: TextView

    @BindView(R.id.runSummaryExplanationTextView)
    lateinit var explanationTextView: TextView

    protected constructor(context: Context) : super(context) {
        init(context, null)
    }

    protected constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    protected constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        // ButterKnife requires the bound ids to already be children of this view when the
        // superclass constructor returns. Otherwise binding the required views throws.
        ButterKnife.bind(this)

        // The context-only constructor passes a null attrs, so the texts are left as they are.
        if (attrs != null) {
            loadAttrs(attrs)
        }
    }

    private fun loadAttrs(attrs: AttributeSet) {
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.RunSummaryItemView)
        try {
            // getText returns null for an unset attribute, which leaves that TextView empty.
            val titleText = typedArray.getText(R.styleable.RunSummaryItemView_runSummaryTitle)
            val explanationText = typedArray.getText(R.styleable.RunSummaryItemView_runSummaryExplanation)
            titleTextView.text = titleText
            explanationTextView.text = explanationText
        } finally {
            // recycle is in finally so the TypedArray is released even if reading or setting the
            // text throws.
            typedArray.recycle()
        }
    }
}
