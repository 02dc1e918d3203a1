// Stands in for the X5 web engine's view (com.tencent.smtt.sdk.WebView). Like X5's, it is a FrameLayout
// holding the real browser view; here that view is Android's own android.webkit.WebView, and every call
// (loading, scripts, history, settings, clients) is handed on to it.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.widget.FrameLayout;

import java.util.Map;

public class WebView extends FrameLayout {

    private final android.webkit.WebView system;
    private final WebSettings settings;
    private WebViewClient webViewClient;
    private WebChromeClient webChromeClient;

    public WebView(Context context) {
        this(context, null);
    }

    public WebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        system = new android.webkit.WebView(context);
        addView(system, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        settings = new WebSettings(system.getSettings());
        setWebViewClient(new WebViewClient());
    }

    /** The Android WebView that does the work. */
    public android.webkit.WebView getSystemWebView() {
        return system;
    }

    public android.view.View getView() {
        return system;
    }

    /** No X5 core is loaded, so there is no X5 extension. */
    public Object getX5WebViewExtension() {
        return null;
    }

    /**
     * A fixed empty string, whereas X5 returns details of its core's crashes here.
     */
    public static String getCrashExtraMessage(Context context) {
        return "";
    }

    public WebSettings getSettings() {
        return settings;
    }

    // ---- loading ----

    public void loadUrl(String url) { system.loadUrl(url); }
    public void loadUrl(String url, Map<String, String> headers) { system.loadUrl(url, headers); }
    public void loadData(String data, String mimeType, String encoding) { system.loadData(data, mimeType, encoding); }
    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        system.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }
    public void reload() { system.reload(); }
    public void stopLoading() { system.stopLoading(); }
    public String getUrl() { return system.getUrl(); }
    public String getOriginalUrl() { return system.getOriginalUrl(); }
    public String getTitle() { return system.getTitle(); }
    public int getProgress() { return system.getProgress(); }

    public boolean canGoBack() { return system.canGoBack(); }
    public void goBack() { system.goBack(); }
    public boolean canGoForward() { return system.canGoForward(); }
    public void goForward() { system.goForward(); }
    public void clearHistory() { system.clearHistory(); }
    public void clearCache(boolean includeDiskFiles) { system.clearCache(includeDiskFiles); }

    public void onResume() { system.onResume(); }
    public void onPause() { system.onPause(); }

    public void destroy() {
        removeView(system);
        system.destroy();
    }

    // ---- scripts ----

    public void evaluateJavascript(String script, ValueCallback<String> resultCallback) {
        system.evaluateJavascript(script, resultCallback);
    }

    public void addJavascriptInterface(Object object, String name) {
        system.addJavascriptInterface(object, name);
    }

    public void removeJavascriptInterface(String name) {
        system.removeJavascriptInterface(name);
    }

    // ---- clients ----

    public WebViewClient getWebViewClient() {
        return webViewClient;
    }

    public void setWebViewClient(final WebViewClient client) {
        webViewClient = client;
        final WebView self = this;
        // Only these six Android callbacks are relayed; every other WebViewClient callback, such
        // as SSL errors or request interception, takes Android's default and never reaches client,
        // unlike X5, which calls its full client.
        system.setWebViewClient(new android.webkit.WebViewClient() {
            @Override
            @SuppressWarnings("deprecation")
            public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
                return client != null && client.shouldOverrideUrlLoading(self, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(android.webkit.WebView view, WebResourceRequest request) {
                return client != null && client.shouldOverrideUrlLoading(self, request.getUrl().toString());
            }

            @Override
            public void onPageStarted(android.webkit.WebView view, String url, Bitmap favicon) {
                if (client != null) client.onPageStarted(self, url, favicon);
            }

            @Override
            public void onPageFinished(android.webkit.WebView view, String url) {
                if (client != null) client.onPageFinished(self, url);
            }

            @Override
            public void onLoadResource(android.webkit.WebView view, String url) {
                if (client != null) client.onLoadResource(self, url);
            }

            @Override
            public void onReceivedError(android.webkit.WebView view, WebResourceRequest request, WebResourceError error) {
                if (client != null && request.isForMainFrame()) {
                    client.onReceivedError(self, error.getErrorCode(), String.valueOf(error.getDescription()), request.getUrl().toString());
                }
            }
        });
    }

    public WebChromeClient getWebChromeClient() {
        return webChromeClient;
    }

    public void setWebChromeClient(final WebChromeClient client) {
        webChromeClient = client;
        final WebView self = this;
        if (client == null) {
            system.setWebChromeClient(null);
            return;
        }
        // Only progress, title and the file chooser are relayed; script dialogs, console messages
        // and full-screen video fall to Android's defaults and never reach client, unlike X5.
        system.setWebChromeClient(new android.webkit.WebChromeClient() {
            @Override
            public void onProgressChanged(android.webkit.WebView view, int newProgress) {
                client.onProgressChanged(self, newProgress);
            }

            @Override
            public void onReceivedTitle(android.webkit.WebView view, String title) {
                client.onReceivedTitle(self, title);
            }

            @Override
            public boolean onShowFileChooser(android.webkit.WebView view, final android.webkit.ValueCallback<Uri[]> callback,
                                             final android.webkit.WebChromeClient.FileChooserParams params) {
                ValueCallback<Uri[]> x5Callback = new ValueCallback<Uri[]>() {
                    @Override
                    public void onReceiveValue(Uri[] value) {
                        callback.onReceiveValue(value);
                    }
                };
                WebChromeClient.FileChooserParams x5Params = new WebChromeClient.FileChooserParams() {
                    @Override public int getMode() { return params.getMode(); }
                    @Override public String[] getAcceptTypes() { return params.getAcceptTypes(); }
                    @Override public boolean isCaptureEnabled() { return params.isCaptureEnabled(); }
                    @Override public CharSequence getTitle() { return params.getTitle(); }
                    @Override public String getFilenameHint() { return params.getFilenameHint(); }
                    @Override public android.content.Intent createIntent() { return params.createIntent(); }
                };
                return client.onShowFileChooser(self, x5Callback, x5Params);
            }
        });
    }
}
