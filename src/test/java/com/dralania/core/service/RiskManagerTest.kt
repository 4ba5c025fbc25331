/*
 * Feeds RiskManager eight risk levels and checks the listener calls. They come out as exactly
 * abnormal, then critical. Repeated levels and the two returns to LOW add no further events and
 * never call onHealthStatusNormalized.
 */
package com.dralania.core.service

import com.dralania.core.bluetooth.model.parameter.RealTimeParameters.Risk
import org.junit.Assert.assertEquals
import org.junit.Test

class RiskManagerTest {

    @Test
    fun reportsEachRiseOutOfLowOnce() {
        val events = mutableListOf<String>()
        val riskManager = RiskManager(object : RiskManagerListener {
            override fun onHealthStatusAbnormal() { events.add("abnormal") }
            override fun onHealthStatusCritical() { events.add("critical") }
            override fun onHealthStatusNormalized() { events.add("normalized") }
        })

        listOf(Risk.LOW, Risk.TEMPORARY, Risk.TEMPORARY, Risk.RISKY, Risk.LOW, Risk.RISKY, Risk.RISKY, Risk.LOW)
            .forEach { riskManager.riskUpdated(it) }

        assertEquals(listOf("abnormal", "critical"), events)
    }
}
