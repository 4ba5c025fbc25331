/*
 * Runs a step-by-step sensor registration screen as a state machine in which each button press
 * moves State one step and shows the new state on the screen. Scanning and registration run as
 * coroutines started with launch. During a scan the presenter is registered as a listener, so
 * onDevicesDiscovered can refresh the list before the scan call returns, and the final result then
 * replaces discoveredDevices. A selection is matched by name against that list, so it must follow
 * a scan. register pairs, connects, reads global sensor parameters and sends them to the backend
 * through RegisterDeviceTask.
 */
package com.dralania.dralania.ui.register

import android.bluetooth.BluetoothDevice

import com.dralania.core.bluetooth.SensorCommunicator
import com.dralania.core.bluetooth.SensorCommunicatorListener
import com.dralania.core.bluetooth.exception.BluetoothConnectionError
import com.dralania.core.bluetooth.qualifier.BLE
import com.dralania.core.model.ActivityGoal
import com.dralania.core.settings.Settings
import com.dralania.core.util.DralaniaActivitiesUtil
import com.dralania.core.util.DralaniaInstrumenter
import com.dralania.dralania.ui.common.presentation.TaskPresenter
import com.dralania.dralania.worker.task.activity.DeleteActivityTask
import com.dralania.dralania.worker.task.device.RegisterDeviceTask

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class RegisterPresenter @Inject constructor(
    @BLE val sensorCommunicator: SensorCommunicator,
    val settings: Settings
) : TaskPresenter<RegisterScreen>(), SensorCommunicatorListener {

    /**
     * Null until initScreen runs, and while it is null onActionButton returns at once.
     */
    var state: State? = null
    /**
     * If set, a successful registration goes on to the connect screen with this goal; otherwise
     * the screen navigates back.
     */
    var activityGoal: ActivityGoal? = null
    /**
     * When true, onBack deletes the current activity and clears its id.
     */
    var isFromRunSummary = false

    /**
     * Null if no discovered device has the chosen name, which sends register straight to
     * BAD_CONNECTION.
     */
    private var selectedDevice: BluetoothDevice? = null
    private var discoveredDevices: List<BluetoothDevice> = emptyList()

    private var scanJob: Job? = null
    /**
     * Tells setSelectedDevice whether deselecting goes back to SCANNING or to SCAN_COMPLETE.
     */
    private var isScanning = false

    fun initScreen() {
        state = State.DO_YOU_HAVE_A_DRALANIA
        screen?.showState(state, false)
    }

    /**
     * SCANNING and REGISTERING fall into else, so a press during a scan or a registration is
     * ignored.
     */
    fun onActionButton() {
        when (state ?: return) {
            State.DO_YOU_HAVE_A_DRALANIA -> {
                state = State.TURN_ON_DEVICE
                screen?.showState(state, true)
            }

            State.TURN_ON_DEVICE -> {
                settings.getUserId()?.let { DralaniaInstrumenter.createDeviceRegistrationLog(it) }
                state = State.SCANNING
                screen?.showState(state, true)
                scanJob = scan()
            }

            // Rescan: clears the old list in the presenter and on screen before the new scan fills
            // it.
            State.SCAN_COMPLETE, State.NO_DEVICES_FOUND -> {
                discoveredDevices = emptyList()
                state = State.SCANNING
                screen?.showState(state, false)
                screen?.showDevices(emptyList())
                scanJob = scan()
            }

            State.DEVICE_SELECTED -> {
                scanJob?.cancel()
                // Reset here as well because a cancelled scan may never reach its own isScanning =
                // false.
                isScanning = false
                state = State.REGISTERING
                screen?.showState(state, true)
                register()
            }

            // Retries with the same selectedDevice, so the user does not pick the device again.
            State.BAD_CONNECTION -> {
                state = State.REGISTERING
                screen?.showState(state, true)
                register()
            }

            State.REGISTER_ERROR -> {
                state = State.REGISTERING
                screen?.showState(state, true)
                register()
            }

            State.REGISTER_SUCCESS -> {
                val goal = activityGoal
                if (goal != null) screen?.navigateToConnectScreen(goal) else screen?.navigateBack()
            }

            else -> return
        }
    }

    fun onBack() {
        // Stop an ongoing scan when leaving the screen
        when (state) {
            State.SCANNING -> {
                scanJob?.cancel()
            }

            else -> {/* do nothing */
            }
        }

        // The activity id is cleared after the delete task is created, so the task gets the id
        // before it is reset.
        if (isFromRunSummary) {
            executeTask(DeleteActivityTask(DralaniaActivitiesUtil.getCurrentActivityId()))
            DralaniaActivitiesUtil.setCurrentActivityId(null)
        }
    }

    fun setSelectedDevice(name: String?) {
        if (name != null) {
            DralaniaInstrumenter.addLogRecord("Device selected! Name: $name")
            // If two discovered devices share a name, firstOrNull picks the one earlier in the
            // list.
            selectedDevice = discoveredDevices.firstOrNull { it.name == name }
            state = State.DEVICE_SELECTED
            screen?.showState(state, false)
        } else {
            DralaniaInstrumenter.addLogRecord("Device deselected!")
            // Deselecting returns to whichever state the scan is in.
            if (isScanning) {
                state = State.SCANNING
                screen?.showState(state, false)
            } else {
                state = State.SCAN_COMPLETE
                screen?.showState(state, false)
            }
            selectedDevice = null
        }
    }

    private fun scan() = launch {
        DralaniaInstrumenter.addLogRecord("Scanning...")
        sensorCommunicator.registerListener(this@RegisterPresenter)
        isScanning = true

        // A Bluetooth connection error ends the scan without any devices
        val discoveredDevices = try {
            // A null scan result counts as no devices.
            sensorCommunicator.scan() ?: emptyList()
        } catch (e: BluetoothConnectionError) {
            emptyList()
        }

        DralaniaInstrumenter.addLogRecord("Scan finished. Discovered devices: ${discoveredDevices.joinToString { "[ Name: ${it.name}, Address: ${it.address} ]" }}")
        this@RegisterPresenter.discoveredDevices = discoveredDevices
        // A device may already be selected or being registered; keep that state on screen
        when (state) {
            // A selection or registration made during the scan stays on screen; only isScanning is
            // cleared.
            State.DEVICE_SELECTED, State.REGISTERING, State.REGISTER_SUCCESS, State.REGISTER_ERROR -> {
                isScanning = false
                return@launch
            }
            else -> { /* do nothing */
            }
        }

        // For example, two devices found shows both names with SCAN_COMPLETE, while zero devices
        // gives NO_DEVICES_FOUND.
        if (discoveredDevices.isNotEmpty()) {
            screen?.showDevices(discoveredDevices.map(BluetoothDevice::getName))
            state = State.SCAN_COMPLETE
        } else state = State.NO_DEVICES_FOUND
        screen?.showState(state, true)
        isScanning = false
    }

    override fun onDevicesDiscovered(devices: List<BluetoothDevice>) {
        // Replaces the list rather than appending to it, so the latest callback decides which
        // names setSelectedDevice can match.
        discoveredDevices = devices
        DralaniaInstrumenter.addLogRecord("Devices discovered: ${devices.joinToString { "[ Name: ${it.name}, Address: ${it.address} ]" }}")
        screen?.showDevices(devices.map(BluetoothDevice::getName))
    }

    private fun register() = launch {
        DralaniaInstrumenter.addLogRecord("Registering device...")
        // A missing device ends in BAD_CONNECTION, which the button retries.
        val device = selectedDevice ?: run {
            DralaniaInstrumenter.addLogRecord("Error: selectedDevice is null!")
            state = State.BAD_CONNECTION
            screen?.showState(state, true)
            return@launch
        }

        // Each step needs the one before it. An exception from any step gives BAD_CONNECTION,
        // while an error reported by the backend task gives REGISTER_ERROR, and onActionButton
        // retries registration from either state.
        try {
            DralaniaInstrumenter.addLogRecord("Pairing device...")
            sensorCommunicator.pair(device)
            DralaniaInstrumenter.addLogRecord("Paired successfully! Connecting to device...")
            sensorCommunicator.connect(device)
            DralaniaInstrumenter.addLogRecord("Connection successful! Getting global sensor parameters...")
            val globalSensorParameters = sensorCommunicator.getGlobalSensorParameters()
            DralaniaInstrumenter.addLogRecord("Global sensor parameters acquired! Registering device to the backend...")
            val registerDeviceTaskResult = executeTaskSuspending(RegisterDeviceTask(globalSensorParameters))
            if (registerDeviceTaskResult.hasError()) {
                DralaniaInstrumenter.addLogRecord("Device registration failed. Error code: ${registerDeviceTaskResult.errorCode}")
                state = State.REGISTER_ERROR
                screen?.showState(state, true)
            } else {
                DralaniaInstrumenter.addLogRecord("Registration success!")
                state = State.REGISTER_SUCCESS
                screen?.showState(state, true)
            }
        } catch (e: Exception) {
            DralaniaInstrumenter.addLogRecord("Device registration failed due to an exception: ${e.message}")
            state = State.BAD_CONNECTION
            screen?.showState(state, true)
        }
    }

    /**
     * Declaration order is not used; the transitions are set by onActionButton, setSelectedDevice,
     * scan and register.
     */
    enum class State {
        DO_YOU_HAVE_A_DRALANIA,
        TURN_ON_DEVICE,
        SCANNING,
        BAD_CONNECTION,
        DEVICE_SELECTED,
        SCAN_COMPLETE,
        NO_DEVICES_FOUND,
        REGISTERING,
        REGISTER_ERROR,
        REGISTER_SUCCESS
    }
}
