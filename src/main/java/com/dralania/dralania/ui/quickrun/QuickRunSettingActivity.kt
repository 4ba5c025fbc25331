/*
 * Screen for adjusting one quick-run setting. Plus, minus and next clicks go straight to the
 * injected QuickRunPresenter. The activity attaches itself as the presenter's screen in onResume
 * and detaches in onPause, and the presenter updates it through the QuickRunScreen text setters.
 * The mode comes from the starting intent and is read again on every access of tag and
 * getIsFreeType.
 */
package com.dralania.dralania.ui.quickrun

import android.os.Bundle
import android.widget.TextView

import com.dralania.dralania.DralaniaWearApplication
import com.dralania.dralania.R
import com.dralania.dralania.ui.BaseActivity
import com.dralania.dralania.ui.common.view.LockableButton

import javax.inject.Inject

import android.widget.ImageView

class QuickRunSettingActivity : BaseActivity(), QuickRunScreen {

    @Inject lateinit var presenter: QuickRunPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_quickrun)
        // Injection runs after setContentView. This order still works because presenter is only
        // used inside click lambdas and onResume.
        DralaniaWearApplication.injector.inject(this)

        findViewById<ImageView>(R.id.quickrun_btn_plus).setOnClickListener { presenter.increaseValue() }
        findViewById<ImageView>(R.id.quickrun_btn_minus).setOnClickListener { presenter.decreaseValue() }
        findViewById<LockableButton>(R.id.quickrun_btn_next).setOnClickListener { presenter.nextCategory() }

        // TRAINING, ENVIRONMENT and INTENSITY get an 18sp value font; the other modes keep the
        // size from the layout.
        if (tag == QuickRunScreen.Type.TRAINING || tag == QuickRunScreen.Type.ENVIRONMENT ||
                tag == QuickRunScreen.Type.INTENSITY) {
            findViewById<TextView>(R.id.quickrun_text_value).textSize = 18f
        }
    }

    /**
     * Throws if the intent has no QUICK_RUN_TYPE, because null cannot be cast to the non-null
     * Type.
     */
    override val tag: QuickRunScreen.Type
        get() = intent.getSerializableExtra(QuickRunActivity.QUICK_RUN_TYPE) as QuickRunScreen.Type

    override fun getIsFreeType(): Boolean =
        intent.getBooleanExtra(QuickRunActivity.IS_FREE_TYPE, false)

    override fun onResume() {
        super.onResume()
        presenter.attachScreen(this)
    }

    /**
     * Detaches before super.onPause, the reverse of onResume, which attaches after super.onResume.
     */
    override fun onPause() {
        presenter.detachScreen()
        super.onPause()
    }

    override fun setTextCategory(name: String) {
        // Category names are shown upper-cased using the default locale.
        findViewById<TextView>(R.id.quickrun_text_category).text = name.toUpperCase()
    }

    override fun setTextValue(name: String) {
        findViewById<TextView>(R.id.quickrun_text_value).text = name
    }

    override fun setTextUnit(name: String) {
        findViewById<TextView>(R.id.quickrun_text_unit).text = name
    }

}
