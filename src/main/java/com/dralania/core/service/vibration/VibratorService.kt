/*
 * Turns app events into vibration patterns. Each public send method picks a pulse count and timing
 * and passes them to the one private vibrate routine, which respects shouldVibrate unless forced
 * and chooses the platform API by SDK level.
 */
package com.dralania.core.service.vibration

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator

class VibratorService(
    context: Context,
    var shouldVibrate: Boolean
) {
    private val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
    fun sendVibratorTurnedOnNotification() {
        vibrate(1, 50, 50, true)
    }
    fun sendPickerValueChangedNotification() {
        vibrate(1, 10, 10)
    }
    fun sendPhaseEndedNotification() {
        vibrate(1)
    }
    fun sendLapCompletedNotification() {
        vibrate(1)
    }
    fun sendHalfGoalReachedNotification() {
        vibrate(2)
    }
    fun sendGoalReachedNotification() {
        vibrate(3)
    }
    fun sendDistanceUnitCompletedNotification() {
        vibrate(1)
    }
    fun sendEmergencyNotification() = vibrate(15, 100, 100, true)
    fun sendHealthStatusAbnormalNotification() = vibrate(15, 100, 100, true)
    fun sendSensorRepositionNotification() {
        vibrate(4)
    }

    /**
     * Builds a one-shot waveform in which pattern[0] is a 1 ms initial wait. After that, for each
     * pulse, offDuration is the vibrating time and onDuration the pause. For example, vibrate(2)
     * gives [1, 500, 500, 500, 500], and vibrate(1, 50, 50, true) gives [1, 50, 50].
     */
    private fun vibrate(
        times: Int,
        offDuration: Long = 500L,
        onDuration: Long = 500L,
        forceVibrate: Boolean = false
    ) {
        // A forced call ignores shouldVibrate, so the turned-on, emergency and abnormal health
        // signals still vibrate when it is off.
        if(!shouldVibrate && !forceVibrate) return
        vibrator?.let { vib ->
            if (vib.hasVibrator()) {
                val pattern = LongArray(1 + 2 * times)
                pattern[0] = 1
                for (i in 0 until times) {
                    pattern[1 + i * 2] = offDuration
                    pattern[2 + i * 2] = onDuration
                }
                if(Build.VERSION.SDK_INT >= 26)
                    vib.vibrate(VibrationEffect.createWaveform(pattern, -1))
                else vib.vibrate(pattern, -1)
            }
        }
    }
}
