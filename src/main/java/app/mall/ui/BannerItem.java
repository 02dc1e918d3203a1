/*
 * Banner data: an image URL to show and a route string.
 */
package app.mall.ui;

import org.jetbrains.annotations.NotNull;

public interface BannerItem {
    @NotNull
    String getAppRoute();

    @NotNull
    String getImageUrl();
}
