/*
 * Splits the records of a measure file into four phase lists of PhaseEcgRecords. The secondary
 * constructor filters the records once per section number from 0 to 3, keeps only type-130
 * records, and wraps each result.
 */
package com.dralania.core.bluetooth.model.measurementfiles

import com.dralania.core.bluetooth.model.protocol.HBPMeasureFile

/**
 * Records with another type, or a section outside 0..3, are dropped, and a phase with no matches
 * gets an empty list.
 */
data class ActivityEcgData(
    val relaxPhaseEcgRecords: PhaseEcgRecords,
    val warmUpPhaseEcgRecords: PhaseEcgRecords,
    val trainingPhaseEcgRecords: PhaseEcgRecords,
    val recoveryPhaseEcgRecords: PhaseEcgRecords,
) {
    // Splits the type-130 records of the file by section (0..3) into the four phases
    constructor(hbpMeasureFile: HBPMeasureFile) :
            this(
                PhaseEcgRecords(hbpMeasureFile.records.filter { it.section.toInt() == 0 && it.type.toInt() == 130 }),
                PhaseEcgRecords(hbpMeasureFile.records.filter { it.section.toInt() == 1 && it.type.toInt() == 130 }),
                PhaseEcgRecords(hbpMeasureFile.records.filter { it.section.toInt() == 2 && it.type.toInt() == 130 }),
                PhaseEcgRecords(hbpMeasureFile.records.filter { it.section.toInt() == 3 && it.type.toInt() == 130 }),
            )
}
