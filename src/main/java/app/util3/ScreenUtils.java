package app.util3;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Screen metrics, status-bar styling and image loading into ImageViews (with Glide).
 */
public final class ScreenUtils {
    /** Preferences file and key under which the challenges' page configuration (staticNew.json) is kept. */
    public static final String APP_JSON = "app_json";
    public static final String APP_KEY_JSON = "key_app_json";

    private ScreenUtils() {
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static float dpToPx(float dp) {
        return DrawableUtils.dpToPx(dp);
    }

    public static int dp2px(float dp) {
        return DrawableUtils.dpToPxInt(dp);
    }

    /** Height of the status bar in pixels, 0 when the system does not say. */
    public static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /** Lays the window out under a transparent status bar. */
    public static void setFullScreenTransparent(Window window) {
        if (window == null) {
            return;
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /** Dark status-bar icons, for light backgrounds. */
    public static void setStatusBarLightIcons(Window window) {
        setLightStatusBar(window, true);
    }

    /** Light status-bar icons, for dark backgrounds. */
    public static void setStatusBarDarkIcons(Window window) {
        setLightStatusBar(window, false);
    }

    private static void setLightStatusBar(Window window, boolean light) {
        if (window == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        flags = light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
    }

    /** Package of the task's top activity, or this app's package when unknown. */
    public static String getTopActivityPackageName(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null) {
            List<ActivityManager.AppTask> tasks = manager.getAppTasks();
            if (tasks != null && !tasks.isEmpty()) {
                ActivityManager.RecentTaskInfo info = tasks.get(0).getTaskInfo();
                if (info != null && info.topActivity != null) {
                    return info.topActivity.getPackageName();
                }
            }
        }
        return context.getPackageName();
    }

    /** Loads url into imageView; nothing happens for an empty url or a finished activity. */
    public static void loadImage(Context context, String url, ImageView imageView) {
        if (imageView == null || TextUtils.isEmpty(url) || !canLoad(context)) {
            return;
        }
        Glide.with(context).load(url).into(imageView);
    }

    /** Loads an animated GIF from url into imageView. */
    public static void loadGif(Context context, String url, ImageView imageView) {
        if (imageView == null || TextUtils.isEmpty(url) || !canLoad(context)) {
            return;
        }
        Glide.with(context).asGif().load(url).into(imageView);
    }

    private static boolean canLoad(Context context) {
        Context base = context;
        while (base instanceof ContextWrapper && !(base instanceof Activity)) {
            Context next = ((ContextWrapper) base).getBaseContext();
            if (next == base) {
                break;
            }
            base = next;
        }
        if (base instanceof Activity) {
            Activity activity = (Activity) base;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return context != null;
    }
}
