/*
 * Horizontal paged banner carousel that shows BannerItem entries through one BannerAdapter and
 * opens an item's app route when it is tapped. The constructor sets a horizontal layout manager,
 * registers this view as the adapter's click listener and sets an interval of 3000. setData then
 * loads the items, attaches the adapter, and turns looping and auto play on only for two or more
 * items.
 */
package com.norlebex.greenway.member.widget;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.nav.RecyclerViewConfigKt;

import app.util3.UrlSchemeDispatcher;

import java.util.HashMap;

public final class MallBannerView extends com.norlebex.greenway.widget.recyclerviewtool.BannerRecyclerView implements com.tencent.wltsdk.base.widget.recyclerviewtool.OnItemClickListener {
    /**
     * This one adapter is reused by every setData call, which replaces its items and attaches it
     * again.
     */
    private final app.mall.ui.BannerAdapter mAdapter = new app.mall.ui.BannerAdapter();
    public java.util.HashMap _$_findViewCache;

    public MallBannerView(android.content.Context context) {
        this(context, null);
    }

    public MallBannerView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs, 0);
        RecyclerViewConfigKt.configPageRecyclerView(this, new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false), false, 2, null);
        mAdapter.setOnItemClickListener(this);
        setIntervalTime(3000L);
    }

    @java.lang.Override()
    public void click(com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder holder, int position) {
        // The tapped item's app route goes to UrlSchemeDispatcher, with this view's context.
        UrlSchemeDispatcher.INSTANCE.dispatchUrlScheme(getContext(), mAdapter.getItem(position).getAppRoute());
    }

    /**
     * data must not be null, since size() is called on it. An empty list or a single banner turns
     * both loop and auto play off, and two or more turn them on.
     */
    public final void setData(java.util.List<? extends app.mall.ui.BannerItem> data) {
        mAdapter.setItems(data);
        // Looping and auto play only make sense with more than one banner
        mAdapter.setLoop(data.size() > 1);
        setAdapter(mAdapter);
        setAutoPlay(data.size() > 1);
    }

    public void _$_clearFindViewByIdCache() {
        HashMap cache = _$_findViewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    public android.view.View _$_findCachedViewById(int viewId) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }
        View view = (View) _$_findViewCache.get(viewId);
        if (view == null) {
            view = findViewById(viewId);
            _$_findViewCache.put(viewId, view);
        }
        return view;
    }
}
