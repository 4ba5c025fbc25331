/*
 * Shows a two-section history list: an overview model followed by the activities, both pushed in
 * by the presenter through the HistoryScreen calls. The presenter is attached only between onStart
 * and onStop. Each pushed model is stored in a field, and refreshListables merges the two into one
 * list for HistoryAdapter once both have arrived. Pull-to-refresh asks the presenter to reload
 * from the backend, and a details request is passed on to the host listener.
 */
package com.dralania.dralania.ui.history

import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.dralania.dralania.DralaniaApplication
import com.dralania.dralania.R
import com.dralania.dralania.ui.BaseFragmentWithListener
import com.dralania.dralania.ui.common.adapter.Listable
import com.dralania.dralania.ui.common.adapter.sectionheader.SectionHeader
import com.dralania.dralania.util.DralaniaAnalytics

import javax.inject.Inject

class HistoryFragment :
    BaseFragmentWithListener<HistoryFragment.HistoryFragmentListener>(),
    HistoryScreen,
    SwipeRefreshLayout.OnRefreshListener {

    companion object {
        val TAG = HistoryFragment::class.java.canonicalName

        fun newInstance(): HistoryFragment {
            return HistoryFragment()
        }
    }

    @Inject
    lateinit var presenter: HistoryPresenter

    @BindView(R.id.emptyLabel)
    lateinit var emptyLabel: TextView

    @BindView(R.id.historyRecyclerView)
    lateinit var historyRecyclerView: RecyclerView

    @BindView(R.id.swipeRefreshLayout)
    lateinit var swipeRefreshLayout: SwipeRefreshLayout

    /**
     * Stays null until the presenter first delivers an overview, and the list is not built before
     * then.
     */
    private var activitiesOverviewPresentationModel: ActivitiesOverviewPresentationModel? = null
    /**
     * Null means the activities have not been delivered yet, while an empty list means there is
     * nothing to show.
     */
    private var activityPresentationModels: List<ActivityPresentationModel>? = null
    private var adapter: HistoryAdapter? = null

    override val analyticsScreenName = "HistoryMain"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_history, container, false)
        ButterKnife.bind(this, view)
        DralaniaApplication.injector.inject(this)
        swipeRefreshLayout.setOnRefreshListener(this)
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.pull_to_refresh_progress_color))
        swipeRefreshLayout.setProgressBackgroundColorSchemeColor(ContextCompat.getColor(requireContext(), R.color.pull_to_refresh_background_color))
        historyRecyclerView.setHasFixedSize(true)
        val linearLayoutManager = LinearLayoutManager(context)
        historyRecyclerView.setLayoutManager(linearLayoutManager)
        // A recreated view has a new RecyclerView, so dropping the old adapter makes
        // refreshListables create and attach a fresh one from the models kept in the fields.
        adapter = null
        refreshListables()
        return view
    }

    override fun onStart() {
        super.onStart()
        presenter.attachScreen(this)
    }

    override fun onStop() {
        presenter.detachScreen()
        super.onStop()
    }

    override fun showActivitiesOverview(activitiesOverviewPresentationModel: ActivitiesOverviewPresentationModel) {
        // An in-place update is possible only when a list was already built, so the first overview
        // goes through a full rebuild instead.
        if (this.activitiesOverviewPresentationModel != null && adapter != null) {
            adapter.let {
                this.activitiesOverviewPresentationModel = activitiesOverviewPresentationModel
                // position 1 holds the overview, right after its section header
                adapter?.listables?.set(1, activitiesOverviewPresentationModel)
                adapter?.notifyItemChanged(1)
            }
        } else {
            this.activitiesOverviewPresentationModel = activitiesOverviewPresentationModel
            refreshListables()
        }
    }

    override fun showActivities(activityPresentationModels: List<ActivityPresentationModel>) {
        this.activityPresentationModels = activityPresentationModels
        refreshListables()
    }

    override fun showDralaniaActivityDetails(dralaniaActivityId: String) {
        listener.onNavigateToRunDetails(dralaniaActivityId)
    }

    /**
     * Once either model is on screen, the loading indicator is skipped so a later reload does not
     * cover content that is already shown.
     */
    override fun showLoading(loadingMessage: String?) {
        if (activitiesOverviewPresentationModel == null && activityPresentationModels == null) {
            super.showLoading(loadingMessage)
        }
    }

    override fun hideLoading() {
        super.hideLoading()
        // Also stops the pull-to-refresh spinner that the swipe gesture started.
        swipeRefreshLayout.isRefreshing = false
    }

    override fun onRefresh() {
        presenter.refreshHistoryFromBackend()
        DralaniaAnalytics.logCustom("hb_refresh_Activities")
    }

    private fun refreshListables() {
        val activitiesOverviewPresentationModel = activitiesOverviewPresentationModel
        val activityPresentationModels = activityPresentationModels
        // Without activities nothing is decided yet, so the view is left as it is.
        if (activityPresentationModels == null) {
            return
        }
        if (activityPresentationModels.isEmpty()) {
            emptyLabel.visibility = View.VISIBLE
            historyRecyclerView.visibility = View.GONE
        } else {
            emptyLabel.visibility = View.GONE
            historyRecyclerView.visibility = View.VISIBLE
        }
        // The empty label may already be shown at this point, but the list itself waits for the
        // overview.
        if (activitiesOverviewPresentationModel == null) {
            return
        }
        // Final order is header, overview, header, activities; with 3 activities this gives 6
        // items, and the overview sits at index 1.
        val listables = ArrayList<Listable>()
        listables.add(activitiesOverviewPresentationModel)
        listables.addAll(activityPresentationModels)
        val sectionTitle = getString(R.string.history_main_overview_section_title)
        listables.add(0, SectionHeader(sectionTitle, null, null))
        val sectionTitle2 = getString(R.string.history_main_history_section_title)
        // The overview is at index 1 at this point, so index 2 places the second header right
        // after it and before the first activity.
        listables.add(2, SectionHeader(sectionTitle2, null, null))
        // Only the first build plays the entry animation, and later builds just replace the data.
        if (adapter == null) {
            val context = requireContext()
            adapter = HistoryAdapter(context, listables, presenter)
            historyRecyclerView.adapter = adapter
            runLayoutAnimation()
        } else {
            adapter?.listables = listables
            if (historyRecyclerView.adapter != null) {
                historyRecyclerView.adapter?.notifyDataSetChanged()
            }
        }
    }

    private fun runLayoutAnimation() {
        // Setting the controller and then forcing a rebind makes the slide-from-bottom animation
        // run for the items of the adapter that was just attached.
        val controller = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_slide_from_bottom)
        historyRecyclerView.layoutAnimation = controller
        if (historyRecyclerView.adapter != null) {
            historyRecyclerView.adapter?.notifyDataSetChanged()
        }
        historyRecyclerView.scheduleLayoutAnimation()
    }

    interface HistoryFragmentListener {
        fun onNavigateToRunDetails(dralaniaActivityId: String)
    }
}
