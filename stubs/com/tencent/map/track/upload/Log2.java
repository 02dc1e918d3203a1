// Stands in for the Tencent track SDK's logger (com.tencent.map.track.upload.Log2): Android's log.
package com.tencent.map.track.upload;

import android.util.Log;

public final class Log2 {
    private static final String TAG = "TencentTrack";

    private Log2() {
    }

    public static void print(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void error(Throwable e) {
        Log.e(TAG, String.valueOf(e.getMessage()), e);
    }

    public static void printException(Throwable e) {
        Log.w(TAG, String.valueOf(e.getMessage()), e);
    }
}
