package com.norlebex.greenway.home.list;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.nav.RecyclerViewConfigKt;

import com.norlebex.greenway.R;
import com.norlebex.greenway.home.model.VerticalItemDecoration;
import com.norlebex.greenway.home.widget.CustomPtrFrameLayout;
import com.norlebex.greenway.home.widget.HomePullToRefreshHeader;
import com.norlebex.greenway.home.widget.ListTabView;
import com.norlebex.greenway.home.widget.NestRecyclerView;
import com.norlebex.greenway.widget.LoadingView;
import com.norlebex.greenway.widget.TitleBar;

import homeview.RefreshHandler;

import kotlin.Metadata;

import java.util.HashMap;

import kotlin.collections.CollectionsKt;


import app.util3.DrawableUtils;

import home.adapter.PlayListAdapter;

@Metadata(bv = {1, 0, 3}, d1 = {"\0T\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\0\u0018\u00002\u00020\u00012\u00020\u00022\b\u0012\u0004\u0012\u00020\u00040\u0003B\u0005\u00a2\u0006\u0002\u0010\u0005J\b\u0010\b\u001a\u00020\tH\u0002J\b\u0010\n\u001a\u00020\tH\u0002J\u0012\u0010\u000b\u001a\u00020\t2\b\u0010\f\u001a\u0004\u0018\u00010\rH\u0014JX\u0010\u000e\u001a\u00020\t2\u0006\u0010\u000f\u001a\u00020\u00102\u0006\u0010\u0011\u001a\u00020\u00122\u0006\u0010\u0013\u001a\u00020\u00122\u0006\u0010\u0014\u001a\u00020\u00122\u0006\u0010\u0015\u001a\u00020\u00122\u0006\u0010\u0016\u001a\u00020\u00122\u0006\u0010\u0017\u001a\u00020\u00182\u0006\u0010\u0019\u001a\u00020\u00122\u0006\u0010\u001a\u001a\u00020\u00122\u0006\u0010\u001b\u001a\u00020\u0004H\u0016J \u0010\u001c\u001a\u00020\t2\u0006\u0010\u001d\u001a\u00020\u001e2\u0006\u0010\u001b\u001a\u00020\u001f2\u0006\u0010 \u001a\u00020!H\u0016R\u0014\u0010\u0006\u001a\b\u0012\u0004\u0012\u00020\u00040\u0007X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\""}, d2 = {"Lcom/norlebex/greenway/home/list/EventListActivity;", "Lcom/norlebex/greenway/base/BaseActivity;", "Lcom/norlebex/greenway/home/widget/ListTabView$OnTabClickListener;", "Lcom/norlebex/greenway/home/homeV2/adapter/PlayListAdapter$OnDataBindListener;", "", "()V", "mAdapter", "Lcom/norlebex/greenway/home/homeV2/adapter/PlayListAdapter;", "initListener", "", "initView", "onCreate", "savedInstanceState", "Landroid/os/Bundle;", "onDataBind", "imageView", "Lcom/norlebex/greenway/widget/AsyncImageView;", "title", "Landroid/widget/TextView;", "time", "distance", "like", "ticket", "countDownLayout", "Landroid/view/View;", "countDown", "countDownTip", "item", "onTabClick", "view", "Lcom/norlebex/greenway/home/widget/ListTabView;", "Lcom/norlebex/greenway/home/model/ITab;", "position", "", "app_officialRelease"}, k = 1, mv = {1, 1, 16})
public final class EventListActivity extends com.norlebex.greenway.base.BaseActivity implements com.norlebex.greenway.home.widget.ListTabView.OnTabClickListener, PlayListAdapter.PlayOnDataBindListener<java.lang.Object> {
    public final PlayListAdapter<java.lang.Object> mAdapter = new PlayListAdapter<>();
    public java.util.HashMap _$_findViewCache;
    
    public EventListActivity() {
        super();
    }
    
