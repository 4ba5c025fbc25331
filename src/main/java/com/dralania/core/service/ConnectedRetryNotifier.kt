/*
 * Stateless singleton listener action that calls onConnected, exactly as the non-retry connected
 * action does.
 */
package com.dralania.core.service

internal object ConnectedRetryNotifier : (TrackingServiceListener) -> Unit {
    override fun invoke(it: TrackingServiceListener) {
        it.onConnected()
    }
}
