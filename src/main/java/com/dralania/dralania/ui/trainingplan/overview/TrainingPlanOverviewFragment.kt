/*
 * Shows a training plan overview as a list and passes user actions to an injected presenter. The
 * presenter is attached in onStart and detached in onStop. While attached, it pushes a
 * presentation model through showTrainingPlanOverview, which rebuilds the whole RecyclerView
 * adapter from that model. Delete from the options menu asks for confirmation before the presenter
 * is called. Navigation requests go to the host listener or back through MainActivity.
 */
package com.dralania.dralania.ui.trainingplan.overview

import android.app.Dialog
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import butterknife.BindView
import butterknife.ButterKnife

import com.dralania.core.model.ActivityGoal
import com.dralania.dralania.DralaniaApplication
import com.dralania.dralania.R
import com.dralania.dralania.ui.BaseFragmentWithListener
import com.dralania.dralania.ui.common.adapter.Listable
import com.dralania.dralania.ui.common.adapter.sectionheader.SectionHeader
import com.dralania.dralania.ui.common.view.show
import com.dralania.dralania.ui.main.MainActivity
import com.dralania.dralania.util.dialog.DialogButtonCallback

import javax.inject.Inject

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TrainingPlanOverviewFragment : BaseFragmentWithListener<TrainingPlanOverviewFragment.TrainingPlanOverviewFragmentListener>(), TrainingPlanOverviewScreen {

    interface TrainingPlanOverviewFragmentListener {
        fun onNavigateToRunSummaryFromTrainingPlan(goal: ActivityGoal)
    }

    companion object {
        val TAG: String = TrainingPlanOverviewFragment::class.java.simpleName

        fun newInstance(): TrainingPlanOverviewFragment = TrainingPlanOverviewFragment()
    }

    @Inject
    lateinit var presenter: TrainingPlanOverviewPresenter

    private var trainingPlanOverviewPresentationModel: TrainingPlanOverviewPresentationModel? = null

    @BindView(R.id.trainingPlanRecyclerView)
    lateinit var trainingPlanRecyclerView: RecyclerView

    override val analyticsScreenName: String = "TrainingPlan"

    init {
        // Injecting in the initializer means the presenter is set before any lifecycle callback
        // uses it.
        DralaniaApplication.injector.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu is never called and the delete action never appears.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater?.inflate(R.menu.menu_trainingplan_overview, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean = when (item?.itemId) {
        // Returning false leaves this item unconsumed, so other handlers can act on it.
        R.id.action_settings -> false
        R.id.action_delete -> {
            showDialog(
                    getString(R.string.exercise_training_plan_delete_question),
                    "",
                    getString(R.string.exercise_training_plan_confirm_delete_title),
                    getString(R.string.general_cancel),
                    object : DialogButtonCallback {
                        override fun onClick(dialog: Dialog, index: Int) {
                            when (index) {
                                // Only button index 0 reaches the presenter's cancel handler; any
                                // other index is ignored.
                                0 -> {
                                    // delete
                                    presenter.onClickCancelTrainingPlan()
                                }
                            }
                        }
                    },
                    true
            )
            // The item counts as handled at once, even though deletion waits for the dialog
            // choice.
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onCreateView(inflater: LayoutInflater,
                               container: ViewGroup?,
                               savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_training_plan_overview, container, false)
        ButterKnife.bind(this, view)
        val supportActionBar = (activity as AppCompatActivity).supportActionBar
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // A fixed size lets RecyclerView skip re-measuring itself when the adapter content
        // changes.
        trainingPlanRecyclerView.setHasFixedSize(true)
        trainingPlanRecyclerView.layoutManager = LinearLayoutManager(context)

        return view
    }

    override fun onStart() {
        super.onStart()
        // Attaching before initScreen gives the presenter a screen to call back into during
        // initialization.
        presenter.attachScreen(this)
        presenter.initScreen()
    }

    override fun onStop() {
        // Detaching before super.onStop stops presenter updates from reaching a stopped fragment.
        presenter.detachScreen()
        super.onStop()
    }

    override fun showTrainingPlanOverview(trainingPlanOverviewPresentationModel: TrainingPlanOverviewPresentationModel) {
        // The model is kept so refreshListables can rebuild the list from it.
        this.trainingPlanOverviewPresentationModel = trainingPlanOverviewPresentationModel
        refreshListables()

        // The list is revealed only while it is fully transparent, and only after a 250 ms pause.
        // Later updates find it visible and skip the delay.
        if (trainingPlanRecyclerView.alpha == 0F) {
            launch {
                delay(250)
                trainingPlanRecyclerView.show()
            }
        }
    }

    override fun navigateToRunSummary(goal: ActivityGoal) {
        listener.onNavigateToRunSummaryFromTrainingPlan(goal)
    }

    /**
     * If the activity is not a MainActivity, the safe cast yields null and nothing happens.
     */
    override fun navigateBack() {
        (activity as? MainActivity)?.onBackPressed()
    }

    private fun refreshListables() {
        val visibleContent = mutableListOf<Listable?>()
        // With no model yet, nothing is built and the current adapter stays.
        val model = trainingPlanOverviewPresentationModel ?: return

        visibleContent.add(model)
        visibleContent.addAll(model.goals)

        visibleContent.add(model.trainingPlanWeekButtonsPresentationModel)

        // Order matters here. With two goals the list is [model, g1, g2, buttons]. Inserting at 0
        // gives [title, model, g1, g2, buttons]. Inserting at 2 then puts the month/week header
        // between the model and the first goal.
        visibleContent.add(0, SectionHeader(getString(R.string.exercise_training_plan_overview_section_title), null, null))
        visibleContent.add(2, SectionHeader(model.month, null, model.week))
        // A new adapter is built on every refresh, and it also receives the presenter.
        val adapter = TrainingPlanOverviewAdapter(requireContext(), visibleContent, presenter)
        trainingPlanRecyclerView.adapter = adapter
    }
}
