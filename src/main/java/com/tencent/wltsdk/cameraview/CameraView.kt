package com.tencent.wltsdk.cameraview

import android.content.Context
import android.hardware.Camera
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.widget.FrameLayout
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Preview of the back camera (portrait) that takes pictures: start() opens the camera and shows
 * its preview once the surface exists, stop() releases it; what happens is told to the Callbacks.
 */
@Suppress("DEPRECATION")
open class CameraView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), SurfaceHolder.Callback {

    abstract class Callback {
        open fun onCameraOpened(cameraView: CameraView?) {}

        open fun onCameraClosed(cameraView: CameraView?) {}

        /** data is the JPEG the camera took. */
        open fun onPictureTaken(cameraView: CameraView, data: ByteArray) {}

        open fun onPreviewFrame(data: ByteArray, camera: Camera) {}
    }

    private val surfaceView = SurfaceView(context)
    private val callbacks = CopyOnWriteArrayList<Callback>()
    private var camera: Camera? = null
    private var surfaceReady = false
    private var takingPicture = false

    init {
        addView(surfaceView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        surfaceView.holder.addCallback(this)
    }

    fun addCallback(callback: Callback) {
        callbacks.addIfAbsent(callback)
    }

    fun removeCallback(callback: Callback) {
        callbacks.remove(callback)
    }

    val isCameraOpened: Boolean
        get() = camera != null

    /**
     * Opens the back camera; throws when it cannot be opened (no camera, or in use).
     */
    fun start() {
        if (camera != null) return
        val cam = Camera.open() ?: throw IllegalStateException("no back camera")
        camera = cam
        cam.setDisplayOrientation(90)
        val params = cam.parameters
        if (params.supportedFocusModes?.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE) == true) {
            params.focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE
            cam.parameters = params
        }
        cam.setPreviewCallback { data, c -> callbacks.forEach { it.onPreviewFrame(data, c) } }
        if (surfaceReady) startPreview(cam)
        callbacks.forEach { it.onCameraOpened(this) }
    }

    fun stop() {
        val cam = camera ?: return
        camera = null
        takingPicture = false
        cam.setPreviewCallback(null)
        cam.stopPreview()
        cam.release()
        callbacks.forEach { it.onCameraClosed(this) }
    }

    /**
     * Takes a picture (one at a time); the preview goes on after it.
     */
    fun takePicture() {
        val cam = camera ?: return
        if (takingPicture) return
        takingPicture = true
        cam.takePicture(null, null) { data, c ->
            takingPicture = false
            c.startPreview()
            callbacks.forEach { it.onPictureTaken(this, data) }
        }
    }

    fun isZoomSupport(): Boolean = camera?.parameters?.isZoomSupported == true

    val maxZoom: Int
        get() = camera?.parameters?.takeIf { it.isZoomSupported }?.maxZoom ?: 0

    /**
     * Zoom step, from 0 to maxZoom; ignored while the camera is closed or cannot zoom.
     */
    var zoom: Int
        get() = camera?.parameters?.zoom ?: 0
        set(value) {
            val cam = camera ?: return
            val params = cam.parameters
            if (!params.isZoomSupported) return
            params.zoom = value.coerceIn(0, params.maxZoom)
            cam.parameters = params
        }

    private fun startPreview(cam: Camera) {
        cam.setPreviewDisplay(surfaceView.holder)
        cam.startPreview()
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        surfaceReady = true
        camera?.let { startPreview(it) }
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        surfaceReady = false
        camera?.stopPreview()
    }
}
