/*
 * Shows the details of one run as a single scrolling list fed by a presenter. newInstance stores
 * the run id and optional achievement strings in the arguments. onStart attaches the presenter and
 * hands it either an achievement or just the id. The presenter answers through the show methods;
 * each stores one model and calls refreshListables, which builds the rows only once the header,
 * summary, route and health models are all present. Navigation requests go out through the
 * listener, and pause, stop and destroy are passed on to the adapter.
 */
package com.dralania.dralania.ui.history.details

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils

import butterknife.BindView
import butterknife.ButterKnife

import com.airbnb.lottie.LottieAnimationView
import com.dralania.core.model.Achievement
import com.dralania.dralania.DralaniaApplication
import com.dralania.dralania.R
import com.dralania.dralania.ui.BaseFragmentWithListener
import com.dralania.dralania.ui.common.adapter.Listable
import com.dralania.dralania.ui.common.adapter.sectionheader.SectionHeader
import com.dralania.dralania.ui.main.MainActivity

import javax.inject.Inject

class RunDetailsFragment : BaseFragmentWithListener<RunDetailsFragment.RunDetailsFragmentListener>(), RunDetailsScreen {

    companion object {
        val TAG: String = RunDetailsFragment::class.java.canonicalName!!

        const val DRALANIA_ACTIVITY_ID = "DRALANIA_ACTIVITY_ID"

        const val ACHIEVEMENT_ICON_CODE = "ACHIEVEMENT_ICON_CODE"
        const val ACHIEVEMENT_NAME = "ACHIEVEMENT_NAME"

        /**
         * Null or empty achievement values are not put in the bundle at all, so onStart reads them
         * back as null.
         */
        fun newInstance(dralaniaActivityId: String,
                        achievementIconCode: String?,
                        achievementName: String?): RunDetailsFragment {
            val fragment = RunDetailsFragment()

            val arguments = Bundle()
            arguments.putString(DRALANIA_ACTIVITY_ID, dralaniaActivityId)

            if (!TextUtils.isEmpty(achievementIconCode)) {
                arguments.putString(ACHIEVEMENT_ICON_CODE, achievementIconCode)
            }

            if (!TextUtils.isEmpty(achievementName)) {
                arguments.putString(ACHIEVEMENT_NAME, achievementName)
            }

            fragment.arguments = arguments
            return fragment
        }
    }

    @BindView(R.id.runDetailsRecyclerView) lateinit var runDetailsRecyclerView: RecyclerView
    @BindView(R.id.achievementsAnimationView) lateinit var achievementsAnimationView: LottieAnimationView

    @Inject lateinit var presenter: RunDetailsPresenter

    private var adapter: RunDetailsAdapter? = null
    private var mainHeader: SectionHeader? = null
    private var runSummaryPresentationModel: RunSummaryPresentationModel? = null
    private var runRoutePresentationModel: RunRoutePresentationModel? = null
    private var runHealthRecordsPresentationModel: RunHealthRecordsPresentationModel? = null

    public override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        //inflate layout
        val view = inflater.inflate(R.layout.fragment_run_details, container, false)
        ButterKnife.bind(this, view)

        //Inject dependency after the views are inflated
        DralaniaApplication.injector.inject(this)

        // Fixed size tells the RecyclerView that changes to its items do not alter its own size,
        // so it can skip re-measuring itself when the adapter contents change.
        runDetailsRecyclerView.setHasFixedSize(true)
        runDetailsRecyclerView.layoutManager = LinearLayoutManager(context)

