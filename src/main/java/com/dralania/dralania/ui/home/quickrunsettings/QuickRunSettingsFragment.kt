/*
 * Shows the quick-run settings as a RecyclerView list and lets the user edit them through
 * value-picker dialogs, storing each choice in the injected presenter. When Next is tapped, the
 * presenter's values go to the listener to navigate to the run summary. The presenter is attached
 * in onStart and detached in onStop. Every dialog confirmation ends in refreshUI, which rebuilds
 * the whole list from presenter state. Distance and duration are kept mutually exclusive: a
 * non-null distance or a positive duration clears the other.
 */
package com.dralania.dralania.ui.home.quickrunsettings

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.dralania.core.model.Gear
import com.dralania.core.model.TrainingType
import com.dralania.core.settings.Settings
import com.dralania.core.util.UnitManager
import com.dralania.dralania.DralaniaApplication
import com.dralania.dralania.R
import com.dralania.dralania.ui.BaseFragmentWithListener
import com.dralania.dralania.ui.common.adapter.Listable
import com.dralania.dralania.ui.common.adapter.sectionheader.SectionHeader
import com.dralania.dralania.ui.common.view.ValuePickerDialog
import com.dralania.dralania.ui.musicselector.MusicSelectorFragmentListener
import com.dralania.dralania.util.DralaniaAnalytics
import com.dralania.dralania.util.dialog.DialogButtonCallback
import com.dralania.dralania.util.dialog.DialogUtil
import org.jetbrains.anko.bundleOf
import javax.inject.Inject

/**
 * Fragment acting as the presenter's screen; the listener type parameter is the host that receives
 * navigation requests.
 */
class QuickRunSettingsFragment : BaseFragmentWithListener<QuickRunSettingsFragment.QuickRunSettingsFragmentListener>(), QuickRunSettingsScreen {
    override val analyticsScreenName = "QuickSettings"

    interface QuickRunSettingsFragmentListener: MusicSelectorFragmentListener {
        /**
         * Every value except trainingType may be null, meaning the setting was left unset; at most
         * one of distance and duration is non-null when sent from onClickNext.
         */
        fun onNavigateToRunSummaryFromQuickRun(distance: Float?, duration: Int?, intensity: Int?,
                                               minHr: Int?, maxHr: Int?, trainingType: TrainingType,
                                               gear: Gear?)
    }

    companion object {
        /**
         * Non-null asserted class name, passed to the music selector so it can tell which screen
         * opened it.
         */
        val TAG = QuickRunSettingsFragment::class.java.canonicalName!!

        fun newInstance() = QuickRunSettingsFragment()
    }

