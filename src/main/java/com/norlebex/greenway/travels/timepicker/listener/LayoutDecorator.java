package com.norlebex.greenway.travels.timepicker.listener;

import android.view.View;

/** Lets the caller adjust the picker's content view once it is built, before it is shown. */
public interface LayoutDecorator {
    void customLayout(View contentView);
}
