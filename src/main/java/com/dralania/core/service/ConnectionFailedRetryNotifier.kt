/*
 * Stateless singleton listener action that calls onConnectionFailed, exactly as the non-retry
 * failure action does.
 */
package com.dralania.core.service

internal object ConnectionFailedRetryNotifier : (TrackingServiceListener) -> Unit {
    override fun invoke(it: TrackingServiceListener) {
        it.onConnectionFailed()
    }
}
