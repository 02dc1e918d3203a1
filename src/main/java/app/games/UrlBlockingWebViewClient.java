package app.games;

import android.webkit.WebView;
import android.webkit.WebViewClient;

// Consumes every navigation so links inside the content are not followed.
public final class UrlBlockingWebViewClient extends WebViewClient {
    @Override
    public boolean shouldOverrideUrlLoading(@org.jetbrains.annotations.NotNull()
    WebView view, @org.jetbrains.annotations.NotNull()
    String url) {
        // True makes the WebView skip the load, and the URL is opened nowhere.
        return true;
    }
}
