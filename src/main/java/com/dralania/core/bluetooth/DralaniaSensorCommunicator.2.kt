package com.dralania.core.bluetooth

import com.dralania.core.bluetooth.communication.BluetoothCommunicatorListener
import com.dralania.core.bluetooth.model.measurestatus.MeasurementStatus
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
import com.dralania.core.bluetooth.model.protocol.unsigned.toUbyte
import java.io.IOException
import kotlin.reflect.KClass

class DralaniaSensorCommunicator : SensorCommunicator,
    BluetoothCommunicatorListener {

    // MCON command values: 1 start, 5 stop, 2 skip phase, 3 pause, 4 resume
    override suspend fun startActivity() {
        // Each control action is a single MCON parameter write, and only the command value differs
        // between them.
        setParameter(FCC.MCON to 1.toUbyte())
    }

    override suspend fun stopActivity() {
        setParameter(FCC.MCON to 5.toUbyte())
    }

    override suspend fun skipCurrentPhase() {
        setParameter(FCC.MCON to 2.toUbyte())
    }

    override suspend fun pauseCurrentPhase() {
        setParameter(FCC.MCON to 3.toUbyte())
    }

    override suspend fun resumeCurrentPhase() {
        setParameter(FCC.MCON to 4.toUbyte())
    }

    @Throws(IOException::class)
    override suspend fun getCurrentMeasurementStatus(): MeasurementStatus {
        // A failed read of the MSTA parameter propagates to the caller, as declared by the @Throws
        // annotation.
        val parameter: HBPParameter = getParameter(FCC.MSTA)
        // Converts the parameter data to the requested type
        val type: KClass<*> = HBPStatus::class
        // Any type without a branch here throws RuntimeException rather than the IOException
        // declared above, so callers that catch only IOException will not handle it.
        val status: HBPStatus = when (type) {
            Data::class -> parameter.paramData.data as HBPStatus
            Byte::class -> parameter.paramData.data.toByte() as HBPStatus
            Short::class -> parameter.paramData.data.toShort() as HBPStatus
            Int::class -> parameter.paramData.data.toInt() as HBPStatus
            Long::class -> parameter.paramData.data.toLong() as HBPStatus
            Float::class -> parameter.paramData.data.toFloat() as HBPStatus
            Double::class -> parameter.paramData.data.toDouble() as HBPStatus
            Ubyte::class -> parameter.paramData.data.toUbyte() as HBPStatus
            Ushort::class -> parameter.paramData.data.toUshort() as HBPStatus
            Uint::class -> parameter.paramData.data.toUint() as HBPStatus
            // Strings drop their NUL characters
            String::class -> parameter.paramData.data.toCharSequence()
                .filter { it != '\u0000' }
                .toString() as HBPStatus
            HBPVersion::class -> HBPVersion.fromData(parameter.paramData.data) as HBPStatus
            HBPDateTime::class -> HBPDateTime.fromData(parameter.paramData.data) as HBPStatus
            // The raw MSTA bytes are parsed into a structured HBPStatus before being mapped to the
            // app model.
            HBPStatus::class -> HBPStatus.fromData(parameter.paramData.data) as HBPStatus
            HBPMeasureFile::class -> HBPMeasureFile.fromData(parameter.paramData.data) as HBPStatus
            HBPMeasureHeader::class -> HBPMeasureHeader.fromData(parameter.paramData.data) as HBPStatus
            HBPRTData::class -> HBPRTData.fromData(parameter.paramData.data) as HBPStatus
            else -> throw RuntimeException("Not supported type!: ${HBPStatus::class.java.canonicalName}")
        }
        // Converts the protocol-level HBPStatus into the MeasurementStatus model used outside the
        // Bluetooth layer.
        return MeasurementStatus.from(status)
    }

}
