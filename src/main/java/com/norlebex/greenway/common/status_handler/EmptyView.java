/*
 * A status view that, when built in code, replaces the loading state set by its parent with a
 * no-data message and icon.
 */
package com.norlebex.greenway.common.status_handler;

import android.content.Context;
import android.util.AttributeSet;

import com.norlebex.greenway.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util3.AppUtils;

public class EmptyView extends LoadingIView {
    public EmptyView(@NonNull Context context) {
        super(context);
        setEmptyState(AppUtils.getString2(R.string.no_data), R.drawable.ic_loading_no_data,
                null);
    }

    /**
     * This constructor never calls setEmptyState, so a view built this way keeps the loading state
     * from LoadingIView.
     */
    public EmptyView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
