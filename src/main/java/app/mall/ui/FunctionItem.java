/*
 * Shortcut entry data: an image URL, a title and a route.
 */
package app.mall.ui;

import org.jetbrains.annotations.NotNull;

public interface FunctionItem {
    @NotNull
    String getAppRoute();

    @NotNull
    String getImageUrl();

    @NotNull
    String getTitleName();
}
