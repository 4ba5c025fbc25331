/*
 * Shows the details of a chosen training plan intensity level and lets the user generate a plan
 * for it. The level travels as a serializable fragment argument set by newInstance. Each onStart
 * attaches the presenter, copies the level into it and fills the three text views. The button
 * click logs analytics and asks the presenter to generate a plan. When generation succeeds, the
 * presenter calls navigateToTrainingPlanOverview, which the fragment forwards to its listener.
 * Attaching in onStart is paired with detaching in onStop.
 */
package com.dralania.dralania.ui.trainingplan.generate

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.dralania.core.model.TrainingPlanIntensityLevel
import com.dralania.dralania.DralaniaApplication
import com.dralania.dralania.R
import com.dralania.dralania.ui.BaseFragmentWithListener
import com.dralania.dralania.ui.common.fixItalics
import com.dralania.dralania.util.DralaniaAnalytics

import javax.inject.Inject

import org.jetbrains.anko.bundleOf

class GeneratePlanFragment
    : BaseFragmentWithListener<GeneratePlanFragment.GeneratePlanFragmentListener>(),
        GeneratePlanScreen {

    // Injection runs in the constructor, so the presenter is set before any lifecycle callback,
    // both for newInstance and for system re-creation through the no-argument constructor.
    init {
        DralaniaApplication.injector.inject(this)
    }

    companion object {
        /**
         * Tag for fragment transactions, taken from the class's canonical name.
         */
        @JvmStatic
        val TAG: String = GeneratePlanFragment::class.java.canonicalName
        /**
         * Key under which newInstance stores the level and onStart reads it back.
         */
        const val TRAINING_PLAN_LEVEL = "TRAINING_PLAN_LEVEL"

        /**
         * Putting the level in the arguments bundle, not a field, keeps it available when Android
         * re-creates the fragment from saved state.
         */
        @JvmStatic
        fun newInstance(intensityLevel: TrainingPlanIntensityLevel): GeneratePlanFragment {
            return GeneratePlanFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(TRAINING_PLAN_LEVEL, intensityLevel)
                }
            }
        }
    }

    @BindView(R.id.infoLevelTextView)
    lateinit var infoLevelTextView: TextView

    @BindView(R.id.highlightedTextView)
    lateinit var highlightedTextView: TextView

    @BindView(R.id.descriptionTextView)
    lateinit var descriptionTextView: TextView

    @Inject
    lateinit var presenter: GeneratePlanPresenter

    // Name reported to analytics for this screen.
    override val analyticsScreenName = "TrainingProgrammeInfo"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        val view = inflater.inflate(R.layout.fragment_generate_plan, container, false)
        // Binding must follow inflation and precede onStart, where reloadScreen writes to the
        // bound views.
        ButterKnife.bind(this, view)
        (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
        return view
    }

    override fun onStart() {
        super.onStart()
        presenter.attachScreen(this)

        // The level is read again on every start, so returning to this fragment refreshes the
        // presenter and the texts.
        arguments?.let {
            // A safe cast turns a missing or wrongly typed argument into null, which leaves the
            // presenter level and the texts untouched.
            val intensityLevel = it.getSerializable(TRAINING_PLAN_LEVEL) as? TrainingPlanIntensityLevel
            intensityLevel?.let { level ->
                presenter.intensityLevel = level
                reloadScreen(level)
            }
        }
    }

    override fun onStop() {
        // Detaching mirrors the attach in onStart.
        presenter.detachScreen()
        super.onStop()
    }

    @OnClick(R.id.generatePlanButton)
    fun onClickGeneratePlan() {
        // Logs the level name, or "UNKNOWN" when onStart found no valid level; in that case
        // generatePlan does nothing.
        DralaniaAnalytics.logTouched("GeneratePlan",
                bundleOf("value" to (presenter.intensityLevel?.name ?: "UNKNOWN")))

        presenter.generatePlan()
    }

    // Fills the title, highlighted recommendation and description from level-specific string
    // resources; only the title gets fixItalics.
    private fun reloadScreen(intensityLevel: TrainingPlanIntensityLevel) {
        when (intensityLevel) {
            TrainingPlanIntensityLevel.BEGINNER -> {
                infoLevelTextView.text = getString(R.string.exercise_training_level_beginner).fixItalics()
                highlightedTextView.text = getString(R.string.exercise_training_programme_info_beginner_recommendation)
                descriptionTextView.text = getString(R.string.exercise_training_programme_info_beginner_description)
            }
            TrainingPlanIntensityLevel.INTERMEDIATE -> {
                infoLevelTextView.text = getString(R.string.exercise_training_level_medium).fixItalics()
                highlightedTextView.text = getString(R.string.exercise_training_programme_info_intermediate_recommendation)
                descriptionTextView.text = getString(R.string.exercise_training_programme_info_intermediate_description)
            }
            TrainingPlanIntensityLevel.ADVANCED -> {
                infoLevelTextView.text = getString(R.string.exercise_training_level_intermediate).fixItalics()
                highlightedTextView.text = getString(R.string.exercise_training_programme_info_advanced_recommendation)
                descriptionTextView.text = getString(R.string.exercise_training_programme_info_advanced_description)
            }
            TrainingPlanIntensityLevel.PRO -> {
                infoLevelTextView.text = getString(R.string.exercise_training_level_pro).fixItalics()
                highlightedTextView.text = getString(R.string.exercise_training_programme_info_pro_recommendation)
                descriptionTextView.text = getString(R.string.exercise_training_programme_info_pro_description)
            }
            else -> {} // NOP
        }
    }

    /*
     * Interface methods.
     */

    interface GeneratePlanFragmentListener {

        /**
         * The host implements this and is called only after plan generation finishes without
         * error.
         */
        fun onNavigateToTrainingPlanOverviewFromGeneratePlan()
    }

    /*
     * GeneratePlanScreen interface methods.
     */

    override fun navigateToTrainingPlanOverview() {
        // The listener comes from BaseFragmentWithListener.
        listener.onNavigateToTrainingPlanOverviewFromGeneratePlan()
    }
}
