package com.norlebex.greenway.member.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.JvmOverloads;

import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder;
import com.tencent.wltsdk.base.widget.recyclerviewtool.OnItemClickListener;
import com.norlebex.greenway.home.model.GridItemDecoration;

import kotlin.jvm.internal.DefaultConstructorMarker;


import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.HashMap;
import java.util.List;

import app.mall.ui.FunctionItem;
import app.mall.ui.FunctionAdapter;

import app.nav.RecyclerViewConfigKt;

import app.util3.DrawableUtils;
import app.util3.UrlSchemeDispatcher;

public final class MallFunctionView extends RecyclerView implements OnItemClickListener {
    public final FunctionAdapter mAdapter = new FunctionAdapter();
    public HashMap _$_findViewCache;

    public void _$_clearFindViewByIdCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }
    }

    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View) this._$_findViewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this._$_findViewCache.put(id, view);
        }

        return view;
    }

    @JvmOverloads
    public MallFunctionView(@NotNull Context context) {
        this(context, null, 2, null);
    }

    @Override
    public void click(@NotNull BaseViewHolder holder, int position) {
        UrlSchemeDispatcher.INSTANCE.dispatchUrlScheme(getContext(), this.mAdapter.getItem(position).getAppRoute());
    }

    public final void setData(@NotNull List<? extends FunctionItem> data) {
        this.mAdapter.setItems(data);
    }

    // Default-argument bridge: bit 2 of mask means attrs was not given.
    public MallFunctionView(Context context, AttributeSet attrs, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs);
    }

    @JvmOverloads
    public MallFunctionView(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        RecyclerViewConfigKt.configRecyclerView(this, new GridLayoutManager(context, 4));
        this.addItemDecoration(new GridItemDecoration(0, DrawableUtils.dpToPxInt(15), 0, 0, 4));
        this.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
    }

}
