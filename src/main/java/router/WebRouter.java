package router;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens a web page of the server (such as the verification page of a login with a low credit
 * rating) in the app's web screen, for a result. The screen is named by its class name and takes
 * the extras WebViewActivity reads (init_url, title, is_full_screen, need_loading).
 */
public final class WebRouter {

    public static final String WEB_SCREEN = "com.norlebex.greenway.webview.WebViewActivity";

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
        Intent intent = new Intent().setClassName(activity, WEB_SCREEN)
                .putExtra("init_url", url)
                .putExtra("title", "")
                .putExtra("is_full_screen", 0)
                .putExtra("need_loading", 1);
        activity.startActivityForResult(intent, requestCode);
    }
}
