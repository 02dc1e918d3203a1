/*
 * Exposes native device and app features to pages in an X5WebView through methods marked
 * @JavascriptInterface. Most methods post work to the AppExecutors main-thread executor and
 * forward their arguments to the injected JsApiHandler. Query methods such as network status, user
 * info, manufacturer and gallery photos work differently: they compute a result and return it by
 * evaluating a JavaScript call to a callback name the page supplies. The companion's
 * createJsFunction builds that script. Most entry points catch exceptions, log them through
 * LogHelper and show a generic web_view_error toast, so an error never reaches the JavaScript
 * bridge.
 */
package com.norlebex.greenway.webview

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import android.telephony.TelephonyManager
import android.util.Base64
import android.util.Log
import android.webkit.JavascriptInterface
import androidx.annotation.Keep
import androidx.fragment.app.FragmentActivity
import app.dialog2.ToastHelper
import app.util3.LogHelper
import app.util3.UrlSchemeDispatcher
import com.google.gson.Gson
import com.tencent.wltsdk.base.util.AppExecutors
import com.tencent.x5webview.X5WebView
import com.norlebex.greenway.R
import com.norlebex.greenway.login.LoginManager
import com.norlebex.greenway.login.model.User
import com.norlebex.greenway.system.GreenwayApplication
import org.json.JSONObject
import photopicker.PhotoLauncherKt.openPhotoSelect
import java.io.FileInputStream

/**
 * Keep stops code shrinking from removing or renaming this class and its members, so the bridge
 * method names the page calls by string stay valid. The class implements JsApiHandler and also
 * wraps a separate handler, passing each overridden call through to it.
 */
@Keep
class JsApi(private val webView: X5WebView, private val handler: JsApiHandler) : JsApiHandler {

    /**
     * Returns the part of a MIME type after "image/", so "image/png" gives "png". A type without
     * that prefix, such as "video/mp4", is returned unchanged, and null gives an empty string.
     */
    private fun getImageType(type: String?): String {
        type ?: return ""
        return if (type.startsWith("image/")) {
            type.replace("image/", "")
        } else {
            type
        }
    }

    /**
     * 调试输出，交由 [Companion.console] 处理
     * @param msg
     * @param alert
     */
    fun console(msg: String, alert: Boolean = false) {
        // Passes this bridge's own web view, so callers only supply the message and the alert
        // flag.
        Companion.console(webView, msg, alert)
    }

    @JavascriptInterface
    fun clearCache(value: Boolean) {
        // Runs on the thread that called the bridge rather than on the main-thread executor, and
        // passes the page's flag straight to the web view.
        try {
            webView.clearCache(value)
            console("From native: clearCache($value)")
        } catch (e: Exception) {
            LogHelper.error(e)
            ToastHelper.show(R.string.web_view_error)
        }
    }

    @JavascriptInterface
    override fun customBackAction(callback: String) {
        Log.e("zhangsan", "-----JavascriptInterface-- customBackAction-数据-"+callback)
        // The callback name is not interpreted here; it reaches the handler unchanged, on the main
        // thread.
        AppExecutors.mainThread.execute {
            try {
                handler.customBackAction(callback)
            } catch (e: Exception) {
                LogHelper.error(e)
                ToastHelper.show(R.string.web_view_error)
            }
        }
    }

    @JavascriptInterface
    override fun closeWindow() {
        AppExecutors.mainThread.execute {
            try {
                handler.closeWindow()
                console("From native: closeWindow")
            } catch (e: Exception) {
                LogHelper.error(e)
                ToastHelper.show(R.string.web_view_error)
            }
        }
    }


    @JavascriptInterface
    override fun faceVerify() {
        AppExecutors.mainThread.execute {
            try {
                handler.faceVerify()
                console("From native: authentication")
            } catch (e: Exception) {
                LogHelper.error(e)
                ToastHelper.show(R.string.web_view_error)
            }
        }
    }

