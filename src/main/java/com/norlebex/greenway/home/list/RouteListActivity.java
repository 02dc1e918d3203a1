/*
 * Shows a paged, pull-to-refresh list of routes for a scenic area, optionally filtered by tag
 * tabs. onCreate reads the intent extras, builds the views and listeners, then asks the
 * ListViewModel for page 1. The callback in reqData fills or extends the adapter, fills the tabs
 * once and caches each tag's first page in cacheUtil. Tab clicks, load-more, pull-to-refresh and
 * retry all go back through reqData. The view model keeps the page number, and everything except
 * load-more resets it to 1. Failed requests arrive through requestError, which either shows the
 * error view or rolls the page back.
 */
package com.norlebex.greenway.home.list;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.norlebex.greenway.base.BaseViewModelActivity;
import home.adapter.RouteLabelAdapter;
import home.adapter.RouteListAdapter;
import com.norlebex.greenway.home.list.viewmodel.ListViewModel;
import com.norlebex.greenway.home.model.HorizontalItemDecoration;
import com.norlebex.greenway.home.model.ITab;
import com.norlebex.greenway.home.model.VerticalItemDecoration;
import com.norlebex.greenway.home.widget.CustomPtrFrameLayout;
import com.norlebex.greenway.home.widget.HomePullToRefreshHeader;
import com.norlebex.greenway.home.widget.ListTabView;
import com.norlebex.greenway.home.widget.NestRecyclerView;
import com.norlebex.greenway.network.model.Route;
import com.norlebex.greenway.network.model.RouteTag;
import com.norlebex.greenway.network.model.ScenicList;
import com.norlebex.greenway.system.GreenwayApplication;
import com.norlebex.greenway.ui.SearchGuideActivity;
import app.util3.MemoryCache;
import app.util3.CodeUtil;
import app.util3.DrawableUtils;
import app.util3.LocationUtil;
import app.util3.UrlSchemeDispatcher;
import com.norlebex.greenway.widget.AsyncImageView;
import com.norlebex.greenway.widget.LoadingView;
import com.norlebex.greenway.widget.TitleBar;

import app.nav.AppExtensionsKt;
import app.nav.RecyclerViewConfigKt;

import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.text.StringsKt;

import homeview.RefreshHandler;

import app.recycler.BaseViewHolder2;
import app.recycler.ItemClickListener;

import com.norlebex.greenway.R;

