/*
 * Hosts the settings screens as fragments stacked in one container: the root settings fragment
 * goes in on first creation, and the listener callbacks add the Strava, device, privacy,
 * download-data and music-selector screens on top. Launch extras (start type, scroll-to-sync flag,
 * GDPR data, consent timestamp) are read from the intent and passed to the root fragment. Results
 * from the Strava login and Bluetooth enable requests come back through onActivityResult by
 * request code. Back, Up and the fragments' own back callback are all ignored while a firmware
 * upgrade service is running.
 */
package com.dralania.dralania.ui.settings

import android.app.Activity
import android.app.Dialog
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.transition.Fade

import butterknife.ButterKnife

import com.dralania.core.model.GdprData
import com.dralania.dralania.R
import com.dralania.dralania.service.firmwareupgrade.FirmwareUpgradeForegroundService
import com.dralania.dralania.ui.BaseActivity
import com.dralania.dralania.ui.login.LoginActivity
import com.dralania.dralania.ui.main.MainActivity
import com.dralania.dralania.ui.musicselector.MusicSelectorFragment
import com.dralania.dralania.ui.register.RegisterActivity
import com.dralania.dralania.ui.settings.device.DeviceSettingsFragment
import com.dralania.dralania.ui.settings.privacy.PrivacySettingsFragment
import com.dralania.dralania.ui.settings.privacy.downloaddata.DownloadDataFragment
import com.dralania.dralania.ui.settings.strava.StravaFragment
import com.dralania.dralania.util.dialog.DialogButtonCallback
import com.sweetzpot.stravazpot.authenticaton.api.AccessScope
import com.sweetzpot.stravazpot.authenticaton.api.ApprovalPrompt
import com.sweetzpot.stravazpot.authenticaton.api.StravaLogin