    /**
     * Reports a numeric network class to the page. The codes are 0 for no active network, 1 for
     * Wi-Fi, 4 for LTE when not roaming and 3 for UMTS, HSDPA or non-roaming EVDO_0. Every other
     * mobile subtype gives 2, including roaming LTE. Active networks that are neither Wi-Fi nor
     * mobile keep the default of 0.
     */
    @JavascriptInterface
    fun getNetStatus(callback: String) {
        try {
            val cm = GreenwayApplication.getAppContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetworkInfo = cm.activeNetworkInfo
            var netType = 0
            if (activeNetworkInfo != null) {
                val nType = activeNetworkInfo.type
                if (nType == ConnectivityManager.TYPE_WIFI) {
                    netType = 1
                } else if (nType == ConnectivityManager.TYPE_MOBILE) {
                    val nSubType = activeNetworkInfo.subtype
                    val mTelephony = GreenwayApplication.getAppContext()
                        .getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                    netType =
                        if (nSubType == TelephonyManager.NETWORK_TYPE_LTE && !mTelephony.isNetworkRoaming) {
                            4
                        } else if (nSubType == TelephonyManager.NETWORK_TYPE_UMTS
                            || nSubType == TelephonyManager.NETWORK_TYPE_HSDPA
                            || (nSubType == TelephonyManager.NETWORK_TYPE_EVDO_0 && !mTelephony.isNetworkRoaming)
                        ) {
                            3
                        } else if (nSubType == TelephonyManager.NETWORK_TYPE_GPRS
                            || nSubType == TelephonyManager.NETWORK_TYPE_EDGE
                            || (nSubType == TelephonyManager.NETWORK_TYPE_CDMA && !mTelephony.isNetworkRoaming)
                        ) {
                            2
                        } else {
                            2
                        }
                }
            }

            // netType is written as a quoted string, so Wi-Fi produces {"netType": "1"}.
            // createJsFunction then wraps the whole JSON in one single-quoted argument, and the
            // page receives text it must parse.
            val netInfo =
                "{\"netType\": \"$netType\"}"
            val script = createJsFunction(callback, netInfo)

            // The script is built on the calling thread, but only the evaluation is posted to the
            // main thread.
            AppExecutors.mainThread.execute {
                webView.evaluateJavascript(script, null)
            }

        } catch (e: Exception) {
            LogHelper.error(e)
            ToastHelper.show(R.string.web_view_error)
        }
    }

    @JavascriptInterface
    fun getUserInfo(callback: String) {
        try {
            // When logged in, the page gets a JSON object with the avatar URL, gender, nickname,
            // mobile number and userInfo. Each value is turned into text by a string template, so
            // a null field arrives as the text "null". When logged out, the callback receives an
            // empty string.
            val app = LoginManager.getInstance()
            val userStr: String
            userStr = if (app.isLogin) {
                val userModel: User = app.getUser()
                JSONObject().put("avatarUrl", "${userModel.getHead_img_url()}").put("gender", "${userModel.getGender()}").put("nickName", "${userModel.getNickName()}").put("mobile", "${userModel.getMobile()}").put("userInfo", "${userModel.getUserInfo()}").toString()
            } else {
                ""
            }

            // With callback "onUser", this gives javascript:onUser('{"avatarUrl":...}'). Any
            // single quotes or backslashes in the JSON are escaped by createJsFunction.
            val script = createJsFunction(callback, userStr)

            AppExecutors.mainThread.execute {
                webView.evaluateJavascript(script, null)
            }

        } catch (e: Exception) {
            LogHelper.error(e)
            ToastHelper.show(R.string.web_view_error)
        }
    }

    @JavascriptInterface
    override fun locationInfo(callback: String) {
        try {
            // The try covers only posting the task. handler.locationInfo runs later on the main
            // thread, outside this try. The console line below runs before the handler is called.
            AppExecutors.mainThread.execute {
                handler.locationInfo(callback)
            }
            console("From native: locationInfo($callback)")

        } catch (e: Exception) {
            LogHelper.error(e)
            ToastHelper.show(R.string.web_view_error)
        }
    }

    @JavascriptInterface
    override fun login(callback: String) {
        AppExecutors.mainThread.execute {
            try {
                handler.login(callback)
                console("From native: login")
            } catch (e: Exception) {
                LogHelper.error(e)
                ToastHelper.show(R.string.web_view_error)
            }
        }
    }

    @JavascriptInterface
    override fun message(function: String, paramJsonStr: String, callback: String) {
        try {
            // Unlike most bridge methods, this forwards to the handler on the calling thread
            // instead of posting to the main-thread executor.
            handler.message(function, paramJsonStr, callback)
            console("From native: message($function, $paramJsonStr, $callback)")
        } catch (e: Exception) {
            LogHelper.error(e)
            ToastHelper.show(R.string.web_view_error)
        }
    }

    @JavascriptInterface
    fun naviRoute(nativePath: String) {
        AppExecutors.mainThread.execute {
            try {
                Log.e("zhangsan", "-----naviRoute=====$nativePath")
                // Navigation is passed to UrlSchemeDispatcher with the web view's context rather
                // than to the handler. Interpreting nativePath is left entirely to the dispatcher.
                UrlSchemeDispatcher.dispatchUrlScheme(webView.context, nativePath)
                console("From native: naviRoute($nativePath)")
            } catch (e: Exception) {
                LogHelper.error(e)
                ToastHelper.show(R.string.web_view_error)
            }
        }
    }