        return view
    }

    override fun onStart() {
        super.onStart()

        presenter.attachScreen(this)

        val arguments = arguments
        if (arguments != null) {
            val dralaniaActivityId = arguments.getString(DRALANIA_ACTIVITY_ID)
            val achievementIconCode = arguments.getString(ACHIEVEMENT_ICON_CODE)
            val achievementName = arguments.getString(ACHIEVEMENT_NAME)

            // The achievement path needs both the icon code and the name. If either is missing,
            // only the id goes to the presenter, and that id is itself null when the argument was
            // never set.
            if (!TextUtils.isEmpty(achievementIconCode) && !TextUtils.isEmpty(achievementName)) {
                val achievement = Achievement(null, dralaniaActivityId, null, achievementIconCode, achievementName)

                presenter.setAchievement(achievement)
            } else {
                presenter.setDralaniaActivityId(dralaniaActivityId)
            }
        }

        val activity = activity as AppCompatActivity?
        activity?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * The adapter and the presenter are released before super.onStop, and the up arrow enabled in
     * onStart is turned off again.
     */
    override fun onStop() {
        adapter?.onStop()
        presenter.detachScreen()

        val activity = activity as AppCompatActivity?
        activity?.supportActionBar?.setDisplayHomeAsUpEnabled(false)

        super.onStop()
    }

    override fun onPause() {
        super.onPause()

        adapter?.onPause()
    }

    /**
     * Dropping the adapter here means the next view gets a new adapter from refreshListables, not
     * one tied to the destroyed RecyclerView.
     */
    override fun onDestroyView() {
        adapter?.onDestroy()
        adapter = null

        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()

        adapter?.onDestroy()
    }


    override val analyticsScreenName = "RunDetails"

    //region RunDetailsScreen Implementation
    override fun showHeader(sectionHeader: SectionHeader) {
        // Each show method fills one slot, and the list appears only after the last of the four
        // models has arrived, in whatever order they come.
        mainHeader = sectionHeader
        refreshListables()
    }

    override fun showRunSummary(runSummaryPresentationModel: RunSummaryPresentationModel) {
        this.runSummaryPresentationModel = runSummaryPresentationModel
        refreshListables()
    }

    override fun showRunRoutePresentationModel(runRoutePresentationModel: RunRoutePresentationModel) {
        this.runRoutePresentationModel = runRoutePresentationModel
        refreshListables()
    }

    override fun showRunHealthRecordsPresentationModel(runHealthRecordsPresentationModel: RunHealthRecordsPresentationModel) {
        this.runHealthRecordsPresentationModel = runHealthRecordsPresentationModel
        refreshListables()
    }

    /**
     * Navigation is left to the host through the listener; this fragment only passes the run id
     * on.
     */
    override fun showHrSummary(dralaniaActivityId: String) {
        listener.onNavigateToHrDetails(dralaniaActivityId)
    }

    override fun showEcgSummary(dralaniaActivityId: String) {
        listener.onNavigateToEcgDetails(dralaniaActivityId)
    }

    override fun showShareScreen(dralaniaActivityId: String) {
        listener.onNavigateToShareScreen(dralaniaActivityId)
    }

    override fun refreshSettingsIcon() {
        val activity = activity as MainActivity?
        activity?.refreshSettingsIcon()
    }

    override fun showAchievementAnimation(achievement: Achievement) {
    }
    //endregion

    private fun refreshListables() {
        // Rows are placed by position. The summary goes in first, then the main header is inserted
        // before it. With a non-empty route, the route is appended and the map header is inserted
        // at index 2, giving header, summary, map header, route. Then come the health header,
        // health records and share button, seven rows in all. A route of null or size 0 skips both
        // map rows, leaving five.
        if (runSummaryPresentationModel == null || mainHeader == null || runRoutePresentationModel == null || runHealthRecordsPresentationModel == null) {
            return
        }

        val listables = ArrayList<Listable>()

        listables.add(runSummaryPresentationModel as RunSummaryPresentationModel)
        listables.add(0, mainHeader as SectionHeader)
        if ((runRoutePresentationModel?.route?.size ?:0) > 0) {
            listables.add(runRoutePresentationModel as RunRoutePresentationModel)
            listables.add(2, SectionHeader(getString(R.string.run_details_map_section_title), null, null))
        }
        listables.add((SectionHeader(getString(R.string.health_records_section_title), null, null)))
        listables.add(runHealthRecordsPresentationModel as RunHealthRecordsPresentationModel)
        listables.add(ShareButtonPresentationModel())

        // The first complete build creates the adapter and plays the entry animation. Later builds
        // swap in the new list and set the same adapter again, which makes the RecyclerView rebind
        // every row.
        if (adapter == null) {
            adapter = RunDetailsAdapter(requireContext(), listables, presenter)
            runDetailsRecyclerView.adapter = adapter

            runLayoutAnimation()
        } else {
            adapter?.listables = listables

            runDetailsRecyclerView.adapter = adapter
        }
    }

    /**
     * The controller is attached, the data is marked as changed and the animation is scheduled, so
     * the rows slide in on the next layout pass.
     */
    private fun runLayoutAnimation() {
        val controller = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_slide_from_bottom)
        runDetailsRecyclerView.layoutAnimation = controller
        runDetailsRecyclerView.adapter?.notifyDataSetChanged()
        runDetailsRecyclerView.scheduleLayoutAnimation()
    }

    /**
     * Implemented by the host, which this fragment reaches through listener for the Hr, Ecg and
     * share navigation targets.
     */
    interface RunDetailsFragmentListener {
        fun onNavigateToHrDetails(dralaniaActivityId: String)
        fun onNavigateToEcgDetails(dralaniaActivityId: String)
        fun onNavigateToShareScreen(dralaniaActivityId: String)
    }
}
