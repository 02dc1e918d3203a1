/*
 * Shows web pages in an embedded WebView and serves as the native side of a JavaScript bridge.
 * JsApi is registered as "jsApi" with this activity as its JsApiHandler, so page calls reach the
 * override methods here. Those methods start login, face verification, payment, sharing,
 * navigation or new windows, and answer the page by evaluating scripts built with
 * JsApi.createJsFunction. onCreate must call setContentView, then initWebView, then initIntent,
 * because initIntent loads the start URL into the webView that initWebView takes from the layout's
 * fragment. Request codes link each launched activity to onActivityResult, and pending
 * file-chooser callbacks stay in UploadCallbackHolder until a result or a cancel clears them.
 */
package com.norlebex.greenway.webview

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Parcelable
import android.provider.MediaStore
import android.text.format.DateFormat
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.annotation.Keep
import androidx.fragment.app.FragmentActivity
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.map.geolocation.TencentLocation
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.tencent.wltsdk.base.network.BaseResponse
import com.tencent.wltsdk.base.network.NetworkStatus
import com.tencent.wltsdk.base.permission.handleRequestPermission
import com.tencent.wltsdk.base.permission.hasPermission
import com.tencent.wltsdk.base.router.RouteUri
import com.tencent.wltsdk.base.router.Router
import com.tencent.wltsdk.base.util.AppExecutors
import com.tencent.wltsdk.location.LocationCallback
import com.tencent.wltsdk.location.LocationManager
import com.norlebex.greenway.R
import com.norlebex.greenway.audio.ASRManager
import com.norlebex.greenway.base.BaseActivity
import com.norlebex.greenway.base.OnActivityResultCallBack
import com.norlebex.greenway.fragment.TestEvent
import com.norlebex.greenway.login.LoginHomeActivity
import com.norlebex.greenway.login.certification.CertificationRegActivity
import com.norlebex.greenway.share.model.ShareInfo
import com.norlebex.greenway.system.GreenwayApplication
import kotlinx.android.synthetic.main.activity_webview.*
import app.nav.runIfLoggedIn
import app.nav.withLogin
import app.dialog2.InnerCollectInfo
import app.dialog2.ToastHelper
import util.ActivityHooks
import app.util3.LogHelper
import app.util3.UrlSchemeDispatcher
import map.guide.NavigationDialog
import okhttp3.HttpUrl
import share.ShareManager
import com.chinaums.pppay.unify.UnifyPayPlugin
import com.chinaums.pppay.unify.UnifyPayRequest
import com.unionpay.UPPayAssistEx
import upload.UploadCallbackHolder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import org.json.JSONException
import java.io.File
import java.util.Calendar
import java.util.Locale

/**
 * 调用WebView的Activity
 */
class WebViewActivity : BaseActivity(), JsApiHandler, OnActivityResultCallBack {
    /**
     * Assigned from WebViewFragment in initWebView; every other method reads it, so none may run
     * before that assignment or the lateinit access throws.
     */
    private lateinit var webView: BaseWebView

    /**
     * File URI chosen as the camera output in openImageChooser; onActivityResult and
     * handleChooseResult fall back to it when the returned Intent carries no URI, and
     * notifyMediaScanner broadcasts it.
     */
    private var imageUri: Uri? = null

    /**
     * JS function name saved by login; evaluated with "{}" only when the login activity returns
     * RESULT_CANCELED, and empty until login is first called.
     */
    private var loginCallback = ""
    /**
     * Non-empty value set by customBackAction makes onBack call this page function instead of
     * moving back in history or finishing.
     */
    private var backCallback: String? = null

    /**
     * 是否全屏模式（即不再显示原生标题栏
     */
    private var isFullScreen = false

    /**
     * Request code for the image chooser; onActivityResult compares against it to route results to
     * the upload callbacks instead of the login handling.
     */
    private val imageRequestCode = 1234

    /**
     * Handed to withLogin in faceVerify; its 9527 branch is what starts authentication after a
     * login round trip.
     */
    private val activityResult = ActivityResult()

    private lateinit var asrManager: ASRManager

