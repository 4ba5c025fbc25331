/*
 * Shows the ECG details of one activity, whose id travels in the fragment arguments and is handed
 * to the presenter when the view is created. The fragment registers itself as the presenter's
 * screen in onStart and unregisters in onStop. The four phase buttons set presenter.activePhase
 * and highlight the chosen one. showScreen builds one flat row list: at most one section header
 * with an evaluation or chart, then the health data rows. It records how many rows come first, so
 * that expand clicks map back to health data indices.
 */
package com.dralania.dralania.ui.history.details.ecgdetails

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.dralania.dralania.DralaniaApplication
import com.dralania.dralania.R
import com.dralania.dralania.ui.BaseFragment
import com.dralania.dralania.ui.common.adapter.Listable
import com.dralania.dralania.ui.common.adapter.sectionheader.SectionHeader
import com.dralania.dralania.ui.common.view.ExpandableView
import com.dralania.dralania.ui.history.details.chart.ChartPresentationModel
import com.dralania.dralania.ui.history.details.healthdata.HealthDataPresentationModel

import javax.inject.Inject

import kotlin.jvm.JvmStatic

class EcgDetailsFragment : BaseFragment(), EcgDetailsScreen {

    companion object {
        @JvmStatic
        val TAG: String = EcgDetailsFragment::class.java.canonicalName!!
        /**
         * Bundle key for the activity id; newInstance writes it and onCreateView reads it back.
         */
        const val DRALANIA_ACTIVITY_ID = "DRALANIA_ACTIVITY_ID"

        @JvmStatic
        fun newInstance(dralaniaActivityId: String): EcgDetailsFragment {
            return EcgDetailsFragment().apply {
                val bundle = Bundle()
                bundle.putString(DRALANIA_ACTIVITY_ID, dralaniaActivityId)
                arguments = bundle
            }
        }
    }

    /**
     * Stays null until the first showScreen call creates it; later calls keep this instance and
     * only swap its list.
     */
    private var adapter: EcgDetailsAdapter? = null

    /**
     * Number of rows placed before the health data in the current list, so 0 or 2, as showScreen
     * adds either nothing or a header plus one model.
     */
    private var healthDataOffset = 0

    @BindView(R.id.healthDataRecyclerView)
    lateinit var healthDataRecyclerView: RecyclerView

    @BindView(R.id.emptyLabel)
    lateinit var emptyLabel: TextView

    @BindView(R.id.phaseSelectionContainer)
    lateinit var phaseSelectionContainer: ConstraintLayout

    @BindView(R.id.relaxButton)
    lateinit var relaxButton: Button

    @BindView(R.id.warmUpButton)
    lateinit var warmUpButton: Button

    @BindView(R.id.trainingButton)
    lateinit var trainingButton: Button

    @BindView(R.id.recoveryButton)
    lateinit var recoveryButton: Button

    @Inject
    lateinit var presenter: EcgDetailsPresenter

    /**
     * Sends the negation of the view's current isExpanded, together with the health data index.
     * With a header and chart in front, position 3 becomes index 1.
     */
    private val onClickExpandableViewTitleListener: (Int, ExpandableView) -> Unit = { position, expandableView ->
        val isExpanded = !expandableView.isExpanded
        presenter.onHealthDataExpanded(position - healthDataOffset, isExpanded)
    }

