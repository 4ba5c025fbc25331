/*
 * Lets the user build a shareable image of a recorded activity and send it to Facebook or
 * Instagram. The image combines a background photo with the activity's distance, time, elevation,
 * place and route. The presenter is attached in onStart and pushes those figures through
 * initActivityDetails; it is detached and reset in onStop. A camera or gallery photo goes through
 * onActivityResult, then a square crop, then refreshImage, while cancelling at any step discards
 * the photo. photoFile and photoUri always describe the same file, and each share renders
 * shareContainer back into that file, so what is shared is exactly the on-screen composition.
 */
package com.dralania.dralania.ui.history.details.share

import android.Manifest
import android.app.Activity.RESULT_OK
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.support.constraint.ConstraintLayout
import android.support.v4.content.FileProvider
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.facebook.share.model.SharePhoto
import com.facebook.share.model.SharePhotoContent
import com.facebook.share.widget.ShareDialog
import com.dralania.core.model.RouteLocation
import com.dralania.core.util.BitmapUtil
import com.dralania.dralania.DralaniaApplication
import com.dralania.dralania.R
import com.dralania.dralania.ui.BaseFragment
import com.dralania.dralania.ui.common.view.RouteShareView
import com.dralania.dralania.util.DralaniaAnalytics
import com.dralania.dralania.util.PhotoFilesUtil
import com.dralania.dralania.util.dialog.DialogButtonCallback
import com.dralania.dralania.util.dialog.DialogUtil
import com.livinglifetechway.quickpermissions_kotlin.runWithPermissions
import com.livinglifetechway.quickpermissions_kotlin.util.QuickPermissionsOptions

import java.io.File

import javax.inject.Inject

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implements ShareScreen so the presenter can fill in the activity figures once it has loaded
 * them.
 */
class ShareFragment : BaseFragment(), ShareScreen {

    companion object {
        /**
         * Request codes that let onActivityResult tell the camera, crop and gallery results apart.
         */
        private const val REQUEST_CODE_CAPTURE = 31
        private const val REQUEST_CODE_CROP = 32
        private const val REQUEST_CODE_GALLERY = 33

        /**
         * Argument key under which newInstance stores the activity id and onStart reads it back.
         */
        private const val DRALANIA_ACTIVITY_ID = "DRALANIA_ACTIVITY_ID"
        private const val INSTAGRAM_PACKAGE = "com.instagram.android"

        /**
         * canonicalName is non-null for a named top-level class, so the !! cannot fail here.
         */
        @JvmStatic
        val TAG: String = ShareFragment::class.java.canonicalName!!

        @JvmStatic
        fun newInstance(dralaniaActivityId: String): ShareFragment {
            val fragment = ShareFragment()
            val args = Bundle()
            args.putString(DRALANIA_ACTIVITY_ID, dralaniaActivityId)
            fragment.arguments = args
            return fragment
        }
    }

    override val analyticsScreenName = "ShareRun"

    @BindView(R.id.shareContainer)
    lateinit var shareContainer: ConstraintLayout

    @BindView(R.id.shareImageView)
    lateinit var shareImageView: ImageView

    @BindView(R.id.routeShareView)
    lateinit var routeShareView: RouteShareView

    @BindView(R.id.totalDistanceValueTextView)
    lateinit var totalDistanceValueTextView: TextView

    @BindView(R.id.totalDistanceUnitTextView)
    lateinit var totalDistanceUnitTextView: TextView

    @BindView(R.id.totalTimeValueTextView)
    lateinit var totalTimeValueTextView: TextView

    @BindView(R.id.elevationValueTextView)
    lateinit var elevationValueTextView: TextView

    @BindView(R.id.elevationUnitTextView)
    lateinit var elevationUnitTextView: TextView

    @BindView(R.id.countryTextView)
    lateinit var countryTextView: TextView

    @BindView(R.id.cityTextView)
    lateinit var cityTextView: TextView

    @Inject
    lateinit var presenter: SharePresenter

    /**
     * Working image file. It is set together with photoUri, and both are null when the default
     * background is shown.
     */
    private var photoFile: File? = null