    private fun runJavascript(script: String) {
        val str = JsApi.createJsFunction(script)
        webView.evaluateJavascript(str, null)
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun testJS() {
        webView.loadUrl("javascript:certificationResult(1)")
    }

    /**
     * Reads the extras that startIntent and startIntentForResult put. A missing title becomes ""
     * and a missing URL loads "". The full-screen extra hides the title bar only when it equals 1.
     * need_loading defaults to 1, so the loading overlay shows unless the caller passed another
     * value. A null intent finishes the activity at once.
     */
    private fun initIntent() {
        val initIntent = this.intent
        if (initIntent != null) {
            val title = initIntent.getStringExtra(PARAM_TITLE) ?: ""
            titleBar.setCenterTxt(title)
            webView.loadUrl(initIntent.getStringExtra(PARAM_INIT_URL) ?: "")
            isFullScreen = initIntent.getIntExtra(PARAM_IS_FULL_SCREEN, 0) == 1
            titleBar.visibility = if (isFullScreen) View.GONE else View.VISIBLE
            if (initIntent.getIntExtra(PARAM_DEED_LOADING, 1) == 1) {
                loadingView.showLoading()
            } else {
                loadingView.dismiss()
            }
        } else {
            finish()
        }
    }

    /**
     * Looks up WebViewFragment by id in the inflated layout, so setContentView must have run
     * first; then wires the bridge, both clients and the settings onto that fragment's view.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        val fragment = supportFragmentManager
            .findFragmentById(R.id.webViewFragment) as WebViewFragment
        webView = fragment.webView

        // Exposes JsApi to page scripts under the name jsApi; only pages loaded in this view,
        // which shouldOverrideUrlLoading limits to isAppPage hosts, reach it through link
        // navigation.
        webView.addJavascriptInterface(JsApi(webView, this), "jsApi")
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(webView: WebView, newProgress: Int) {
                super.onProgressChanged(webView, newProgress)
                //设置loading
                if(newProgress == 100 ){
                    if ( NetworkStatus.isConnected(this@WebViewActivity)) {
                        loadingView.dismiss()
                    }
                }

            }

            override fun onReceivedTitle(webView: WebView, title: String) {
                // Titles that occur inside the current URL or contain "http", ".com" or ".cn" are
                // ignored, so address-like titles do not overwrite the bar; e.g. "Parking" is
                // shown while "m.site.cn" is skipped.
                val url = webView.url
                if (!url.contains(title)
                    && !title.contains("http") && !title.contains(".com") && !title.contains(".cn")
                )
                    titleBar.setCenterTxt(title)
            }

            // Single-Uri chooser hook: the callback is parked in
            // UploadCallbackHolder.uploadMessage, and onActivityResult answers it once the chooser
            // returns under imageRequestCode.
            override fun openFileChooser(uploadMsg: ValueCallback<Uri>?, acceptType: String?, capture: String?) {
                Log.e("jsmith","执行第一步")
                UploadCallbackHolder.uploadMessage = uploadMsg
                openImageChooser()
            }

            // Multi-Uri chooser hook: the callback is parked in uploadMessageAboveL and true is
            // returned, so this code owes the WebView an answer, given later by handleChooseResult
            // or clearUploadMessage.
            override fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: FileChooserParams?): Boolean {

                Log.e("jsmith","执行第二步")
                UploadCallbackHolder.uploadMessageAboveL = filePathCallback
                openImageChooser()
                return true
            }

        }

        webView.webViewClient = object : WebViewClient() {
            override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                super.onReceivedError(view, errorCode, description, failingUrl)

                // Offline failures show the error view whose retry reloads (see initListener);
                // online failures only remove the overlay and leave the page as the WebView
                // rendered it.
                if ( !NetworkStatus.isConnected(this@WebViewActivity)) {
                    loadingView.showError()
                } else {
                    loadingView.dismiss()
                }
            }

            override fun shouldOverrideUrlLoading(webView: WebView, url: String): Boolean {
                //tel://
                if (url.startsWith("tel://",true)) {

                    val number = url.replace("tel://", "")
                    //打电话
                    Router.default.startRoute(this@WebViewActivity, RouteUri.createTelUri(number))
                    return true
                }
                //站外网页不在带jsApi的页面中加载，交给系统打开
                if (!isAppPage(url)) {
                    Router.default.startRoute(this@WebViewActivity, RouteUri.createOriginUri(url))
                    return true
                }
                webView.loadUrl(url)
                return true
            }


        }
        // JavaScript must stay enabled for the jsApi bridge and for every evaluateJavascript
        // reply; storage, cache and database let pages keep state, and media may autoplay without
        // a tap.
        webView.settings.domStorageEnabled = true
        webView.settings.javaScriptEnabled = true
        webView.settings.setAppCacheEnabled(true)
        webView.settings.databaseEnabled = true
        webView.settings.mediaPlaybackRequiresUserGesture = false
    }

    /**
     * Shared by the hardware back key and the title bar back button. A page callback, when set,
     * takes priority over history; with no callback and no history the activity finishes.
     * backCallback is not cleared here, so every later back press goes to the page until
     * customBackAction sets "".
     */
    private fun onBack() {
        if (!backCallback.isNullOrEmpty()) {
            val js = JsApi.createJsFunction(backCallback!!)
            webView.evaluateJavascript(js, null)
        } else {
            if (webView.canGoBack()) {
                webView.goBack()
            } else {
                finish()
            }
        }
    }

    /**
     * Builds a gallery picker chooser with a camera capture intent added as an extra initial
     * option. The camera writes to imageUri, a file named "IMG_" plus a yyyyMMdd_hhmmss timestamp
     * plus ".jpg" in the external Pictures directory. The result returns under imageRequestCode.
     */
    private fun openImageChooser() {
        val sdDir = Environment.getExternalStorageDirectory()
        val path = sdDir.toString() + File.separator + Environment.DIRECTORY_PICTURES + File.separator
        val cal = Calendar.getInstance(Locale.CHINA)
        val fileName = "IMG_" + DateFormat.format("yyyyMMdd_hhmmss", cal).toString() + ".jpg"
        imageUri = Uri.fromFile(File(path + fileName))
        val captureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
        val pickIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        val chooserIntent = Intent.createChooser(pickIntent, "Image Chooser")
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf<Parcelable>(captureIntent))
        startActivityForResult(chooserIntent, imageRequestCode)
    }

