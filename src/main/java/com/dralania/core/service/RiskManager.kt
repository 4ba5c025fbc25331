/*
 * Turns successive risk readings into alerts: the listener hears only about a move from LOW to
 * TEMPORARY (abnormal) or from LOW to RISKY (critical).
 */
package com.dralania.core.service

import com.dralania.core.bluetooth.model.parameter.RealTimeParameters

class RiskManager(val listener: RiskManagerListener) {

    private var previousRisk: RealTimeParameters.Risk = RealTimeParameters.Risk.LOW

    fun riskUpdated(risk: RealTimeParameters.Risk) {
        when {
            risk == RealTimeParameters.Risk.TEMPORARY
                    && previousRisk == RealTimeParameters.Risk.LOW ->
                listener.onHealthStatusAbnormal()
            risk == RealTimeParameters.Risk.RISKY
                    && previousRisk == RealTimeParameters.Risk.LOW ->
                listener.onHealthStatusCritical()
        }

        // Saved after every reading, so repeated non-LOW readings alert once until LOW returns.
        previousRisk = risk
    }

}
