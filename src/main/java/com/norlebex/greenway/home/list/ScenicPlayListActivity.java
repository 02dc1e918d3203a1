/*
 * Shows a paged, tab-filtered list of play items for one scenic spot, which is identified by two
 * intent extras read in onCreate. onPostCreate then builds the views, wires the listeners and
 * makes the first request. Every request goes through loadPlayList to the view model, and its
 * result arrives in PlayListCallback. The view model's page number drives the flow: page 1
 * replaces the adapter's data and caches it per play type, and later pages append to it.
 * Pull-to-refresh and tab clicks reset the page to 1, and a tab click swaps playType and reuses
 * that tab's cached first page when there is one.
 */
package com.norlebex.greenway.home.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import home.adapter.RouteLabelAdapter;
import home.adapter.RouteListAdapter;

import com.norlebex.greenway.R;
import com.norlebex.greenway.base.BaseViewModelActivity;
import com.norlebex.greenway.home.list.viewmodel.ListViewModel;
import com.norlebex.greenway.home.model.HorizontalItemDecoration;
import com.norlebex.greenway.home.model.ITab;
import com.norlebex.greenway.home.widget.CustomPtrFrameLayout;
import com.norlebex.greenway.home.widget.HomePullToRefreshHeader;
import com.norlebex.greenway.home.widget.ICommonData;
import com.norlebex.greenway.home.widget.ListTabView;
import com.norlebex.greenway.home.widget.NestRecyclerView;
import com.norlebex.greenway.network.model.MustPlayTab;
import com.norlebex.greenway.network.model.ScenicMustPlay;
import com.norlebex.greenway.widget.AsyncImageView;
import com.norlebex.greenway.widget.LoadingView;

import app.nav.AppExtensionsKt;
import app.nav.RecyclerViewConfigKt;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.recycler.BaseViewHolder2;
import app.recycler.HeadFootAdapter2;
import app.recycler.ItemClickListener;
import app.recycler.LoadMoreAdapter;

import homeview.RefreshHandler;


import app.util3.MemoryCache;
import app.util3.CodeUtil;
import app.util3.DrawableUtils;
import app.util3.UrlSchemeDispatcher;

public final class ScenicPlayListActivity extends BaseViewModelActivity<ListViewModel> implements ListTabView.OnTabClickListener, RouteListAdapter.OnDataBindListener<ICommonData> {
    /**
     * Set by the first non-null tab list, so later pages, refreshes and tab switches never rebuild
     * the tab row or reset its selection.
     */
    public boolean initTab;
    /**
     * The current tab's type. It starts from the intent, changes on each tab click, keys the cache
     * and picks the list out of each response through toListData.
     */
    public String playType;
    /**
     * Read once from the intent and sent unchanged with every request.
     */
    public String scenicId;
    public RouteListAdapter<ICommonData> adapter;
    /**
     * First-page lists keyed by play type. Entries are added only on page-1 responses and read
     * back in onTabClick; nothing here removes them.
     */
    public MemoryCache cacheUtil = MemoryCache.Companion.create();
    /**
     * Created lazily by _$_findCachedViewById; maps view ids to views.
     */
    public HashMap _$_findViewCache;

    /**
     * Both extras are required: if either is missing, the not-null check throws during onCreate.
     */
    private final void initParams() {
        String stringExtra = getIntent().getStringExtra("SCENIC_DETAIL_ID");
        Intrinsics.checkExpressionValueIsNotNull(stringExtra, "intent.getStringExtra(Constant.SCENIC_DETAIL_ID)");
        this.scenicId = stringExtra;
        String stringExtra2 = getIntent().getStringExtra("SCENIC_PLAY_TYPE");
        Intrinsics.checkExpressionValueIsNotNull(stringExtra2, "intent.getStringExtra(Constant.SCENIC_PLAY_TYPE)");
        this.playType = stringExtra2;
    }

    /**
     * Requests whatever page the view model currently holds. Callers set the page first: 1 for a
     * refresh or a tab switch, one more for load-more. The retry actions reuse the page as it
     * stands.
     */
    private final void loadPlayList() {
        ListViewModel viewModel = getViewModel();
        String playType = this.playType;
        if (playType == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playType");
        }
        String scenicId = this.scenicId;
        if (scenicId == null) {
            Intrinsics.throwUninitializedPropertyAccessException("scenicId");
        }
        viewModel.requestPlayList(playType, scenicId, new PlayListCallback());
    }

    /**
     * One-argument function handed to the view model; invoke passes each response on to
     * onPlayLoaded.
     */
    final class PlayListCallback extends Lambda<Unit> implements Function1<ScenicMustPlay, Unit> {
        PlayListCallback() {
            super(1);
        }

