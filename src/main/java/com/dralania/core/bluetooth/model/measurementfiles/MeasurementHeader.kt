/*
 * Holds the header of a measurement file as plain Kotlin and Joda-Time values, built either
 * directly or from a protocol-level HBPMeasureHeader.
 */
package com.dralania.core.bluetooth.model.measurementfiles

import com.dralania.core.bluetooth.addUUIDDashes
import com.dralania.core.bluetooth.model.protocol.HBPMeasureHeader
import org.joda.time.DateTime

data class MeasurementHeader(
    val measureDuration: Int,
    val measureStartTime: DateTime,
    val userWeight: Int,
    val userHeight: Int,
    val userAge: Int,
    val userGender: Int,
    val userId: String,
    val dralaniaActivityId: String
) {
    /**
     * Converts each protocol field with toInt or toDateTime, while the two id fields are turned
     * into strings and passed through addUUIDDashes before they are stored.
     */
    constructor(
        hbpMeasureHeader: HBPMeasureHeader
    ) : this(
        hbpMeasureHeader.measureDuration.toInt(),
        hbpMeasureHeader.measureStartTime.toDateTime(),
        hbpMeasureHeader.userWeight.toInt(),
        hbpMeasureHeader.userHeight.toInt(),
        hbpMeasureHeader.userAge.toInt(),
        hbpMeasureHeader.userGender.toInt(),
        hbpMeasureHeader.userId.toString().addUUIDDashes(),
        hbpMeasureHeader.dralaniaActivityId.toString().addUUIDDashes()
    )
}
