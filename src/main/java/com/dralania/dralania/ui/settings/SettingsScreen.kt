/*
 * Declares the calls a settings screen must answer: refreshing its content from all user settings
 * and an optional ECG sync state, opening dialogs seeded with initial values, reporting invalid
 * input or missing prerequisites, and navigating to other screens. The initial values and the
 * units passed to the dialogs are nullable, so a dialog can open before any value or unit has been
 * chosen.
 */
package com.dralania.dralania.ui.settings

import com.dralania.core.model.AllUserSetting
import com.dralania.core.model.UserSettings
import com.dralania.dralania.ui.BaseScreen
import org.joda.time.DateTime

interface SettingsScreen : BaseScreen {

    /**
     * The ECG sync model is nullable, so a refresh can carry the settings alone.
     */
    fun refreshUi(allUserSetting: AllUserSetting, ecgSyncPresentationModel: EcgSyncPresentationModel?)

    fun showBasicDataNeeded()

    fun showPrivacySettings()

    fun showGenderChooser(gender: UserSettings.Gender?)

    fun showDatePickerDialog(initialDate: DateTime)

    fun showInvalidBirthDate()

    fun showHeightInputDialog(initialHeight: Double?, systemOfMeasurement: UserSettings.SystemOfMeasurement?)

    fun showInvalidHeight()

    fun showStepLengthInputDialog(initialLength: Double?, systemOfMeasurement: UserSettings.SystemOfMeasurement?)

    fun showWeightInputDialog(initialWeight: Double?, systemOfMeasurement: UserSettings.SystemOfMeasurement?)

    fun showInvalidWeight()

    fun showUnitChooser(systemOfMeasurement: UserSettings.SystemOfMeasurement?)

    fun confirmLogout()

    fun finish()

    fun navigateToLicenceScreen()

    fun navigateToDeviceSettings()

    fun showDeviceSettingsCannotBeOpenedDialog()

    fun showDuplicateElement()

    /**
     * The message defaults to null, so callers can pass only a progress value.
     */
    fun setProgress(progress: Int, message: String? = null)

    fun navigateBack()

    fun navigateToStrava()

    fun showInternetNeededDialog()

    fun showError()

    fun showActivitySyncNeeded()

    fun navigateToHome(shouldShowRegister: Boolean)

    fun navigateToLogin()

    fun showEcgSyncPresentationModel(ecgSyncPresentationModel: EcgSyncPresentationModel)

    fun showEcgSyncWarning()

    fun startEcgSyncService()

    fun showMusicPlayerSelector()
}
