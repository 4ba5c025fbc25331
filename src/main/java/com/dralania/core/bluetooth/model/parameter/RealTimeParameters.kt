/*
 * Carries one real-time sensor reading, with Risk mapping levels to integer codes 0–2 and back.
 */
package com.dralania.core.bluetooth.model.parameter

data class RealTimeParameters(
    val heartRate: Int,
    val risk: Risk,
    val pressure: Int,
    val stepCount: Int,
) {
    enum class Risk {
        LOW,
        TEMPORARY,
        RISKY;

        val intValue
            get() = when (this) {
                LOW -> 0
                TEMPORARY -> 1
                RISKY -> 2
            }

        companion object {
            /**
             * Any code outside 0–2 maps to RISKY, so from never throws, e.g. from(7) is RISKY.
             */
            fun from(value: Int): Risk {
                return when (value) {
                    0 -> LOW
                    1 -> TEMPORARY
                    2 -> RISKY
                    else -> RISKY
                }
            }
        }
    }
}
