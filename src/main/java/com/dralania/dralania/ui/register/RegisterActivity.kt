/*
 * Runs a device-registration screen whose content is driven by states that a RegisterPresenter
 * pushes back through showState, showDevices and the navigate methods. onCreate reads the launch
 * flags and the activity goal from the intent and hands them to the presenter. onStart attaches
 * the presenter and onStop detaches it, so the screen is attached only between those two calls.
 * User actions (the action button after the fine-location permission is granted, back, up, and the
 * Bluetooth dialog) are forwarded to the presenter. While Bluetooth is off, a dialog keeps asking
 * to enable it until the system request returns OK or the user leaves.
 */
package com.dralania.dralania.ui.register

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.dralania.core.model.ActivityGoal
import com.dralania.dralania.DralaniaApplication
import com.dralania.dralania.R
import com.dralania.dralania.ui.BaseActivity
import com.dralania.dralania.ui.common.view.DralaniaButton
import com.dralania.dralania.ui.common.view.hide
import com.dralania.dralania.ui.common.view.hideSuspending
import com.dralania.dralania.ui.common.view.show
import com.dralania.dralania.ui.common.view.showSuspending
import com.dralania.dralania.ui.connect.ConnectActivity
import com.dralania.dralania.util.dialog.DialogButtonCallback
import com.livinglifetechway.quickpermissions_kotlin.runWithPermissions
import com.livinglifetechway.quickpermissions_kotlin.util.QuickPermissionsOptions

import javax.inject.Inject

import kotlinx.coroutines.launch

class RegisterActivity : BaseActivity(), RegisterScreen {

    override val analyticsScreenName: String
        get() = "DeviceRegistration"

    @BindView(R.id.actionButton)
    lateinit var actionButton: DralaniaButton
    @BindView(R.id.laterButton)
    lateinit var laterButton: Button

    @BindView(R.id.devicesRecyclerView)
    lateinit var devicesRecyclerView: RecyclerView

    @BindView(R.id.titleTextView)
    lateinit var titleTextView: TextView
    @BindView(R.id.dralaniaImageView)
    lateinit var dralaniaImageView: ImageView
    @BindView(R.id.goToShopButton)
    lateinit var goToShopButton: Button
    @Inject
    lateinit var presenter: RegisterPresenter

    /**
     * Read from the intent on each access. It defaults to false when the extra is absent, which
     * shows the up arrow and hides the later button.
     */
    private val isStartFirst: Boolean
        get() = intent.getBooleanExtra(KEY_IS_FIRST, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register)
        ButterKnife.bind(this)
        DralaniaApplication.injector.inject(this)

        // Example: KEY_IS_FIRST set to true leaves the later button visible and shows no up arrow.
        // When it is missing or false, the user leaves through up or back instead.
        if (!isStartFirst) {
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            laterButton.visibility = View.GONE
        } else {
            laterButton.visibility = View.VISIBLE
        }

        // The safe cast turns a missing or non-ActivityGoal extra into null instead of throwing.
        // The same literal key is written again in navigateToConnectScreen.
        val activityGoal = intent.getSerializableExtra("KEY_ACTIVITY_GOAL") as? ActivityGoal
        presenter.activityGoal = activityGoal

        presenter.isFromRunSummary = intent.getBooleanExtra(KEY_IS_FROM_RUN_SUMMARY, false)

