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

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.HashMap;
import java.util.List;

import app.mall.ui.FunctionItem;
import app.mall.ui.FunctionAdapter;

import app.nav.RecyclerViewConfigKt;

import app.util3.DrawableUtils;
import app.util3.UrlSchemeDispatcher;

@Metadata(bv = {1, 0, 3}, d1 = {
        "\0@\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0010 \n\u0002\u0018\u0002\n\0\u0018\u00002\u00020\u00012\u00020\u0002B\u001b\b\u0007\u0012\u0006\u0010\u0003\u001a\u00020\u0004\u0012\n\b\u0002\u0010\u0005\u001a\u0004\u0018\u00010\u0006\u00a2\u0006\u0002\u0010\u0007J\u0018\u0010\n\u001a\u00020\u000b2\u0006\u0010\f\u001a\u00020\r2\u0006\u0010\u000e\u001a\u00020\u000fH\u0016J\u0014\u0010\u0010\u001a\u00020\u000b2\f\u0010\u0011\u001a\b\u0012\u0004\u0012\u00020\u00130\u0012R\u000e\u0010\b\u001a\u00020\tX\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\u0014"}, d2 = {
        "Lcom/norlebex/greenway/member/widget/MallFunctionView;",
        "Landroidx/recyclerview/widget/RecyclerView;",
        "Lcom/tencent/wltsdk/base/widget/recyclerviewtool/OnItemClickListener;",
        "context",
        "Landroid/content/Context;",
        "attrs",
        "Landroid/util/AttributeSet;",
        "(Landroid/content/Context;Landroid/util/AttributeSet;)V",
        "mAdapter",
        "Lcom/norlebex/greenway/member/widget/MallFunctionAdapter;",
        "click",
        "",
        "holder",
        "Lcom/tencent/wltsdk/base/widget/recyclerviewtool/BaseViewHolder;",
        "position",
        "",
        "setData",
        "data",
        "",
        "Lcom/norlebex/greenway/member/widget/IMallFunction;",
        "app_officialRelease"},
        k = 1, mv = {1, 1, 16})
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
