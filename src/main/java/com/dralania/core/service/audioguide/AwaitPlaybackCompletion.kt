package com.dralania.core.service.audioguide

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CompletableDeferred

/**
 * Awaits playback completion.
 * Cancels the deferred when cancelled.
 */
suspend fun awaitPlaybackCompletion(deferred: CompletableDeferred<Unit>) {
    try {
        deferred.await()
    } catch (ce: CancellationException) {
        // Cancelling the shared deferred also ends any other awaiters; rethrowing keeps this
        // coroutine cancelled.
        deferred.cancel()
        throw ce
    }
}