    override val analyticsScreenName: String = "EcgDetails"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_health_data_details, container, false)
        // Views must be bound, and the presenter injected, before the steps below use them.
        ButterKnife.bind(this, view)
        DralaniaApplication.injector.inject(this)

        healthDataRecyclerView.setHasFixedSize(true)
        healthDataRecyclerView.layoutManager = LinearLayoutManager(context)
        // On the first creation the adapter is still null here; showScreen attaches it later.
        healthDataRecyclerView.adapter = adapter

        // Without arguments the presenter is never given an activity id.
        arguments?.let {
            val dralaniaActivityId = it.getString(DRALANIA_ACTIVITY_ID)
            presenter.setDralaniaActivityId(dralaniaActivityId)
        }

        //Default button selection
        setButtonBackgroundColor(relaxButton)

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

    @OnClick(R.id.relaxButton)
    fun onClickRelaxButton(button: Button) {
        setButtonBackgroundColor(button)

        presenter.activePhase = EcgDetailsPresenter.Phase.RELAX
    }

    @OnClick(R.id.warmUpButton)
    fun onClickWarmUpButton(button: Button) {
        setButtonBackgroundColor(button)

        presenter.activePhase = EcgDetailsPresenter.Phase.WARM_UP
    }

    @OnClick(R.id.trainingButton)
    fun onClickTrainingButton(button: Button) {
        setButtonBackgroundColor(button)

        presenter.activePhase = EcgDetailsPresenter.Phase.TRAINING
    }

    @OnClick(R.id.recoveryButton)
    fun onClickRecoveryButton(button: Button) {
        setButtonBackgroundColor(button)

        presenter.activePhase = EcgDetailsPresenter.Phase.RECOVERY
    }

    /**
     * Tints all four phase buttons unselected, then tints the given one selected, so exactly one
     * looks active. It does nothing when the fragment has no context.
     */
    private fun setButtonBackgroundColor(view: Button) {
        val myContext: Context = this.context ?: return

        val unselectedColor = ContextCompat.getColor(myContext, R.color.health_record_unselected_button_color)
        val selectedColor = ContextCompat.getColor(myContext, R.color.colorAccent)
        relaxButton.backgroundTintList = ColorStateList.valueOf(unselectedColor)
        warmUpButton.backgroundTintList = ColorStateList.valueOf(unselectedColor)
        trainingButton.backgroundTintList = ColorStateList.valueOf(unselectedColor)
        recoveryButton.backgroundTintList = ColorStateList.valueOf(unselectedColor)
        view.backgroundTintList = ColorStateList.valueOf(selectedColor)
    }

    override fun showEmptyScreen() {
        phaseSelectionContainer.visibility = View.GONE
        healthDataRecyclerView.visibility = View.GONE
        emptyLabel.visibility = View.VISIBLE
    }

    /**
     * Only the first selected evaluation is shown, checked in the order fitness, heart muscle,
     * then cardio risk. The chart appears only when no evaluation is selected. Evaluation titles
     * are uppercased, the chart header is not.
     */
    override fun showScreen(ecgChartPresentationModel: ChartPresentationModel?,
                            ecgEvaluationPresentationModel: EcgEvaluationPresentationModel?,
                            healthDataPresentationModels: List<HealthDataPresentationModel>) {
        val listables: MutableList<Listable> = mutableListOf()

        if (ecgEvaluationPresentationModel?.fitnessStatusEvaluation?.isSelected == true) {
            listables += SectionHeader(getString(R.string.health_records_your_fitness_status_title).toUpperCase(), null, null)
            listables += ecgEvaluationPresentationModel
        } else if (ecgEvaluationPresentationModel?.heartMuscleStatusEvaluation?.isSelected == true) {
            listables += SectionHeader(getString(R.string.health_records_your_heart_muscle_status_tite).toUpperCase(), null, null)
            listables += ecgEvaluationPresentationModel
        } else if (ecgEvaluationPresentationModel?.cardioRiskEvaluation?.isSelected == true) {
            listables += SectionHeader(getString(R.string.health_records_your_cardio_risk_title).toUpperCase(), null, null)
            listables += ecgEvaluationPresentationModel
        } else if (ecgChartPresentationModel != null) {
            listables += SectionHeader(getString(R.string.health_records_table_header_ecg_average), null, null)
            listables += ecgChartPresentationModel
        }

        // Counted before the health data is appended. With a header and a model this is 2, with
        // neither it is 0.
        healthDataOffset = listables.size
        listables += healthDataPresentationModels

        // The first call creates the adapter and plays the slide-in animation; later calls only
        // replace the data.
        if (adapter == null) {
            adapter = EcgDetailsAdapter(requireContext(), listables, onClickExpandableViewTitleListener)
            healthDataRecyclerView.adapter = adapter
            runLayoutAnimation()
        } else {
            adapter?.setListables(listables)
            // The change notice is posted to the RecyclerView's queue, so it runs after the
            // current pass rather than inside it.
            healthDataRecyclerView.post { adapter?.notifyDataSetChanged() }
        }
    }

    private fun runLayoutAnimation() {
        // The layout animation is set, the data is refreshed, then the animation is scheduled so
        // it runs on the next layout.
        val controller = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_slide_from_bottom)
        healthDataRecyclerView.layoutAnimation = controller
        healthDataRecyclerView.adapter?.notifyDataSetChanged()
        healthDataRecyclerView.scheduleLayoutAnimation()
    }
}
