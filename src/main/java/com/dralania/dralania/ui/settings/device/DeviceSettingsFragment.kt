/*
 * Shows the registered device's details, or an error state, on a settings screen driven by a
 * presenter, and follows a firmware upgrade that runs in a foreground service. On start the
 * fragment attaches itself to the presenter and then does one of two things. It either asks for
 * device settings, or, when the upgrade service is already running, binds to that service so the
 * progress display picks up where it is. Binding hands the service's listener to the presenter,
 * and display requests come back through the DeviceSettingsScreen methods below. onStop undoes
 * these steps in reverse.
 */
package com.dralania.dralania.ui.settings.device

import android.app.Dialog
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.support.constraint.ConstraintLayout
import android.support.v7.app.AppCompatActivity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.brkckr.circularprogressbar.CircularProgressBar
import com.dralania.dralania.DralaniaApplication
import com.dralania.dralania.R
import com.dralania.dralania.service.firmwareupgrade.FirmwareUpgradeForegroundService
import com.dralania.dralania.ui.BaseFragment
import com.dralania.dralania.ui.common.view.hideSuspending
import com.dralania.dralania.ui.common.view.show
import com.dralania.dralania.ui.register.RegisterActivity
import com.dralania.dralania.util.dialog.DialogButtonCallback

import java.util.Locale

import javax.inject.Inject

import kotlinx.coroutines.launch

class DeviceSettingsFragment : BaseFragment(), DeviceSettingsScreen {

    companion object {
        val TAG = DeviceSettingsFragment::class.java.simpleName
        fun newInstance(): DeviceSettingsFragment {
            return DeviceSettingsFragment()
        }
    }

    @BindView(R.id.errorTextView)
    lateinit var errorTextView: TextView

    @BindView(R.id.serialNumberContainer)
    lateinit var serialNumberContainer: ConstraintLayout

    @BindView(R.id.serialNumberValueTextView)
    lateinit var serialNumberValueTextView: TextView

    @BindView(R.id.batteryStatusContainer)
    lateinit var batteryStatusContainer: ConstraintLayout

    @BindView(R.id.batteryStatusValueTextView)
    lateinit var batteryStatusValueTextView: TextView

    @BindView(R.id.remainingTimeContainer)
    lateinit var remainingTimeContainer: ConstraintLayout

    @BindView(R.id.remainingTimeValueTextView)
    lateinit var remainingTimeValueTextView: TextView

    @BindView(R.id.firmwareVersionContainer)
    lateinit var firmwareVersionContainer: ConstraintLayout

    @BindView(R.id.firmwareVersionValueTextView)
    lateinit var firmwareVersionValueTextView: TextView

    @BindView(R.id.registerDeviceButton)
    lateinit var registerDeviceButton: Button

    @BindView(R.id.updateDeviceButton)
    lateinit var updateDeviceButton: Button

    @BindView(R.id.connectButton)
    lateinit var connectButton: Button

    @BindView(R.id.progressLayout)
    lateinit var progressLayout: ConstraintLayout

    @BindView(R.id.firmwareUpgradeProgressBar)
    lateinit var firmwareUpgradeProgressBar: CircularProgressBar

    @BindView(R.id.firmwareUpgradeProgressMessageTextView)
    lateinit var firmwareUpgradeProgressMessageTextView: TextView

    @BindView(R.id.firmwareUpgradeProgressPercentageTextView)
    lateinit var firmwareUpgradeProgressPercentageTextView: TextView

    @BindView(R.id.deleteEcgFilesButton)
    lateinit var deleteEcgFilesButton: Button

    @Inject
    lateinit var presenter: DeviceSettingsPresenter

