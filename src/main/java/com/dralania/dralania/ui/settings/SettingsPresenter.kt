/*
 * Drives the settings screen: it loads the stored user and local settings, fills in defaults, and
 * handles taps, switches and dialog input. Each change edits those settings in memory, saves them
 * through a task and pushes a fresh AllUserSetting to the screen. Profile edits are saved with
 * SaveUserSettingsLocallyTask and local preferences with SaveLocalUserSettingsTask. The final save
 * uses SaveSettingsTask, whose result either closes the screen or runs the first-start consent and
 * home flow. Activity sync and ECG sync are chained, and SyncEcgListener callbacks keep
 * ecgSyncPresentationModel in step with the foreground service. getSettings must succeed before
 * any handler that reads the lateinit userSettings.
 */
package com.dralania.dralania.ui.settings

import android.content.Context
import com.dralania.core.model.AllUserSetting
import com.dralania.core.model.GdprData
import com.dralania.core.model.Gear
import com.dralania.core.model.LocalUserSettings
import com.dralania.core.model.Medication
import com.dralania.core.model.MusicPlayerType
import com.dralania.core.model.Symptom
import com.dralania.core.model.UserSettings
import com.dralania.core.service.audioguide.AudioGuideService
import com.dralania.core.service.vibration.VibratorService
import com.dralania.core.settings.Settings
import com.dralania.core.util.ConnectivityHelper
import com.dralania.core.util.StringUtil
import com.dralania.core.util.UnitManager
import com.dralania.dralania.R
import com.dralania.dralania.service.SyncEcgForegroundService
import com.dralania.dralania.service.SyncEcgListener
import com.dralania.dralania.ui.common.presentation.TaskPresenter
import com.dralania.dralania.worker.task.activity.GetNotSyncedActivitiesFromDbTask
import com.dralania.dralania.worker.task.activity.SyncDralaniaActivitiesTask
import com.dralania.dralania.worker.task.user.AcceptConsentsTask
import com.dralania.dralania.worker.task.user.LogoutTask
import com.dralania.dralania.worker.task.user.SaveLocalUserSettingsTask
import com.dralania.dralania.worker.task.user.SaveSettingsTask
import com.dralania.dralania.worker.task.user.SaveUserSettingsLocallyTask
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import timber.log.Timber

/**
 * Presenter bound to a SettingsScreen; it also receives ECG sync callbacks as a SyncEcgListener.
 */
