package com.norlebex.greenway.travels.timepicker.listener;

import android.view.View;

/** Hears the picker's confirm; the view passed carries the picked time as its tag. */
public interface OnTimeSelectListener {
    void onTimeSelect(View view);
}
