/*
 * Holds the ECG samples of one measurement phase, with qStart, qrs and qt figures that default to
 * 0.0; the secondary constructor turns protocol records into samples and trims them.
 */
package com.dralania.core.bluetooth.model.measurementfiles

import com.dralania.core.bluetooth.model.protocol.HBPMeasureRecord
import com.dralania.core.extension.indexOfLastOrNullReversedIndexed

data class PhaseEcgRecords(
    val ecgRecords: List<EcgRecord>,
    val qStart: Double = 0.0,
    val qrs: Double = 0.0,
    val qt: Double = 0.0
) {
    /**
     * For times 0,1,2,0,1 the predicate holds only at index 3, since index 0 has no predecessor; a
     * null result falls back to 0 and keeps the whole list.
     */
    constructor(
        hbpMeasureRecords: List<HBPMeasureRecord>
    ) : this(
        hbpMeasureRecords.mapNotNull {
            // Records with a null value are dropped.
            if (it.value.value != null) {
                EcgRecord(
                    it.timeOffset.toDouble(),
                    it.value.value!!.toDouble()
                )
            } else {
                null
            }
        }.run {
            // Keep only the records after the last point where the time offset restarts
            subList(
                this.indexOfLastOrNullReversedIndexed { item: EcgRecord, index: Int ->
                    this@run.getOrNull(index - 1)?.let { previous ->
                        item.time < previous.time
                    } ?: false
                } ?: 0,
                this.size
            )
        }
    )
}
