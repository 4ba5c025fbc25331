/*
 * Finds nearby devices through Android Bluetooth discovery by matching the names in ACTION_FOUND
 * broadcasts against a pattern, and bonds a device by watching ACTION_BOND_STATE_CHANGED
 * broadcasts. scan gathers every match for a fixed time. connect(serialNumber) waits until a
 * match's serialNumber equals the requested one, then passes that device to the abstract
 * connect(device). The broadcast receivers complete CompletableDeferred values that the suspending
 * callers await. Each receiver is registered before discovery or bonding starts and is
 * unregistered on success, failure or cancellation. The deferreds, the requested serial and the
 * pairing device are shared fields, and each new connect or pair call replaces them.
 */
package com.dralania.core.bluetooth.communication

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.dralania.core.bluetooth.exception.BluetoothConnectionError
import com.dralania.core.bluetooth.serialNumber
import com.dralania.core.bluetooth.model.protocol.HBPMessage
import com.dralania.core.bluetooth.model.protocol.unsigned.Uint
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.delay
import timber.log.Timber
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext

/**
 * Finds DralaNia devices by Bluetooth name and handles bonding; subclasses supply the connection
 * and message transport through the abstract members.
 */
abstract class BluetoothCommunicator(private val context: Context) {

    abstract val coroutineContext: CoroutineContext

    abstract var sensorSerialNumber: Uint

    /**
     * Selects which device name prefix is matched while scanning
     */
    protected var scanMode = BluetoothCommunicator.ScanMode.DEFAULT

    /**
     * Anyone can read this, but only this class and its subclasses can assign it.
     */
    var connectedDevice: BluetoothDevice? = null
        protected set
    
    /**
     * connect(serialNumber) sets this before discovery starts. While it is non-null, scanReceiver
     * compares each newly matched device's serialNumber with it.
     */
    protected var requestedSerialNumber: String? = null
    protected val DEFAULT_DEVICE_PREFIX_PATTERN = "DralaNia-"
    protected val BOOT_LOADER_DEVICE_PREFIX_PATTERN = "DralaNiaLD-"

    protected val listeners: MutableList<BluetoothCommunicatorListener> = mutableListOf()
    /**
     * Holds the matches from the current scan or search and is cleared when each one starts.
     * Entries are unique by name, so the first device seen with a given name is kept.
     */
    private val dralaniaDevices = mutableListOf<BluetoothDevice>()
    /**
     * scanReceiver completes this with the first matching device whose serial equals
     * requestedSerialNumber. Later complete calls on it have no effect.
     */
    protected var searchDeferred = CompletableDeferred<BluetoothDevice>()

    /**
     * pair() creates a new deferred on each call. pairReceiver completes it, or it fails at once
     * if bonding cannot start.
     */
    private var pairDeferred = CompletableDeferred<Unit>()
    /**
     * pairReceiver ignores bond broadcasts for any device other than this one.
     */
    private var pairingDevice: BluetoothDevice? = null

    /**
     * Connection mode of the communicator
     */
    var mode = Mode.DEFAULT

    fun registerListener(bluetoothCommunicatorListener: BluetoothCommunicatorListener) {
        listeners.add(bluetoothCommunicatorListener)
    }

    fun unregisterListener(bluetoothCommunicatorListener: BluetoothCommunicatorListener) {
        listeners.remove(bluetoothCommunicatorListener)
    }

    enum class ScanMode {
        DEFAULT,
        BOOT_LOADER
    }

    /**
     * Scans for all DralaNia devices. Returns a list of all discovered devices or throws an error in case bluetooth could not be initialized.
     */
    suspend fun scan(scanMode: ScanMode = ScanMode.DEFAULT): List<BluetoothDevice> {
        this.scanMode = scanMode

        dralaniaDevices.clear()
        Timber.i("Scanning for DralaNia devices...")

        // The receiver is registered before discovery starts, so no early ACTION_FOUND broadcast
        // is lost.
        context.registerReceiver(scanReceiver, IntentFilter(BluetoothDevice.ACTION_FOUND))

        // Both failure paths unregister the receiver before throwing, so a failed start leaves
        // nothing registered.
        BluetoothAdapter.getDefaultAdapter()?.apply {
            if (!startDiscovery()) {
                context.unregisterReceiver(scanReceiver)
                throw BluetoothConnectionError("Could not start discovery!")
            }
        } ?: run {
            context.unregisterReceiver(scanReceiver)
            throw BluetoothConnectionError("BluetoothAdapter is null!")
        }

        try {
            // Discovery runs in the background while this waits for SCAN_DURATION. During the
            // wait, scanReceiver adds matches to dralaniaDevices.
            delay(SCAN_DURATION)
        } catch (exception: Exception) {
            // A cancelled scan stops discovery and passes the cancellation on, so a caller's
            // timeout ends its wait.
            stopScan()
            throw exception
        }

        stopScan()

        // The result is a snapshot, so later broadcasts cannot change the returned list.
        return dralaniaDevices.toList()
    }

    open fun stopScan() {
        // stopScan also unregisters pairReceiver, so a pair() that is still waiting gets no
        // further bond broadcasts.
        BluetoothAdapter.getDefaultAdapter()?.cancelDiscovery()
        // Receivers may not be registered
        try { context.unregisterReceiver(scanReceiver) } catch (exception: Exception) {}
        try { context.unregisterReceiver(pairReceiver) } catch (exception: Exception) {}
    }

    private val scanReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                BluetoothDevice.ACTION_FOUND -> {
                    // If the device extra is missing, the non-null assertion throws.
                    val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)!!
                    val deviceName = device.name
                    val address = device.address

