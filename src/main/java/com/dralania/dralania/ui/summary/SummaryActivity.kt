/*
 * Shows a summary of the current activity on a watch screen and lets the user sync it. onCreate
 * sets up the list and reads the current activity id. onStart then attaches this screen to the
 * presenter and asks it to load that activity. The presenter answers through the SummaryScreen
 * callbacks, and onStop detaches the screen again.
 */
package com.dralania.dralania.ui.summary

import android.content.Intent
import android.os.Bundle
import android.support.wear.widget.WearableLinearLayoutManager
import android.widget.Toast

import com.dralania.core.util.DralaniaActivitiesUtil
import com.dralania.dralania.DralaniaWearApplication
import com.dralania.dralania.R
import com.dralania.dralania.model.HistoryPresentationModel
import com.dralania.dralania.ui.BaseActivity
import com.dralania.dralania.ui.common.adapter.HistoryAdapter
import com.dralania.dralania.ui.main.MainActivity

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_summary.*

class SummaryActivity : BaseActivity(), SummaryScreen {

    @Inject
    lateinit var presenter: SummaryPresenter
    lateinit var historyAdapter: HistoryAdapter
    // Stays empty when there is no current activity id, and the presenter is then asked to load
    // the empty id.
    var activityId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_summary)
        // The presenter is injected here, before onStart uses it.
        DralaniaWearApplication.injector.inject(this)
        summary_recyclerview.setLayoutManager(WearableLinearLayoutManager(this))
        val data = resources.getStringArray(R.array.stats_categories)
        // The adapter starts with only the stats category labels, until showRunSummary supplies
        // the run's values.
        historyAdapter = HistoryAdapter(data)

        summary_recyclerview.adapter = historyAdapter

        summary_button.setOnClickListener {
            presenter.sync()
        }

        DralaniaActivitiesUtil.getCurrentActivityId()?.let {
            activityId = it
        }

    }

    override fun onStart() {
        super.onStart()
        // The screen is attached before the load starts, so the loaded result has a screen to
        // reach.
        presenter.attachScreen(this)
        presenter.setActivityToScreen(activityId)
    }


    override fun onStop() {
        // Detaching happens before super.onStop, the reverse of onStart's order.
        presenter.detachScreen()
        super.onStop()
    }

    override fun showRunSummary(historyPresentationModel: HistoryPresentationModel) {
        historyAdapter.setData(historyPresentationModel)
    }

    override fun showOnFailedSentActivityDialog() {
        Toast.makeText(this,
                resources.getString(R.string.history_failed_activity_sent_message),
                Toast.LENGTH_SHORT)
                .show()
    }

    override fun navigateToMain() {
        // CLEAR_TASK together with NEW_TASK clears the back stack, leaving MainActivity as its
        // only entry.
        startActivity(Intent(this, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        finish()
    }
}
