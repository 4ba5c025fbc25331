/*
 * Runs a foreground service that copies ECG measurement files from the user's Bluetooth sensor
 * into local files, then uploads every locally stored ECG file one at a time. The sync runs as one
 * coroutine on the main dispatcher. The sensor steps are: read every header, download the user's
 * live files, delete processed files from the sensor, then disconnect. Sensor download callbacks
 * and upload byte counts feed ProgressManager, which reports one combined fraction weighted 90%
 * download and 10% upload. Bound clients get the service through SyncEcgBinder and register
 * listeners, and every callback reaches them posted to the main thread.
 */
package com.dralania.dralania.service

import android.app.Notification
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.support.v4.app.NotificationCompat
import android.support.v4.content.ContextCompat
import com.dralania.core.bluetooth.SensorCommunicator
import com.dralania.core.bluetooth.SensorCommunicatorListener
import com.dralania.core.bluetooth.model.measurementfiles.MeasurementHeader
import com.dralania.core.bluetooth.model.protocol.FCC
import com.dralania.core.bluetooth.qualifier.ClassicBluetooth
import com.dralania.core.database.dao.DralaniaActivityDao
import com.dralania.core.network.CountingRequestBody
import com.dralania.core.network.api.SyncApi
import com.dralania.core.settings.Settings
import com.dralania.core.util.DralaniaActivitiesUtil
import com.dralania.dralania.DralaniaApplication
import com.dralania.dralania.R
import com.dralania.dralania.ui.main.MainActivity
import com.dralania.dralania.util.DralaniaAnalytics
import com.dralania.dralania.util.NotificationUtil
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import okhttp3.MultipartBody
import ru.gildor.coroutines.retrofit.awaitResponse
import timber.log.Timber

/**
 * Acts as its own upload byte-count listener, sensor event listener and coroutine scope, so the
 * coroutine started in start() is cancelled through this service's job.
 */
class SyncEcgForegroundService : Service(), CountingRequestBody.Listener, SensorCommunicatorListener, CoroutineScope {

    @Inject @ClassicBluetooth lateinit var sensorCommunicator: SensorCommunicator

    @Inject lateinit var settings: Settings

    @Inject lateinit var syncApi: SyncApi

    @Inject lateinit var dralaniaActivityDao: DralaniaActivityDao

    /**
     * Injection happens at construction, so the lateinit fields are set before onStartCommand can
     * reach start().
     */
    init {
        DralaniaApplication.injector.inject(this)
    }

    /**
     * Replaced with a fresh Job on each start, because a cancelled job cannot launch new
     * coroutines and stopSyncService cancels it.
     */
    private var job: Job = Job()

    companion object {
        const val startAction = "com.dralania.dralania.service.syncservice.action.start"

        // The two weights sum to 1, so a full download plus a full upload yields progress 1.
        const val DOWNLOAD_WEIGHT = 0.9f
        const val UPLOAD_WEIGHT = 0.1f

        // Kept in the companion object so isRunning() can be read without a service instance. It
        // blocks a second start while a sync is in progress and is cleared by stopSyncService.
        private var isRunning = false
        @JvmStatic fun isRunning() = isRunning

    }

    private val binder = SyncEcgBinder()
    private val listeners: MutableList<SyncEcgListener> = mutableListOf()
    /**
     * Gets the same list object, so listeners added later are seen by progress updates too.
     */
    private val progressManager = ProgressManager(listeners)

    val progress: Float
        get() = progressManager.progress

    override fun onBind(intent: Intent?): IBinder = binder

