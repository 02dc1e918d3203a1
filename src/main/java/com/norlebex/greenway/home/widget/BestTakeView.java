/*
 * Shows a vertical list of take items inside a frame. The three-argument constructor inflates the
 * layout and builds a BestTakeAdapter, then wires it into the inner RecyclerView with spacing and
 * a click handler; everything later depends on that setup having run. Callers then push items with
 * setData and attach a header action with setTitleClick. Tapping an item opens TakeDetailActivity
 * with that item's id under "TAKE_DETAIL_ID". Child views are found through a per-instance
 * id-to-view map, so repeated lookups skip findViewById.
 */
package com.norlebex.greenway.home.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder;
import com.tencent.wltsdk.base.widget.recyclerviewtool.OnItemClickListener;
import com.norlebex.greenway.R;
import com.norlebex.greenway.home.detail.TakeDetailActivity;

import app.nav.AppExtensionsKt;
import app.nav.IntentLauncher;
import app.nav.RecyclerViewConfigKt;

import java.util.HashMap;

import kotlin.Pair;
import kotlin.TuplesKt;



import app.util3.DrawableUtils;

import home.adapter.BestTakeAdapter;
import home.adapter.BestTakeItem;

/**
 * 最美路拍
 */
public final class BestTakeView extends android.widget.FrameLayout {
    /**
     * Created in the constructor, so setData can be called right after construction; it holds the
     * list shown in the RecyclerView.
     */
    public BestTakeAdapter mAdapter;
    /**
     * Map from view id to found view, created lazily on the first lookup.
     */
    public java.util.HashMap _$_findViewCache;
    
    public final void setData(@org.jetbrains.annotations.Nullable()
    java.util.List<? extends BestTakeItem> data) {
        // Hands the list straight to the adapter; the parameter is nullable, and how a null list
        // is treated is up to BestTakeAdapter.
        mAdapter.setItems(data);
    }
    
    public final void setTitleClick(@org.jetbrains.annotations.NotNull()
    kotlin.jvm.functions.Function0<kotlin.Unit> onClick) {
        LinearLayout allButton = (LinearLayout) _$_findCachedViewById(R.id.allButton);
        // The caller's function is wrapped in TitleClickAction, so it runs on each click of the
        // allButton container.
        AppExtensionsKt.setOnClickAction(allButton, new TitleClickAction(onClick));
    }
    
    public BestTakeView(@org.jetbrains.annotations.NotNull()
    android.content.Context mContext, @org.jetbrains.annotations.Nullable()
    android.util.AttributeSet attrs, int defStyleAttr) {
        super(mContext, attrs, defStyleAttr);
        // Inflating with attachToRoot true adds the layout's children to this frame, and that must
        // happen before any cached lookup below can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.view_best_take_view, this, true);
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.recyclerView);
        (mAdapter = new BestTakeAdapter(recyclerView)).disableFooterMore();
        // Vertical, non-reversed list.
        RecyclerViewConfigKt.configRecyclerView((RecyclerView) _$_findCachedViewById(R.id.recyclerView),
                new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // Both values are converted to pixels and truncated to int for ItemOffsetDecoration, which
        // gives items half of itemSpace on each side and puts bottomSpace below the second-to-last
        // item.
        int bottomSpace = (int) DrawableUtils.dpToPx(20.0F);
        int itemSpace = (int) DrawableUtils.dpToPx(25.0F);
        ((RecyclerView) _$_findCachedViewById(R.id.recyclerView))
                .addItemDecoration(new ItemOffsetDecoration(bottomSpace, itemSpace));
        ((RecyclerView) _$_findCachedViewById(R.id.recyclerView)).setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void click(@org.jetbrains.annotations.NotNull() BaseViewHolder holder, int position) {
                Context context = getContext();
                // The item is read from the adapter by position at click time, so its id comes
                // from whatever list setData set last.
                IntentLauncher.startActivity(context, TakeDetailActivity.class,
                        new Pair[]{TuplesKt.to("TAKE_DETAIL_ID", mAdapter.getItem(position).getId())}, 0, 8,
                        null);
            }
        });
    }
    
    /**
     * Delegates with defStyleAttr 0; the one-argument form below also passes null attributes.
     */
    public BestTakeView(@org.jetbrains.annotations.NotNull()
    android.content.Context mContext, @org.jetbrains.annotations.Nullable()
    android.util.AttributeSet attrs) {
        this(mContext, attrs, 0);
    }
    
    public BestTakeView(@org.jetbrains.annotations.NotNull()
    android.content.Context mContext) {
        this(mContext, null, 0);
    }
    
    /**
     * Returns the child with this id and caches non-null results; a miss stores null, which reads
     * as a miss again next time, so the lookup is retried.
     */
    public android.view.View _$_findCachedViewById(int id) {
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
    
    /**
     * Empties the map so that the next lookups go back to findViewById.
     */
    public void _$_clearFindViewByIdCache() {
        if (_$_findViewCache != null) {
            _$_findViewCache.clear();
        }
    }
}
