package com.dralania.core.service.audioguide

import android.media.MediaPlayer

import kotlinx.coroutines.CompletableDeferred

/**
 * Android MediaPlayer callback that completes a deferred on errors.
 */
internal class CompleteOnErrorListener(
    private val deferred: CompletableDeferred<Unit>
) : MediaPlayer.OnErrorListener {
    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        deferred.complete(Unit)
        // Returning true marks the error as handled, so MediaPlayer does not also call the
        // completion listener.
        return true
    }
}
