/*
 * Pairs an integer index with an optional title. getTitle turns a missing title into an empty
 * string, so callers that read through it never receive null.
 */
package app.util;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class Item {
	public int index;
	public String title;

	public final void setIndex(int index) {
		this.index = index;
	}

	public final int getIndex() {
		return this.index;
	}

	@NotNull
	public final String getTitle() {
		String result = this.title;
		// The empty string is returned but not stored, so the field itself stays null.
		if (result == null) {
			result = "";
		} else if (result == null) {
			Intrinsics.throwNpe();
		}

		return result;
	}

	public final void setTitle(@Nullable String value) {
		this.title = value;
	}

	public Item(int index, @Nullable String title) {
		this.index = index;
		this.title = title;
	}

	public Item() {
	}
}
