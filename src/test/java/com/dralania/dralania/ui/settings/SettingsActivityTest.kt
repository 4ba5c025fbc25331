/*
 * Drives the settings screen under Robolectric against the test backend: each test signs in, opens
 * SettingsActivity through open(), reaches a row by its adapter position with row() or clickRow(),
 * and answers the MaterialDialog the row raises with pickValue(), choose() or press(). It then
 * checks what the backend, Settings or the next started activity holds. The privacy, Strava and
 * music tests go one screen deeper, using fragment() to wait until the fragment of that tag is
 * resumed. The dialog helpers always act on the latest shown dialog, so each must follow the click
 * that opens its dialog.
 */
package com.dralania.dralania.ui.settings

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SwitchCompat
import android.view.View
import android.widget.DatePicker
import android.widget.RadioButton
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.dralania.core.model.GdprData
import com.dralania.core.model.MusicPlayerType
import com.dralania.core.model.UserSettings
import com.dralania.core.settings.Settings
import com.dralania.core.util.UnitFormatter
import com.dralania.core.util.UnitManager
import com.dralania.dralania.HostTest
import com.dralania.dralania.R
import com.dralania.dralania.ui.common.adapter.Listable
import com.dralania.dralania.ui.common.view.ValuePickerDialog
import com.dralania.dralania.ui.consents.ConsentsActivity
import com.dralania.dralania.ui.login.LoginActivity
import com.dralania.dralania.ui.main.MainActivity
import com.dralania.dralania.ui.register.RegisterActivity
import com.dralania.dralania.ui.run.RunPresenter
import com.dralania.dralania.ui.musicselector.MusicSelectorFragment
import com.dralania.dralania.ui.settings.privacy.PrivacySettingsFragment
import com.dralania.dralania.ui.settings.privacy.downloaddata.DownloadDataFragment
import com.dralania.dralania.ui.settings.strava.StravaFragment
import com.dralania.dralania.worker.task.user.GetUserSettingsTask
import com.sweetzpot.stravazpot.authenticaton.ui.StravaLoginActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The settings screen and the screens it opens: privacy, data download, Strava and the music player choice.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest : HostTest() {

    /**
     * Computed on every access, so it is the current test's application and never one captured
     * when the class was built.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun metricAgain() {
        // The unit system is the process's, and the test JVM outlives each test's app.
        UnitManager.setSystemOfMeasurement(UserSettings.SystemOfMeasurement.METRIC)
    }

    /** Signed in with the account's settings loaded, as a finished login leaves the app. */
    private fun signInWithSettings(signInToken: String) {
        signIn(signInToken)
        // Fetches the account's settings, so the list has stored values to show when it opens.
        GetUserSettingsTask().run(null)
    }

    private fun open(intent: Intent = SettingsActivity.getNormalStartIntent(app)): SettingsActivity {
        // setup() takes the activity through create, start, resume and visible. The wait below
        // then needs an adapter and at least one laid-out child, because row lookups before that
        // find no view holder.
        val activity = Robolectric.buildActivity(SettingsActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        idleUntil { list.adapter != null && list.childCount > 0 }
        return activity
    }

    private fun row(activity: SettingsActivity, index: (List<Listable>) -> Int): View {
        val fragment = activity.supportFragmentManager.findFragmentByTag(SettingsFragment.TAG) as SettingsFragment
        // The predicate gets the adapter's listables and returns a position. Scrolling there and
        // waiting for its holder is needed because RecyclerView binds holders only for positions
        // near the viewport, so a row lower down has none until it is scrolled to.
        val position = index(fragment.adapter!!.listables)
        fragment.recyclerView.scrollToPosition(position)
        idleUntil { fragment.recyclerView.findViewHolderForAdapterPosition(position) != null }
        return fragment.recyclerView.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun clickRow(activity: SettingsActivity, title: String) {
        // Matches an action row by its displayed title, so the argument must equal the resource
        // text exactly. The wait after the click lets the dialog or fragment it opens appear
        // before the next helper looks for it.
        row(activity) { rows -> rows.indexOfFirst { (it as? SettingsActionPresentationModel)?.title == title } }.performClick()
        idleUntil { true }
    }

    /**
     * The dialog most recently shown in the process; the cast fails if that dialog is not a
     * MaterialDialog.
     */
    private fun dialog() = ShadowDialog.getLatestDialog() as MaterialDialog

    private fun press(action: DialogAction) {
        dialog().getActionButton(action).performClick()
    }

    private fun pickValue(value: String) {
        val picker = dialog().customView as ValuePickerDialog
        // Turns the label into its index in the picker's displayed values, so for example "180"
        // selects whichever position shows that label.
        picker.numberPicker1.value = picker.numberPicker1.displayedValues.indexOf(value)
        press(DialogAction.POSITIVE)
    }

    private fun choose(index: Int) {
        // Sets the list dialog's selection before confirming, so the positive action reads this
        // choice.
        dialog().selectedIndex = index
        press(DialogAction.POSITIVE)
    }

    /** Signed in and online, on the privacy screen that the settings list opens. */
    private fun openPrivacy(signInToken: String): PrivacySettingsFragment {
        signInWithSettings(signInToken)
        onWifi()
        val activity = open()
        clickRow(activity, app.getString(R.string.settings_privacy_settings_row_title))
        return fragment(activity, PrivacySettingsFragment.TAG)
    }

    private inline fun <reified T> fragment(activity: SettingsActivity, tag: String): T {
        // The cast to T is checked because T is reified. The wait requires the tagged fragment to
        // be resumed, not just added, so its view and presenter are in place when it is returned.
        idleUntil { (activity.supportFragmentManager.findFragmentByTag(tag) as? android.support.v4.app.Fragment)?.isResumed == true }
        return activity.supportFragmentManager.findFragmentByTag(tag) as T
    }

    @Test
    fun firstStartBasicDataAndImperialUnitsAreSavedOnTheBackendAndDistancesShowInMiles() {
        signInWithSettings("settings-first-start")
        // With the first-start intent, saving goes on to the next screens instead of only closing.
        val activity = open(SettingsActivity.getFirstStartIntent(app))

        clickRow(activity, app.getString(R.string.basic_data_section_height_name))
        pickValue("180")
        clickRow(activity, app.getString(R.string.basic_data_section_weight_name))
        pickValue("80")
        // The date picker's month argument to updateDate is zero-based, as in DatePicker.
        clickRow(activity, app.getString(R.string.basic_data_section_birthday_name))
        (dialog().customView as DatePickerDialogView).findViewById<DatePicker>(R.id.view_date_picker_dialog_date_picker).updateDate(1990, 4, 17)
        press(DialogAction.POSITIVE)
        clickRow(activity, app.getString(R.string.basic_data_section_gender_name))
        // Index 1 is the second entry of each list; the assertions below expect it to give MALE
        // for gender and IMPERIAL for units.
        choose(1)
        clickRow(activity, app.getString(R.string.general_section_units_title))
        choose(1)

        shadowOf(activity).clickMenuItem(R.id.action_save)
        // Saving asks for confirmation first; the activity finishes after the positive button is
        // pressed.
        press(DialogAction.POSITIVE)
        idleUntil { activity.isFinishing }

        // Reads what the backend stored for this account, so the assertions check what was sent
        // rather than local state.
        val saved = backend.user("settings-first-start")!!.getAsJsonObject("settings")
        assertEquals(80.0, saved.get("weight").asDouble, 0.0)
        assertEquals(180.0, saved.get("height").asDouble, 0.0)
        assertEquals("MALE", saved.get("gender").asString)
        assertEquals("IMPERIAL", saved.get("systemOfMeasurement").asString)
        // 5000 m is about 3.107 miles, shown as "3.1 mi". This only holds if the save switched
        // UnitManager's process-wide system to imperial.
        assertEquals("3.1 mi", UnitFormatter.formatDistance(UnitManager.convertMetersToDistanceUnit(5000)) + " " + UnitManager.distanceUnitString())
        // Home, and the sensor registration over it, as the account has no sensor yet
        val started = listOf(shadowOf(activity).nextStartedActivity, shadowOf(activity).nextStartedActivity)
        // Robolectric hands back started intents most recent first, so the registration, started
        // after home, is popped first.
        assertEquals(listOf(RegisterActivity::class.java.name, MainActivity::class.java.name), started.map { it.component!!.className })
        // The true extra marks the registration as part of the first start.
        assertTrue(started[0].getBooleanExtra("KEY_IS_FIRST", false))
    }

    @Test
    fun theSwitchesKeepTheirSettingsWhenTheListScrolls() {
        signInWithSettings("settings-switch")
        val activity = open()
        // Builds a predicate for row() that gives the index of the switch row of that
        // SettingsType.
        fun switchRow(type: SettingsType) = { rows: List<Listable> -> rows.indexOfFirst { (it as? SettingsSwitchPresentationModel)?.type == type } }

        // the row holders go back to the pool and come out bound to other switch rows
        row(activity, switchRow(SettingsType.VIBRATION))
        // Scrolling to the last row and back recycles holders, which come back bound to other
        // switch rows. A listener still attached to a reused holder would then write to the wrong
        // setting.
        row(activity) { it.size - 1 }
        row(activity, switchRow(SettingsType.AUDIO_GUIDE))
        Thread.sleep(200)
        idleUntil { true }

        val stored = Settings().localUserSettings
        // After scrolling alone the three values must read in this order: wear off, vibration on,
        // audio guide on.
        assertEquals(listOf(false, true, true), listOf(stored.hasAndroidWear, stored.needVibration, stored.isAudioGuideEnabled))
    }

    @Test
    fun logOutFromMainsMenuReturnsToLoginWithTheSessionCleared() {
        signInWithSettings("settings-logout")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Opens settings from Main's menu, as the app does, and then builds the activity from the
        // intent Main started.
        shadowOf(main).clickMenuItem(R.id.action_settings)
        val activity = open(shadowOf(main).nextStartedActivity)

        clickRow(activity, app.getString(R.string.others_section_logout_title))
        // In this dialog, the logout goes ahead through the negative action.
        press(DialogAction.NEGATIVE)
        idleUntil { activity.isFinishing }

        val next = shadowOf(activity).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
        // CLEAR_TASK on the login intent drops every activity below it from the task.
        assertTrue(next.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertFalse(Settings().isLoggedIn)
        // Logging out clears both the logged-in flag and the stored user settings.
        assertNull(Settings().userSettings)
    }

    @Test
    fun deletingTheAccountRemovesItFromTheBackend() {
        val privacy = openPrivacy("settings-delete")
        // The fragment's host activity, which finishes once the account is gone.
        val activity = privacy.activity as SettingsActivity

        privacy.view!!.findViewById<View>(R.id.deleteAccountButton).performClick()
        press(DialogAction.POSITIVE)
        idleUntil { activity.isFinishing }

        assertNull(backend.user("settings-delete"))
        assertFalse(Settings().isLoggedIn)
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun aDeletionThatFailsKeepsTheAccountAndShowsTheError() {
        val privacy = openPrivacy("settings-delete-fails")
        val activity = privacy.activity as SettingsActivity
        // The backend fails only after the privacy screen has loaded, so only the deletion call
        // meets the error.
        backend.unreachableFor("settings-delete-fails")

        privacy.view!!.findViewById<View>(R.id.deleteAccountButton).performClick()
        press(DialogAction.POSITIVE)
        // The wait accepts either outcome, the error dialog or finishing, so a wrong finish ends
        // the wait and the assertions below report it.
        idleUntil { dialog().contentView?.text?.toString() == app.getString(R.string.general_network_error_text) || activity.isFinishing }

        assertFalse(activity.isFinishing)
        assertTrue(Settings().isLoggedIn)
        assertNotNull(backend.user("settings-delete-fails"))
    }

    @Test
    fun modifyingConsentsOpensConsentsInModifyModeWithTheAccountsConsents() {
        val privacy = openPrivacy("settings-consents")
        val activity = privacy.activity as SettingsActivity
        // Waits until the presenter holds the account's consent data, which the row passes on to
        // the consents screen.
        idleUntil { privacy.presenter.gdprData != null }

        privacy.view!!.findViewById<View>(R.id.modifyConsentsRow).performClick()

        val next = shadowOf(activity).nextStartedActivity
        assertEquals(ConsentsActivity::class.java.name, next.component!!.className)
        assertTrue(next.getBooleanExtra(ConsentsActivity.EXTRA_IS_MODIFY, false))
        val consents = (next.getSerializableExtra(ConsentsActivity.EXTRA_GDPR_DATA) as GdprData).consents
        // Compares only the ids of accepted consents, in their order in the data.
        assertEquals(listOf("terms", "health-data"), consents.filter { it.isAccepted }.map { it.id })
    }

    @Test
    fun aDataDownloadRequestMakesThePendingFlagTrue() {
        val privacy = openPrivacy("settings-download")
        val activity = privacy.activity as SettingsActivity
        privacy.view!!.findViewById<View>(R.id.downloadDataRow).performClick()
        val download = fragment<DownloadDataFragment>(activity, DownloadDataFragment.TAG)
        idleUntil { download.downloadButton.visibility == View.VISIBLE }

        download.downloadButton.performClick()
        idleUntil { download.downloadPendingTextView.visibility == View.VISIBLE }

        // The request sets the backend's pending flag, and the screen swaps the button for the
        // pending text.
        assertTrue(backend.user("settings-download")!!.get("downloadPending").asBoolean)
        assertEquals(View.GONE, download.downloadButton.visibility)
    }

    @Test
    fun stravaConnectStoresATokenAndTheCheckThenSaysConnected() {
        signInWithSettings("settings-strava")
        val activity = open()
        // The Strava row is matched by a literal title, not a string resource.
        clickRow(activity, "Strava")
        val strava = fragment<StravaFragment>(activity, StravaFragment.TAG)
        idleUntil { strava.connectButton.visibility == View.VISIBLE }

        strava.connectButton.performClick()
        // Connect starts the login for a result, so its intent is taken from the for-result queue.
        val login = shadowOf(activity).nextStartedActivityForResult
        assertEquals(StravaLoginActivity::class.java.name, login.intent.component!!.className)
        val loginActivity = Robolectric.buildActivity(StravaLoginActivity::class.java, login.intent).setup().get()
        // Runs the login activity on that intent and delivers its result intent back to the
        // settings activity, as the system would on return.
        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_OK, shadowOf(loginActivity).resultIntent)
        idleUntil { Settings().stravaToken != null }

        activity.onBackPressed()
        clickRow(activity, "Strava")
        val again = fragment<StravaFragment>(activity, StravaFragment.TAG)
        // Going back and reopening creates a new fragment, so the connected state must come from
        // checking the stored token. The !== test makes sure the old instance is not the one read.
        idleUntil { again !== strava && again.connectedInfo.visibility == View.VISIBLE }
        assertEquals(app.getString(R.string.settings_strava_connected_title), again.statusInfo.text.toString())
    }

    @Test
    fun anUnknownStravaTokenShowsNotConnected() {
        signInWithSettings("settings-strava-unknown")
        // A token the backend never issued. The check must report not connected and raise no error
        // dialog.
        Settings().saveStravaToken("a-token-strava-never-issued")
        val activity = open()
        clickRow(activity, "Strava")
        val strava = fragment<StravaFragment>(activity, StravaFragment.TAG)

        idleUntil { strava.connectButton.visibility == View.VISIBLE }
        assertEquals(app.getString(R.string.settings_strava_not_connected_title), strava.statusInfo.text.toString())
        assertEquals(View.INVISIBLE, strava.connectedInfo.visibility)
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun choosingAPlayerStoresItAndTheRunsMusicButtonLaunchesIt() {
        signInWithSettings("settings-music")
        val spotify = ComponentName("com.spotify.music", "com.spotify.music.MainActivity")
        shadowOf(app.packageManager).addActivityIfNotPresent(spotify)
        // Registers a launcher activity under this package, so the package manager reports the
        // player as installed and has an activity for it to launch.
        shadowOf(app.packageManager).addIntentFilterForActivity(spotify,
                IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        val activity = open()
        clickRow(activity, app.getString(R.string.general_section_music_title))
        val selector = fragment<MusicSelectorFragment>(activity, MusicSelectorFragment.TAG)
        // Two rows are expected, and the one at index 1 is the player registered above.
        idleUntil { selector.musicSelectorRecyclerView.childCount == 2 }

        selector.musicSelectorRecyclerView.getChildAt(1).performClick()
        // The radio button shows checked once the choice is stored and the list is rebound.
        idleUntil { selector.musicSelectorRecyclerView.getChildAt(1).findViewById<RadioButton>(R.id.radioButton).isChecked }

        assertEquals(MusicPlayerType.SPOTIFY, Settings().localUserSettings.musicPlayerType)
        assertFalse(selector.musicSelectorRecyclerView.getChildAt(0).findViewById<RadioButton>(R.id.radioButton).isChecked)
        // The run screen's presenter reads the stored player and launches its package. The start
        // is recorded on the application, not on an activity.
        RunPresenter(app, Settings()).onClickMusicButton()
        assertEquals("com.spotify.music", shadowOf(app).nextStartedActivity.component!!.packageName)
    }
}