    @JavascriptInterface
    override fun navigator(from: String, to: String, mode: String, from_name: String, to_name: String
    ) {
        AppExecutors.mainThread.execute {
            try {
                handler.navigator(from, to, mode, from_name, to_name)
                console("From native: navigator")
            } catch (e: Exception) {
                LogHelper.error(e)
                ToastHelper.show(R.string.web_view_error)
            }
        }
    }

    @JavascriptInterface
    override fun openWindow(url: String, isFullScreen: Int, title: String, needLoading: Int) {
        AppExecutors.mainThread.execute {
            try {
                handler.openWindow(url, isFullScreen, title, needLoading)
                console("From native: openWindow($url, $isFullScreen, $title, $needLoading)")
            } catch (e: Exception) {
                LogHelper.error(e)
                ToastHelper.show(R.string.web_view_error)
            }
        }
    }

    @JavascriptInterface
    override fun pay(payChannel: String, payData: String) {
        AppExecutors.mainThread.execute {
            try {
                console("2222payChannel >> $payChannel >> PayData >> $payData")
                // payChannel and payData are passed to the handler exactly as the page sent them,
                // with no parsing here.
                handler.pay(payChannel, payData)
                console("payChannel >> $payChannel >> PayData >> $payData")
            } catch (e: Exception) {
                LogHelper.error(e)
                ToastHelper.show(R.string.web_view_error)
            }
        }
    }

    @JavascriptInterface
    override fun qrCodeScan() {
        AppExecutors.mainThread.execute {
            try {
                handler.qrCodeScan()
                console("From native: qr")
            } catch (e: Exception) {
                LogHelper.error(e)
                ToastHelper.show(R.string.web_view_error)
            }
        }
    }

    @JavascriptInterface
    override fun setActionBar(shareJson: String, collectJson: String) {
        AppExecutors.mainThread.execute {
            try {
                // Both JSON strings are passed through as raw text; any parsing happens in the
                // handler.
                handler.setActionBar(shareJson, collectJson)
                console("From native: setActionBar($shareJson, $collectJson)")
            } catch (e: Exception) {
                LogHelper.error(e)
                ToastHelper.show(R.string.web_view_error)
            }
        }
    }

    @JavascriptInterface
    override fun setShareInfo(shareJson: String, collectJson: String) {
        AppExecutors.mainThread.execute {
            try {
                handler.setShareInfo(shareJson, collectJson)
                console("From native: setShareInfo($shareJson, $collectJson)")
            } catch (e: Exception) {
                LogHelper.error(e)
                ToastHelper.show(R.string.web_view_error)
            }
        }
    }

    @JavascriptInterface
    override fun setTitle(title: String) {
        Log.e("zhangsan", "jsApi标题地址 ：$title")
        AppExecutors.mainThread.execute {
            try {
                handler.setTitle(title)
                console("From native: setTitle($title)")
            } catch (e: Exception) {
                LogHelper.error(e)
                ToastHelper.show(R.string.web_view_error)
            }
        }
    }

    @JavascriptInterface
    override fun showLoading(value: Boolean) {
        AppExecutors.mainThread.execute {
            try {
                handler.showLoading(value)
                console("From native: showLoading($value)")
            } catch (e: Exception) {
                LogHelper.error(e)
                ToastHelper.show(R.string.web_view_error)
            }
        }
    }

    @JavascriptInterface
    override fun showNativeBar(show: Boolean) {
        AppExecutors.mainThread.execute {
            try {
                handler.showNativeBar(show)
            } catch (e: Exception) {
                LogHelper.error(e)
                ToastHelper.show(R.string.web_view_error)
            }
        }
    }

    @JavascriptInterface
    override fun goBack() {
        Log.e("zhangsan", "-----goBack--数据-")
        AppExecutors.mainThread.execute {
            try {
                handler.goBack()
            } catch (e: Exception) {
                LogHelper.error(e)
                ToastHelper.show(R.string.web_view_error)
            }
        }
    }

    @JavascriptInterface
    override fun startRecord(callback: String) {
        AppExecutors.mainThread.execute {
            try {
                handler.startRecord(callback)
            } catch (e: Exception) {
                LogHelper.error(e)
                ToastHelper.show(R.string.web_view_error)
            }
        }
    }

    @JavascriptInterface
    override fun endRecord(callback: String) {
        AppExecutors.mainThread.execute {
            try {
                handler.endRecord(callback)
            } catch (e: Exception) {
                LogHelper.error(e)
                ToastHelper.show(R.string.web_view_error)
            }
        }
    }

