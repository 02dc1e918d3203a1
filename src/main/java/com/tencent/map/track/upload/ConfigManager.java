package com.tencent.map.track.upload;

import java.util.HashMap;
import java.util.Map;

/**
 * Extra values sent along with each upload request (set by the host app, e.g. its key or user).
 */
public final class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();
    private final Map<String, String> extras = new HashMap<>();

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public synchronized void putExtra(String key, String value) {
        extras.put(key, value);
    }

    public synchronized Map<String, String> getExtras() {
        return new HashMap<>(extras);
    }
}
