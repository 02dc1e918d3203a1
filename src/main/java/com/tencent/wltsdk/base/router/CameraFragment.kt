package com.tencent.wltsdk.base.router

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import com.tencent.wltsdk.base.log.LogUtil
import com.tencent.wltsdk.base.storage.getExternalPrivateFile
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// The framework restores the fragment (after a rotation or the process's end) without the route's
// callback, so the restored one opens no second camera and reports nothing.
internal class CameraFragment(
        private val routeCallback: RouteCallback? = null
) : Fragment() {
    private var currentPhotoPath: String? = null

    @Throws(IOException::class)
    private fun createImageFile(): File? {
        // Create an image file name
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
        // Locale.US keeps the timestamp digits ASCII on any device locale, giving names like
        // JPEG_yyyyMMdd_HHmmss.jpg.
        val imageFileName = "JPEG_${timeStamp}.jpg"
        return getExternalPrivateFile(imageFileName, Environment.DIRECTORY_PICTURES)?.apply {
            // This is a side effect: onActivityResult reports this path, because with EXTRA_OUTPUT
            // the camera writes to the file itself.
            currentPhotoPath = absolutePath
        }
    }

    private fun dispatchTakePictureIntent() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // Ensure that there's a camera activity to handle the intent
        takePictureIntent.resolveActivity(requireContext().packageManager)?.also {
            // Create the File where the photo should go
            val photoFile: File? = try {
                createImageFile()
            } catch (ex: IOException) {
                LogUtil.e("CameraHandler#handleRequest", ex)
                // A failed file creation is handled like a null file and reported as
                // NOT_FOUND_TARGET.
                null
            }
            // Continue only if the File was successfully created
            photoFile?.also { file ->
                val photoURI: Uri = FileProvider.getUriForFile(
                        requireContext(),
                        "${requireContext().packageName}.fileProvider",
                        file
                )
                // The authority "<packageName>.fileProvider" must match the FileProvider declared
                // in the manifest, or getUriForFile throws.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                startActivityForResult(takePictureIntent, REQUEST_TAKE_PHOTO)
            } ?: routeCallback?.callback(Result.NOT_FOUND_TARGET)
        } ?: routeCallback?.callback(Result.NOT_FOUND_TARGET)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Launches here because requireContext needs the fragment to be attached.
        if (savedInstanceState == null) dispatchTakePictureIntent()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_TAKE_PHOTO) {
            if (resultCode == Activity.RESULT_OK) {
                // Only RESULT_OK is reported. Other result codes produce no callback.
                routeCallback?.callback(Result.SUCCESS, currentPhotoPath)
            }
        }
    }

    companion object {
        const val REQUEST_TAKE_PHOTO = 4097
        const val CAMERA_TAG = "camera_tag"
    }
}
