package util;

import android.util.Log;

/**
 * The UnionPay payment control's log, as its listeners call it: debug and info lines under a tag.
 */
public final class LogUtil {
    private LogUtil() {
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }
}
