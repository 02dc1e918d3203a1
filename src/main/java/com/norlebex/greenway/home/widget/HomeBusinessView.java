package com.norlebex.greenway.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseAdapter;
import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder;
import com.tencent.wltsdk.base.widget.recyclerviewtool.OnItemClickListener;
import com.norlebex.greenway.R;
import app.home.BusinessAdapter;
import com.norlebex.greenway.home.model.HorizontalItemDecoration;
import com.norlebex.greenway.network.model.HomeResponse;


import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.HashMap;
import java.util.List;

import app.util3.DrawableUtils;
import app.util3.ListUtils;
import app.util3.UrlSchemeDispatcher;

/**
 * 首页业务推荐
 */
public final class HomeBusinessView extends androidx.constraintlayout.widget.ConstraintLayout {
    private BusinessAdapter mAdapter;
    private java.util.List<com.norlebex.greenway.network.model.HomeResponse.RecommendItem> mData;
    private java.util.HashMap _$_findViewCache;

    public HomeBusinessView(@NotNull Context context) {
        this(context, null, 0);
    }

    public HomeBusinessView(@NotNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeBusinessView(@NotNull
    android.content.Context context, @Nullable
    android.util.AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_home_business, this, true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        ((RecyclerView) _$_findCachedViewById(R.id.home_business_recycle_rv)).setLayoutManager(layoutManager);
        ((RecyclerView) _$_findCachedViewById(R.id.home_business_recycle_rv)).setHasFixedSize(true);
        ((RecyclerView) _$_findCachedViewById(R.id.home_business_recycle_rv)).setNestedScrollingEnabled(false);
        int spacing = (int) DrawableUtils.dp2px(13.0F);
        int edge = (int) DrawableUtils.dp2px(2.0F);
        ((RecyclerView) _$_findCachedViewById(R.id.home_business_recycle_rv))
                .addItemDecoration(new HorizontalItemDecoration(0, 0, spacing, edge));
        mAdapter = new BusinessAdapter((RecyclerView) _$_findCachedViewById(R.id.home_business_recycle_rv));
        ((RecyclerView) _$_findCachedViewById(R.id.home_business_recycle_rv)).setAdapter(mAdapter);
        BaseAdapter adapter = mAdapter;
        if (adapter != null) {
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void click(@NotNull BaseViewHolder holder, int position) {
                    HomeResponse.RecommendItem item = ListUtils.getOrNull(mData, position);
                    String appurl = item != null ? item.getAppurl() : null;
                    if (appurl != null) {
                        UrlSchemeDispatcher.INSTANCE.dispatchUrlScheme(context, appurl);
                    }
                }
            });
        }
    }

    public final void initData(@Nullable
    java.util.List<com.norlebex.greenway.network.model.HomeResponse.RecommendItem> data) {
        if (data != null && !data.isEmpty()) {
            mData = data;
            ((TextView) _$_findCachedViewById(R.id.home_business_title_tv)).setText(R.string.home_business_title);
            ImageView arrow = (AppCompatImageView) _$_findCachedViewById(R.id.home_business_arrow_aiv);
            arrow.setVisibility(View.GONE);
            BusinessAdapter adapter = mAdapter;
            if (adapter != null) {
                adapter.setItems(data);
            }
        }
    }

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