class SettingsActivity : BaseActivity(), SettingsFragment.SettingsFragmentListener, StravaFragment.StravaFragmentListener,
        PrivacySettingsFragment.PrivacySettingsFragmentListener {

    private val stravaFragment: StravaFragment?
        get() = findFragmentByTag(StravaFragment.TAG) as StravaFragment?

    private val deviceSettingsFragment: DeviceSettingsFragment?
        get() = findFragmentByTag(DeviceSettingsFragment.TAG) as DeviceSettingsFragment?

    private val gdprData: GdprData?
        get() {
            // Any extra that is missing or of another serializable type yields null rather than a
            // cast failure.
            val gdprObject = intent.getSerializableExtra("EXTRA_GDPR_DATA")
            return if (gdprObject is GdprData) {
                gdprObject
            } else {
                null
            }
        }

    private val acceptConsentsTimestamp: Int?
        get() {
            // -1 marks a missing extra, so a real value of -1 also reads as null.
            val timestamp = intent.getIntExtra("EXTRA_ACCEPT_CONSENTS_TIMESTAMP", -1)
            return if (timestamp == -1) null else timestamp
        }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both the result code and a non-null data intent are required, so a cancelled Strava
        // login is silently dropped.
        if (requestCode == REQUEST_STRAVA_CONNECTION && resultCode == Activity.RESULT_OK && data != null) {
            // Retrieve the Strava login code
            val code = data.getStringExtra("StravaLoginActivity.RESULT_CODE")
            val stravaFragment = stravaFragment
            // The code is handed over only while the Strava fragment is still attached; otherwise
            // it is discarded.
            if (code != null && stravaFragment != null && stravaFragment.isAdded) {
                stravaFragment.handleStravaCode(code)
            }
        } else if (requestCode == REQUEST_CODE_ENABLE_BLUETOOTH && resultCode == Activity.RESULT_OK) {
            // Once Bluetooth is on, this opens the screen that onNavigateToDeviceSettings would
            // have shown.
            attachFragment(DeviceSettingsFragment.newInstance(), DeviceSettingsFragment.TAG, DeviceSettingsFragment.TAG, true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_settings)
        ButterKnife.bind(this)

        val actionBar = supportActionBar
        val startType = intent.getIntExtra(START_TYPE, -1)
        // A missing start type (-1) counts as not first, so Up is shown; only START_FIRST (2)
        // hides it.
        val showHomeAsUp = startType != START_FIRST
        // After recreation the fragment manager restores SettingsFragment itself, so it is
        // attached only on first creation.
        if (savedInstanceState == null) {

            val shouldScrollToSync = intent.getBooleanExtra(KEY_SHOULD_SCROLL_TO_SYNC, false)
            attachFragment(
                    SettingsFragment.newInstance(
                            startType,
                            shouldScrollToSync,
                            gdprData,
                            acceptConsentsTimestamp
                    ),
                    SettingsFragment.TAG
            )
        }

        // Show the Up button in the action bar unless this is the first start.
        actionBar?.setDisplayHomeAsUpEnabled(showHomeAsUp)
    }

    override fun onNavigateToStrava() {
        attachFragment(StravaFragment.newInstance(), StravaFragment.TAG, StravaFragment.TAG, true)
    }

    override fun onNavigateToDeviceSettings() {
        // On a device with no Bluetooth adapter this returns and nothing opens.
        val adapter = BluetoothAdapter.getDefaultAdapter() ?: return
        if (!adapter.isEnabled) {
            showTurnOnBluetoothDialog()
        } else {
            attachFragment(DeviceSettingsFragment.newInstance(), DeviceSettingsFragment.TAG, DeviceSettingsFragment.TAG, true)
        }

    }

    override fun onNavigateToPrivacyPolicy() {
        attachFragment(PrivacySettingsFragment.newInstance(), PrivacySettingsFragment.TAG, PrivacySettingsFragment.TAG, true)
    }

    override fun onNavigateToDownloadDataScreen() {
        attachFragment(DownloadDataFragment.newInstance(), DownloadDataFragment.TAG, PrivacySettingsFragment.TAG, true)
    }

    private fun showTurnOnBluetoothDialog() {
        val title = getString(R.string.benchmark_connect_turn_on_bluetooth_message)
        val message = getString(R.string.benchmark_connect_turn_on_bluetooth_dialog_content)
        val firstButton = getString(R.string.general_got_it)
        val secondButton = getString(R.string.general_back_button_title)

        showDialog(title, message, firstButton, secondButton, object : DialogButtonCallback {
            override fun onClick(dialog: Dialog, buttonId: Int) {
                // Only button id 0 requests Bluetooth; any other id does nothing here.
                if (buttonId == 0) {
                    val enableIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                    // The outcome arrives in onActivityResult under REQUEST_CODE_ENABLE_BLUETOOTH.
                    startActivityForResult(enableIntent, REQUEST_CODE_ENABLE_BLUETOOTH)
                }
            }
        }, false)
    }

    override fun onNavigateToLogin() {
        finish()
        val intent = Intent(this, LoginActivity::class.java)
        // CLEAR_TASK with NEW_TASK empties the task, so back from the login screen cannot return
        // here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
    }

    override fun onBackPressed() {
        // Back is swallowed while a firmware upgrade runs.
        if (FirmwareUpgradeForegroundService.isRunning()) {
            return
        }
        val actionBar = supportActionBar
        // Unlike onCreate, a missing start type hides Up here, because only START_NORMAL (1)
        // matches.
        actionBar?.setDisplayHomeAsUpEnabled(intent.getIntExtra(START_TYPE, -1) == START_NORMAL)

        val settingsFragment = supportFragmentManager.findFragmentByTag(SettingsFragment.TAG) as SettingsFragment?
        if (settingsFragment != null) {
            // Back is handed to the root settings fragment when it exists; the default pop runs
            // only without it.
            settingsFragment.onBackPressed()
        } else {
            super.onBackPressed()
        }
    }

    override fun onNavigateBack() {
        if (FirmwareUpgradeForegroundService.isRunning()) {
            return
        }
        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(intent.getIntExtra(START_TYPE, -1) == START_NORMAL)
        // Calls the default back handling directly, skipping the root fragment's own handler.
        super.onBackPressed()
    }

    override fun onNavigateToHome(shouldShowRegister: Boolean) {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
        // RegisterActivity is started after MainActivity, so it sits on top of it, flagged as a
        // first visit.
        if (shouldShowRegister) {
            val intent = Intent(this, RegisterActivity::class.java)
            intent.putExtra("KEY_IS_FIRST", true)
            startActivity(intent)
        }
    }

    private fun attachFragment(fragment: Fragment, tag: String, backStackTag: String? = null, shouldAddToBackStack: Boolean = false) {
        val fragmentManager = supportFragmentManager
        // A fragment already present under this tag is not added again, which keeps repeated taps
        // from stacking copies.
        if (fragmentManager.findFragmentByTag(tag) != null) {
            return
        }

        val transaction = fragmentManager.beginTransaction()
        transaction.add(R.id.fragmentContainer, fragment, tag)
        // The fade is set before commit so it applies to this add.
        fragment.enterTransition = Fade()
        if (shouldAddToBackStack) {
            // The back-stack entry name may differ from the fragment tag, as
            // onNavigateToDownloadDataScreen passes the privacy tag.
            transaction.addToBackStack(backStackTag)
        }
        transaction.commit()
    }

    private fun removeFragment(fragment: Fragment) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.remove(fragment)
        transaction.commit()
    }

    override fun onSupportNavigateUp(): Boolean {
        if (FirmwareUpgradeForegroundService.isRunning()) {
            // Up is consumed but ignored during a firmware upgrade.
            return true
        }
        val stravaFragment = stravaFragment
        val deviceSettingsFragment = deviceSettingsFragment
        // Only a resumed fragment counts as the visible one; Strava is checked before device
        // settings, and with neither the activity closes.
        if (stravaFragment != null && stravaFragment.isResumed) {
            removeFragment(stravaFragment)
        } else if (deviceSettingsFragment != null && deviceSettingsFragment.isResumed) {
            removeFragment(deviceSettingsFragment)
        } else {
            finish()
        }
        // Every path reports Up as handled.
        return true
    }

    override fun onConnectStrava() {
        // Integer.valueOf throws if the client id string is not an integer; the login result
        // returns with REQUEST_STRAVA_CONNECTION.
        val loginIntent = StravaLogin.withContext(this)
            .withClientID(Integer.valueOf(getString(R.string.strava_client_id)))
            .withRedirectURI("http://www.redirect.example")
            .withApprovalPrompt(ApprovalPrompt.FORCE)
            .withAccessScope(AccessScope.WRITE)
            .makeIntent()
        startActivityForResult(loginIntent, REQUEST_STRAVA_CONNECTION)
    }

    override fun onNavigateToMusicSelector(tag: String) {
        val musicSelectorFragment = MusicSelectorFragment.newInstance()
        val transaction = supportFragmentManager.beginTransaction()
        // show() commits this transaction, so the dialog is added with a back-stack entry named by
        // the caller's tag.
        transaction.addToBackStack(tag)
        musicSelectorFragment.show(transaction, MusicSelectorFragment.TAG)
    }

    override fun onNavigateToLoginScreen() {
        // Same behaviour as onNavigateToLogin.
        onNavigateToLogin()
    }

    companion object {
        const val KEY_SHOULD_SCROLL_TO_SYNC = "KEY_SHOULD_SCROLL_TO_SYNC"
        const val START_TYPE = "start_type"
        const val START_NORMAL = 1
        const val START_FIRST = 2

        /**
         * The request codes let onActivityResult tell the Bluetooth and Strava results apart.
         */
        private const val REQUEST_CODE_ENABLE_BLUETOOTH = 80

        const val REQUEST_STRAVA_CONNECTION = 15

        fun getNormalStartIntent(context: Context): Intent {
            val intent = Intent(context, SettingsActivity::class.java)
            intent.putExtra(START_TYPE, START_NORMAL)
            return intent
        }

        fun getFirstStartIntent(context: Context): Intent {
            val intent = Intent(context, SettingsActivity::class.java)
            intent.putExtra(START_TYPE, START_FIRST)
            return intent
        }
    }

}
