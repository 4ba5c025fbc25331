/*
 * Tests DralaniaSensorCommunicator against ScriptedLink, an in-memory sensor. ScriptedLink stores
 * written parameters, serves reads from a map and from a list of measurement files, and records
 * every request. Each reply is encoded and parsed again through the message codec, so the tests
 * also cover framing and parsing. The tests check activity control writes and the decoding of
 * status and device info. They also check slice-by-slice file downloads with progress, file
 * deletion by index, the error for a missing parameter, and listener delivery of pushed real-time
 * data.
 */
package com.dralania.core.bluetooth

import android.bluetooth.BluetoothDevice
import android.content.ContextWrapper
import com.dralania.core.bluetooth.communication.BluetoothCommunicator
import com.dralania.core.bluetooth.exception.BluetoothCommunicationError
import com.dralania.core.bluetooth.model.measurestatus.MeasurementStatus
import com.dralania.core.bluetooth.model.measurestatus.StatusTraining
import com.dralania.core.bluetooth.model.parameter.GlobalSensorParameters
import com.dralania.core.bluetooth.model.parameter.RealTimeParameters
import com.dralania.core.bluetooth.model.protocol.Data
import com.dralania.core.bluetooth.model.protocol.FCC
import com.dralania.core.bluetooth.model.protocol.HBPDateTime
import com.dralania.core.bluetooth.model.protocol.HBPMSG
import com.dralania.core.bluetooth.model.protocol.HBPMSGEraseParameters
import com.dralania.core.bluetooth.model.protocol.HBPMSGGetParameters
import com.dralania.core.bluetooth.model.protocol.HBPMSGParameters
import com.dralania.core.bluetooth.model.protocol.HBPMSGSetParameters
import com.dralania.core.bluetooth.model.protocol.HBPMessage
import com.dralania.core.bluetooth.model.protocol.HBPParamData
import com.dralania.core.bluetooth.model.protocol.HBPParamReq
import com.dralania.core.bluetooth.model.protocol.HBPParameter
import com.dralania.core.bluetooth.model.protocol.SensorStatus
import com.dralania.core.bluetooth.model.protocol.removeFrame
import com.dralania.core.bluetooth.model.protocol.unsigned.Ubyte
import com.dralania.core.bluetooth.model.protocol.unsigned.Uint
import com.dralania.core.bluetooth.model.protocol.unsigned.Ushort
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.concurrent.Executors

class DralaniaSensorCommunicatorTest {

    /**
     * A link layer whose sensor keeps parameters and measurement files, answers each request with
     * a frame built by the codec and parses that frame back as a received one.
     */
    private class ScriptedLink : BluetoothCommunicator(ContextWrapper(null)) {
        /**
         * Coroutines the link starts run on one dedicated thread.
         */
        override val coroutineContext = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
        /**
         * The broadcast serial number, which push copies into its unsolicited messages.
         */
        override var sensorSerialNumber: Uint = BluetoothConfig.BROADCAST_SERIAL_NUMBER
        /**
         * Non-file parameters by code: SetParameters writes here and GetParameters reads here.
         */
        val parameters = mutableMapOf<FCC, Data>()
        /**
         * Measurement files, each a map from code to content; the list index is the file number
         * selected through SIND.
         */
        val files = mutableListOf<Map<FCC, Data>>()
        /**
         * Every request in send order, so tests can check which slices were asked for and what was
         * erased.
         */
        val requests = mutableListOf<HBPMSG>()
        /**
         * Index into files, set by a SIND write; reads of file codes and erases both use it.
         */
        var selectedFile = 0

        /**
         * Connection methods do nothing, so the communicator can be driven without a device.
         */
        override fun isConnected() = true
        override suspend fun connect(device: BluetoothDevice) {}
        override suspend fun disconnect() {}
        override suspend fun sendBytes(bytes: ByteArray) {}

        override suspend fun sendMessage(message: HBPMessage): HBPMessage {
            // Every message sent here must carry a body, or the !! fails.
            val request = message.message!!
            requests.add(request)
            // Get requests answer only codes that have a value; missing ones are left out of the
            // reply, which the missing-parameter test relies on. Erase removes the file at
            // selectedFile, shifting later files down by one. Any other request type fails the
            // test.
            val reply = when (request) {
                is HBPMSGSetParameters -> HBPMSGParameters(emptyList(), false).also {
                    // SIND is not stored: its value is read as an unsigned short and selects the
                    // file. Example: writing SIND 1 makes files[1] the source of SHED and SEGF
                    // reads.
                    request.parameters.forEach { p ->
                        if (p.fcc == FCC.SIND) selectedFile = p.paramData.data.toUshort().toInt() else parameters[p.fcc] = p.paramData.data
                    }
                }
                is HBPMSGGetParameters -> HBPMSGParameters(request.parameters.mapNotNull { slice(it) }, false)
                is HBPMSGEraseParameters -> HBPMSGParameters(emptyList(), false).also { files.removeAt(selectedFile) }
                else -> throw AssertionError("unexpected request $request")
            }
            // The reply reuses the request's id and serial with status byte 0, then goes through
            // encode and parse before being returned.
            return receive(HBPMessage(message.id, SensorStatus(Ubyte(0)), message.sensorSerialNumber, reply))
        }

