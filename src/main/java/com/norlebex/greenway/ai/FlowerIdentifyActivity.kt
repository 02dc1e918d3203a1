/*
 * Runs a camera screen that photographs a plant and hands the picture, with the logged-in user's
 * name, to FlowerIdentifyManager for recognition. The camera preview starts only once camera and
 * storage permissions are granted, stops in onPause and starts again in onResume. Taking a photo,
 * a successful result and a failed result are each posted as a message to one Handler, and its
 * HandlerCallback does all the view work. On success the result URL opens in WebViewActivity and
 * this screen closes. On failure the preview restarts and a toast shows why.
 */
package com.norlebex.greenway.ai

import android.Manifest
import android.content.Context
import android.content.Intent
import android.hardware.Camera
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.Button
import app.dialog2.ToastHelper
import com.tencent.wltsdk.base.permission.handleRequestPermission as requestPermissions
import app.util3.AppUtils
import com.airbnb.lottie.LottieAnimationView
import com.tencent.wltsdk.base.log.LogUtil
import com.tencent.wltsdk.base.router.RouteUri
import com.tencent.wltsdk.base.router.Router
import com.tencent.wltsdk.cameraview.CameraView
import com.tencent.wltsdk.cameraview.ZoomView
import com.tencent.wltsdk.floweridentify.FlowerIdentifyManager
import com.norlebex.greenway.R
import com.norlebex.greenway.base.BaseActivity
import com.norlebex.greenway.login.LoginManager
import com.norlebex.greenway.webview.WebViewActivity
import com.norlebex.greenway.widget.TitleBar

class FlowerIdentifyActivity : BaseActivity(), FlowerIdentifyManager.IFlowerRecognitionCallback {

    /**
     * Set before start() is tried, so stopPreview still calls stop() after a start attempt that
     * threw.
     */
    private var mStartedPreview = false
    private var mInitZoomView = false

    private val mCallback = object : CameraView.Callback() {
        override fun onCameraOpened(cameraView: CameraView?) {
            // A null camera view counts as having no zoom, so startPreview then skips
            // initZoomView.
            mInitZoomView = cameraView?.isZoomSupport() ?: false
        }

        override fun onPictureTaken(cameraView: CameraView, data: ByteArray) {
            super.onPictureTaken(cameraView, data)

            // If no user is logged in, an empty name is sent.
            val userName = LoginManager.getInstance()?.user?.name ?: ""

            // Each picture gets a new manager, and its result comes back through onSuccess or
            // onFail on this activity.
            FlowerIdentifyManager(applicationContext, userName).flowserRecognition(
                data,
                this@FlowerIdentifyActivity
            )

        }

        override fun onPreviewFrame(data: ByteArray, camera: Camera) {
        }

    }


    /**
     * Built while the activity is created, so it uses the main looper, and every branch of
     * HandlerCallback can touch views whatever thread sent the message.
     */
    private var mHandler =
        Handler(HandlerCallback())

    inner class HandlerCallback : Handler.Callback {
        override fun handleMessage(msg: Message): Boolean {
            // The button stays disabled until a success or fail message arrives, which blocks a
            // second shot while recognition is running.
            if (msg.what == MessageCodes.msgTakePhoto()) {
                val takePhotoBtn = findViewById<Button>(R.id.flower_identify_take_photo_btn)
                takePhotoBtn.isEnabled = false
                val anim = findViewById<LottieAnimationView>(R.id.flower_identify_anim)
                anim.visibility = View.VISIBLE

                if (!findViewById<LottieAnimationView>(R.id.flower_identify_anim).isAnimating) {
                    findViewById<LottieAnimationView>(R.id.flower_identify_anim).playAnimation()
                }

            } else if (msg.what == MessageCodes.msgSuccess()) {
                findViewById<LottieAnimationView>(R.id.flower_identify_anim).cancelAnimation()
                findViewById<LottieAnimationView>(R.id.flower_identify_anim).visibility = View.GONE

                val pageTitle = getString(R.string.flower_identify_result_title_name)

                Router.default.startRoute(
                    this@FlowerIdentifyActivity,
                    RouteUri.createComponentUri(WebViewActivity::class.java),
                    {
                        // msg.obj is the URL string posted by onSuccess.
                        putString("init_url", msg.obj as String)
                        putString("title", pageTitle)
                    }
                )

                val takePhotoBtn = findViewById<Button>(R.id.flower_identify_take_photo_btn)
                takePhotoBtn.isEnabled = true

                // The screen closes after launching the result page, so no preview is left running
                // behind it.
                finish()
            } else if (msg.what == MessageCodes.msgFail()) {
                val takePhotoBtn = findViewById<Button>(R.id.flower_identify_take_photo_btn)
                takePhotoBtn.isEnabled = true

                val anim = findViewById<LottieAnimationView>(R.id.flower_identify_anim)
                anim.visibility = View.GONE
                // The preview restarts so the user can try again at once.
                startPreview()

                LogUtil.e("flower recognition error : ${msg.obj}")

                (msg.obj as Int).let { error ->
                    if (error != -1) {
                        ToastHelper.show(R.string.flower_identify_no_result)
                    } else {
                        ToastHelper.show(R.string.loading_view_no_network_tip)
                    }
                }
            }

            return true
        }
    }


