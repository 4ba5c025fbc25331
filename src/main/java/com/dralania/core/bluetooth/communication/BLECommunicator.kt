/*
 * connect starts a GATT client and suspends on connectionDeferred while the callbacks move through
 * the set-up: connection, MTU request, service discovery, then enabling TX notifications, whose
 * descriptor write completes the connect. sendMessage encodes a message, registers the id of the
 * reply it waits for, and sendBytes writes the slices one by one, each awaiting
 * onCharacteristicWrite. onDataReceived buffers notifications into frames; a frame carrying the
 * awaited id completes the pending send, and any other frame goes to the listeners and feeds the
 * watchdog. closeGatt resets the shared link state for disconnect, failed connects and link drops.
 */
package com.dralania.core.bluetooth.communication

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothProfile
import android.content.Context
import com.dralania.core.bluetooth.BluetoothConfig
import com.dralania.core.bluetooth.exception.BluetoothCommunicationError
import com.dralania.core.bluetooth.exception.BluetoothConnectionError
import com.dralania.core.bluetooth.model.protocol.Data
import com.dralania.core.bluetooth.model.protocol.HBPMessage
import com.dralania.core.bluetooth.model.protocol.removeFrame
import com.dralania.core.bluetooth.model.protocol.toData
import com.dralania.core.bluetooth.model.protocol.unsigned.Ubyte
import com.dralania.core.bluetooth.model.protocol.unsigned.Uint
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import timber.log.Timber
import java.util.concurrent.Executors

/**
 * Bluetooth Low Energy link to the sensor's UART service: frames are written to the RX
 * characteristic in slices that fit the negotiated MTU, and the sensor's replies and pushed
 * messages arrive as notifications of the TX characteristic. In FIRMWARE_UPGRADE mode the
 * notified bytes go to the listeners unparsed.
 */
@SuppressLint("MissingPermission")
class BLECommunicator(private val context: Context) : BluetoothCommunicator(context) {

    /**
     * One thread runs all of this communicator's coroutines, so they never run in parallel.
     */
    override val coroutineContext = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    /**
     * onDataReceived drops every message whose serial number differs from this value; it starts as
     * the broadcast serial.
     */
    override var sensorSerialNumber: Uint = BluetoothConfig.BROADCAST_SERIAL_NUMBER

    /**
     * Set by connect and cleared by closeGatt; the disconnect callback compares against it to
     * ignore events from a client that is no longer current.
     */
    private var gatt: BluetoothGatt? = null
    /**
     * Known only after service discovery; sendBytes refuses to write while it is null.
     */
    private var rxCharacteristic: BluetoothGattCharacteristic? = null
    /**
     * Set true only in onDescriptorWrite, so isConnected reports true only once replies can
     * arrive.
     */
    @Volatile private var connected = false
    /**
     * Replaced on each connect; the callbacks complete it, and a DISCONNECTED event before
     * completion fails it.
     */
    private var connectionDeferred = CompletableDeferred<Unit>()
    /**
     * Completed by onCharacteristicWrite for the slice in flight; only one slice is written at a
     * time.
     */
    private var writeDeferred: CompletableDeferred<Boolean>? = null
    /**
     * Together with writeResponseDeferred, marks the message awaiting a reply.
     */
    private var writeMessageId: Ubyte? = null
    private var writeResponseDeferred: CompletableDeferred<HBPMessage>? = null
    /**
     * Notification bytes gathered until removeFrame finds a whole frame.
     */
    private var dataReceived = Data()
    /**
     * Payload bytes per write: the MTU less the 3-byte ATT header.
     */
    private var sliceSize = 20
    private var watchdogJob: Job? = null
    /**
     * Both are written from onDataReceived in GATT callbacks and read by the watchdog coroutine.
     */
    @Volatile private var measuring = false
    @Volatile private var missedRealTimeParameters = 0

    override fun isConnected(): Boolean = connected

    override suspend fun connect(device: BluetoothDevice) {
        // A second call while connected returns at once and leaves the current link untouched.
        if (isConnected()) return

        Timber.i("Connecting to ${device.name}, address: ${device.address}...")
        // Cleared so that a failed attempt leaves no device for sendMessage to reconnect to.
        connectedDevice = null
        connectionDeferred = CompletableDeferred()
        gatt = device.connectGatt(context, false, gattCallback)
        try {
            // Suspends until onDescriptorWrite completes it or a callback fails it; a caller's
            // timeout cancels the wait and lands in the catch.
            connectionDeferred.await()
        } catch (e: Exception) {
            // A failed or cancelled attempt leaves no half-open GATT client behind.
            closeGatt()
            throw e
        }

        connectedDevice = device
        startWatchdog()
        Timber.i("DralaNia device connection established!")
    }

