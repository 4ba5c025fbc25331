/*
 * Converts a record value's evaluation and number into a CalculatedDataStructure.
 */
@file:JvmName("CalculatedHealthDataKt")

package com.dralania.core.model

import com.dralania.core.bluetooth.model.protocol.HBPMeasureRecord

fun HBPMeasureRecord.RecordValue.toCalculatedDataStructure(): CalculatedDataStructure? {
    return CalculatedDataStructure(
        indicator = when (eval) {
            // A missing evaluation leaves the indicator null while the value is still converted,
            // so either field of the result can be null on its own.
            null -> null
            HBPMeasureRecord.RecordEval.OK -> SummaryStatus.NORMAL
            HBPMeasureRecord.RecordEval.TEMPORARY -> SummaryStatus.TEMPORARY
            HBPMeasureRecord.RecordEval.NOT_OK -> SummaryStatus.ABNORMAL
        },
        value = value?.toDouble(),
    )
}
