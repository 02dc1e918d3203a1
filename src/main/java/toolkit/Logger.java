package toolkit;

import android.util.Log;

/** Debug log of the marker drawables. */
public final class Logger {
    private Logger() {
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
