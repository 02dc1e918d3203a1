package com.tencent.wltsdk.base.router

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * Opens the system picker for one image and reports its content uri (as a String) to the route's
 * callback; a cancelled pick reports nothing. The framework restores the fragment (after a
 * rotation or the process's end) without the route's callback, so the restored one opens no second
 * picker and reports nothing.
 */
internal class GalleryFragment(
        private val routeCallback: RouteCallback? = null
) : Fragment() {

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (savedInstanceState != null) return
        val intent = Intent(Intent.ACTION_PICK).setType("image/*")
        if (intent.resolveActivity(requireContext().packageManager) == null) {
            routeCallback?.callback(Result.NOT_FOUND_TARGET)
        } else {
            startActivityForResult(intent, REQUEST_PICK_PHOTO)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_PICK_PHOTO && resultCode == Activity.RESULT_OK) {
            val uri = data?.data
            if (uri != null) {
                routeCallback?.callback(Result.SUCCESS, uri.toString())
            } else {
                routeCallback?.callback(Result.OTHER_ERROR)
            }
        }
    }

    companion object {
        const val REQUEST_PICK_PHOTO = 4098
        const val GALLERY_TAG = "gallery_tag"
    }
}
