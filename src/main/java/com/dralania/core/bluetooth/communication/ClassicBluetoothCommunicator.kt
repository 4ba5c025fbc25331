/*
 * Connects to a device over classic Bluetooth through BluetoothUtils and runs a request/response
 * message protocol on top of that link. A call to connect starts the service and retries until it
 * connects; each attempt waits on a deferred that the connection callbacks complete or fail. A
 * call to sendMessage encodes an HBPMessage, records its id and a pending deferred, then waits
 * with a timeout. Meanwhile onDataReceived buffers incoming bytes, parses frames and hands a
 * matching reply to that deferred. Frames for this sensor that do not match the pending request go
 * to listeners instead.
 */
package com.dralania.core.bluetooth.communication

import android.bluetooth.BluetoothDevice
import android.content.Context

import com.dralania.core.bluetooth.BluetoothConfig
import com.dralania.core.bluetooth.communication.common.BluetoothUtils
import com.dralania.core.bluetooth.communication.common.listeners.ConnectionChangedListener
import com.dralania.core.bluetooth.communication.common.listeners.DataReceiveListener
import com.dralania.core.bluetooth.exception.BluetoothCommunicationError
import com.dralania.core.bluetooth.exception.BluetoothConnectionError
import com.dralania.core.bluetooth.model.protocol.Data
import com.dralania.core.bluetooth.model.protocol.HBPMessage
import com.dralania.core.bluetooth.model.protocol.removeFrame
import com.dralania.core.bluetooth.model.protocol.toData
import com.dralania.core.bluetooth.model.protocol.unsigned.Ubyte
import com.dralania.core.bluetooth.model.protocol.unsigned.Uint

import java.util.concurrent.CancellationException
import java.util.concurrent.Executors

import javax.inject.Inject

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeout

import timber.log.Timber

