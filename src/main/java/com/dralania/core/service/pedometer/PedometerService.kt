package com.dralania.core.service.pedometer

import android.content.Context
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

import com.dralania.core.service.pedometer.accelerometerbased.StepDetector
import com.dralania.core.service.pedometer.accelerometerbased.StepListener

/**
 * Passes pedometer steps and distance updates to the `listener`.
 *
 * Relies on onboard pedometer or accelerometer depending on the device.
 * If the device has step counter capability, use hardware sensor (TYPE_STEP_COUNTER).
 * If the hardware sensor is not available, attempt to use the accelerometer service.
 * Forwards accelerometer updates to `StepDetector` in `accelerometerbased`.
 */
class PedometerService(
    private val context: Context,
    height: Double,
    isWoman: Boolean,
    private val strideLength: Double,
    private val listener: PedometerServiceListener
) : SensorEventListener, StepListener {
    private var accelerometerBasedStepDetector: StepDetector? = null
    private var accelerometerSensor: Sensor? = null
    private var lastDistanceUpdateStepCount: Int = 0
    private var stepCount: Int = 0
    /**
     * -1 means no step counter reading has been taken yet.
     */
    private var stepOffset: Int = -1
    private var stepSensor: Sensor? = null
    private val sensorManager: SensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager

    /**
     * Setter for the step count which also calls the distance update event every 3 steps.
     */
    private fun setStepCount(stepCount: Int) {
        this.stepCount = stepCount
        // Dispatch every 3 steps. For example, steps: 3, 6, 9, 12 ... etc.
        val stepsSinceLastDispatch = stepCount - lastDistanceUpdateStepCount
        // The counter can jump by more than one, so the distance covers every step since the last
        // dispatch. For example, going from 6 to 10 steps sends 4 * strideLength.
        if (stepsSinceLastDispatch >= 3) {
            lastDistanceUpdateStepCount = stepCount
            listener.onPedometerDistanceUpdated(stepsSinceLastDispatch * strideLength)
        }
    }

    fun start() {
        context.packageManager?.also { pm ->
            if (pm.hasSystemFeature(PackageManager.FEATURE_SENSOR_STEP_COUNTER)) {
                stepSensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER)
                sensorManager.registerListener(this@PedometerService, stepSensor, SensorManager.SENSOR_DELAY_FASTEST)
            } else if (pm.hasSystemFeature(PackageManager.FEATURE_SENSOR_ACCELEROMETER)) {
                accelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
                accelerometerBasedStepDetector = StepDetector()
                accelerometerBasedStepDetector?.registerListener(this@PedometerService)
                sensorManager.registerListener(
                    this@PedometerService, accelerometerSensor, SensorManager.SENSOR_DELAY_FASTEST
                )
            }
        }
    }

    /**
     * stepOffset and the counts are not reset, so a later start continues from the old baseline.
     */
    fun stop() {
        sensorManager.unregisterListener(this)
    }

    override fun onSensorChanged(event: SensorEvent?) {
        if (event == null) return
        when (event.sensor.type) {
            Sensor.TYPE_STEP_COUNTER -> {
                val currentCount = event.values[0].toInt()
                // TYPE_STEP_COUNTER reports a running total, so the first reading is only stored
                // as the baseline.
                if (stepOffset == -1) {
                    stepOffset = currentCount
                    return
                }
                setStepCount(currentCount - stepOffset)
            }
            Sensor.TYPE_ACCELEROMETER -> {
                accelerometerBasedStepDetector?.updateAccel(event.timestamp, event.values[0], event.values[1],
                        event.values[2])
            }
        }
    }

    override fun step(timeNs: Long) {
        // Each detected accelerometer step adds exactly one.
        setStepCount(stepCount + 1)
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) { }
}
