/*
 * Pairs two health result objects under the JSON keys Gson reads and writes; the secondary
 * constructor builds both parts from one shared list of measure records.
 */
package com.dralania.core.model

import com.google.gson.annotations.SerializedName
import com.dralania.core.bluetooth.model.protocol.HBPMeasureRecord

data class SectionSummary(
    @SerializedName("calculatedHealthDataDTO")
    var calculatedHealthData: CalculatedHealthData? = null,
    @SerializedName("evaluatedHealthIndicatorsDTO")
    var evaluatedHealthIndicators: EvaluatedHealthIndicators? = null
) {
    constructor(measureRecords: List<HBPMeasureRecord>) : this(CalculatedHealthData(measureRecords), EvaluatedHealthIndicators(measureRecords))
}