    /**
     * Only the start action is accepted and any other action throws. A null intent, such as a
     * sticky restart, starts nothing.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        intent?.let {
            when (it.action) {
                startAction -> {
                    if (!isRunning) {
                        job = Job()
                        DralaniaAnalytics.logCustom("hb_ecgsync_Started")
                        isRunning = true
                        // The service is made foreground before the sync coroutine is launched.
                        startForeground(NotificationUtil.SYNC_FOREGROUND_NOTIFICATION_ID, createNotification())
                        start()
                    }
                }
                else -> throw RuntimeException("Invalid action")
            }
        }
        return START_STICKY
    }

    private fun start() = launch {
        NotificationUtil.cancelNotification(applicationContext, NotificationUtil.ECG_SYNC_NOTIFICATION_ID)
        val userId = settings.userId
        if (!connect()) {
            NotificationUtil.sendEcgSyncFailedNotification(applicationContext)
            notifyListeners { it.onConnectionError() }
            stopSyncService()
            DralaniaAnalytics.logCustom("hb_ecgsync_Failed")
            return@launch
        } else {
            notifyListeners { it.onConnected() }
        }
        // Tracks whether the error handlers below still need to unregister from the sensor and
        // disconnect.
        var isConnectedToECGDevice = true
        try {
            progressManager.reset()
            // Registration lets SEGF download progress and disconnect events reach this service
            // during the download.
            sensorCommunicator.registerListener(this@SyncEcgForegroundService)
            val measurementFilesCount = sensorCommunicator.getStoredMeasurementFilesCount()
            val filesToDeleteFromDevice = mutableListOf<Int>()
            val filesToDownload = mutableListOf<Pair<Int, MeasurementHeader>>()

            // First process all the headers and get a list of all the files to download
            (0 until measurementFilesCount).forEach {
                try {
                    val measurementHeader = sensorCommunicator.getMeasurementHeader(it)
                    // Files recorded for other users are neither downloaded nor deleted.
                    if (measurementHeader.userId == userId) {
                        // A file whose activity is missing or marked deleted is only removed from
                        // the sensor.
                        val activity = dralaniaActivityDao.findById(measurementHeader.dralaniaActivityId)
                        if (activity != null && !activity.isDeleted) {
                            filesToDownload.add(it to measurementHeader)
                        } else {
                            filesToDeleteFromDevice.add(it)
                        }
                    }
                } catch (exception: Exception) {
                    // Files whose header can't be processed are removed from the sensor
                    filesToDeleteFromDevice.add(it)
                }
            }

            val ecgFilesService = EcgFilesService(applicationContext)
            // Set after the header pass, so the download fraction counts only files that will be
            // downloaded.
            progressManager.totalSensorFileCount = filesToDownload.size
            // For all the files to downlod, get the corresponding ECG data from the sensor
            filesToDownload.forEach { filesToDownloadIndex ->
                run {
                    val measuredEcgData = sensorCommunicator.getRawEcgData(filesToDownloadIndex.first)
                    // Write into our file
                    ecgFilesService.writeEcgToFile(filesToDownloadIndex.second.dralaniaActivityId, measuredEcgData.getBytes()).await()
                    filesToDeleteFromDevice.add(filesToDownloadIndex.first)
                    // A file ending at a partial fraction such as 0.97 is pushed to 1, which
                    // counts it as done. A value of 0 means a callback already reached 1 and was
                    // counted, or that no callbacks arrived, and in both cases nothing is added.
                    if (progressManager.currentDownloadProgress != 0f) {
                        progressManager.currentDownloadProgress = 1f
                    }
                }
            }

            // Delete the downloaded and obsolete files from the sensor
            filesToDeleteFromDevice.sortedDescending().forEach {
                sensorCommunicator.deleteFiles(it)
            }
            sensorCommunicator.unregisterListener(this@SyncEcgForegroundService)
            sensorCommunicator.disconnect()
            // Cleared right after disconnecting, so a later upload failure does not unregister or
            // disconnect a second time.
            isConnectedToECGDevice = false
            // Upload all the files of the ECG directory. Files are uploaded one by one

            val ecgFiles = ecgFilesService.readEcgDirectory().await()
            // A null directory listing counts as zero files. The upload share then stays 0, so
            // overall progress reaches at most 0.9.
            progressManager.totalUploadingFileCount = ecgFiles?.size ?: 0

            // The unsynced count starts at the number of local files and drops by one for each
            // successful upload.
            DralaniaActivitiesUtil.setNotSyncedEcgDataCount(progressManager.totalUploadingFileCount)
            ecgFiles?.forEach { ecgFile ->
                val activityId = ecgFile.name
                val requestFile = CountingRequestBody(ecgFile, "application/octet-stream", this@SyncEcgForegroundService)
                val body = MultipartBody.Part.createFormData("file", ecgFile.name, requestFile)
                // A thrown exception and an unsuccessful response are handled the same way.
                val call = try {
                    syncApi.uploadRawEcgData(activityId, body).awaitResponse()
                } catch (exception: Exception) {
                    null
                }
                // The first failed upload ends the sync. That file and all later ones stay on disk
                // for a later run.
                if (call != null && call.isSuccessful) {
                    ecgFilesService.deleteEcgFile(ecgFile).await()
                    if (progressManager.currentUploadProgress != 0f) {
                        progressManager.currentUploadProgress = 1f
                    }
                    DralaniaActivitiesUtil.setNotSyncedEcgDataCount(DralaniaActivitiesUtil.getNotSyncedEcgDataCount() - 1)
                } else {
                    NotificationUtil.sendEcgSyncFailedNotification(applicationContext)
                    notifyListeners { it.onSyncFailure() }
                    stopSyncService()
                    DralaniaAnalytics.logCustom("hb_ecgsync_Failed")
                    return@launch
                }
            }
            NotificationUtil.sendEcgSyncSuccessfulNotification(applicationContext)
            notifyListeners { it.onSyncSuccess() }
            DralaniaAnalytics.logCustom("hb_ecgsync_Completed")
            stopSyncService()
            return@launch
        } catch (exception: CancellationException) {
            if (isConnectedToECGDevice) {
                sensorCommunicator.unregisterListener(this@SyncEcgForegroundService)
            }
            throw exception
        } catch (exception: Exception) {
            Timber.e(exception)
            NotificationUtil.sendEcgSyncFailedNotification(applicationContext)
            notifyListeners { it.onSyncFailure() }
            if (isConnectedToECGDevice) {
                sensorCommunicator.unregisterListener(this@SyncEcgForegroundService)
                sensorCommunicator.disconnect()
            }

        }
        stopSyncService()
        DralaniaAnalytics.logCustom("hb_ecgsync_Failed")

    }

    /**
     * Cancelling the job also ends the running sync coroutine at its next suspension point.
     * Clearing isRunning lets a later start action run again.
     */
    private fun stopSyncService() {
        stopForeground(true)
        stopSelf()
        isRunning = false
        job.cancel()
    }