    /**
     * Launches CertificationRegActivity with request code 9999; reached from faceVerify through
     * withLogin and from ActivityResult's 9527 branch.
     */
    private fun startAuthentication() {
        CertificationRegActivity.Companion().startIntent(this, 9999)
    }

    @Keep
    class AudioResultJson(val data: String) : BaseResponse()

    override fun startRecord(callback: String) {
    }

    override fun endRecord(callback: String) {
    }

    /**
     * Broadcasts a media scan of imageUri so a photo written by the camera appears in the system
     * gallery; handleChooseResult calls it on every RESULT_OK.
     */
    private fun notifyMediaScanner() {
        val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        intent.data = imageUri
        sendBroadcast(intent)
    }

    /**
     * Back on the title bar uses the same onBack path as the hardware key; retry on the error view
     * restores the loading state before reloading the current page.
     */
    private fun initListener() {
        this.titleBar.setBackClickListener {
            onBack()
        }
        loadingView.setOnRetryListener {
            loadingView.showLoading()
            webView.reload()
        }
    }

    //#############################################################################################
    //***************************************实现JsApiHandler接口方法***********************************
    //#############################################################################################
    /**
     * 关闭当前Activity
     */
    override fun closeWindow() {
        // Sets result code 8 before finishing so an opener that used startIntentForResult receives
        // it. Like the other bridge methods, failures are reported to CrashReport, logged and
        // shown as a generic toast instead of reaching the bridge call.
        try {
            setResult(8, Intent())
            this.finish()
        } catch (e: Exception){
            CrashReport.postCatchedException(e)
            LogHelper.error(e)
            ToastHelper.show(R.string.web_view_error)
        }

    }

    /**
     * 设置返回事件
     */
    override fun customBackAction(callback: String) {
        // Passing "" restores default back handling, because onBack checks isNullOrEmpty before
        // using the callback.
        this.backCallback = callback
    }


    /**
     * 启动人脸识别
     */
    override fun faceVerify() {
        try {
            // withLogin gets request code 9527 and the activityResult handler along with the block
            // that starts authentication; that handler's 9527 branch starts authentication again
            // through runIfLoggedIn when the login screen returns.
            withLogin(this, 9527, activityResult) {
                startAuthentication()
            }
        } catch (e: Exception) {
            CrashReport.postCatchedException(e)
            LogHelper.error(e)
            ToastHelper.show(R.string.web_view_error)
        }
    }

