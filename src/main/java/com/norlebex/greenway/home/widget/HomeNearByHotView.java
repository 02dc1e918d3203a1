/*
 * Shows a titled horizontal row of nearby hot items and opens a tapped item's link through
 * UrlSchemeDispatcher. The constructor inflates the shared header layout, sets up a fixed-size
 * horizontal RecyclerView with spacing and a HotAdapter, and installs a click listener that reads
 * mData. initData stores accepted data in mData, sets the title, hides the header arrow and hands
 * the list to the adapter. It then installs a listener that opens the item's app URL and reports
 * the click to ShareTracker. Views are found through _$_findCachedViewById, which caches each
 * found view by id.
 */
package com.norlebex.greenway.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder;
import com.tencent.wltsdk.base.widget.recyclerviewtool.OnItemClickListener;
import com.norlebex.greenway.R;
import com.norlebex.greenway.home.model.HorizontalItemDecoration;
import com.norlebex.greenway.network.model.HomeResponse;

import kotlin.jvm.JvmOverloads;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.HashMap;
import java.util.List;

import app.util3.DrawableUtils;
import app.util3.ListUtils;
import app.util3.UrlSchemeDispatcher;

import app.home.HotAdapter;



import app.tracking.ShareTracker;
import app.tracking.TrackingConstants;


/**
 * 附近的热点
 */
public final class HomeNearByHotView extends ConstraintLayout {
    public HotAdapter mAdapter;
    /**
     * Last list accepted by initData. The constructor's click listener reads it at click time, so
     * it always sees the newest accepted list.
     */
    public List<HomeResponse.RecommendItem> mData;
    public HashMap _$_findViewCache;
    
    public final void initData(@Nullable HomeResponse.RecommendList data) {
        List<HomeResponse.RecommendItem> list = data != null ? data.getList() : null;
        // Rejected input (null data, invalid data or a null list) changes nothing, not even mData.
        if (data != null && data.isValid() && list != null) {
            mData = list;
            TextView titleView = (TextView) _$_findCachedViewById(R.id.common_viewpager_headertitle_tv);
            titleView.setText(data.getTitle());
            AppCompatImageView arrowView = (AppCompatImageView) _$_findCachedViewById(R.id.common_viewpager_headerarrow_aiv);
            arrowView.setVisibility(View.GONE);
            HotAdapter adapter = mAdapter;
            if (adapter != null) {
                adapter.setItems(list);
            }
            if (adapter != null) {
                // This listener captures the list passed to this call instead of reading mData.
                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void click(@NotNull BaseViewHolder holder, int position) {
                        // A null item or app URL skips navigation, but the click is still reported
                        // below.
                        HomeResponse.RecommendItem item = ListUtils.getOrNull(list, position);
                        String appUrl = item != null ? item.getAppurl() : null;
                        if (appUrl != null) {
                            UrlSchemeDispatcher.INSTANCE.dispatchUrlScheme(HomeNearByHotView.this.getContext(), appUrl);
                        }
                        ShareTracker tracker = ShareTracker.INSTANCE;
                        HomeResponse.RecommendItem traceItem = ListUtils.getOrNull(list, position);
                        String traceId;
                        // A missing item or trace id is reported as an empty string; the id below
                        // is handled the same way.
                        if (traceItem == null || (traceId = traceItem.getTraceId()) == null) {
                            traceId = "";
                        }
                        HomeResponse.RecommendItem idItem = ListUtils.getOrNull(list, position);
                        String id;
                        if (idItem == null || (id = idItem.getId()) == null) {
                            id = "";
                        }
                        HomeResponse.RecommendItem typeItem = ListUtils.getOrNull(list, position);
                        // The type is sent as a decimal string, with 0 when the item is missing,
                        // and the click is tagged with the NEARBY_HOT code.
                        tracker.report(traceId, id, String.valueOf(typeItem != null ? typeItem.getType() : 0),
                                TrackingConstants.NEARBY_HOT.getCode(), "");
                    }
                });
            }
        }
    }
    
    @JvmOverloads
    public HomeNearByHotView(@NotNull Context context) {
        this(context, null, 0);
    }
    
    @JvmOverloads
    public HomeNearByHotView(@NotNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    @JvmOverloads
    public HomeNearByHotView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot true makes the inflated children part of this view, so the id lookups below
        // find them.
        LayoutInflater.from(context).inflate(R.layout.view_common_recycle_header, this, true);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.common_viewpager_headerrv);
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);
        // With nested scrolling off, this row's scrolling is not passed on to an enclosing
        // nested-scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        int outerSpace = (int) DrawableUtils.dpToPx(20.0F);
        int innerSpace = (int) DrawableUtils.dpToPx(15.0F);
        recyclerView.addItemDecoration(new HorizontalItemDecoration(0, 0, outerSpace, innerSpace));
        mAdapter = new HotAdapter(recyclerView);
        recyclerView.setAdapter(mAdapter);
        HotAdapter adapter = mAdapter;
        if (adapter != null) {
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void click(@NotNull BaseViewHolder holder, int position) {
                    // Looks up mData when the click happens; a missing item or h5 URL does
                    // nothing.
                    HomeResponse.RecommendItem item = ListUtils.getOrNull(mData, position);
                    String h5Url = item != null ? item.getH5URL() : null;
                    if (h5Url != null) {
                        UrlSchemeDispatcher.INSTANCE.dispatchUrlScheme(context, h5Url);
                    }
                }
            });
        }
    }

    public void _$_clearFindViewByIdCache() {
        HashMap cache = _$_findViewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    public View _$_findCachedViewById(int id) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }
        // A missed lookup caches null, so findViewById runs again for that id on the next call.
        View view = (View) _$_findViewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            _$_findViewCache.put(id, view);
        }
        return view;
    }
}
