package com.norlebex.greenway.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.jvm.JvmOverloads;

import com.tencent.wltsdk.base.widget.recyclerviewtool.OnMoreFooter;
import com.norlebex.greenway.R;


import androidx.annotation.NonNull;
import org.jetbrains.annotations.Nullable;

import java.util.HashMap;


/**
 * 加载更多
 */
public final class LoadingMoreView extends OnMoreFooter {
    public HashMap cachedViews;
    
    @Override
    public void loading() {
        LottieAnimView animView = (LottieAnimView) _$_findCachedViewById(R.id.loadingMoreAnim);
        animView.setVisibility(View.VISIBLE);
        animView.playAnim();
        TextView errorView = (TextView) _$_findCachedViewById(R.id.loadingMoreError);
        errorView.setVisibility(View.GONE);
        LinearLayout finishLayout = (LinearLayout) _$_findCachedViewById(R.id.loadingMoreFinish);
        finishLayout.setVisibility(View.GONE);
    }
    
    @Override
    public void finish() {
        LottieAnimView animView = (LottieAnimView) _$_findCachedViewById(R.id.loadingMoreAnim);
        animView.setVisibility(View.GONE);
        animView.stopAnim();
        TextView errorView = (TextView) _$_findCachedViewById(R.id.loadingMoreError);
        errorView.setVisibility(View.GONE);
        LinearLayout finishLayout = (LinearLayout) _$_findCachedViewById(R.id.loadingMoreFinish);
        finishLayout.setVisibility(View.VISIBLE);
    }
    
    @Override
    public void retry() {
        LottieAnimView animView = (LottieAnimView) _$_findCachedViewById(R.id.loadingMoreAnim);
        animView.setVisibility(View.GONE);
        animView.stopAnim();
        TextView errorView = (TextView) _$_findCachedViewById(R.id.loadingMoreError);
        errorView.setVisibility(View.VISIBLE);
        LinearLayout finishLayout = (LinearLayout) _$_findCachedViewById(R.id.loadingMoreFinish);
        finishLayout.setVisibility(View.GONE);
    }
    
    /** When disabled, the footer collapses to no height (a list with one page needs no footer). */
    public void setDisableMoreView(boolean disable) {
        if (disable && getLayoutParams() != null) {
            getLayoutParams().height = 0;
            setLayoutParams(getLayoutParams());
        }
    }

    // 66dp
    @Override
    public int getFooterHeight() {
        Resources resources = getResources();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 66.0F, resources.getDisplayMetrics());
    }
    
    @JvmOverloads
    public LoadingMoreView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.widget_loading_more, this, true);
    }
    
    @JvmOverloads
    public LoadingMoreView(@NonNull Context context) {
        this(context, null);
    }
    
    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap cache = cachedViews;
        if (cache != null) {
            cache.clear();
        }
    }
    
    @Override
    public View _$_findCachedViewById(int id) {
        if (cachedViews == null) {
            cachedViews = new HashMap<>();
        }
        View view = (View) cachedViews.get(id);
        if (view == null) {
            view = findViewById(id);
            cachedViews.put(id, view);
        }
        return view;
    }
}
