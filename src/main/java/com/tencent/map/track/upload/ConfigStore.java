package com.tencent.map.track.upload;

import java.util.HashMap;
import java.util.Map;

/**
 * The upload configuration the server last sent (key/value pairs), and the message of the last error that cleared it.
 */
public final class ConfigStore {
    public static volatile String errorMessage;
    private static final Map<String, String> values = new HashMap<>();
    private static boolean valid;

    private ConfigStore() {
    }

    public static synchronized void put(String key, String value) {
        values.put(key, value);
        valid = true;
    }

    public static synchronized String get(String key) {
        return valid ? values.get(key) : null;
    }

    public static synchronized boolean isValid() {
        return valid;
    }

    /** Marks the stored configuration as no longer in force. */
    public static synchronized void invalidate() {
        valid = false;
    }

    /** Drops every stored value. */
    public static synchronized void reset() {
        values.clear();
    }
}
