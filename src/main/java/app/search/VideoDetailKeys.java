/*
 * Holds the extra key under which a video detail URL is passed.
 */
package app.search;

import org.jetbrains.annotations.NotNull;

public final class VideoDetailKeys {
    @NotNull
    public static final String EXTRA_VIDEO_DETAIL_URL = "VIDEO_DETAIL_URL";
}
