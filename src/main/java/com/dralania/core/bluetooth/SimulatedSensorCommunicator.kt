/*
 * Simulates a sensor link without Bluetooth: connection, scanning and pairing calls just wait or
 * return empty values, and disconnect only notifies listeners. startActivity launches a coroutine
 * that, on each tick, advances a timed measurement through relax, warm-up, training and recovery
 * phases and pushes random heart-rate and risk values to every registered listener. The loop,
 * skipCurrentPhase, pauseCurrentPhase and resumeCurrentPhase all read and overwrite
 * measurementStatus and measurementStatusBeforePause. Call setConfigParameters before
 * startActivity, because the loop reads the phase lengths from it. Stored-file queries return
 * fixed data whatever index is passed.
 */
package com.dralania.core.bluetooth

import android.bluetooth.BluetoothDevice

import com.dralania.core.bluetooth.communication.BluetoothCommunicator
import com.dralania.core.bluetooth.model.ServiceFunctionResult
import com.dralania.core.bluetooth.model.measurementfiles.ActivityEcgData
import com.dralania.core.bluetooth.model.measurementfiles.EcgRecord
import com.dralania.core.bluetooth.model.measurementfiles.EnvironmentData
import com.dralania.core.bluetooth.model.measurementfiles.MeasurementHeader
import com.dralania.core.bluetooth.model.measurementfiles.PhaseEcgRecords
import com.dralania.core.bluetooth.model.measurestatus.ElectrodeStatuses
import com.dralania.core.bluetooth.model.measurestatus.MeasurementStatus
import com.dralania.core.bluetooth.model.measurestatus.StatusPaused
import com.dralania.core.bluetooth.model.measurestatus.StatusReadyToMeasure
import com.dralania.core.bluetooth.model.measurestatus.StatusRecovery
import com.dralania.core.bluetooth.model.measurestatus.StatusRelax
import com.dralania.core.bluetooth.model.measurestatus.StatusTraining
import com.dralania.core.bluetooth.model.measurestatus.StatusWarmUp
import com.dralania.core.bluetooth.model.parameter.GlobalSensorParameters
import com.dralania.core.bluetooth.model.parameter.RealTimeParameters
import com.dralania.core.bluetooth.model.parameter.SensorConfigParameters
import com.dralania.core.bluetooth.model.protocol.Data
import com.dralania.core.model.CalculatedDataStructure
import com.dralania.core.model.CalculatedHealthData
import com.dralania.core.model.EvaluatedHealthIndicators
import com.dralania.core.model.SectionSummary
import com.dralania.core.model.SectionedSummary
import com.dralania.core.model.SummaryStatus