        /**
         * Sends an unsolicited message, as a sensor would, straight to the registered listeners.
         */
        fun push(vararg values: Pair<FCC, Data>) {
            // Each value goes in whole as slice 0, with a slice size equal to its length. Id 200
            // and status 1 are fixed for this message.
            val message = receive(HBPMessage(Ubyte(200), SensorStatus(Ubyte(1)), sensorSerialNumber,
                HBPMSGParameters(values.map { (fcc, data) -> parameter(fcc, data, 0, data.size) }, false)))
            listeners.forEach { it.onDataReceived(message) }
        }

        /**
         * Encodes the message to framed bytes, strips the frame and parses it back; the !! turn
         * any codec failure into a test failure.
         */
        private fun receive(message: HBPMessage) = HBPMessage.fromData(message.toData().removeFrame()!!)!!

        private fun slice(request: HBPParamReq): HBPParameter? {
            val value = when (request.fcc) {
                // SNUM reports the number of stored files as an unsigned short.
                FCC.SNUM -> Data(Ushort(files.size))
                in FILE_FCCS -> files[selectedFile][request.fcc]
                else -> parameters[request.fcc]
            } ?: return null
            // Returns only the requested slice of the value, SLICE_SIZE bytes at a time.
            return parameter(request.fcc, value, request.requestSlice.toInt(), SLICE_SIZE)
        }

        private fun parameter(fcc: FCC, value: Data, slice: Int, sliceSize: Int) = HBPParameter(fcc).apply {
            // Example: a 250-byte value with slice 1 starts at 100 and returns bytes 100 to 199.
            // Slice 2 returns 200 to 249, because the end is capped at the size.
            val start = slice * sliceSize
            // Carries the total value size, the slice index and the slice size, followed by that
            // slice's bytes.
            paramData = HBPParamData(Uint(value.size), Uint(slice), Ushort(sliceSize),
                value.getSubData(start until minOf(start + sliceSize, value.size)))
        }
    }

    private val link = ScriptedLink()
    private val communicator = DralaniaSensorCommunicator(link)
    /**
     * Download progress callbacks, as code and fraction pairs.
     */
    private val progress = mutableListOf<Pair<FCC, Float>>()
    /**
     * Real-time callbacks; the status before pause is not recorded.
     */
    private val realTimeData = mutableListOf<Pair<RealTimeParameters, MeasurementStatus>>()

    init {
        communicator.registerListener(object : SensorCommunicatorListener {
            override fun onParameterDownloadProgressUpdated(fcc: FCC, progress: Float) {
                this@DralaniaSensorCommunicatorTest.progress.add(fcc to progress)
            }

            override fun onRealTimeDataReceived(parameters: RealTimeParameters, measurementStatus: MeasurementStatus,
                                                measurementStatusBeforePause: MeasurementStatus) {
                realTimeData.add(parameters to measurementStatus)
            }
        })
    }

    /**
     * Each Int is cut to its low byte, so 180 is stored with the same bits a signed byte shows as
     * -76.
     */
    private fun bytes(vararg values: Int) = Data(values.map { it.toByte() }.toByteArray())

    /**
     * Pads with NUL characters to a fixed field width; a longer string is left as it is.
     */
    private fun text(value: String, length: Int) = Data(value.padEnd(length, '\u0000'))

    @Test
    fun controlsTheActivityAndReadsTheSensor() = runBlocking {
        // The assertions expect this payload to decode as StatusTraining, with progressedTime 42
        // taken from bytes 4 to 7.
        link.parameters[FCC.MSTA] = bytes(5, 0, 0, 0, 42, 0, 0, 0)
        link.parameters[FCC.GCAP] = bytes(80)
        // The expected text "0A1B2C3D" is these bytes in reverse order, as upper-case hex.
        link.parameters[FCC.GSER] = bytes(0x3D, 0x2C, 0x1B, 0x0A)
        link.parameters[FCC.GPRC] = text("HB-1", 8)
        // Expected "1.2.7" takes byte 3, then byte 2, then bytes 0 and 1 as a little-endian
        // number. For the firmware bytes, 12 + 1 × 256 gives the 268 in "3.4.268".
        link.parameters[FCC.GHWV] = bytes(7, 0, 2, 1)
        link.parameters[FCC.GFWV] = bytes(12, 1, 4, 3)
        link.parameters[FCC.GMAI] = text("Acme", 8)

        // Each control call is checked through the MCON value the communicator wrote into the
        // scripted parameters.
        communicator.startActivity()
        assertEquals(1, link.parameters[FCC.MCON]!!.toUbyte().toInt())
        communicator.pauseCurrentPhase()
        assertEquals(3, link.parameters[FCC.MCON]!!.toUbyte().toInt())
        communicator.stopActivity()
        assertEquals(5, link.parameters[FCC.MCON]!!.toUbyte().toInt())

        val status = communicator.getCurrentMeasurementStatus()
        assertEquals(42L, (status as StatusTraining).progressedTime)
        assertEquals(80, communicator.getSensorBatteryLevel())
        assertEquals(GlobalSensorParameters("0A1B2C3D", "HB-1", "1.2.7", "3.4.268", "Acme"),
            communicator.getGlobalSensorParameters())
    }

