package com.tencent.wltsdk.base.widget.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;

/**
 * The header a RefreshLayout pulls down above its content: it may be pulled down to
 * getMaxHeight(), stays at getLoadingHeight() while refreshing, and is told when loading starts
 * (loading), when it starts to go back (startReset) and when it is back (reset).
 */
public abstract class RefreshHeader extends FrameLayout {

    private HashMap<Integer, View> viewCache;

    public RefreshHeader(@NonNull Context context) {
        this(context, null);
    }

    public RefreshHeader(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /** Height in pixels the header keeps while refreshing. */
    public abstract int getLoadingHeight();

    /** Height in pixels the header can be pulled down to. */
    public abstract int getMaxHeight();

    public abstract void loading();

    public abstract void startReset();

    public abstract void reset();

    public View _$_findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    public void _$_clearFindViewByIdCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }
}
