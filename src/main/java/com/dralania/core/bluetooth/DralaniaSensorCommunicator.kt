/*
 * Bridges a BluetoothCommunicator to the sensor's parameter protocol by turning public calls into
 * HBPMSG set, get, erase and service-function messages and sending them through sendMessage, which
 * throws while disconnected. Callbacks from the communicator are passed on to the registered
 * SensorCommunicatorListener objects, and incoming parameter messages are turned into real-time
 * readings. A measurement file is addressed by writing its index to SIND and then reading or
 * erasing a file code. currentFileIndex remembers the last index written, so most file calls skip
 * that write. Parameters that span several slices are downloaded one slice at a time, with
 * progress reported to listeners, and the generic toValue extension decodes the assembled bytes
 * into the requested type.
 */
package com.dralania.core.bluetooth

import android.bluetooth.BluetoothDevice
import com.dralania.core.bluetooth.communication.BluetoothCommunicator
import com.dralania.core.bluetooth.communication.BluetoothCommunicatorListener
import com.dralania.core.bluetooth.exception.BluetoothCommunicationError
import com.dralania.core.bluetooth.model.ServiceFunctionResult
import com.dralania.core.bluetooth.model.measurementfiles.ActivityEcgData
import com.dralania.core.bluetooth.model.measurementfiles.EnvironmentData
import com.dralania.core.bluetooth.model.measurementfiles.MeasurementHeader
import com.dralania.core.bluetooth.model.measurestatus.MeasurementStatus
import com.dralania.core.bluetooth.model.parameter.GlobalSensorParameters
import com.dralania.core.bluetooth.model.parameter.RealTimeParameters
import com.dralania.core.bluetooth.model.parameter.SensorConfigParameters
import com.dralania.core.bluetooth.model.protocol.Data
import com.dralania.core.bluetooth.model.protocol.FCC
import com.dralania.core.bluetooth.model.protocol.HBPDateTime
import com.dralania.core.bluetooth.model.protocol.HBPMSG
import com.dralania.core.bluetooth.model.protocol.HBPMSGEraseParameters
import com.dralania.core.bluetooth.model.protocol.HBPMSGGetParameters
import com.dralania.core.bluetooth.model.protocol.HBPMSGParameters
import com.dralania.core.bluetooth.model.protocol.HBPMSGServiceFunction
import com.dralania.core.bluetooth.model.protocol.HBPMSGServiceFunction.ResetType
import com.dralania.core.bluetooth.model.protocol.HBPMSGServiceFunctionResult
import com.dralania.core.bluetooth.model.protocol.HBPMSGSetParameters
import com.dralania.core.bluetooth.model.protocol.HBPMeasureFile
import com.dralania.core.bluetooth.model.protocol.HBPMeasureHeader
import com.dralania.core.bluetooth.model.protocol.HBPMessage
import com.dralania.core.bluetooth.model.protocol.HBPParamReq
import com.dralania.core.bluetooth.model.protocol.HBPParameter
import com.dralania.core.bluetooth.model.protocol.HBPRTData
import com.dralania.core.bluetooth.model.protocol.HBPStatus
import com.dralania.core.bluetooth.model.protocol.HBPVersion
import com.dralania.core.bluetooth.model.protocol.SensorStatus
import com.dralania.core.bluetooth.model.protocol.toData
import com.dralania.core.bluetooth.model.protocol.unsigned.Ubyte
import com.dralania.core.bluetooth.model.protocol.unsigned.Uint
import com.dralania.core.bluetooth.model.protocol.unsigned.Ushort
import com.dralania.core.bluetooth.model.protocol.unsigned.toUbyte
import com.dralania.core.bluetooth.model.protocol.unsigned.toUint
import com.dralania.core.bluetooth.model.protocol.unsigned.toUshort
import com.dralania.core.bluetooth.util.AutoIncrementIdGenerator
import com.dralania.core.model.SectionedSummary
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import timber.log.Timber
import java.io.IOException
import java.util.concurrent.CancellationException

