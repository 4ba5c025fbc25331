// Stand-in for the chest sensor on its classic Bluetooth serial link (SPP), the device that the ECG sync reads: not
// the real sensor, a plain device for the tests, under Robolectric's Bluetooth shadows. Switched on, it is in reach:
// while the adapter discovers, it is reported found (as the host's Bluetooth stack would), and it serves the RFCOMM
// socket that the app's BluetoothUtils opens, answering the HBP requests on the measurement files it holds with the
// app's own codec (com.dralania.core.bluetooth.model.protocol). It uses the app's classes, so it is test source that
// the app's test build adds (app/pom.xml), not part of the stubs module.
package com.dralania.sensor

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.dralania.core.bluetooth.model.protocol.Data
import com.dralania.core.bluetooth.model.protocol.FCC
import com.dralania.core.bluetooth.model.protocol.HBPDateTime
import com.dralania.core.bluetooth.model.protocol.HBPMSGParameters
import com.dralania.core.bluetooth.model.protocol.HBPMessage
import com.dralania.core.bluetooth.model.protocol.HBPParamData
import com.dralania.core.bluetooth.model.protocol.HBPParameter
import com.dralania.core.bluetooth.model.protocol.MessageType
import com.dralania.core.bluetooth.model.protocol.SensorStatus
import com.dralania.core.bluetooth.model.protocol.dleDecodeMessage
import com.dralania.core.bluetooth.model.protocol.removeFrame
import com.dralania.core.bluetooth.model.protocol.unsigned.Ubyte
import com.dralania.core.bluetooth.model.protocol.unsigned.Uint
import com.dralania.core.bluetooth.model.protocol.unsigned.Ushort
import com.dralania.core.bluetooth.removeUUIDDashes
import org.joda.time.DateTime
import org.robolectric.Shadows.shadowOf
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.Collections
import java.util.UUID
import kotlin.concurrent.thread

class SppSensor(serialNumber: String, files: List<MeasurementFile>) {

    /** A stored measurement: whose and of which activity (UUIDs), when it began, and its raw ECG. */
    class MeasurementFile(val userId: String, val activityId: String, val ecg: ByteArray, val start: DateTime = DateTime(2019, 5, 1, 10, 0))

    /** The files on the sensor, in the order of their indices. */
    val files: MutableList<MeasurementFile> = Collections.synchronizedList(files.toMutableList())

    val device: BluetoothDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(ADDRESS).also {
        shadowOf(it).setName("DralaNia-$serialNumber")
    }

    private val serial = Uint(serialNumber.toLong(16))
    private var selected = 0

    /** Brings the sensor into reach of the app in that context. */
    fun switchOn(context: Context) {
        val socket = device.createRfcommSocketToServiceRecord(SERIAL_PORT)
        thread(isDaemon = true, name = "SppSensor") { serve(shadowOf(socket).outputStreamSink, shadowOf(socket).inputStreamFeeder) }
        val main = Handler(Looper.getMainLooper())
        main.post(object : Runnable {
            var reported = false
            override fun run() {
                val discovering = BluetoothAdapter.getDefaultAdapter().isDiscovering
                if (discovering && !reported) {
                    context.sendBroadcast(Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device))
                }
                reported = discovering
                main.postDelayed(this, 100)
            }
        })
    }

    /** Reads framed requests from the app and writes one answer, with the request's id, for each. */
    private fun serve(requests: InputStream, answers: OutputStream) {
        val received = Data()
        val buffer = ByteArray(1024)
        try {
            while (true) {
                val count = requests.read(buffer)
                if (count < 0) return
                received.append(buffer.copyOf(count))
                val request = received.removeFrame()?.dleDecodeMessage() ?: continue
                received.clear()
                val message = HBPMessage(request.getDataAtIndex(2).toUbyte(), SensorStatus(Ubyte(0)), serial,
                    answer(request.getSubData(12 until request.size)))
                answers.write(message.toData().getBytes())
                answers.flush()
            }
        } catch (e: IOException) {
            // the link is gone
        }
    }

    /** Get: the values asked for, slice by slice; set: selects a file (SIND); erase of SHED: deletes the selected file. */
    private fun answer(request: Data): HBPMSGParameters {
        val type = request.getDataAtIndex(0).toCharacter()
        val count = request.getDataAtIndex(1).toUbyte().toInt()
        var entries = request.getSubData(4 until request.size)
        val parameters = mutableListOf<HBPParameter>()
        repeat(count) { i ->
            when (type) {
                MessageType.HBPMSGGetParameters.value -> {
                    val fcc = FCC.valueOf(entries.getSubData(i * 8..i * 8 + 3).toCharSequence().toString())
                    val slice = entries.getSubData(i * 8 + 4..i * 8 + 7).toInt()
                    value(fcc)?.let { parameters.add(slice(fcc, it, slice)) }
                }
                MessageType.HBPMSGSetParameters.value -> {
                    val parameter = HBPParameter.fromData(entries)!!
                    entries = entries.getSubData(parameter.toData().size until entries.size)
                    if (parameter.fcc == FCC.SIND) selected = parameter.paramData.data.toUshort().toInt()
                    parameters.add(parameter)
                }
                MessageType.HBPMSGEraseParameters.value ->
                    if (entries.getSubData(i * 4..i * 4 + 3).toCharSequence() == FCC.SHED.name) files.removeAt(selected)
            }
        }
        return HBPMSGParameters(parameters, false)
    }

    /** The values of the files; it knows no others. */
    private fun value(fcc: FCC): Data? = when (fcc) {
        FCC.SNUM -> Data(Ushort(files.size))
        FCC.SHED -> header(files[selected])
        FCC.SEGF -> Data(files[selected].ecg)
        else -> null
    }

    /**
     * The 84 bytes of a measurement header: duration in seconds (one byte a sample), start, the user's body data (none
     * here) and the two ids.
     */
    private fun header(file: MeasurementFile) = Data().apply {
        append(Uint(file.ecg.size / SAMPLES_PER_SECOND))
        append(HBPDateTime(file.start).toData())
        append(ByteArray(8))
        append(file.userId.removeUUIDDashes())
        append(file.activityId.removeUUIDDashes())
    }

    private fun slice(fcc: FCC, value: Data, slice: Int) = HBPParameter(fcc).apply {
        val bytes = value.getBytes()
        val from = slice * SLICE_SIZE
        paramData = HBPParamData(Uint(bytes.size), Uint(slice), Ushort(SLICE_SIZE),
            Data(bytes.copyOfRange(from, minOf(from + SLICE_SIZE, bytes.size))))
    }

    companion object {
        private const val ADDRESS = "00:11:22:33:44:55"
        private val SERIAL_PORT = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")
        private const val SLICE_SIZE = 256
        private const val SAMPLES_PER_SECOND = 250
    }
}
