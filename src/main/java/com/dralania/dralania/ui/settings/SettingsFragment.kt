/*
 * Builds and runs the settings screen as a passive view driven by an injected SettingsPresenter.
 * The presenter is attached in onStart, loads the settings and calls refreshUi, which rebuilds the
 * whole flat list of section headers and rows for SettingsAdapter; row taps go to the presenter,
 * which answers through the SettingsScreen methods here by opening pickers and dialogs or by
 * navigating through the listener. While the ECG sync foreground service runs, the fragment binds
 * to it and registers the presenter as its listener, so progress comes back through setProgress
 * and showEcgSyncPresentationModel. Value pickers show the user's unit system, but every value
 * handed to the presenter is metric.
 */
package com.dralania.dralania.ui.settings

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.support.constraint.ConstraintLayout
import android.support.v4.content.ContextCompat
import android.support.v4.content.res.ResourcesCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.afollestad.materialdialogs.MaterialDialog
import com.brkckr.circularprogressbar.CircularProgressBar
import com.dralania.core.extension.runBlockingWithContext
import com.dralania.core.model.AllUserSetting
import com.dralania.core.model.GdprData
import com.dralania.core.model.LocalUserSettings
import com.dralania.core.model.UserSettings
import com.dralania.core.util.DateTimeUtil
import com.dralania.core.util.DralaniaActivitiesUtil
import com.dralania.core.util.UnitFormatter
import com.dralania.core.util.UnitManager
import com.dralania.dralania.DralaniaApplication
import com.dralania.dralania.R
import com.dralania.dralania.service.SyncEcgForegroundService
import com.dralania.dralania.service.firmwareupgrade.FirmwareUpgradeForegroundService
import com.dralania.dralania.ui.BaseFragmentWithListener
import com.dralania.dralania.ui.common.CustomTypefaceSpan
import com.dralania.dralania.ui.common.adapter.Listable
import com.dralania.dralania.ui.common.adapter.sectionheader.SectionHeader
import com.dralania.dralania.ui.common.view.ValuePickerDialog
import com.dralania.dralania.ui.common.view.hideSuspending
import com.dralania.dralania.ui.common.view.show
import com.dralania.dralania.ui.musicselector.MusicSelectorFragmentListener
// The row update of ShowEcgSyncPresentationModel.kt, under another name than the screen method.
import com.dralania.dralania.ui.settings.showEcgSyncPresentationModel as showEcgSyncRow
import com.dralania.dralania.util.DralaniaAnalytics
import com.dralania.dralania.util.dialog.DialogButtonCallback
import com.mikepenz.aboutlibraries.LibsBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import java.util.Locale
import java.util.concurrent.Executors
import javax.inject.Inject

/**
 * Settings screen that renders what SettingsPresenter supplies and forwards user choices back to
 * it; navigation leaves through the SettingsFragmentListener set up by BaseFragmentWithListener.
 */
class SettingsFragment : BaseFragmentWithListener<SettingsFragment.SettingsFragmentListener>(), SettingsScreen {

    companion object {

        /**
         * Used as the origin tag when the music selector is opened from this screen.
         */
        @JvmField
        val TAG = SettingsFragment::class.java.simpleName!!

        /**
         * Packs the start options into the fragment arguments so they survive re-creation;
         * onCreate reads them back into the presenter under the same keys. The consent timestamp
         * is only written when it is not null, so onCreate can tell an absent value from a present
         * one.
         */
        @JvmStatic
        fun newInstance(startType: Int, shouldScrollToSync: Boolean, gdprData: GdprData?, acceptConsentsTimestamp: Int?) =
                SettingsFragment().apply {
                    arguments = Bundle().apply {
                        putInt("start_type", startType)
                        putBoolean("KEY_SHOULD_SCROLL_TO_SYNC", shouldScrollToSync)
                        putSerializable("EXTRA_GDPR_DATA", gdprData)
                        acceptConsentsTimestamp?.let {
                            putInt("EXTRA_ACCEPT_CONSENTS_TIMESTAMP", acceptConsentsTimestamp)
                        }
                    }
                }
    }

    /**
     * Injected in the init block at construction time, so it is already set when onCreate copies
     * the arguments into it.
     */
    @Inject
    lateinit var presenter: SettingsPresenter

    @BindView(R.id.recycler_view)
    lateinit var recyclerView: RecyclerView
    @BindView(R.id.progressLayout)
    lateinit var progressLayout: ConstraintLayout
    @BindView(R.id.syncProgressBar)
    lateinit var syncProgressBar: CircularProgressBar
    @BindView(R.id.syncProgressMessageTextView)
    lateinit var syncProgressMessageTextView: TextView
    @BindView(R.id.syncProgressPercentageTextView)
    lateinit var syncProgressPercentageTextView: TextView

    /**
     * Single-thread dispatcher that orders the ECG row updates of showEcgSyncPresentationModel.
     */
    private val syncContext = Executors.newSingleThreadExecutor().asCoroutineDispatcher()

    /**
     * The bound service instance; null until onServiceConnected runs and again after
     * onServiceDisconnected.
     */
    private var syncEcgForegroundService: SyncEcgForegroundService? = null

    /**
     * Set as soon as bindService is requested, not when the connection arrives, so onStop also
     * unbinds a binding that is still pending.
     */
    private var isSyncEcgServiceBound = false

