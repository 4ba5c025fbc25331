/*
 * Final quick-run page. It always reports the SUMMARY tag and a false free flag, and its single
 * big button calls presenter.nextCategory(). Text passed to setTextCategory and setTextValue goes
 * into the two final text views.
 */
package com.dralania.dralania.ui.quickrun

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import com.dralania.dralania.DralaniaWearApplication
import com.dralania.dralania.R
import com.dralania.dralania.ui.BaseActivity

import javax.inject.Inject

class QuickRunSummaryActivity : BaseActivity(), QuickRunScreen {

    @Inject lateinit var presenter: QuickRunPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Unlike the setting screen, injection runs before setContentView. Either order works
        // because presenter is only read from the click lambda and onResume.
        DralaniaWearApplication.injector.inject(this)
        setContentView(R.layout.activity_quickrun_lastpage)
        findViewById<ImageView>(R.id.quickrun_btn_big).setOnClickListener { presenter.nextCategory() }
    }

    override fun getIsFreeType(): Boolean = false

    override val tag: QuickRunScreen.Type
        get() = QuickRunScreen.Type.SUMMARY

    override fun onResume() {
        super.onResume()
        presenter.attachScreen(this)
    }

    override fun onPause() {
        presenter.detachScreen()
        super.onPause()
    }

    /**
     * Does nothing, because this page has no place for unit text.
     */
    override fun setTextUnit(name: String) {
    }

    override fun setTextCategory(name: String) {
        findViewById<TextView>(R.id.quickrun_textview_finaltype).text = name
    }

    override fun setTextValue(name: String) {
        findViewById<TextView>(R.id.quickrun_textview_finalcategory).text = name
    }
}
