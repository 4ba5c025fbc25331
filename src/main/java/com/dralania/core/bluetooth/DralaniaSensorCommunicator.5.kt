package com.dralania.core.bluetooth

import com.dralania.core.bluetooth.communication.BluetoothCommunicatorListener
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
import com.dralania.core.model.SectionedSummary

import java.io.IOException

/**
 * Reads a health data section for a file index, selecting the file index on the sensor
 * when it differs from the current one, and converts the parameter data into a
 * measure file.
 */
class DralaniaSensorCommunicator : SensorCommunicator, BluetoothCommunicatorListener {
    /**
     * -1 means nothing is selected yet, so the first request for any index other than -1 sends
     * SIND.
     */
    private var currentFileIndex = -1

    @Throws(IOException::class)
    override suspend fun getHealthData(index: Int): SectionedSummary {
        // SIND is sent only when the index changes, so repeated reads of the same file skip that
        // step.
        currentFileIndex.takeIf { it != index }?.let {
            // Setting file index
            setParameter(Pair(FCC.SIND, index.toUshort()))
            // Recorded only after setParameter returns, so if selecting the index throws, the next
            // call tries to select it again.
            currentFileIndex = index
        }
        // SEVF is read from whichever file index the sensor has selected.
        return SectionedSummary(getParameter(FCC.SEVF).getValue<HBPMeasureFile>())
    }

}

// Extension function to map T object from HBParameter
inline fun <reified T : Any> HBPParameter.getValue(): T {
    return paramData.data.toValue<T>()
}

// Converts the parameter data into the requested type
inline fun <reified T : Any> Data.toValue(): T {
    // Matches the exact class of T, so subtypes and unlisted types fall to the RuntimeException.
    return when (T::class) {
        Data::class -> this as T
        Byte::class -> toByte() as T
        Short::class -> toShort() as T
        Int::class -> toInt() as T
        Long::class -> toLong() as T
        Float::class -> toFloat() as T
        Double::class -> toDouble() as T
        Ubyte::class -> toUbyte() as T
        Ushort::class -> toUshort() as T
        Uint::class -> toUint() as T
        // Null characters are dropped from the text
        String::class -> toCharSequence().filter { it != '\u0000' }.toString() as T
        HBPVersion::class -> HBPVersion.fromData(this) as T
        HBPDateTime::class -> HBPDateTime.fromData(this) as T
        HBPStatus::class -> HBPStatus.fromData(this) as T
        HBPMeasureFile::class -> HBPMeasureFile.fromData(this) as T
        HBPMeasureHeader::class -> HBPMeasureHeader.fromData(this) as T
        HBPRTData::class -> HBPRTData.fromData(this) as T
        else -> throw RuntimeException("Not supported type!: ${T::class.java.canonicalName}")
    }
}
