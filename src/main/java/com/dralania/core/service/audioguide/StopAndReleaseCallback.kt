package com.dralania.core.service.audioguide

import android.media.MediaPlayer

/**
 * Android MediaPlayer callback that stops and releases the player.
 */
internal class StopAndReleaseCallback(
    private val mediaPlayer: MediaPlayer?,
    private val releaseMediaPlayer: () -> Unit
) : (Throwable?) -> Unit {
    /**
     * The throwable is ignored; the player is stopped before the release callback runs.
     */
    override fun invoke(e: Throwable?) {
        mediaPlayer?.stop()
        releaseMediaPlayer()
    }
}
