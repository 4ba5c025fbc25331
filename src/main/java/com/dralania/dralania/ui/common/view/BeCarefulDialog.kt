/*
 * Warning view whose OK button, bound by ButterKnife after inflation, logs an analytics touch
 * event and then calls the callback registered through onClickOk.
 */
package com.dralania.dralania.ui.common.view

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import butterknife.ButterKnife
import butterknife.OnClick
import com.dralania.dralania.R
import com.dralania.dralania.util.DralaniaAnalytics

class BeCarefulDialog : ConstraintLayout {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Stays null until onClickOk is called; a click before that is still logged but does nothing
     * else.
     */
    private var onClickOk: (() -> Unit)? = null

    fun onClickOk(onClickOk: () -> Unit) {
        this.onClickOk = onClickOk
    }

    @OnClick(R.id.okButton)
    fun onClickOkButton() {
        DralaniaAnalytics.logTouched("BeCarefulOkButton")
        onClickOk?.invoke()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        ButterKnife.bind(this)
    }
}