    /**
     * 返回上一网页
     */
    override fun goBack() {
        // Unlike onBack, does nothing on the first history entry: it neither finishes nor runs
        // backCallback.
        if (webView.canGoBack()) {
            webView.goBack()
        }
    }

    /**
     * Replies with {"lat":..,"lng":..} from the last known location, each field falling back to
     * its own fixed constant when no location exists. Values are inserted unquoted, so they arrive
     * as JSON numbers; e.g. latitude 10.5 and longitude 20.25 give {"lat":10.5, "lng":20.25}.
     */
    fun handerLocationInfo(callback: String) {
        val res = """{"lat":${LocationManager.getLastKnownLocation()?.latitude ?: "30.575045991831505"}, "lng":${LocationManager.getLastKnownLocation()?.longitude ?: "104.05059712158203"}}"""
        val js = JsApi.createJsFunction(callback, res)
        webView.evaluateJavascript(js, null)
    }

    /**
     * 获取定位信息
     */
    override fun locationInfo(callback: String) {

        // Granted permission answers at once from the last known location. Otherwise permission is
        // requested. If granted, a one-shot fix is started and the page is answered in its
        // callback. If denied, the page is answered with whatever last known or fallback values
        // exist.
        if (hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            handerLocationInfo(callback)
        } else {
            handleRequestPermission(
                this,
                listOf(Manifest.permission.ACCESS_COARSE_LOCATION),
                listOf("需要使用定位权限"),
                { _, deniedList ->
                    if (deniedList.isEmpty()) {

                        LocationManager.startLocationOnce(object : LocationCallback {
                            override fun locationInfo(isLocationSuccess: Boolean, tencentLocation: TencentLocation) {
                                if (isLocationSuccess) {

                                    // Only successful fixes are stored app-wide; navigator reads
                                    // this stored location as its start point.
                                    GreenwayApplication.location = tencentLocation
                                }

                                handerLocationInfo(callback)
                            }
                        })
                    } else {
                        handerLocationInfo(callback)
                    }

                })
        }
    }

    /**
     * 实现登录逻辑
     */
    override fun login(callback: String) {

        try {
            // The callback is stored before launching so onActivityResult can answer it under
            // request code 1001; on RESULT_OK the page is reloaded instead and the callback is not
            // called.
            loginCallback = callback
            LoginHomeActivity.startIntent(this, 1001)
        } catch (e: Exception) {
            CrashReport.postCatchedException(e)
            LogHelper.error(e)
            ToastHelper.show(R.string.web_view_error)
        }


    }

    /**
     * 处理H5消息
     * function: route
     * @param paramJsonStr
     */
    override fun message(function: String, paramJsonStr: String, callback: String) {

        try {
            when (function) {
                "route" -> {
                    val params = JSONObject(paramJsonStr)
                    val url = params.getString("url")

                    UrlSchemeDispatcher.dispatchUrlSchemeByActivity(this, url)
                }


            }
        } catch (e: Exception) {
            CrashReport.postCatchedException(e)
            LogHelper.error(e)
            ToastHelper.show(R.string.web_view_error)
        }
    }

    /**
     * 导航
     */
    override fun navigator(from: String, to: String, mode: String,from_name:String,to_name:String) {
        // The start point is GreenwayApplication.location and the destination comes from `to` as
        // "lat,lng", e.g. "30.1,104.2" gives toLat 30.1 and toLng 104.2. A null stored location or
        // a `to` without two comma-separated numbers throws inside the try, so the toast appears
        // instead of the dialog.
        try {
            Log.e("jsmith", "===++" + GreenwayApplication.location?.longitude)
            val fromLat =GreenwayApplication.location!!.latitude
            val fromLng = GreenwayApplication.location!!.longitude
            val toLat = to.split(",")[0].toDouble()
            val toLng = to.split(",")[1].toDouble()

            val dialog = NavigationDialog()
            dialog.setCoordinates(fromLat,fromLng,toLat,toLng)
            dialog.setNames(GreenwayApplication.location!!.address,to_name)
            dialog.setTravelMode(mode)
            dialog.show((webView.context as FragmentActivity).supportFragmentManager,"");
        } catch (e: Exception) {
            CrashReport.postCatchedException(e)
            LogHelper.error(e)
            ToastHelper.show(R.string.web_view_error)
        }
    }

