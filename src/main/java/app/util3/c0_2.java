package app.util3;

import java.util.List;

/**
 * Collection helpers of decompiled Kotlin code under their shortened name: {@link #a(List, int)}
 * is getOrNull, the element at index or null when out of range (or the list is null).
 */
public final class c0_2 {
    private c0_2() {
    }

    public static <T> T a(List<? extends T> list, int index) {
        return ListUtils.getOrNull(list, index);
    }
}
