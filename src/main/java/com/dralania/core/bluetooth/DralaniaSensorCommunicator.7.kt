package com.dralania.core.bluetooth

import com.dralania.core.bluetooth.communication.BluetoothCommunicatorListener
import com.dralania.core.bluetooth.model.protocol.Data
import com.dralania.core.bluetooth.model.protocol.FCC
import com.dralania.core.bluetooth.model.protocol.unsigned.toUshort
import timber.log.Timber
import java.io.IOException

class DralaniaSensorCommunicator : SensorCommunicator, BluetoothCommunicatorListener {

    /**
     * Index last selected on the sensor; starting at 0, deleting file 0 before any selection skips
     * sending SIND.
     */
    private var currentFileIndex = 0

    private val listeners: MutableList<SensorCommunicatorListener> = mutableListOf()

    @Throws(IOException::class)
    override suspend fun getRawEcgData(index: Int): Data {
        setParameter(Pair(FCC.SIND, index.toUshort()))
        // Recorded only after SIND succeeds, so a failed selection keeps the old cached index.
        currentFileIndex = index
        Timber.i("************************ Downloading raw ecg data for index: $index ************************")
        val param = getParameter(FCC.SEGF)
        // Throws ClassCastException if the SEGF payload is not Data.
        return param.paramData.data as Data
    }

    override suspend fun deleteFiles(index: Int) {
        // Select the file only if it is not the one already selected
        if (currentFileIndex != index) {
            setParameter(Pair(FCC.SIND, index.toUshort()))
            currentFileIndex = index
        }
        eraseParameter(FCC.SHED)
    }

    override fun onDisconnected() {
        listeners.forEach {
            it.onDisconnected()
        }
    }

}
