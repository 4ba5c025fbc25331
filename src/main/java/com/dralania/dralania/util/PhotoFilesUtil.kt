/*
 * Reads images from content URIs or files, turns them upright from their EXIF orientation tag and
 * writes them back as full-quality PNG files. The per-activity path copies the URI bytes into a
 * temp file so that BitmapFactory and ExifInterface can read them from disk, then rotates, blurs
 * and stores the result as "<activityId>.png" in the private photos directory. getImageForActivity
 * later looks up exactly that file name. For public photos, createImage only builds a timestamped
 * path, copyPhoto fills it with the raw URI bytes, and fixOrientation can then rewrite that file
 * upright. The methods share no state beyond these directory and file-name conventions.
 */
package com.dralania.dralania.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.ExifInterface
import android.net.Uri
import android.os.Environment
import com.dralania.core.util.BitmapUtil
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Photos are stored in two places: per-activity files under the app's private files dir in
 * "photos", and user-visible copies under the public Pictures/DralaNia directory.
 */
object PhotoFilesUtil {
    @JvmStatic
    suspend fun writeImageFileForActivityAsync(context: Context, imageUri: Uri, activityId: String?): Boolean {
        // All file and stream work runs on the IO dispatcher. The result is true only after the
        // blurred PNG is written; it is false for a null activityId, a failed directory creation
        // or any caught exception.
        return withContext(Dispatchers.IO) {
            if (activityId != null) {
                var temporaryFile: File? = null
                try {
                    val privatePhotosDirectoryPath = context.filesDir.path
                    val privatePhotosDirectory = File(privatePhotosDirectoryPath, "photos")

                    if (!privatePhotosDirectory.exists()) {
                        Timber.i("Photos directory does not exists. Creating...")
                        // mkdir creates only the last path segment, so this relies on filesDir
                        // already existing.
                        val created = privatePhotosDirectory.mkdir()
                        if (!created) {
                            Timber.e("Could not create Photos directory")
                            return@withContext false
                        }
                        Timber.i("Photos directory created")
                    }

                    // The temp name is activityId plus random characters, so this scratch copy
                    // never clashes with the fixed final name built below.
                    temporaryFile = File.createTempFile(activityId, ".png", privatePhotosDirectory)
                    val inputStream = context.contentResolver.openInputStream(imageUri)
                    // If the stream is null, the `!!` throws; the catch below logs it and the call
                    // returns false. use closes the stream after reading.
                    val stream = inputStream!!.use { it.readBytes() }
                    temporaryFile.writeBytes(stream)

                    val temporaryFileBitmap =
                        BitmapFactory.decodeFile(temporaryFile.absolutePath)

                    // EXIF is read from the disk copy because the decoded bitmap carries no
                    // orientation, so the rotation has to be applied by hand.
                    val exif = ExifInterface(temporaryFile.absolutePath)
                    // Only the three plain rotations are handled, so mirrored or undefined
                    // orientations keep the bitmap as decoded. For example, ORIENTATION_ROTATE_90
                    // maps to a 90f rotation.
                    val rotatedBitmap = when (exif.getAttributeInt(
                        ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_UNDEFINED
                    )) {
                        ExifInterface.ORIENTATION_ROTATE_90 -> BitmapUtil.rotateImage(
                            temporaryFileBitmap,
                            90f
                        )
                        ExifInterface.ORIENTATION_ROTATE_180 -> BitmapUtil.rotateImage(
                            temporaryFileBitmap,
                            180f
                        )
                        ExifInterface.ORIENTATION_ROTATE_270 -> BitmapUtil.rotateImage(
                            temporaryFileBitmap,
                            270f
                        )
                        else -> temporaryFileBitmap
                    }

                    // The blurred bitmap, not the upright original, is what gets stored for the
                    // activity.
                    val blurredBitmap = BitmapUtil.blur(context, rotatedBitmap, 25f, 1)

                    // Finally delete original tmp file
                    temporaryFile.delete()

                    // This fixed name is what getImageForActivity reads, so any earlier photo for
                    // the same activity is replaced.
                    val destinationFile = File(privatePhotosDirectory, "$activityId.png")
                    if (destinationFile.exists()) {
                        destinationFile.delete()
                    }

                    val byteArrayOutputStream = ByteArrayOutputStream()
                    // Bitmap.compress ignores the quality value of 100 for PNG, because PNG is
                    // lossless.
                    blurredBitmap!!.compress(
                        Bitmap.CompressFormat.PNG,
                        100,
                        byteArrayOutputStream
                    )
                    val bitmapAsByteArray =
                        byteArrayOutputStream.toByteArray()

                    // Recycling comes only after compress has produced the bytes, since a recycled
                    // bitmap can no longer be compressed.
                    rotatedBitmap!!.recycle()
                    blurredBitmap.recycle()
                    temporaryFileBitmap.recycle()

                    destinationFile.writeBytes(bitmapAsByteArray)

                    Timber.i("Photo saved for activity $" + activityId)
                    return@withContext true
                } catch (e: Exception) {
                    Timber.e(e)
                } finally {
                    // This runs on every exit, so the temp copy is removed even when decoding or
                    // writing throws.
                    temporaryFile?.delete()
                }
            }
            return@withContext false
        }
    }

