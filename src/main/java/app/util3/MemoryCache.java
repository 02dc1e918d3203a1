/*
 * In-memory key/value store whose entries expire five minutes after they are written. put stamps
 * each value with the current time, and get returns it only within 300000 ms of that stamp; the
 * first read after expiry removes the entry. Expired entries that are never read again stay in the
 * map until clear.
 */
package app.util3;

import kotlin.jvm.internal.Intrinsics;


import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.LinkedHashMap;

public final class MemoryCache {
    public static final Companion Companion = new Companion(null);
    public final LinkedHashMap<String, Entry> entries = new LinkedHashMap<>();
    public final com.google.gson.Gson gson = new com.google.gson.Gson();

    public final void put(@NotNull String key, @Nullable Object any) {
        Intrinsics.checkNotNullParameter(key, "key");
        // Writing an existing key replaces its entry and restarts the five-minute window.
        this.entries.put(key, new Entry(System.currentTimeMillis(), any));
    }

    @Nullable
    public final <T> T get(@NotNull String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        Entry entry = this.entries.get(key);
        if (entry != null) {
            Intrinsics.checkNotNullExpressionValue(entry, "map[key] ?: return null");
            LogHelper.INSTANCE.error("currentTimeMillis:" + System.currentTimeMillis());
            // 缓存超过 5 分钟则失效
            if (System.currentTimeMillis() - entry.getTimestamp() <= 300000L) {
                // This cast is unchecked; a wrong T shows up as a ClassCastException where the
                // caller uses the result.
                return (T) entry.getValue();
            }
            this.entries.remove(key);
            return null;
        }
        // A missing key and a stored null value both give null.
        return null;
    }

    public final void clear() {
        this.entries.clear();
    }

    public final class Entry {
        public final long timestamp;
        @Nullable
        public final Object value;

        public Entry(long timestamp, @Nullable Object value2) {
            this.timestamp = timestamp;
            this.value = value2;
        }

        @Nullable
        public final Object getValue() {
            return this.value;
        }

        public final long getTimestamp() {
            return this.timestamp;
        }
    }

    public static final class Companion {
        public Companion() {
        }

        @NotNull
        public final MemoryCache create() {
            return new MemoryCache();
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }
}
