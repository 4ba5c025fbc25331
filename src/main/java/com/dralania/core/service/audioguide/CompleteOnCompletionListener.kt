package com.dralania.core.service.audioguide

import android.media.MediaPlayer

import kotlinx.coroutines.CompletableDeferred

/**
 * Android MediaPlayer callback that completes a deferred on completion.
 */
internal class CompleteOnCompletionListener(
    private val deferred: CompletableDeferred<Unit>
) : MediaPlayer.OnCompletionListener {
    override fun onCompletion(mp: MediaPlayer?) {
        // complete does nothing if the deferred already finished, so an earlier error or
        // cancellation stands.
        deferred.complete(Unit)
    }
}
