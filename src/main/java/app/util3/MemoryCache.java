package app.util3;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.LinkedHashMap;

@Metadata(bv = {1, 0, 3}, d1 = "\0,\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0010\u000e\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\b\t\u0018\0 \u00132\u00020\u0001:\u0002\u0012\u0013B\u0005\u00a2\u0006\u0002\u0010\u0002J\u0018\u0010\n\u001a\u00020\u000b2\u0006\u0010\f\u001a\u00020\u00072\b\u0010\r\u001a\u0004\u0018\u00010\u0001J\u0006\u0010\u000e\u001a\u00020\u000bJ\u001b\u0010\u000f\u001a\u0004\u0018\u0001H\u0010\"\u0004\b\0\u0010\u00102\u0006\u0010\f\u001a\u00020\u0007\u00a2\u0006\u0002\u0010\u0011R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082\u0004\u00a2\u0006\u0002\n\0R2\u0010\u0005\u001a&\u0012\u0004\u0012\u00020\u0007\u0012\b\u0012\u00060\bR\u00020\u00000\u0006j\u0012\u0012\u0004\u0012\u00020\u0007\u0012\b\u0012\u00060\bR\u00020\0`\tX\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\u0014", d2 = {"Lcom/norlebex/greenway/utils/CacheUtil;",
        "", "()V", "gson", "Lcom/google/gson/Gson;", "map", "Ljava/util/LinkedHashMap;", "",
        "Lcom/norlebex/greenway/utils/CacheUtil$Cache;", "Lkotlin/collections/LinkedHashMap;", "cache", "", "key", "any",
        "clear", "getCache", "T", "(Ljava/lang/String;)Ljava/lang/Object;", "Cache", "Companion", "app_officialRelease"}, k = 1, mv = {1,
        1, 16})
public final class MemoryCache {
    public static final Companion Companion = new Companion(null);
    public final LinkedHashMap<String, Entry> entries = new LinkedHashMap<>();
    public final com.google.gson.Gson gson = new com.google.gson.Gson();

    public final void put(@NotNull String key, @Nullable Object any) {
        Intrinsics.checkNotNullParameter(key, "key");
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
                return (T) entry.getValue();
            }
            this.entries.remove(key);
            return null;
        }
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
