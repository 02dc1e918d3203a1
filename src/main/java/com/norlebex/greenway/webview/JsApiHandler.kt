package com.norlebex.greenway.webview

/**
 * What a page's JavaScript may ask of the screen that shows it (through JsApi, the "jsApi" object
 * of the web view). Callbacks name a JavaScript function that receives the answer.
 */
interface JsApiHandler {
    fun customBackAction(callback: String)
    fun closeWindow()
    fun faceVerify()
    fun locationInfo(callback: String)
    fun login(callback: String)
    fun message(function: String, paramJsonStr: String, callback: String)
    fun navigator(from: String, to: String, mode: String, from_name: String, to_name: String)
    fun openWindow(url: String, isFullScreen: Int, title: String, needLoading: Int)
    fun pay(payChannel: String, payData: String)
    fun qrCodeScan()
    fun setActionBar(shareJson: String, collectJson: String)
    fun setShareInfo(shareJson: String, collectJson: String)
    fun setTitle(title: String)
    fun showLoading(value: Boolean)
    fun showNativeBar(show: Boolean)
    fun goBack()
    fun startRecord(callback: String)
    fun endRecord(callback: String)
}
