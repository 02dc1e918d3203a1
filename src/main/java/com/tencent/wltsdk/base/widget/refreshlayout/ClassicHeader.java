/*
 * Shows a 32dp spinner at the bottom centre of the header, 14dp above its bottom edge. It is
 * visible only from loading() until startReset() or reset(). The header holds at 60dp while
 * refreshing and can be pulled down to 120dp.
 */
package com.tencent.wltsdk.base.widget.refreshlayout;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

/**
 * The header a RefreshLayout makes when its layout holds none: a spinner shown while refreshing.
 */
public class ClassicHeader extends RefreshHeader {

    private final ProgressBar progressBar;

    public ClassicHeader(@NonNull Context context) {
        super(context);
        progressBar = new ProgressBar(context);
        int size = dp(32);
        LayoutParams lp = new LayoutParams(size, size, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = dp(14);
        addView(progressBar, lp);
        // INVISIBLE rather than GONE keeps the spinner's space in the layout, so nothing shifts
        // when loading() shows it.
        progressBar.setVisibility(View.INVISIBLE);
    }

    private int dp(float value) {
        // The cast truncates, so 14dp at density 2.75 gives 38.5, which becomes 38 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    public int getLoadingHeight() {
        return dp(60);
    }

    @Override
    public int getMaxHeight() {
        return dp(120);
    }

    @Override
    public void loading() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void startReset() {
        progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void reset() {
        progressBar.setVisibility(View.INVISIBLE);
    }
}