    /**
     * Returns false without trying to connect when no device id is stored, and in that case
     * listeners hear onRegisteredDeviceNotFound. Returns false if connecting throws.
     */
    internal suspend fun connect(): Boolean {
        val deviceData = settings.getUserSettings().deviceData
        return if (deviceData?.deviceId != null) {
            try {
                sensorCommunicator.connect(deviceData.deviceId!!)
                true
            } catch (exception: Exception) {
                exception.printStackTrace()
                false
            }
        } else {
            notifyListeners { it.onRegisteredDeviceNotFound() }
            false
        }
    }

    /**
     * Combines per-file partial fractions with completed-file counts. For example, 3 files to
     * download with 1 done and 0.5 of the next gives (1+0.5)/3 = 0.5, and with no uploads counted
     * yet progress is 0.45.
     */
    internal class ProgressManager(var listeners: List<SyncEcgListener>) {
        var totalSensorFileCount = 0
        var totalUploadingFileCount = 0

        private var downloadedFileCount = 0
        var currentDownloadProgress = 0f
            set(value) {
                var progress = value
                if (downloadedFileCount <= totalSensorFileCount && field != progress) {
                    if (progress >= 1f) {
                        downloadedFileCount++
                        progress = 0f
                    }
                    field = progress
                    val currentProgress = this.progress
                    // Listeners are notified only when the whole percent rises. Going from 0.452
                    // to 0.458 stays at 45 and is not reported, while 0.461 reports 46, so
                    // reported progress never goes down.
                    if ((currentProgress * 100f).toInt() > (previousProgress * 100f).toInt()) {
                        previousProgress = currentProgress
                        notifyListeners { it.onSyncProgressUpdated(currentProgress) }
                    }
                }
            }

        private var uploadedFileCount = 0
        var currentUploadProgress = 0f
            set(value) {
                var progress = value
                // The strict check ignores further updates once every upload has been counted.
                if (uploadedFileCount < totalUploadingFileCount && field != progress) {
                    if (progress >= 1f) {
                        uploadedFileCount++
                        progress = 0f
                    }
                    field = progress
                    val currentProgress = this.progress
                    if ((currentProgress * 100f).toInt() > (previousProgress * 100f).toInt()) {
                        previousProgress = currentProgress
                        notifyListeners { it.onSyncProgressUpdated(currentProgress) }
                    }
                }
            }

        private var previousProgress = 0f

