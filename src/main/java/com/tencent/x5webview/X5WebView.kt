package com.tencent.x5webview

import android.content.Context
import android.util.AttributeSet
import com.tencent.smtt.sdk.WebView

/**
 * The app's web view on the x5 engine: JavaScript and DOM storage on, so the pages' JsApi works.
 */
open class X5WebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : WebView(context, attrs) {

    init {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
    }
}