    /**
     * 打开新的WebView页面
     */
    override fun openWindow(url: String, isFullScreen: Int, title: String, needLoading: Int) {
        try {
            // Opens another instance of this activity on top with the given flags and title; the
            // current page stays underneath.
            startIntent(this, url, isFullScreen, title, needLoading)
        } catch (e: Exception) {
            CrashReport.postCatchedException(e)
            LogHelper.error(e)
            ToastHelper.show(R.string.web_view_error)
        }
    }

    /**
     * 支付
     */
    override fun pay(payChannel: String, payData: String) {
        // Channel "03" goes to UPPayAssistEx with the "tn" read from payData; if payData is not
        // JSON with "tn", tn keeps its placeholder string and is still passed. Every other channel
        // hands the raw channel and payData to UnifyPayPlugin through a UnifyPayRequest.
        try {
            LogHelper.error("payChannel >> $payChannel >> 开始PayData >> $payData")
            val payRequest = UnifyPayRequest()

            if ("03" == payChannel) {

                /*************************************************
                 * 处理签名数据
                 */
                var tn = "空"
                try {
                    val dataOrg = JSONObject(payData)
                    tn = dataOrg.getString("tn")
                } catch (e: JSONException) {
                    LogHelper.error("payChannel >> " + payChannel + " >> PayData123 >> " + payData + " >> exception >> " + e.message)
                }

                /*************************************************
                 * 步骤2：通过银联工具类启动支付插件
                 */
                LogHelper.debug("payChannel >> CHANNEL_UMSPAY >> tn >> $tn")
                UPPayAssistEx.startPay(this@WebViewActivity, null, null, tn, "00")
            } else {
                payRequest.payChannel = payChannel
                payRequest.payData = payData
                UnifyPayPlugin.getInstance(this@WebViewActivity).sendPayRequest(payRequest)
            }
        } catch (e: Exception) {
            CrashReport.postCatchedException(e)
            LogHelper.error(e)
            ToastHelper.show(R.string.web_view_error)
        }
    }

    /**
     * 扫一扫
     */
    override fun qrCodeScan() {
        UrlSchemeDispatcher.dispatchUrlSchemeByActivity(this, "greenway://scan")
    }

    /**
     * 右上角信息
     * shareJson是分享的内容，collectJson是收藏需要的信息
     */
    override fun setActionBar(shareJson: String, collectJson: String) {
        try {
            // An empty shareJson does nothing. Parsing and UI work run in a block posted to
            // AppExecutors.mainThread. That block runs after this try has exited, so its own inner
            // try catches parse errors; collectJson must be valid JSON too, otherwise the inner
            // catch shows the toast.
            if (shareJson.length > 0) {
                AppExecutors.mainThread.execute {
                  try {

                    val shareObject = JSONObject(shareJson)

                    val title = if (shareObject.has("title")) shareObject.getString("title") else ""
                    val summary = if (shareObject.has("summary")) shareObject.getString("summary") else ""
                    val pic = if (shareObject.has("pic")) shareObject.getString("pic") else ""
                    val link = if (shareObject.has("link")) shareObject.getString("link") else ""
                    val isMiniProgram = if (shareObject.has("isMiniProgram")) shareObject.getBoolean("isMiniProgram") else false
                    val miniProgramPath = if (shareObject.has("miniProgramPath")) shareObject.getString("miniProgramPath") else ""
                    val miniProgramId = if (shareObject.has("miniProgramId")) shareObject.getString("miniProgramId") else ""


                    // The two ShareInfo constructors take their arguments in different orders: the
                    // mini-program one starts with title, the plain one starts with link. Missing
                    // keys default to "" or false.
                    val data = if (isMiniProgram) ShareInfo(title, pic, link, summary, miniProgramId, miniProgramPath) else ShareInfo(link, pic, title, summary)

                    val collectObject = JSONObject(collectJson)
                    val isShow = if (collectObject.has("isShow")) collectObject.getBoolean("isShow") else false
                    val isCollect = if (collectObject.has("isCollect")) collectObject.getBoolean("isCollect") else false
                    val type = if (collectObject.has("type")) collectObject.getString("type") else ""
                    val id = if (collectObject.has("id")) collectObject.getString("id") else ""

                    // Collect info is built only when isShow is true; a null collect selects the
                    // plain share path with SHARE_TYPE_ALL instead of the dialog with collect
                    // actions.
                    val collect = if (isShow) InnerCollectInfo(isCollect, type, id) else null

                    // In full screen there is no title bar to hold a button, so the share UI opens
                    // immediately; otherwise a "more" icon is installed and opens it on tap.
                    if (isFullScreen) {
                        if (collect != null) {
                            ShareManager.getInstance().showShareDialog(this, data, collect)
                        } else {
                            ShareManager.getInstance().shareWithType(this, data, ShareManager.ShareType.SHARE_TYPE_ALL)
                        }
                    } else {
                        titleBar.showRight(R.drawable.ic_more) {
                            if (collect != null) {
                                ShareManager.getInstance().showShareDialog(this, data, collect)
                            } else {
                                ShareManager.getInstance().shareWithType(this, data, ShareManager.ShareType.SHARE_TYPE_ALL)
                            }
                        }
                    }

                  } catch (e: Exception) {
                      CrashReport.postCatchedException(e)
                      LogHelper.error(e)
                      ToastHelper.show(R.string.web_view_error)
                  }
                }

            }
        } catch (e: Exception) {
            CrashReport.postCatchedException(e)
            LogHelper.error(e)
            ToastHelper.show(R.string.web_view_error)
        }

    }