        @Override
        public Unit invoke(ScenicMustPlay scenicMustPlay) {
            onPlayLoaded(scenicMustPlay);
            return Unit.INSTANCE;
        }

        /**
         * The three progress indicators are ended first, so a spinner stops whatever the outcome.
         * With a null response, page 1 shows the no-data view and a later page only turns off
         * loading more.
         */
        public final void onPlayLoaded(@Nullable ScenicMustPlay play) {
            ((LoadingView) ScenicPlayListActivity.this._$_findCachedViewById(R.id.loadingView)).dismiss();
            ((LoadingView) ScenicPlayListActivity.this._$_findCachedViewById(R.id.contentLoading)).dismiss();
            ((CustomPtrFrameLayout) ScenicPlayListActivity.this._$_findCachedViewById(R.id.ptrLayout)).refreshComplete();
            if (play != null) {
                List<MustPlayTab> tabs = play.getTabs();
                // The tab row is filled only once, from the first response.
                if (tabs != null && !ScenicPlayListActivity.this.initTab) {
                    ScenicPlayListActivity.this.initTab = true;
                    for (MustPlayTab tab : tabs) {
                        // Marks as selected the tab whose type equals the current playType.
                        tab.setTabSelected(Intrinsics.areEqual(tab.getType(), ScenicPlayListActivity.this.playType));
                    }
                    ((ListTabView) ScenicPlayListActivity.this._$_findCachedViewById(R.id.typeTabView)).setTabs(tabs);
                }
                // Page 1 (first load, refresh or an uncached tab) replaces the list; any other
                // page appends to it.
                if (ScenicPlayListActivity.this.getViewModel().getPage() == 1) {
                    List<ICommonData> firstPage = play.toListData(ScenicPlayListActivity.this.playType);
                    if (firstPage == null) {
                        Intrinsics.throwNpe();
                    }
                    // The first page is cached before the empty check, so an empty result is
                    // cached too; reopening that tab from the cache sets an empty list instead of
                    // showing the no-data view. A null list raises a NullPointerException before
                    // anything is cached.
                    ScenicPlayListActivity.this.cacheUtil.put(ScenicPlayListActivity.this.playType, firstPage);
                    Collection listData = play.toListData(ScenicPlayListActivity.this.playType);
                    // An empty first page shows the no-data view and returns before setData, so
                    // the adapter keeps its previous contents.
                    if (listData == null || listData.isEmpty()) {
                        LoadingView.showEmpty((LoadingView) ScenicPlayListActivity.this._$_findCachedViewById(R.id.loadingView), CodeUtil.getString(R.string.no_data), R.drawable.ic_loading_no_data, null, 4, null);
                        return;
                    }
                    RouteListAdapter routeAdapter = ScenicPlayListActivity.this.adapter;
                    ScenicMustPlay scenicMustPlay = play;
                    routeAdapter.setData(scenicMustPlay.toListData(ScenicPlayListActivity.this.playType));
                }
                else {
                    ScenicPlayListActivity.this.adapter.addAll(play.toListData(ScenicPlayListActivity.this.playType));
                }
                LoadMoreAdapter loadMoreAdapter = ScenicPlayListActivity.this.adapter;
                Collection listData2 = play.toListData(ScenicPlayListActivity.this.playType);
                // Loading more stays enabled only while a page returns items; an empty page stops
                // paging.
                loadMoreAdapter.setFootViewAndMore(!(listData2 == null || listData2.isEmpty()), false);
            }
            else if (ScenicPlayListActivity.this.getViewModel().getPage() == 1) {
                // A null first page gets the same no-data view as an empty one.
                LoadingView.showEmpty((LoadingView) ScenicPlayListActivity.this._$_findCachedViewById(R.id.loadingView), CodeUtil.getString(R.string.no_data), R.drawable.ic_loading_no_data, null, 4, null);
            }
            else {
                ScenicPlayListActivity.this.adapter.setFootViewAndMore(false, false);
            }
        }
    }

    /**
     * A failed first page shows the error view, whose retry reloads, and ends the refresh. A
     * failed later page keeps the list and sets both footer flags to true. The page number is not
     * rolled back in either case.
     */
    private final void reqError() {
        if (getViewModel().getPage() == 1) {
            ((LoadingView) _$_findCachedViewById(R.id.loadingView)).showError();
            ((CustomPtrFrameLayout) _$_findCachedViewById(R.id.ptrLayout)).refreshComplete();
            return;
        }
        RouteListAdapter<ICommonData> routeAdapter = this.adapter;
        if (routeAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        }
        routeAdapter.setFootViewAndMore(true, true);
    }

