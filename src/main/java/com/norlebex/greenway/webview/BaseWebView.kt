package com.norlebex.greenway.webview

import android.content.Context
import android.util.AttributeSet
import com.tencent.x5webview.X5WebView

/**
 * The web view of the app's web screens (held by WebViewFragment).
 */
class BaseWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    X5WebView(context, attrs)
