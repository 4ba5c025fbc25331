package com.dralania.core.service.pedometer.accelerometerbased

/**
 * Receives the steps found by StepDetector.
 */
interface StepListener {
    fun step(timeNs: Long)
}
