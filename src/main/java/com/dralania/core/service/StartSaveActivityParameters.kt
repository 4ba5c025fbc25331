/*
 * Suspending entry point that only delegates to saveActivityParameters on the tracking service, so
 * it must also be called from a coroutine.
 */
package com.dralania.core.service

internal suspend fun TrackingService.startSaveActivityParameters() {
    saveActivityParameters()
}
