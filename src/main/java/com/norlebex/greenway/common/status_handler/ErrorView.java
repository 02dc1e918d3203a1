/*
 * A LoadingView that switches to its error state at the end of every constructor, so it never
 * shows loading first.
 */
package com.norlebex.greenway.common.status_handler;

import android.content.Context;
import android.util.AttributeSet;

import com.norlebex.greenway.widget.LoadingView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ErrorView extends LoadingView {

    public ErrorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        showErrorView();
    }

    /**
     * Passes the listener straight to setWorkErrorBtnListener. The error state is already shown by
     * then, so it may be called at any time after construction.
     */
    public void setErrorListener(OnClickListener errorListener) {
        setWorkErrorBtnListener(errorListener);
    }

    public ErrorView(@NonNull Context context) {
        super(context);
        showErrorView();
    }

    public ErrorView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        showErrorView();
    }
}
