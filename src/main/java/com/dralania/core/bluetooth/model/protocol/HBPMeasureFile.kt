/*
 * Parses a measurement file. A header gives a record count and a validity flag, and records follow
 * it. Each record's own size decides where the next record begins. Every decoded record is logged
 * to both the instrumenter and Timber before it is kept.
 */
package com.dralania.core.bluetooth.model.protocol

import com.dralania.core.bluetooth.model.protocol.unsigned.Uint
import com.dralania.core.util.DralaniaInstrumenter
import timber.log.Timber

data class HBPMeasureFile(val recordCount: Uint, val isValid: Boolean, val records: List<HBPMeasureRecord>) {
    companion object : DataParsable<HBPMeasureFile> {
        override fun fromData(data: Data): HBPMeasureFile {
            data.checkSizeIsAtLeast(5)

            val recordCount = data.getSubData(0..3).toUint()
            val isValid = data.getDataAtIndex(4).toBoolean()

            val records = mutableListOf<HBPMeasureRecord>()
            // Records start after the 16-byte header
            var currentData = data.getSubData(16 until data.size)

            // The header count alone drives this loop. Each pass parses the record at the front of
            // the remaining bytes and then drops measureRecord.size bytes from the front. For
            // example, a count of 2 with records of 10 and 12 bytes consumes 22 bytes.
            for (i in 0 until recordCount.toInt()) {
                val measureRecord = HBPMeasureRecord.fromData(currentData)
                val logMessage = "HBPMeasureRecord: type: ${measureRecord.type.value}, section: ${measureRecord.section.value}, timeOffset: ${measureRecord.timeOffset.value}, value: ${measureRecord.value.value}, eval: ${measureRecord.value.eval?.name}"
                DralaniaInstrumenter.addLogRecord(logMessage)
                Timber.i(logMessage)
                records.add(measureRecord)
                currentData = currentData.getSubData(measureRecord.size until currentData.size)
            }

            return HBPMeasureFile(recordCount, isValid, records)
        }
    }
}
