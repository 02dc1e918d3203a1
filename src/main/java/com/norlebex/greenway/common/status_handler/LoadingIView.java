/*
 * A LoadingView that enters its loading state as soon as either constructor finishes; subclasses
 * such as EmptyView build on that starting state.
 */
package com.norlebex.greenway.common.status_handler;

import android.content.Context;
import android.util.AttributeSet;

import com.norlebex.greenway.widget.LoadingView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LoadingIView extends LoadingView {
    public LoadingIView(@NonNull Context context) {
        super(context);
        showLoading();
    }

    public LoadingIView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        showLoading();
    }
}
