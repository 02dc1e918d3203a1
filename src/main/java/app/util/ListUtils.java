/*
 * Null-tolerant helpers for lists and arrays. The size and emptiness checks treat null as empty,
 * and getOrNull returns null rather than throwing for a null list or an out-of-range index.
 */
package app.util;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Arrays;
import java.util.List;

public final class ListUtils {

	public static final ListUtils INSTANCE = new ListUtils();

	public final int getListSize(@Nullable List<?> list) {
		return list != null ? list.size() : 0;
	}

	public final <T> boolean isNullOrEmpty(@Nullable List<? extends T> list) {
		return list == null || list.isEmpty();
	}

	public final <T> boolean isNotNullOrEmpty(@Nullable List<? extends T> list) {
		return !this.isNullOrEmpty(list);
	}

	public final <T> int getArrayLength(@Nullable T[] array) {
		return array != null ? array.length : 0;
	}

	@NotNull
	public final <T> List<T> arrayToList(@NotNull T[] array) {
		Intrinsics.checkNotNullParameter(array, "array");
		// The array is copied first, so the fixed-size list never writes through to the caller's
		// array; adding to or removing from the list still throws.
		List list = Arrays.asList(Arrays.copyOf(array, array.length));
		Intrinsics.checkNotNullExpressionValue(list, "Arrays.asList(*array)");
		return list;
	}

	public final int getIntArrayLength(@Nullable int[] array) {
		return array != null ? array.length : 0;
	}

	@Nullable
	public final <T> T getOrNull(@Nullable List<? extends T> list, int index) {
		// Null comes back both for a bad index and for a stored null element, and callers cannot
		// tell the two apart.
		return list != null && index >= 0 && index < list.size() ? list.get(index) : null;
	}
}
