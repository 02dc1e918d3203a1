package app.search;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Mutable holder for one name. The setter and constructor reject null.
 */
public final class NamedItem {
    @NotNull
    public String name;

    @NotNull
    public final String getName() {
        return name;
    }

    public final void setName(@NotNull String str) {
        Intrinsics.checkParameterIsNotNull(str, "<set-?>");
        name = str;
    }

    public NamedItem(@NotNull String str) {
        Intrinsics.checkParameterIsNotNull(str, "name");
        name = str;
    }
}
