package app.util3;

import android.util.Log;

/**
 * Last stop for exceptions that a caller catches and cannot act on: they are logged with their
 * stack trace, never rethrown.
 */
public final class ErrorHandler {

    public static final String TAG = "ErrorHandler";

    public static final ErrorHandler INSTANCE = new ErrorHandler();

    private ErrorHandler() {
    }

    public void error(Throwable e) {
        if (e != null) {
            Log.e(TAG, String.valueOf(e.getMessage()), e);
        }
    }
}
