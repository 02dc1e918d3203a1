package com.norlebex.greenway.widget.tablayout.listener;

import androidx.annotation.DrawableRes;

/** One tab of a tab bar: its title and its icons when selected and not. */
public interface CustomTabEntity {
    String getTabTitle();

    @DrawableRes
    int getTabSelectedIcon();

    @DrawableRes
    int getTabUnselectedIcon();
}
