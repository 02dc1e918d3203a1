/*
 * Shows a permission explanation page in an embedded web view, covering it with a loading view
 * until the page finishes or fails, and opens a phone brand dialog from a button. The web view
 * comes from the layout's WebViewFragment, so onCreate must set the content view before
 * initWebView, and initWebView must run before the retry listener can touch the lateinit webView.
 */
package com.norlebex.greenway.sport.ui

import android.os.Bundle

import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.tencent.wltsdk.base.network.NetworkStatus
import com.norlebex.greenway.R
import com.norlebex.greenway.base.BaseActivity
import com.norlebex.greenway.webview.BaseWebView
import com.norlebex.greenway.webview.WebViewFragment

import kotlinx.android.synthetic.main.activity_explain_permissions.*

import app.nav.setThrottledClick
import phonebrand.ui.PhoneBrandDialog

class ExplainPermissionsActivity : BaseActivity() {

    private lateinit var webView: BaseWebView

    private fun initWebView() {
        val webViewFragment = supportFragmentManager.findFragmentById(R.id.webViewFragment) as WebViewFragment

        // initial setting to webview
        webView = webViewFragment.webView.apply {

            webChromeClient = (object : WebChromeClient() {
                override fun onProgressChanged(view: WebView, newProgress: Int) {
                    super.onProgressChanged(view, newProgress)
                    // At full progress the loading view stays up while offline, leaving
                    // onReceivedError to switch it to the error state.
                    if (newProgress == 100) {
                        if (NetworkStatus.isConnected(this@ExplainPermissionsActivity)) {
                            loadingView.dismiss()
                        }
                    }
                }
            })

            webViewClient = (object : WebViewClient() {
                // Loads every navigation in this same view and returns true, so the link opens
                // inside the page instead of taking the default handling.
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    view.loadUrl(url);
                    return true;
                }

                override fun onReceivedError(
                    view: WebView?,
                    errorCode: Int,
                    description: String?,
                    failingUrl: String?
                ) {
                    super.onReceivedError(view, errorCode, description, failingUrl)
                    // Only a missing connection shows the retry state; other load errors just
                    // remove the loading view.
                    if (!NetworkStatus.isConnected(this@ExplainPermissionsActivity)) {
                        loadingView.showError()
                    } else {
                        loadingView.dismiss()
                    }
                }
            })
        }
    }

    private fun initListener() {
        // Retry puts the loading view back before reloading, so the progress and error callbacks
        // above settle it again.
        loadingView.setOnRetryListener {
            loadingView.showLoading()
            webView.reload()
        }

        phone.setThrottledClick {
            PhoneBrandDialog().showDialog(supportFragmentManager)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_explain_permissions)
        initWebView()
        initListener()
        loadingView.showLoading()
        webView.loadUrl("https://www.baidu.com/")
    }
}
