/*
 * Runs the screen where a sensor is connected before a run: it checks that GPS and Bluetooth are
 * on, passes button presses to the presenter, and shows whatever connection state the presenter
 * reports. onCreate injects the presenter and hands it the ActivityGoal read from the launching
 * intent. Between onStart and onStop the presenter is attached and drives this screen through
 * showState, navigateToRunScreen and navigateBack. The GPS and Bluetooth checks run on every
 * onStart and block the user with dialogs that have no cancel path other than going back.
 */
package com.dralania.dralania.ui.connect

import android.app.Activity
import android.app.Dialog
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.location.LocationManager
import android.os.Bundle
import android.provider.Settings
import android.support.v4.content.ContextCompat
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.dralania.core.model.ActivityGoal
import com.dralania.dralania.DralaniaApplication
import com.dralania.dralania.R
import com.dralania.dralania.service.TrackingForegroundService
import com.dralania.dralania.ui.BaseActivity
import com.dralania.dralania.ui.common.view.DralaniaButton
import com.dralania.dralania.ui.common.view.hideSuspending
import com.dralania.dralania.ui.common.view.showSuspending
import com.dralania.dralania.ui.run.RunActivity
import com.dralania.dralania.util.DralaniaAnalytics
import com.dralania.dralania.util.dialog.DialogButtonCallback
import com.dralania.dralania.util.dialog.DialogUtil

import javax.inject.Inject

import kotlinx.coroutines.launch

class ConnectActivity : BaseActivity(), ConnectScreen {

    companion object {

        /**
         * Matches the system Bluetooth-enable request started from the Bluetooth dialog with its
         * result in onActivityResult.
         */
        private const val REQUEST_CODE_ENABLE_BLUETOOTH = 80

        /**
         * Intent extra key under which callers put a serializable ActivityGoal for this screen.
         */
        const val KEY_ACTIVITY_GOAL = "KEY_ACTIVITY_GOAL"
    }

    @Inject
    lateinit var presenter: ConnectPresenter

    @BindView(R.id.actionButton)
    lateinit var actionButton: DralaniaButton

    @BindView(R.id.titleTextView)
    lateinit var titleTextView: TextView