    /**
     * Shared by the bind in onStart and the bind in the update dialog, so the single unbind in
     * onStop covers either path.
     */
    private val serviceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceDisconnected(name: ComponentName?) {
            firmwareUpgradeForegroundService = null
        }

        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            // Other binder types are ignored, so the service reference stays null.
            if (service !is FirmwareUpgradeForegroundService.FirmwareUpgradeBinder) return
            firmwareUpgradeForegroundService = service.service
            firmwareUpgradeForegroundService?.listener = presenter
            firmwareUpgradeForegroundService?.let {
                // The service's progress is scaled to a whole percentage, so 0.42 becomes 42, and
                // the progress panel appears at once on rebinding.
                setProgress((it.currentProgress * 100).toInt(),
                    getString(R.string.device_settings_section_updating_device_message))
            }
        }
    }

    /**
     * Null until a binder of the expected type connects, and reset to null on disconnect, so every
     * use goes through a safe call.
     */
    private var firmwareUpgradeForegroundService: FirmwareUpgradeForegroundService? = null

    init {
        // Injecting in the constructor means presenter is set before any lifecycle callback or
        // click handler can touch it.
        DralaniaApplication.injector.inject(this)
    }

    override val analyticsScreenName = "DeviceSettings"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_device_settings, container, false)
        // The @BindView fields stay uninitialised until this runs, so no view method may be called
        // before onCreateView.
        ButterKnife.bind(this, view)
        (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
        return view
    }

    override fun onStart() {
        super.onStart()
        presenter.attachScreen(this)
        // A running service means an upgrade is under way, so the fragment shows its progress
        // instead of querying the device.
        if (!FirmwareUpgradeForegroundService.isRunning()) {
            presenter.getDeviceSettings()
        } else {
            val firmwareUpgradeServiceIntent = Intent(requireActivity(), FirmwareUpgradeForegroundService::class.java)
            requireActivity().bindService(firmwareUpgradeServiceIntent, serviceConnection, Context.BIND_AUTO_CREATE)
        }
    }

    override fun onStop() {
        presenter.detachScreen()
        // The listener is cleared first so the detached presenter gets no further callbacks.
        firmwareUpgradeForegroundService?.listener = null
        // unbindService throws when nothing is bound, as after the presenter-only branch in
        // onStart, so the failure is swallowed.
        try {
            requireActivity().unbindService(serviceConnection)
        } catch (exc: Exception) {
            // ignored
        }
        super.onStop()
    }

    @OnClick(R.id.registerDeviceButton)
    fun onClickRegisterDeviceButton() {
        val context = this.context ?: return
        // Disconnects before leaving for the registration screen.
        presenter.disconnect()
        startActivity(Intent(context, RegisterActivity::class.java))
    }

    @OnClick(R.id.updateDeviceButton)
    fun onClickUpdateDeviceButton() {
        showDialog(
            getString(R.string.device_settings_section_confirm_fw_update_title),
            getString(R.string.device_settings_section_confirm_fw_update_message),
            getString(R.string.general_yes),
            getString(R.string.general_no),
            object : DialogButtonCallback {
                override fun onClick(dialog: Dialog, buttonId: Int) {
                    // 0: confirm, 2: cancel
                    when (buttonId) {
                        0 -> {
                            val context = this@DeviceSettingsFragment.context
                                ?: return
                            val firmwareUpgradeServiceIntent = Intent(
                                requireActivity(),
                                FirmwareUpgradeForegroundService::class.java
                            )
                            // Binding first lets the service's listener be set to the presenter as
                            // soon as it connects, while startService keeps the service running
                            // after this fragment unbinds.
                            requireActivity().bindService(firmwareUpgradeServiceIntent,
                                serviceConnection, Context.BIND_AUTO_CREATE)
                            val intent = Intent(context,
                                FirmwareUpgradeForegroundService::class.java)
                            // The service is started with this action string.
                            intent.action = "com.dralania.dralania.service.syncservice.action.start"
                            context.startService(intent)
                            // The panel appears at 0% right away, before the service reports
                            // anything.
                            setProgress(0,
                                getString(R.string.device_settings_section_updating_device_message))
                        }
                        // Any other button id falls through and does nothing.
                        2 -> dialog.dismiss()
                    }
                }

            },
            false)
    }

    @OnClick(R.id.deleteEcgFilesButton)
    fun onClickDeleteEcgFilesButton() {
        // Both this button and connectButton only forward to the presenter, which decides which
        // show method to call next.
        presenter.deleteEcgFiles()
    }

    @OnClick(R.id.connectButton)
    fun onClickConnectButton() {
        presenter.getDeviceSettings()
    }

    override fun showNoRegisteredDeviceFound() {
        // Each show method starts from a blank slate, so views left visible by an earlier state
        // never leak into this one.
        resetScreen()

        errorTextView.visibility = View.VISIBLE
        errorTextView.text = getString(R.string.device_settings_section_no_registered_device_message)
        registerDeviceButton.visibility = View.VISIBLE
    }

    /**
     * The serial number is known here even though the connection failed, so it stays visible next
     * to the retry and update buttons.
     */
    override fun showCouldNotConnect(serialNumber: String) {
        resetScreen()

        serialNumberContainer.visibility = View.VISIBLE
        serialNumberValueTextView.text = serialNumber

        errorTextView.visibility = View.VISIBLE
        errorTextView.text = getString(R.string.device_settings_section_not_connected_message)
        registerDeviceButton.visibility = View.VISIBLE
        connectButton.visibility = View.VISIBLE
        updateDeviceButton.visibility = View.VISIBLE
    }

    override fun showDeviceSettings(serialNumber: String, batteryLevel: String, remainingTime: String, firmwareVersion: String) {
        resetScreen()
        serialNumberContainer.visibility = View.VISIBLE
        serialNumberValueTextView.text = serialNumber
        batteryStatusContainer.visibility = View.VISIBLE
        batteryStatusValueTextView.text = batteryLevel
        remainingTimeContainer.visibility = View.VISIBLE
        remainingTimeValueTextView.text = remainingTime
        firmwareVersionContainer.visibility = View.VISIBLE
        firmwareVersionValueTextView.text = firmwareVersion
        registerDeviceButton.visibility = View.VISIBLE
        updateDeviceButton.visibility = View.VISIBLE
        deleteEcgFilesButton.visibility = View.VISIBLE
    }

    /**
     * Hides every state-specific view but leaves progressLayout alone, so an upgrade in progress
     * stays on screen across state changes.
     */
    private fun resetScreen() {
        serialNumberContainer.visibility = View.GONE
        batteryStatusContainer.visibility = View.GONE
        remainingTimeContainer.visibility = View.GONE
        firmwareVersionContainer.visibility = View.GONE
        errorTextView.visibility = View.GONE
        registerDeviceButton.visibility = View.GONE
        updateDeviceButton.visibility = View.GONE
        deleteEcgFilesButton.visibility = View.GONE
        connectButton.visibility = View.GONE
    }

    override fun setProgress(progress: Int, message: String?) {
        // On the first call the panel fades in from alpha 0 with the message already set. For that
        // reason the message check below is skipped on that call.
        if (progressLayout.visibility != View.VISIBLE) {
            progressLayout.alpha = 0F
            progressLayout.visibility = View.VISIBLE
            firmwareUpgradeProgressMessageTextView.text = message
            progressLayout.show()
        }

        // A changed message fades out, is swapped, and fades back in. The text is only replaced
        // after hideSuspending returns.
        if (firmwareUpgradeProgressMessageTextView.text != message) {
            launch {
                firmwareUpgradeProgressMessageTextView.hideSuspending()
                firmwareUpgradeProgressMessageTextView.text = message
                firmwareUpgradeProgressMessageTextView.show()
            }
        }

        // Passing -1 updates only the message and keeps the last bar value and percentage.
        if (progress != -1) {
            firmwareUpgradeProgressBar.setProgressValue(progress)
            // A progress of 42 is shown as "42%"; the doubled percent sign in the format produces
            // a literal percent.
            firmwareUpgradeProgressPercentageTextView.text = String.format(Locale.getDefault(), "%d%%", progress)
        }
    }

    override fun hideLoading() {
        // The fade-out runs in a coroutine and sets GONE once it finishes. The next setProgress
        // then sees a hidden panel and fades it in again.
        launch {
            progressLayout.hideSuspending()
            progressLayout.visibility = View.GONE
        }
        // The base class's hideLoading runs at once, without waiting for the fade above to end.
        super.hideLoading()
    }
}
