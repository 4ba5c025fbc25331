package com.dralania.core.bluetooth

import com.dralania.core.bluetooth.communication.BluetoothCommunicatorListener
import com.dralania.core.bluetooth.model.measurementfiles.EnvironmentData
import com.dralania.core.bluetooth.model.protocol.FCC
import com.dralania.core.bluetooth.model.protocol.HBPMeasureFile
import com.dralania.core.bluetooth.model.protocol.unsigned.toUshort
import java.io.IOException

class DralaniaSensorCommunicator : SensorCommunicator, BluetoothCommunicatorListener {

	/**
	 * Starts at 0, so a first request for index 0 sends no SIND selection.
	 */
	private var currentFileIndex: Int = 0

	// Selects the file index on the sensor only when it differs from the current one,
	// then reads the file parameter and wraps the decoded file.
	@Throws(IOException::class)
	override suspend fun getEnvironmentData(index: Int): EnvironmentData {
		if (currentFileIndex != index) {
			setParameter(Pair(FCC.SIND, index.toUshort()))
			// Updated only after setParameter returns, so a failed selection leaves the cached
			// index unchanged and the next call retries it.
			currentFileIndex = index
		}
		val hbpParameter = getParameter(FCC.SENF)
		val measureFile = HBPMeasureFile.fromData(hbpParameter.paramData.data) as HBPMeasureFile
		return EnvironmentData(measureFile)
	}

}