        devicesRecyclerView.setHasFixedSize(true)
        devicesRecyclerView.layoutManager = LinearLayoutManager(this)
    }

    /**
     * Attachment and initScreen run on every start, so the presenter re-initialises the screen
     * each time the activity returns to the foreground, not only after onCreate.
     */
    override fun onStart() {
        super.onStart()
        presenter.attachScreen(this)
        presenter.initScreen()

        // getDefaultAdapter returns null on hardware without Bluetooth; then no dialog is shown at
        // all.
        val adapter = BluetoothAdapter.getDefaultAdapter()

        if (adapter != null) {
            if (!adapter.isEnabled) {
                showTurnOnBluetoothDialog()
            }
        }
    }

    /**
     * Detaching before super.onStop stops further presenter callbacks from reaching views of a
     * stopped activity.
     */
    override fun onStop() {
        presenter.detachScreen()
        super.onStop()
    }

    /**
     * Up finishes the activity and then notifies the presenter, the same order as the dialog's
     * back choice.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        presenter.onBack()
        return true
    }

    /**
     * The presenter is told before super.onBackPressed finishes the activity.
     */
    override fun onBackPressed() {
        presenter.onBack()
        super.onBackPressed()
    }

    @OnClick(R.id.actionButton)
    fun onClickActionButton() {
        // handleRationale = false means no rationale step is handled here. The presenter is only
        // told once the permission has been granted.
        runWithPermissions(Manifest.permission.ACCESS_FINE_LOCATION, options = QuickPermissionsOptions(handleRationale = false)) {
            presenter.onActionButton()
        }
    }

    @OnClick(R.id.goToShopButton)
    fun onClickGoToShop() {
        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.store.example/"))
        startActivity(browserIntent)
    }

    /**
     * Unlike back and up, leaving through the later button does not notify the presenter.
     */
    @OnClick(R.id.laterButton)
    fun onClickLater() {
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the enable-Bluetooth request is handled. Any result other than RESULT_OK, such as
        // the user declining, reopens the dialog, so the prompt repeats until Bluetooth is on or
        // the user backs out.
        if (requestCode == REQUEST_CODE_ENABLE_BLUETOOTH) {
            if (resultCode != Activity.RESULT_OK) {
                showTurnOnBluetoothDialog()
            }
        }
    }


    /**
     * Arguments are title, body, confirm label, back label, the callback and a final flag. The
     * callback reacts only to indices 0 and 2; any other index does nothing.
     */
    private fun showTurnOnBluetoothDialog() {
        showDialog(
            getString(R.string.benchmark_connect_turn_on_bluetooth_message),
            getString(R.string.benchmark_connect_turn_on_bluetooth_dialog_content),
            getString(R.string.general_got_it),
            getString(R.string.general_back_button_title),
            object : DialogButtonCallback {
                override fun onClick(dialog: Dialog, index: Int) {
                    // 0: confirm button, 2: back button
                    when (index) {
                        0 -> {
                            val intent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                            // The private request code lets onActivityResult recognise this
                            // request's answer.
                            startActivityForResult(intent, REQUEST_CODE_ENABLE_BLUETOOTH)
                        }
                        2 -> {
                            finish()
                            presenter.onBack()
                        }
                    }
                }
            },
            false
        )
    }

    /**
     * A null state is ignored. With animated set, title changes run in a coroutine that fades the
     * title out for 125, swaps the text and fades it back in for 125. Without it, alphas and texts
     * are set at once.
     */
    override fun showState(state: RegisterPresenter.State?, animated: Boolean) {
        state?.let {
            when (state) {
                RegisterPresenter.State.DO_YOU_HAVE_A_DRALANIA -> {
                    actionButton.setText(getString(R.string.general_yes))
                    titleTextView.text = getString(R.string.benchmark_connect_device_question)
                    // Full alpha restores the three views that TURN_ON_DEVICE fades out, so going
                    // back to this state makes them visible again.
                    dralaniaImageView.alpha = 1f
                    goToShopButton.alpha = 1f
                    laterButton.alpha = 1f
                }
                RegisterPresenter.State.TURN_ON_DEVICE -> {
                    actionButton.setText(getString(R.string.common_counter_next_button_title))

                    if (animated) {
                        // These three fades are not awaited, so they run alongside the title
                        // cross-fade in the coroutine below.
                        dralaniaImageView.hide()
                        goToShopButton.hide()
                        laterButton.hide()

                        launch {
                            titleTextView.hideSuspending(125)
                            titleTextView.text = getText(R.string.benchmark_connect_turn_on_device_message)
                            titleTextView.showSuspending(125)
                        }
                    } else {
                        titleTextView.text = getText(R.string.benchmark_connect_turn_on_device_message)
                        dralaniaImageView.alpha = 0f
                        goToShopButton.alpha = 0f
                        laterButton.alpha = 0f
                    }
                }
                // Scanning and registering start the button's progress display. Every later state
                // except TURN_ON_DEVICE stops it again.
                RegisterPresenter.State.SCANNING -> {
                    actionButton.setIcon(R.drawable.bluetooth_icon)
                    actionButton.setBorder(3f)
                    actionButton.startProgress()

                    if (animated) {
                        launch {
                            devicesRecyclerView.show()
                            // The fade-out suspends, so the presenter may have moved on to another
                            // state before the text is set.
                            titleTextView.hideSuspending(125)
                            // A scan that ended during the fade has already shown its own title.
                            if (presenter.state == RegisterPresenter.State.SCANNING) titleTextView.text = getText(R.string.benchmark_connect_scanning_message)
                            titleTextView.showSuspending(125)
                        }
                    } else {
                        devicesRecyclerView.alpha = 1f
                        titleTextView.text = getText(R.string.benchmark_connect_scanning_message)
                    }
                }
                // This state sets the title at once with no fade. That is why the SCANNING
                // coroutine checks the state before writing its own text.
                RegisterPresenter.State.SCAN_COMPLETE -> {
                    titleTextView.text = getText(R.string.benchmark_connect_devices_found_title)

                    actionButton.stopProgress()
                    actionButton.setBorder(0f)
                    actionButton.setText(getString(R.string.general_retry_button_title))
                }
                RegisterPresenter.State.NO_DEVICES_FOUND -> {
                    titleTextView.text = getText(R.string.benchmark_connect_devices_not_found_title)

                    actionButton.stopProgress()
                    actionButton.setBorder(0f)
                    actionButton.setText(getString(R.string.general_retry_button_title))
                }
                // The title stays as the scan left it; only the button changes back to a plain
                // next action.
                RegisterPresenter.State.DEVICE_SELECTED -> {
                    actionButton.stopProgress()
                    actionButton.setBorder(0f)
                    actionButton.setText(getString(R.string.common_counter_next_button_title))
                }
                // The device list fades out or drops to alpha 0 so the list is not shown while
                // registering.
                RegisterPresenter.State.REGISTERING -> {
                    actionButton.setIcon(R.drawable.bluetooth_icon)
                    actionButton.setBorder(3f)
                    actionButton.startProgress()

                    if (animated) {
                        launch {
                            devicesRecyclerView.hide()
                            titleTextView.hideSuspending(125)
                            titleTextView.text = getText(R.string.benchmark_connect_registering_message)
                            titleTextView.showSuspending(125)
                        }
                    } else {
                        devicesRecyclerView.alpha = 0f
                        titleTextView.text = getText(R.string.benchmark_connect_registering_message)
                    }
                }
                RegisterPresenter.State.REGISTER_ERROR -> {
                    actionButton.stopProgress()
                    actionButton.setBorder(0f)
                    actionButton.setText(getString(R.string.general_retry_button_title))

                    if (animated) {
                        launch {
                            titleTextView.hideSuspending(125)
                            titleTextView.text = getText(R.string.benchmark_connect_register_error_message)
                            titleTextView.showSuspending(125)
                        }
                    } else {
                        titleTextView.text = getText(R.string.benchmark_connect_register_error_message)
                    }
                }
                RegisterPresenter.State.REGISTER_SUCCESS -> {
                    actionButton.stopProgress()
                    // Unlike the error states, success stops the progress but keeps the 3f border.
                    actionButton.setBorder(3f)
                    actionButton.setText(getString(R.string.common_counter_next_ring_button_title))

                    if (animated) {
                        launch {
                            titleTextView.hideSuspending(125)
                            titleTextView.text = getText(R.string.benchmark_connect_registration_success_message)
                            titleTextView.showSuspending(125)
                        }
                    } else {
                        titleTextView.text = getText(R.string.benchmark_connect_registration_success_message)
                    }
                }
                RegisterPresenter.State.BAD_CONNECTION -> {
                    actionButton.stopProgress()
                    actionButton.setBorder(0f)
                    actionButton.setText(getString(R.string.general_retry_button_title))

                    if (animated) {
                        launch {
                            titleTextView.hideSuspending(125)
                            titleTextView.text = getText(R.string.benchmark_connect_bad_connection_message)
                            titleTextView.showSuspending(125)
                        }
                    } else {
                        titleTextView.text = getText(R.string.benchmark_connect_bad_connection_message)
                    }
                }
            }
        }
    }

    /**
     * A new adapter is built on every call and given the presenter, so the presenter receives the
     * device list's events. Calling with an empty list clears the list.
     */
    override fun showDevices(devices: List<String>) {
        val adapter = DevicesAdapter(layoutInflater, devices, presenter)
        devicesRecyclerView.adapter = adapter
        devicesRecyclerView.adapter?.notifyDataSetChanged()
    }

    override fun navigateBack() {
        finish()
    }

    override fun navigateToConnectScreen(activityGoal: ActivityGoal) {
        // The goal is passed on under the same key this screen read in onCreate. Finishing
        // afterwards removes this screen from the back stack, so back from ConnectActivity skips
        // it.
        val intent = Intent(this@RegisterActivity, ConnectActivity::class.java)
        intent.putExtra("KEY_ACTIVITY_GOAL", activityGoal)
        startActivity(intent)
        finish()
    }

    companion object {
        /**
         * The two keys are public so that callers can set these flags when they build the intent
         * for this screen.
         */
        const val KEY_IS_FIRST = "KEY_IS_FIRST"
        const val KEY_IS_FROM_RUN_SUMMARY = "KEY_IS_FROM_RUN_SUMMARY"
        /**
         * This code is private because only onActivityResult in this class matches it.
         */
        private const val REQUEST_CODE_ENABLE_BLUETOOTH = 80
    }
}
