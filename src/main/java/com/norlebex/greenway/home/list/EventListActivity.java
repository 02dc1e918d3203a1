/*
 * Builds an event list screen: a title bar with a search icon, a labelled tab row, and
 * pull-to-refresh around a vertical list that one adapter fills. onCreate sets the layout before
 * initView and initListener run, because both find their views through the id cache, which
 * searches that layout. initView sets up the refresh container, list layout, spacing and adapter,
 * loads five placeholder items and then dismisses the loading view, which lets the refresh check
 * pass. initListener then registers this activity for tab clicks and for the adapter's bind calls.
 */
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


import java.util.HashMap;

import kotlin.collections.CollectionsKt;


import app.util3.DrawableUtils;

import home.adapter.PlayListAdapter;

public final class EventListActivity extends com.norlebex.greenway.base.BaseActivity implements com.norlebex.greenway.home.widget.ListTabView.OnTabClickListener, PlayListAdapter.PlayOnDataBindListener<java.lang.Object> {
    /**
     * Created with the activity and used by two methods: initView attaches it to the list and
     * fills it, and initListener registers this activity as its bind listener.
     */
    public final PlayListAdapter<java.lang.Object> mAdapter = new PlayListAdapter<>();
    /**
     * Maps view ids to the views found for them. It is created on the first lookup and emptied by
     * _$_clearFindViewByIdCache.
     */
    public java.util.HashMap _$_findViewCache;
    
    public EventListActivity() {
        super();
    }
    
    @java.lang.Override()
    public void onCreate(@org.jetbrains.annotations.Nullable()
    android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initView, since every view lookup below searches this layout.
        setContentView(R.layout.activity_event_list);
        initView();
        initListener();
    }
    
    private final void initView() {
        ((TitleBar) _$_findCachedViewById(R.id.titleBar)).showRight(R.drawable.ic_20_search, SearchClickAction.instance);
        // The tab row's label comes from string resources, so it follows the device locale.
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
        // A vertical, non-reversed linear layout stacks the items from top to bottom.
        RecyclerViewConfigKt.configRecyclerView(playRecyclerView,
                new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The int cast truncates each converted spacing to a whole pixel count before it goes to
        // the decoration.
        int spacingSmall = (int) DrawableUtils.dpToPx(20.0F);
        int spacingLarge = (int) DrawableUtils.dpToPx(30.0F);
        ((NestRecyclerView) _$_findCachedViewById(R.id.playRecyclerView))
                .addItemDecoration(new VerticalItemDecoration(0, 0, spacingSmall, spacingLarge));
        ((NestRecyclerView) _$_findCachedViewById(R.id.playRecyclerView)).setAdapter(mAdapter);
        // Fills the list with placeholder items
        mAdapter.setItems(CollectionsKt.mutableListOf(new Integer[]{1, 2, 3, 4, 5}));
        ((LoadingView) _$_findCachedViewById(R.id.loadingView)).dismiss();
    }
    
    /**
     * Runs after initView, so the tab view and the adapter it registers on are already set up.
     */
    private final void initListener() {
        ((ListTabView) _$_findCachedViewById(R.id.typeTabView)).setTabClickListener(this);
        // Through this registration the adapter hands each item and its views to onDataBind.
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
        // Before any lookup the field is still null, so there is nothing to clear.
        HashMap cache = _$_findViewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    // Looks views up by id once and keeps them for later calls
    @java.lang.Override()
    public View _$_findCachedViewById(int id) {
        // No map is allocated until the first view lookup.
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap<>();
        }
        View view = (View) _$_findViewCache.get(id);
        // A missing entry and a stored null look the same here. So an id with no matching view is
        // searched again on every call, and null is stored for it each time.
        if (view == null) {
            view = findViewById(id);
            _$_findViewCache.put(id, view);
        }
        return view;
    }
}