        val progress: Float
            get() {
                val downloadProgress = if (totalSensorFileCount != 0) {
                    (downloadedFileCount + currentDownloadProgress) / totalSensorFileCount
                } else {
                    // With nothing to download, the download share counts as complete, so progress
                    // starts at 0.9.
                    1f
                }
                val uploadProgress = if (totalUploadingFileCount != 0) {
                    (uploadedFileCount + currentUploadProgress) / totalUploadingFileCount
                } else {
                    0f
                }
                val totalProgress = downloadProgress * DOWNLOAD_WEIGHT + uploadProgress * UPLOAD_WEIGHT
                // Capped at 1.
                return if (totalProgress <= 1f) totalProgress else 1f
            }

        /**
         * previousProgress is cleared last. The setter calls above still compare against the old
         * peak, so they send no backwards update.
         */
        fun reset() {
            currentUploadProgress = 0f
            currentDownloadProgress = 0f
            totalSensorFileCount = 0
            totalUploadingFileCount = 0
            downloadedFileCount = 0
            uploadedFileCount = 0
            previousProgress = 0f
        }

        private fun notifyListeners(block: (SyncEcgListener) -> Unit) {
            listeners.forEach { listener ->
                Handler(Looper.getMainLooper()).post {
                    block(listener)
                }
            }
        }
    }

    override fun onParameterDownloadProgressUpdated(fcc: FCC, progress: Float) {
        when (fcc) {
            // Only SEGF transfer progress counts toward the ECG download. Other transfer codes are
            // ignored.
            FCC.SEGF -> {
                progressManager.currentDownloadProgress = progress
            }
            else -> {}
        }
    }

    override fun onRequestProgress(bytesWritten: Long, contentLength: Long) {
        // The fraction reaches 1 when the last byte is written, which counts the file as uploaded.
        progressManager.currentUploadProgress = bytesWritten.toFloat() / contentLength
        Timber.i("bytesWritten: $bytesWritten; contentLength: $contentLength")
    }

    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    /**
     * Builds a silent, ongoing notification that opens MainActivity in a new, cleared task when
     * tapped.
     */
    private fun createNotification(): Notification {
        val builder = NotificationCompat.Builder(this, NotificationUtil.FOREGROUND_CHANNEL_ID)
        builder.setDefaults(0)
        builder.setVibrate(null)
        builder.setSound(null)
        builder.setSmallIcon(R.drawable.ic_tab_home)
        builder.setContentTitle(getString(R.string.notification_ecg_sync_title))
        builder.color = ContextCompat.getColor(this, R.color.colorAccent)
        builder.priority = Notification.PRIORITY_DEFAULT
        builder.setOngoing(true)
        builder.setContentText(getString(R.string.notification_tap_to_open))
        val notificationIntent = Intent(this, MainActivity::class.java)
        notificationIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        val pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0)
        builder.setContentIntent(pendingIntent)
        return builder.build()
    }


    fun registerListener(syncEcgListener: SyncEcgListener) {
        listeners.add(syncEcgListener)
        // Reassigns the same list object, so the manager always sees the current listeners.
        progressManager.listeners = listeners
    }

    fun unregisterListener(syncEcgListener: SyncEcgListener) {
        listeners.remove(syncEcgListener)
        progressManager.listeners = listeners
    }

    inner class SyncEcgBinder : Binder() {
        fun getService(): SyncEcgForegroundService = this@SyncEcgForegroundService
    }

    private fun notifyListeners(block: (SyncEcgListener) -> Unit) {
        // Iterates over a copy, so a listener that unregisters while the callbacks are queued does
        // not disturb the iteration.
        listeners.toList().forEach { listener ->
            Handler(mainLooper).post {
                block(listener)
            }
        }
    }

    /**
     * A disconnect counts as a failure only while a file is partly downloaded (a fraction strictly
     * between 0 and 1) and a sync is running. The planned disconnect after downloading is ignored.
     * Stopping cancels the job, which sends the coroutine down its cancellation path.
     */
    override fun onDisconnected() {
        super.onDisconnected()
        if (progressManager.currentDownloadProgress < 1f && progressManager.currentDownloadProgress > 0) {
            if (isRunning) {
                NotificationUtil.sendEcgSyncFailedNotification(applicationContext)
                notifyListeners { it.onSyncFailure() }
                stopSyncService()
                DralaniaAnalytics.logCustom("hb_ecgsync_Failed")
            }
        }
    }

}
