/*
 * Checks the HBP codec end to end: a parameters message is framed by toData, unframed by
 * removeFrame and parsed by HBPMessage.fromData. It then parses a message whose payload disagrees
 * with its length field and a header that parses to null. Last, it decodes a measurement file of
 * mixed record types and feeds the records to the health summary types.
 */
package com.dralania.core.bluetooth.model.protocol

import com.dralania.core.bluetooth.model.protocol.unsigned.Ubyte
import com.dralania.core.bluetooth.model.protocol.unsigned.Uint
import com.dralania.core.bluetooth.model.protocol.unsigned.Ushort
import com.dralania.core.model.EvaluatedHealthIndicators
import com.dralania.core.model.SectionedSummary
import com.dralania.core.model.SummaryStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class HBPCodecTest {

    /**
     * Each two hex digits become one byte, so "1010" gives the bytes 0x10, 0x10.
     */
    private fun hex(value: String) = Data(value.chunked(2).map { it.toInt(16).toByte() }.toByteArray())

    /**
     * The id 0x10 and the parameter data 0x1010 both hold the byte that the framing doubles, so
     * one message covers escaping in the header and in the payload.
     */
    private fun parametersMessage() = HBPMessage(
        Ubyte(0x10),
        SensorStatus(Ubyte(0x41)),
        Uint(0x12345678),
        HBPMSGParameters(listOf(HBPParameter(FCC.SIND, Ushort(0x1010))), false)
    )

    @Test
    fun framesAMessageWithDoubledDleAndParsesItBack() {
        val frame = parametersMessage().toData()

        // header: version 2, reserved, id 0x10 (doubled), status, serial, length 32, reserved;
        // payload: 'p', 1 parameter, SIND with size 2, slice 0, slice size 2 and the data 0x1010 (both doubled)
        assertEquals(
            "FF1002" + "0200" + "1010" + "41" + "78563412" + "2000" + "0000" +
                "70010000" + "53494E44" + "02000000" + "00000000" + "0200" + "10101010" + "1003",
            frame.hexEncodedString()
        )

        val parsed = HBPMessage.fromData(frame.removeFrame()!!)!!
        // what is left of a broken frame before it goes with that frame's start
        assertEquals(frame.removeFrame(), hex("FF1002AABBCC").append(frame).removeFrame())
        assertEquals(0x10, parsed.id.value)
        assertEquals(0x12345678L, parsed.sensorSerialNumber.value)
        // 32 is 12 header bytes (version and reserved 2, id 1, status 1, serial 4, length 2,
        // reserved 2) plus 20 payload bytes, with each doubled 0x10 counted once.
        assertEquals(32, parsed.messageSize!!.value)
        // Status byte 0x41 reads as measure and error set, with alarm clear.
        assertEquals(true, parsed.sensorStatus.measure && parsed.sensorStatus.error && !parsed.sensorStatus.alarm)
        val parameter = (parsed.message as HBPMSGParameters).getParameterWithFCC(FCC.SIND)!!
        assertEquals(hex("1010"), parameter.paramData.data)
    }

    @Test
    fun aFrameWhoseLengthDisagreesKeepsTheHeaderButNoMessage() {
        // Collapsing a "101010" run to "10" in the hex of the unframed bytes leaves fewer payload
        // bytes than the length field states.
        val decoded = hex(parametersMessage().toData().removeFrame()!!.hexEncodedString().replace("101010", "10"))
        val parsed = HBPMessage.fromData(decoded)!!

        assertEquals(0x10, parsed.id.value)
        assertNull(parsed.message)
        // Twelve bytes with version 2 and every other field zero, the length included, give null
        // rather than a header without a message.
        assertNull(HBPMessage.fromData(hex("020000000000000000000000")))
    }

    @Test
    fun parsesAMeasurementFileWithRecordsOfSeveralTypes() {
        // The records follow a 16-byte header whose first four bytes hold 5, as many as there are
        // records. Each record is a 4-byte little-endian time offset, a type byte, a section byte
        // and a type-dependent value; for example, 0000B642 is the little-endian float 91.0. The
        // evaluation byte reads 0 as OK, 1 as TEMPORARY and 2 as NOT_OK.
        val file = HBPMeasureFile.fromData(
            hex(
                "05000000" + "01" + "00".repeat(11) +
                    "0A000000" + "82" + "00" + "FBFF" +        // ECG sample, relax: -5
                    "14000000" + "79" + "01" + "3E" + "00" +     // resting HR 62, warm-up, OK
                    "1E000000" + "7C" + "02" + "0000B642" + "01" + // VO2max 91.0, training, temporary
                    "28000000" + "A0" + "03" + "02" +            // fitness, recovery, not OK
                    "32000000" + "A3" + "03" + "01"              // arrhythmia, recovery: atrial fibrillation
            )
        )

        assertEquals(true, file.isValid)
        assertEquals(listOf(130, 121, 124, 160, 163), file.records.map { it.type.value })
        assertEquals(listOf(10L, 20L, 30L, 40L, 50L), file.records.map { it.timeOffset.value })
        assertEquals(listOf(0, 1, 2, 3, 3), file.records.map { it.section.value })
        assertEquals((-5).toShort(), file.records[0].value.value)
        assertEquals(62, file.records[1].value.value!!.toInt())
        assertEquals(91.0f, file.records[2].value.value)
        // The fitness record carries only an evaluation byte, so its value is null.
        assertNull(file.records[3].value.value)
        assertEquals(
            listOf(null, HBPMeasureRecord.RecordEval.OK, HBPMeasureRecord.RecordEval.TEMPORARY, HBPMeasureRecord.RecordEval.NOT_OK, null),
            file.records.map { it.value.eval }
        )
        // The arrhythmia record's value byte 01 becomes ATRIAL_FIBRILLATION.
        assertEquals(SummaryStatus.ATRIAL_FIBRILLATION, EvaluatedHealthIndicators(file.records).arrythmiaRisk)
        // a run keeps the worse of an arrhythmia status and an evaluated one
        assertEquals(SummaryStatus.ABNORMAL, SectionedSummary().getWorstSummaryStatus(SummaryStatus.ATRIAL_FIBRILLATION, SummaryStatus.ABNORMAL))
        // An arrhythmia status also outranks TEMPORARY.
        assertEquals(SummaryStatus.FREQUENT_EXTRA_BEATS, SectionedSummary().getWorstSummaryStatus(SummaryStatus.TEMPORARY, SummaryStatus.FREQUENT_EXTRA_BEATS))
    }
}
