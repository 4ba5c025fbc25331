/*
 * Lets the user pick one of four training plan intensity levels by tapping containers, then passes
 * the choice to a listener when Next is tapped. ButterKnife binds the views and click handlers in
 * onCreateView. Each level handler first repaints all four containers as unselected through
 * resetSelectors, then highlights its own container and records a level in intensityLevel.
 * onClickNext logs that level to analytics and hands it to the listener. The action bar's up arrow
 * is shown while the fragment is started and hidden when it stops.
 */
package com.dralania.dralania.ui.trainingplan.levelselector

import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v4.content.ContextCompat
import android.support.v7.app.AppCompatActivity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.dralania.core.model.TrainingPlanIntensityLevel
import com.dralania.dralania.R
import com.dralania.dralania.ui.BaseFragmentWithListener
import com.dralania.dralania.util.DralaniaAnalytics

import kotlin.jvm.JvmField

import org.jetbrains.anko.bundleOf

class TrainingPlanLevelSelectorFragment : BaseFragmentWithListener<TrainingPlanLevelSelectorFragment.TrainingPlanLevelSelectorFragmentListener>() {

    /**
     * Each level has a container, a label and a length text. These lateinit fields stay
     * uninitialized until ButterKnife.bind runs in onCreateView, so nothing may touch them before
     * that.
     */
    @BindView(R.id.beginnerContainer)
    lateinit var beginnerContainer: ConstraintLayout
    @BindView(R.id.beginnerLabel)
    lateinit var beginnerLabel: TextView
    @BindView(R.id.beginnerLengthTextView)
    lateinit var beginnerLengthTextView: TextView
    @BindView(R.id.intermediateContainer)
    lateinit var intermediateContainer: ConstraintLayout
    @BindView(R.id.intermediateLabel)
    lateinit var intermediateLabel: TextView
    @BindView(R.id.intermediateLengthTextView)
    lateinit var intermediateLengthTextView: TextView
    @BindView(R.id.mediumContainer)
    lateinit var mediumContainer: ConstraintLayout
    @BindView(R.id.mediumLabel)
    lateinit var mediumLabel: TextView
    @BindView(R.id.mediumLengthTextView)
    lateinit var mediumLengthTextView: TextView
    @BindView(R.id.proContainer)
    lateinit var proContainer: ConstraintLayout
    @BindView(R.id.proLabel)
    lateinit var proLabel: TextView
    @BindView(R.id.proLengthTextView)
    lateinit var proLengthTextView: TextView

    /**
     * The level that onClickNext passes on; it starts at BEGINNER, so tapping Next before any
     * level is tapped sends BEGINNER.
     */
    private var intensityLevel = TrainingPlanIntensityLevel.BEGINNER