    @JavascriptInterface
    fun certificationResult(callback: String) {
        try {
            // Returns the device manufacturer string from Build.MANUFACTURER, the same value
            // getPhoneMode sends. The callback receives it as one quoted argument.
            val script = createJsFunction(callback, Build.MANUFACTURER)
            AppExecutors.mainThread.execute {
                webView.evaluateJavascript(script, null)
            }
        } catch (e: Exception) {
            LogHelper.error(e)
            ToastHelper.show(R.string.web_view_error)
        }
    }

    @JavascriptInterface
    fun getPhoneMode(callback: String) {
        try {
            val script = createJsFunction(callback, Build.MANUFACTURER)
            AppExecutors.mainThread.execute {
                webView.evaluateJavascript(script, null)
            }
        } catch (e: Exception) {
            LogHelper.error(e)
            ToastHelper.show(R.string.web_view_error)
        }
    }

    /**
     * Photo flow in three steps. First, on the main thread, the web view's context is cast to
     * FragmentActivity and the picker is opened with the page's number. If the cast fails, the
     * outer catch handles it. Second, the picker's result is processed on the cpuIO executor.
     * Third, only the final script evaluation goes back to the main thread.
     */
    @JavascriptInterface
    fun getGallery(number: Int,callback: String) {
        AppExecutors.mainThread.execute {
            try {
                val activity = webView.context as FragmentActivity
                openPhotoSelect(activity, number) {
                    AppExecutors.cpuIO.execute {
                      try {

                        val infoList = java.util.ArrayList<PhotoJsCallback>()
                        it.forEach {
                            // Each selected file is read fully into memory and Base64-encoded.
                            // NO_WRAP keeps line breaks out of the text, so it stays valid inside
                            // a one-line JavaScript string literal. `use` closes the stream even
                            // if reading throws.
                            val fileInputStream = FileInputStream(it.path)

                            val encode =
                                fileInputStream.use { Base64.encodeToString(it.readBytes(), Base64.NO_WRAP) }

                            // The first field is always an empty string. Missing width, height or
                            // size become empty strings, and the type is reduced by getImageType,
                            // so "image/jpeg" becomes "jpeg".
                            val photoJsCallback =
                                PhotoJsCallback("", encode,it.width?:"", it.height?:"",it.size?:"",getImageType(it.type))
                            infoList.add(photoJsCallback)
                        }

                        val gson = Gson()
                        // Gson turns the list into a JSON array. For two photos the page receives
                        // one string holding a two-element array.
                        val s = gson.toJson(infoList)

                        val script = createJsFunction(callback, s)

                        AppExecutors.mainThread.execute {
                            webView.evaluateJavascript(script, null)
                        }
                      } catch (e: Exception) {
                          LogHelper.error(e)
                          ToastHelper.show(R.string.web_view_error)
                      }
                    }
                }

            } catch (e: Exception) {
                LogHelper.error(e)
                ToastHelper.show(R.string.web_view_error)
            }
        }
    }


    companion object {
        /**
         * JS 函数调用
         * @param functionName 函数名称
         * @param params 参数列表
         * @return 完整 Javascript 语句
         */
        fun createJsFunction(functionName: String, vararg params: String): String {
            // With no parameters this gives "javascript:fn()". Otherwise each parameter has its
            // backslashes doubled first and its single quotes escaped next. Doing backslashes
            // first stops the backslashes added for quotes from being doubled again. The results
            // are wrapped in single quotes and joined with commas. For example, ("cb", "it's")
            // gives javascript:cb('it\'s'). The function name itself is inserted without escaping.
            return if (params.isEmpty()) {
                "javascript:$functionName()"
            } else {
                "javascript:$functionName(${params.joinToString(",", "'", "'") { it.replace("\\", "\\\\").replace("'", "\\'") }})"
            }
        }

        /**
         * JS 函数调用
         * @param functionName 函数名称
         * @param params 数字参数
         * @return 完整 Javascript 语句
         */
        fun createJsFunction11(functionName: String, params: Int): String {
            // The integer goes in unquoted, so ("cb", 5) gives javascript:cb(5), and the page
            // receives a number rather than a string.
            return "javascript:$functionName($params)"
        }

        /**
         * Wraps a one-argument callback so it can be passed to an executor. The script is built
         * when run() executes, not when the runnable is created, and run() must be called on a
         * thread where the view can evaluate JavaScript.
         */
        class EvaluateJsRunnable(val view: X5WebView, val functionName: String, val param: String) : Runnable {

            override fun run() {
                view.evaluateJavascript(createJsFunction(functionName, param), null)
            }
        }

        fun hhh() {
        }


        /**
         * 网页控制台调试输出（已停用）
         * @param webView
         * @param msg
         * @param alert
         */
        fun console(webView: X5WebView, msg: String, alert: Boolean = false) {
        }
    }
}
