/*
 * Wraps one protocol parameter: an FCC enum constant plus an HBPParamData block. The value
 * constructor builds a parameter to send. It checks the value against the FCC's settable type and
 * packs it as one unsliced block. fromData does the reverse for received bytes. toData writes the
 * FCC name followed by the serialized block, and getData decodes the block into a requested type.
 */
package com.dralania.core.bluetooth.model.protocol

import com.dralania.core.bluetooth.model.protocol.unsigned.Ubyte
import com.dralania.core.bluetooth.model.protocol.unsigned.Uint
import com.dralania.core.bluetooth.model.protocol.unsigned.Ushort

data class HBPParameter(
    val fcc: FCC
) : DataConvertible {

    /**
     * The primary constructor leaves this unset, and the value constructor and fromData assign it.
     * Calling toData or getData before that throws UninitializedPropertyAccessException.
     */
    lateinit var paramData : HBPParamData

    /**
     * If you want to create a parameter to set
     */
    constructor(fcc: FCC, value: Any) : this(fcc) {

        // A null settable type marks the FCC as read-only, so construction fails.
        val clazz = fcc.setParamTypeClass ?: run {
            throw RuntimeException(
                "This parameter is read-only! " +
                "FCC: ${fcc.name};"
            )
        }

        // The classes must match exactly, not as subtypes. An Int passed for an FCC whose settable
        // type is Long throws the mismatch error below instead of being widened.
        if (value::class == clazz) {
            val data = when(value) {
                is Int -> value.toData()
                is String -> value.toData()
                is Byte -> value.toData()
                is Double -> value.toData()
                is Float -> value.toData()
                is Long -> value.toData()
                is Short -> value.toData()
                is Ubyte -> value.toData()
                is Uint -> value.toData()
                is Ushort -> value.toData()
                is DataConvertible -> value.toData()
                else ->
                    throw RuntimeException("Invalid value parameter: ${value.javaClass.canonicalName}")
            }
            paramData = data.convertToNonSlicedParamData()
        } else {
            throw RuntimeException("Type mismatch! " +
                    "FCC: ${fcc.name}; " +
                    "Required type: ${clazz.java.canonicalName}; " +
                    "Type found: ${value.javaClass.canonicalName}")
        }

    }

    override fun toData() : Data {
        val data = Data()
        data.append(fcc.name)
        data.append(paramData.toData())
        return data
    }

    /**
     * Picks a decoder from the reified type and casts the result back to T; any type not listed
     * throws.
     */
    private inline fun <reified T> getData() : T =
        when(T::class){
            Data::class -> paramData.data
            Byte::class -> paramData.data.toByte()
            Short::class -> paramData.data.toShort()
            Int::class -> paramData.data.toInt()
            Long::class -> paramData.data.toLong()
            Float::class -> paramData.data.toFloat()
            Double::class -> paramData.data.toDouble()
            Ubyte::class -> paramData.data.toUbyte()
            Ushort::class -> paramData.data.toUshort()
            Uint::class -> paramData.data.toUint()
            // Null characters are stripped from the string
            String::class -> paramData.data.toCharSequence()
                .filter { it != '\u0000' }
                .toString()
            HBPVersion::class -> HBPVersion.fromData(paramData.data)
            HBPDateTime::class -> HBPDateTime.fromData(paramData.data)
            HBPStatus::class -> HBPStatus.fromData(paramData.data)
            HBPMeasureFile::class -> HBPMeasureFile.fromData(paramData.data)
            HBPMeasureHeader::class -> HBPMeasureHeader.fromData(paramData.data)
            HBPRTData::class -> HBPRTData.fromData(paramData.data)
            else -> throw RuntimeException("Not supported type!: ${T::class.java.canonicalName}")

        } as T

    companion object : DataParsable<HBPParameter?> {
        override fun fromData(data: Data): HBPParameter? {
            // Four bytes are needed for the FCC name plus at least one byte for the block.
            data.checkSizeIsAtLeast(5)
            return try {
                val fcc = FCC.valueOf(
                    data.getSubData(0..3).toCharSequence().toString()
                )
                val item = HBPParameter(fcc)
                item.paramData = HBPParamData.fromData(data.getSubData(4 until data.size))
                item
            } catch (e: IllegalArgumentException) {
                null
            }
        }
    }

}