    override val analyticsScreenName: String
        get() = "TrainingPlanLevelSelector"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_training_plan_level_selector, container, false)
        // Binding after inflation fills the @BindView fields and connects the @OnClick methods to
        // views in this layout.
        ButterKnife.bind(this, view)
        return view
    }

    override fun onStart() {
        super.onStart()
        ((activity as? AppCompatActivity)?.supportActionBar)?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onStop() {
        val appCompatActivity = activity as? AppCompatActivity ?: return
        // Hides the up arrow again, so the host's action bar does not keep it after this fragment
        // stops.
        appCompatActivity.supportActionBar?.setDisplayHomeAsUpEnabled(false)
        super.onStop()
    }

    @OnClick(R.id.beginnerContainer)
    fun onClickBeginner() {
        // Resetting first leaves only the tapped level highlighted: tapping pro after beginner
        // clears beginner's look before pro's is set.
        resetSelectors()
        // Without a context, the handler returns before highlighting or changing intensityLevel,
        // so the previously recorded level stays.
        val context = context ?: return
        val selectedBackground = ContextCompat.getDrawable(context, R.drawable.bg_training_plan_level_selected)
        // The selected look pairs the selected drawable with default_text, while resetSelectors
        // uses the unselected drawable with training_plan_text.
        val defaultTextColor = ContextCompat.getColor(context, R.color.default_text)
        beginnerContainer.background = selectedBackground
        beginnerLabel.setTextColor(defaultTextColor)
        beginnerLengthTextView.setTextColor(defaultTextColor)
        intensityLevel = TrainingPlanIntensityLevel.BEGINNER
    }

    @OnClick(R.id.mediumContainer)
    fun onClickMedium() {
        // Same reset-then-highlight steps as onClickBeginner, applied to the medium container,
        // label and length text.
        resetSelectors()
        val context = context ?: return
        val selectedBackground = ContextCompat.getDrawable(context, R.drawable.bg_training_plan_level_selected)
        val defaultTextColor = ContextCompat.getColor(context, R.color.default_text)
        mediumContainer.background = selectedBackground
        mediumLabel.setTextColor(defaultTextColor)
        mediumLengthTextView.setTextColor(defaultTextColor)
        intensityLevel = TrainingPlanIntensityLevel.INTERMEDIATE
    }

    @OnClick(R.id.intermediateContainer)
    fun onClickIntermediate() {
        // Same reset-then-highlight steps as onClickBeginner, applied to the intermediate
        // container, label and length text.
        resetSelectors()
        val context = context ?: return
        val selectedBackground = ContextCompat.getDrawable(context, R.drawable.bg_training_plan_level_selected)
        val defaultTextColor = ContextCompat.getColor(context, R.color.default_text)
        intermediateContainer.background = selectedBackground
        intermediateLabel.setTextColor(defaultTextColor)
        intermediateLengthTextView.setTextColor(defaultTextColor)
        intensityLevel = TrainingPlanIntensityLevel.ADVANCED
    }

    @OnClick(R.id.proContainer)
    fun onClickPro() {
        // Same reset-then-highlight steps as onClickBeginner, applied to the pro container, label
        // and length text.
        resetSelectors()
        val context = context ?: return
        val selectedBackground = ContextCompat.getDrawable(context, R.drawable.bg_training_plan_level_selected)
        val defaultTextColor = ContextCompat.getColor(context, R.color.default_text)
        proContainer.background = selectedBackground
        proLabel.setTextColor(defaultTextColor)
        proLengthTextView.setTextColor(defaultTextColor)
        intensityLevel = TrainingPlanIntensityLevel.PRO
    }

    @OnClick(R.id.nextButton)
    fun onClickNext() {
        // Logs the enum constant's name under "value" before navigating, so the event records the
        // same level that is handed on.
        DralaniaAnalytics.logSelected("TrainingPlanLevel", bundleOf("value" to intensityLevel.name))
        listener.onNavigateToGeneratePlan(intensityLevel)
    }

    /**
     * Returns without changing anything when the fragment has no context; otherwise it puts all
     * four containers, labels and length texts in the unselected look.
     */
    private fun resetSelectors() {
        val context = context ?: return
        val unselectedBackground = ContextCompat.getDrawable(context, R.drawable.bg_training_plan_level_unselected)
        val unselectedTextColor = ContextCompat.getColor(context, R.color.training_plan_text)
        beginnerContainer.background = unselectedBackground
        beginnerLabel.setTextColor(unselectedTextColor)
        beginnerLengthTextView.setTextColor(unselectedTextColor)
        mediumContainer.background = unselectedBackground
        mediumLabel.setTextColor(unselectedTextColor)
        mediumLengthTextView.setTextColor(unselectedTextColor)
        intermediateContainer.background = unselectedBackground
        intermediateLabel.setTextColor(unselectedTextColor)
        intermediateLengthTextView.setTextColor(unselectedTextColor)
        proContainer.background = unselectedBackground
        proLabel.setTextColor(unselectedTextColor)
        proLengthTextView.setTextColor(unselectedTextColor)
    }

    /**
     * Receives the chosen level when Next is tapped.
     */
    interface TrainingPlanLevelSelectorFragmentListener {
        fun onNavigateToGeneratePlan(intensityLevel: TrainingPlanIntensityLevel)
    }

    companion object {

        /**
         * The class's canonical name; !! throws only if canonicalName is null.
         */
        @JvmField
        val TAG: String = TrainingPlanLevelSelectorFragment::class.java.canonicalName!!

        /**
         * Puts no arguments in a Bundle, so every new instance starts with intensityLevel set to
         * BEGINNER.
         */
        fun newInstance(): TrainingPlanLevelSelectorFragment {
            return TrainingPlanLevelSelectorFragment()
        }
    }
}