class SettingsPresenter @Inject constructor(private val context: Context,
                                            private val settings: Settings) : TaskPresenter<SettingsScreen>(), SyncEcgListener {
    /**
     * Stays null until getSettings runs; addDefaultValues then replaces a missing value with
     * defaults, so later handlers see it set.
     */
    private var localUserSettings: LocalUserSettings? = null
    /**
     * Assigned only in getSettings; any handler that reads it before a successful getSettings
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var userSettings: UserSettings
    /**
     * Matched against SettingsActivity.START_NORMAL and START_FIRST in
     * onTaskResult(SaveSettingsTask); any other value only clears isSavingSettings.
     */
    var startType: Int = 0
    /**
     * Guards saveSettings against overlapping saves. It is cleared on missing basic data, after
     * onTaskResult(SaveSettingsTask) and on attachScreen.
     */
    var isSavingSettings: Boolean = false
    /**
     * The consent step after a first-start save runs only when both this and
     * acceptConsentsTimestamp are set.
     */
    var gdprData: GdprData? = null
    var acceptConsentsTimestamp: Int? = null
    /**
     * Last ECG sync state shown. Terminal states are reset to null after display, so a later
     * refreshUi does not show them again.
     */
    var ecgSyncPresentationModel: EcgSyncPresentationModel? = null
    var shouldScrollToSync = false

    private val vibratorService = VibratorService(context, true)
    private val audioGuideService = AudioGuideService(context)
    /**
     * Set by onOkActivitySync, so the ECG warning follows an activity sync only when that sync was
     * started on the way to ECG sync.
     */
    private var shouldShowEcgWarningAfterActivitySync = false

    /**
     * Reads the combined settings; without userSettings the screen only gets an error and the
     * lateinit field stays unset.
     */
    public fun getSettings() {
        var allUserSettings = settings.allUserSettings

        if (allUserSettings?.userSettings != null) {
            userSettings = allUserSettings.userSettings!!
            localUserSettings = allUserSettings.localUserSettings
            // Defaults must be filled in before refreshUi so the screen never shows a missing
            // measurement system or a zero height or weight.
            addDefaultValues()
            screen?.refreshUi(AllUserSetting(allUserSettings.userSettings, localUserSettings),
                    ecgSyncPresentationModel)
        } else {
            screen?.showError()
        }
    }

    private fun addDefaultValues() {
        // On first use, local settings are created with fixed defaults and saved at once, so the
        // stored copy exists even if nothing else changes.
        if (localUserSettings == null) {
            localUserSettings = LocalUserSettings(
                    LocalUserSettings.SyncType.ALWAYS,
                    true,
                    false,
                    false,
                    MusicPlayerType.DEFAULT,
                    true
            )
            executeTask(SaveLocalUserSettingsTask(localUserSettings))
        }

        // Only a missing measurement system triggers this save. Clearing a zero height, weight or
        // stride length stays in memory until a later save.
        var shouldUpdate = false
        if (userSettings.systemOfMeasurement == null) {
            userSettings.systemOfMeasurement = UserSettings.SystemOfMeasurement.METRIC
            shouldUpdate = true
        }
        // A stored 0.0 counts as not entered. Nulling it makes saveSettings ask for basic data
        // again.
        if (userSettings.weight == 0.0) {
            userSettings.weight = null
        }
        if (userSettings.height == 0.0) {
            userSettings.height = null
        }

        if (shouldUpdate) {
            executeTask(SaveUserSettingsLocallyTask(userSettings))
        }

        if (userSettings.height != null && userSettings.gender != null) {
            calculateInitialStepLengthIfNeeded()
        }
    }

    /**
     * Routes a tapped row by its type. A null model or type is ignored, and types without a case
     * do nothing.
     */
    public fun onSettingsActionClicked(presentationModel: SettingsActionPresentationModel?) {
        if (presentationModel?.type == null) {
            return
        }
        when (presentationModel.type) {
            SettingsType.HEIGHT -> {
                screen?.showHeightInputDialog(userSettings.height, userSettings.systemOfMeasurement)
            }
            SettingsType.WEIGHT -> {
                screen?.showWeightInputDialog(userSettings.weight, userSettings.systemOfMeasurement)
            }
            SettingsType.BIRTHDAY -> {
                screen?.showDatePickerDialog(DateTime(userSettings.birthDay))
            }
            SettingsType.GENDER -> {
                screen?.showGenderChooser(userSettings.gender)
            }
            SettingsType.DEVICE_SETTINGS -> {
                // Device settings stay closed while the ECG sync foreground service runs, so its
                // device connection is not disturbed.
                if (SyncEcgForegroundService.isRunning()) {
                    screen?.showDeviceSettingsCannotBeOpenedDialog()
                } else {
                    screen?.navigateToDeviceSettings()
                }
            }
            SettingsType.STRAVA -> {
                screen?.navigateToStrava()
            }

            SettingsType.THIRD_PARTY_LICENCES -> screen?.navigateToLicenceScreen()

            SettingsType.UNITS -> screen?.showUnitChooser(userSettings.systemOfMeasurement)

            SettingsType.LOGOUT -> screen?.confirmLogout()
            SettingsType.MUSIC -> screen?.showMusicPlayerSelector()
            SettingsType.PRIVACY -> {
                // Privacy settings need a connection; when offline only a dialog is shown.
                if (!ConnectivityHelper.isConnected()) {
                    screen?.showInternetNeededDialog()
                } else {
                    screen?.showPrivacySettings()
                }
            }
            else -> {
            }
        }
    }

    /**
     * SYNC_NOW syncs activities directly. SYNC_ECG_DATA first checks the database for unsynced
     * activities.
     */
    fun onSettingsButtonClicked(type: SettingsType) {
        when (type) {
            SettingsType.SYNC_NOW -> syncActivities()

            SettingsType.SYNC_ECG_DATA -> {
                launch {
                    val syncTask = executeTaskSuspending(GetNotSyncedActivitiesFromDbTask())
                    // Any unsynced activity means ECG sync must wait. The screen asks for an
                    // activity sync, and onOkActivitySync then leads back to the ECG warning.
                    if (syncTask.result != null && syncTask.result!!.size > 0) {
                        screen?.showActivitySyncNeeded()
                    } else {
                        screen?.showEcgSyncWarning()
                    }
                }
            }
            else -> {
            }
        }
    }

    /**
     * Updates one local preference and then saves all local settings, also for types without a
     * case. When localUserSettings is null the safe calls change nothing.
     */
    fun onSettingsSwitchChanged(switchPresentationModel: SettingsSwitchPresentationModel?) {
        if (switchPresentationModel?.type == null) {
            return
        }
        when (switchPresentationModel.type) {
            SettingsType.VIBRATION -> {
                localUserSettings?.needVibration = switchPresentationModel.checked
                if (switchPresentationModel.checked) {
                    // Gives immediate feedback that vibration is on; turning it off sends nothing.
                    vibratorService.sendVibratorTurnedOnNotification()
                }

            }
            SettingsType.DEVICE_SETTINGS_ANDROID_WEAR -> {
                // One switch drives both hasAndroidWear and isWearEnabled.
                localUserSettings?.hasAndroidWear = switchPresentationModel.checked
                localUserSettings?.isWearEnabled = switchPresentationModel.checked
            }
            SettingsType.AUDIO_GUIDE -> {
                localUserSettings?.isAudioGuideEnabled = switchPresentationModel.checked

                if (switchPresentationModel.checked) {
                    // Turning the guide on plays a sample sound and turning it off stops any
                    // playback.
                    audioGuideService.playFirstGoalSound()
                } else {
                    audioGuideService.stop()
                }
            }
            else -> {
            }
        }
        executeTask(SaveLocalUserSettingsTask(localUserSettings))
    }

    /**
     * Adds a named symptom, medication or piece of gear. Names are compared exactly, so "Aspirin"
     * and "aspirin" both get in, while an exact repeat shows the duplicate message.
     */
    public fun onSettingsAdded(inputPresentationModel: SettingsAddablePresentationModel?) {
        if (inputPresentationModel?.type == null) {
            return
        }
        // A blank name ends the add flow and only hides the loading indicator.
        if (StringUtil.isNullOrWhiteSpace(inputPresentationModel.title)) {
            screen?.hideLoading()
            return
        }

        var shouldAdd = true
        when (inputPresentationModel.type) {
            SettingsType.CARDIAC_SYMPTOMS -> {
                // The stored list is changed in place and then assigned back. If the symptom list
                // is null nothing is added, but shouldAdd stays true, so the settings are still
                // saved and refreshed.
                val symptoms = userSettings.symptoms as MutableList<Symptom>?
                if (symptoms != null) {
                    for (symptom in symptoms) {
                        if (symptom.name == inputPresentationModel.title) {
                            shouldAdd = false
                        }
                    }
                    if (shouldAdd) {
                        symptoms.add(Symptom(inputPresentationModel.title!!))
                        userSettings.symptoms = symptoms
                    }
                }
            }
            SettingsType.MEDICATION -> {
                val medications = userSettings.medications as MutableList<Medication>?
                if (medications != null) {
                    for (medication in medications) {
                        if (medication.name == inputPresentationModel.title) {
                            shouldAdd = false
                        }
                    }
                    if (shouldAdd) {
                        medications.add(Medication(inputPresentationModel.title!!))
                        userSettings.medications = medications
                    }
                }
            }
            SettingsType.GEAR -> {
                // Unlike symptoms and medications, a missing gear list is replaced by a new list,
                // so the first gear can always be added.
                var gears = userSettings.gears as MutableList<Gear>?
                if (gears == null) {
                    gears = ArrayList<Gear>()
                }
                for (gear in gears) {
                    if (gear.name == inputPresentationModel.title) {
                        shouldAdd = false
                    }
                }
                if (shouldAdd) {
                    gears.add(Gear(inputPresentationModel.title!!))
                    userSettings.gears = gears
                }
            }
            else -> {
            }
        }

        // shouldAdd is false only when an exact duplicate was found; every other case, including
        // unhandled types, saves and refreshes.
        if (shouldAdd) {
            saveUserSettingsAndRefreshUi()
        } else {
            screen?.showDuplicateElement()
        }
    }

    /**
     * Removes the entry whose name equals the tapped title. If several share the name, the last
     * one found is chosen, and the settings are saved and refreshed in every case.
     */
    fun onSettingsDeletableClicked(deletablePresentationModel: SettingsDeletablePresentationModel?) {
        if (deletablePresentationModel?.type == null) {
            return
        }

        when (deletablePresentationModel.type) {
            SettingsType.CARDIAC_SYMPTOMS -> {
                val symptoms = userSettings.symptoms as MutableList<Symptom>?
                var symptomToDelete: Symptom? = Symptom()

                if (symptoms != null) {
                    for (symptom in symptoms) {
                        if (symptom.name == deletablePresentationModel.title) {
                            symptomToDelete = symptom
                        }
                    }
                }
                if (symptomToDelete != null && symptoms != null) {
                    symptoms.remove(symptomToDelete)
                }
                userSettings.symptoms = symptoms
            }

            SettingsType.MEDICATION -> {
                val medications = userSettings.medications as MutableList<Medication>?
                var medicationToDelete = Medication()
                if (medications != null) {
                    for (medication in medications) {
                        if (medication.name == deletablePresentationModel.title) {
                            medicationToDelete = medication
                        }
                    }
                    medications.remove(medicationToDelete)
                }
                userSettings.medications = medications
            }
            SettingsType.GEAR -> {
                val gears = userSettings.gears as MutableList<Gear>?
                var gearToDelete = Gear()
                if (gears != null) {
                    for (gear in gears) {
                        if (gear.name == deletablePresentationModel.title) {
                            gearToDelete = gear
                        }
                    }
                    gears.remove(gearToDelete)
                }
                userSettings.gears = gears
            }
            else -> {
            }
        }
        saveUserSettingsAndRefreshUi()
    }

    /**
     * Changes the sync type in memory only. It is persisted by the next local save, such as a
     * switch change, or by saveSettings.
     */
    fun onSettingsSyncChanged(syncType: LocalUserSettings.SyncType?) {
        if (syncType != null) {
            localUserSettings?.syncType = syncType
        }
    }

    fun onSettingsStepLengthClicked() {
        screen?.showStepLengthInputDialog(userSettings.strideLength, userSettings.systemOfMeasurement)
    }

    fun logout() {
        executeTask(LogoutTask())
    }

    /**
     * Accepts dates from exactly 100 years ago up to now. A date one day in the future or 101
     * years back shows the invalid-date message.
     */
    fun updateBirthDate(birthDate: DateTime?) {
        if (birthDate == null) {
            screen?.showError()
            return
        }

        if (birthDate.isAfter(DateTime()) || birthDate.isBefore(DateTime().minusYears(100))) {
            screen?.showInvalidBirthDate()
            return
        }

        userSettings.birthDay = birthDate.toDate()
        saveUserSettingsAndRefreshUi()
    }

    fun updateGender(gender: UserSettings.Gender?) {
        if (gender != null) {
            // A new gender may allow a first stride estimate. It is computed before saving so both
            // values are stored together.
            userSettings.gender = gender
            calculateInitialStepLengthIfNeeded()
            saveUserSettingsAndRefreshUi()
        }
    }

    public fun updateUnit(unit: UserSettings.SystemOfMeasurement?) {
        if (unit != null) {
            // The global unit setting changes first, so the refresh right after already formats
            // values in the new system.
            UnitManager.setSystemOfMeasurement(unit)
            userSettings.systemOfMeasurement = unit
            saveUserSettingsAndRefreshUi()
        }
    }

    fun updateHeight(height: Double) {
        // Bounds are inclusive: 122 and 241 are accepted, while 121.9 or 241.5 show the
        // invalid-height message.
        if (height < 122 || height > 241) {
            screen?.showInvalidHeight()
            return
        }

        userSettings.height = height
        // A valid height may complete the data needed for the first stride estimate.
        calculateInitialStepLengthIfNeeded()
        saveUserSettingsAndRefreshUi()
    }

    fun updateWeight(weight: Double) {
        // Inclusive bounds; 30 and 180 pass, 29.9 is rejected.
        if (weight < 30 || weight > 180) {
            screen?.showInvalidWeight()
            return
        }
        userSettings.weight = weight
        saveUserSettingsAndRefreshUi()
    }

    /**
     * Stride length is stored as given, without range checks.
     */
    fun updateStepLength(strideLength: Double) {
        userSettings.strideLength = strideLength
        saveUserSettingsAndRefreshUi()
    }

    /**
     * Called after the user agrees to sync activities before ECG sync.
     */
    fun onOkActivitySync() {
        shouldShowEcgWarningAfterActivitySync = true
        syncActivities()
    }

    /**
     * Starts the ECG service and shows CONNECTING; further state comes in through the
     * SyncEcgListener callbacks below.
     */
    fun onOkEcgSyncWarning() {
        screen?.startEcgSyncService()
        ecgSyncPresentationModel = EcgSyncPresentationModel(EcgSyncPresentationModel.State.CONNECTING)
        screen?.showEcgSyncPresentationModel(ecgSyncPresentationModel!!)
    }

    /**
     * Fills in stride length only when it is null or 0.0 and both height and gender are known, so
     * a value already entered is kept.
     */
    private fun calculateInitialStepLengthIfNeeded() {
        if (userSettings.strideLength != null && userSettings.strideLength != 0.0) {
            return
        }

        val height = userSettings.height
        if (height != null) {
            val gender = userSettings.gender
            if (gender != null) {
                // Height 180 gives about 74.7, or about 74.34 with the female factor 0.413. The
                // Float factor is widened to Double, so the result is approximate.
                var calculatedStepLength = height * 0.415f
                if (gender == UserSettings.Gender.FEMALE) {
                    calculatedStepLength = height * 0.413f
                }
                userSettings.strideLength = calculatedStepLength
            }
        }
    }

    /**
     * Shows progress from 0. It ends at 100 with the completed title or -1 with the failed title,
     * and onTaskProgress updates it in between.
     */
    private fun syncActivities() {
        launch {
            screen?.setProgress(0)
            val task = executeTaskSuspending(SyncDralaniaActivitiesTask())

            if (task.hasError()) {
                screen?.setProgress(-1, context.getString(R.string.sync_section_syncing_failed_title))
            } else {
                screen?.setProgress(100, context.getString(R.string.sync_section_syncing_completed_title))
            }
            // Keeps the final progress state visible for one second before the loading view is
            // hidden.
            delay(1000)
            screen?.hideLoading()

            if (shouldShowEcgWarningAfterActivitySync) {
                // The flag is cleared even when the sync fails, so a failed attempt does not bring
                // up the ECG warning on a later manual sync.
                shouldShowEcgWarningAfterActivitySync = false

                if (!task.hasError()) {
                    screen?.showEcgSyncWarning()
                }
            }
        }
    }

    /**
     * Saves only the profile settings locally, then redraws with the current local settings and
     * ECG state.
     */
    private fun saveUserSettingsAndRefreshUi() {
        executeTask(SaveUserSettingsLocallyTask(userSettings))
        screen?.refreshUi(AllUserSetting(userSettings, localUserSettings), ecgSyncPresentationModel)
    }

    /**
     * Final save of both settings, which requires height, weight, birthday and gender. The result
     * comes back in onTaskResult(SaveSettingsTask).
     */
    public fun saveSettings() {
        if (isSavingSettings) {
            return
        }
        isSavingSettings = true

        if (userSettings.height == null
                || userSettings.weight == null
                || userSettings.birthDay == null
                || userSettings.gender == null) {
            screen?.showBasicDataNeeded()
            isSavingSettings = false
            return
        }

        screen?.showLoading()
        val setting = AllUserSetting(userSettings, localUserSettings)
        executeTask(SaveSettingsTask(setting))
    }

    /**
     * A failed save is only logged, and the normal or first-start flow continues as if it had
     * succeeded.
     */
    public fun onTaskResult(task: SaveSettingsTask) {
        if (task.hasError()) {
            Timber.e(task.exception)
        }

        when (startType) {
            SettingsActivity.START_NORMAL -> {
                screen?.finish()
            }
            SettingsActivity.START_FIRST -> {
                // launch returns at once, so isSavingSettings is cleared below before the consent
                // call and navigation have finished.
                launch {
                    if (gdprData != null && acceptConsentsTimestamp != null) {
                        val acceptConsentsTask = executeTaskSuspending(
                                AcceptConsentsTask(gdprData!!, acceptConsentsTimestamp!!))
                        // If consent acceptance fails, the user is logged out and sent back to
                        // login instead of going home.
                        if (acceptConsentsTask.hasError()) {
                            screen?.hideLoading()
                            screen?.showNetworkError()

                            executeTaskSuspending(LogoutTask())
                            screen?.navigateToLogin()
                            return@launch
                        }
                    }
                    // The flag passed tells the home screen whether any device data is stored.
                    screen?.navigateToHome(settings.userSettings.deviceData == null)
                }
            }
        }
        isSavingSettings = false
    }

    /**
     * Login is shown only after a successful logout; a failure leaves the user on this screen with
     * an error.
     */
    public fun onTaskResult(task: LogoutTask) {
        if (task.hasError()) {
            screen?.showError()
        } else {
            screen?.navigateToLogin()
        }
    }

    protected fun onTaskProgress(task: SyncDralaniaActivitiesTask, progress: Float) {
        // Turns a 0..1 fraction into a whole percent with Math.rint, which rounds halves to even.
        // 0.456 becomes 46 and 0.125 becomes 12.
        screen?.setProgress(Math.rint((progress * 100).toDouble()).toFloat().toInt())
    }

    override fun onConnected() {
        ecgSyncPresentationModel = EcgSyncPresentationModel(EcgSyncPresentationModel.State.CONNECTED)
        screen?.showEcgSyncPresentationModel(ecgSyncPresentationModel!!)
    }

    override fun onConnectionError() {
        ecgSyncPresentationModel = EcgSyncPresentationModel(EcgSyncPresentationModel.State.CONNECTION_FAILURE)
        screen?.showEcgSyncPresentationModel(ecgSyncPresentationModel!!)
        // Terminal state: shown once, then cleared so the next refresh shows no ECG status.
        ecgSyncPresentationModel = null
    }

    override fun onRegisteredDeviceNotFound() {
        ecgSyncPresentationModel = EcgSyncPresentationModel(EcgSyncPresentationModel.State.CONNECTION_FAILURE)
        screen?.showEcgSyncPresentationModel(ecgSyncPresentationModel!!)
        ecgSyncPresentationModel = null
    }

    override fun onSyncProgressUpdated(progress: Float) {
        // Each update replaces the model, so a refresh during sync shows the latest progress.
        ecgSyncPresentationModel = EcgSyncPresentationModel(EcgSyncPresentationModel.State.SYNCING, false, progress)
        screen?.showEcgSyncPresentationModel(ecgSyncPresentationModel!!)
    }

    override fun onSyncSuccess() {
        ecgSyncPresentationModel = EcgSyncPresentationModel(EcgSyncPresentationModel.State.SYNC_SUCCESS)
        screen?.showEcgSyncPresentationModel(ecgSyncPresentationModel!!)
        ecgSyncPresentationModel = null
    }

    override fun onSyncFailure() {
        // A failure is shown only while a sync state is held. After a connection error, missing
        // device or success has cleared the model, a later failure callback is ignored.
        if (ecgSyncPresentationModel != null) {
            ecgSyncPresentationModel = EcgSyncPresentationModel(EcgSyncPresentationModel.State.SYNC_FAILURE)
            screen?.showEcgSyncPresentationModel(ecgSyncPresentationModel!!)
            ecgSyncPresentationModel = null
        }
    }

    /**
     * A newly attached screen starts with no save in progress, so saveSettings can run again.
     */
    override fun attachScreen(view: SettingsScreen) {
        super.attachScreen(view)
        isSavingSettings = false
    }

}
