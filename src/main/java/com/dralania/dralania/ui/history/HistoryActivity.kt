/*
 * Shows history entries as horizontal, one-at-a-time pages on a wearable screen and lets the user
 * send the visible entry through the presenter. onCreate wires the layout manager, the snap
 * helper, the adapter and the button. The presenter is attached and asked to fetch in onStart,
 * then detached in onStop, and it calls back through the HistoryScreen methods. Each snap calls
 * onSnapChanged, which shows the sync button only on pages listed in presenter.syncPositions. With
 * no data, the button becomes a back button that closes the screen.
 */
package com.dralania.dralania.ui.history

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.wear.widget.WearableRecyclerView
import android.view.View
import android.widget.Toast
import com.dralania.dralania.DralaniaWearApplication
import com.dralania.dralania.R
import com.dralania.dralania.model.HistoryPresentationModel
import com.dralania.dralania.ui.BaseActivity
import com.dralania.dralania.ui.common.adapter.HistoryPageAdapter
import com.dralania.dralania.ui.common.view.DotPagerIndicatorDecoration
import com.dralania.dralania.ui.common.view.LockableButton
import com.dralania.dralania.ui.common.view.hide
import com.dralania.dralania.ui.common.view.show
import kotlinx.android.synthetic.main.activity_history.*
import javax.inject.Inject

class HistoryActivity : BaseActivity(), HistoryScreen, SnapHelperOneByOne.SnapChangedListener {

    /**
     * Recomputed on every read from the first visible item, so it is negative (no position) when
     * the list shows nothing, such as when it is empty.
     */
    private val position
        get() = linearLayoutManager.findFirstVisibleItemPosition()

    @Inject
    lateinit var presenter: HistoryPresenter
    private lateinit var linearLayoutManager: LinearLayoutManager
    lateinit var adapter: HistoryPageAdapter
    private var currentPosition = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_history)
        DralaniaWearApplication.injector.inject(this)
        adapter = HistoryPageAdapter(this)
        linearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        findViewById<WearableRecyclerView>(R.id.history_horizontal_recyclerview)
                .layoutManager = linearLayoutManager
        // The activity is passed as the listener, so the helper calls onSnapChanged whenever it
        // computes a snap.
        SnapHelperOneByOne(this).attachToRecyclerView(findViewById(R.id.history_horizontal_recyclerview))
        findViewById<WearableRecyclerView>(R.id.history_horizontal_recyclerview).adapter = adapter
        findViewById<LockableButton>(R.id.history_button).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // A negative position means no page is visible. That matches the empty layout,
                // where the button reads as a back button, so it closes the screen.
                if (position < 0)
                    finish()
                else
                    presenter.sendActivityToMobile(position)
            }
        })
        // The dot indicator is offset by the bottom system inset, which is only known once insets
        // are delivered to this listener.
        outer_container.setOnApplyWindowInsetsListener { v, insets ->
            val bottomInset = insets.systemWindowInsetBottom
            findViewById<WearableRecyclerView>(R.id.history_horizontal_recyclerview)
                    .addItemDecoration(DotPagerIndicatorDecoration(bottomInset))
            v.onApplyWindowInsets(insets)
            insets
        }
    }

    override fun onStart() {
        super.onStart()
        // The screen is attached before fetching, so the presenter has a view to send loading and
        // result callbacks to.
        presenter.attachScreen(this)
        presenter.fetchActivities()
    }

    override fun onStop() {
        presenter.detachScreen()
        super.onStop()
    }

    // Toggles the sync button only when the snapped page actually changes
    override fun onSnapChanged() {
        if (currentPosition == position) return
        currentPosition = position
        // For example, with syncPositions holding 0 and 2, snapping to page 1 hides the button and
        // snapping to page 2 shows it.
        showSyncButton(presenter.syncPositions.contains(currentPosition))
    }

    override fun showLoadingScreen() {
        history_progressBar.visibility = View.VISIBLE
    }

    override fun hideLoadingScreen() {
        history_progressBar.visibility = View.GONE
    }

    /**
     * Replaces the adapter data, then updates the text and button for the empty or non-empty case.
     */
    override fun showHistoryPresentaionModels(historyPresentationModels: List<HistoryPresentationModel>) {
        adapter.setPageData(historyPresentationModels)
        setLayoutOnEmptyPresentation()
    }

    override fun showSyncButton(show: Boolean) {
        // Acts only when the alpha is not already at its target (1 for shown, 0 for hidden).
        // Clickability is switched in the same step, so a hidden button ignores taps.
        if (show && history_button.alpha != 1f) {
            history_button.show()
            history_button.isClickable = true
        } else if (!show && history_button.alpha != 0f) {
            history_button.hide()
            history_button.isClickable = false
        }
    }

    private fun setLayoutOnEmptyPresentation() {
        val isDataEmpty = adapter.getData().isEmpty()
        // The two branches cover every case: an empty list shows the message and a back title, and
        // a non-empty one hides the message and shows the sync title.
        when {
            isDataEmpty -> {
                history_text.visibility = View.VISIBLE
                history_button.text = resources.getString(R.string.general_back_button_title)
            }
            !isDataEmpty -> {
                history_text.visibility = View.GONE
                history_button.text = resources.getString(R.string.history_sync)
            }
        }
    }

    /**
     * The layout is re-checked after deleting, so removing the last entry switches to the empty
     * layout.
     */
    override fun deleteFromAdapter(position: Int) {
        adapter.deleteFromPosition(position)
        setLayoutOnEmptyPresentation()
    }

    /**
     * Indexes the adapter data directly, so the caller must pass a position inside the current
     * list.
     */
    override fun getActivityIdByPosition(position: Int): String? = adapter.getData()[position].id

    override fun showOnFailedSentActivityDialog() {
        Toast.makeText(this, resources.getString(R.string.history_failed_activity_sent_message), Toast.LENGTH_SHORT).show()
    }
}
