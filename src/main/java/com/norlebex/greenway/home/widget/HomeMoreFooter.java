/*
 * Base footer for a paged list that tracks its load state and asks a listener for the next page.
 * Callers report results through setFootViewAndMore, which runs the subclass's loading, finish or
 * retry hook and records INIT, FINISH or RETRY. From INIT,
 * showLoadingByOnMoreAdapter$app_officialRelease moves to LOADING and invokes the listener; from
 * RETRY, a click does the same. Until addOnMoreListener$app_officialRelease is called, the
 * listener is NoOpLoadMoreListener.INSTANCE.
 */
package com.norlebex.greenway.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import kotlin.jvm.functions.Function0;

import com.norlebex.greenway.home.widget.FooterState;

import kotlin.Unit;

import kotlin.jvm.JvmOverloads;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.HashMap;

public abstract class HomeMoreFooter extends FrameLayout {
    public FooterState footerState = FooterState.INIT;
    public Function0<Unit> listener = NoOpLoadMoreListener.INSTANCE;
    public HashMap _$_findViewCache;
    
    /**
     * 展示加载
     */
    public abstract void loading();
    
    /**
     * 加载完毕
     */
    public abstract void finish();
    
    /**
     * 重试
     */
    public abstract void retry();
    
    public final void setFootViewAndMore(boolean hasMoreData, boolean needRetry) {
        // needRetry wins over hasMoreData: (true, true) gives RETRY, (false, true) gives INIT,
        // which re-arms the next load, and (false, false) gives FINISH.
        if (needRetry) {
            retry();
            setFooterState(FooterState.RETRY);
        } else if (hasMoreData) {
            loading();
            setFooterState(FooterState.INIT);
        } else {
            finish();
            setFooterState(FooterState.FINISH);
        }
    }
    
    /**
     * 切换到加载状态并通知监听
     */
    private final void showLoading() {
        // The state becomes LOADING before the listener runs, so later calls fail the INIT check
        // and cannot start a second load.
        setFooterState(FooterState.LOADING);
        loading();
        listener.invoke();
    }
    
    private final void setFooterState(FooterState footerState) {
        this.footerState = footerState;
    }
    
    /**
     * 控制加载线程安全
     */
    public final synchronized void showLoadingByOnMoreAdapter$app_officialRelease() {
        // Only INIT starts a load, and synchronized keeps two callers from both seeing INIT.
        if (footerState == FooterState.INIT) {
            showLoading();
        }
    }
    
    public final void addOnMoreListener$app_officialRelease(@NotNull Function0<Unit> onMoreListener) {
        listener = onMoreListener;
    }
    
    @JvmOverloads
    public HomeMoreFooter(@NotNull Context context) {
        this(context, null);
    }
    
    @JvmOverloads
    public HomeMoreFooter(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Clicks act only in RETRY, letting the user restart a failed load.
                if (footerState == FooterState.RETRY) {
                    showLoading();
                }
            }
        });
    }

    public View _$_findCachedViewById(int id) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }
        View view = (View) _$_findViewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            _$_findViewCache.put(id, view);
        }
        return view;
    }

    public void _$_clearFindViewByIdCache() {
        HashMap cache = _$_findViewCache;
        if (cache != null) {
            cache.clear();
        }
    }
}
