package com.tencent.wltsdk.base.widget.recyclerviewtool;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The "load more" row at the end of an OnMoreAdapter. It shows one of three faces (loading,
 * finished, retry) and asks its listener for the next page: when the adapter scrolls it into view
 * while more data is expected, or when the user taps it after a failed load.
 */
public abstract class OnMoreFooter extends FrameLayout {

    /** Waiting: more data expected, no request running. */
    public static final int STATE_INIT = 0;
    /** A request for the next page runs. */
    public static final int STATE_LOADING = 1;
    /** The last request failed; a tap retries. */
    public static final int STATE_RETRY = 2;
    /** No more data. */
    public static final int STATE_FINISH = 3;

    private int footerState = STATE_INIT;

    @Nullable
    private Function0<Unit> listener;

    private HashMap<Integer, View> viewCache;

    public OnMoreFooter(@NonNull Context context) {
        this(context, null);
    }

    public OnMoreFooter(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            if (footerState == STATE_RETRY) {
                showLoading();
            }
        });
    }

    /** Shows the loading face. */
    public abstract void loading();

    /** Shows the "no more data" face. */
    public abstract void finish();

    /** Shows the "failed, tap to retry" face. */
    public abstract void retry();

    /** Height of the row in pixels. */
    public abstract int getFooterHeight();

    public final int getFooterState() {
        return footerState;
    }

    public final void addOnMoreListener(@Nullable Function0<Unit> onMoreListener) {
        listener = onMoreListener;
    }

    /**
     * Sets the face after a load: retry wins over more data; more data goes back to waiting.
     */
    public final void setFootViewAndMore(boolean hasMoreData, boolean needRetry) {
        if (needRetry) {
            retry();
            footerState = STATE_RETRY;
        } else if (hasMoreData) {
            loading();
            footerState = STATE_INIT;
        } else {
            finish();
            footerState = STATE_FINISH;
        }
    }

    /**
     * Starts loading the next page, unless a request runs already, data is finished or a retry
     * waits for the user's tap.
     */
    public final synchronized void showLoadingByOnMoreAdapter() {
        if (footerState == STATE_INIT) {
            showLoading();
        }
    }

    private void showLoading() {
        footerState = STATE_LOADING;
        loading();
        if (listener != null) {
            listener.invoke();
        }
    }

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
