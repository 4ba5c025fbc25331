package com.dralania.core.bluetooth

import com.dralania.core.bluetooth.communication.BluetoothCommunicatorListener
import com.dralania.core.bluetooth.model.measurementfiles.ActivityEcgData
import com.dralania.core.bluetooth.model.protocol.FCC
import com.dralania.core.bluetooth.model.protocol.HBPMeasureFile
import com.dralania.core.bluetooth.model.protocol.unsigned.toUshort
import com.dralania.core.model.SectionedSummary
import java.io.IOException

class DralaniaSensorCommunicator : SensorCommunicator,
    BluetoothCommunicatorListener {
    private var currentFileIndex: Int = 0

    /**
     * Fetches the activity ECG data for a file index, selecting that file on the sensor
     * when it differs from the current one, and reads the file parameter back into an
     * activity ECG record and a sectioned summary.
     */
    @Throws(IOException::class)
    override suspend fun getActivityEcgData(index: Int):
            Pair<ActivityEcgData, SectionedSummary> {
        // Skips the selection write when this file is already selected. The cache starts at 0, so
        // index 0 is not written until another index has been selected.
        if (currentFileIndex != index) {
            setParameter(FCC.SIND to index.toUshort())
            // Set only after setParameter returns, so a failed selection leaves the cache
            // unchanged and the next call retries it.
            currentFileIndex = index
        }
        val ecgFile = getParameter(FCC.SCLF)
        val ecgData = ActivityEcgData(
            HBPMeasureFile.fromData(ecgFile.paramData.data) as HBPMeasureFile
        )
        val sectionedSummary = SectionedSummary(
            HBPMeasureFile.fromData(ecgFile.paramData.data) as HBPMeasureFile
        )
        return Pair(ecgData, sectionedSummary)
    }
}