    @BindView(R.id.quickRunSettingsRecyclerView) lateinit var quickRunSettingsRecyclerView: RecyclerView
    @Inject lateinit var presenter: QuickRunSettingsPresenter
    @Inject lateinit var settings: Settings
    /**
     * Created on the first successful refresh and kept for the fragment's lifetime, so it can
     * outlive the view it was first attached to.
     */
    private var adapter: QuickRunSettingsAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_quick_run_settings, container, false)
        ButterKnife.bind(this, view)
        // Injection happens here, so presenter and settings are ready before onStart reads them.
        DralaniaApplication.injector.inject(this)

        quickRunSettingsRecyclerView.setHasFixedSize(false)
        quickRunSettingsRecyclerView.layoutManager = LinearLayoutManager(context)

        return view
    }

    override fun onStart() {
        super.onStart()

        // Attached before refreshListables so the list is built while the screen is registered;
        // onStop detaches it.
        presenter.attachScreen(this)

        // The activity may be null or lack a support action bar; the safe calls then skip it. The
        // Up arrow is shown only between onStart and onStop.
        val actionBar = (activity as AppCompatActivity?)?.supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)

        refreshListables()
    }

    override fun onStop() {
        super.onStop()

        presenter.detachScreen()

        val actionBar = (activity as AppCompatActivity?)?.supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(false)
    }

    @SuppressLint("InflateParams")
    override fun showDistanceSelector(defaultValue: Float?) {
        val inflater = LayoutInflater.from(activity)
        val valuePickerDialog = inflater.inflate(R.layout.dialog_value_picker, null) as ValuePickerDialog
        // Distance runs from 0.5 to 50 in steps of 0.5, in the unit given by UnitManager.
        valuePickerDialog.initFirstPicker(
                minValue = 0.5f,
                maxValue = 50.0f,
                canBeNull = false,
                delta = 0.5f,
                defaultValue = defaultValue,
                unit = UnitManager.distanceUnitString())

        showDialogWithCustomView(
                getString(R.string.exercise_quick_settings_distance_title),
                valuePickerDialog,
                false,
                getString(R.string.general_ok),
                getString(R.string.general_cancel),
                object: DialogButtonCallback {
                    override fun onClick(dialog: Dialog, which: Int) {
                        if (which == DialogUtil.POSITIVE) {
                            presenter.distance = valuePickerDialog.firstPickerFloatValue
                            // A chosen distance clears duration; a null value leaves duration as
                            // it was.
                            if (valuePickerDialog.firstPickerFloatValue != null) {
                                presenter.duration = null
                            }
                            refreshUI()
                        }
                    }
                },
                false)
    }

    @SuppressLint("InflateParams")
    override fun showDurationSelector(defaultHours: Int?, defaultMinutes: Int?) {
        val inflater = LayoutInflater.from(activity)
        val valuePickerDialog = inflater.inflate(R.layout.dialog_value_picker, null) as ValuePickerDialog
        // Hours run from 0 to 10 and minutes from 0 to 59, both in steps of 1.
        valuePickerDialog.initFirstPicker(
                minValue = 0.0f,
                maxValue = 10.0f,
                canBeNull = false,
                delta = 1.0f,
                defaultValue = defaultHours?.toFloat(),
                unit = getString(R.string.units_hours_full))
        valuePickerDialog.initSecondPicker(
                minValue = 0.0f,
                maxValue = 59.0f,
                canBeNull = false,
                delta = 1.0f,
                defaultValue = defaultMinutes?.toFloat(),
                unit = getString(R.string.units_minutes_full))

        showDialogWithCustomView(
                getString(R.string.exercise_quick_settings_duration_title),
                valuePickerDialog,
                false,
                getString(R.string.general_ok),
                getString(R.string.general_cancel),
                object: DialogButtonCallback {
                    override fun onClick(dialog: Dialog, which: Int) {
                        if (which == DialogUtil.POSITIVE) {
                            // Converts to seconds, with a null picker counting as 0. For example,
                            // 1 h and 30 min gives 3600 + 30 * 60 = 5400.
                            val duration = (valuePickerDialog.firstPickerFloatValue?.toInt() ?: 0) * 3600 +
                                    (valuePickerDialog.secondPickerFloatValue?.toInt() ?: 0) * 60
                            // A total of 0 (0 h 0 min) clears duration instead of storing 0, and
                            // distance is left untouched in that case.
                            if (duration > 0) {
                                presenter.duration = duration
                                presenter.distance = null
                            } else {
                                presenter.duration = null
                            }
                            refreshUI()
                        }
                    }
                },
                false)
    }

    @SuppressLint("InflateParams")
    override fun showIntensitySelector(defaultValue: Int?) {
        val inflater = LayoutInflater.from(activity)
        val valuePickerDialog = inflater.inflate(R.layout.dialog_value_picker, null) as ValuePickerDialog
        // Unlike the numeric pickers, this one works by index into the presenter's formatted zone
        // labels; a null default selects index 0.
        valuePickerDialog.initFirstPicker(
                displayedValues = presenter.getFormattedIntensityZones(),
                defaultIndex = defaultValue ?: 0,
                unit = null)

        showDialogWithCustomView(
                getString(R.string.exercise_quick_settings_intensity_title),
                valuePickerDialog,
                false,
                getString(R.string.general_ok),
                getString(R.string.general_cancel),
                object: DialogButtonCallback {
                    override fun onClick(dialog: Dialog, which: Int) {
                        if (which == DialogUtil.POSITIVE) {
                            val zone = valuePickerDialog.firstPickerSelectedIndex
                            // Index 0 is stored as null, so the first label means no intensity;
                            // other indices are stored unchanged, e.g. index 3 gives intensity 3.
                            presenter.intensity = if (zone == 0) null else zone
                            refreshUI()
                        }
                    }
                },
                false)
    }

    @OnClick(R.id.nextButton)
    fun onClickNext() {
        // Each value is logged as a string; a null intensity becomes the text "null".
        DralaniaAnalytics.logSelected("Distance", bundleOf("value" to presenter.getFormattedDistance().toString()))
        DralaniaAnalytics.logSelected("Duration", bundleOf("value" to presenter.getFormattedDuration().toString()))
        DralaniaAnalytics.logSelected("ExerciseType", bundleOf("value" to presenter.trainingType.name))
        DralaniaAnalytics.logSelected("Intensity", bundleOf("value" to presenter.intensity.toString()))

        // minHr and maxHr come from the presenter's hrZone bounds, and both are null when no zone
        // is set.
        listener.onNavigateToRunSummaryFromQuickRun(
                distance = presenter.distance,
                duration = presenter.duration,
                intensity = presenter.intensity,
                minHr = presenter.hrZone?.from,
                maxHr = presenter.hrZone?.to,
                trainingType = presenter.trainingType,
                gear = presenter.gear)
    }

    @OnClick(R.id.musicButton)
    fun onClickMusicButton() {
        listener.onNavigateToMusicSelector(TAG)
    }

    /**
     * Rebuilds the complete list on every call, in the order of the basic data section and then
     * the training type section, rather than patching single rows.
     */
    private fun refreshListables() {
        val listables = arrayListOf<Listable>()

        // Basic data section
        listables.add(
                SectionHeader(getString(R.string.exercise_quick_settings_basic_data_section_title), null, null))
        listables.add(
                QuickRunSettingsBasicDataPresentationModel(
                        title = getString(R.string.exercise_quick_settings_distance_title),
                        value = presenter.getFormattedDistance(),
                        type = QuickRunSettingsBasicDataPresentationModel.Type.DISTANCE))
        listables.add(
                QuickRunSettingsBasicDataPresentationModel(
                        title = getString(R.string.exercise_quick_settings_duration_title),
                        value = presenter.getFormattedDuration(),
                        type = QuickRunSettingsBasicDataPresentationModel.Type.DURATION))
        listables.add(
                QuickRunSettingsBasicDataPresentationModel(
                        title = getString(R.string.exercise_quick_settings_intensity_title),
                        value = presenter.getFormattedIntensity(),
                        type = QuickRunSettingsBasicDataPresentationModel.Type.INTENSITY))

        // Training type section
        val availableTypes = listOf(
                getString(R.string.exercise_quick_settings_type_running),
                getString(R.string.exercise_quick_settings_type_walking))
        // Indices match the lists below: training type 0 = running, 1 = walking; environment 0 =
        // outdoor, 1 = indoor.
        var trainingTypeSelectedIndex = 0
        var outdoorSelectedIndex = 1
        val availableTrainingEnvironments = listOf(
                getString(R.string.exercise_quick_settings_type_outdoor),
                getString(R.string.exercise_quick_settings_type_indoor))
        // Every branch overwrites both initial values. WALKING gives (1, 0), TREADMILL_RUNNING (0,
        // 1), TREADMILL_WALKING (1, 1), and any other type (0, 0).
        when (presenter.trainingType) {
            TrainingType.WALKING -> {
                trainingTypeSelectedIndex = 1
                outdoorSelectedIndex = 0
            }
            TrainingType.TREADMILL_RUNNING -> {
                trainingTypeSelectedIndex = 0
                outdoorSelectedIndex = 1
            }
            TrainingType.TREADMILL_WALKING -> {
                trainingTypeSelectedIndex = 1
                outdoorSelectedIndex = 1
            }
            else -> {
                trainingTypeSelectedIndex = 0
                outdoorSelectedIndex = 0
            }
        }

        listables.add(
                SectionHeader(getString(R.string.exercise_quick_settings_training_type_section_title), null, null))
        listables.add(
                QuickRunSettingsSelectorPresentationModel(
                        strings = availableTypes,
                        selectedIndex = trainingTypeSelectedIndex,
                        type = QuickRunSettingsSelectorPresentationModel.Type.TRAINING_TYPE))
        listables.add(
                QuickRunSettingsSelectorPresentationModel(
                        strings = availableTrainingEnvironments,
                        selectedIndex = outdoorSelectedIndex,
                        type = QuickRunSettingsSelectorPresentationModel.Type.TRAINING_ENVIRONMENT))

        if (adapter == null) {
            // With no context, the method returns before creating an adapter, so a later refresh
            // tries again.
            adapter = QuickRunSettingsAdapter(context ?: return, listables, presenter)
            quickRunSettingsRecyclerView.adapter = adapter
        } else {
            // onCreateView inflates a new RecyclerView each time, which starts without an adapter;
            // this reattaches the kept adapter to it.
            if (quickRunSettingsRecyclerView.adapter !== adapter) quickRunSettingsRecyclerView.adapter = adapter
            adapter?.setListables(listables)
            // The whole list was replaced, so a full rebind is requested instead of item-level
            // notifications.
            adapter?.notifyDataSetChanged()
        }
    }

    override fun refreshUI() {
        // Called after each confirmed dialog; it rebuilds the rows so the formatted values reflect
        // the presenter's new state.
        refreshListables()
    }
}
