/*
 * Maps a measure record value to a SummaryStatus, from either its numeric value or its evaluation.
 */
@file:JvmName("EvaluatedHealthIndicatorsKt")

package com.dralania.core.model

import com.dralania.core.bluetooth.model.protocol.HBPMeasureRecord

fun HBPMeasureRecord.RecordValue.toSummaryStatus(isArrythmia: Boolean = false): SummaryStatus? {
    return if (isArrythmia)
        // Codes 0, 1 and 2 map to statuses, and a null value or any other code gives null.
        when (value?.toInt()) {
            0 -> SummaryStatus.NORMAL
            1 -> SummaryStatus.ATRIAL_FIBRILLATION
            2 -> SummaryStatus.FREQUENT_EXTRA_BEATS
            else -> null
        }
    else
        when (eval) {
            // A null eval or any other eval gives null.
            HBPMeasureRecord.RecordEval.OK -> SummaryStatus.NORMAL
            HBPMeasureRecord.RecordEval.TEMPORARY -> SummaryStatus.TEMPORARY
            HBPMeasureRecord.RecordEval.NOT_OK -> SummaryStatus.ABNORMAL
            else -> null
        }
}
