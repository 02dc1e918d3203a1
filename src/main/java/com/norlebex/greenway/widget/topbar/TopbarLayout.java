package com.norlebex.greenway.widget.topbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A page's top bar: holds its title and buttons, and is kept below the status bar by its page. */
public class TopbarLayout extends FrameLayout {
    public TopbarLayout(Context context) {
        super(context);
    }

    public TopbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