    @Test
    fun readsAMeasurementHeaderAndTheRawEcgFileInSlices() = runBlocking {
        // The header is a duration, a start time, an eight-byte block and two 32-character hex
        // ids. From the block, the test expects 70, 180, 35 and 1 from bytes 0, 1, 2 and 4.
        val header = Data().apply {
            append(Uint(1800))
            append(HBPDateTime(DateTime(2019, 5, 4, 10, 30, 0)).toData())
            append(bytes(70, 180, 35, 0, 1, 0, 0, 0))
            append(text("0123456789abcdef0123456789abcdef", 32))
            append(text("fedcba9876543210fedcba9876543210", 32))
        }
        val ecg = Data(ByteArray(250) { it.toByte() })
        // File 0 is a one-byte dummy, so reading file 1 only passes if the communicator selects it
        // through SIND first.
        link.files.add(mapOf(FCC.SHED to bytes(0)))
        link.files.add(mapOf(FCC.SHED to header, FCC.SEGF to ecg))

        val measurementHeader = communicator.getMeasurementHeader(1)
        assertEquals(1, link.selectedFile)
        assertEquals(1800, measurementHeader.measureDuration)
        assertEquals(DateTime(2019, 5, 4, 10, 30, 0), measurementHeader.measureStartTime)
        assertEquals(listOf(70, 180, 35, 1), with(measurementHeader) { listOf(userWeight, userHeight, userAge, userGender) })
        // The 32 hex characters come back grouped 8-4-4-4-12 with dashes.
        assertEquals("01234567-89ab-cdef-0123-456789abcdef", measurementHeader.userId)
        assertEquals("fedcba98-7654-3210-fedc-ba9876543210", measurementHeader.dralaniaActivityId)

        // Drops progress from the header download, so only the ECG updates are checked.
        progress.clear()
        assertEquals(ecg, communicator.getRawEcgData(1))
        val slices = link.requests.filterIsInstance<HBPMSGGetParameters>().filter { it.parameters[0].fcc == FCC.SEGF }
        // 250 bytes at 100 per slice need slices 0, 1 and 2, requested in that order.
        assertEquals(listOf(0, 1, 2), slices.map { it.parameters[0].requestSlice.toInt() })
        // Progress is bytes received over the total: 100/250 = 0.4, 200/250 = 0.8, 250/250 = 1.
        assertEquals(listOf(0.4f, 0.8f, 1f), progress.map { it.second })
    }

    @Test
    fun deletesTheSelectedFile() = runBlocking {
        // Three files whose headers hold 0, 1 and 2, so the survivor shows which ones were erased.
        repeat(3) { link.files.add(mapOf(FCC.SHED to bytes(it))) }
        assertEquals(3, communicator.getStoredMeasurementFilesCount())

        // Deleting index 2 first leaves index 0 where it was. The second call then removes the
        // first file, leaving the one with header 1.
        communicator.deleteFiles(2)
        communicator.deleteFiles(0)

        assertEquals(listOf(FCC.SHED), (link.requests.last() as HBPMSGEraseParameters).parameters)
        assertEquals(1, communicator.getStoredMeasurementFilesCount())
        assertEquals(bytes(1), link.files.single()[FCC.SHED])
    }

    @Test
    fun aReplyWithoutTheParameterIsAnError() {
        // GCAP is never set, so the reply omits it and the read must fail with
        // BluetoothCommunicationError.
        assertThrows(BluetoothCommunicationError::class.java) {
            // runBlocking inside the lambda makes the suspending call throw synchronously for
            // assertThrows.
            runBlocking { communicator.getSensorBatteryLevel() }
        }
    }

    @Test
    fun pushedRealTimeDataReachesTheListeners() {
        // Flag byte appended after each value; this test names bit 0 valid and bit 1 new.
        val valid = 0b01
        val validAndNew = 0b11
        link.push(FCC.RHER to Data(Uint(128)).apply { append(Ubyte(validAndNew)) },
            FCC.RRKA to Data(Uint(1)).apply { append(Ubyte(valid)) },
            FCC.MSTA to bytes(5, 0, 0, 0, 7, 0, 0, 0))

        // One pushed message must produce exactly one callback, already made by the time push
        // returns.
        val (parameters, status) = realTimeData.single()
        // Expected decoding: heart rate 128 and Risk.TEMPORARY from the RRKA value 1, with the
        // other two fields 0.
        assertEquals(RealTimeParameters(128, RealTimeParameters.Risk.TEMPORARY, 0, 0), parameters)
        assertTrue(status is StatusTraining && status.progressedTime == 7L)
    }

    companion object {
        /**
         * Bytes per slice served by the scripted sensor.
         */
        private const val SLICE_SIZE = 100
        /**
         * Codes read from the selected file rather than from parameters.
         */
        private val FILE_FCCS = listOf(FCC.SHED, FCC.SEGF)
    }
}
