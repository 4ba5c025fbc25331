/*
 * Reduces HBP measure records to four optional summary statuses by type code (160 fitness, 161
 * heart muscle, 162 cardio, 163 arrythmia), then maps each chosen value through toSummaryStatus,
 * with only arrythmia using the numeric mapping.
 */
package com.dralania.core.model

import com.dralania.core.bluetooth.model.protocol.HBPMeasureRecord

/**
 * A status stays null when no record has its type or the mapping returns null; because the sort is
 * stable, equal offsets keep input order, so offsets 5, 9, 9 pick the first 9.
 */
data class EvaluatedHealthIndicators(
    var fitnessStatus: SummaryStatus? = null,
    var heartMuscleStatus: SummaryStatus? = null,
    var arrythmiaRisk: SummaryStatus? = null,
    var cardioRisk: SummaryStatus? = null
) {

    // Each status is taken from the latest record (highest time offset) of its record type
    constructor(measureRecords: List<HBPMeasureRecord>) : this(
        fitnessStatus = measureRecords.filter { it.type.toInt() == 160 }
            .sortedByDescending { it.timeOffset.toInt() }
            .firstOrNull()?.value?.toSummaryStatus(),
        heartMuscleStatus = measureRecords.filter { it.type.toInt() == 161 }
            .sortedByDescending { it.timeOffset.toInt() }
            .firstOrNull()?.value?.toSummaryStatus(),
        arrythmiaRisk = measureRecords.filter { it.type.toInt() == 163 }
            .sortedByDescending { it.timeOffset.toInt() }
            .firstOrNull()?.value?.toSummaryStatus(true),
        cardioRisk = measureRecords.filter { it.type.toInt() == 162 }
            .sortedByDescending { it.timeOffset.toInt() }
            .firstOrNull()?.value?.toSummaryStatus()
    )
}
