/*
 * Shows a two-button dialog chosen by the string extra under START_DIALOG_QUESTION. onCreate
 * inflates the shared dialog layout and picks a setup method, which fills the title and content
 * and attaches click handlers through setDialog. OK opens TrainingPlanActivity and closes this
 * screen; cancel just closes it.
 */
package com.dralania.dralania.ui.initsettings

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import com.dralania.dralania.R
import com.dralania.dralania.ui.BaseActivity
import com.dralania.dralania.ui.trainingplan.TrainingPlanActivity

class InitActivity : BaseActivity() {

    /**
     * The key the caller sets to choose the dialog, plus the two values it accepts.
     */
    companion object {
        const val START_DIALOG_QUESTION = "START_DIALOG_QUESTION"
        const val TRAINING_PLAN = "TRAINING_PLAN"
        const val HAS_TRAINING_PLAN = "HAS_TRAINING_PLAN"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.view_weardialog)
        // A missing extra (null) or any other value throws IllegalStateException, so callers must
        // send one of the two values.
        when (intent.getStringExtra(START_DIALOG_QUESTION)) {
            HAS_TRAINING_PLAN -> setHasTrainingPlanDialog()
            TRAINING_PLAN -> setTrainingPlanDialog()
            else -> throw IllegalStateException("No dialog case like this!")
        }
    }

    /**
     * Must run after setContentView, because it looks up views in the dialog layout; each call
     * replaces any earlier listeners on both buttons.
     */
    private fun setDialog(title: String, content: String, onOk: () -> Unit, onCancel: () -> Unit) {
        findViewById<TextView>(R.id.dialog_title).setText(title)
        findViewById<TextView>(R.id.dialog_content).setText(content)
        findViewById<ImageView>(R.id.dialog_btn_ok).setOnClickListener { onOk() }
        findViewById<ImageView>(R.id.dialog_btn_cancel).setOnClickListener { onCancel() }
    }


    private fun setTrainingPlanDialog() {
        val title = resources.getString(R.string.device_connection_error_title)
        val content = resources.getString(R.string.device_internet_connection_error_content)
        setDialog(title, content,
                onOk = {
                    startActivity(Intent(this, TrainingPlanActivity::class.java))
                    finish()
                },
                onCancel = { finish() })

    }


    private fun setHasTrainingPlanDialog() {
        val title = resources.getString(R.string.device_connection_error_title)
        val content = resources.getString(R.string.device_internet_connection_error_content)
        setDialog(title, content,
                onOk = {
                    startActivity(Intent(this, TrainingPlanActivity::class.java))
                    finish()
                },
                onCancel = { finish() })
    }
}
