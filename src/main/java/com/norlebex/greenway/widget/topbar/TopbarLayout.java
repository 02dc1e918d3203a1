package com.norlebex.greenway.widget.topbar;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlebex.greenway.R;

/**
 * A page's top bar: holds its title and buttons, and is kept below the status bar by its page. It
 * shows a back arrow that closes the page and the title set with {@link #setMainTitle}.
 */
public class TopbarLayout extends FrameLayout {
    private final TextView titleView;

    public TopbarLayout(Context context) {
        this(context, null);
    }

    public TopbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        int size = (int) (44 * getResources().getDisplayMetrics().density);
        ImageView back = new ImageView(context);
        back.setImageResource(R.drawable.ic_back_black);
        back.setScaleType(ImageView.ScaleType.CENTER);
        back.setOnClickListener(v -> {
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        });
        addView(back, new LayoutParams(size, size, Gravity.START | Gravity.CENTER_VERTICAL));
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f);
        titleView.setTextColor(0xFF262626);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setMinimumHeight(size);
    }

    public void setMainTitle(String title) {
        titleView.setText(title);
    }
}
