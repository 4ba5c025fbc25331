package com.dralania.core.service

import com.dralania.core.bluetooth.exception.BluetoothCommunicationError

/**
 * A lambda function to give the listener the information about new error data.
 */
internal class StopOnError(private val e: BluetoothCommunicationError) : (TrackingServiceListener) -> Unit {

    /**
     * Every listener receives the same error instance captured at construction.
     */
    override fun invoke(listener: TrackingServiceListener) {
        listener.onError(e)
    }
}
