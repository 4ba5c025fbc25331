/*
 * Holds five optional computed health metrics, and its secondary constructor fills each one from a
 * list of measure records by picking one record per type code and converting that record's value
 * with toCalculatedDataStructure.
 */
package com.dralania.core.model

import com.dralania.core.bluetooth.model.protocol.HBPMeasureRecord

data class CalculatedHealthData(
    var hrr: CalculatedDataStructure? = null,
    var hrv: CalculatedDataStructure? = null,
    var vo2Max: CalculatedDataStructure? = null,
    var restingHr: CalculatedDataStructure? = null,
    var maxHr: CalculatedDataStructure? = null,
) {
    // Each value comes from the latest record (highest time offset) of its record type.
    constructor(measureRecords: List<HBPMeasureRecord>) : this(
        hrr = measureRecords.filter {
            // A field stays null when no record carries its type code, which includes an empty
            // input list, or when the chosen record's value is null.
            it.type.toInt() == 123
        }.sortedByDescending {
            // sortedByDescending is stable, so among records sharing the highest offset the
            // earliest in list order wins; offsets 5, 9, 9 select the first 9.
            it.timeOffset.toInt()
        }.firstOrNull()?.value?.toCalculatedDataStructure(),
        hrv = measureRecords.filter {
            it.type.toInt() == 132
        }.sortedByDescending {
            it.timeOffset.toInt()
        }.firstOrNull()?.value?.toCalculatedDataStructure(),
        vo2Max = measureRecords.filter {
            it.type.toInt() == 124
        }.sortedByDescending {
            it.timeOffset.toInt()
        }.firstOrNull()?.value?.toCalculatedDataStructure(),
        restingHr = measureRecords.filter {
            it.type.toInt() == 121
        }.sortedByDescending {
            it.timeOffset.toInt()
        }.firstOrNull()?.value?.toCalculatedDataStructure(),
        maxHr = measureRecords.filter {
            it.type.toInt() == 122
        }.sortedByDescending {
            it.timeOffset.toInt()
        }.firstOrNull()?.value?.toCalculatedDataStructure(),
    )
}
