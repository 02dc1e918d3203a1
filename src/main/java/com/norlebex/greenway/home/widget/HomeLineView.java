/*
 * Shows a titled, horizontally scrolling row of recommendation cards. The constructor inflates the
 * shared header layout and wires a horizontal RecyclerView with item spacing, a HomeLineAdapter
 * and a CardScaleSnapHelper. initData later fills that adapter from a RecommendList. Views are
 * looked up through _$_findCachedViewById, so each id that resolves to a view hits findViewById
 * only once.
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

import kotlin.jvm.JvmOverloads;

import com.norlebex.greenway.R;
import com.norlebex.greenway.home.model.HorizontalItemDecoration;
import com.norlebex.greenway.network.model.HomeResponse;

import homeview.CardScaleSnapHelper;


import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.HashMap;
import java.util.List;

import app.util3.DrawableUtils;

import app.home.HomeLineAdapter;



public final class HomeLineView extends ConstraintLayout {
    /**
     * Created once in the constructor and reused by every initData call; it is public, so initData
     * checks it for null.
     */
    public HomeLineAdapter mAdapter;
    public CardScaleSnapHelper scaleHelper;
    /**
     * Maps a view id to its found view; created on first lookup and emptied by
     * _$_clearFindViewByIdCache.
     */
    public HashMap _$_findViewCache;
    
    public final void initData(@Nullable HomeResponse.RecommendList data) {
        List<HomeResponse.RecommendItem> list = data != null ? data.getList() : null;
        // Null data, invalid data or a null list leaves the row untouched, keeping the items and
        // title already shown.
        if (data != null && data.isValid() && list != null) {
            // The reset runs only when the data is accepted, and before the adapter receives the
            // new list.
            scaleHelper.reset();
            TextView titleView = (TextView) _$_findCachedViewById(R.id.common_viewpager_headertitle_tv);
            titleView.setText(data.getTitle());
            AppCompatImageView arrowView = (AppCompatImageView) _$_findCachedViewById(R.id.common_viewpager_headerarrow_aiv);
            arrowView.setVisibility(View.GONE);
            HomeLineAdapter adapter = mAdapter;
            if (adapter != null) {
                adapter.setItems(list);
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }
    
    @JvmOverloads
    public HomeLineView(@NotNull Context context) {
        this(context, null, 0);
    }
    
    @JvmOverloads
    public HomeLineView(@NotNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    @JvmOverloads
    public HomeLineView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with attachToRoot true puts the layout's children inside this view, and the id
        // lookups below depend on that.
        LayoutInflater.from(context).inflate(R.layout.view_common_recycle_header, this, true);
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.common_viewpager_headerrv);
        recyclerView.setLayoutManager(manager);
        // The (int) casts drop any fractional pixel from the dp conversions.
        int outerSpace = (int) DrawableUtils.dpToPx(20.0F);
        int innerSpace = (int) DrawableUtils.dpToPx(15.0F);
        recyclerView.addItemDecoration(new HorizontalItemDecoration(0, 0, outerSpace, innerSpace));
        mAdapter = new HomeLineAdapter();
        recyclerView.setAdapter(mAdapter);
        scaleHelper = new CardScaleSnapHelper();
        scaleHelper.attachToRecyclerView((int) DrawableUtils.dpToPx(280.0F), recyclerView);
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
        // The int id is boxed as the key. A missed lookup stores null, so get returns null again
        // and findViewById is repeated on the next call.
        View view = (View) _$_findViewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            _$_findViewCache.put(id, view);
        }
        return view;
    }
}
