/*
 * Shows a horizontal strip of Play items with an "all" button. The constructor inflates the layout
 * into this FrameLayout and sets up the RecyclerView with a horizontal layout manager, spacing and
 * the shared PlayItemDelegate adapter. setPlays hands new data to that adapter. The item click
 * listener reads the Play back from the same adapter by position and opens its app URL through the
 * URL scheme dispatcher. Child views are looked up through findCachedViewById, so repeated lookups
 * of one id reuse the first result.
 */
package com.norlebex.greenway.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import home.adapter.PlayItemDelegate;

import androidx.annotation.NonNull;
import org.jetbrains.annotations.Nullable;

import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder;
import com.tencent.wltsdk.base.widget.recyclerviewtool.OnItemClickListener;
import com.norlebex.greenway.R;
import com.norlebex.greenway.home.model.HorizontalItemDecoration;
import com.norlebex.greenway.network.model.Play;

import kotlin.Unit;

import app.nav.AppExtensionsKt;
import app.nav.RecyclerViewConfigKt;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.List;

import kotlin.jvm.JvmOverloads;



import app.util3.DrawableUtils;
import app.util3.UrlSchemeDispatcher;

public final class HomePlayView extends FrameLayout {
    @NonNull
    public final PlayItemDelegate mAdapter = new PlayItemDelegate();

    /**
     * Created lazily on the first findCachedViewById call and keyed by view id.
     */
    public HashMap viewCache;

    @NonNull
    public final PlayItemDelegate getMAdapter() {
        return this.mAdapter;
    }

    /**
     * The callback is wrapped in ClickCallback so that a Kotlin Unit-returning function can be
     * passed to the setOnClick extension on the allButton container.
     */
    public final void setButtonClick(@NonNull Function0<Unit> onClick) {
        Intrinsics.checkParameterIsNotNull(onClick, "onClick");
        LinearLayout allButton = (LinearLayout) findCachedViewById(R.id.allButton);
        Intrinsics.checkExpressionValueIsNotNull(allButton, "allButton");
        AppExtensionsKt.setOnClick(allButton, new ClickCallback(onClick));
    }

    /**
     * Only hands the list to the adapter; whatever redraw follows depends on
     * PlayItemDelegate.setItems.
     */
    public final void setPlays(@NonNull List<Play> data) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        this.mAdapter.setItems(data);
    }

    // Fills in default arguments for the bits set in the mask.
    public HomePlayView(Context context, AttributeSet attributeSet, int defStyleAttr, int defaults, DefaultConstructorMarker marker) {
        // Bit 2 drops the attribute set and bit 4 drops the style. For example, mask 6 gives
        // (context, null, 0), while mask 4 keeps the attribute set and gives (context,
        // attributeSet, 0).
        this(context, (defaults & 2) != 0 ? null : attributeSet, (defaults & 4) != 0 ? 0 : defStyleAttr);
    }

    /**
     * A null result from findViewById is also stored, but because get then returns null, the next
     * call for that id searches the hierarchy again instead of reusing it.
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
     * After clearing, the next lookups go back to findViewById, which matters if the inflated
     * children are ever replaced.
     */
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @JvmOverloads
    public HomePlayView(@NonNull Context context) {
        // Mask 6 routes through the masked constructor, so this ends up as (context, null, 0).
        this(context, null, 0, 6, null);
    }

    @JvmOverloads
    public HomePlayView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        // Mask 4 keeps the given attribute set and defaults only the style to 0.
        this(context, attributeSet, 0, 4, null);
    }

    @JvmOverloads
    public HomePlayView(@NonNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "mContext");
        // Inflating with attachToRoot true makes the layout's views children of this view, which
        // the cached lookups below depend on, so this must come first.
        LayoutInflater.from(getContext()).inflate(R.layout.view_home_play, this, true);
        RecyclerView recyclerView = (RecyclerView) findCachedViewById(R.id.recyclerView);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "recyclerView");
        // Horizontal and not reversed, so the first Play sits at the left edge.
        RecyclerViewConfigKt.configRecyclerView(recyclerView, new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // Both gaps are converted from dp to pixels and truncated by the int cast: 20dp before the
        // first item and 12dp between items.
        int firstSpace = (int) DrawableUtils.dpToPx(20.0f);
        int itemSpace = (int) DrawableUtils.dpToPx(12.0f);
        ((RecyclerView) findCachedViewById(R.id.recyclerView)).addItemDecoration(new HorizontalItemDecoration(0, 0, firstSpace, itemSpace));
        RecyclerView recyclerView2 = (RecyclerView) findCachedViewById(R.id.recyclerView);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView2, "recyclerView");
        recyclerView2.setAdapter(this.mAdapter);
        // The position is resolved against mAdapter at click time, so it reflects whatever list
        // setPlays last supplied.
        this.mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void click(@NonNull BaseViewHolder holder, int position) {
                Intrinsics.checkParameterIsNotNull(holder, "holder");
                Play play = HomePlayView.this.getMAdapter().getItem(position);
                UrlSchemeDispatcher.INSTANCE.dispatchUrlScheme(HomePlayView.this.getContext(), play.getAppUrl());
            }
        });
    }
}
