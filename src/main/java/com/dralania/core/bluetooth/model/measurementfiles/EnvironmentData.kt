package com.dralania.core.bluetooth.model.measurementfiles

import com.dralania.core.bluetooth.model.protocol.HBPMeasureFile
import com.dralania.core.model.AirPollution
import kotlin.math.roundToInt

/**
 * With no type-0x53 values, average() returns NaN, so airQuality ends up null.
 */
data class EnvironmentData(var airQuality: Int? = null) {
    /**
     * Recomputed on each read, so it follows any reassignment of airQuality.
     */
    val airPollution: AirPollution?
        get() = AirPollution.from(airQuality)

    // NaN or values above 500 are treated as missing
    constructor(value: Double) : this(
        if (value.isNaN() || value > 500) null
        else value.roundToInt()
    )

    // Averages the values of the type-0x53 records
    constructor(hbpMeasureFile: HBPMeasureFile)
            : this(hbpMeasureFile.records.filter { it.type.toInt() == 0x53 }.mapNotNull { it.value.value?.toInt() }.average())
}