class DralaniaSensorCommunicator internal constructor(
    internal val bluetoothCommunicator: BluetoothCommunicator
) : SensorCommunicator, BluetoothCommunicatorListener {

    /**
     * Message ids come from the range 0..0xFE, so each fits in the Ubyte that composeMessage wraps
     * it in.
     */
    private val autoIncrementIdGenerator = AutoIncrementIdGenerator(0..0xFE)

    /**
     * Status bits placed in the header of every composed message; they start with all bits cleared
     * (0).
     */
    private var handledSensorStatuses: SensorStatus = SensorStatus(0.toUbyte())

    /**
     * Serial number the sensor is addressed with; it stays the broadcast value until
     * connect(device) reads one from the device.
     */
    internal var sensorSerialNumber: Uint = BluetoothConfig.BROADCAST_SERIAL_NUMBER
        set(value) {
            field = value
            // Mirrors every assignment into the communicator so both sides address the same
            // sensor.
            bluetoothCommunicator.sensorSerialNumber = value
        }

    /**
     * -1 matches no non-negative index, so the first file access on this instance always writes
     * SIND.
     */
    private var currentFileIndex = -1

    override fun getConnectedDevice(): BluetoothDevice? = bluetoothCommunicator.connectedDevice

    /**
     * Each fan-out iterates this list, so callbacks reach listeners in registration order.
     */
    private val listeners = mutableListOf<SensorCommunicatorListener>()

    override fun registerListener(sensorCommunicatorListener: SensorCommunicatorListener) {
        listeners.add(sensorCommunicatorListener)
        // This object subscribes to the communicator only when the first listener arrives; adding
        // the same listener twice stores it twice, and it then receives every callback twice.
        if (listeners.size == 1) bluetoothCommunicator.registerListener(this)
    }

    override fun unregisterListener(sensorCommunicatorListener: SensorCommunicatorListener) {
        listeners.remove(sensorCommunicatorListener)
        // Unsubscribes once the list is empty; a listener added twice must be removed twice before
        // that happens.
        if (listeners.isEmpty()) bluetoothCommunicator.unregisterListener(this)
    }

    override suspend fun scan(scanMode: BluetoothCommunicator.ScanMode) = bluetoothCommunicator.scan(scanMode)

    override fun stopScan() = bluetoothCommunicator.stopScan()

    override fun onDevicesDiscovered(devices: List<BluetoothDevice>) {
        listeners.forEach { it.onDevicesDiscovered(devices) }
    }

    /**
     * Fails with a timeout cancellation if pairing takes longer than BLUETOOTH_PAIRING_TIMEOUT
     * milliseconds.
     */
    override suspend fun pair(device: BluetoothDevice) =
        withTimeout(BluetoothConfig.BLUETOOTH_PAIRING_TIMEOUT.toLong()) { bluetoothCommunicator.pair(device) }

    /**
     * Finds the sensor by its serial number string through repeated scans, then delegates to
     * connect(device); on timeout the link is dropped and the call fails with a
     * CancellationException.
     */
    override suspend fun connect(serialNumber: String, scanMode: BluetoothCommunicator.ScanMode) {
        var attempts = 0
        var success = false

        // The bound attempts < 1 allows exactly one pass; raising it gives retries, because a
        // timeout only increments attempts and loops.
        while (attempts < 1 && !success) {
            try {
                // The whole scan-and-connect must finish within BLUETOOTH_CONNECTION_TIMEOUT + 1
                // milliseconds, while connect(device) applies its own limit of
                // BLUETOOTH_CONNECTION_TIMEOUT to the connection step alone.
                withTimeout(BluetoothConfig.BLUETOOTH_CONNECTION_TIMEOUT + 1L) {
                    // Scan until the sensor with the requested serial number shows up, then connect to it
                    var device: BluetoothDevice? = null
                    // Each pass starts a new scan and keeps only an exact string match on
                    // serialNumber; nothing but the timeout ends this loop if the sensor never
                    // appears.
                    while (device == null) {
                        device = bluetoothCommunicator.scan(scanMode)
                            .firstOrNull { it.serialNumber == serialNumber }
                    }
                    connect(device)
                    success = true
                }
            } catch (e: TimeoutCancellationException) {
                // Drops any half-open link before counting the failed attempt.
                bluetoothCommunicator.disconnect()
                attempts++
            }
        }

        // This is the same exception type that kotlinx coroutines use for cancellation, so a catch
        // of CancellationException also catches a failed connect.
        if (!success) throw CancellationException("Connection timed out")
    }

    /**
     * Connects within BLUETOOTH_CONNECTION_TIMEOUT milliseconds, then derives the address serial
     * number from the device.
     */
    override suspend fun connect(device: BluetoothDevice) = withTimeout(BluetoothConfig.BLUETOOTH_CONNECTION_TIMEOUT.toLong()) {
        bluetoothCommunicator.connect(device)

        // The device's serialNumber hex string is parsed into bytes and read as a Uint; when the
        // device reports no serial number, the broadcast serial number is used.
        val serialNumber =
            device.serialNumber?.hexStringToByteArray()?.toData()?.toUint()
                ?: BluetoothConfig.BROADCAST_SERIAL_NUMBER

        // Assigning through the property setter also updates the communicator's serial number.
        sensorSerialNumber = serialNumber
    }

    override suspend fun disconnect() {
        if (bluetoothCommunicator.isConnected()) bluetoothCommunicator.disconnect()
    }

    override fun isConnectedTo(serialNumber: String): Boolean {
        // Compares numeric values, so two hex strings that parse to the same Uint count as the
        // same sensor; returns false whenever the link is down, whatever serial is stored.
        return bluetoothCommunicator.isConnected() && sensorSerialNumber.value == serialNumber.hexStringToByteArray()
            .toData().toUint().value
    }

    override fun changeMode(mode: BluetoothCommunicator.Mode) {
        // Only sets the communicator's mode; no message goes to the sensor here.
        bluetoothCommunicator.mode = mode
    }

    /**
     * The refresh rate is written to MARP as a Ushort.
     */
    override suspend fun setRealTimeRefreshRateTo(value: Int) =
        setParameter(FCC.MARP to value.toUshort())

    override suspend fun setConfigParameters(configParameters: SensorConfigParameters) {
        // Ten parameters in a fixed order; intensity is multiplied by 20 before sending, e.g.
        // intensity 3 becomes 60 in CTHR, and both ids are sent with removeUUIDDashes applied.
        val parametersList = listOf(
            FCC.CWEI to Ubyte(configParameters.weight),
            FCC.CHEI to Ubyte(configParameters.height),
            FCC.CAGE to Ubyte(configParameters.age),
            FCC.CGEN to Ubyte(configParameters.gender),
            FCC.CRET to Ubyte(configParameters.relaxPhaseLength),
            FCC.CWMT to Ubyte(configParameters.warmUpPhaseLength),
            FCC.CRXT to Ubyte(configParameters.recoveryPhaseLength),
            FCC.CTHR to Ubyte(configParameters.intensity * 20),
            FCC.CUID to configParameters.userId.removeUUIDDashes(),
            FCC.CMID to configParameters.dralaniaActivityId.removeUUIDDashes()
        )

        // With ten entries and batches of eight, this sends two set messages: the first eight
        // codes, then CUID and CMID.
        setParameters(parametersList)
    }

    // MCON command values: 1 start, 5 stop, 2 skip phase, 3 pause, 4 resume
    override suspend fun startActivity() {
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
        // Reads MSTA in one get exchange, including any further slices it reports.
        val parameter: HBPParameter = getParameter(FCC.MSTA)
        val status: HBPStatus = parameter.getValue<HBPStatus>()
        return MeasurementStatus.from(status)
    }

    // Reads the measurement header for a file index: it selects the file on the sensor when
    // needed, fetches the header parameter and decodes it into a MeasurementHeader.
    override suspend fun getMeasurementHeader(index: Int): MeasurementHeader {
        // Writes SIND only when the index differs from the cached one; the cache is updated after
        // the write returns, so a failed write leaves it unchanged and the next call sends it
        // again.
        if (currentFileIndex != index) {
            setParameter(FCC.SIND to index.toUshort())
            currentFileIndex = index
        }

        val hbpParameter: HBPParameter = getParameter(FCC.SHED)
        val header: HBPMeasureHeader = hbpParameter.getValue<HBPMeasureHeader>()

        return MeasurementHeader(header)
    }

    /**
     * Fetches the activity ECG data for a file index, selecting that file on the sensor
     * when it differs from the current one, and reads the file parameter back into an
     * activity ECG record and a sectioned summary.
     */
    @Throws(IOException::class)
    override suspend fun getActivityEcgData(index: Int):
            Pair<ActivityEcgData, SectionedSummary> {
        // Skips the selection write when this file is already selected.
        if (currentFileIndex != index) {
            setParameter(FCC.SIND to index.toUshort())
            currentFileIndex = index
        }
        // SCLF is read once, with all its slices, before both results are built.
        val ecgFile = getParameter(FCC.SCLF)
        // The same payload bytes go through HBPMeasureFile.fromData twice, once for each wrapper.
        val ecgData = ActivityEcgData(
            HBPMeasureFile.fromData(ecgFile.paramData.data)
        )
        val sectionedSummary = SectionedSummary(
            HBPMeasureFile.fromData(ecgFile.paramData.data)
        )
        return Pair(ecgData, sectionedSummary)
    }

    /**
     * Reads a health data section for a file index, selecting the file index on the sensor
     * when it differs from the current one, and converts the parameter data into a
     * measure file.
     */
    @Throws(IOException::class)
    override suspend fun getHealthData(index: Int): SectionedSummary {
        // takeIf yields null when the index is already selected, which skips the let block;
        // otherwise it acts like the if checks in the sibling readers.
        currentFileIndex.takeIf { it != index }?.let {
            // Setting file index
            setParameter(Pair(FCC.SIND, index.toUshort()))
            currentFileIndex = index
        }
        // SEVF is decoded through the generic getValue into an HBPMeasureFile before wrapping.
        return SectionedSummary(getParameter(FCC.SEVF).getValue<HBPMeasureFile>())
    }

    // Selects the file index on the sensor only when it differs from the current one,
    // then reads the file parameter and wraps the decoded file.
    @Throws(IOException::class)
    override suspend fun getEnvironmentData(index: Int): EnvironmentData {
        if (currentFileIndex != index) {
            setParameter(Pair(FCC.SIND, index.toUshort()))
            currentFileIndex = index
        }
        val hbpParameter = getParameter(FCC.SENF)
        // Decodes directly with HBPMeasureFile.fromData, the same call that
        // getValue<HBPMeasureFile> dispatches to.
        val measureFile = HBPMeasureFile.fromData(hbpParameter.paramData.data)
        return EnvironmentData(measureFile)
    }

    @Throws(IOException::class)
    override suspend fun getRawEcgData(index: Int): Data {
        // Unlike the other file readers, this always writes SIND, even when the index is already
        // selected, and then refreshes the cache.
        setParameter(Pair(FCC.SIND, index.toUshort()))
        currentFileIndex = index
        Timber.i("************************ Downloading raw ecg data for index: $index ************************")
        val param = getParameter(FCC.SEGF)
        // Returns the raw accumulated bytes of all SEGF slices without decoding them.
        return param.paramData.data
    }

    /**
     * Selects the file with the same cache check as the readers, then sends one erase request for
     * SHED.
     */
    override suspend fun deleteFiles(index: Int) {
        // Select the file only if it is not the one already selected
        if (currentFileIndex != index) {
            setParameter(Pair(FCC.SIND, index.toUshort()))
            currentFileIndex = index
        }
        eraseParameter(FCC.SHED)
    }

    override fun onDisconnected() {
        // Passes the disconnect on to each listener; currentFileIndex and sensorSerialNumber are
        // left unchanged here.
        listeners.forEach {
            it.onDisconnected()
        }
    }

    // Collects the real-time parameters of an incoming message and reports them to the listeners
    // once a measurement status is present and heart rate and risk are valid.
    override fun onDataReceived(message: HBPMessage) {
        // Messages of any other type are ignored.
        if (message.message is HBPMSGParameters) {
            // Each reading defaults to value 0, marked neither valid nor new, so a code missing
            // from the message fails the checks below.
            var heartRate = HBPRTData(0.toUint(), HBPRTData.Status(false, false))
            var riskData = HBPRTData(0.toUint(), HBPRTData.Status(false, false))
            var pressureData = HBPRTData(0.toUint(), HBPRTData.Status(false, false))
            var stepCountData = HBPRTData(0.toUint(), HBPRTData.Status(false, false))
            var measurementStatus: HBPStatus? = null
            var measurementParameterStatus: HBPStatus? = null
            // If a code appears more than once, the last occurrence wins, because each match
            // reassigns its variable.
            for (parameter in message.message.parameters) {
                when (parameter.fcc) {
                    FCC.RHER -> heartRate = HBPRTData.fromData(parameter.paramData.data)
                    FCC.RRKA -> riskData = HBPRTData.fromData(parameter.paramData.data)
                    FCC.RPRE -> pressureData = HBPRTData.fromData(parameter.paramData.data)
                    FCC.RSTP -> stepCountData = HBPRTData.fromData(parameter.paramData.data)
                    FCC.MSTA -> measurementStatus = HBPStatus.fromData(parameter.paramData.data)
                    FCC.MPST -> measurementParameterStatus = HBPStatus.fromData(parameter.paramData.data)
                    else -> {
                    }
                }
            }
            // Without MSTA nothing is reported, even if heart rate and risk are present.
            if (measurementStatus == null) {
                return
            }
            // MPST falls back to the MSTA status, so listeners always receive two statuses.
            if (measurementParameterStatus == null) {
                measurementParameterStatus = measurementStatus
            }
            // Reports only when heart rate is both valid and new and risk is valid.
            if (heartRate.status.isValid && riskData.status.isValid && heartRate.status.isNew &&
                riskData.status.isValid
            ) {
                val hr = heartRate.value.toInt()
                val risk = RealTimeParameters.Risk.from(riskData.value.toInt())
                // Pressure and step count are optional: each becomes 0 unless valid and new, e.g.
                // a valid pressure not flagged new is sent as 0.
                val pressure = if (pressureData.status.isValid && pressureData.status.isNew) {
                    pressureData.value.toInt()
                } else {
                    0
                }
                val stepCount = if (stepCountData.status.isValid && stepCountData.status.isNew) {
                    stepCountData.value.toInt()
                } else {
                    0
                }
                Timber.i(
                    "Real time data received: HR: $hr; risk: ${risk.name}, pressure: $pressure" +
                        ", stepCount: $stepCount, status: ${measurementStatus.measurementStatus}" +
                        ", parameters: ${measurementStatus.measurementStatusParameters}"
                )
                // MeasurementStatus.from is called for each listener on both decoded statuses.
                for (listener in listeners) {
                    listener.onRealTimeDataReceived(
                        RealTimeParameters(hr, risk, pressure, stepCount),
                        MeasurementStatus.from(measurementStatus),
                        MeasurementStatus.from(measurementParameterStatus)
                    )
                }
            }
        }
    }

    override fun onBytesReceived(bytes: ByteArray) {
        // Raw bytes are passed unchanged to each listener.
        listeners.forEach {
            it.onBytesReceived(bytes)
        }
    }

    override fun onUnstableBluetoothCommunication() {
        listeners.forEach {
            it.onUnstableBluetoothCommunication()
        }
    }

    override suspend fun sendBytes(bytes: ByteArray) {
        // Bytes go straight to the communicator, skipping the connection check and context switch
        // that sendMessage applies.
        bluetoothCommunicator.sendBytes(bytes)
    }

    /**
     * Sends a WARM_RESET service function addressed to the current serial number and wraps the
     * sensor's reply.
     */
    override suspend fun warmResetDevice(): ServiceFunctionResult {
        Timber.i("-------------------Warm reset device-------------------")
        val response = sendMessage(
                HBPMSGServiceFunction(
                        ResetType.WARM_RESET,
                        sensorSerialNumber
                )
        )

        // Unchecked cast: any reply that is not a service-function result throws
        // ClassCastException.
        val result = response.message as HBPMSGServiceFunctionResult

        Timber.i("----------------------------------------------------")

        return ServiceFunctionResult(result)
    }

    override suspend fun coldResetDevice(): ServiceFunctionResult {
        // Same exchange as warmResetDevice, but with COLD_RESET and no log lines.
        val response = sendMessage(
                HBPMSGServiceFunction(
                        ResetType.COLD_RESET,
                        sensorSerialNumber
                )
        )

        val result = response.message as HBPMSGServiceFunctionResult

        return ServiceFunctionResult(result)
    }

    /**
     * The battery level in percent, read from GCAP.
     */
    @Throws(IOException::class)
    override suspend fun getSensorBatteryLevel(): Int = getParameter(FCC.GCAP).getValue<Ubyte>().toInt()

    /**
     * The number of measurement files on the sensor, read from SNUM.
     */
    @Throws(IOException::class)
    override suspend fun getStoredMeasurementFilesCount(): Int = getParameter(FCC.SNUM).getValue<Ushort>().toInt()

    /**
     * Serial number (as the 8 hex digits of the device name), product code, hardware and firmware
     * versions and manufacturer, read in one request.
     */
    override suspend fun getGlobalSensorParameters(): GlobalSensorParameters {
        // Five codes fit in one batch of eight, so a single get request fetches them all; results
        // are keyed by code, and a repeated code keeps its last entry.
        val parameters = getParameters(listOf(FCC.GSER, FCC.GPRC, FCC.GHWV, FCC.GFWV, FCC.GMAI))
            .associateBy { it.fcc }
        // Turns an absent code into a BluetoothCommunicationError that names it, instead of
        // returning null.
        fun parameter(fcc: FCC) = parameters[fcc] ?: throw BluetoothCommunicationError("Missing parameter: ${fcc.name}")
        // The serial number is formatted as eight upper-case hex digits with leading zeros, e.g.
        // 0x1A2B becomes 00001A2B; both versions are rendered with HBPVersion.toString.
        return GlobalSensorParameters(
            "%08X".format(parameter(FCC.GSER).getValue<Uint>().value),
            parameter(FCC.GPRC).getValue<String>(),
            parameter(FCC.GHWV).getValue<HBPVersion>().toString(),
            parameter(FCC.GFWV).getValue<HBPVersion>().toString(),
            parameter(FCC.GMAI).getValue<String>()
        )
    }

    /**
     * Wraps one code-value pair, so every write goes through setParameters.
     */
    private suspend fun setParameter(parameter: Pair<FCC, Any>) {
        setParameters(listOf(parameter))
    }

    /**
     * Writes values in batches of at most eight per set message; the reply returned by sendMessage
     * is not inspected.
     */
    private suspend fun setParameters(parameters: List<Pair<FCC, Any>>) {
        Timber.i("-------------------Set parameters-------------------")

        Timber.i("FCC(s): ${parameters.joinToString { it.first.name }}")

        // Batches are sent one after another, so a failure in a later batch leaves earlier ones
        // already applied.
        parameters.chunked(8).forEach { param ->

            val hbpParameters = param.map { HBPParameter(it.first, it.second) }
            sendMessage(HBPMSGSetParameters(hbpParameters))

        }

        Timber.i("----------------------------------------------------")
    }

    /**
     * Works in two phases: first the initial slice of every code, at most eight codes per request,
     * then one request per remaining slice for each parameter that reports more.
     */
    private suspend fun getParameters(parameters: List<FCC>): List<HBPParameter> {
        Timber.i("-------------------Get parameters-------------------")

        Timber.i("FCC(s): ${parameters.joinToString { it.name }}")

        val receivedParameters = mutableListOf<HBPParameter>()
        parameters.chunked(8).forEach { fccs ->
            val hbpParamReqs = fccs.map { HBPParamReq(it, 0.toUint()) }
            // Each request asks for slice 0 of its codes; the second phase asks for later slices
            // by number.
            val response = sendMessage(HBPMSGGetParameters(hbpParamReqs))
            val message = response.message

            // A reply of any other message type throws ClassCastException here.
            val hbpReceivedParameters =
                    (message as HBPMSGParameters).parameters
            receivedParameters.addAll(hbpReceivedParameters)
            // Progress is reported for everything received so far, so with more than eight codes
            // the first batch's parameters are reported again after each later batch.
            receivedParameters.forEach { parameter ->
                listeners.forEach {
                    it.onParameterDownloadProgressUpdated(
                            parameter.fcc,
                            parameter.paramData.progressPercentage
                    )
                }
            }
        }

        // Parameters are completed in arrival order, and slices are requested in sequence, e.g.
        // currentSlice 0 leads to a request for slice 1.
        receivedParameters.forEach { parameter ->
            while (parameter.paramData.hasNext) {
                val response = sendMessage(
                        HBPMSGGetParameters(
                                HBPParamReq(
                                        parameter.fcc,
                                        Uint(parameter.paramData.currentSlice.toInt() + 1)
                                )
                        )
                )
                (response.message as? HBPMSGParameters)?.parameters?.forEach {
                    // Appends the returned slice to the parameter already in the result list, so
                    // callers get one parameter holding all of its slices.
                    parameter.paramData.append(it.paramData)
                }

                // Progress is reported after every slice.
                listeners.forEach {
                    it.onParameterDownloadProgressUpdated(
                            parameter.fcc,
                            parameter.paramData.progressPercentage
                    )
                }
            }
        }

        Timber.i("----------------------------------------------------")

        // Returned in arrival order, with multi-slice parameters fully assembled.
        return receivedParameters
    }

    /**
     * Only the first returned parameter is used; an empty result throws
     * BluetoothCommunicationError.
     */
    internal suspend fun getParameter(parameter: FCC) = getParameters(listOf(parameter)).firstOrNull()
        ?: throw BluetoothCommunicationError("No message parameters")

    private suspend fun eraseParameter(parameter: FCC) = eraseParameters(listOf(parameter))

    private suspend fun eraseParameters(parameters: List<FCC>) {
        Timber.i("-------------------Erase parameters-------------------")
        Timber.i("FCC(s): ${parameters.joinToString { fcc -> fcc.name }}")

        // Erase requests use the same batch size of eight as set and get.
        for (fccs in parameters.chunked(maxParametersPerEraseRequest)) {
            sendMessage(HBPMSGEraseParameters(fccs))
        }

        Timber.i("----------------------------------------------------")
    }

    private suspend fun sendMessage(msg: HBPMSG): HBPMessage {
        // Checked before the context switch, so nothing is sent while disconnected.
        if (!bluetoothCommunicator.isConnected()) {
            throw BluetoothCommunicationError("Device not connected")
        }
        // The send runs on the communicator's coroutine context, and this call suspends until
        // sendMessageBlocking returns the reply.
        return withContext(bluetoothCommunicator.coroutineContext) {
            sendMessageBlocking(msg)
        }
    }

    /**
     * Builds the envelope from the next id from the generator, the handled statuses, the current
     * serial number and the payload.
     */
    internal fun composeMessage(msg: HBPMSG) = HBPMessage(
        Ubyte(autoIncrementIdGenerator.getNext()),
        handledSensorStatuses,
        sensorSerialNumber,
        msg,
    )
}

// Extension function to map T object from HBParameter
inline fun <reified T : Any> HBPParameter.getValue(): T {
    // Decodes the parameter's accumulated data bytes, so a multi-slice value is complete only
    // after getParameters has appended every slice.
    return paramData.data.toValue<T>()
}

// Converts the parameter data into the requested type
inline fun <reified T : Any> Data.toValue(): T {
    // Dispatches on the exact reified class; any other type, including a subtype of a listed
    // class, reaches the else branch and throws RuntimeException.
    return when (T::class) {
        // Data is returned as is, without conversion.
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

/**
 * Batch size for erase requests; set and get use the literal 8 for the same limit.
 */
private const val maxParametersPerEraseRequest = 8
