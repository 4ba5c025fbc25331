/*
 * Keeps text logs in a logs folder under the app's files directory and uploads them through
 * SyncApi. init must run first to set logDir. Each create call then points currentFile at a new
 * timestamped name, and addLogRecord appends to that file until the next create call. Every call
 * except init and currentTimestamp runs through runBlockingWithContext on the single-thread
 * dispatcher, so currentFile is read and written from one thread. All but getLogFiles and
 * currentTimestamp wrap their work in inSimpleTryCatch.
 */
package com.dralania.core.util

import android.content.Context
import com.dralania.core.extension.runBlockingWithContext
import com.dralania.core.network.CountingRequestBody
import com.dralania.core.network.api.SyncApi
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executors
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.asCoroutineDispatcher
import okhttp3.MultipartBody
import okhttp3.RequestBody
import ru.gildor.coroutines.retrofit.awaitResponse
import timber.log.Timber

object DralaniaInstrumenter {

    private lateinit var logDir: File
    private var currentFile: File? = null

    // All file work runs on one dedicated thread
    private val coroutineContext: ExecutorCoroutineDispatcher =
        Executors.newSingleThreadExecutor().asCoroutineDispatcher()

    /**
     * Returns the block's value, or logs an Exception and returns null; Errors are not caught.
     */
    private inline fun <T> inSimpleTryCatch(block: () -> T): T? {
        return try {
            block()
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }

    fun init(context: Context) {
        inSimpleTryCatch {
            // Reading logDir before this assignment throws, which the wrapped calls log and
            // swallow but getLogFiles passes to its caller.
            logDir = File(context.filesDir, "logs")
            if (!logDir.exists()) {
                logDir.mkdir()
            }

            // Writes each file left from earlier runs into the log, with a banner line before and
            // after it.
            logDir.listFiles().forEach {
                Timber.i("******** ${it.name} ********")
                Timber.i(it.readLines().joinToString("\n"))
                Timber.i("********************************")
            }
        }
    }

    /**
     * The same formatter stamps both file names and every record, with Z giving a numeric zone
     * offset.
     */
    private val dateFormatter = SimpleDateFormat(
        "yyyy-MM-dd'T'HH:mm:ss.SSSZ",
        Locale.getDefault()
    )

    internal val currentTimestamp: String
        get() = dateFormatter.format(Date())

    fun createActivityLog(activityId: String, userId: String) =
        GlobalScope.runBlockingWithContext(coroutineContext) {
            inSimpleTryCatch {
                // This only names the file; nothing exists on disk until the first appendText.
                val fileName = "activity_android_${currentTimestamp}_${activityId}_${userId}.txt"
                Timber.i("Creating activity log file: $fileName")
                currentFile = File(logDir, fileName)
            }
        }

    fun createDeviceRegistrationLog(userId: String) =
        GlobalScope.runBlockingWithContext(coroutineContext) {
            inSimpleTryCatch {
                val fileName = "deviceregistration_android_${currentTimestamp}_${userId}.txt"
                Timber.i("Creating device registration log file: $fileName")
                currentFile = File(logDir, fileName)
            }
        }

    fun addLogRecord(log: String) =
        GlobalScope.runBlockingWithContext(coroutineContext) {
            inSimpleTryCatch {
                // Does nothing until a create call has run; appendText creates the file when it is
                // missing.
                currentFile?.appendText("$currentTimestamp: $log\n")
            }
        }

    fun deleteLogfile() =
        GlobalScope.runBlockingWithContext(coroutineContext) {
            inSimpleTryCatch {
                // currentFile stays set, so a later addLogRecord writes a new file under the same
                // name; the result is false when no file was chosen or the delete failed.
                currentFile?.delete() ?: false
            } ?: false
        }

    fun syncLogFiles(syncApi: SyncApi) =
        GlobalScope.runBlockingWithContext(coroutineContext) {
            inSimpleTryCatch {
                // Files are uploaded one at a time, and the inner catch keeps one failed upload
                // from stopping the rest.
                logDir.listFiles().forEach { file ->
                    val fileToUpload: RequestBody = CountingRequestBody(file, "text/plain", null)

                    val filePart = MultipartBody.Part.createFormData(
                        "file", file.name, fileToUpload
                    )

                    // A file is only removed once its upload has succeeded
                    inSimpleTryCatch {
                        // A response that is not successful keeps the file for the next sync.
                        if (syncApi.uploadLogFile(filePart).awaitResponse().isSuccessful) {
                            file.delete()
                        }
                    }
                }
            }
        }

    fun getLogFiles() = GlobalScope.runBlockingWithContext(coroutineContext) {
        logDir.listFiles()
    }

    fun saveLogFile(filename: String, log: String) =
        GlobalScope.runBlockingWithContext(coroutineContext) {
            inSimpleTryCatch {
                val file = File(logDir, filename)
                // Replaces any existing content of a file with this name.
                file.writeText(log)
            }
        }
}