    override suspend fun disconnect() {
        // Read before closeGatt clears it, so listeners hear onDisconnected only when a link was
        // up.
        val wasConnected = connected
        closeGatt()
        if (wasConnected) listeners.forEach { it.onDisconnected() }
    }

    override suspend fun sendBytes(bytes: ByteArray) {
        // Local copies keep the checks and the writes on the same objects even if closeGatt clears
        // the fields meanwhile.
        val gatt = gatt
        val characteristic = rxCharacteristic
        if (!connected || gatt == null || characteristic == null)
            throw BluetoothConnectionError("Cannot write data, device not connected")

        // With sliceSize 20, a 45-byte frame goes out as 20, 20 and 5 bytes, each acknowledged
        // before the next.
        for (slice in bytes.asList().chunked(sliceSize)) {
            // Registered before the write starts, so onCharacteristicWrite finds it however
            // quickly it fires.
            val deferred = CompletableDeferred<Boolean>().apply { writeDeferred = this }
            characteristic.value = slice.toByteArray()
            characteristic.writeType = BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
            if (!gatt.writeCharacteristic(characteristic))
                throw BluetoothCommunicationError("Characteristic write could not be started")
            // A missing acknowledgement throws TimeoutCancellationException; a failed status
            // becomes a BluetoothCommunicationError.
            if (!withTimeout(BluetoothConfig.BLUETOOTH_COMMUNICATION_TIMEOUT.toLong()) { deferred.await() })
                throw BluetoothCommunicationError("Characteristic write failed")
        }
    }

    override suspend fun sendMessage(message: HBPMessage): HBPMessage {
        if (!isConnected()) {
            connectedDevice?.let {
                // Reconnects to the last connected device; with no such device the send fails.
                withTimeout(BluetoothConfig.BLUETOOTH_CONNECTION_TIMEOUT.toLong()) { connect(it) }
            } ?: throw BluetoothConnectionError("Cannot write data, device not connected")
        }

        // Encoded once and resent unchanged on every attempt.
        val data = message.toData()
        // The message is sent again when no reply with its id arrives in time.
        repeat(BluetoothConfig.SEND_RETRY_COUNT) { attempt ->
            Timber.i("Sending message; messageId: ${message.id.toInt()}, attempt: ${attempt + 1}, data: ${data.hexEncodedString()}")
            // Registered before sending so that a quick reply is not handed to the listeners.
            val responseDeferred = CompletableDeferred<HBPMessage>()
            writeMessageId = message.id
            writeResponseDeferred = responseDeferred
            // A write error or write timeout leaves sendMessage at once; only a missing reply
            // leads to another attempt.
            sendBytes(data.getBytes())
            try {
                return withTimeout(BluetoothConfig.BLUETOOTH_COMMUNICATION_TIMEOUT.toLong()) { responseDeferred.await() }
            } catch (e: TimeoutCancellationException) {
                Timber.e("No response to message ${message.id.toInt()}")
            }
        }
        // Cleared after the last attempt, so a late reply goes to the listeners.
        writeResponseDeferred = null
        throw BluetoothCommunicationError("No response to message ${message.id.toInt()}")
    }

    private fun onDataReceived(bytes: ByteArray) {
        if (mode == Mode.FIRMWARE_UPGRADE) {
            listeners.forEach { it.onBytesReceived(bytes) }
            return
        }

        dataReceived.append(bytes.toData())
        // removeFrame returns null until a whole frame is buffered.
        val frame = dataReceived.removeFrame() ?: return
        // Whatever the buffer still holds after removeFrame is dropped by starting a fresh one.
        dataReceived = Data()
        try {
            // A null parse drops the frame silently; a BluetoothCommunicationError from parsing or
            // a listener is logged below.
            val message = HBPMessage.fromData(frame) ?: return
            // Messages carrying another sensor serial number are dropped.
            if (message.sensorSerialNumber != sensorSerialNumber) return
            val responseDeferred = writeResponseDeferred
            if (responseDeferred != null && message.id == writeMessageId) {
                // Cleared before completing, so a second frame with the same id goes to the
                // listeners.
                writeResponseDeferred = null
                responseDeferred.complete(message)
            } else {
                // Pushed real-time data: the watchdog counts the intervals without it while the
                // sensor measures.
                measuring = message.sensorStatus.measure
                missedRealTimeParameters = 0
                listeners.forEach { it.onDataReceived(message) }
            }
        } catch (e: BluetoothCommunicationError) {
            Timber.e(e)
        }
    }