    /**
     * Must run after initView, which creates the adapter. Each path here sets or advances the view
     * model's page before it calls loadPlayList.
     */
    private final void initListener() {
        ((ListTabView) _$_findCachedViewById(R.id.typeTabView)).setTabClickListener(this);
        RouteListAdapter<ICommonData> routeAdapter = this.adapter;
        if (routeAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        }
        routeAdapter.setDataBindListener(this);
        RouteListAdapter<ICommonData> routeAdapter2 = this.adapter;
        if (routeAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        }
        routeAdapter2.addOnMoreListener(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                execute();
                return Unit.INSTANCE;
            }

            public final void execute() {
                // Load-more advances the page, so onPlayLoaded appends the response instead of
                // replacing the list.
                ScenicPlayListActivity.this.getViewModel().setPage(ScenicPlayListActivity.this.getViewModel().getPage() + 1);
                ScenicPlayListActivity.this.loadPlayList();
            }
        });
        RouteListAdapter<ICommonData> routeAdapter3 = this.adapter;
        if (routeAdapter3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        }
        routeAdapter3.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(@NotNull BaseViewHolder2 holder, int position) {
                Intrinsics.checkParameterIsNotNull(holder, "holder");
                // Position 0 is the header line, so items start at 1.
                UrlSchemeDispatcher.INSTANCE.dispatchUrlScheme(ScenicPlayListActivity.this, ScenicPlayListActivity.this.adapter.getItem(position - 1).getSchemeUrl());
            }
        });
        ((CustomPtrFrameLayout) _$_findCachedViewById(R.id.ptrLayout)).setPtrHandler(new RefreshHandler() {
            @Override
            public boolean checkCanDoRefresh(@Nullable CustomPtrFrameLayout frame, @Nullable View content, @Nullable View header) {
                FrameLayout loadingView = (LoadingView) ScenicPlayListActivity.this._$_findCachedViewById(R.id.loadingView);
                Intrinsics.checkExpressionValueIsNotNull(loadingView, "loadingView");
                // Pulling is allowed only when the full-screen loading view is hidden and the list
                // is at its top, that is, it cannot scroll up any further.
                return loadingView.getVisibility() != View.VISIBLE && !((NestRecyclerView) ScenicPlayListActivity.this._$_findCachedViewById(R.id.playRecyclerView)).canScrollVertically(-1);
            }

            @Override
            public void onRefreshBegin(@Nullable CustomPtrFrameLayout frame) {
                // Going back to page 1 makes the response replace the list and refresh the current
                // tab's cache entry.
                ScenicPlayListActivity.this.getViewModel().setPage(1);
                ScenicPlayListActivity.this.loadPlayList();
            }
        });
        ((LoadingView) _$_findCachedViewById(R.id.loadingView)).setRetryAction(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                execute();
                return Unit.INSTANCE;
            }

            // Retry from the full-screen view; it shows the loader and repeats the request for the
            // page currently held.
            public final void execute() {
                ((LoadingView) ScenicPlayListActivity.this._$_findCachedViewById(R.id.loadingView)).showLoading();
                ScenicPlayListActivity.this.loadPlayList();
            }
        });
        ((LoadingView) _$_findCachedViewById(R.id.contentLoading)).setRetryAction(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                execute();
                return Unit.INSTANCE;
            }

            // The same retry for the smaller loader that is shown while an uncached tab loads.
            public final void execute() {
                ((LoadingView) ScenicPlayListActivity.this._$_findCachedViewById(R.id.contentLoading)).showLoading();
                ScenicPlayListActivity.this.loadPlayList();
            }
        });
    }

    /**
     * Builds the tab row, pull-to-refresh, list and adapter. It must run before initListener,
     * which uses the adapter created here.
     */
    private final void initView() {
        // Hides the tab view's label; the tab row itself gets a 20dp right spacing.
        AppExtensionsKt.setVisible(((ListTabView) _$_findCachedViewById(R.id.typeTabView)).getLabel(), false);
        ((ListTabView) _$_findCachedViewById(R.id.typeTabView)).addItemDecoration(new HorizontalItemDecoration(0, 0, (int) DrawableUtils.dpToPx(20.0f), 0));
        ((CustomPtrFrameLayout) _$_findCachedViewById(R.id.ptrLayout)).setRefreshEnabled(true);
        ((CustomPtrFrameLayout) _$_findCachedViewById(R.id.ptrLayout)).setHeaderView((HomePullToRefreshHeader) _$_findCachedViewById(R.id.prtRefreshHeader));
        NestRecyclerView nestRecyclerView = (NestRecyclerView) _$_findCachedViewById(R.id.playRecyclerView);
        Intrinsics.checkExpressionValueIsNotNull(nestRecyclerView, "playRecyclerView");
        RecyclerViewConfigKt.configRecyclerView(nestRecyclerView, new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        ((NestRecyclerView) _$_findCachedViewById(R.id.playRecyclerView)).addItemDecoration(new SpacingItemDecoration((int) DrawableUtils.dpToPx(20.0f), (int) DrawableUtils.dpToPx(30.0f)));
        NestRecyclerView nestRecyclerView2 = (NestRecyclerView) _$_findCachedViewById(R.id.playRecyclerView);
        Intrinsics.checkExpressionValueIsNotNull(nestRecyclerView2, "playRecyclerView");
        this.adapter = new RouteListAdapter<>(nestRecyclerView2);
        RouteListAdapter<ICommonData> routeAdapter = this.adapter;
        if (routeAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        }
        LayoutInflater from = LayoutInflater.from(this);
        Intrinsics.checkExpressionValueIsNotNull(from, "LayoutInflater.from(this)");
        // Adds a grey line as the adapter's header. It occupies position 0, which is why item
        // clicks subtract one and the spacing decoration skips position 0.
        HeadFootAdapter2.addHeader$default(routeAdapter, AppExtensionsKt.inflateView(from, R.layout.view_grey_line_5dp, (NestRecyclerView) _$_findCachedViewById(R.id.playRecyclerView)), 0, 2, null);
        NestRecyclerView nestRecyclerView3 = (NestRecyclerView) _$_findCachedViewById(R.id.playRecyclerView);
        Intrinsics.checkExpressionValueIsNotNull(nestRecyclerView3, "playRecyclerView");
        RouteListAdapter<ICommonData> routeAdapter2 = this.adapter;
        if (routeAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        }
        nestRecyclerView3.setAdapter(routeAdapter2);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Only the layout and the intent fields are set up here; views are wired later in
        // onPostCreate.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scenic_play_list);
        initParams();
    }

    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        // Runs after onCreate, so the layout and intent fields already exist. The order matters:
        // the listeners need the adapter from initView, and the first response needs both.
        super.onPostCreate(savedInstanceState);
        initView();
        initListener();
        loadPlayList();
    }

    @Override
    public void onTabClick(@NotNull ListTabView view, @NotNull ITab item, int position) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(item, "item");
        // Resetting the page first means both branches below start at page 1.
        getViewModel().setPage(1);
        this.playType = item.getTabId();
        MemoryCache cache = this.cacheUtil;
        String playType = this.playType;
        if (playType == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playType");
        }
        // A tab seen before is shown from the cache instead of reloading.
        List list = cache.get(playType);
        // Cache hit: no request is made. The cached first page replaces the list and loading more
        // is switched on again, so the next load-more asks for page 2 of this tab.
        if (list != null) {
            ((LoadingView) _$_findCachedViewById(R.id.contentLoading)).dismiss();
            RouteListAdapter<ICommonData> routeAdapter = this.adapter;
            if (routeAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            }
            routeAdapter.setFootViewAndMore(true, false);
            RouteListAdapter<ICommonData> routeAdapter2 = this.adapter;
            if (routeAdapter2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            }
            routeAdapter2.setData(list);
        }
        else {
            ((LoadingView) _$_findCachedViewById(R.id.contentLoading)).showLoading();
            loadPlayList();
        }
    }

    @Override
    @Nullable
    public Class<ListViewModel> providerVMClass() {
        return ListViewModel.class;
    }

    @Override
    public void requestError(@Nullable Exception it) {
        // Runs the base error handling first, then reqError picks the error display based on the
        // page.
        super.requestError(it);
        reqError();
    }

    @Override
    public void onDataBind(@NotNull AsyncImageView imageView, @NotNull TextView title, @NotNull RouteLabelAdapter labelAdapter, @NotNull TextView distance, @NotNull ICommonData item) {
        Intrinsics.checkParameterIsNotNull(imageView, "imageView");
        Intrinsics.checkParameterIsNotNull(title, "title");
        Intrinsics.checkParameterIsNotNull(labelAdapter, "labelAdapter");
        Intrinsics.checkParameterIsNotNull(distance, "distance");
        Intrinsics.checkParameterIsNotNull(item, "item");
        imageView.setUrl(item.getImageUrl());
        title.setText(item.getTitle());
        labelAdapter.setItems(item.getLabels());
        StringBuilder sb = new StringBuilder();
        sb.append('#');
        ScenicMustPlay scenicMustPlay = getViewModel().getPlayData().getValue();
        String tabName = null;
        if (scenicMustPlay != null) {
            String playType = this.playType;
            if (playType == null) {
                Intrinsics.throwUninitializedPropertyAccessException("playType");
            }
            tabName = scenicMustPlay.toListTabName(playType);
        }
        sb.append(tabName);
        distance.setText(sb.toString());
        distance.setTextColor(CodeUtil.getColor(R.color.color_2eba73));
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view == null) {
            View findViewById = findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), findViewById);
            return findViewById;
        }
        return view;
    }
}
