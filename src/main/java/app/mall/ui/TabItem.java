/*
 * Tab data: a display name and whether the tab is locked.
 */
package app.mall.ui;

import org.jetbrains.annotations.NotNull;

public interface TabItem {
    @NotNull
    String getTabName();

    boolean isLock();
}
