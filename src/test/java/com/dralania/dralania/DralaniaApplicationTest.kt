/*
 * Drives the app's music receiver with real broadcasts and reads back the song MusicControlUtil
 * keeps as current. The current song is cleared first, because it outlives a single test in the
 * same JVM.
 */
package com.dralania.dralania

import android.content.Intent
import com.dralania.core.model.Song
import com.dralania.core.util.MusicControlUtil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class DralaniaApplicationTest : HostTest() {

    /**
     * Delivery is queued on the main looper, and idling it makes the receiver run before the
     * caller asserts.
     */
    private fun broadcast(intent: Intent) {
        RuntimeEnvironment.getApplication().sendBroadcast(intent)
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun theMusicReceiverKeepsASpotifySongAndDropsAnAndroidPlayerBroadcastWithoutATrack() {
        MusicControlUtil.setCurrentSong(null)
        broadcast(Intent("com.spotify.music.metadatachanged")
            .putExtra("id", "spotify:track:1").putExtra("artist", "Artist").putExtra("track", "Track")
            .putExtra("playing", true).putExtra("playbackPosition", 5000).putExtra("timeSent", System.currentTimeMillis()))

        val song = MusicControlUtil.getCurrentSong()
        assertEquals(Song.Type.SPOTIFY, song.type)
        assertEquals("Track", song.track)

        // A broadcast without a track extra must leave the kept song unchanged, equal to the one
        // read above.
        broadcast(Intent("com.android.music.metachanged").putExtra("artist", "Other").putExtra("playing", true))
        assertEquals(song, MusicControlUtil.getCurrentSong())
    }
}
