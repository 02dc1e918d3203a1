package com.tencent.x5webview

import android.content.Context
import android.util.AttributeSet
import com.tencent.smtt.sdk.WebView

/**
 * The app's web view on the X5 engine (the system engine where X5 is absent).
 */
open class X5WebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    WebView(context, attrs)
