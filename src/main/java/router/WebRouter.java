package router;

import android.app.Activity;

import com.norlebex.greenway.webview.WebViewActivity;

/**
 * Opens a web page of the server (such as the verification page of a login with a low credit
 * rating) in the app's web view, for a result.
 */
public final class WebRouter {

    private static final WebRouter INSTANCE = new WebRouter();

    public static WebRouter getInstance() {
        return INSTANCE;
    }

    /**
     * A null activity or an empty url opens nothing.
     */
    public void openForResult(Activity activity, String url, int requestCode) {
        if (activity == null || url == null || url.isEmpty()) {
            return;
        }
        WebViewActivity.Companion.startIntentForResult(activity, url, 0, "", 1, requestCode);
    }
}
