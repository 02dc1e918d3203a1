/*
 * Two shared constants: an int code and the SEARCH_GUIDE_RESULT string key.
 */
package app.search;

import org.jetbrains.annotations.NotNull;

public final class SearchGuideConstants {
    public static final int SEARCH_GUIDE_REQUEST_CODE = 4370;
    @NotNull
    public static final String SEARCH_GUIDE_RESULT_EXTRA = "SEARCH_GUIDE_RESULT";
}
