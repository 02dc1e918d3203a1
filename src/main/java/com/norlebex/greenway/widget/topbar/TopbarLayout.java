package com.norlebex.greenway.widget.topbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/** A page's top bar: shows its title, and is kept below the status bar by its page. */
public class TopbarLayout extends FrameLayout {
    public final TextView titleView;

    public TopbarLayout(Context context) {
        this(context, null);
    }

    public TopbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        titleView = new TextView(context);
        titleView.setTextSize(17);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setMainTitle(String title) {
        titleView.setText(title);
    }
}
