/*
 * Scans a QR code from the camera or from a gallery image and routes the decoded text. Camera
 * results arrive through the analyze callback set on the embedded CaptureFragment. Gallery picks
 * are decoded off the main thread in parseQRCode and then passed to onScanSuccess. Text with a
 * known QR host path goes to handleUrl, which sends the "i" query parameter to the scan API and
 * dispatches the returned data as a URL scheme. Other text opens in a web view only when the debug
 * flag is set; otherwise an error screen opens.
 */
package com.norlebex.greenway.qrCode

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.Observer
import com.tencent.wltsdk.base.network.ApiErrorResponse
import com.tencent.wltsdk.base.network.ApiNotNetworkResponse
import com.tencent.wltsdk.base.network.ApiSuccessResponse
import com.tencent.wltsdk.base.permission.hasPermission
import com.tencent.wltsdk.qbar.OnQRCodeScanListener
import com.norlebex.greenway.R
import com.norlebex.greenway.base.BaseActivity
import com.norlebex.greenway.webview.WebViewActivity
import com.uuzuche.lib_zxing.activity.CaptureFragment
import com.uuzuche.lib_zxing.activity.CodeUtils
import app.config.ApiEndpoints
import app.dialog2.LoadingDialog
import app.dialog2.ToastHelper
import kotlinx.android.synthetic.main.activity_qrcode_scan.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.nav.setThrottledClick
import com.tencent.wltsdk.base.permission.handleRequestPermission
import photopicker.PhotoLauncherKt.openPhotoSelect
import scan.QRImageDecoder
import app.util3.AppUtils
import app.util3.UrlSchemeDispatcher

class QRCodeScanActivity : BaseActivity(), OnQRCodeScanListener,CoroutineScope by MainScope() {

    private lateinit var analyzeCallback: CodeUtils.AnalyzeCallback
    /**
     * Set from the FromDebug extra at the end of onCreate. When it is true, unrecognised scan text
     * opens in WebViewActivity instead of the error screen.
     */
    private var fromDebug = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_qrcode_scan)
        setTransparentImmersionBar(activity_qrcode_scan_title_tb)
        //申请相机权限
        requestCameraPermission()
        //初始化CaptureFragment
        val captureFragment = CaptureFragment()
        // 为二维码扫描界面设置定制化界面
        CodeUtils.setFragmentArgs(captureFragment, R.layout.activity_scan_zxing)
        // The camera callback accepts either of the two QR host paths. onScanSuccess accepts only
        // the one path that the feature flag selects.
        analyzeCallback = object : CodeUtils.AnalyzeCallback {
            override fun onAnalyzeSuccess(mBitmap: Bitmap?, result: String?) {

                Log.e("devtag","扫一扫解析结果 ---- $result")
                AppUtils.isFeatureEnabled(this@QRCodeScanActivity)
                if (result!!.contains("tapi.company.example/qr/") || result!!.contains("oss-cdc.company.example/qr/")) {
                    handleUrl(result!!)
                } else if(fromDebug) {
                    WebViewActivity.startIntent(this@QRCodeScanActivity, result!!)
                    finish()
                } else {
                    QRCodeScanErrorActivity.Companion.start(this@QRCodeScanActivity, 2)
                }


            }

            // A failed analysis returns RESULT_OK with RESULT_FAILED as the type and an empty
            // result string in the extras, and then closes the screen.
            override fun onAnalyzeFailed() {
                val resultIntent = Intent()
                val bundle = Bundle()
                bundle.putInt(CodeUtils.RESULT_TYPE, CodeUtils.RESULT_FAILED)
                bundle.putString(CodeUtils.RESULT_STRING, "")
                resultIntent.putExtras(bundle)
                this@QRCodeScanActivity.setResult(RESULT_OK, resultIntent)
                this@QRCodeScanActivity.finish()
            }
        }
        captureFragment.setAnalyzeCallback(analyzeCallback)
        //替换我们的扫描控件
        supportFragmentManager.beginTransaction().replace(R.id.zxing_qbar, captureFragment).commit()

        fromDebug = intent.getBooleanExtra("FromDebug", false)
    }

    override fun onDestroy() {
        super.onDestroy()
        cancel()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The click handler is set again on each resume. Only the first picked item's path is
        // decoded, and only when it is not null.
        open_images.setThrottledClick {
            //从相册选取二维码图片
            openPhotoSelect(this, 1, false) {
                val path = it.firstOrNull()?.path
                if (path != null) {
                    parseQRCode(path)
                }
            }
        }
    }

    override fun onScanSuccess(result: String) {
        // Example: with the feature enabled, only text containing the first host path goes to
        // handleUrl. With it disabled, only text containing the second path does.
        if (result.contains(if (AppUtils.isFeatureEnabled(this)) "tapi.company.example/qr/" else "oss-cdc.company.example/qr/")) {
            handleUrl(result)
        } else if (fromDebug) {
            WebViewActivity.startIntent(this, result)
            finish()

        } else {
            QRCodeScanErrorActivity.Companion.start(this, 2)
        }

    }

    override fun onScanReset(isShowScanLine: Boolean) {
    }

    /**
     * 请求CAMERA权限码
     */
    private fun requestCameraPermission() {

        // The request is made only when the permission is missing. If the user grants nothing, the
        // granted list is empty and the scanner closes.
        if (!Manifest.permission.CAMERA.hasPermission()) {
            handleRequestPermission(this, listOf(Manifest.permission.CAMERA), listOf("需要使用摄像头"),
                    callback = { granted, _ ->
                        if (granted.isEmpty()) {
                            //没有获得相机权限
                            finish()
                        }
                    })
        }
    }

    private fun handleUrl(url: String) {
        val loadingDialog = LoadingDialog.Companion().newInstance()
        // A URL without an "i" parameter does nothing: no dialog is shown and no request is sent.
        val service = Uri.parse(url).getQueryParameter("i")
        service?.let {
            loadingDialog.show(supportFragmentManager,"")
            Log.e("devtag","======扫一扫的结果===========")
            // Each response picks one outcome. No network opens error type 0, and an error
            // response opens type 1. Success dispatches body.data and finishes. The dialog is
            // dismissed after any response.
            ApiEndpoints.apiDefault.scan(service).observe(this, Observer {
                if (it is ApiNotNetworkResponse) {
                    QRCodeScanErrorActivity.Companion.start(this, 0)

                } else if (it is ApiSuccessResponse) {
                    UrlSchemeDispatcher.dispatchUrlScheme(this, it.body.data)
                    finish()
                } else if (it is ApiErrorResponse) {
                    QRCodeScanErrorActivity.Companion.start(this, 1)
                }
                loadingDialog.dismiss()
            })
        }

    }

    /**
     * 解析二维码图片
     * @param path 图片路径
     */
    private fun parseQRCode(path: String) {
        launch {
            // Decoding runs on the IO dispatcher after a one-second pause and is awaited on the
            // main scope, so onScanSuccess and the toast run on the main thread. A null result
            // means no code was found.
            val result = async(Dispatchers.IO) {
                Thread.sleep(1000)
                QRImageDecoder.decode(path)
            }.await()

            if (result != null) {
                onScanSuccess(result)
            } else {
                ToastHelper.show("未发现二维码")
            }
        }

    }

    companion object {
        /**
         * FromDebug defaults to false, so callers that omit it get the error screen for
         * unrecognised codes.
         */
        fun startIntent(context: Context, fromDebug: Boolean = false) {
            val intent = Intent(context, QRCodeScanActivity::class.java)
            intent.putExtra("FromDebug", fromDebug)
            context.startActivity(intent)
        }
    }
}