public final class RouteListActivity extends BaseViewModelActivity<ListViewModel>
        implements ListTabView.OnTabClickListener, RouteListAdapter.OnDataBindListener<Route> {
    /**
     * Created in initView, so it is null until then, and initListener must run after initView.
     */
    public RouteListAdapter<Route> mAdapter;
    public MemoryCache cacheUtil = MemoryCache.Companion.create();
    public String classId = "";
    public String scenicId;
    /**
     * Passed unchanged to each route request; it defaults to 1 when the intent carries no
     * SCENIC_DATA_TYPE extra.
     */
    public int dataType = 1;
    /**
     * Set after the first response that carries tags has filled the tab row, so later responses
     * never rebuild it.
     */
    public boolean initTag;
    /**
     * Id of the selected tab, or null for no tag. It doubles as the cache key, with "-1" used when
     * it is null.
     */
    public String tag;
    /**
     * The tag of the latest route request. Every answer reaches the callback registered by the
     * first request (the view model keeps only that one), so it is matched against this field.
     */
    public String reqTag;
    /**
     * Maps view ids to views already found, filled lazily by _$_findCachedViewById.
     */
    public HashMap _$_findViewCache;

    public RouteListActivity() {
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.norlebex.greenway.R.layout.activity_route_list2);
        // The order matters: initData sets tag and scenicId before reqData reads them, and
        // initView creates mAdapter before initListener registers listeners on it.
        initData();
        initView();
        initListener();
        ((LoadingView) _$_findCachedViewById(R.id.loadingView)).showLoading();
        reqData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The MemoryCache is obtained as a shared instance, so the per-tag route cache is cleared
        // here to keep it from carrying over into the next list screen.
        cacheUtil.clear();
    }

    private final void initData() {
        String stringExtra = getIntent().getStringExtra("ROUTE_CLASS_ID");
        if (stringExtra == null) {
            stringExtra = "";
        }
        classId = stringExtra;
        // A missing or empty ROUTE_CLASS_ID leaves tag null, so the first request asks for the
        // untagged list.
        tag = stringExtra.length() == 0 ? null : classId;
        String scenicExtra = getIntent().getStringExtra("SCENIC_DETAIL_ID");
        String id = null;
        // without an explicit scenic id, fall back to the scenic area currently selected in the app
        if (scenicExtra == null || scenicExtra.length() == 0) {
            ScenicList scenic = GreenwayApplication.Companion.getCurrentScenic();
            if (scenic != null) {
                id = scenic.getId();
            }
        } else {
            id = scenicExtra;
        }
        scenicId = id;
        // Any other value from the intent is passed through to the view model as it is.
        dataType = getIntent().getIntExtra("SCENIC_DATA_TYPE", 1);
    }

    private final void initListener() {
        ((ListTabView) _$_findCachedViewById(R.id.typeTabView)).setTabClickListener(this);
        mAdapter.setDataBindListener(this);
        mAdapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(BaseViewHolder2 holder, int position) {
                Route route = mAdapter.getItem(position);
                UrlSchemeDispatcher.INSTANCE.dispatchUrlScheme(RouteListActivity.this,
                        "greenway://route_detail?id=" + route.getId());
            }
        });
        mAdapter.addOnMoreListener(() -> {
            ListViewModel model = getViewModel();
            // Moves to the next page before requesting. Page 1 becomes 2, so the response takes
            // the addAll branch instead of replacing the data.
            model.setPage(model.getPage() + 1);
            reqData();
            return Unit.INSTANCE;
        });
        ((CustomPtrFrameLayout) _$_findCachedViewById(R.id.ptrLayout)).setPtrHandler(new RefreshHandler() {
            @Override
            public boolean checkCanDoRefresh(CustomPtrFrameLayout layout, View content, View header) {
                LoadingView loadingView = (LoadingView) _$_findCachedViewById(R.id.loadingView);
                // A pull may start only while the full-screen loading view is hidden and the list
                // can no longer scroll up, that is, it sits at its top.
                return loadingView.getVisibility() != View.VISIBLE
                        && !((NestRecyclerView) _$_findCachedViewById(R.id.routeRecyclerView))
                        .canScrollVertically(-1);
            }

            @Override
            public void onRefreshBegin(CustomPtrFrameLayout layout) {
                // Going back to page 1 makes the response replace the adapter data and refresh the
                // cached first page for the current tag.
                getViewModel().setPage(1);
                reqData();
            }
        });
        ((LoadingView) _$_findCachedViewById(R.id.loadingView)).setOnRetryListener(() -> {
            ((LoadingView) _$_findCachedViewById(R.id.loadingView)).showLoading();
            reqData();
            return Unit.INSTANCE;
        });
    }

    private final void initView() {
        ((TitleBar) _$_findCachedViewById(R.id.titleBar)).showRight(com.norlebex.greenway.R.drawable.ic_20_search,
                () -> {
                    SearchGuideActivity.Companion.launchWithType(this, 7);
                    return Unit.INSTANCE;
                });
        // Hides the tab view's label. The whole tab row stays in place until a response with tags
        // makes it visible.
        AppExtensionsKt.setVisible(((ListTabView) _$_findCachedViewById(R.id.typeTabView)).getLabel(), false);
        ListTabView typeTabView = (ListTabView) _$_findCachedViewById(R.id.typeTabView);
        int space = (int) DrawableUtils.dp2px(20.0F);
        // Spaces the tabs 20dp apart, converted to pixels for the current screen density.
        typeTabView.addDecoration(new HorizontalItemDecoration(0, 0, space, 0));
        ((CustomPtrFrameLayout) _$_findCachedViewById(R.id.ptrLayout)).disableWhenHorizontalMove(true);
        ((CustomPtrFrameLayout) _$_findCachedViewById(R.id.ptrLayout))
                .setHeaderView((HomePullToRefreshHeader) _$_findCachedViewById(R.id.prtRefreshHeader));
        NestRecyclerView routeRecyclerView = (NestRecyclerView) _$_findCachedViewById(R.id.routeRecyclerView);
        RecyclerViewConfigKt.configRecyclerView(routeRecyclerView,
                new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        int itemSpace = (int) DrawableUtils.dp2px(20.0F);
        int bottomSpace = (int) DrawableUtils.dp2px(30.0F);
        // Both spacings are given in dp and converted to pixels, like the tab spacing above.
        routeRecyclerView.addDecoration(new VerticalItemDecoration(0, 0, itemSpace, bottomSpace));
        mAdapter = new RouteListAdapter<>(routeRecyclerView);
        routeRecyclerView.setAdapter(mAdapter);
    }

    private final void reqData() {
        // Any pull-to-refresh is finished whatever the response. A response while the selected
        // tag is no longer the requested one is dropped; otherwise both loading views are
        // dismissed before the result is handled.
        reqTag = tag;
        getViewModel().requestRouteList(tag, scenicId, dataType, response -> {
            // Example: the user requests tag "a", then taps tab "b", whose first page is cached.
            // onTabClick sets tag to "b" without calling reqData, so reqTag stays "a" and the late
            // answer for "a" is dropped instead of overwriting "b".
            if (!TextUtils.equals(reqTag, tag)) {
                ((CustomPtrFrameLayout) _$_findCachedViewById(R.id.ptrLayout)).refreshComplete();
                return Unit.INSTANCE;
            }
            ((LoadingView) _$_findCachedViewById(R.id.loadingView)).dismiss();
            ((LoadingView) _$_findCachedViewById(R.id.contentLoading)).dismiss();
            ((CustomPtrFrameLayout) _$_findCachedViewById(R.id.ptrLayout)).refreshComplete();
            if (response != null) {
                if (getViewModel().getPage() == 1) {
                    // the first page is cached per tag, "-1" standing for no tag
                    cacheUtil.put(tag == null ? "-1" : tag, response.getRoutes());
                    List<Route> routes = response.getRoutes();
                    if (routes == null || routes.isEmpty()) {
                        // Returns early, so the tabs are not filled and the load-more footer is
                        // left as it was.
                        if (tag != null) {
                            LoadingView contentLoading = (LoadingView) _$_findCachedViewById(R.id.contentLoading);
                            String text = CodeUtil.getString(com.norlebex.greenway.R.string.no_data);
                            LoadingView.showEmpty(contentLoading, text, com.norlebex.greenway.R.drawable.ic_loading_no_data,
                                    null, 4, null);
                            return Unit.INSTANCE;
                        }
                        LoadingView loadingView = (LoadingView) _$_findCachedViewById(R.id.loadingView);
                        String text = CodeUtil.getString(com.norlebex.greenway.R.string.no_data);
                        LoadingView.showEmpty(loadingView, text, com.norlebex.greenway.R.drawable.ic_loading_no_data,
                                null, 4, null);
                        return Unit.INSTANCE;
                    }
                    List<RouteTag> tags = response.getTags();
                    // the tabs are filled only once, from the first response that carries tags
                    if (tags != null && !initTag) {
                        ListTabView typeTabView = (ListTabView) _$_findCachedViewById(R.id.typeTabView);
                        AppExtensionsKt.setVisible(typeTabView, true);
                        View splitLine = _$_findCachedViewById(R.id.splitLine);
                        AppExtensionsKt.setVisible(splitLine, true);
                        ((ListTabView) _$_findCachedViewById(R.id.typeTabView)).setTabs(tags, null, classId);
                        initTag = true;
                    }
                    // A first page replaces everything in the adapter, whether it came from the
                    // initial load, a refresh or a new tab.
                    mAdapter.setData(response.getRoutes());
                } else if (response.getRoutes() != null) {
                    mAdapter.addAll(response.getRoutes());
                }
                List<Route> routes = response.getRoutes();
                // Load-more stays enabled only while the last page returned routes. An empty or
                // missing page stops further paging.
                mAdapter.setFootViewAndMore(!(routes == null || routes.isEmpty()), false);
            } else {
                // A null response is treated as no data: an empty state on the first page, and the
                // end of paging on later pages.
                if (getViewModel().getPage() == 1) {
                    LoadingView loadingView = (LoadingView) _$_findCachedViewById(R.id.loadingView);
                    String text = CodeUtil.getString(com.norlebex.greenway.R.string.no_data);
                    LoadingView.showEmpty(loadingView, text, com.norlebex.greenway.R.drawable.ic_loading_no_data,
                            null, 4, null);
                } else {
                    mAdapter.setFootViewAndMore(false, false);
                }
            }
            return Unit.INSTANCE;
        });
    }

    private final void reqError() {
        // On the first page there is nothing to keep, so all loading views close and the
        // full-screen error view appears. Its retry listener calls reqData again.
        if (getViewModel().getPage() == 1) {
            ((LoadingView) _$_findCachedViewById(R.id.loadingView)).dismiss();
            ((LoadingView) _$_findCachedViewById(R.id.contentLoading)).dismiss();
            ((LoadingView) _$_findCachedViewById(R.id.loadingView)).showError();
            ((CustomPtrFrameLayout) _$_findCachedViewById(R.id.ptrLayout)).refreshComplete();
        } else {
            // roll the page back so the failed page is requested again
            ListViewModel model = getViewModel();
            // Example: loading page 3 fails, so the page goes back to 2 and the next load-more
            // asks for page 3 again. The footer is then set to its retry state.
            model.setPage(model.getPage() - 1);
            mAdapter.setFootViewAndMore(true, true);
        }
    }

    @Override
    public synchronized void onTabClick(ListTabView view, ITab item, int position) {
        RouteTag routeTag = item instanceof RouteTag ? (RouteTag) item : null;
        // Every tab switch restarts paging at page 1, whether the data comes from the cache or
        // from a new request.
        getViewModel().setPage(1);
        tag = routeTag != null ? routeTag.getId() : null;
        // A tag that already has a cached first page is shown at once with load-more enabled, so
        // scrolling on asks for page 2.
        List list = cacheUtil.get(tag == null ? "-1" : tag);
        if (list != null) {
            ((LoadingView) _$_findCachedViewById(R.id.contentLoading)).dismiss();
            mAdapter.setFootViewAndMore(true, false);
            mAdapter.setData(list);
            return;
        }
        ((LoadingView) _$_findCachedViewById(R.id.contentLoading)).showLoading();
        reqData();
    }

    @Override
    public Class<ListViewModel> providerVMClass() {
        return ListViewModel.class;
    }

    @Override
    public void requestError(Exception it) {
        super.requestError(it);
        // The base handling runs first, then the page-dependent recovery in reqError.
        reqError();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onDataBind(AsyncImageView imageView, TextView title, RouteLabelAdapter labelAdapter,
            TextView distance, Route item) {
        // Binds one route row. RouteListAdapter calls this for each item because initListener
        // registers the activity as its data-bind listener.
        imageView.setUrl(item.getImageUrl());
        title.setText(item.getTitle());
        String tagNames = item.getTagNames();
        // tagNames is a comma-separated list, for example "lake,forest" gives two labels. A null
        // value clears the labels with null.
        labelAdapter.setItems(tagNames != null ? StringsKt.split(tagNames, new String[]{","}, false, 0) : null);
        // The distance text wraps the route mileage in fixed text. When the app has a location, it
        // adds the formatted distance from that location to the route's coordinates.
        distance.setText(new StringBuilder().append("\u5168\u7a0b").append(item.getMileage()).append("\u516c\u91cc")
                .append(GreenwayApplication.Companion.hasLocation()
                ? " | \u8ddd\u4f60" + AppExtensionsKt.formatDistance$default(LocationUtil.getDistance$default(LocationUtil.INSTANCE,
                item.getLatitude(), item.getLongitude(), 0.0, 0.0, 12, null), null, null, 3, null) : "").toString());
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        // Clearing the cache makes each later lookup call findViewById again.
        HashMap cache = this._$_findViewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public View _$_findCachedViewById(int id) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap<>();
        }
        View view = (View) _$_findViewCache.get(id);
        // A view not found is stored as null, and it is looked up again on the next call because
        // get returns null.
        if (view == null) {
            view = findViewById(id);
            _$_findViewCache.put(id, view);
        }
        return view;
    }
}
