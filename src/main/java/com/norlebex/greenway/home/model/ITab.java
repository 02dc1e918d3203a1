package com.norlebex.greenway.home.model;

import androidx.annotation.Keep;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;

@Keep
@Metadata(bv = {1, 0, 3}, d1 = {"\0 \n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0010\u000b\n\0\n\u0002\u0010\u0002\n\u0002\b\u0002\bg\u0018\u00002\u00020\u0001J\b\u0010\u0002\u001a\u00020\u0003H\u0016J\b\u0010\u0004\u001a\u00020\u0003H&J\b\u0010\u0005\u001a\u00020\u0006H&J\u0010\u0010\u0007\u001a\u00020\b2\u0006\u0010\t\u001a\u00020\u0006H&\u00a8\u0006\n"}, d2 = {"Lcom/norlebex/greenway/home/model/ITab;", "", "getTabId", "", "getTabName", "isTabSelected", "", "setTabSelected", "", "b", "app_officialRelease"}, k = 1, mv = {1, 1, 16})
public interface ITab {

    @Metadata(bv = {1, 0, 3}, k = 3, mv = {1, 1, 16})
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