    /**
     * 分享
     */
    override fun setShareInfo(shareJson: String, collectJson: String) {
        // Parses the same keys and defaults as setActionBar, but always opens the share UI at
        // once, whatever isFullScreen is.
        try {
            if (shareJson.length > 0) {
                AppExecutors.mainThread.execute {
                  try {

                    val shareObject = JSONObject(shareJson)

                    val title = if (shareObject.has("title")) shareObject.getString("title") else ""
                    val summary = if (shareObject.has("summary")) shareObject.getString("summary") else ""
                    val pic = if (shareObject.has("pic")) shareObject.getString("pic") else ""
                    val link = if (shareObject.has("link")) shareObject.getString("link") else ""
                    val isMiniProgram = if (shareObject.has("isMiniProgram")) shareObject.getBoolean("isMiniProgram") else false
                    val miniProgramPath = if (shareObject.has("miniProgramPath")) shareObject.getString("miniProgramPath") else ""
                    val miniProgramId = if (shareObject.has("miniProgramId")) shareObject.getString("miniProgramId") else ""


                    val data = if (isMiniProgram) ShareInfo(title, pic, link, summary, miniProgramId, miniProgramPath) else ShareInfo(link, pic, title, summary)

                    val collectObject = JSONObject(collectJson)
                    val isShow = if (collectObject.has("isShow")) collectObject.getBoolean("isShow") else false
                    val isCollect = if (collectObject.has("isCollect")) collectObject.getBoolean("isCollect") else false
                    val type = if (collectObject.has("type")) collectObject.getString("type") else ""
                    val id = if (collectObject.has("id")) collectObject.getString("id") else ""

                    val collect = if (isShow) InnerCollectInfo(isCollect, type, id) else null

                    if (collect != null) {
                        ShareManager.getInstance().showShareDialog(this, data, collect)
                    } else {
                        ShareManager.getInstance().shareWithType(this, data, ShareManager.ShareType.SHARE_TYPE_ALL)
                    }
                  } catch (e: Exception) {
                      CrashReport.postCatchedException(e)
                      LogHelper.error(e)
                      ToastHelper.show(R.string.web_view_error)
                  }
                }

            }
        } catch (e: Exception) {
            CrashReport.postCatchedException(e)
            LogHelper.error(e)
            ToastHelper.show(R.string.web_view_error)
        }
    }

    override fun setTitle(title: String) {
        Log.e("jsmith","标题地址 ："+title)
        try {
            // Sets the bar text directly, skipping the address-like filter that onReceivedTitle
            // applies.
            titleBar.setCenterTxt(title)
        } catch (e: Exception) {
            CrashReport.postCatchedException(e)
            LogHelper.error(e)
            ToastHelper.show(R.string.web_view_error)
        }
    }

    override fun showLoading(value: Boolean) {
        try {
            // Only toggles visibility; it does not call showLoading or dismiss, so the overlay
            // keeps whatever state it last had.
            loadingView.visibility = if (value) View.VISIBLE else View.GONE
        } catch (e: Exception) {
            CrashReport.postCatchedException(e)
            LogHelper.error(e)
            ToastHelper.show(R.string.web_view_error)
        }
    }

