/*
 * Recommended-restaurant section: a title header above a horizontally scrolling card list. The
 * constructor inflates the shared header layout, gives the RecyclerView a horizontal layout
 * manager, 20dp and 15dp spacing and a HomeRestaurantAdapter, then attaches a CardScaleSnapHelper
 * sized to 280dp cards. setData is the only way data arrives. It resets the snap helper, sets the
 * title, hides the header arrow, then pushes the list into the adapter and triggers a full redraw.
 * Child views are looked up through a per-id cache.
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

import androidx.annotation.NonNull;
import org.jetbrains.annotations.Nullable;

import com.norlebex.greenway.R;
import com.norlebex.greenway.home.model.HorizontalItemDecoration;
import com.norlebex.greenway.network.model.HomeResponse;


import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.List;

import kotlin.jvm.JvmOverloads;



import app.home.HomeRestaurantAdapter;

import homeview.CardScaleSnapHelper;

import app.util3.DrawableUtils;

public final class HomeRestaurantView extends ConstraintLayout {
    public HomeRestaurantAdapter adapter;
    public CardScaleSnapHelper scaleHelper;
    public HashMap viewCache;

    /**
     * Does nothing when recommendList is null, isValid() is false or its list is null, so the
     * previously shown items and title stay on screen.
     */
    public final void setData(@Nullable HomeResponse.RecommendList recommendList) {
        List<HomeResponse.RecommendItem> list = null;
        if (recommendList != null) {
            list = recommendList.getList();
        }
        if (!(recommendList == null || !recommendList.isValid())) {
            if (list != null) {
                // The snap helper is reset before the adapter receives the new items, so both
                // change together in this one call.
                this.scaleHelper.reset();
                TextView textView = (TextView) findCachedViewById(R.id.common_viewpager_headertitle_tv);
                Intrinsics.checkExpressionValueIsNotNull(textView, "common_viewpager_headertitle_tv");
                textView.setText(recommendList.getTitle());
                AppCompatImageView appCompatImageView = (AppCompatImageView) findCachedViewById(R.id.common_viewpager_headerarrow_aiv);
                Intrinsics.checkExpressionValueIsNotNull(appCompatImageView, "common_viewpager_headerarrow_aiv");
                // The arrow is hidden on every successful call, whatever the data holds.
                appCompatImageView.setVisibility(View.GONE);
                HomeRestaurantAdapter homeRestaurantAdapter = this.adapter;
                if (homeRestaurantAdapter != null) {
                    homeRestaurantAdapter.setItems(list);
                }
                HomeRestaurantAdapter homeRestaurantAdapter2 = this.adapter;
                if (homeRestaurantAdapter2 != null) {
                    // notifyDataSetChanged after setItems rebinds every visible card, whether or
                    // not setItems already notified.
                    homeRestaurantAdapter2.notifyDataSetChanged();
                }
            }
        }
    }

    // Fills in default arguments for the bits set in the mask.
    public HomeRestaurantView(Context context, AttributeSet attributeSet, int defStyleAttr, int defaults, DefaultConstructorMarker marker) {
        // Bit 2 drops the attribute set and bit 4 drops the style; mask 6 yields (context, null,
        // 0), and mask 4 yields (context, attributeSet, 0).
        this(context, (defaults & 2) != 0 ? null : attributeSet, (defaults & 4) != 0 ? 0 : defStyleAttr);
    }

    /**
     * Results are stored per id. A null result is stored too but is looked up again next time,
     * because get returns null for it.
     */
    public View findCachedViewById(int keyAt) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View findViewById = (View) this.viewCache.get(Integer.valueOf(keyAt));
        if (findViewById != null) {
            return findViewById;
        }
        findViewById = findViewById(keyAt);
        this.viewCache.put(Integer.valueOf(keyAt), findViewById);
        return findViewById;
    }

    /**
     * Lookups after this call hit findViewById again and repopulate the cache.
     */
    public void clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @JvmOverloads
    public HomeRestaurantView(@NonNull Context context) {
        this(context, null, 0, 6, null);
    }

    @JvmOverloads
    public HomeRestaurantView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    @JvmOverloads
    public HomeRestaurantView(@NonNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        // Inflated with attachToRoot true, so the header's views become children of this layout
        // and can be found by the cached lookups that follow.
        LayoutInflater.from(context).inflate(R.layout.view_common_recycle_header, this, true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        RecyclerView recyclerView = (RecyclerView) findCachedViewById(R.id.common_viewpager_headerrv);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "common_viewpager_headerrv");
        recyclerView.setLayoutManager(linearLayoutManager);
        int firstSpace = (int) DrawableUtils.dpToPx(20.0f);
        // Despite its name, this value is the gap between cards in pixels, passed in the same slot
        // that HomePlayView uses for its item spacing.
        int horizontalPadding = (int) DrawableUtils.dpToPx(15.0f);
        ((RecyclerView) findCachedViewById(R.id.common_viewpager_headerrv)).addItemDecoration(new HorizontalItemDecoration(0, 0, firstSpace, horizontalPadding));
        this.adapter = new HomeRestaurantAdapter();
        RecyclerView recyclerView2 = (RecyclerView) findCachedViewById(R.id.common_viewpager_headerrv);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView2, "common_viewpager_headerrv");
        recyclerView2.setAdapter(this.adapter);
        this.scaleHelper = new CardScaleSnapHelper();
        // The snap helper receives the RecyclerView only after the layout manager and adapter are
        // set, together with a 280dp card width converted to pixels.
        this.scaleHelper.attachToRecyclerView((int) DrawableUtils.dpToPx(280.0f), (RecyclerView) findCachedViewById(R.id.common_viewpager_headerrv));
    }
}
