package app.util;

import kotlin.jvm.internal.Intrinsics;

import app.annotation.NeverNull;
import app.annotation.MaybeNull;

public final class Item {
	public int index;
	public String title;

	public final void setIndex(int index) {
		this.index = index;
	}

	public final int getIndex() {
		return this.index;
	}

	@NeverNull
	public final String getTitle() {
		String result = this.title;
		if (result == null) {
			result = "";
		} else if (result == null) {
			Intrinsics.throwNpe();
		}

		return result;
	}

	public final void setTitle(@MaybeNull String value) {
		this.title = value;
	}

	public Item(int index, @MaybeNull String title) {
		this.index = index;
		this.title = title;
	}

	public Item() {
	}
}