    override fun showNativeBar(show: Boolean) {
        AppExecutors.mainThread.execute {
            try {
                // Keeps isFullScreen in step with the bar, so a later setActionBar chooses between
                // the immediate dialog and the title bar button accordingly.
                isFullScreen = !show
                titleBar.visibility = if (show) View.VISIBLE else View.GONE
            } catch (e: Exception) {
                CrashReport.postCatchedException(e)
                LogHelper.error(e)
                ToastHelper.show(R.string.web_view_error)
            }
        }


    }

    //#############################################################################################
    //***************************************实现Activity和Fragment的方法***********************************
    //#############################################################################################
    @Subscribe
    override fun onCreate(savedInstanceState: Bundle?) {

        // The window format and hardware acceleration are set before the content view. The layout
        // must be inflated before initWebView looks up its fragment, and initWebView must run
        // before initIntent loads the URL. Registering with EventBus lets onEvent receive
        // TestEvent; because that subscription is sticky, an event posted earlier is delivered
        // right at registration.
        super.onCreate(savedInstanceState)

        window.setFormat(PixelFormat.TRANSLUCENT);
        window.setFlags(
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
        )

        setContentView(R.layout.activity_webview)
        initWebView()
        initIntent()
        initListener()
        ActivityHooks.instance.register(this)
        EventBus.getDefault().register(this)
    }


