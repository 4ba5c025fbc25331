/*
 * A header view that inflates `item_section_header` into itself and shows a title and subtitle
 * taken from optional XML attributes. `init` only stores the texts. They are pushed into the child
 * views in `onFinishInflate`, after ButterKnife binds them, and the date text is cleared there.
 */
package com.dralania.dralania.ui.common.view

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.dralania.dralania.R

class SectionHeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    @BindView(R.id.titleTextView)
    lateinit var titleTextView: TextView

    @BindView(R.id.subtitleTextView)
    lateinit var subtitleTextView: TextView

    @BindView(R.id.dateTextView)
    lateinit var dateTextView: TextView

    /**
     * The title is kept here because the text views are not bound until `onFinishInflate`.
     */
    private var title: CharSequence

    private var subtitle: CharSequence

    init {
        LayoutInflater.from(context).inflate(R.layout.item_section_header, this, true)

        if (attrs != null) {
            val ta = context.obtainStyledAttributes(attrs, R.styleable.SectionHeaderView)
            // `getText` gives null when the attribute is absent, so a missing attribute shows as
            // empty.
            val title = ta.getText(R.styleable.SectionHeaderView_shTitle) ?: ""
            val subtitle = ta.getText(R.styleable.SectionHeaderView_shSubtitle) ?: ""
            this.title = title
            this.subtitle = subtitle
            ta.recycle()
        } else {
            this.title = ""
            this.subtitle = ""
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Binding must come before the assignments below, or the `lateinit` fields would throw.
        ButterKnife.bind(this)

        titleTextView.text = title
        subtitleTextView.text = subtitle
        // Nothing in this class sets the date, so it starts out blank.
        dateTextView.text = null

    }


}
