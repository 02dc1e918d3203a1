package com.norlebex.greenway.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.norlebex.greenway.R;

/**
 * The footer under the home feed (layout item_home_footer): one line saying that the next page
 * loads, that there is no more, or that loading failed (a tap then retries).
 */
public class HomeLoadMoreFooter extends HomeMoreFooter {
    private final TextView text;

    public HomeLoadMoreFooter(Context context) {
        this(context, null);
    }

    public HomeLoadMoreFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad, pad, pad);
        addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void loading() {
        text.setText(R.string.home_feed_loading_more);
    }

    @Override
    public void finish() {
        text.setText(R.string.home_feed_no_more);
    }

    @Override
    public void retry() {
        text.setText(R.string.home_feed_retry);
    }
}
