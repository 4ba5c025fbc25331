/*
 * Turns pressure sensor readings into altitude estimates relative to the first reading taken after
 * start. Each estimate is buffered, and once at least three seconds have passed since the last
 * report, the buffer's median plus the caller's starting altitude is sent to the listener. start,
 * stop and onSensorChanged synchronize on the same monitor, so sensor callbacks never interleave
 * with a reset.
 */
package com.dralania.core.service.barometer

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

import kotlin.math.floor

import timber.log.Timber

/**
 * Passes barometric altitude updates to `listener`.
 */
class BarometerService(context: Context, private val listener: BarometerServiceListener) : SensorEventListener {
    private var isStarted: Boolean = false
    /**
     * The first reading after start becomes the reference, so getAltitude yields height change
     * from that point rather than absolute altitude.
     */
    private var referencePressure: Float? = null
    private val sensorManager: SensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    private var startingAltitude: Float = 0f
    private var barometerSensor: Sensor? = sensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE)
    private val measuredAltitudes = mutableListOf<Float>()
    private var lastUpdateTimestamp = 0L
    private val MAX_DELTA_TIME: Long = 3000

    val hasBarometer: Boolean
        get() = barometerSensor != null

    @Synchronized
    fun start(startingAltitude: Float) {
        // A repeated start only moves the offset, keeping the reference pressure and buffered
        // samples.
        if (isStarted) {
            this.startingAltitude = startingAltitude
            return
        }
        isStarted = true
        measuredAltitudes.clear()
        this.startingAltitude = startingAltitude
        referencePressure = null
        // Resetting the clock here delays the first report until at least three seconds after
        // start.
        lastUpdateTimestamp = System.currentTimeMillis()
        barometerSensor?.also {
            sensorManager.registerListener(this@BarometerService, it, SensorManager.SENSOR_DELAY_NORMAL)
        }
    }

    @Synchronized
    fun stop() {
        sensorManager.unregisterListener(this)
        isStarted = false
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        Timber.i("BAROMETER ACCURACY CHANGED: $accuracy")
    }

    @Synchronized
    override fun onSensorChanged(event: SensorEvent?) {
        if (event == null || event.sensor.type != Sensor.TYPE_PRESSURE) return
        val pressure = event.values[0]
        val referencePressure = referencePressure
        if (referencePressure == null) {
            // The reference reading produces no altitude sample.
            this.referencePressure = pressure
            return
        }
        val altitude = SensorManager.getAltitude(referencePressure, pressure)
        measuredAltitudes.add(altitude)
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - lastUpdateTimestamp >= MAX_DELTA_TIME) {
            if (measuredAltitudes.isNotEmpty()) {
                try {
                    measuredAltitudes.sort()
                    // With 5 samples index 2 is the true middle; with 4 samples index 2 picks the
                    // upper middle value, with no averaging.
                    val index: Int = floor(measuredAltitudes.size / 2.0).toInt()
                    val median: Float = measuredAltitudes[index]
                    listener.onBarometricAltitudeChanged(median + startingAltitude)
                    measuredAltitudes.clear()
                    lastUpdateTimestamp = currentTimeMillis
                } catch (ex: Exception) {
                    Timber.e(ex)
                }
            }
        }
    }
}
