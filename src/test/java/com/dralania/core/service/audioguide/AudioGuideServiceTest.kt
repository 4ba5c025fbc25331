/*
 * Plays a pace announcement through AudioGuideService on Robolectric's shadow media player and
 * ends each created player by hand. It collects the raw resource of every player in creation
 * order, then checks the clip sequence in metric and in imperial units.
 */
package com.dralania.core.service.audioguide

import com.dralania.core.R
import com.dralania.core.model.UserSettings
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowMediaPlayer

@RunWith(RobolectricTestRunner::class)
class AudioGuideServiceTest {

    /** The clips that one pace announcement plays, in order; each clip ends as soon as it listens for its end. */
    private fun clipsOf(pace: Int, system: UserSettings.SystemOfMeasurement): List<Int> {
        val players = mutableListOf<ShadowMediaPlayer>()
        // Every source reports a 10 ms duration with no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(10, 0) }
        ShadowMediaPlayer.setCreateListener { _, shadow -> synchronized(players) { players.add(shadow) } }
        val played = AudioGuideService(RuntimeEnvironment.getApplication()).playPaceSound(pace, system)
        val end = System.currentTimeMillis() + 10_000
        val ended = mutableSetOf<ShadowMediaPlayer>()
        while (!played.isCompleted && System.currentTimeMillis() < end) {
            // A player is ended once, on the first pass after its completion listener is set; the
            // ended set keeps later passes from ending it again.
            synchronized(players) { players.filter { it.onCompletionListener != null && ended.add(it) } }
                .forEach { it.invokeCompletionListener() }
            Thread.sleep(5)
        }
        return synchronized(players) { players.map { it.sourceResId } }
    }

    @Test
    fun paceAnnouncementInMetricAndImperial() {
        // 330 s is 5 min 30 s per kilometre; 527 s is 8 min 47 s per mile, and 47 is spoken as 40
        // then 7.
        assertEquals(listOf(R.raw.your_pace_is, R.raw.number_5, R.raw.pace_minutes, R.raw.number_30, R.raw.pace_seconds,
            R.raw.pace_per_km), clipsOf(330, UserSettings.SystemOfMeasurement.METRIC))
        assertEquals(listOf(R.raw.your_pace_is, R.raw.number_8, R.raw.pace_minutes, R.raw.number_40, R.raw.number_7,
            R.raw.pace_seconds, R.raw.pace_per_mile), clipsOf(527, UserSettings.SystemOfMeasurement.IMPERIAL))
    }
}
