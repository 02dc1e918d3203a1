/*
 * Contract for a selectable tab: an id, a display name and a mutable selected flag. DefaultImpls
 * offers a static getTabId fallback that ignores the tab passed to it.
 */
package com.norlebex.greenway.home.model;

import androidx.annotation.Keep;


import org.jetbrains.annotations.NotNull;

@Keep
public interface ITab {

    public static final class DefaultImpls {
        @NotNull
        public static String getTabId(ITab tab) {
            return "";
        }
    }

    @NotNull
    String getTabId();

    @NotNull
    String getTabName();

    boolean isTabSelected();

    void setTabSelected(boolean selected);
}