    override val analyticsScreenName = "Connect"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_connect)

        ButterKnife.bind(this)

        DralaniaApplication.injector.inject(this)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The safe cast gives null when the extra is missing or is not an ActivityGoal, and the
        // presenter then receives null.
        val activityGoal = intent.getSerializableExtra(KEY_ACTIVITY_GOAL) as? ActivityGoal
        presenter.activityGoal = activityGoal

    }

    /**
     * Attaching comes before initScreen so the presenter already has a screen to call back into.
     * onStart also runs again when the user returns from location settings, which repeats the GPS
     * check.
     */
    public override fun onStart() {
        super.onStart()
        presenter.attachScreen(this)
        presenter.initScreen()

        val locationManager = getSystemService(LOCATION_SERVICE) as LocationManager
        // GPS is checked first. While it is off, the Bluetooth check is skipped until a later
        // onStart finds GPS on.
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            showTurnOnGpsDialog()
            return
        } else {
            // On a device with no Bluetooth adapter getDefaultAdapter returns null, and the screen
            // shows no Bluetooth dialog.
            val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter() ?: return
            if (!bluetoothAdapter.isEnabled) {
                showTurnOnBluetoothDialog()
            }
        }
    }

    /**
     * Detaching before super.onStop stops the presenter from updating views once the activity is
     * no longer visible.
     */
    public override fun onStop() {
        presenter.detachScreen()
        super.onStop()
    }

    /**
     * Returning true tells the framework the up navigation was handled here.
     */
    override fun onSupportNavigateUp(): Boolean {
        this.finish()
        presenter.onBack()
        return true
    }

    public override fun onBackPressed() {
        presenter.onBack()
        super.onBackPressed()
    }

    @OnClick(R.id.actionButton)
    fun onClickActionButton() {
        presenter.onActionButton()
    }

    /**
     * If the user declines the system enable request, the dialog is shown again. The screen keeps
     * asking until Bluetooth is on or the user leaves through the back button.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_CODE_ENABLE_BLUETOOTH && resultCode != Activity.RESULT_OK) {
            showTurnOnBluetoothDialog()
        }
    }

    private fun showTurnOnBluetoothDialog() {
        showDialog(getString(R.string.benchmark_connect_turn_on_bluetooth_message),
                       getString(R.string.benchmark_connect_turn_on_bluetooth_dialog_content),
                       getString(R.string.general_got_it),
                       getString(R.string.general_back_button_title),
                       object : DialogButtonCallback {
                           override fun onClick(dialog: Dialog, position: Int) {
                               // 0: first button, 2: back button
                               when (position) {
                                   // The result of this system request comes back to
                                   // onActivityResult under REQUEST_CODE_ENABLE_BLUETOOTH.
                                   DialogUtil.POSITIVE -> startActivityForResult(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE),
                                                               REQUEST_CODE_ENABLE_BLUETOOTH)

                                   // The back choice closes the screen and tells the presenter,
                                   // the same as the hardware back button does.
                                   DialogUtil.NEGATIVE -> {
                                       finish()
                                       presenter.onBack()
                                   }
                               }
                           }
                       }, false)
    }

    private fun showTurnOnGpsDialog() {
        showDialog(getString(R.string.benchmark_connect_turn_on_gps_message),
                       getString(R.string.benchmark_connect_turn_on_gps_dialog_content),
                       getString(R.string.general_got_it),
                       getString(R.string.general_back_button_title),
                       object : DialogButtonCallback {
                           override fun onClick(dialog: Dialog, position: Int) {
                               // 0: first button, 2: back button
                               when (position) {
                                   DialogUtil.POSITIVE -> {
                                       // The dialog is dismissed before opening settings. If GPS
                                       // is still off on return, onStart shows a fresh dialog.
                                       dialog.dismiss()
                                       startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                                   }

                                   DialogUtil.NEGATIVE -> {
                                       finish()
                                       presenter.onBack()
                                   }
                               }
                           }
                       }, false)
    }

    /**
     * Each state sets up actionButton and then replaces the title. With animated, a coroutine
     * fades the title out over 125 ms, swaps the text, and fades it back in over 125 ms. Without
     * it, the text changes at once. A null state leaves the screen untouched.
     */
    override fun showState(state: ConnectPresenter.State?, animated: Boolean) {
        when (state) {
            ConnectPresenter.State.PUT_ON_THE_DRALANIA_TOP -> {
                actionButton.setText(getString(R.string.common_counter_next_button_title))
                if (animated) {
                    launch {
                        titleTextView.hideSuspending(125L)
                        titleTextView.text = getText(R.string.benchmark_connect_put_on_message)
                        titleTextView.showSuspending(125L)
                    }
                } else {
                    titleTextView.text = getText(R.string.benchmark_connect_put_on_message)
                }
            }

            // Progress on the button starts only in this state. Every later state except
            // PUT_ON_THE_DRALANIA_TOP stops it, so going from here back to PUT_ON_THE_DRALANIA_TOP
            // would leave it running.
            ConnectPresenter.State.CONNECT_BLUETOOTH -> {
                actionButton.setIcon(R.drawable.bluetooth_icon)
                actionButton.setBorder(3f)
                actionButton.startProgress()
                if (animated) {
                    launch {
                        titleTextView.hideSuspending(125L)
                        titleTextView.text = getFormattedConnectingString()
                        titleTextView.showSuspending(125L)
                    }
                } else {
                    titleTextView.text = getFormattedConnectingString()
                }
            }

            // A border of 0 and stopped progress mark a terminal state in which the button offers
            // back instead of continuing.
            ConnectPresenter.State.LOW_SENSOR_BATTERY -> {
                actionButton.stopProgress()
                actionButton.setBorder(0f)
                actionButton.setText(getString(R.string.general_back_button_title))
                if (animated) {
                    launch {
                        titleTextView.hideSuspending(125L)
                        titleTextView.text = getText(R.string.benchmark_connect_low_battery_message)
                        titleTextView.showSuspending(125L)
                    }
                } else {
                    titleTextView.text = getText(R.string.benchmark_connect_low_battery_message)
                }
            }

            // The retry title invites another press, which goes to presenter.onActionButton like
            // any other button press.
            ConnectPresenter.State.BAD_CONNECTION -> {
                actionButton.stopProgress()
                actionButton.setBorder(0f)
                actionButton.setText(getString(R.string.general_retry_button_title))
                if (animated) {
                    launch {
                        titleTextView.hideSuspending(125L)
                        titleTextView.text = getText(R.string.benchmark_connect_bad_connection_message)
                        titleTextView.showSuspending(125L)
                    }
                } else {
                    titleTextView.text = getText(R.string.benchmark_connect_bad_connection_message)
                }
            }

            ConnectPresenter.State.CONNECTED -> {
                actionButton.stopProgress()
                actionButton.setBorder(3f)
                actionButton.setText(getString(R.string.common_counter_next_ring_button_title))
                if (animated) {
                    launch {
                        titleTextView.hideSuspending(125L)
                        titleTextView.text = getText(R.string.benchmark_connect_connected_message)
                        titleTextView.showSuspending(125L)
                    }
                } else {
                    titleTextView.text = getText(R.string.benchmark_connect_connected_message)
                }
            }

            null -> {}
        }
    }

    /**
     * CLEAR_TASK together with NEW_TASK removes the current task's activities, this one included,
     * so RunActivity becomes the task root and back does not return here. The tracking foreground
     * service is then started with its start action.
     */
    override fun navigateToRunScreen() {
        val intent = Intent(this, RunActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or
                Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
        val intentTracking = Intent(this, TrackingForegroundService::class.java)
        intentTracking.action = "com.dralania.core.service.trackingservice.action.start"
        startService(intentTracking)
    }

    /**
     * The cancel press is logged before the screen closes, and it is logged only on this
     * presenter-driven path.
     */
    override fun navigateBack() {
        DralaniaAnalytics.logTouched("ConnectSensorCancelButton")
        finish()
    }

    /**
     * Builds the CONNECT_BLUETOOTH title by putting the presenter's serialNumber into the
     * connecting message and colouring part of it in the accent colour.
     */
    private fun getFormattedConnectingString(): CharSequence {
        val serialNumber = presenter.serialNumber
        val connectingText = getString(R.string.exercise_run_connecting_message, serialNumber)

        val span = SpannableStringBuilder(connectingText)
        val firstIndex = connectingText.indexOf("DralaNia")

        // The span starts at the first "DralaNia" and covers 17 characters, that word's 8 plus the
        // next 9. setSpan throws IndexOutOfBoundsException unless the formatted text contains
        // "DralaNia" with at least 9 characters after it.
        span.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorAccent)), firstIndex,
                         firstIndex + 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        return span
    }
}
