package app.games;

import android.webkit.WebView;
import android.webkit.WebViewClient;

// Consumes every navigation so links inside the content are not followed.
public final class UrlBlockingWebViewClient extends WebViewClient {
    @Override
    public boolean shouldOverrideUrlLoading(@ix.d_2()
    WebView view, @ix.d_2()
    String url) {
        // True makes the WebView skip the load, and the URL is opened nowhere.
        return true;
    }
}
