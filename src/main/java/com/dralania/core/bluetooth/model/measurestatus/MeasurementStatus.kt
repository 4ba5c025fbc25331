/*
 * Turns a raw HBPStatus into a typed MeasurementStatus subclass, chosen by its numeric status
 * code. Codes 1 and 2 read the parameter value as an electrode mask plus extra flag bits. Codes 3
 * to 6 pass the parameter through as progressed time. Code 0 needs no parameter. A missing
 * parameter for codes 1 to 6, or any code outside 0 to 6, raises BluetoothCommunicationError.
 */
package com.dralania.core.bluetooth.model.measurestatus

import com.dralania.core.bluetooth.exception.BluetoothCommunicationError
import com.dralania.core.bluetooth.model.protocol.HBPStatus

abstract class MeasurementStatus {
    companion object {
        /**
         * Each code has its own branch. The parameter is read only inside the branches that need
         * it, so status 0 succeeds even when the parameters are null.
         */
        fun from(hbpStatus: HBPStatus): MeasurementStatus = when (hbpStatus.measurementStatus.toInt()) {
            0 -> StatusReadyToMeasure()
            1 -> {
                val statusParameters = hbpStatus.measurementStatusParameters
                    ?: throw BluetoothCommunicationError(
                        "Measurement status parameters not found for status: " +
                            hbpStatus.measurementStatus.toInt()
                    )
                // Bits 0x01 to 0x08 go to ElectrodeStatuses. For example, parameters 0x13 give
                // failed left and right electrodes, low battery and valid config.
                StatusMeasurementNotPossible(
                    ElectrodeStatuses.from(statusParameters),
                    isBatteryLow = statusParameters.toInt() and 0x10 > 0,
                    invalidConfigParams = statusParameters.toInt() and 0x20 > 0
                )
            }
            2 -> {
                val statusParameters = hbpStatus.measurementStatusParameters
                    ?: throw BluetoothCommunicationError(
                        "Measurement status parameters not found for status: " +
                            hbpStatus.measurementStatus.toInt()
                    )
                // Here bit 0x10 means paused by master, not low battery as it does for status 1.
                StatusPaused(
                    ElectrodeStatuses.from(statusParameters),
                    isPausedByMaster = statusParameters.toInt() and 0x10 > 0
                )
            }
            // Codes 3 to 6 store the raw parameter unchanged as progressedTime.
            3 -> StatusRelax(
                hbpStatus.measurementStatusParameters?.toLong()
                    ?: throw BluetoothCommunicationError(
                        "Measurement status parameters not found for status: " +
                            hbpStatus.measurementStatus.toInt()
                    )
            )
            4 -> StatusWarmUp(
                hbpStatus.measurementStatusParameters?.toLong()
                    ?: throw BluetoothCommunicationError(
                        "Measurement status parameters not found for status: " +
                            hbpStatus.measurementStatus.toInt()
                    )
            )
            5 -> StatusTraining(
                hbpStatus.measurementStatusParameters?.toLong()
                    ?: throw BluetoothCommunicationError(
                        "Measurement status parameters not found for status: " +
                            hbpStatus.measurementStatus.toInt()
                    )
            )
            6 -> StatusRecovery(
                hbpStatus.measurementStatusParameters?.toLong()
                    ?: throw BluetoothCommunicationError(
                        "Measurement status parameters not found for status: " +
                            hbpStatus.measurementStatus.toInt()
                    )
            )
            else -> throw BluetoothCommunicationError("Invalid measure status: ${hbpStatus.measurementStatus.toInt()}")
        }
    }
}