    /**
     * Links the presenter to the running ECG sync service: on connect the presenter is registered
     * as the service's listener, on disconnect it is unregistered and the reference dropped.
     */
    private val serviceConnection = object : ServiceConnection {
        override fun onServiceDisconnected(name: ComponentName?) {
            syncEcgForegroundService?.unregisterListener(presenter)
            syncEcgForegroundService = null
        }

        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            // Only a SyncEcgBinder can hand out the service; any other or null binder leaves the
            // fragment unconnected.
            if (service !is SyncEcgForegroundService.SyncEcgBinder) return

            syncEcgForegroundService = service.getService()
            syncEcgForegroundService?.registerListener(presenter)
        }
    }

    internal var adapter: SettingsAdapter? = null

    /**
     * Screen name that the base class reports to analytics.
     */
    override val analyticsScreenName = "Settings"

    init {
        DralaniaApplication.injector.inject(this)
    }

    /**
     * True when the fragment back stack is empty, i.e. settings itself is the content being shown
     * rather than a screen pushed above it. This decides whether home and back just pop a level or
     * save the settings.
     */
    private fun isSettingsOnTop(): Boolean {
        val fragmentManager = activity?.supportFragmentManager
        return fragmentManager != null && fragmentManager.backStackEntryCount == 0
    }

    /**
     * Copies the start arguments into the presenter before any screen call. A missing timestamp
     * reads back as -1 and leaves the presenter's value untouched, so a stored value of exactly -1
     * is also treated as absent.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            presenter.startType = it.getInt("start_type")
            presenter.shouldScrollToSync = it.getBoolean("KEY_SHOULD_SCROLL_TO_SYNC")
            presenter.gdprData = it.getSerializable("EXTRA_GDPR_DATA") as? GdprData
            val acceptConsentsTimestamp = it.getInt("EXTRA_ACCEPT_CONSENTS_TIMESTAMP", -1)
            if (acceptConsentsTimestamp != -1) {
                presenter.acceptConsentsTimestamp = acceptConsentsTimestamp
            }
        }
    }

    /**
     * Binds the views, gives the list a vertical layout and asks for an options menu; the list is
     * filled later by refreshUi.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_settings, container, false)
        ButterKnife.bind(this, view)
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(context)
        setHasOptionsMenu(true)
        return view
    }

    /**
     * The save action is shown only on the first-run start type; in other modes there is no save
     * menu item.
     */
    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?) {
        super.onCreateOptionsMenu(menu, inflater)

        if (presenter.startType == SettingsActivity.START_FIRST && inflater != null) {
            inflater.inflate(R.menu.menu_settings, menu)
        }
    }

    /**
     * While another screen is stacked above, home only pops back without saving. On the settings
     * level, the save action asks for confirmation first, while home saves at once.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (!isSettingsOnTop() && item?.itemId == android.R.id.home) {
            navigateBack()
            return true
        }

        when (item?.itemId) {
            R.id.action_save -> {
                showDialog(
                        getString(R.string.settings_basic_data_done_dialog_title),
                        getString(R.string.settings_basic_data_done_dialog_message),
                        getString(R.string.general_yes),
                        getString(R.string.general_no),
                        DialogButtonCallback { _, which ->
                            when (which) {
                                // Index 0 is the button given the first label, here the yes
                                // answer; any other button just closes the dialog.
                                0 -> presenter.saveSettings()
                                else -> Unit
                            }
                        },
                        false
                )
                return true
            }
            android.R.id.home -> {
                presenter.saveSettings()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    /**
     * Same rule as the home button: pop a stacked screen if there is one, otherwise save the
     * settings, and saving is where the presenter decides what happens next.
     */
    fun onBackPressed() {
        if (!isSettingsOnTop()) {
            navigateBack()
        } else {
            presenter.saveSettings()
        }
    }

    /**
     * Order matters: the screen is attached before the service binding and the load so that
     * presenter callbacks triggered by them have a screen to reach. A stale ECG progress model is
     * cleared when the service has stopped, so the refreshed list shows no progress on the ECG
     * row.
     */
    override fun onStart() {
        super.onStart()
        presenter.attachScreen(this)

        if (SyncEcgForegroundService.isRunning()) {
            bindSyncEcgService()
        } else {
            presenter.ecgSyncPresentationModel = null
        }

        loadStartContent()

        // An ongoing firmware upgrade sends the user straight to device settings each time the
        // screen starts.
        if (FirmwareUpgradeForegroundService.isRunning()) {
            navigateToDeviceSettings()
        }
    }

    /**
     * The screen is detached first. Unbinding is attempted only while a binding is registered.
     * unbindService throws IllegalArgumentException for a connection that is not registered, and
     * any exception here is ignored.
     */
    override fun onStop() {
        presenter.detachScreen()
        if (isSyncEcgServiceBound) {
            // The flag is cleared before the unbind attempt so a failing unbind cannot leave it
            // set for the next onStop.
            isSyncEcgServiceBound = false
            try {
                syncEcgForegroundService?.unregisterListener(presenter)
                context?.unbindService(serviceConnection)
            } catch (e: Exception) {
                // do nothing
            }
        }
        super.onStop()
    }

    /**
     * Releases the dedicated thread behind syncContext once the fragment is destroyed.
     */
    override fun onDestroy() {
        syncContext.close()
        super.onDestroy()
    }

    /**
     * Shows the progress overlay and asks the presenter for the settings; the overlay is hidden
     * again in refreshUi or showError.
     */
    private fun loadStartContent() {
        showLoading()
        presenter.getSettings()
    }

    /**
     * The flag is set before bindService so onStop knows to unbind. BIND_AUTO_CREATE keeps the
     * service alive for as long as the binding lasts.
     */
    private fun bindSyncEcgService() {
        val context = requireContext()
        val serviceIntent = Intent(context, SyncEcgForegroundService::class.java)
        isSyncEcgServiceBound = true
        context.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE)
    }

    /**
     * Rebuilds the full list on every call instead of patching rows, so each row reflects the
     * latest settings. Rows are in a fixed order, and some appear only when the start type is
     * normal, which shifts the later positions.
     */
    override fun refreshUi(allUserSetting: AllUserSetting, ecgSyncPresentationModel: EcgSyncPresentationModel?) {
        if (recyclerView.windowToken != null) {
            hideSoftInput(recyclerView.windowToken)
        }

        val localUserSettings = allUserSetting.localUserSettings
        val userSettings = allUserSetting.userSettings

        val items: MutableList<Listable> = mutableListOf()

        items.add(
                SectionHeader(
                        getString(R.string.settings_section_title_basic_data),
                        null,
                        null,
                        R.color.colorAccent
                )
        )

        // Height
        val height = userSettings.height

        // Stored height is in centimetres; imperial mode splits it into a feet and inch pair for
        // display, and an unknown height is formatted from nulls in either system.
        val heightValue = when (userSettings.systemOfMeasurement) {
            UserSettings.SystemOfMeasurement.IMPERIAL -> {
                if (height == null) {
                    UnitFormatter.formatImperialHeight(null, null)
                } else {
                    val feetAndInchHeight = UnitManager.convertCmToFeetAndInch(height)
                    UnitFormatter.formatImperialHeight(feetAndInchHeight.first, feetAndInchHeight.second)
                }
            }
            else -> UnitFormatter.formatMetricHeight(height)
        }
        items.add(
                SettingsActionPresentationModel(
                        title = getString(R.string.basic_data_section_height_name),
                        value = heightValue,
                        needChevron = true,
                        type = SettingsType.HEIGHT,
                        needDivider = true)
        )

        // Weight
        val weight = userSettings.weight

        // Stored weight is metric and is converted to the current unit before formatting; a null
        // weight gives the formatter's empty value.
        val weightValue = weight?.let {
            val metricWeightBasedOnUnit = UnitManager.getMetricWeightInCurrentUnit(weight)
            UnitFormatter.formatWeight(metricWeightBasedOnUnit)
        } ?: UnitFormatter.formatWeight(null)
        items.add(
                SettingsActionPresentationModel(
                        title = getString(R.string.basic_data_section_weight_name),
                        value = weightValue,
                        needChevron = true,
                        type = SettingsType.WEIGHT,
                        needDivider = true)
        )

        // Birthday
        items.add(
                SettingsActionPresentationModel(
                        title = getString(R.string.basic_data_section_birthday_name),
                        value = userSettings.birthDay?.let { DateTimeUtil.formatDateCompat(it) } ?: "",
                        needChevron = true,
                        type = SettingsType.BIRTHDAY,
                        needDivider = true)
        )

        // Gender
        var genderValue = ""
        // A gender other than female or male leaves the row value empty.
        if (userSettings.gender == UserSettings.Gender.FEMALE) {
            genderValue = getString(R.string.basic_data_section_gender_value_female)
        } else if (userSettings.gender == UserSettings.Gender.MALE) {
            genderValue = getString(R.string.basic_data_section_gender_value_male)
        }
        items.add(
                SettingsActionPresentationModel(
                        title = getString(R.string.basic_data_section_gender_name),
                        value = genderValue,
                        needChevron = true,
                        type = SettingsType.GENDER,
                        needDivider = true)
        )

        // The stride length is stored in centimetres and shown in inches in imperial mode; null
        // values are passed to the formatter as they are.
        val strideLength = userSettings.strideLength

        val stepLengthValue = when (userSettings.systemOfMeasurement) {
            UserSettings.SystemOfMeasurement.IMPERIAL -> {
                if (strideLength == null) {
                    UnitFormatter.formatImperialStepLength(null)
                } else {
                    UnitFormatter.formatImperialStepLength(UnitManager.convertCmToInches(strideLength))
                }
            }
            else -> UnitFormatter.formatMetricStepLength(strideLength)
        }
        // The row can be tapped only when a stride length is known.
        items.add(
                SettingsStepLengthPresentationModel(
                        value = stepLengthValue,
                        clickable = strideLength != null
                )
        )

        items.add(
                SectionHeader(getString(R.string.settings_section_title_devices), null, null)
        )

        // Android Wear
        items.add(
                SettingsSwitchPresentationModel(
                        title = getString(R.string.devices_section_android_wear_title),
                        checked = localUserSettings?.hasAndroidWear ?: false,
                        type = SettingsType.DEVICE_SETTINGS_ANDROID_WEAR,
                        needDivider = presenter.startType == SettingsActivity.START_NORMAL)
        )

        // The device settings row, and so the Android Wear switch's divider, depend on startType
        // being 1.
        if (presenter.startType == SettingsActivity.START_NORMAL) {
            // Added only on the normal start type, so the switch above it gets a divider exactly
            // when this row follows.
            items.add(
                    SettingsActionPresentationModel(
                            title = getString(R.string.settings_device_settings_row_title),
                            value = null,
                            needChevron = true,
                            type = SettingsType.DEVICE_SETTINGS,
                            needDivider = false))
        }

        // General section: vibration and audio guide switches default to off when there are no
        // local settings, followed by the unit and music rows.
        items.add(
                SectionHeader(getString(R.string.settings_section_title_general), null, null)
        )

        // Vibration
        items.add(
                SettingsSwitchPresentationModel(
                        title = getString(R.string.general_section_vibration_title),
                        checked = localUserSettings?.needVibration ?: false,
                        type = SettingsType.VIBRATION,
                        needDivider = true)
        )

        items.add(
                SettingsSwitchPresentationModel(
                        title = getString(R.string.settings_audio_guide_switch_title),
                        checked = localUserSettings?.isAudioGuideEnabled ?: false,
                        type = SettingsType.AUDIO_GUIDE,
                        needDivider = true
                )
        )

        items.add(
                SettingsActionPresentationModel(
                        title = getString(R.string.general_section_units_title),
                        value = when (userSettings.systemOfMeasurement) {
                            // Any value other than imperial, including null, is shown as metric,
                            // matching the height and step length formatting above.
                            UserSettings.SystemOfMeasurement.IMPERIAL -> getString(R.string.general_section_unit_type_imperial)
                            else -> getString(R.string.general_section_unit_type_metric)
                        },
                        needChevron = true,
                        type = SettingsType.UNITS,
                        needDivider = true)
        )

        items.add(
                SettingsActionPresentationModel(
                        title = getString(R.string.general_section_music_title),
                        value = null,
                        needChevron = true,
                        type = SettingsType.MUSIC,
                        needDivider = false)
        )

        // items.size before the header is added equals the header's index. With the normal start
        // type that is 14, from eight rows up to device settings plus the general header and its
        // four rows; otherwise it is 13. refreshUi scrolls here when asked.
        val syncSectionPosition = items.size
        items.add(
                SectionHeader(
                        getString(R.string.settings_section_title_sync),
                        null,
                        null,
                        iconResId = R.drawable.ic_info,
                        onClick = { showCloudSyncInfoDialog() }
                )
        )

        // With no local settings the sync choice is shown as ALWAYS.
        items.add(
                SettingsSyncPresentationModel(
                        syncType = localUserSettings?.syncType ?: LocalUserSettings.SyncType.ALWAYS,
                        needDivider = true)
        )

        // Both sync buttons exist only when startType is 1. They are clickable when a device is
        // registered, i.e. deviceData has a deviceId. The ECG button gets its progress model from
        // the caller.
        if (presenter.startType == SettingsActivity.START_NORMAL) {
            // The badge shows how many activities are still unsynced.
            items.add(SettingsButtonPresentationModel(
                    title = getString(R.string.sync_section_sync_now_button_title),
                    type = SettingsType.SYNC_NOW,
                    needDivider = true,
                    ecgSyncPresentationModel = null,
                    badgeCount = DralaniaActivitiesUtil.getNotSyncedActivityCount(),
                    isClickable = userSettings.deviceData?.deviceId != null)
            )

            // The ECG badge counts unsynced ECG data; a null ecgSyncPresentationModel shows the
            // row without progress.
            items.add(SettingsButtonPresentationModel(
                    title = getString(R.string.sync_section_sync_ecg_button_title),
                    type = SettingsType.SYNC_ECG_DATA,
                    needDivider = false,
                    ecgSyncPresentationModel = ecgSyncPresentationModel,
                    badgeCount = DralaniaActivitiesUtil.getNotSyncedEcgDataCount(),
                    isClickable = userSettings.deviceData?.deviceId != null)
            )
        }

        // Third-party section with a single row that leads to the connected service's screen.
        items.add(
                SectionHeader(getString(R.string.settings_section_title_third_party_apps), null, null)
        )

        // Strava
        items.add(
                SettingsActionPresentationModel(
                        title = "Strava",
                        value = null,
                        needChevron = true,
                        type = SettingsType.STRAVA,
                        needDivider = false)
        )

        // Others section: build version, privacy, licences and logout.
        items.add(
                SectionHeader(getString(R.string.settings_section_title_others), null, null)
        )

        // Build version
        items.add(
                SettingsActionPresentationModel(
                        getString(R.string.others_section_build_version_title),
                        "1.0.3",
                        false,
                        SettingsType.BUILD_VERSION,
                        true,
                        false)
        )

        items.add(
                SettingsActionPresentationModel(
                        title = getString(R.string.settings_privacy_settings_row_title),
                        value = null,
                        needChevron = true,
                        type = SettingsType.PRIVACY,
                        needDivider = true)
        )

        items.add(
                SettingsActionPresentationModel(
                        title = getString(R.string.settings_third_party_row_title),
                        value = null,
                        needChevron = true,
                        type = SettingsType.THIRD_PARTY_LICENCES,
                        needDivider = true)
        )

        // Logout
        items.add(
                SettingsActionPresentationModel(
                        title = getString(R.string.others_section_logout_title),
                        value = null,
                        needChevron = true,
                        type = SettingsType.LOGOUT,
                        needDivider = false)
        )

        // The first call creates the adapter with the presenter as the click target; later calls
        // only swap the list, so the same adapter instance stays attached.
        if (adapter == null) {
            adapter = SettingsAdapter(requireContext(), items, presenter, this)
            recyclerView.adapter = adapter
        } else {
            adapter?.setListables(items)
        }
        recyclerView.adapter?.notifyDataSetChanged()

        // hideLoading also refreshes the sync badge, which needs the adapter built above.
        hideLoading()

        // The flag is cleared before scrolling so only the first refresh after start scrolls to
        // the sync section; later refreshes keep the user's position.
        if (presenter.shouldScrollToSync) {
            presenter.shouldScrollToSync = false
            recyclerView.scrollToPosition(syncSectionPosition)
        }
    }

    /**
     * Any load or save failure offers a retry that runs the full start load again, progress
     * overlay included.
     */
    override fun showError() {
        hideLoading()
        showDialog(null,
                getString(R.string.general_error),
                getString(R.string.general_retry_button_title),
                getString(R.string.general_back_button_title),
                DialogButtonCallback { _, which ->
                    when (which) {
                        0 -> loadStartContent()
                        else -> Unit
                    }
                }, true)
    }

    /**
     * Hands navigation for the third-party row to the listener; nothing happens while no listener
     * is set.
     */
    override fun navigateToStrava() {
        listener?.onNavigateToStrava()
    }

    override fun navigateToDeviceSettings() {
        listener?.onNavigateToDeviceSettings()
    }

    /**
     * Opens the licence list with auto-detection off, so only the libraries named here are listed;
     * it does nothing without a context.
     */
    override fun navigateToLicenceScreen() {
        context?.let {
            LibsBuilder()
                    .withAutoDetect(false)
                    .withLibraries(
                            "Anko",
                            "Butter Knife",
                            "Constraint Layout",
                            "Crashlytics",
                            "Dagger 2",
                            "Facebook",
                            "Fast Adapter",
                            "Glide",
                            "Google Play Services",
                            "Gson",
                            "Guava",
                            "Joda-Time",
                            "joda-time-android",
                            "LeakCanary",
                            "Material Dialogs",
                            "MaterialProgressBar",
                            "MPAndroidChart",
                            "OkHttp",
                            "okio",
                            "Picasso",
                            "Realm",
                            "Retrofit",
                            "RxJava",
                            "Support Annotations",
                            "Support v4",
                            "Timber",
                            "ZXing")
                    .start(it)
        }
    }

    /**
     * The labels are swapped here, no on the first button and yes on the second.
     */
    override fun confirmLogout() {
        showDialog(
                getString(R.string.others_section_logout_title),
                getString(R.string.others_section_logout_selected_message),
                getString(R.string.general_no),
                getString(R.string.general_yes),
                DialogButtonCallback { _, which ->
                    when (which) {
                        // The negative button holds the "yes" answer
                        2 -> {
                            // Logged before logout starts; the overlay stays until the presenter
                            // answers with navigation or an error.
                            DralaniaAnalytics.logCustom("hb_logout")
                            showLoading()
                            presenter.logout()
                        }
                        else -> Unit
                    }
                },
                true)
    }

    override fun navigateToLogin() {
        listener?.onNavigateToLogin()
    }

    /**
     * The picker view is inflated without a parent because the dialog owns it.
     */
    @SuppressLint("InflateParams")
    override fun showDatePickerDialog(initialDate: DateTime) {
        // Create the date picker and init it with the initial date
        val datePickerDialogView = (LayoutInflater.from(activity)
                .inflate(R.layout.view_date_picker_dialog, null) as DatePickerDialogView).apply {
            setInitialDate(initialDate)
        }

        showDialogWithCustomView(
                getString(R.string.basic_data_section_birthday_name),
                datePickerDialogView, false,
                getString(R.string.general_ok),
                getString(R.string.general_cancel),
                DialogButtonCallback { _, which ->
                    when (which) {
                        // If the picker yields no date, the dialog closes without a request or
                        // loading overlay.
                        0 -> datePickerDialogView.getDate()?.let {
                            showLoading()
                            presenter.updateBirthDate(it)
                        }
                        else -> Unit
                    }
                },
                false)
    }

    /**
     * Maps the current gender to the list index to preselect; -1 leaves both options unselected
     * when the gender is unknown.
     */
    override fun showGenderChooser(gender: UserSettings.Gender?) {
        val selectedOptionIndex = when (gender) {
            UserSettings.Gender.FEMALE -> 0
            UserSettings.Gender.MALE -> 1
            else -> -1
        }

        showDialogWithSingleChoiceItems(
                getString(R.string.basic_data_section_gender_name),
                arrayOf(
                        getString(R.string.basic_data_section_gender_value_female),
                        getString(R.string.basic_data_section_gender_value_male)
                ),
                getString(R.string.general_ok),
                null,
                MaterialDialog.ListCallbackSingleChoice {

                    dialog, itemView, which, text ->

                    when (which) {
                        // The indices follow the order of the options array: 0 is female, 1 is
                        // male.
                        0 -> {
                            presenter.updateGender(UserSettings.Gender.FEMALE)
                        }
                        1 -> {
                            presenter.updateGender(UserSettings.Gender.MALE)
                        }
                        else -> {
                            // Nothing
                        }
                    }

                    false
                },
                selectedOptionIndex,
                DialogButtonCallback { _, _ -> },
                true
        )
    }

    /**
     * Same pattern as the gender chooser: 0 is metric, 1 is imperial, and -1 preselects nothing
     * when no system is set.
     */
    override fun showUnitChooser(systemOfMeasurement: UserSettings.SystemOfMeasurement?) {
        val selectedOptionIndex = when (systemOfMeasurement) {
            UserSettings.SystemOfMeasurement.METRIC -> 0
            UserSettings.SystemOfMeasurement.IMPERIAL -> 1
            else -> -1
        }

        showDialogWithSingleChoiceItems(
                getString(R.string.general_section_units_title),
                arrayOf(
                        getString(R.string.general_section_unit_type_metric),
                        getString(R.string.general_section_unit_type_imperial)
                ),
                getString(R.string.general_ok),
                null,
                MaterialDialog.ListCallbackSingleChoice {

                    dialog, itemView, i, text ->

                    when (i) {
                        0 -> {
                            presenter.updateUnit(UserSettings.SystemOfMeasurement.METRIC)
                        }
                        1 -> {
                            presenter.updateUnit(UserSettings.SystemOfMeasurement.IMPERIAL)
                        }
                        else -> {
                            // Nothing
                        }
                    }

                    false
                },
                selectedOptionIndex,
                DialogButtonCallback { _, _ -> },
                true
        )
    }

    /**
     * Opens a one or two wheel picker for height. An unknown height starts at 175 cm. The picker
     * works in the user's unit system, but presenter.updateHeight always receives centimetres.
     */
    override fun showHeightInputDialog(initialHeight: Double?, systemOfMeasurement: UserSettings.SystemOfMeasurement?) {
        val valuePickerDialog = (LayoutInflater.from(activity)
                .inflate(R.layout.dialog_value_picker, null) as ValuePickerDialog)

        val dialogTitle = getString(R.string.basic_data_section_select_height_action_sheet_picker_title)

        val userHeight = initialHeight ?: 175.0

        if (systemOfMeasurement == UserSettings.SystemOfMeasurement.IMPERIAL) {
            // Imperial uses two wheels, feet and inches, each with its own range from
            // SettingsPickerConfigs.
            val feetAndInch = UnitManager.convertCmToFeetAndInch(userHeight)

            valuePickerDialog.initFirstPicker(
                    SettingsPickerConfigs.imperialHeightFeetPickerConfig.minValue,
                    SettingsPickerConfigs.imperialHeightFeetPickerConfig.maxValue,
                    false,
                    SettingsPickerConfigs.imperialHeightFeetPickerConfig.deltaValue,
                    feetAndInch.first.toFloat(),
                    getString(R.string.units_feet)
            )

            valuePickerDialog.initSecondPicker(
                    SettingsPickerConfigs.imperialHeightInchPickerConfig.minValue,
                    SettingsPickerConfigs.imperialHeightInchPickerConfig.maxValue,
                    false,
                    SettingsPickerConfigs.imperialHeightInchPickerConfig.deltaValue,
                    feetAndInch.second.toFloat(),
                    getString(R.string.units_inch)
            )
        } else {
            // Metric uses one wheel in centimetres. The start value is rounded with rint, so 172.4
            // starts at 172 and a tie such as 175.5 goes to the even 176.
            valuePickerDialog.initFirstPicker(
                    SettingsPickerConfigs.metricHeightPickerConfig.minValue,
                    SettingsPickerConfigs.metricHeightPickerConfig.maxValue,
                    false,
                    SettingsPickerConfigs.metricHeightPickerConfig.deltaValue,
                    Math.rint(userHeight.toFloat().toDouble()).toFloat(),
                    getString(R.string.units_centimeters)
            )
        }

        showDialogWithCustomView(dialogTitle, valuePickerDialog, false,
                getString(R.string.general_ok),
                getString(R.string.general_cancel),
                DialogButtonCallback { _, which ->
                    when (which) {
                        0 -> {
                            // A missing imperial wheel value counts as 0, so the feet and inches
                            // are still converted. A missing metric value gives null, and then no
                            // update is sent.
                            val height = if (systemOfMeasurement == UserSettings.SystemOfMeasurement.IMPERIAL) {
                                val feet = valuePickerDialog.firstPickerFloatValue?.toDouble() ?: 0.0
                                val inch = valuePickerDialog.secondPickerFloatValue?.toDouble() ?: 0.0
                                UnitManager.convertFeetAndInchToCm(feet, inch)
                            } else {
                                valuePickerDialog.firstPickerFloatValue?.toDouble()
                            }

                            height?.let {
                                showLoading()
                                presenter.updateHeight(it)
                            }
                        }
                        else -> Unit
                    }
                },
                false)
    }

    /**
     * Opens a one-wheel weight picker. An unknown weight starts at 75 kg; in imperial mode the
     * start value is converted to the current unit and rounded, and the pick is converted back to
     * kilograms before it is sent.
     */
    override fun showWeightInputDialog(initialWeight: Double?, systemOfMeasurement: UserSettings.SystemOfMeasurement?) {
        val valuePickerDialog = (LayoutInflater.from(activity)
                .inflate(R.layout.dialog_value_picker, null) as ValuePickerDialog)

        val dialogTitle = getString(R.string.basic_data_section_select_weight_action_sheet_picker_title)

        val userWeight = initialWeight ?: 75.0

        if (systemOfMeasurement == UserSettings.SystemOfMeasurement.IMPERIAL) {
            valuePickerDialog.initFirstPicker(
                    SettingsPickerConfigs.imperialWeightPickerConfig.minValue,
                    SettingsPickerConfigs.imperialWeightPickerConfig.maxValue,
                    false,
                    SettingsPickerConfigs.imperialWeightPickerConfig.deltaValue,
                    Math.rint(UnitManager.getMetricWeightInCurrentUnit(userWeight).toFloat().toDouble()).toFloat(),
                    getString(R.string.units_pounds)
            )
        } else {
            valuePickerDialog.initFirstPicker(
                    SettingsPickerConfigs.metricWeightPickerConfig.minValue,
                    SettingsPickerConfigs.metricWeightPickerConfig.maxValue,
                    false,
                    SettingsPickerConfigs.metricWeightPickerConfig.deltaValue,
                    Math.rint(userWeight.toFloat().toDouble()).toFloat(),
                    getString(R.string.units_kilograms)
            )
        }

        showDialogWithCustomView(dialogTitle, valuePickerDialog, false,
                getString(R.string.general_ok),
                getString(R.string.general_cancel),
                DialogButtonCallback { _, which ->
                    when (which) {
                        0 -> {
                            // With no picked value the callback ends early, so no loading overlay
                            // is shown and the presenter is not called.
                            val weight = valuePickerDialog.firstPickerFloatValue?.toDouble() ?: return@DialogButtonCallback
                            val metricWeight = if (systemOfMeasurement == UserSettings.SystemOfMeasurement.IMPERIAL) {
                                UnitManager.convertLbsToKg(weight)
                            } else {
                                weight
                            }

                            showLoading()
                            presenter.updateWeight(metricWeight)
                        }
                        else -> Unit
                    }
                },
                false)
    }

    /**
     * Opens a one-wheel step length picker. An unknown length starts at 75 cm. In imperial mode
     * the wheel is in inches and the start value goes through the same height conversion used
     * elsewhere for centimetres.
     */
    override fun showStepLengthInputDialog(initialLength: Double?, systemOfMeasurement: UserSettings.SystemOfMeasurement?) {
        val valuePickerDialog = (LayoutInflater.from(activity)
                .inflate(R.layout.dialog_value_picker, null) as ValuePickerDialog)

        val dialogTitle = getString(R.string.basic_data_section_select_step_length_action_sheet_picker_title)

        val userStepLength = initialLength ?: 75.0

        if (systemOfMeasurement == UserSettings.SystemOfMeasurement.IMPERIAL) {
            valuePickerDialog.initFirstPicker(
                    SettingsPickerConfigs.imperialStepLengthPickerConfig.minValue,
                    SettingsPickerConfigs.imperialStepLengthPickerConfig.maxValue,
                    false,
                    SettingsPickerConfigs.imperialStepLengthPickerConfig.deltaValue,
                    Math.rint(UnitManager.getMetricHeightInCurrentUnit(userStepLength).toFloat().toDouble()).toFloat(),
                    getString(R.string.units_inch)
            )
        } else {
            valuePickerDialog.initFirstPicker(
                    SettingsPickerConfigs.metricStepLengthPickerConfig.minValue,
                    SettingsPickerConfigs.metricStepLengthPickerConfig.maxValue,
                    false,
                    SettingsPickerConfigs.metricStepLengthPickerConfig.deltaValue,
                    Math.rint(userStepLength.toFloat().toDouble()).toFloat(),
                    getString(R.string.units_centimeters)
            )
        }

        showDialogWithCustomView(dialogTitle, valuePickerDialog, false,
                getString(R.string.general_ok),
                getString(R.string.general_cancel),
                DialogButtonCallback { _, which ->
                    when (which) {
                        0 -> {
                            val pickedStepLength = valuePickerDialog.firstPickerFloatValue ?: return@DialogButtonCallback
                            val metricStepLength = if (systemOfMeasurement == UserSettings.SystemOfMeasurement.IMPERIAL) {
                                // Inches are turned back into centimetres as zero feet plus the
                                // picked inches, so a pick of 30 goes in as 0 feet and 30 inches.
                                UnitManager.convertFeetAndInchToCm(0.0, pickedStepLength.toDouble())
                            } else {
                                pickedStepLength.toDouble()
                            }

                            showLoading()
                            presenter.updateStepLength(metricStepLength)
                        }
                        else -> Unit
                    }
                },
                false)
    }

    override fun showBasicDataNeeded() {
        showOkDialog(null, getString(R.string.basic_data_section_provide_all_data_text),
                null, true)
    }

    override fun showInternetNeededDialog() {
        showOkDialog(
                getString(R.string.device_connection_error_title),
                getString(R.string.general_internet_required_message), null, true)
    }

    override fun navigateBack() {
        listener?.onNavigateBack()
    }

    override fun finish() {
        activity?.finish()
    }

    override fun navigateToHome(shouldShowRegister: Boolean) {
        listener?.onNavigateToHome(shouldShowRegister)
    }

    /**
     * These validation dialogs first hide the overlay that the picker callbacks showed before
     * calling the presenter.
     */
    override fun showInvalidBirthDate() {
        hideLoading()
        showOkDialog(null, getString(R.string.settings_invalid_birth_date), null, true)
    }

    override fun showInvalidHeight() {
        hideLoading()
        showOkDialog(null, getString(R.string.settings_invalid_height), null, true)
    }

    override fun showInvalidWeight() {
        hideLoading()
        showOkDialog(null, getString(R.string.settings_invalid_weight), null, true)
    }

    override fun showDuplicateElement() {
        hideLoading()
        showOkDialog(null, getString(R.string.settings_duplicate), null, true)
    }

    /**
     * Builds the sync info message by inserting two phrases into a frame string, then finds each
     * phrase by its first occurrence in the result to style it. The account phrase gets a link and
     * its own colour, the ECG phrase a bold font. The spans are inclusive at the start and
     * exclusive at the end.
     */
    private fun showCloudSyncInfoDialog() {
        val boldTypeface = ResourcesCompat.getFont(requireContext(), R.font.titilliumweb_bold)

        val yourDralaniaAccountString = getString(R.string.sync_section_cloud_sync_dialog_message_your_hb_account)
        val fullEcgSyncString = getString(R.string.sync_section_cloud_sync_dialog_message_full_ecg_sync)
        val messageString = getString(R.string.sync_section_cloud_sync_dialog_message_frame, yourDralaniaAccountString, fullEcgSyncString)
        val spannableStringBuilder = SpannableStringBuilder(messageString)

        val yourHbAccountStartPosition = spannableStringBuilder.indexOf(yourDralaniaAccountString)
        val yourHbAccountEndPosition = yourHbAccountStartPosition + yourDralaniaAccountString.length

        val fullEcgSyncStartPosition = spannableStringBuilder.indexOf(fullEcgSyncString)
        val fullEcgSyncEndPosition = fullEcgSyncStartPosition + fullEcgSyncString.length

        spannableStringBuilder.setSpan(URLSpan("https://vendor.example/"), yourHbAccountStartPosition, yourHbAccountEndPosition, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        spannableStringBuilder.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.cloud_sync_your_hb_account_text_color)), yourHbAccountStartPosition, yourHbAccountEndPosition,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        spannableStringBuilder.setSpan(CustomTypefaceSpan(boldTypeface), fullEcgSyncStartPosition, fullEcgSyncEndPosition, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        showDialog(getString(R.string.settings_section_title_sync),
                spannableStringBuilder,
                getString(R.string.general_got_it),
                null,
                null,
                true)
    }

    /**
     * Shown when the presenter refuses device settings while an ECG sync is running.
     */
    override fun showDeviceSettingsCannotBeOpenedDialog() {
        showDialog(getString(R.string.device_settings_section_ongoing_ecg_sync_title),
                getString(R.string.device_settings_section_ongoing_ecg_sync_message),
                getString(R.string.general_ok),
                null,
                null,
                true
        )
    }

    /**
     * The badge is refreshed before hiding because every finished load or update ends here. The
     * hide animation runs in a coroutine on the main dispatcher and the layout is set to GONE only
     * after it ends; super.hideLoading runs right away without waiting for it.
     */
    override fun hideLoading() {
        refreshActivityDetailsSyncButtonBadgeCount()
        launch(Dispatchers.Main) {
            progressLayout.hideSuspending()
            progressLayout.visibility = View.GONE
        }
        super.hideLoading()
    }

    /**
     * Updates only the sync-now button's badge in place. Nothing happens when there is no adapter
     * yet or the button is not in the list, as on the first-run start type.
     */
    private fun refreshActivityDetailsSyncButtonBadgeCount() {
        adapter?.let { settingsAdapter ->
            settingsAdapter.listables.find { it is SettingsButtonPresentationModel && it.type == SettingsType.SYNC_NOW }?.let {
                val index = settingsAdapter.listables.indexOf(it)
                val settingsButtonPresentationModel = it as SettingsButtonPresentationModel
                settingsButtonPresentationModel.badgeCount = DralaniaActivitiesUtil.getNotSyncedActivityCount()
                // The same object is written back at its own index; the whole list is then
                // redrawn.
                settingsAdapter.listables[index] = settingsButtonPresentationModel
                recyclerView.adapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * The first call shows the overlay and sets the message directly. Later message changes fade
     * the old text out and the new one in. A progress of -1 updates only the message; any other
     * value updates the bar and the percentage, for example 42 becomes "42%".
     */
    override fun setProgress(progress: Int, message: String?) {
        if (progressLayout.visibility != View.VISIBLE) {
            progressLayout.visibility = View.VISIBLE
            syncProgressMessageTextView.text = message
            progressLayout.show()
        }

        if (syncProgressMessageTextView.text != message) {
            launch {
                syncProgressMessageTextView.hideSuspending()
                syncProgressMessageTextView.text = message
                syncProgressMessageTextView.show()
            }
        }

        if (progress != -1) {
            syncProgressBar.setProgressValue(progress)
            syncProgressPercentageTextView.text = String.format(Locale.getDefault(), "%d%%", progress)
        }
    }

    /**
     * Starts the service with its start action and then binds to it, so the presenter is
     * registered as listener for the progress this sync reports.
     */
    override fun startEcgSyncService() {
        val context = requireContext()
        val serviceIntent = Intent(context, SyncEcgForegroundService::class.java)
        serviceIntent.action = "com.dralania.dralania.service.syncservice.action.start"
        context.startService(serviceIntent)
        bindSyncEcgService()
    }

    override fun showEcgSyncPresentationModel(ecgSyncPresentationModel: EcgSyncPresentationModel) {
        // Each update blocks the single syncContext thread until the row shows it and its
        // animation time has passed, so two updates to the ECG row are applied one after another
        // and never interleave.
        runBlockingWithContext(context = syncContext) {
            showEcgSyncRow(ecgSyncPresentationModel)
        }
    }

    /**
     * The positive answer lets the presenter go on with the activity sync; any other button just
     * closes the dialog.
     */
    override fun showActivitySyncNeeded() {
        showDialog(
                getString(R.string.sync_section_activity_sync_needed_title),
                getString(R.string.sync_section_activity_sync_needed_content),
                getString(R.string.general_yes),
                getString(R.string.general_no),
                DialogButtonCallback { _, which ->
                    when (which) {
                        0 -> presenter.onOkActivitySync()
                        else -> Unit
                    }
                },
                true
        )
    }

    /**
     * Only the continue button tells the presenter to go on with the ECG sync.
     */
    override fun showEcgSyncWarning() {
        showDialog(
                getString(R.string.sync_section_sync_ecg_selected_title),
                getString(R.string.sync_section_sync_ecg_selected_content),
                getString(R.string.general_continue),
                getString(R.string.general_cancel),
                DialogButtonCallback { _, which ->
                    when (which) {
                        0 -> presenter.onOkEcgSyncWarning()
                        else -> Unit
                    }
                },
                true
        )
    }

    /**
     * The origin tag lets the music selector know which screen opened it.
     */
    override fun showMusicPlayerSelector() {
        listener.onNavigateToMusicSelector(TAG)
    }

    override fun showPrivacySettings() {
        listener.onNavigateToPrivacyPolicy()
    }

    /**
     * Navigation the host must provide; the fragment makes no screen transitions itself.
     */
    interface SettingsFragmentListener : MusicSelectorFragmentListener {
        fun onNavigateBack()

        fun onNavigateToLogin()

        fun onNavigateToHome(shouldShowRegister: Boolean)

        fun onNavigateToStrava()

        fun onNavigateToDeviceSettings()

        fun onNavigateToPrivacyPolicy()
    }
}
