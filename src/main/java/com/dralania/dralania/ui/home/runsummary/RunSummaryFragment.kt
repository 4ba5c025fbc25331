/*
 * Shows the summary of a planned run and passes the user's taps to an injected
 * RunSummaryPresenter. newInstance packs a goal, a training type and an optional gear name into
 * the arguments bundle. On each onStart the fragment attaches itself as the presenter's screen and
 * unpacks those arguments into presenter.initValues. onStop detaches it, so the presenter only
 * holds the screen between start and stop. Of the RunSummaryScreen methods, showRunSummary copies
 * a presentation model into the bound views, and the two navigation methods hand the goal to the
 * listener.
 */
package com.dralania.dralania.ui.home.runsummary

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.dralania.core.model.ActivityGoal
import com.dralania.core.model.Gear
import com.dralania.core.model.TrainingType
import com.dralania.dralania.DralaniaApplication
import com.dralania.dralania.R
import com.dralania.dralania.ui.BaseFragmentWithListener
import com.dralania.dralania.ui.common.fixItalics
import com.dralania.dralania.ui.musicselector.MusicSelectorFragmentListener
import com.dralania.dralania.util.DralaniaAnalytics
import javax.inject.Inject

class RunSummaryFragment : BaseFragmentWithListener<RunSummaryFragment.RunSummaryFragmentListener>(),
    RunSummaryScreen {

    @Inject
    lateinit var presenter: RunSummaryPresenter

    @BindView(R.id.relaxItemView)
    lateinit var relaxItemView: RunSummaryNormalItemView

    @BindView(R.id.warmUpItemView)
    lateinit var warmUpItemView: RunSummaryNormalItemView

    @BindView(R.id.trainingItemView)
    lateinit var trainingItemView: RunSummaryTrainingItemView

    @BindView(R.id.recoveryItemView)
    lateinit var recoveryItemView: RunSummaryNormalItemView

    @BindView(R.id.cooldownItemView)
    lateinit var cooldownItemView: RunSummaryNormalItemView

    @BindView(R.id.dateTextView)
    lateinit var dateTextView: TextView

    @BindView(R.id.devicesContainer)
    lateinit var devicesContainer: View

    @BindView(R.id.wearButton)
    lateinit var wearButton: Button

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_run_summary, container, false)

        // Binding and injection both happen here, before onStart, because onStart uses the
        // presenter and showRunSummary writes into the lateinit views.
        ButterKnife.bind(this, view)
        DralaniaApplication.injector.inject(this)

        return view
    }

    override fun onStart() {
        super.onStart()
        presenter.attachScreen(this)
        // This runs after attachScreen, so the screen is already attached when initValues is
        // called. The arguments are read again on every start, which means initValues is repeated
        // each time the fragment comes back from stopped.
        reloadBundleArgs()
    }

    override fun onStop() {
        super.onStop()
        presenter.detachScreen()
    }

    @OnClick(R.id.wearButton)
    fun onClickWearButton() {
        // Only the presenter's flag changes here. The button's look changes only when
        // showRunSummary later receives isWearEnabled.
        presenter.isWearEnabled = !presenter.isWearEnabled
        DralaniaAnalytics.logTouched("AndroidWearButton")
    }

    @OnClick(R.id.nextButton)
    fun onClickNextButton() {
        presenter.onNext()
        DralaniaAnalytics.logTouched("RunSummaryStartButton")
    }

    @OnClick(R.id.musicButton)
    fun onClickMusicButton() {
        // Music navigation goes straight to the listener rather than through the presenter, and
        // this fragment's TAG is passed along with it.
        listener.onNavigateToMusicSelector(TAG)
    }

    private fun reloadBundleArgs() {
        arguments?.let {
            // as? gives null when a key is missing or holds a different type. Without a goal,
            // initValues is skipped entirely. Training type and gear may still be null.
            val activityGoal = it.getSerializable(KEY_GOAL) as? ActivityGoal
            val trainingType = it.getSerializable(KEY_TRAINING_TYPE) as? TrainingType
            val gearName: String? = it.getString(KEY_GEAR)
            // A missing key and an empty name both give a null gear. The !! can't fail, because
            // the isEmpty check has already ruled out null.
            val gear: Gear? = if (!TextUtils.isEmpty(gearName)) Gear(gearName!!) else null
            if (activityGoal != null) {
                presenter.initValues(activityGoal, trainingType, gear)
            }
        }
    }

    override fun showRunSummary(runSummaryPresentationModel: RunSummaryPresentationModel) {
        relaxItemView.valueTextView.text =
                runSummaryPresentationModel.relaxDurationValue.fixItalics()
        warmUpItemView.valueTextView.text =
                runSummaryPresentationModel.warmUpDurationValue.fixItalics()
        trainingItemView.distanceValueTextView.text = runSummaryPresentationModel.distanceValue
        trainingItemView.intensityValueTextView.text = runSummaryPresentationModel.intensityValue
        trainingItemView.durationValueTextView.text = runSummaryPresentationModel.durationValue
        recoveryItemView.valueTextView.text =
                runSummaryPresentationModel.recoveryDurationValue.fixItalics()
        cooldownItemView.valueTextView.text =
                runSummaryPresentationModel.cooldownDurationValue.fixItalics()
        dateTextView.text = runSummaryPresentationModel.dateValue
        if (runSummaryPresentationModel.isDevicesVisible) {
            devicesContainer.visibility = View.VISIBLE
        } else {
            devicesContainer.visibility = View.GONE
        }
        // Disabled wear is shown by dimming the button to 0.5 alpha, not by disabling it. The
        // button stays clickable, so it can be toggled back on.
        if (runSummaryPresentationModel.isWearEnabled) {
            wearButton.alpha = 1.0f
        } else {
            wearButton.alpha = 0.5f
        }
    }

    override fun navigateToConnectScreen(activityGoal: ActivityGoal) {
        listener.onNavigateToConnectScreen(activityGoal)
    }

    override fun navigateToRegisterScreen(activityGoal: ActivityGoal) {
        listener.onNavigateToRegisterScreen(activityGoal)
    }

    interface RunSummaryFragmentListener : MusicSelectorFragmentListener {
        fun onNavigateToRegisterScreen(activityGoal: ActivityGoal)

        fun onNavigateToConnectScreen(activityGoal: ActivityGoal)
    }

    override val analyticsScreenName = "RunSummary"

    companion object {
        private const val KEY_GOAL = "KEY_GOAL"
        private const val KEY_TRAINING_TYPE = "KEY_TRAINING_TYPE"
        private const val KEY_GEAR = "KEY_GEAR"

        /**
         * canonicalName is nullable only for local or anonymous classes. This is a named top-level
         * class, so the !! holds.
         */
        val TAG: String = RunSummaryFragment::class.java.canonicalName!!

        /**
         * Gear is stored only by its name, so reloadBundleArgs rebuilds it with Gear(name) alone.
         * When gear is null the key is left out, and the reader then gets a null gear.
         */
        fun newInstance(goal: ActivityGoal, trainingType: TrainingType, gear: Gear?): RunSummaryFragment {
            val fragment = RunSummaryFragment()
            val args = Bundle()
            args.putSerializable(KEY_GOAL, goal)
            args.putSerializable(KEY_TRAINING_TYPE, trainingType)
            gear?.let { args.putString(KEY_GEAR, gear.name) }
            fragment.arguments = args
            return fragment
        }
    }
}
