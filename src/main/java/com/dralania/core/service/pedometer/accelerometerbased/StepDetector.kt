package com.dralania.core.service.pedometer.accelerometerbased

/**
 * Finds steps in accelerometer readings: the magnitude of the acceleration is smoothed, and a step
 * is counted each time the smoothed value rises through a threshold above gravity, at most once
 * per MIN_STEP_INTERVAL_NS.
 */
class StepDetector {

    private val listeners = mutableListOf<StepListener>()
    private var smoothed = GRAVITY
    private var aboveThreshold = false
    private var lastStepTimeNs = 0L

    fun registerListener(listener: StepListener) {
        listeners.add(listener)
    }

    /**
     * timeNs is the event time in nanoseconds; x, y and z are in m/s².
     */
    fun updateAccel(timeNs: Long, x: Float, y: Float, z: Float) {
        val magnitude = Math.sqrt((x * x + y * y + z * z).toDouble()).toFloat()
        smoothed += SMOOTHING * (magnitude - smoothed)

        if (!aboveThreshold && smoothed > GRAVITY + STEP_THRESHOLD) {
            aboveThreshold = true
            if (timeNs - lastStepTimeNs >= MIN_STEP_INTERVAL_NS) {
                lastStepTimeNs = timeNs
                listeners.forEach { it.step(timeNs) }
            }
        } else if (aboveThreshold && smoothed < GRAVITY) {
            aboveThreshold = false
        }
    }

    companion object {
        private const val GRAVITY = 9.81f
        private const val SMOOTHING = 0.3f
        private const val STEP_THRESHOLD = 1.5f
        private const val MIN_STEP_INTERVAL_NS = 250_000_000L
    }
}
