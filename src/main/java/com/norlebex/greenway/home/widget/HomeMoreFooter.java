package com.norlebex.greenway.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import kotlin.jvm.functions.Function0;

import com.norlebex.greenway.home.widget.FooterState;

import kotlin.Unit;
import kotlin.Metadata;

import kotlin.jvm.JvmOverloads;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.HashMap;

@Metadata(bv = {1, 0, 3}, d1 = "\u00006\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0010\u0002\n\u0002\u0018\u0002\n\u0002\b\b\n\u0002\u0010\u000b\n\u0002\b\u0006\b&\u0018\u00002\u00020\u0001B\u001b\b\u0007\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\n\b\u0002\u0010\u0004\u001a\u0004\u0018\u00010\u0005\u00a2\u0006\u0002\u0010\u0006J\u001f\u0010\r\u001a\u00020\u000b2\u0010\u0010\u000e\u001a\f\u0012\u0004\u0012\u00020\u000b0\nj\u0002`\fH\0\u00a2\u0006\u0002\b\u000fJ\b\u0010\u0010\u001a\u00020\u000bH&J\b\u0010\u0011\u001a\u00020\u000bH&J\b\u0010\u0012\u001a\u00020\u000bH&J\u0016\u0010\u0013\u001a\u00020\u000b2\u0006\u0010\u0014\u001a\u00020\u00152\u0006\u0010\u0016\u001a\u00020\u0015J\u0010\u0010\u0017\u001a\u00020\u000b2\u0006\u0010\u0007\u001a\u00020\bH\u0002J\b\u0010\u0018\u001a\u00020\u000bH\u0002J\r\u0010\u0019\u001a\u00020\u000bH\0\u00a2\u0006\u0002\b\u001aR\u000e\u0010\u0007\u001a\u00020\bX\u0082\u000e\u00a2\u0006\u0002\n\0R\u0018\u0010\t\u001a\f\u0012\u0004\u0012\u00020\u000b0\nj\u0002`\fX\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006\u001b", d2 = {"Lcom/norlebex/greenway/home/widget/HomeMoreFooter;",
        "Landroid/widget/FrameLayout;", "context", "Landroid/content/Context;", "attrs", "Landroid/util/AttributeSet;",
        "(Landroid/content/Context;Landroid/util/AttributeSet;)V", "footerState",
        "Lcom/norlebex/greenway/home/widget/FooterState;", "listener", "Lkotlin/Function0;", "",
        "Lcom/norlebex/greenway/home/widget/OnMoreListener;", "addOnMoreListener", "onMoreListener",
        "addOnMoreListener$app_officialRelease", "finish", "loading", "retry", "setFootViewAndMore", "hasMoreData", "",
        "needRetry", "setFooterState", "showLoading", "showLoadingByOnMoreAdapter",
        "showLoadingByOnMoreAdapter$app_officialRelease", "app_officialRelease"}, k = 1, mv = {1, 1, 16})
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