class ClassicBluetoothCommunicator @Inject constructor(
    context: Context
) : BluetoothCommunicator(context), ConnectionChangedListener, DataReceiveListener {

    /**
     * Id of the request awaiting a reply; onDataReceived compares incoming ids with it to tell a
     * reply from unsolicited data.
     */
    private var writeMessageId: Ubyte? = null
    /**
     * Set by sendMessage and cleared once a matching reply completes it; while it is null, every
     * frame for this sensor goes to listeners.
     */
    private var writeResponseDeferred: CompletableDeferred<HBPMessage>? = null
    override val coroutineContext = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    /**
     * Frames whose serial number differs from this value are parsed but then ignored.
     */
    override var sensorSerialNumber: Uint = BluetoothConfig.BROADCAST_SERIAL_NUMBER

    /**
     * The callbacks are registered here at construction, so connection and data events reach this
     * instance before any connect call.
     */
    private val bluetoothUtils = BluetoothUtils(context).apply {
        setConnectionChangedListener(this@ClassicBluetoothCommunicator)
        setDataReceivedListener(this@ClassicBluetoothCommunicator)
    }
    /**
     * Replaced on each connect attempt; the callbacks complete whichever instance is current when
     * they fire.
     */
    private var connectionDeferred = CompletableDeferred<Unit>()
    /**
     * Received chunks collect here until removeFrame can extract a whole frame.
     */
    private var dataReceived = Data()

    override fun isConnected(): Boolean {
        return bluetoothUtils.serviceState == BluetoothUtils.STATE_CONNECTED
    }

    override suspend fun disconnect() {
        bluetoothUtils.disconnect()
        bluetoothUtils.stopService()
    }

    /**
     * Retries without limit: a failed attempt waits 200 ms and tries again, and a successful one
     * waits 300 ms before the loop rechecks the state. Only cancellation by the caller, such as
     * the timeout in sendMessage, ends the loop early.
     */
    override suspend fun connect(device: BluetoothDevice) {
        if (isConnected()) return

        Timber.i("Connecting to ${device.name}, address: ${device.address}...")
        bluetoothUtils.setupService()
        bluetoothUtils.startService(false)
        // Cleared during the attempts and set again only after a successful connection.
        connectedDevice = null

        while (true) {
            if (isConnected()) break

            try {
                // Created before connecting so that a callback firing right away completes this
                // attempt's deferred rather than a stale one.
                connectionDeferred = CompletableDeferred()
                bluetoothUtils.connect(device.address)
                // On failure or cancellation, the service is stopped before the next attempt
                // restarts the connection.
                connectionDeferred.invokeOnCompletion { error ->
                    error?.let { bluetoothUtils.stopService() }
                }
                val deferred = connectionDeferred
                try {
                    deferred.await()
                } catch (e: CancellationException) {
                    deferred.cancel()
                    throw e
                }
                delay(300)
            } catch (e: Exception) {
                delay(200)
            }
        }

        connectedDevice = device
        Timber.i("DralaNia device connection established!")
    }

    override suspend fun sendBytes(bytes: ByteArray) {
        TODO("not implemented")
    }

    override suspend fun sendMessage(message: HBPMessage): HBPMessage {
        // Reconnects only to a device that was connected before; the timeout bounds the otherwise
        // endless connect loop.
        if (!isConnected()) {
            connectedDevice?.let {
                withTimeout(BluetoothConfig.BLUETOOTH_CONNECTION_TIMEOUT.toLong()) { connect(it) }
            } ?: throw BluetoothConnectionError("Cannot write data, device not connected")
        }

        val data = message.toData()
        writeMessageId = message.id
        Timber.i("Sending message; messageId: ${writeMessageId?.toInt()}, data: ${data.hexEncodedString()}")

        // Registered before sending so that a fast reply already finds a waiting deferred.
        val responseDeferred = CompletableDeferred<HBPMessage>().apply { writeResponseDeferred = this }
        bluetoothUtils.send(message.toData().getBytes(), false)
        var response: HBPMessage? = null

        try {
            withTimeout(BluetoothConfig.BLUETOOTH_COMMUNICATION_TIMEOUT.toLong()) { response = responseDeferred.await() }
        } catch (e: TimeoutCancellationException) {
            responseDeferred.completeExceptionally(e)
            throw e
        }

        return response ?: throw BluetoothCommunicationError("Response is null!")
    }

    override fun onDataReceived(data: ByteArray?, message: String?) {
        val rx = data?.toData() ?: run { Timber.i("Received data is null!"); return }
        Timber.i("Data received: size: ${rx.size()}, data: ${rx.hexEncodedString()}")

        // A frame may arrive split across several chunks; a null result from removeFrame means
        // waiting for more bytes.
        dataReceived.append(rx)
        val frame = dataReceived.removeFrame() ?: return
        Timber.i("Parsing data: size: ${dataReceived.size()}, ${dataReceived.hexEncodedString()}")

        try {
            val message = HBPMessage.fromData(frame) ?: return
            // The buffer is reset only after a frame parses; when fromData returns null, the
            // buffered bytes are kept.
            dataReceived = Data()
            Timber.i("Parsing successful! Message id: ${message.id.value}")

            if (message.sensorSerialNumber == sensorSerialNumber) {
                // For example, if request id 5 is pending and a frame with id 5 arrives, it
                // completes the sender's deferred; a frame with id 6 goes to the listeners
                // instead.
                if (writeResponseDeferred == null || message.id != writeMessageId) {
                    listeners.forEach { it.onDataReceived(message) }
                } else {
                    writeResponseDeferred?.complete(message)
                    writeResponseDeferred = null
                }
            }
        } catch (e: BluetoothCommunicationError) {
            dataReceived = Data()
            Timber.e(e)
        }
    }

    override fun onDeviceConnectionFailed() {
        // Failing the deferred makes the await in connect throw, so the loop waits and retries.
        connectionDeferred.completeExceptionally(BluetoothConnectionError("Device connection failed!"))
        Timber.e("Device connection failed!")
    }

    override fun onDeviceDisconnected() = listeners.forEach { it.onDisconnected() }
    override fun onDeviceConnected(name: String?, address: String?) { connectionDeferred.complete(Unit) }
}
