package com.dralania.core.bluetooth

import com.dralania.core.bluetooth.communication.BluetoothCommunicatorListener
import com.dralania.core.bluetooth.model.measurestatus.MeasurementStatus
import com.dralania.core.bluetooth.model.parameter.RealTimeParameters
import com.dralania.core.bluetooth.model.protocol.FCC
import com.dralania.core.bluetooth.model.protocol.HBPMSGParameters
import com.dralania.core.bluetooth.model.protocol.HBPMessage
import com.dralania.core.bluetooth.model.protocol.HBPRTData
import com.dralania.core.bluetooth.model.protocol.HBPStatus
import com.dralania.core.bluetooth.model.protocol.unsigned.toUint
import timber.log.Timber

class DralaniaSensorCommunicator : SensorCommunicator, BluetoothCommunicatorListener {

    private val listeners: MutableList<SensorCommunicatorListener> = mutableListOf()

    // Collects the real-time parameters of an incoming message and reports them to the listeners
    // once a measurement status is present and heart rate and risk are valid.
    override fun onDataReceived(message: HBPMessage) {
        if (message.message is HBPMSGParameters) {
            // Defaults carry an invalid status, so a parameter absent from the message fails the
            // validity checks below and is never reported.
            var heartRate = HBPRTData(0.toUint(), HBPRTData.Status(false, false))
            var riskData = HBPRTData(0.toUint(), HBPRTData.Status(false, false))
            var pressureData = HBPRTData(0.toUint(), HBPRTData.Status(false, false))
            var stepCountData = HBPRTData(0.toUint(), HBPRTData.Status(false, false))
            var measurementStatus: HBPStatus? = null
            var measurementParameterStatus: HBPStatus? = null
            for (parameter in (message.message as HBPMSGParameters).parameters) {
                when (parameter.fcc) {
                    // If a code appears more than once in a message, the last occurrence wins.
                    FCC.RHER -> heartRate = HBPRTData.fromData(parameter.paramData.data) as HBPRTData
                    FCC.RRKA -> riskData = HBPRTData.fromData(parameter.paramData.data) as HBPRTData
                    FCC.RPRE -> pressureData = HBPRTData.fromData(parameter.paramData.data) as HBPRTData
                    FCC.RSTP -> stepCountData = HBPRTData.fromData(parameter.paramData.data) as HBPRTData
                    FCC.MSTA -> measurementStatus = HBPStatus.fromData(parameter.paramData.data)
                    FCC.MPST -> measurementParameterStatus = HBPStatus.fromData(parameter.paramData.data)
                    else -> {
                    }
                }
            }
            // Without a measurement status the whole message is dropped, even when heart rate and
            // risk are valid.
            if (measurementStatus == null) {
                return
            }
            // A missing parameter status falls back to the overall measurement status, so
            // listeners always receive two statuses.
            if (measurementParameterStatus == null) {
                measurementParameterStatus = measurementStatus
            }
            // Reporting requires a heart rate that is both valid and new, plus a valid risk value.
            if (heartRate.status.isValid && riskData.status.isValid && heartRate.status.isNew &&
                riskData.status.isValid
            ) {
                val hr = heartRate.value.toInt()
                val risk = RealTimeParameters.Risk.from(riskData.value.toInt())
                // Pressure and step count are optional. When either is invalid or not new it is
                // sent as 0, which cannot be told apart from a real zero reading.
                val pressure = if (pressureData.status.isValid && pressureData.status.isNew) {
                    pressureData.value.toInt()
                } else {
                    0
                }
                val stepCount = if (stepCountData.status.isValid && stepCountData.status.isNew) {
                    stepCountData.value.toInt()
                } else {
                    0
                }
                Timber.i(
                    "Real time data received: HR: $hr; risk: ${risk.name}, pressure: $pressure" +
                        ", stepCount: $stepCount, status: ${measurementStatus.measurementStatus}" +
                        ", parameters: ${measurementStatus.measurementStatusParameters}"
                )
                for (listener in listeners) {
                    listener.onRealTimeDataReceived(
                        RealTimeParameters(hr, risk, pressure, stepCount),
                        MeasurementStatus.from(measurementStatus),
                        MeasurementStatus.from(measurementParameterStatus)
                    )
                }
            }
        }
    }
}
