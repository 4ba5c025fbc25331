/*
 * Stateless singleton listener action that reports a lost connection to one listener.
 */
package com.dralania.core.service

internal object DisconnectedNotifier : (TrackingServiceListener) -> Unit {
    override fun invoke(it: TrackingServiceListener) {
        it.onDisconnected()
    }
}