    @JvmStatic
    fun createImage(): File? {
        try {
            val publicPhotosDirectoryPath =
                Environment.getExternalStorageDirectory().path +
                        "/" + Environment.DIRECTORY_PICTURES
            val publicPhotosDirectory =
                File(publicPhotosDirectoryPath, "DralaNia")

            if (!publicPhotosDirectory.exists()) {
                Timber.i("Public Photos directory does not exists. Creating...")
                val created = publicPhotosDirectory.mkdir()
                if (!created) {
                    Timber.e("Could not create Public Photos directory")
                    return null
                }
                Timber.i("Public Photos directory created")
            }

            // The name has one-second resolution, so two calls within the same second return the
            // same path.
            val timestamp =
                SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())
                    .format(Date())
            return File(
                publicPhotosDirectory,
                "IMG_$timestamp.png"
            )
        } catch (e: Exception) {
            Timber.e(e)
        }
        return null
    }

    @JvmStatic
    fun copyPhoto(context: Context, uri: Uri): File? {
        // Copies the URI bytes unchanged into the path from createImage. A null stream or an IO
        // error throws to the caller, because nothing here catches it, and null is returned only
        // when createImage fails.
        val temporaryFile = createImage()
        if (temporaryFile != null) {

            // copy selected file
            val inputStream = context.contentResolver.openInputStream(uri)
            val stream = inputStream!!.use { it.readBytes() }
            temporaryFile.writeBytes(stream)

            return temporaryFile
        }
        return null
    }

    /**
     * Replaces the file with the bitmap as a full-quality PNG. Write errors reach the caller as
     * IOException.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun saveBitmapToFile(context: Context, bitmap: Bitmap, file: File) {
        if (file.exists()) {
            file.delete()
        }

        val byteArrayOutputStream = ByteArrayOutputStream()
        bitmap.compress(
            Bitmap.CompressFormat.PNG,
            100,
            byteArrayOutputStream
        )
        val bitmapAsByteArray =
            byteArrayOutputStream.toByteArray()
        file.writeBytes(bitmapAsByteArray)
    }

    @JvmStatic
    fun fixOrientation(file: File) {
        val temporaryFileBitmap =
            BitmapFactory.decodeFile(file.absolutePath) ?: return

        val exif = ExifInterface(file.absolutePath)
        val rotatedBitmap = when (exif.getAttributeInt(
            ExifInterface.TAG_ORIENTATION,
            ExifInterface.ORIENTATION_UNDEFINED
        )) {
            ExifInterface.ORIENTATION_ROTATE_90 -> BitmapUtil.rotateImage(
                temporaryFileBitmap,
                90f
            )
            ExifInterface.ORIENTATION_ROTATE_180 -> BitmapUtil.rotateImage(
                temporaryFileBitmap,
                180f
            )
            ExifInterface.ORIENTATION_ROTATE_270 -> BitmapUtil.rotateImage(
                temporaryFileBitmap,
                270f
            )
            else -> temporaryFileBitmap
        }

        // The old file is removed only after its EXIF tag has been read. The rewritten PNG carries
        // no orientation tag, so calling this again does not rotate twice.
        if (file.exists()) {
            file.delete()
        }

        val byteArrayOutputStream = ByteArrayOutputStream()
        rotatedBitmap!!.compress(
            Bitmap.CompressFormat.PNG,
            100,
            byteArrayOutputStream
        )
        val bitmapAsByteArray =
            byteArrayOutputStream.toByteArray()

        rotatedBitmap.recycle()
        temporaryFileBitmap.recycle()

        file.writeBytes(bitmapAsByteArray)
    }

    @JvmStatic
    fun getImageForActivity(context: Context, activityId: String?): Bitmap? {
        if (activityId != null) {
            val privatePhotosDirectoryPath = context.filesDir.path
            val privatePhotosDirectory = File(privatePhotosDirectoryPath, "photos")
            val temporaryFile = File(privatePhotosDirectory, "$activityId.png")
            if (temporaryFile.exists()) {
                return BitmapFactory.decodeFile(temporaryFile.absolutePath)
            }
        }
        return null
    }
}
