/*
 * Wraps one Bluetooth communication error as a listener action; applying it to a listener forwards
 * that error through its onError callback.
 */
package com.dralania.core.service

import com.dralania.core.bluetooth.exception.BluetoothCommunicationError

internal class ConfigureErrorNotifier(
    private val e: BluetoothCommunicationError
) : (TrackingServiceListener) -> Unit {
    override fun invoke(it: TrackingServiceListener) {
        it.onError(e)
    }
}
