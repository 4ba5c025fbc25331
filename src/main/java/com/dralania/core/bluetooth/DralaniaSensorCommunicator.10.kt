package com.dralania.core.bluetooth

import com.dralania.core.bluetooth.communication.BluetoothCommunicator
import com.dralania.core.bluetooth.communication.BluetoothCommunicatorListener
import com.dralania.core.bluetooth.exception.BluetoothCommunicationError
import com.dralania.core.bluetooth.model.protocol.FCC
import com.dralania.core.bluetooth.model.protocol.HBPMSG
import com.dralania.core.bluetooth.model.protocol.HBPMSGEraseParameters
import com.dralania.core.bluetooth.model.protocol.HBPMessage
import com.dralania.core.bluetooth.model.protocol.SensorStatus
import com.dralania.core.bluetooth.model.protocol.unsigned.Ubyte
import com.dralania.core.bluetooth.model.protocol.unsigned.Uint
import com.dralania.core.bluetooth.util.AutoIncrementIdGenerator
import kotlinx.coroutines.withContext
import timber.log.Timber

class DralaniaSensorCommunicator(
    internal val bluetoothCommunicator: BluetoothCommunicator,
) : SensorCommunicator, BluetoothCommunicatorListener {

    private val autoIncrementIdGenerator = AutoIncrementIdGenerator(Ubyte.maxNumber)
    private var handledSensorStatuses = SensorStatus(true, false, false, false, false, false)
    private var sensorSerialNumber = Uint(0)

    /**
     * An empty reply becomes an error instead of a null result.
     */
    internal suspend fun getParameter(parameter: FCC) = getParameters(listOf(parameter)).firstOrNull()
        ?: throw BluetoothCommunicationError("No message parameters")

    private suspend fun eraseParameter(parameter: FCC) = eraseParameters(listOf(parameter))

    private suspend fun eraseParameters(parameters: List<FCC>) {
        Timber.i("-------------------Erase parameters-------------------")
        Timber.i("FCC(s): ${parameters.joinToString { fcc ->
            fcc.name + "(" + fcc.value + ")"
        }}"
        )

        // Requests carry at most maxParametersPerEraseRequest FCCs and are sent one after another,
        // so 20 parameters go out as 8, 8 and 4. An empty list sends nothing, and a failed send
        // stops the remaining chunks.
        for (list1 in parameters.chunked(maxParametersPerEraseRequest)) {
            val hbpmsg: HBPMSG = HBPMSGEraseParameters(list1)
            sendMessage(hbpmsg)
        }

        Timber.i("----------------------------------------------------")
    }

    private suspend fun sendMessage(msg: HBPMSG): HBPMessage {
        if (!bluetoothCommunicator.isConnected) {
            throw BluetoothCommunicationError("Device not connected")
        }
        // The connection is checked before switching to the communicator's context, so a
        // disconnected device fails without dispatching.
        return withContext(bluetoothCommunicator.coroutineContext) {
            sendMessageBlock(msg)
        }
    }

    /**
     * Every composed message consumes the next id from the generator.
     */
    private fun composeMessage(msg: HBPMSG) = HBPMessage(
        Ubyte(autoIncrementIdGenerator.next),
        handledSensorStatuses,
        sensorSerialNumber,
        msg,
    )
}

private const val maxParametersPerEraseRequest = 8