    @java.lang.Override()
    public void onCreate(@org.jetbrains.annotations.Nullable()
    android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_list);
        initView();
        initListener();
    }
    
    private final void initView() {
        ((TitleBar) _$_findCachedViewById(R.id.titleBar)).showRight(R.drawable.ic_20_search, SearchClickAction.instance);
        ListTabView typeTabView = (ListTabView) _$_findCachedViewById(R.id.typeTabView);
        String label = getString(R.string.home_type_label);
        typeTabView.setLabel(label);
        ((CustomPtrFrameLayout) _$_findCachedViewById(R.id.ptrLayout)).disableWhenHorizontalMove(true);
        ((CustomPtrFrameLayout) _$_findCachedViewById(R.id.ptrLayout))
                .addPtrUIHandler((HomePullToRefreshHeader) _$_findCachedViewById(R.id.prtRefreshHeader));
        ((CustomPtrFrameLayout) _$_findCachedViewById(R.id.ptrLayout)).setPtrHandler(new RefreshHandler() {
            @java.lang.Override()
            public boolean checkCanDoRefresh(@org.jetbrains.annotations.Nullable() CustomPtrFrameLayout frame, @org.jetbrains.annotations.Nullable() View content,
                    @org.jetbrains.annotations.Nullable() View header) {
                LoadingView loadingView = (LoadingView) _$_findCachedViewById(R.id.loadingView);
                // Pull to refresh only once loading is done and the list is scrolled to its top
                return loadingView.getVisibility() != View.VISIBLE
                        && !((NestRecyclerView) _$_findCachedViewById(R.id.playRecyclerView))
                        .canScrollVertically(-1);
            }

            @java.lang.Override()
            public void onRefreshBegin(@org.jetbrains.annotations.Nullable() CustomPtrFrameLayout frame) {
            }
        });
        NestRecyclerView playRecyclerView = (NestRecyclerView) _$_findCachedViewById(R.id.playRecyclerView);
        RecyclerViewConfigKt.configRecyclerView(playRecyclerView,
                new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        int spacingSmall = (int) DrawableUtils.dpToPx(20.0F);
        int spacingLarge = (int) DrawableUtils.dpToPx(30.0F);
        ((NestRecyclerView) _$_findCachedViewById(R.id.playRecyclerView))
                .addItemDecoration(new VerticalItemDecoration(0, 0, spacingSmall, spacingLarge));
        ((NestRecyclerView) _$_findCachedViewById(R.id.playRecyclerView)).setAdapter(mAdapter);
        // Fills the list with placeholder items
        mAdapter.setItems(CollectionsKt.mutableListOf(new Integer[]{1, 2, 3, 4, 5}));
        ((LoadingView) _$_findCachedViewById(R.id.loadingView)).dismiss();
    }
    
    private final void initListener() {
        ((ListTabView) _$_findCachedViewById(R.id.typeTabView)).setTabClickListener(this);
        mAdapter.setDataBindListener(this);
    }
    
    @java.lang.Override()
    public void onDataBind(@org.jetbrains.annotations.NotNull()
    com.norlebex.greenway.widget.AsyncImageView imageView, @org.jetbrains.annotations.NotNull()
    android.widget.TextView title, @org.jetbrains.annotations.NotNull()
    android.widget.TextView time, @org.jetbrains.annotations.NotNull()
    android.widget.TextView distance, @org.jetbrains.annotations.NotNull()
    android.widget.TextView like, @org.jetbrains.annotations.NotNull()
    android.widget.TextView ticket, @org.jetbrains.annotations.NotNull()
    android.view.View countDownLayout, @org.jetbrains.annotations.NotNull()
    android.widget.TextView countDown, @org.jetbrains.annotations.NotNull()
    android.widget.TextView countDownTip, @org.jetbrains.annotations.NotNull()
    java.lang.Object item) {
    }
    
    @java.lang.Override()
    public void onTabClick(@org.jetbrains.annotations.NotNull()
    com.norlebex.greenway.home.widget.ListTabView view, @org.jetbrains.annotations.NotNull()
    com.norlebex.greenway.home.model.ITab item, int position) {
    }

    @java.lang.Override()
    public void _$_clearFindViewByIdCache() {
        HashMap cache = _$_findViewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    // Looks views up by id once and keeps them for later calls
    @java.lang.Override()
    public View _$_findCachedViewById(int id) {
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
}
