package com.dralania.core.bluetooth

import com.dralania.core.bluetooth.communication.BluetoothCommunicatorListener
import com.dralania.core.bluetooth.model.measurementfiles.MeasurementHeader
import com.dralania.core.bluetooth.model.protocol.Data
import com.dralania.core.bluetooth.model.protocol.FCC
import com.dralania.core.bluetooth.model.protocol.HBPDateTime
import com.dralania.core.bluetooth.model.protocol.HBPMeasureFile
import com.dralania.core.bluetooth.model.protocol.HBPMeasureHeader
import com.dralania.core.bluetooth.model.protocol.HBPParameter
import com.dralania.core.bluetooth.model.protocol.HBPRTData
import com.dralania.core.bluetooth.model.protocol.HBPStatus
import com.dralania.core.bluetooth.model.protocol.HBPVersion
import com.dralania.core.bluetooth.model.protocol.unsigned.Ubyte
import com.dralania.core.bluetooth.model.protocol.unsigned.Uint
import com.dralania.core.bluetooth.model.protocol.unsigned.Ushort
import com.dralania.core.bluetooth.model.protocol.unsigned.toUshort
import kotlin.reflect.KClass

// Reads the measurement header for a file index: it selects the file on the sensor when
// needed, fetches the header parameter and decodes it into a MeasurementHeader.
// Members used here, declared elsewhere in the class:
//   suspend fun setParameter(parameter: Pair<out FCC, out Any>)
//   suspend fun getParameter(parameter: FCC): HBPParameter
class DralaniaSensorCommunicator : SensorCommunicator, BluetoothCommunicatorListener {

    /**
     * -1 matches no file index, so the first call always sends the file selection to the sensor.
     */
    private var currentFileIndex: Int = -1

    override suspend fun getMeasurementHeader(index: Int): MeasurementHeader {
        // Skips the selection round trip when this index is already selected. The cache is updated
        // only after setParameter returns, so a failed selection is retried on the next call.
        if (currentFileIndex != index) {
            setParameter(FCC.SIND to index.toUshort())
            currentFileIndex = index
        }

        // Must follow the selection step, because the header that is read belongs to whichever
        // file the sensor has selected.
        val hbpParameter: HBPParameter = getParameter(FCC.SHED)
        val data = hbpParameter.paramData.data
        // Decodes the parameter data according to the requested type
        val type: KClass<*> = HBPMeasureHeader::class
        // The type is fixed to HBPMeasureHeader, so only the HBPMeasureHeader branch is taken and
        // the header is built with HBPMeasureHeader.fromData.
        val header: HBPMeasureHeader = when (type) {
            Data::class -> data as HBPMeasureHeader
            Byte::class -> data.toByte() as HBPMeasureHeader
            Short::class -> data.toShort() as HBPMeasureHeader
            Int::class -> data.toInt() as HBPMeasureHeader
            Long::class -> data.toLong() as HBPMeasureHeader
            Float::class -> data.toFloat() as HBPMeasureHeader
            Double::class -> data.toDouble() as HBPMeasureHeader
            Ubyte::class -> data.toUbyte() as HBPMeasureHeader
            Ushort::class -> data.toUshort() as HBPMeasureHeader
            Uint::class -> data.toUint() as HBPMeasureHeader
            String::class -> data.toCharSequence().filter { it != 0.toChar() }.toString() as HBPMeasureHeader
            HBPVersion::class -> HBPVersion.fromData(data) as HBPMeasureHeader
            HBPDateTime::class -> HBPDateTime.fromData(data) as HBPMeasureHeader
            HBPStatus::class -> HBPStatus.fromData(data) as HBPMeasureHeader
            HBPMeasureFile::class -> HBPMeasureFile.fromData(data) as HBPMeasureHeader
            HBPMeasureHeader::class -> HBPMeasureHeader.fromData(data) as HBPMeasureHeader
            HBPRTData::class -> HBPRTData.fromData(data) as HBPMeasureHeader
            else -> throw RuntimeException("Not supported type!: " + HBPMeasureHeader::class.java.canonicalName)
        }

        return MeasurementHeader(header)
    }
}
