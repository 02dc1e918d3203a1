package com.tencent.map.track.upload;

import android.os.SystemClock;

import java.util.UUID;

/**
 * The current upload session: a key that stays the same until the session has been idle for
 * {@link #SESSION_TIMEOUT_MS}; each {@link #refresh()} either keeps it alive or starts a new one.
 */
public final class SessionUtil {
    public static final long SESSION_TIMEOUT_MS = 30 * 60 * 1000L;
    private static String key;
    private static long lastTouch;

    private SessionUtil() {
    }

    public static synchronized void refresh() {
        long now = SystemClock.elapsedRealtime();
        if (key == null || now - lastTouch > SESSION_TIMEOUT_MS || now < lastTouch) {
            key = UUID.randomUUID().toString();
        }
        lastTouch = now;
    }

    public static synchronized String getKey() {
        if (key == null) {
            refresh();
        }
        return key;
    }
}
