/*
 * A horizontal card carousel for the paying-member page: the constructor inflates a layout into
 * the frame, then wires its RecyclerView to a lazily built adapter and a horizontal
 * LinearLayoutManager. setData hands the response list to that adapter. When a scroll settles,
 * PagingScrollListener reports the first fully visible position to the scrollListener callback
 * supplied by the caller.
 */
package com.norlebex.greenway.member.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norlebex.greenway.R;
import com.norlebex.greenway.home.model.HorizontalItemDecoration;
import com.norlebex.greenway.network.model.SuperMemberListResponse;

import app.comment.PayingMemberCardAdapter;

import app.nav.AppExtensionsKt;
import app.nav.RecyclerViewConfigKt;

import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.JvmOverloads;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 付费会员页面的HeaderView
 */
public final class PayingMemberHeaderView extends FrameLayout {

    public HashMap _$_findViewCache;

    /**
     * Caller's callback, given the index of the first fully visible card each time scrolling
     * stops.
     */
    @NotNull
    public final Function1<Integer, Unit> scrollListener;

    @NotNull
    public final PayingMemberCardAdapter getMAdapter() {
        Lazy lazy = this.mAdapterDelegate;
        return (PayingMemberCardAdapter) lazy.getValue();
    }

    @NotNull
    public final LinearLayoutManager getLinearLayoutManager() {
        Lazy lazy = this.linearLayoutManagerDelegate;
        return (LinearLayoutManager) lazy.getValue();
    }


    /**
     * Both delegates build their object on the first getValue; the constructor triggers both
     * through initRecyclerView, so the adapter and layout manager exist once construction ends.
     */
    @NotNull
    public final Lazy mAdapterDelegate;
    @NotNull
    public final Lazy linearLayoutManagerDelegate;

    /**
     * The lazy delegates must be assigned before initRecyclerView runs, because it reads them
     * through getMAdapter and getLinearLayoutManager; reversing the order would dereference null
     * fields.
     */
    @JvmOverloads
    public PayingMemberHeaderView(@NotNull Context mContext, @Nullable AttributeSet attrs, int defStyleAttr, @NotNull Function1<? super Integer, Unit> scrollListener) {
        super(mContext, attrs, defStyleAttr);
        this.scrollListener = (Function1<Integer, Unit>) scrollListener;
        this.mAdapterDelegate = LazyKt.lazy(PayingMemberHeaderView$AdapterInitializer.INSTANCE);

        this.linearLayoutManagerDelegate = LazyKt.lazy(new LayoutManagerProvider());


        // Attaching to this (true) puts the layout's children inside the frame, so the later
        // lookup of R.id.recyclerView can find them.
        LayoutInflater.from(mContext).inflate(R.layout.view_paying_member_header, this, true);
        initRecyclerView();
    }

    @JvmOverloads
    public PayingMemberHeaderView(@NotNull Context context, @Nullable AttributeSet attrs, @NotNull Function1<? super Integer, Unit> scrollListener) {
        this(context, attrs, 0, scrollListener);
    }

    @JvmOverloads
    public PayingMemberHeaderView(@NotNull Context context, @NotNull Function1<? super Integer, Unit> scrollListener) {
        this(context, null, 0, scrollListener);
    }

    // Looks up a view by id, caching the result
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        // A miss, including an id already stored as null, falls back to findViewById and stores
        // the result, so a stored null is looked up again next time.
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    /**
     * Empties the cache so later lookups go back to findViewById.
     */
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    private final void initRecyclerView() {
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.recyclerView);
        // mask 2: the boolean argument takes its declared default
        RecyclerViewConfigKt.configPageRecyclerView(recyclerView, getLinearLayoutManager(), false, 2, null);
        // Spacing decoration built with 20dp and 10dp converted to pixels; the other two arguments
        // are zero.
        recyclerView.addItemDecoration(new HorizontalItemDecoration(0, 0, AppExtensionsKt.dpToPx(20), AppExtensionsKt.dpToPx(10)));
        recyclerView.setAdapter(getMAdapter());
        recyclerView.addOnScrollListener(new PagingScrollListener());
    }

    final class LayoutManagerProvider extends Lambda<LinearLayoutManager> implements Function0<LinearLayoutManager> {
        @Override
        @NotNull
        public final LinearLayoutManager invoke() {
            // false keeps items in normal order; getContext() is
            // valid here because the lambda runs after super has been called.
            return new LinearLayoutManager(PayingMemberHeaderView.this.getContext(), LinearLayoutManager.HORIZONTAL, false);
        }

        LayoutManagerProvider() {
            super(0);
        }
    }

    /**
     * Inner class so it can reach the header's layout manager and callback.
     */
    public final class PagingScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(@NotNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Report the layout manager's position once scrolling has come to rest
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // findFirstCompletelyVisibleItemPosition returns RecyclerView.NO_POSITION (-1)
                // when no card is fully in view, so the callback can receive -1.
                PayingMemberHeaderView.this.getScrollListener().invoke(Integer.valueOf(PayingMemberHeaderView.this.getLinearLayoutManager().findFirstCompletelyVisibleItemPosition()));
            }
        }
    }

    @NotNull
    public final Function1<Integer, Unit> getScrollListener() {
        return this.scrollListener;
    }

    /**
     * Hands the list to the adapter built in the constructor; how items are replaced and redrawn
     * is up to setItems.
     */
    public final void setData(@NotNull List<SuperMemberListResponse> data) {
        getMAdapter().setItems(data);
    }
}