import java.util.Random

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SimulatedSensorCommunicator : SensorCommunicator {

    /**
     * Every callback (real-time data and disconnect) is delivered by iterating this list, so each
     * registered listener receives each event.
     */
    private val listeners = mutableListOf<SensorCommunicatorListener>()

    /**
     * This is the interval between real-time ticks in milliseconds. It is also added up per tick
     * to get the whole seconds added to phase progress.
     */
    private var realTimeRefreshRate = 1000

    /**
     * Milliseconds of progress not yet counted as a whole second.
     */
    private var pendingProgressMillis = 0

    /**
     * Read by the real-time loop for relax, warm-up and recovery lengths, so setConfigParameters
     * must run before the loop reaches those phases; reading a lateinit property before assignment
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var configParameters: SensorConfigParameters

    /**
     * The phase the loop advances on each tick; pause, skip and resume replace it from outside the
     * loop.
     */
    private var measurementStatus: MeasurementStatus = StatusReadyToMeasure()

    /**
     * Holds the phase to return to: resumeCurrentPhase restores it, and skipCurrentPhase advances
     * from it, so a skip while paused still moves the underlying phase forward. While a phase runs
     * normally, the loop keeps it equal to measurementStatus.
     */
    private var measurementStatusBeforePause: MeasurementStatus = StatusReadyToMeasure()

    private val random = Random()

    /**
     * Starts as a plain Job that was never launched, so cancelling it in stopActivity before any
     * startActivity has no effect; startActivity replaces it with the running loop.
     */
    private var realTimeRefreshJob: Job = Job()

    /**
     * Reported by getSensorBatteryLevel; startActivity lowers it to 38 and nothing restores it.
     */
    private var batteryLevel = 78

    /**
     * A listener added twice is kept twice and so gets every callback twice.
     */
    override fun registerListener(sensorCommunicatorListener: SensorCommunicatorListener) {
        listeners.add(sensorCommunicatorListener)
    }

    override fun unregisterListener(sensorCommunicatorListener: SensorCommunicatorListener) {
        // MutableList.remove drops only the first matching entry, so a listener registered twice
        // needs two calls to stop all callbacks.
        listeners.remove(sensorCommunicatorListener)
    }

    /**
     * Accepts any mode and changes nothing, so later calls behave the same whatever mode was set.
     */
    override fun changeMode(mode: BluetoothCommunicator.Mode) {
    }

    /**
     * Function [scan] doesn't execute real scanning process.
     * @return empty list
     * */
    override suspend fun scan(scanMode: BluetoothCommunicator.ScanMode): List<BluetoothDevice> {
        // A new empty list on each call, so callers that wait for a device never find one here.
        return ArrayList()
    }

    /**
     * Function [stopScan] doesn't execute real stopping scanning process.
     * */
    override fun stopScan() {
    }

    /**
     * Function [pair] doesn't execute real pairing process.
     * */
    override suspend fun pair(device: BluetoothDevice) {
    }

    /**
     * Function [connect] doesn't execute real connecting process.
     * */
    override suspend fun connect(serialNumber: String, scanMode: BluetoothCommunicator.ScanMode) {
        // Only waits; no listener is notified and getConnectedDevice still returns null
        // afterwards.
        delay(500)
    }

    /**
     * Function [connect] doesn't execute real connecting process.
     * */
    override suspend fun connect(device: BluetoothDevice) {
        // Waits longer than the serial-number overload but likewise leaves no connected state
        // behind.
        delay(1000)
    }

    /**
     * Function [disconnect] doesn't execute real disconnecting process.
     * */
    override suspend fun disconnect() {
        // Notifies listeners synchronously and does not cancel realTimeRefreshJob, so real-time
        // ticks keep arriving after the disconnect callback until stopActivity is called.
        listeners.forEach {
            it.onDisconnected()
        }
    }

    override fun getConnectedDevice(): BluetoothDevice? {
        return null
    }

    /**
     * At simulated sensor - [serialNumber] has no matter, method returns always false.
     * @return Boolean - true, if device with provided serial number, is connected and false otherwise
     * */
    override fun isConnectedTo(serialNumber: String): Boolean {
        return false
    }

    /**
     * Function [setRealTimeRefreshRateTo] doesn't execute real operation, method set correctly field with realTimeRefreshRate.
     * @param value : refresh interval of the real time data in milliseconds
     * */
    override suspend fun setRealTimeRefreshRateTo(value: Int) {
        delay(100)
        // The loop's delay that is already running keeps the old interval; the new value applies
        // from the next elapsedSecondsThisTick call and the next delay. For example, switching
        // from 1000 to 500 makes each tick add 0 and 1 seconds alternately.
        realTimeRefreshRate = value
    }

    /**
     * Function [setConfigParameters] doesn't execute real operation, method set correctly field with configParameters.
     * @param configParameters : required parameters to set
     * */
    override suspend fun setConfigParameters(configParameters: SensorConfigParameters) {
        // Assigned before the delay, so the parameters are already in place even if the calling
        // coroutine is cancelled while waiting.
        this.configParameters = configParameters
        delay(300)
    }

    /**
     * At simulated sensor - returns fixed simulated parameters.
     * */
    override suspend fun getGlobalSensorParameters(): GlobalSensorParameters {
        delay(300)
        // Fixed values on every call; nothing here depends on setConfigParameters or on connection
        // state.
        return GlobalSensorParameters(
            "simulated serial num",
            "simulated product code",
            "1.0.0#simulated",
            "1.0.0#simulated",
            "Acme Sensors"
        )
    }

    override suspend fun coldResetDevice(): ServiceFunctionResult {
        TODO("not implemented")
    }

    override suspend fun warmResetDevice(): ServiceFunctionResult {
        TODO("not implemented")
    }

    /**
     * Function [sendBytes] doesn't send to a real sensor: the bytes are taken after a short delay,
     * and the measurement state stays as it is.
     * */
    override suspend fun sendBytes(bytes: ByteArray) {
        delay(100)
    }

    /**
     * Function [startActivity] starts generating real time parameters and set measurement status to StatusRelax.
     * */
    override suspend fun startActivity() {
        delay(100)
        // Lowered at every start, so getSensorBatteryLevel reports 78 only before the first
        // activity.
        batteryLevel = 38
        // Clears the carried-over milliseconds so a new run does not inherit a partial second from
        // a previous one.
        pendingProgressMillis = 0
        // Runs on the main dispatcher and loops until trackingFinished cancels it at the end of
        // recovery or stopActivity cancels it; each pass emits once and then waits
        // realTimeRefreshRate milliseconds.
        realTimeRefreshJob = GlobalScope.launch(Dispatchers.Main) {
            while (true) {
                // Normally distributed around 130 with spread 7, rounded with Math.rint (half to
                // even): a Gaussian draw of 0.5 gives 133.5, which rounds to 134.
                val hr = Math.rint(random.nextGaussian() * 7 + 130).toInt()
                // nextFloat lies in [0, 1), so the branches below give LOW for rank up to 0.9
                // (about 90% of ticks), TEMPORARY for rank above 0.9 up to 0.99, and RISKY only
                // above 0.99. For example, 0.95 gives TEMPORARY, and exactly 0.9 matches the first
                // branch.
                val rank = random.nextFloat().toDouble()
                val risk = when {
                    rank >= 0.0 && rank <= 0.9 -> RealTimeParameters.Risk.LOW
                    rank >= 0.9 && rank <= 0.99 -> RealTimeParameters.Risk.TEMPORARY
                    else -> RealTimeParameters.Risk.RISKY
                }
                // A var because the paused branch swaps it for zeroed values; the other branches
                // send the random values unchanged.
                var tempRealTimeParameters = RealTimeParameters(
                    hr,
                    risk,
                    0,
                    0
                )

                // Has no else branch, so a status such as StatusReadyToMeasure is sent to
                // listeners unchanged with the random values.
                when (measurementStatus) {
                    is StatusRelax -> {
                        val progressed = (measurementStatus as StatusRelax).progressedTime
                        // The check uses the progress before this tick's increment. With
                        // relaxPhaseLength 2 and a 1000 ms rate, progress runs 0, 1, … 120; the
                        // tick that sees 120 switches to warm-up, so the value 120 is sent once.
                        measurementStatus = if (progressed.toInt() < (configParameters.relaxPhaseLength * 60)) {
                            // Progress grows by the whole seconds of the refresh rate, and the
                            // leftover milliseconds are carried into later ticks.
                            StatusRelax(progressed + elapsedSecondsThisTick())
                        } else {
                            // Starts warm-up from zero, without adding this tick's seconds; any
                            // leftover milliseconds in pendingProgressMillis carry into warm-up.
                            StatusWarmUp(0)
                        }
                        // Copied on both branches, so after the switch the saved phase is
                        // StatusWarmUp and a pause then returns to warm-up.
                        measurementStatusBeforePause = measurementStatus
                    }

                    is StatusWarmUp -> {
                        val progressed = (measurementStatus as StatusWarmUp).progressedTime
                        if (progressed.toInt() < configParameters.warmUpPhaseLength * 60) {
                            measurementStatus = StatusWarmUp(progressed + elapsedSecondsThisTick())
                            measurementStatusBeforePause = measurementStatus
                        } else {
                            // When warm-up ends, the loop pauses itself instead of starting
                            // training; training begins only when resumeCurrentPhase (or
                            // skipCurrentPhase) restores the saved status set on the next line.
                            measurementStatus = StatusPaused(ElectrodeStatuses(
                                true,
                                true,
                                true,
                                true
                            ), true)
                            // Saves training at zero rather than the finished warm-up, so
                            // resumeCurrentPhase moves into training.
                            measurementStatusBeforePause = StatusTraining(0)
                        }
                    }

                    is StatusTraining -> {
                        val progressed = (measurementStatus as StatusTraining).progressedTime
                        // Training has no length check here, so it keeps counting until
                        // skipCurrentPhase moves it to recovery or the activity is stopped.
                        measurementStatus = StatusTraining(progressed + elapsedSecondsThisTick())
                        measurementStatusBeforePause = measurementStatus
                    }

                    is StatusRecovery -> {
                        val progressed = (measurementStatus as StatusRecovery).progressedTime
                        // The +1 ends recovery one tick earlier than relax and warm-up end: with
                        // recoveryPhaseLength 1 and a 1000 ms rate, the tick that sees 59
                        // finishes.
                        if (progressed.toInt() + 1 >= configParameters.recoveryPhaseLength * 60) {
                            trackingFinished()
                            // Leaves the loop before the listener call below, so the final tick
                            // sends no data and measurementStatus stays StatusRecovery until
                            // stopActivity resets it.
                            break
                        } else {
                            measurementStatus = StatusRecovery(progressed + elapsedSecondsThisTick())
                            measurementStatusBeforePause = measurementStatus
                        }
                    }

                    is StatusPaused -> {
                        // While paused, heart rate 0 with LOW risk is sent, and neither phase
                        // progress nor pendingProgressMillis advances, so the phase resumes where
                        // it stopped.
                        tempRealTimeParameters = RealTimeParameters(0, RealTimeParameters.Risk.LOW, 0, 0)
                    }
                }

                // Each tick passes both the current status and the saved one, so listeners can
                // show which phase a pause interrupted.
                listeners.forEach {
                    it.onRealTimeDataReceived(tempRealTimeParameters, measurementStatus, measurementStatusBeforePause)
                }
                // Read on every pass, so a rate changed by setRealTimeRefreshRateTo takes effect
                // at the next wait.
                delay(realTimeRefreshRate.toLong())
            }
        }
        // Set after the launch; if the loop's first pass runs before this line, it sees the
        // previous status, which for StatusReadyToMeasure matches no branch and is emitted as is.
        measurementStatus = StatusRelax(0)
    }

    /**
     * Function [stopActivity] stops generating real time data and resets the measurement status.
     * */
    override suspend fun stopActivity() {
        // Cancellation takes effect at the loop's next suspension point (its delay), so at most
        // one more emission can follow if a pass is already running.
        realTimeRefreshJob.cancel()
        // Both fields are reset, so a later resume or skip does not return to a phase from the
        // stopped run.
        measurementStatus = StatusReadyToMeasure()
        measurementStatusBeforePause = StatusReadyToMeasure()
    }

    private fun trackingFinished() {
        // Called from inside the loop; cancelling its own job stops future delays, and the break
        // that follows leaves the loop at once.
        realTimeRefreshJob.cancel()
    }

    /**
     * Adds the refresh rate to the carried milliseconds and returns only whole seconds, keeping
     * the remainder. With a 1500 ms rate: first tick 1500 gives 1 and keeps 500, second tick 2000
     * gives 2 and keeps 0. With a 250 ms rate, three ticks give 0 and the fourth gives 1.
     */
    private fun elapsedSecondsThisTick(): Int {
        pendingProgressMillis += realTimeRefreshRate
        val seconds = pendingProgressMillis / 1000
        pendingProgressMillis %= 1000
        return seconds
    }

    override suspend fun skipCurrentPhase() {
        delay(100)
        // Restores the saved phase first, so skipping while paused advances the interrupted phase
        // and also leaves the pause.
        measurementStatus = measurementStatusBeforePause
        // Recovery and any other status have no branch, so they stay as restored; skipping
        // recovery does not end the run.
        when (measurementStatus) {
            is StatusRelax -> {
                measurementStatus = StatusWarmUp(0)
            }

            is StatusWarmUp -> {
                // Skipping warm-up applies the same self-pause and saved training status that the
                // loop sets when warm-up runs out.
                measurementStatus = StatusPaused(ElectrodeStatuses(
                    true,
                    true,
                    true,
                    true
                ), true)
                measurementStatusBeforePause = StatusTraining(0)
            }

            is StatusTraining -> {
                // measurementStatusBeforePause still holds the training status until the loop's
                // next recovery tick copies the new phase into it.
                measurementStatus = StatusRecovery(0)
            }
        }
    }

    override suspend fun pauseCurrentPhase() {
        delay(100)
        // Saves the current status before replacing it, so resumeCurrentPhase returns to the same
        // phase with its progress unchanged.
        measurementStatusBeforePause = measurementStatus
        measurementStatus = StatusPaused(ElectrodeStatuses(
            true,
            true,
            true,
            true
        ), true)
    }

    override suspend fun resumeCurrentPhase() {
        delay(100)
        // After the automatic pause at the end of warm-up, this restores StatusTraining(0) and so
        // starts training.
        measurementStatus = measurementStatusBeforePause
    }

    override suspend fun getCurrentMeasurementStatus(): MeasurementStatus {
        delay(100)
        return measurementStatus
    }

    override suspend fun getSensorBatteryLevel(): Int {
        delay(100)
        // Reports 78 before the first startActivity and 38 after it.
        return batteryLevel
    }

    override suspend fun getStoredMeasurementFilesCount(): Int {
        delay(100)
        // Always reports one stored file, though none of the file getters below use the index to
        // pick data.
        return 1
    }

    override suspend fun getMeasurementHeader(index: Int): MeasurementHeader {
        TODO("not implemented")
    }

    /**
     * The index is ignored; every call builds the same four phase record lists and summaries after
     * a 500 ms delay.
     */
    override suspend fun getActivityEcgData(index: Int): Pair<ActivityEcgData, SectionedSummary> {
        delay(500)
        val activityZeroEcgRecords = listOf(
            EcgRecord(8.0, 311.0),
            EcgRecord(17.0, 314.0),
            EcgRecord(25.0, 320.0),
            EcgRecord(33.0, 330.0),
            EcgRecord(42.0, 371.0),
            EcgRecord(50.0, 394.0),
            EcgRecord(58.0, 398.0),
            EcgRecord(66.0, 380.0),
            EcgRecord(75.0, 366.0),
            EcgRecord(83.0, 351.0),
            EcgRecord(91.0, 332.0),
            EcgRecord(100.0, 334.0),
            EcgRecord(108.0, 340.0),
            EcgRecord(116.0, 333.0),
            EcgRecord(125.0, 336.0),
            EcgRecord(133.0, 447.0),
            EcgRecord(141.0, 751.0),
            EcgRecord(149.0, 1182.0),
            EcgRecord(158.0, 1449.0),
            EcgRecord(166.0, 1252.0),
            EcgRecord(174.0, 731.0),
            EcgRecord(183.0, 326.0),
            EcgRecord(191.0, 183.0),
            EcgRecord(199.0, 163.0),
            EcgRecord(208.0, 173.0),
            EcgRecord(216.0, 190.0),
            EcgRecord(224.0, 213.0),
            EcgRecord(232.0, 232.0),
            EcgRecord(242.0, 232.0),
            EcgRecord(249.0, 253.0),
            EcgRecord(257.0, 280.0),
            EcgRecord(266.0, 298.0),
            EcgRecord(274.0, 305.0),
            EcgRecord(282.0, 326.0),
            EcgRecord(291.0, 360.0),
            EcgRecord(299.0, 386.0),
            EcgRecord(307.0, 417.0),
            EcgRecord(315.0, 453.0),
            EcgRecord(324.0, 494.0),
            EcgRecord(332.0, 547.0),
            EcgRecord(340.0, 603.0),
            EcgRecord(349.0, 647.0),
            EcgRecord(357.0, 679.0),
            EcgRecord(365.0, 693.0),
            EcgRecord(374.0, 698.0),
            EcgRecord(382.0, 673.0),
            EcgRecord(390.0, 634.0),
            EcgRecord(398.0, 580.0),
            EcgRecord(407.0, 508.0),
            EcgRecord(415.0, 444.0),
            EcgRecord(423.0, 390.0),
            EcgRecord(432.0, 336.0),
            EcgRecord(440.0, 300.0),
            EcgRecord(448.0, 269.0),
            EcgRecord(457.0, 242.0),
            EcgRecord(465.0, 230.0),
            EcgRecord(473.0, 225.0),
            EcgRecord(481.0, 224.0),
            EcgRecord(490.0, 226.0),
            EcgRecord(498.0, 232.0),
            EcgRecord(506.0, 244.0),
            EcgRecord(515.0, 266.0),
            EcgRecord(523.0, 275.0),
            EcgRecord(531.0, 284.0),
            EcgRecord(540.0, 286.0),
            EcgRecord(548.0, 294.0),
            EcgRecord(556.0, 293.0),
            EcgRecord(564.0, 296.0),
            EcgRecord(573.0, 310.0),
            EcgRecord(581.0, 305.0),
            EcgRecord(589.0, 320.0),
            EcgRecord(598.0, 315.0),
            EcgRecord(606.0, 312.0)
        )

        val activityFirstEcgRecords = listOf(
            EcgRecord(0.0, 312.0),
            EcgRecord(8.0, 311.0),
            EcgRecord(17.0, 314.0),
            EcgRecord(25.0, 320.0),
            EcgRecord(33.0, 330.0),
            EcgRecord(42.0, 371.0),
            EcgRecord(50.0, 394.0),
            EcgRecord(58.0, 398.0),
            EcgRecord(66.0, 380.0),
            EcgRecord(75.0, 366.0),
            EcgRecord(83.0, 351.0),
            EcgRecord(91.0, 332.0),
            EcgRecord(100.0, 334.0),
            EcgRecord(108.0, 340.0),
            EcgRecord(116.0, 333.0),
            EcgRecord(125.0, 336.0),
            EcgRecord(133.0, 447.0),
            EcgRecord(141.0, 751.0),
            EcgRecord(150.0, 1682.0),
            EcgRecord(170.0, 1749.0),
            EcgRecord(173.0, 1652.0),
            EcgRecord(180.0, 731.0),
            EcgRecord(183.0, 326.0),
            EcgRecord(191.0, 183.0),
            EcgRecord(199.0, 163.0),
            EcgRecord(208.0, 173.0),
            EcgRecord(216.0, 190.0),
            EcgRecord(224.0, 213.0),
            EcgRecord(232.0, 232.0),
            EcgRecord(242.0, 232.0),
            EcgRecord(249.0, 253.0),
            EcgRecord(257.0, 280.0),
            EcgRecord(266.0, 298.0),
            EcgRecord(274.0, 305.0),
            EcgRecord(282.0, 326.0),
            EcgRecord(291.0, 360.0),
            EcgRecord(299.0, 386.0),
            EcgRecord(307.0, 417.0),
            EcgRecord(315.0, 453.0),
            EcgRecord(324.0, 494.0),
            EcgRecord(332.0, 547.0),
            EcgRecord(340.0, 603.0),
            EcgRecord(349.0, 647.0),
            EcgRecord(357.0, 679.0),
            EcgRecord(365.0, 693.0),
            EcgRecord(374.0, 698.0),
            EcgRecord(382.0, 673.0),
            EcgRecord(390.0, 634.0),
            EcgRecord(398.0, 580.0),
            EcgRecord(410.0, 508.0),
            EcgRecord(420.0, 444.0),
            EcgRecord(420.0, 390.0),
            EcgRecord(439.0, 336.0),
            EcgRecord(440.0, 300.0),
            EcgRecord(455.0, 269.0),
            EcgRecord(457.0, 242.0),
            EcgRecord(465.0, 230.0),
            EcgRecord(480.0, 225.0),
            EcgRecord(481.0, 224.0),
            EcgRecord(490.0, 226.0),
            EcgRecord(498.0, 232.0),
            EcgRecord(506.0, 244.0),
            EcgRecord(515.0, 266.0),
            EcgRecord(523.0, 275.0),
            EcgRecord(531.0, 284.0),
            EcgRecord(540.0, 286.0),
            EcgRecord(548.0, 294.0),
            EcgRecord(556.0, 293.0),
            EcgRecord(564.0, 296.0),
            EcgRecord(573.0, 310.0),
            EcgRecord(581.0, 305.0),
            EcgRecord(589.0, 320.0),
            EcgRecord(598.0, 315.0),
            EcgRecord(606.0, 312.0)
        )

        val activitySecondEcgRecords = listOf(
            EcgRecord(0.0, 312.0),
            EcgRecord(8.0, 311.0),
            EcgRecord(17.0, 314.0),
            EcgRecord(25.0, 320.0),
            EcgRecord(33.0, 330.0),
            EcgRecord(42.0, 371.0),
            EcgRecord(50.0, 394.0),
            EcgRecord(58.0, 398.0),
            EcgRecord(66.0, 380.0),
            EcgRecord(75.0, 366.0),
            EcgRecord(83.0, 351.0),
            EcgRecord(91.0, 332.0),
            EcgRecord(100.0, 334.0),
            EcgRecord(108.0, 340.0),
            EcgRecord(116.0, 333.0),
            EcgRecord(125.0, 336.0),
            EcgRecord(133.0, 447.0),
            EcgRecord(141.0, 751.0),
            EcgRecord(150.0, 1182.0),
            EcgRecord(170.0, 1449.0),
            EcgRecord(173.0, 1252.0),
            EcgRecord(180.0, 731.0),
            EcgRecord(183.0, 326.0),
            EcgRecord(191.0, 183.0),
            EcgRecord(199.0, 163.0),
            EcgRecord(208.0, 173.0),
            EcgRecord(216.0, 190.0),
            EcgRecord(224.0, 213.0),
            EcgRecord(232.0, 232.0),
            EcgRecord(242.0, 232.0),
            EcgRecord(249.0, 253.0),
            EcgRecord(257.0, 280.0),
            EcgRecord(266.0, 298.0),
            EcgRecord(274.0, 305.0),
            EcgRecord(282.0, 326.0),
            EcgRecord(291.0, 360.0),
            EcgRecord(299.0, 386.0),
            EcgRecord(307.0, 417.0),
            EcgRecord(315.0, 453.0),
            EcgRecord(324.0, 494.0),
            EcgRecord(332.0, 547.0),
            EcgRecord(340.0, 603.0),
            EcgRecord(349.0, 647.0),
            EcgRecord(357.0, 679.0),
            EcgRecord(365.0, 693.0),
            EcgRecord(374.0, 698.0),
            EcgRecord(382.0, 673.0),
            EcgRecord(390.0, 634.0),
            EcgRecord(398.0, 580.0),
            EcgRecord(410.0, 508.0),
            EcgRecord(420.0, 444.0),
            EcgRecord(420.0, 390.0),
            EcgRecord(439.0, 336.0),
            EcgRecord(440.0, 300.0),
            EcgRecord(455.0, 269.0),
            EcgRecord(457.0, 242.0),
            EcgRecord(465.0, 230.0),
            EcgRecord(480.0, 225.0),
            EcgRecord(481.0, 224.0),
            EcgRecord(490.0, 226.0),
            EcgRecord(498.0, 232.0),
            EcgRecord(506.0, 244.0),
            EcgRecord(515.0, 266.0),
            EcgRecord(523.0, 275.0),
            EcgRecord(531.0, 284.0),
            EcgRecord(540.0, 286.0),
            EcgRecord(548.0, 294.0),
            EcgRecord(556.0, 293.0),
            EcgRecord(564.0, 296.0),
            EcgRecord(573.0, 310.0),
            EcgRecord(581.0, 305.0),
            EcgRecord(589.0, 320.0),
            EcgRecord(598.0, 315.0),
            EcgRecord(606.0, 312.0)
        )

        val activityThirdEcgRecords = listOf(
            EcgRecord(0.0, 312.0),
            EcgRecord(8.0, 311.0),
            EcgRecord(17.0, 314.0),
            EcgRecord(25.0, 320.0),
            EcgRecord(33.0, 330.0),
            EcgRecord(42.0, 371.0),
            EcgRecord(50.0, 394.0),
            EcgRecord(58.0, 398.0),
            EcgRecord(66.0, 380.0),
            EcgRecord(75.0, 366.0),
            EcgRecord(83.0, 351.0),
            EcgRecord(91.0, 332.0),
            EcgRecord(100.0, 334.0),
            EcgRecord(108.0, 340.0),
            EcgRecord(116.0, 333.0),
            EcgRecord(125.0, 336.0),
            EcgRecord(133.0, 447.0),
            EcgRecord(141.0, 751.0),
            EcgRecord(150.0, 1182.0),
            EcgRecord(170.0, 1649.0),
            EcgRecord(173.0, 1652.0),
            EcgRecord(180.0, 931.0),
            EcgRecord(183.0, 526.0),
            EcgRecord(191.0, 183.0),
            EcgRecord(199.0, 163.0),
            EcgRecord(208.0, 173.0),
            EcgRecord(216.0, 190.0),
            EcgRecord(224.0, 213.0),
            EcgRecord(232.0, 232.0),
            EcgRecord(242.0, 232.0),
            EcgRecord(249.0, 253.0),
            EcgRecord(257.0, 280.0),
            EcgRecord(266.0, 298.0),
            EcgRecord(274.0, 305.0),
            EcgRecord(282.0, 326.0),
            EcgRecord(291.0, 360.0),
            EcgRecord(299.0, 386.0),
            EcgRecord(307.0, 417.0),
            EcgRecord(315.0, 453.0),
            EcgRecord(324.0, 494.0),
            EcgRecord(332.0, 547.0),
            EcgRecord(340.0, 603.0),
            EcgRecord(349.0, 647.0),
            EcgRecord(357.0, 679.0),
            EcgRecord(365.0, 693.0),
            EcgRecord(374.0, 698.0),
            EcgRecord(382.0, 673.0),
            EcgRecord(390.0, 634.0),
            EcgRecord(398.0, 580.0),
            EcgRecord(410.0, 508.0),
            EcgRecord(420.0, 444.0),
            EcgRecord(420.0, 390.0),
            EcgRecord(439.0, 336.0),
            EcgRecord(440.0, 300.0),
            EcgRecord(455.0, 269.0),
            EcgRecord(457.0, 242.0),
            EcgRecord(465.0, 230.0),
            EcgRecord(480.0, 225.0),
            EcgRecord(481.0, 224.0),
            EcgRecord(490.0, 226.0),
            EcgRecord(498.0, 232.0),
            EcgRecord(506.0, 244.0),
            EcgRecord(515.0, 266.0),
            EcgRecord(523.0, 275.0),
            EcgRecord(531.0, 284.0),
            EcgRecord(540.0, 286.0),
            EcgRecord(548.0, 294.0),
            EcgRecord(556.0, 293.0),
            EcgRecord(564.0, 296.0),
            EcgRecord(573.0, 310.0),
            EcgRecord(581.0, 305.0),
            EcgRecord(589.0, 320.0),
            EcgRecord(598.0, 315.0),
            EcgRecord(606.0, 312.0)
        )

        // Each phase gets its own list in order: zero for relax, first for warm-up, second for
        // sprint, third for recovery, together with that phase's three fixed numeric values.
        val relax = PhaseEcgRecords(activityZeroEcgRecords, 125.0, 100.0, 400.0)
        val warmUp = PhaseEcgRecords(activityFirstEcgRecords, 125.0, 110.0, 4100.0)
        val sprint = PhaseEcgRecords(
            activitySecondEcgRecords,
            125.0,
            90.0,
            390.0

        )
        val recovery = PhaseEcgRecords(
            activityThirdEcgRecords,
            125.0,
            140.0,
            430.0

        )

        // The argument order (relax, warm-up, sprint, recovery) matches the phase names used for
        // the summaries below.
        val activity = ActivityEcgData(relax, warmUp, sprint, recovery)

        // Only the relax and recovery summaries carry calculated values; relax passes null as its
        // first field.
        val relaxSummary = SectionSummary(
            CalculatedHealthData(
                null,
                CalculatedDataStructure(SummaryStatus.NORMAL, 120.0),
                CalculatedDataStructure(SummaryStatus.NORMAL, 42.0)
            )
        )

        // Warm-up and sprint use CalculatedHealthData's default arguments, so they carry no values
        // beyond those defaults.
        val warmUpSummary = SectionSummary(CalculatedHealthData())
        val sprintSummary = SectionSummary(CalculatedHealthData())

        // Recovery passes a single structure, so its remaining fields take their defaults.
        val recoverySummary = SectionSummary(
            CalculatedHealthData(
                CalculatedDataStructure(SummaryStatus.NORMAL, 44.0)
            )
        )

        // Pairs the record data with the summary, keeping the same relax, warm-up, sprint,
        // recovery order.
        return Pair(
            activity,

            SectionedSummary(
                relaxSummary,
                warmUpSummary,
                sprintSummary,
                recoverySummary
            )
        )

    }

    /**
     * The index is ignored; each call returns the same four sections, each with a null first field
     * and four fixed indicator statuses.
     */
    override suspend fun getHealthData(index: Int): SectionedSummary {
        delay(500)
        val relaxSection = SectionSummary(
            null,
            EvaluatedHealthIndicators(
                SummaryStatus.NORMAL,
                SummaryStatus.NORMAL,
                SummaryStatus.NORMAL,
                SummaryStatus.NORMAL
            )
        )

        val warmUpSection = SectionSummary(
            null,
            EvaluatedHealthIndicators(
                SummaryStatus.NORMAL,
                SummaryStatus.NORMAL,
                SummaryStatus.NORMAL,
                SummaryStatus.NORMAL
            )
        )
        // Sprint and recovery are the only sections with TEMPORARY statuses; relax and warm-up are
        // NORMAL throughout.
        val sprintSection = SectionSummary(
            null,
            EvaluatedHealthIndicators(
                SummaryStatus.TEMPORARY,
                SummaryStatus.NORMAL,
                SummaryStatus.NORMAL,
                SummaryStatus.NORMAL
            )
        )
        val recoverySection = SectionSummary(
            null,
            EvaluatedHealthIndicators(
                SummaryStatus.TEMPORARY,
                SummaryStatus.NORMAL,
                SummaryStatus.NORMAL,
                SummaryStatus.TEMPORARY
            )
        )
        // Arguments follow the same relax, warm-up, sprint, recovery order as getActivityEcgData's
        // summary.
        return SectionedSummary(
            relaxSection,
            warmUpSection,
            sprintSection,
            recoverySection
        )
    }

    override suspend fun getEnvironmentData(index: Int): EnvironmentData {
        delay(300)
        // The same fixed value for every index, returned after a 300 ms wait.
        return EnvironmentData(50)
    }

    override suspend fun getRawEcgData(index: Int): Data {
        // Returns a new Data with its default contents at once, with no delay, unlike the other
        // file getters.
        return Data()
    }

    /**
     * Deletes nothing, so getStoredMeasurementFilesCount still reports one file afterwards.
     */
    override suspend fun deleteFiles(index: Int) {
    }
}
