/*
 * Plays spoken training-guide clips from raw resources, using a dedicated single-thread
 * dispatcher. Each public play method passes that dispatcher to runBlockingWithContext and plays
 * its clips through playSound. playSound creates a MediaPlayer, requests transient audio focus,
 * starts the clip and suspends until a shared CompletableDeferred completes; because of that wait,
 * clips within one call play in sequence. Pace announcements chain a lead-in clip, number clips
 * from playValue and a unit clip. stop() completes only the deferred of the most recent clip.
 */
package com.dralania.core.service.audioguide

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Build
import com.dralania.core.R
import com.dralania.core.extension.runBlockingWithContext
import com.dralania.core.model.UserSettings
import com.dralania.core.util.UnitManager
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.withTimeout
import timber.log.Timber
import java.util.concurrent.Executors

class AudioGuideService(
    private val context: Context,
    private val coroutineScope: CoroutineScope = GlobalScope
) : CoroutineScope {

    /**
     * Every play method in this class runs its work on this one-thread dispatcher.
     */
    private val audioGuideContext = Executors.newSingleThreadExecutor().asCoroutineDispatcher()

    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    /**
     * Replaced at the start of each playSound call, so it always points at the latest clip. It is
     * volatile because stop() may be called from a thread other than the one playing. The initial
     * deferred belongs to no clip, so calling stop() before any playback only completes it.
     */
    @Volatile
    private var playSoundDeferred = CompletableDeferred<Unit>()

    /**
     * This and the fixed-clip wrappers below each play exactly one resource and differ only in the
     * clip.
     */
    fun playFirstGoalSound() = runBlockingWithContext(audioGuideContext) {
        playSound(R.raw.training_plan_introduction)
    }

    fun playCommonTrainingStartSound() = runBlockingWithContext(audioGuideContext) {
        playSound(R.raw.training_start)
    }

    fun playRestWeekTrainingStartSound() = runBlockingWithContext(audioGuideContext) {
        playSound(R.raw.training_recovery_start)
    }

    fun playBeginnerTrainingStartSound() = runBlockingWithContext(audioGuideContext) {
        playSound(R.raw.training_6km_start)
    }

    fun playBenchmarkTrainingStartSound() = runBlockingWithContext(audioGuideContext) {
        playSound(R.raw.training_benchmark_start)
    }

    fun playContinuousZ2WithoutSprintStartSound() = runBlockingWithContext(audioGuideContext) {
        playSound(R.raw.training_continuous_endurance_start)
    }

    fun playContinuousZ2WithSprintStartSound() = runBlockingWithContext(audioGuideContext) {
        playSound(R.raw.training_endurance_with_sprints_start)
    }

    fun playTrainingWithTempoZonesStartSound() = runBlockingWithContext(audioGuideContext) {
        playSound(R.raw.training_interval_with_tempo_start)
    }

    fun playTrainingWithThresholdZonesStartSound() = runBlockingWithContext(audioGuideContext) {
        playSound(R.raw.training_interval_with_threshold_start)
    }

    fun playTrainingWithAnaerobicZonesStartSound() = runBlockingWithContext(audioGuideContext) {
        playSound(R.raw.training_interval_with_anaerobic_start)
    }

    fun playSprintStartSound() = runBlockingWithContext(audioGuideContext) {
        playSound(R.raw.training_lap_sprint_start)
    }

    fun playTempoStartSound() = runBlockingWithContext(audioGuideContext) {
        playSound(R.raw.training_tempo_lap_start)
    }

    fun playThresholdStartSound() = runBlockingWithContext(audioGuideContext) {
        playSound(R.raw.training_threshold_lap_start)
    }

    fun playAnaerobicStartSound() = runBlockingWithContext(audioGuideContext) {
        playSound(R.raw.training_anaerobic_lap_start)
    }

    fun playHalfLapReachedSound() = runBlockingWithContext(audioGuideContext) {
        playSound(R.raw.training_lap_half_duration)
    }

    fun playGoalCompletedSound() =
        runBlockingWithContext(audioGuideContext) {
            playSound(R.raw.training_end)
        }

    fun playEventCompletedSound() =
        runBlockingWithContext(audioGuideContext) {
            playSound(R.raw.training_event_completed)
        }

    fun playBeginnerEventStartSound() =
        runBlockingWithContext(audioGuideContext) {
            playSound(R.raw.training_6km_event_unlocked)
        }

    fun playIntermediateEventStartSound() =
        runBlockingWithContext(audioGuideContext) {
            playSound(R.raw.training_12km_event_unlocked)
        }

    fun playAdvancedEventStartSound() =
        runBlockingWithContext(audioGuideContext) {
            playSound(R.raw.training_21km_event_unlocked)
        }

    fun playProEventStartSound() =
        runBlockingWithContext(audioGuideContext) {
            playSound(R.raw.training_42km_event_unlocked)
        }

    fun playBeginnerRunTempoLapStartSound() = runBlockingWithContext(audioGuideContext) {
        playSound(R.raw.training_6km_run_interval_start)
    }

    fun playBeginnerWalkingLapStartSound() = runBlockingWithContext(audioGuideContext) {
        playSound(R.raw.training_6km_run_interval_end)
    }

    /**
     * A pace of zero or below plays nothing. For example, if UnitManager returns the pair (5, 30),
     * the sequence is your_pace_is, number_5, pace_minutes, number_30, pace_seconds, then
     * pace_per_km for METRIC.
     */
    fun playPaceSound(
        pace: Int,
        systemOfMeasurement: UserSettings.SystemOfMeasurement
    ) = runBlockingWithContext(audioGuideContext) {
        if (pace > 0) {
            playSound(R.raw.your_pace_is)
            val minutesAndSeconds = UnitManager.convertSecondsToMinutesAndSeconds(pace)
            val minutes = minutesAndSeconds.first
            val seconds = minutesAndSeconds.second
            // A zero part is skipped, so a pair of (5, 0) says no seconds at all.
            if (minutes > 0) {
                playValue(minutes)
                playSound(R.raw.pace_minutes)
            }
            if (seconds > 0) {
                playValue(seconds)
                playSound(R.raw.pace_seconds)
            }
            // Any other system of measurement gets no unit clip.
            when (systemOfMeasurement) {
                UserSettings.SystemOfMeasurement.METRIC -> playSound(R.raw.pace_per_km)
                UserSettings.SystemOfMeasurement.IMPERIAL -> playSound(R.raw.pace_per_mile)
                else -> Unit
            }
        }
    }

    suspend fun playValue(value: Int) {
        // Branches are checked in order, so 30, 40, 50 and 60 hit the single-clip branch before
        // the 21..60 range. Zero, negatives and values above 60 play nothing.
        when (value) {
            in 1..20, 30, 40, 50, 60 -> playSingleValue(value)
            in 21..60 -> playDoubleValue(value)
            else -> Unit
        }
    }

    suspend fun playSingleValue(value: Int) =
        playSound(getResIdForValue(value))

    // Spoken as the tens part followed by the remaining units
    suspend fun playDoubleValue(value: Int) {
        // A round ten such as 30 or 60 matches no range and returns without sound. For example, 47
        // gives tens 40, so number_40 plays and then number_7.
        val tens = when (value) {
            in 21..29 -> 20
            in 31..39 -> 30
            in 41..49 -> 40
            in 51..59 -> 50
            else -> return
        }
        playSound(getResIdForValue(tens))
        // Given the ranges above, the remainder is always 1 to 9, which all have clips.
        playSound(getResIdForValue(value % tens))
    }


    /**
     * Only 1 to 20 and the round tens up to 60 have clips. Any other value maps to null, which
     * playSound ignores.
     */
    private fun getResIdForValue(value: Int) = when (value) {
        1 -> R.raw.number_1
        2 -> R.raw.number_2
        3 -> R.raw.number_3
        4 -> R.raw.number_4
        5 -> R.raw.number_5
        6 -> R.raw.number_6
        7 -> R.raw.number_7
        8 -> R.raw.number_8
        9 -> R.raw.number_9
        10 -> R.raw.number_10
        11 -> R.raw.number_11
        12 -> R.raw.number_12
        13 -> R.raw.number_13
        14 -> R.raw.number_14
        15 -> R.raw.number_15
        16 -> R.raw.number_16
        17 -> R.raw.number_17
        18 -> R.raw.number_18
        19 -> R.raw.number_19
        20 -> R.raw.number_20
        30 -> R.raw.number_30
        40 -> R.raw.number_40
        50 -> R.raw.number_50
        60 -> R.raw.number_60
        else -> null
    }


    suspend fun playSound(resId: Int?) {
        // A null id returns before the shared deferred is replaced, so the clip already playing
        // stays stoppable.
        resId ?: return
        val deferred = CompletableDeferred<Unit>()
        // The deferred is published before playback starts so that stop() during this clip reaches
        // it.
        playSoundDeferred = deferred

        val player: MediaPlayer = MediaPlayer.create(context, resId)
        player.isLooping = false

        // The cleanup lambda captures the player and the exact focus request, so focus is
        // abandoned the same way it was requested.
        val clearCall: () -> Unit =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val audioAttributes = AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_ASSISTANT)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build()
                player.setAudioAttributes(audioAttributes)

                // Transient gain asks other audio to give way only for this clip, and delayed
                // focus gain is refused.
                val audioFocusRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                    .setAudioAttributes(audioAttributes)
                    .setAcceptsDelayedFocusGain(false)
                    .setWillPauseWhenDucked(false)
                    .build()

                // The semicolon ends this call; without it, Kotlin would parse the following
                // lambda as a trailing argument to requestAudioFocus instead of as the if-branch
                // result.
                audioManager.requestAudioFocus(audioFocusRequest);

                {
                    player.release()
                    audioManager.abandonAudioFocusRequest(audioFocusRequest)
                }
            } else {
                player.setAudioAttributes(
                    AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_ASSISTANCE_NAVIGATION_GUIDANCE)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                        .build()
                )
                // On older APIs, focus is requested with a null listener on the music stream. The
                // matching abandonAudioFocus(null) below releases it, and the semicolon serves the
                // same parsing purpose.
                audioManager.requestAudioFocus(
                    null,
                    AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
                );
                {
                    player.release()
                    audioManager.abandonAudioFocus(null)
                }
            }

        player.start()

        // Completing the deferred in any way (finished, error, timeout or stop()) stops the player,
        // releases it and gives up audio focus. If stop() already completed it, this runs at once.
        deferred.invokeOnCompletion {
            try {
                // stop() throws IllegalStateException in some player states, such as after an
                // error. The exception is logged so that clearCall still releases the player and
                // focus.
                player.stop()
            } catch (e: IllegalStateException) {
                Timber.e(e)
            }
            clearCall()
        }

        // Returning true marks the error as handled, which keeps MediaPlayer from also calling the
        // completion listener.
        player.setOnErrorListener { _, _, _ ->
            deferred.complete(Unit)
            true
        }

        player.setOnCompletionListener {
            deferred.complete(Unit)
        }

        try {
            // The wait is capped at 18 seconds. A timeout is logged and not thrown; the clip is
            // stopped and released and the caller moves on to the next clip.
            withTimeout(18000) {
                deferred.await()
            }
        } catch (e: Exception) {
            Timber.e(e)
            // Completing here triggers the cleanup handler. If the deferred was already completed,
            // complete does nothing.
            deferred.complete(Unit)
        }
    }

    /**
     * Only the current clip ends. In a multi-clip call such as playPaceSound, the next playSound
     * creates a new deferred, so the remaining clips still play.
     */
    fun stop() {
        playSoundDeferred.complete(Unit)
    }

    /**
     * Scope membership is delegated to the constructor's scope, which defaults to GlobalScope. The
     * play methods here use audioGuideContext instead.
     */
    override val coroutineContext: CoroutineContext
        get() = coroutineScope.coroutineContext
}