    /**
     * Tells the listeners once when no real-time data has arrived for
     * MAX_NOT_RECEIVED_REAL_TIME_PARAMETERS intervals during a measurement.
     */
    private fun startWatchdog() {
        // Cancelling the previous job keeps a single watchdog per connection.
        watchdogJob?.cancel()
        missedRealTimeParameters = 0
        measuring = false
        // Runs on this communicator's single thread until closeGatt or the next startWatchdog
        // cancels it.
        watchdogJob = GlobalScope.launch(coroutineContext) {
            while (isActive) {
                delay(BluetoothConfig.BLUETOOTH_COMMUNICATION_DATA_RECEIVED_TIMEOUT.toLong())
                // If the limit were 3, the third silent interval fires the event; later intervals
                // push the count past 3, so it fires once until new data resets the count.
                if (measuring && ++missedRealTimeParameters == BluetoothConfig.MAX_NOT_RECEIVED_REAL_TIME_PARAMETERS)
                    listeners.forEach { it.onUnstableBluetoothCommunication() }
            }
        }
    }

    private fun closeGatt() {
        // Dropped first, so sendBytes and the disconnect callback already see the link as gone.
        connected = false
        watchdogJob?.cancel()
        gatt?.disconnect()
        gatt?.close()
        gatt = null
        rxCharacteristic = null
    }

    private val gattCallback = object : BluetoothGattCallback() {
        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            // A connected event with a failing status starts nothing; when requestMtu cannot
            // start, discovery starts at once and the slices stay 20 bytes.
            if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
                // A larger MTU first, then the services.
                if (!gatt.requestMtu(BluetoothConfig.BLE_MTU)) gatt.discoverServices()
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // A drop during set-up fails the pending connect. A later drop is reported only
                // for the current client while still connected, so a drop caused by disconnect,
                // which has already closed the link, is not reported twice.
                if (!connectionDeferred.isCompleted) {
                    connectionDeferred.completeExceptionally(BluetoothConnectionError("Device connection failed!"))
                } else if (connected && gatt == this@BLECommunicator.gatt) {
                    closeGatt()
                    listeners.forEach { it.onDisconnected() }
                }
            }
        }

        override fun onMtuChanged(gatt: BluetoothGatt, mtu: Int, status: Int) {
            // An MTU of 185 gives 182-byte slices; on failure the size stays as it was, and
            // discovery runs either way.
            if (status == BluetoothGatt.GATT_SUCCESS) sliceSize = mtu - 3
            gatt.discoverServices()
        }

        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
            val service = gatt.getService(BluetoothConfig.UART_UUID)
            val rx = service?.getCharacteristic(BluetoothConfig.RX_UUID)
            val tx = service?.getCharacteristic(BluetoothConfig.TX_UUID)
            val descriptor = tx?.getDescriptor(BluetoothConfig.CLIENT_UUID)
            // A missing service, RX, TX or TX descriptor, or a failed discovery, all end the
            // connect with the same error.
            if (status != BluetoothGatt.GATT_SUCCESS || rx == null || descriptor == null) {
                connectionDeferred.completeExceptionally(BluetoothConnectionError("UART service not found!"))
                return
            }
            rxCharacteristic = rx
            // Notifications of TX carry everything the sensor sends.
            gatt.setCharacteristicNotification(tx, true)
            descriptor.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
            // onDescriptorWrite receives the outcome and finishes or fails the connect.
            gatt.writeDescriptor(descriptor)
        }

        override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                connected = true
                connectionDeferred.complete(Unit)
            } else {
                connectionDeferred.completeExceptionally(BluetoothConnectionError("Notifications could not be enabled!"))
            }
        }

        override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            // With no slice waiting, the deferred is already complete and this result is ignored.
            writeDeferred?.complete(status == BluetoothGatt.GATT_SUCCESS)
        }

        override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic) {
            // Only TX notifications reach onDataReceived.
            if (characteristic.uuid == BluetoothConfig.TX_UUID) onDataReceived(characteristic.value)
        }
    }
}
