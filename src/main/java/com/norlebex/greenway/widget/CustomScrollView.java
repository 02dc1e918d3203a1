package com.norlebex.greenway.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/** The challenge home's scrolling page: a NestedScrollView whose scroll changes the page follows. */
public class CustomScrollView extends NestedScrollView {
    public CustomScrollView(Context context) {
        super(context);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