                    Timber.i("Device found! Name: ${deviceName}; mac address: $address")

                    val pattern = when(scanMode) {
                        // Regex.matches needs the whole name to match, so this is the prefix
                        // followed by exactly eight characters of any kind: "DralaNia-12345678"
                        // matches, while "DralaNia-123" and "DralaNiaLD-12345678" do not in
                        // DEFAULT mode.
                        ScanMode.DEFAULT -> DEFAULT_DEVICE_PREFIX_PATTERN + "........"
                        ScanMode.BOOT_LOADER -> BOOT_LOADER_DEVICE_PREFIX_PATTERN + "........"
                    }

                    if (deviceName != null) {
                        if (Regex(pattern).matches(deviceName)) {
                            // Listeners get a full snapshot only when a new name is added. For
                            // example, a second broadcast for "DralaNia-12345678" adds nothing and
                            // notifies no one.
                            if (dralaniaDevices.find { it.name == deviceName } == null) {
                                dralaniaDevices.add(device)
                                listeners.forEach { it.onDevicesDiscovered(dralaniaDevices.toList()) }

                                requestedSerialNumber?.let { if (device.serialNumber == it) searchDeferred.complete(device) else {
                                    Timber.i("Serial number mismatch! Requested: $requestedSerialNumber; Found: ${deviceName.takeLast(8)}")
                                } }
                            }
                        }
                    }
                }
            }
        }
    }

    open suspend fun connect(serialNumber: String, scanMode: ScanMode = ScanMode.DEFAULT) {
        this.scanMode = scanMode

        // If already connected, the call returns without scanning and without changing
        // requestedSerialNumber.
        if (isConnected())
            return

        dralaniaDevices.clear()
        Timber.i("Scanning for device with serial number: ${serialNumber}")

        context.registerReceiver(scanReceiver, IntentFilter(BluetoothDevice.ACTION_FOUND))

        BluetoothAdapter.getDefaultAdapter()?.apply {
            // The serial and a fresh deferred are set before startDiscovery, so the first
            // broadcast already sees the current request.
            requestedSerialNumber = serialNumber
            searchDeferred = CompletableDeferred()
            if (!startDiscovery()) {
                context.unregisterReceiver(scanReceiver)
                throw BluetoothConnectionError("Could not start discovery!")
            }
        } ?: run {
            context.unregisterReceiver(scanReceiver)
            throw BluetoothConnectionError("BluetoothAdapter is null!")
        }

        // The scan receiver is removed once a device is found or the search is cancelled.
        searchDeferred.invokeOnCompletion {
            try { context.unregisterReceiver(scanReceiver) } catch (exception: Exception) {}
        }

        // The await has no timeout of its own. If the caller is cancelled, the deferred is
        // cancelled too, and that fires the unregistration above.
        return try {
            connect(searchDeferred.await())
        } catch (exception: CancellationException) {
            searchDeferred.cancel()
            throw exception
        }
    }

    suspend fun pair(device: BluetoothDevice) {
        // A device that is already bonded returns at once, and no receiver is registered for it.
        if (device.bondState == BluetoothDevice.BOND_BONDED)
            return

        pairDeferred = CompletableDeferred()
        pairingDevice = device

        // The receiver is registered before createBond, so the resulting state broadcast cannot
        // arrive unobserved.
        context.registerReceiver(pairReceiver, IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED))

        // A refused createBond fails only when no bonding is under way; one already running still
        // ends in its broadcast.
        if (!device.createBond() && device.bondState == BluetoothDevice.BOND_NONE)
            pairDeferred.completeExceptionally(BluetoothConnectionError("Could not start bonding!"))

        // If the deferred has already failed because bonding was refused, this handler runs right
        // away and still unregisters the receiver.
        pairDeferred.invokeOnCompletion {
            try { context.unregisterReceiver(pairReceiver) } catch (exception: Exception) {}
        }

        // Only cancellation is caught. A BluetoothConnectionError from the receiver or from a
        // refused bond reaches the caller.
        try {
            pairDeferred.await()
        } catch (exception: CancellationException) {
            pairDeferred.cancel()
            throw exception
        }
    }

    private val pairReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                BluetoothDevice.ACTION_BOND_STATE_CHANGED -> {
                    // Only changes for the device being paired count. BONDED completes the wait,
                    // NONE fails it; any other state, or a missing extra, leaves the await pending.
                    if (intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE) != pairingDevice)
                        return
                    when (intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.ERROR)) {
                        BluetoothDevice.BOND_BONDED -> pairDeferred.complete(Unit)
                        BluetoothDevice.BOND_NONE -> pairDeferred.completeExceptionally(BluetoothConnectionError("Bonding failed!"))
                    }
                }
            }
        }
    }

    /**
     * connect(serialNumber) calls this with the device it found, after the scan receiver has been
     * unregistered.
     */
    abstract suspend fun connect(device: BluetoothDevice)
    abstract suspend fun disconnect()

    abstract suspend fun sendBytes(bytes: ByteArray)
    abstract suspend fun sendMessage(message: HBPMessage): HBPMessage

    /**
     * connect(serialNumber) checks this first and skips the search when it returns true.
     */
    abstract fun isConnected(): Boolean

    companion object {
        /**
         * Each scan() call keeps discovery running for 12000 ms, which is 12 seconds, before
         * returning its matches.
         */
        const val SCAN_DURATION = 12000L
    }

    enum class Mode {
        DEFAULT,
        FIRMWARE_UPGRADE
    }
}
