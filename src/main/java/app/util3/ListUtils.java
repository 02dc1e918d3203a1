package app.util3;

import java.util.Collection;
import java.util.List;

/**
 * Null-safe list helpers: reads out of range or on a null list give null, sizes of a null
 * collection are 0.
 */
public final class ListUtils {

    private ListUtils() {
    }

    /** True when the collection holds at least one element. */
    public static boolean isNotEmpty(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }

    /** Number of elements, 0 for null. */
    public static int getSize(Collection<?> collection) {
        return collection == null ? 0 : collection.size();
    }

    /** The element at index, or null when the list is null or the index is out of range. */
    public static <T> T getOrNull(List<? extends T> list, int index) {
        return list != null && index >= 0 && index < list.size() ? list.get(index) : null;
    }

    public static <T> T get(List<? extends T> list, int index) {
        return getOrNull(list, index);
    }

    public static <T> T getItem(List<? extends T> list, int index) {
        return getOrNull(list, index);
    }

    public static <T> T getItemAt(List<? extends T> list, int index) {
        return getOrNull(list, index);
    }

    public static <T> T getSafely(List<? extends T> list, int index) {
        return getOrNull(list, index);
    }

    /** Removes and returns the element at index; a null list or an index out of range changes nothing. */
    public static <T> T removeAt(List<T> list, int index) {
        return list != null && index >= 0 && index < list.size() ? list.remove(index) : null;
    }
}
