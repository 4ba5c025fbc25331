package com.dralania.core.bluetooth

import com.dralania.core.bluetooth.communication.BluetoothCommunicator
import com.dralania.core.bluetooth.communication.BluetoothCommunicatorListener
import com.dralania.core.bluetooth.model.ServiceFunctionResult
import com.dralania.core.bluetooth.model.protocol.FCC
import com.dralania.core.bluetooth.model.protocol.HBPMSGGetParameters
import com.dralania.core.bluetooth.model.protocol.HBPMSGParameters
import com.dralania.core.bluetooth.model.protocol.HBPMSGServiceFunction
import com.dralania.core.bluetooth.model.protocol.HBPMSGServiceFunction.ResetType
import com.dralania.core.bluetooth.model.protocol.HBPMSGServiceFunctionResult
import com.dralania.core.bluetooth.model.protocol.HBPMSGSetParameters
import com.dralania.core.bluetooth.model.protocol.HBPParamReq
import com.dralania.core.bluetooth.model.protocol.HBPParameter
import com.dralania.core.bluetooth.model.protocol.unsigned.Uint
import com.dralania.core.bluetooth.model.protocol.unsigned.toUint
import kotlinx.coroutines.sync.Mutex
import timber.log.Timber

/**
 * Bridges the Bluetooth link and the sensor protocol: incoming bytes and link warnings go to every
 * listener, and outgoing requests go through sendMessage.
 */
internal class DralaniaSensorCommunicator(
        private val bluetoothCommunicator: BluetoothCommunicator,
        private val listeners: List<SensorCommunicatorListener> = listOf()
) : SensorCommunicator, BluetoothCommunicatorListener {
    private val mutexMap = mutableMapOf<KeyValuePair, Mutex>()

    private var sensorSerialNumber: Uint? = null

    init {
        // Callbacks start as soon as construction ends; a later assignment to this listener would
        // cut this class off.
        bluetoothCommunicator.listener = this
    }

    override fun onBytesReceived(bytes: ByteArray) {
        listeners.forEach {
            it.onBytesReceived(bytes)
        }
    }

    override fun onUnstableBluetoothCommunication() {
        listeners.forEach {
            it.onUnstableBluetoothCommunication()
        }
    }

    override suspend fun sendBytes(bytes: ByteArray) {
        bluetoothCommunicator.sendBytes(bytes)
    }

    override suspend fun warmResetDevice(): ServiceFunctionResult {
        Timber.i("-------------------Warm reset device-------------------")
        val response = sendMessage(
                HBPMSGServiceFunction(
                        ResetType.WARM_RESET,
                        sensorSerialNumber
                )
        )

        // Throws ClassCastException if the sensor answers with any other message type.
        val result = response.message as HBPMSGServiceFunctionResult

        Timber.i("----------------------------------------------------")

        return ServiceFunctionResult(result)
    }

    override suspend fun coldResetDevice(): ServiceFunctionResult {
        val response = sendMessage(
                HBPMSGServiceFunction(
                        ResetType.COLD_RESET,
                        sensorSerialNumber
                )
        )

        val result = response.message as HBPMSGServiceFunctionResult

        return ServiceFunctionResult(result)
    }

    private suspend fun setParameter(parameter: Pair<FCC, *>) {
        setParameters(listOf(parameter))
    }

    private suspend fun setParameters(parameters: List<Pair<FCC, *>>) {
        Timber.i("-------------------Set parameters-------------------")

        Timber.i("FCC(s): ${parameters.joinToString { it.first.fccLabel }}")

        // At most eight parameters go in one message, so 20 parameters are sent as three messages
        // of 8, 8 and 4.
        parameters.chunked(8).forEach { param ->

            val hbpParameters = param.map { HBPParameter(it.first, it.second) }
            sendMessage(HBPMSGSetParameters(hbpParameters))

        }

        Timber.i("----------------------------------------------------")
    }

    private suspend fun getParameters(parameters: List<FCC>): List<HBPParameter> {
        Timber.i("-------------------Get parameters-------------------")

        Timber.i("FCC(s): ${parameters.joinToString { it.fccLabel }}")

        val receivedParameters = mutableListOf<HBPParameter>()
        parameters.chunked(8).forEach { fccs ->
            val hbpParamReqs = fccs.map { HBPParamReq(it, 0.toUint()) }
            val response = sendMessage(HBPMSGGetParameters(hbpParamReqs))
            val message = response.message

            val hbpReceivedParameters =
                    (message as HBPMSGParameters).parameters
            receivedParameters.addAll(hbpReceivedParameters)
            // Progress is reported for every parameter received so far, so earlier ones are
            // reported again after each chunk.
            receivedParameters.forEach { parameter ->
                listeners.forEach {
                    it.onParameterDownloadProgressUpdated(
                            parameter.fcc,
                            parameter.paramData.progressPercentage
                    )
                }
            }
        }

        // Runs only after all first slices are in; each parameter is completed in list order,
        // asking for the slice after currentSlice until hasNext is false.
        receivedParameters.forEach { parameter ->
            while (parameter.paramData.hasNext) {
                val response = sendMessage(
                        HBPMSGGetParameters(
                                HBPParamReq(
                                        parameter.fcc,
                                        Uint(parameter.paramData.currentSlice.toInt() + 1)
                                )
                        )
                )
                (response.message as? HBPMSGParameters)?.parameters?.forEach {
                    parameter.paramData.append(it.paramData)
                }

                listeners.forEach {
                    it.onParameterDownloadProgressUpdated(
                            parameter.fcc,
                            parameter.paramData.progressPercentage
                    )
                }
            }
        }

        Timber.i("----------------------------------------------------")

        // These are the same objects whose paramData was appended to above.
        return receivedParameters
    }


}
