/*
 * Holds the extra key under which a main tab position is passed.
 */
package app.search;

import org.jetbrains.annotations.NotNull;

public final class MainTabKeys {
    @NotNull
    public static final String EXTRA_MAIN_TO_TAB_POSITION = "MAIN_TO_TAB_POSITION";
}
