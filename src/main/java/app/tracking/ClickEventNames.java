/*
 * String constants naming click events, each value starting with click_. They are compile-time
 * constants, so their values are copied into callers at build time, and changing one means
 * rebuilding those callers.
 */
package app.tracking;

import org.jetbrains.annotations.NotNull;

public final class ClickEventNames {

    @NotNull
    public static final String TAB_RECOMMENDATION = "click_tab_recommendation";

    @NotNull
    public static final String TAB_GUIDE = "click_tab_guide";

    @NotNull
    public static final String TAB_MY_PAGE = "click_tab_myPage";

    @NotNull
    public static final String HOME_SEARCH = "click_home_search";

    @NotNull
    public static final String ICON_SCENIC = "click_icon_scenic";

    @NotNull
    public static final String ICON_LIVE = "click_icon_live";

    @NotNull
    public static final String ICON_ACTIVITY = "click_icon_activity";

    /**
     * Equal to ICON_ACTIVITY, as ICON_ACTIVITY_ALT_2 is too. All three names therefore produce one
     * and the same event string.
     */
    @NotNull
    public static final String ICON_ACTIVITY_ALT = "click_icon_activity";

    @NotNull
    public static final String ICON_ACTIVITY_ALT_2 = "click_icon_activity";

    @NotNull
    public static final String ICON_PARKING = "click_icon_parking";

    @NotNull
    public static final String ICON_NEARBY = "click_icon_nearby";

    @NotNull
    public static final String ICON_HELP = "click_icon_help";

    @NotNull
    public static final String ICON_SCAN = "click_icon_scan";


    /**
     * GUIDE_SEARCH equals this prefix followed by search.
     */
    @NotNull
    public static final String GUIDE_PREFIX = "click_guide_";

    @NotNull
    public static final String GUIDE_SEARCH = "click_guide_search";

    /**
     * Single shared instance; every constant is static, so the instance holds no data.
     */
    public static final ClickEventNames INSTANCE = new ClickEventNames();

}