    override fun onDestroy() {
        // Balances the EventBus registration made in onCreate so the bus no longer delivers events
        // to a destroyed activity.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onBackPressed() {
        // Routes the hardware back key through onBack, so a page-set back callback can intercept
        // it.
        onBack()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Request code 1001 with RESULT_OK reloads the page. 1001 with RESULT_CANCELED may finish on
     * the help or complaint pages, answers loginCallback with "{}" and cancels pending uploads.
     * imageRequestCode answers the multi-Uri callback first, else the single one. Any other code
     * reaches only super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1001
            && resultCode == Activity.RESULT_OK
        ) {
            webView.reload()
        } else if (requestCode == 1001
            && resultCode == Activity.RESULT_CANCELED
        ) {
            //求助和投诉页面取消登录时关闭当前页面
            if (webView.url.contains("/oneSeekHelp?scenicId=")) {
                this@WebViewActivity.finish()
            } else if (webView.url.contains("/complain")) {
                this@WebViewActivity.finish()
            }

            // Posted to the main thread; the reply still goes out after finish() on the help and
            // complaint pages, because finishing does not stop this method.
            AppExecutors.mainThread.execute { webView.evaluateJavascript(JsApi.createJsFunction(loginCallback, "{}"), null) }

            clearUploadMessage()

        } else if (requestCode == imageRequestCode) {
            if (UploadCallbackHolder.uploadMessageAboveL != null) {
                handleChooseResult(resultCode, data)
            } else if (UploadCallbackHolder.uploadMessage != null) {
                // On RESULT_OK the returned URI wins and imageUri is the fallback when the Intent
                // or its URI is null; any other result code delivers null.
                val result = if (resultCode == Activity.RESULT_OK) data?.data ?: imageUri else null
                UploadCallbackHolder.uploadMessage!!.onReceiveValue(result)
                UploadCallbackHolder.uploadMessage = null
            } else {
                Toast.makeText(this, "发生错误", Toast.LENGTH_SHORT).show()
            }
        }

    }

    /**
     *  处理文件选择的返回结果
     */
    private fun handleChooseResult(resultCode: Int, data: Intent?) {
        // RESULT_OK with a null Intent is treated as a camera capture and delivers imageUri.
        // RESULT_OK with an Intent but no URI delivers null. Any other code delivers null. The
        // callback is cleared afterwards so the next chooser starts fresh.
        Log.e("klee", "返回调用方法--chooseAbove")
        var results: Array<Uri>? = null
        if (Activity.RESULT_OK == resultCode) {
            notifyMediaScanner() //用于将拍照图片加入系统相册
            if (null == data) {
                //默认Action结果为空
                Log.e("klee", "自定义结果：$imageUri")
                results = arrayOf(imageUri!!)
            } else {
                val result = data.data
                if (null != result) {
                    results = arrayOf(result)
                    Log.e("klee", "系统返回URI：" + results[0])
                }
            }
            UploadCallbackHolder.uploadMessageAboveL!!.onReceiveValue(results)
        } else {
            UploadCallbackHolder.uploadMessageAboveL!!.onReceiveValue(null)
        }
        UploadCallbackHolder.uploadMessageAboveL = null
    }

    /**
     * Answers any pending chooser callback with null and drops it, so the page's file input is not
     * left waiting; each holder field is checked and cleared independently.
     */
    private fun clearUploadMessage() {
        if (UploadCallbackHolder.uploadMessageAboveL != null) {
            UploadCallbackHolder.uploadMessageAboveL!!.onReceiveValue(null)
            UploadCallbackHolder.uploadMessageAboveL = null
        }
        if (UploadCallbackHolder.uploadMessage != null) {
            UploadCallbackHolder.uploadMessage!!.onReceiveValue(null)
            UploadCallbackHolder.uploadMessage = null
        }
    }

    //****************************************事件回调*****************************************
    /**
     * 事件回调
     * 收到事件后通知H5认证结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEvent(event: TestEvent) {
        // Posted to the view's queue, then calls the page's certificationResult with 1 and ignores
        // the returned value.
        webView.post {
            webView.evaluateJavascript("javascript:certificationResult(1)", object : ValueCallback<String> {
                override fun onReceiveValue(value: String?) {
                }
            })
        }
    }

    //***************************************内部类*******************************************

    inner class ActivityResult: OnActivityResultCallBack {
        /**
         * Only request code 9527, the one faceVerify passes to withLogin, is handled;
         * authentication starts only if the user is logged in by then.
         */
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            when(requestCode){
                9527-> {
                    runIfLoggedIn {
                        startAuthentication()
                    }
                }
            }
        }
    }


    companion object {
        /**
         * Extra keys shared by startIntent, startIntentForResult and initIntent;
         * PARAM_DEED_LOADING maps to the "need_loading" key.
         */
        const val PARAM_INIT_URL = "init_url"
        const val PARAM_TITLE = "title"
        const val PARAM_IS_FULL_SCREEN = "is_full_screen"
        const val PARAM_DEED_LOADING = "need_loading"

        /**
         * 应用自己网页的域名（含子域名）：服务端的前端页面（ApiEndpoints）、应用的H5页，以及服务端下发的页面
         */
        private val APP_PAGE_HOSTS = arrayOf("service.example", "app.example", "greenway.example", "web.example", "cdn.example")

        /**
         * 是否为应用自己的网页（https，域名在 APP_PAGE_HOSTS 中）：只有这些页面带jsApi加载
         */
        fun isAppPage(url: String?): Boolean {
            // A null URL, one okhttp's HttpUrl.parse rejects, or plain http all return false. A
            // host matches when it equals a listed entry or ends with "." plus it, so
            // "a.app.example" passes while "myapp.example" does not.
            val host = HttpUrl.parse(url ?: return false)?.takeIf { it.isHttps }?.host() ?: return false
            return APP_PAGE_HOSTS.any { host == it || host.endsWith(".$it") }
        }

        /**
         * Defaults mean a normal page: title bar shown (0), empty title, loading overlay on (1);
         * initIntent reads the same four extras.
         */
        fun startIntent(context: Context, url: String, isFullScreen: Int = 0, title: String = "",
                        needLoading: Int = 1) {
            Router.default.startRoute(context,
                RouteUri.createComponentUri(WebViewActivity::class.java), {
                putString(PARAM_INIT_URL, url)
                putString(PARAM_TITLE, title)
                putInt(PARAM_IS_FULL_SCREEN, isFullScreen)
                putInt(PARAM_DEED_LOADING, needLoading)
            })
        }
        /**
         * Same extras as startIntent plus a request code, so the opener receives the result code 8
         * that closeWindow sets.
         */
        fun startIntentForResult(context: Context, url: String, isFullScreen: Int = 0, title: String = "",
                                 needLoading: Int = 1, requestCode: Int) {
            Router.default.startRoute(context,
                RouteUri.createComponentUri(WebViewActivity::class.java), {
                    putString(PARAM_INIT_URL,url)
                    putString(PARAM_TITLE,title)
                    putInt(PARAM_IS_FULL_SCREEN, isFullScreen)
                    putInt(PARAM_DEED_LOADING, needLoading)
                }, requestCode)
        }
    }
}
