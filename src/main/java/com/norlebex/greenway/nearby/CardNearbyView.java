/*
 * Shows a horizontally scrolling strip of recommended dishes under a titled header. The
 * constructor inflates the shared header layout, configures the RecyclerView and creates the
 * adapter. initData later feeds a list into that adapter, or hides the whole card when the list is
 * null. Child views are reached through _$_findCachedViewById, which memoises findViewById lookups
 * in a per-instance map.
 */
package com.norlebex.greenway.nearby;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseAdapter;
import com.norlebex.greenway.R;
import com.norlebex.greenway.home.model.HorizontalItemDecoration;
import com.norlebex.greenway.network.model.RecomDishesVoItem;

import java.util.HashMap;
import java.util.List;


import app.nearby.RecomDishAdapter;

import app.util3.AppResources;
import app.util3.DrawableUtils;

public final class CardNearbyView extends ConstraintLayout {
    
    public RecomDishAdapter mAdapter;
    /**
     * Maps a view id to the View looked up for it; created lazily on the first lookup and emptied
     * by _$_clearFindViewByIdCache.
     */
    public java.util.HashMap _$_findViewCache;
    
    /**
     * A null list hides the card. A non-null list, even an empty one, makes the card visible,
     * hides the header arrow, pushes the items into the adapter and installs a fresh click
     * listener bound to that same list, so a tapped position indexes the data currently shown.
     */
    public final void initData(List<RecomDishesVoItem> data) {
        if (data != null) {
            setVisibility(View.VISIBLE);
            ImageView arrow = (AppCompatImageView) _$_findCachedViewById(R.id.common_viewpager_headerarrow_aiv);
            arrow.setVisibility(View.GONE);
            RecomDishAdapter adapter = mAdapter;
            if (adapter != null) {
                adapter.updateData(data);
            }
            BaseAdapter baseAdapter = mAdapter;
            if (baseAdapter != null) {
                baseAdapter.setOnItemClickListener(new RecomItemClickListener(data));
            }
        } else {
            setVisibility(View.GONE);
        }
    }
    
    public CardNearbyView(Context context) {
        this(context, null, 0);
    }
    
    public CardNearbyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public CardNearbyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout must be inflated and attached to this view before any cached lookup, because
        // the RecyclerView and header views all come from it.
        LayoutInflater.from(context).inflate(R.layout.view_common_recycle_header, this, true);
        Context viewContext = getContext();
        // Horizontal list of recommended dishes
        LinearLayoutManager manager = new LinearLayoutManager(viewContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        RecyclerView listView = (RecyclerView) _$_findCachedViewById(R.id.common_viewpager_headerrv);
        listView.setLayoutManager(manager);
        ((RecyclerView) _$_findCachedViewById(R.id.common_viewpager_headerrv)).setHasFixedSize(true);
        RecyclerView scrollView = (RecyclerView) _$_findCachedViewById(R.id.common_viewpager_headerrv);
        // With nested scrolling off, the horizontal list does not dispatch nested scroll events to
        // a scrolling parent.
        scrollView.setNestedScrollingEnabled(false);
        // edgeSpace and itemSpace are 20 dp and 12 dp converted to pixels, and they become the
        // last two arguments of the item decoration.
        int edgeSpace = (int) DrawableUtils.dp2px(20.0F);
        int itemSpace = (int) DrawableUtils.dp2px(12.0F);
        ((RecyclerView) _$_findCachedViewById(R.id.common_viewpager_headerrv))
                .addItemDecoration(new HorizontalItemDecoration(0, 0, edgeSpace, itemSpace));
        RecyclerView adapterView = (RecyclerView) _$_findCachedViewById(R.id.common_viewpager_headerrv);
        // The adapter is given the RecyclerView itself and kept in mAdapter so that initData can
        // update it later.
        mAdapter = new RecomDishAdapter(adapterView);
        RecyclerView targetView = (RecyclerView) _$_findCachedViewById(R.id.common_viewpager_headerrv);
        targetView.setAdapter(mAdapter);
        TextView titleView = (TextView) _$_findCachedViewById(R.id.common_viewpager_headertitle_tv);
        titleView.setTextSize(20.0F);
        TextView titleTextView = (TextView) _$_findCachedViewById(R.id.common_viewpager_headertitle_tv);
        titleTextView.setText(AppResources.getString(R.string.nearby_recommend));
        ((AppCompatImageView) _$_findCachedViewById(R.id.common_viewpager_headerarrow_aiv))
                .setOnClickListener(NoOpClickListener.INSTANCE);
    }
    
    /**
     * A lookup that finds nothing is stored as null, but the next call reads null from the map and
     * runs findViewById again, so a missing view is not remembered for good.
     */
    public android.view.View _$_findCachedViewById(int id) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap<>();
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