    /**
     * FileProvider uri of photoFile, handed to the camera, the crop activity and Instagram instead
     * of a raw file path.
     */
    private var photoUri: Uri? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_share, container, false)

        // Views must be bound before anything touches them, and the presenter is injected here so
        // it exists by the time onStart calls it.
        ButterKnife.bind(this, view)
        DralaniaApplication.injector.inject(this)
        return view
    }

    override fun onStart() {
        super.onStart()

        presenter.attachScreen(this)
        arguments?.let {
            // The id is passed again on every start because onStop resets the presenter.
            presenter.setDralaniaActivityId(it.getString(DRALANIA_ACTIVITY_ID))
        }
    }

    override fun onStop() {
        presenter.detachScreen()
        presenter.resetScreen()

        super.onStop()
    }

    @OnClick(R.id.galleryImageView)
    fun onClickOpenGallery() {
        // Rationale handling is turned off, so the block simply runs once the storage permission
        // is granted.
        val options = QuickPermissionsOptions(handleRationale = false)
        runWithPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, options = options) {
            val pickIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            activity?.let {
                it.startActivityForResult(pickIntent, REQUEST_CODE_GALLERY)
            }
        }
        DralaniaAnalytics.logTouched("GalleryButton")
    }

    @OnClick(R.id.cameraImageView)
    fun onClickOpenCamera() {
        val options = QuickPermissionsOptions(handleRationale = false)
        runWithPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, options = options) {
            // Removes the previous working file before creating a new one, so repeated captures do
            // not leave orphan images behind.
            photoFile?.delete()
            val file = PhotoFilesUtil.createImage()
            if (file != null) {
                // The authority string must match the one used everywhere else in this class, or
                // the uris would point at different providers.
                val uri = FileProvider.getUriForFile(requireContext(), "com.dralania.dralania.provider", file)
                photoFile = file
                photoUri = uri
                val captureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                // With EXTRA_OUTPUT the camera writes the full-size image into the file, so the
                // result intent's data is not used.
                captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
                activity?.let {
                    it.startActivityForResult(captureIntent, REQUEST_CODE_CAPTURE)
                }
            }
        }
        DralaniaAnalytics.logTouched("ShareCameraButton")
    }

    @OnClick(R.id.facebookShareButton)
    fun onClickFacebookShare() {
        DralaniaAnalytics.logTouched("ShareOnFacebookButton")

        showLoading()

        // launch is called on the fragment itself as a coroutine scope; await suspends here until
        // the image is rendered and saved, without blocking.
        launch {
            val bitmap = createShareImage().await()
            hideLoading()

            bitmap?.let {
                val photo = SharePhoto.Builder()
                    .setBitmap(bitmap)
                    .build()
                val content = SharePhotoContent.Builder()
                    .addPhoto(photo)
                    .build()
                ShareDialog.show(this@ShareFragment, content)

                bitmap.recycle()
            }
        }
    }

    @OnClick(R.id.instagramShareButton)
    fun onClickInstagramShare() {
        DralaniaAnalytics.logTouched("ShareOnInstagramButton")

        // Checked before showing the loader so that a missing app leads straight to the install
        // prompt.
        if (!isInstagramEnabled()) {
            showInstallInstagramDialog()
            return
        }

        showLoading()

        launch {
            val bitmap = createShareImage().await()
            hideLoading()

            // Relies on createShareImage having set photoUri. If no file could be created and
            // photoUri is null, nothing is shared.
            photoUri?.let {
                val intent = Intent(Intent.ACTION_SEND)

                // Rechecked after the await; if Instagram became unavailable meanwhile, the intent
                // is left without a package and the chooser lists every app that accepts images.
                if (isInstagramEnabled()) {
                    intent.`package` = INSTAGRAM_PACKAGE
                }

                intent.type = "image/*"
                intent.putExtra(Intent.EXTRA_STREAM, it)
                startActivity(Intent.createChooser(intent, "Share to"))

                bitmap?.recycle()
            }
        }
    }

    private fun isInstagramEnabled(): Boolean {
        val packageManager = requireContext().packageManager

        return try {
            // An app that is installed but disabled counts as unavailable, as does one that is not
            // installed at all.
            packageManager.getApplicationInfo(INSTAGRAM_PACKAGE, 0).enabled
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }

    }

    private fun showInstallInstagramDialog() {
        showDialog(
            getString(R.string.share_instagram_download_dialog_title),
            getString(R.string.share_instagram_download_dialog_message),
            getString(R.string.general_ok),
            getString(R.string.general_cancel),
            object : DialogButtonCallback {
                override fun onClick(dialog: Dialog, which: Int) {
                    if (which == DialogUtil.POSITIVE) {
                        try {
                            // The market scheme throws ActivityNotFoundException when no store app
                            // handles it, so the web listing is opened instead.
                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$INSTAGRAM_PACKAGE")))
                        } catch (ex: ActivityNotFoundException) {
                            startActivity(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id=$INSTAGRAM_PACKAGE")
                                )
                            )
                        }
                    }
                }
            },
            true
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_CODE_CAPTURE -> {
                if (resultCode == RESULT_OK) {
                    // Without a file to fix up there is nothing to crop, so the result is ignored.
                    val file = photoFile ?: return
                    PhotoFilesUtil.fixOrientation(file)
                    performCrop()
                } else {
                    photoFile?.delete()
                    photoFile = null
                    photoUri = null
                    refreshImage()
                }
            }
            REQUEST_CODE_GALLERY -> {
                if (resultCode == RESULT_OK) {
                    // The picked content uri belongs to another app, so the photo is copied into a
                    // file of our own that the crop can write back to.
                    val uri = data?.data ?: return
                    val context = requireContext()
                    val file = PhotoFilesUtil.copyPhoto(context, uri) ?: return
                    photoFile = file
                    photoUri = FileProvider.getUriForFile(requireContext(), "com.dralania.dralania.provider", file)
                    performCrop()
                } else {
                    photoFile?.delete()
                    photoFile = null
                    photoUri = null
                    refreshImage()
                }
            }
            REQUEST_CODE_CROP -> {
                // A cancelled crop discards the whole photo, not just the crop, so the screen
                // falls back to the default background.
                if (resultCode != RESULT_OK) {
                    photoFile?.delete()
                    photoFile = null
                    photoUri = null
                }
                refreshImage()
            }
        }
    }

    private fun refreshImage() {
        // Only the null-ness of photoUri decides between the user's photo and the bundled
        // background.
        if (photoUri != null) {
            shareImageView.setImageURI(photoUri)
        } else {
            shareImageView.setImageResource(R.drawable.share_bg_image)
        }
    }

    /**
     * Renders shareContainer into a bitmap on the main thread, then on the IO dispatcher overwrites
     * the current photo file with it, creating a file first when none exists. This also sets
     * photoUri, which the Instagram path needs. Yields null only when no file could be created.
     */
    private fun createShareImage(): Deferred<Bitmap?> {
        // Context, bitmap and current file are captured on the calling thread before switching to
        // IO, since view rendering and fragment access must stay there.
        val context = requireContext()
        val bitmap = BitmapUtil.viewToBitmap(shareContainer)
        val currentFile = photoFile
        return async(Dispatchers.IO) {
            val file = currentFile ?: PhotoFilesUtil.createImage()
            if (file != null) {
                val uri = FileProvider.getUriForFile(context, "com.dralania.dralania.provider", file)
                // The shared fields are written on the main dispatcher, where the click handlers
                // and onActivityResult read them.
                withContext(Dispatchers.Main) {
                    photoFile = file
                    photoUri = uri
                }

                PhotoFilesUtil.saveBitmapToFile(context, bitmap, file)
                // Runs after the save so that the gallery indexes the finished image rather than
                // an empty or stale file.
                notifyGalleryAboutCreatedImage()

                bitmap
            } else {
                bitmap.recycle()
                null
            }
        }
    }

    private fun notifyGalleryAboutCreatedImage() {
        val file = photoFile ?: return
        val uri = photoUri ?: return
        val context = context ?: return

        // Copies the file into the media store, then asks the media scanner to index the file
        // itself.
        MediaStore.Images.Media.insertImage(context.contentResolver, file.absolutePath, file.name, null)
        val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri)
        // Replaces the FileProvider uri set in the constructor with a file uri, so the broadcast
        // carries the file path.
        val contentUri = Uri.fromFile(file)
        mediaScanIntent.data = contentUri
        context.sendBroadcast(mediaScanIntent)
    }

    private fun performCrop() {
        val uri = photoUri ?: return

        // Grants the camera package read and write access to the uri, so a crop activity from that
        // package can overwrite the file.
        context?.grantUriPermission("com.android.camera", uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)

        // Asks for a 1:1 crop scaled to 800 by 800 PNG, written back over the same uri.
        // return-data is false, so no bitmap comes back in the result intent.
        val cropIntent = Intent("com.android.camera.action.CROP").setDataAndType(uri, "image/*")
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            .putExtra("crop", "true")
            .putExtra("aspectX", 1)
            .putExtra("aspectY", 1)
            .putExtra("outputX", 800)
            .putExtra("outputY", 800)
            .putExtra("outputFormat", "PNG")
            .putExtra("noFaceDetection", true)
            .putExtra("return-data", false)
            .putExtra(MediaStore.EXTRA_OUTPUT, uri)

        activity?.let {
            it.startActivityForResult(cropIntent, REQUEST_CODE_CROP)
        }
    }

    /**
     * Called by the presenter to fill the share card. A null route leaves the route view as it
     * was.
     */
    override fun initActivityDetails(
        totalDistanceValue: String,
        totalDistanceUnit: String,
        totalTimeValue: String,
        altitudeValue: String,
        altitudeUnit: String,
        countryName: String,
        cityName: String,
        route: List<RouteLocation>?
    ) {
        totalDistanceValueTextView.text = totalDistanceValue
        totalDistanceUnitTextView.text = totalDistanceUnit
        totalTimeValueTextView.text = totalTimeValue
        elevationValueTextView.text = altitudeValue
        elevationUnitTextView.text = altitudeUnit
        countryTextView.text = countryName
        cityTextView.text = cityName

        route?.let {
            routeShareView.setRoute(it)
        }
    }

}
