/*
 * Stores raw ECG recordings as files in an "ecg" folder inside the app's internal files directory,
 * and lists, reads and deletes them. Each method passes its work and one shared single-thread
 * dispatcher to runBlockingWithContext and returns a CompletableDeferred that carries the result.
 * Failures come back as false or null rather than as exceptions.
 */
package com.dralania.dralania.service

import android.content.Context
import com.dralania.core.extension.runBlockingWithContext
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.newSingleThreadContext
import timber.log.Timber
import java.io.File

class EcgFilesService(private val context: Context) {
    private val ecgDir = File(context.filesDir, "ecg")
    private val coroutineContext: ExecutorCoroutineDispatcher = newSingleThreadContext("EcgFilesService")

    fun writeEcgToFile(filename: String, ecgData: ByteArray): CompletableDeferred<Boolean> =
            runBlockingWithContext(GlobalScope, coroutineContext) {
                return@runBlockingWithContext try {
                    // The folder is created lazily on the first write; if mkdir fails, the write
                    // reports false without trying the file.
                    if (!ecgDir.exists()) {
                        Timber.i("ECG directory does not exists. Creating...")
                        ecgDir.mkdir().also { result ->
                            if (!result) {
                                Timber.e("Could not create ECG directory")
                                return@runBlockingWithContext false
                            }

                            Timber.i("ECG directory created")
                        }
                    }

                    Timber.i("Writing ECG file! Name: $filename")
                    // An existing file with the same name is overwritten, not appended to.
                    File(ecgDir, filename).writeBytes(ecgData)
                    Timber.i("ECG file created!")
                    true
                } catch (e: Exception) {
                    Timber.e(e)
                    false
                }
            }

    fun readEcgFile(filename: String): CompletableDeferred<ByteArray?> =
            runBlockingWithContext(GlobalScope, coroutineContext) {
                try {
                    Timber.i("Reading ECG file! Name: $filename")
                    // A missing or unreadable file throws, and that turns into a null result.
                    File(ecgDir, filename).readBytes().also { Timber.i("ECG file read!") }
                } catch (e: Exception) {
                    Timber.e(e)
                    null
                }
            }

    fun readEcgDirectory(): CompletableDeferred<Array<File>?> =
            runBlockingWithContext(GlobalScope, coroutineContext) {
                // listFiles yields null when the folder does not exist yet, for example before the
                // first write.
                ecgDir.listFiles()
            }

    fun deleteEcgFile(file: File): CompletableDeferred<Boolean> =
            runBlockingWithContext(GlobalScope, coroutineContext) {
                Timber.i("Deleting ECG file! Name: ${file.name}")
                // The file is not checked to lie inside the ECG folder, and the result is false
                // when nothing was deleted.
                file.delete()
            }
}
