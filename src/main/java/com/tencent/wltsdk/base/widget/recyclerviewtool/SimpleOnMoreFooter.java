/*
 * Shows the footer's state as one centred line of text filling the row. OnMoreFooter calls
 * loading, finish and retry, and each swaps in its own string resource.
 */
package com.tencent.wltsdk.base.widget.recyclerviewtool;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.norlebex.greenway.R;

/**
 * The footer an OnMoreAdapter uses when none is given: one line of text for each face.
 */
public class SimpleOnMoreFooter extends OnMoreFooter {

    private final TextView textView;

    public SimpleOnMoreFooter(@NonNull Context context) {
        super(context);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Starts on the loading text, matching the footer's initial waiting state, before any load
        // result has been reported.
        loading();
    }

    @Override
    public void loading() {
        textView.setText(R.string.sdk_more_loading);
    }

    @Override
    public void finish() {
        textView.setText(R.string.sdk_more_finish);
    }

    @Override
    public void retry() {
        textView.setText(R.string.sdk_more_retry);
    }

    @Override
    public int getFooterHeight() {
        // Converts 48dp to pixels at the screen density, for example 144 px at density 3.0.
        // OnMoreAdapter gives the row this height when it shows the footer.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48f, getResources().getDisplayMetrics());
    }
}
