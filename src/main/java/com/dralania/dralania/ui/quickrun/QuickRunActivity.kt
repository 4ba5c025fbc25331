/*
 * Lets the user pick a quick-run mode. Each of the three buttons opens QuickRunSettingActivity
 * with a QuickRunScreen.Type in the QUICK_RUN_TYPE extra, and the setting screen reads that extra
 * back as its tag.
 */
package com.dralania.dralania.ui.quickrun

import android.content.Intent
import android.os.Bundle

import com.dralania.dralania.R
import com.dralania.dralania.ui.BaseActivity
import com.dralania.dralania.ui.common.view.LockableButton

class QuickRunActivity : BaseActivity() {

    /**
     * Extra keys read by QuickRunSettingActivity. Only the free button sets IS_FREE_TYPE, so the
     * other paths fall back to the reader's default of false.
     */
    companion object {
        const val QUICK_RUN_TYPE = "QUICK_RUN_TYPE"
        const val IS_FREE_TYPE = "IS_FREE_TYPE"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_quickrun_firstpage)

        findViewById<LockableButton>(R.id.quickrun_btn_free).setOnClickListener {
            val intent = Intent(this, QuickRunSettingActivity::class.java)
            // Free mode starts at INTENSITY and marks itself with IS_FREE_TYPE set to true.
            intent.putExtra(QUICK_RUN_TYPE, QuickRunScreen.Type.INTENSITY)
            intent.putExtra(IS_FREE_TYPE, true)
            startActivity(intent)
        }

        findViewById<LockableButton>(R.id.quickrun_btn_duration).setOnClickListener {
            val intent = Intent(this, QuickRunSettingActivity::class.java)
            intent.putExtra(QUICK_RUN_TYPE, QuickRunScreen.Type.DURATION)
            startActivity(intent)
        }

        findViewById<LockableButton>(R.id.quickrun_btn_distance).setOnClickListener {
            val intent = Intent(this, QuickRunSettingActivity::class.java)
            intent.putExtra(QUICK_RUN_TYPE, QuickRunScreen.Type.DISTANCE)
            startActivity(intent)
        }

    }

}