    private fun checkPermission() {

        requestPermissions(
            this@FlowerIdentifyActivity,
            listOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
            ),
            listOf(
                AppUtils.getString2(R.string.permission_access_external_storage),
                AppUtils.getString2(R.string.permission_access_camera_by_flower)
            )
        ) { grantedList, deniedList ->
            if (grantedList.isNotEmpty() && deniedList.isEmpty()) {
                startPreview()
            } else {
                finish()
            }
        }
    }


    private fun initZoomView() {
        findViewById<ZoomView>(R.id.flower_identify_zoom_view).init(
            findViewById<CameraView>(
                R.id.flower_identify_camera_view
            )
        )
    }

    private fun startPreview() {
        try {
            mStartedPreview = true
            findViewById<CameraView>(R.id.flower_identify_camera_view).start()

            if (mInitZoomView) initZoomView()

        } catch (e: Exception) {
            LogUtil.e("", e)
            // A camera that will not start closes the screen rather than leaving a blank preview.
            finish()
        }
    }

    private fun stopPreview() {
        try {
            // Skips stop() when no start has been tried.
            if (!mStartedPreview) return

            findViewById<CameraView>(R.id.flower_identify_camera_view).stop()
        } catch (e: Exception) {
            LogUtil.e("", e)
        }
    }


    private fun initListener() {
        findViewById<CameraView>(R.id.flower_identify_camera_view).addCallback(mCallback)
        findViewById<Button>(R.id.flower_identify_take_photo_btn).setOnClickListener {

            // The message is posted before takePicture() so the button is locked and the animation
            // is showing before the picture callback can report back.
            mHandler.obtainMessage(MessageCodes.msgTakePhoto()).sendToTarget()

            findViewById<CameraView>(R.id.flower_identify_camera_view).takePicture()
        }

    }


    private fun initView() {
        findViewById<TitleBar>(R.id.flower_identify_title_bar).getBackIv()
            .setImageResource(R.drawable.ic_back_white)
        findViewById<TitleBar>(R.id.flower_identify_title_bar).getCenterTxt()
            ?.setTextColor(resources.getColor(R.color.white))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_flower_identify)

        initView()
        initListener()
        checkPermission()
    }


    override fun onDestroy() {
        super.onDestroy()

        val cameraView = findViewById<CameraView>(R.id.flower_identify_camera_view)
        // Removing the callback stops the camera view from calling into this destroyed activity.
        cameraView.removeCallback(mCallback)
    }

    override fun onSuccess(url: String) {
        // The URL travels as msg.obj to the success branch of HandlerCallback.
        mHandler.obtainMessage(MessageCodes.msgSuccess(), url).sendToTarget()
    }

    override fun onFail(errorCode: Int, errorMsg: String) {
        // Only the error code is forwarded. errorMsg is dropped, and the fail branch reads the
        // code as an Int.
        mHandler.obtainMessage(MessageCodes.msgFail(), errorCode).sendToTarget()
    }


    override fun onPause() {
        super.onPause()
        stopPreview()
    }

    override fun onResume() {
        super.onResume()
        startPreview()
    }

    companion object {

        fun start(context: Context) {
            val intent = Intent(context, FlowerIdentifyActivity::class.java)
            context.startActivity(intent)
        }

    }

}
