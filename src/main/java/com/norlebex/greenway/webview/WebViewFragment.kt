package com.norlebex.greenway.webview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * Holds the web view of a web screen (declared in its layout as R.id.webViewFragment) and follows
 * the screen's life: paused and resumed with it, destroyed with its view.
 */
class WebViewFragment : Fragment() {

    lateinit var webView: BaseWebView
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        webView = BaseWebView(inflater.context)
        return webView
    }

    override fun onResume() {
        super.onResume()
        webView.onResume()
    }

    override fun onPause() {
        webView.onPause()
        super.onPause()
    }

    override fun onDestroyView() {
        webView.destroy()
        super.onDestroyView()
    }
}
