/*
 * Shows a paged list of items for the scenic id passed in the launching intent. onCreate reads the
 * id, builds the adapter and list, then wires the listeners, and onPostCreate shows the loading
 * view and starts the first load. Each load goes through the view model with a callback, and the
 * view model's current page decides whether results replace the list or are appended.
 * Pull-to-refresh resets the page to 1 and reloads, the retry button reloads the current page, and
 * tapping an item opens its detail screen.
 */
package com.norlebex.greenway.home.list;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder;
import com.tencent.wltsdk.base.widget.recyclerviewtool.OnItemClickListener;
import com.norlebex.greenway.R;
import com.norlebex.greenway.base.BaseViewModelActivity;
import com.norlebex.greenway.home.detail.TakeDetailActivity;
import com.norlebex.greenway.home.list.viewmodel.ListViewModel;
import com.norlebex.greenway.home.model.VerticalItemDecoration;
import com.norlebex.greenway.home.widget.CustomPtrFrameLayout;
import com.norlebex.greenway.network.model.BestFilmAddr;
import com.norlebex.greenway.widget.LoadingView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.nav.IntentLauncher;
import app.nav.RecyclerViewConfigKt;

import homeview.RefreshHandler;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.List;

import app.util3.CodeUtil;
import app.util3.DrawableUtils;


import home.adapter.BestTakeAdapter;

/**
 * 热门摄影列表
 */
public final class BestTakeListActivity extends BaseViewModelActivity<ListViewModel> {
    /**
     * Set in initParams from the intent extra, so it holds null if the launching intent did not
     * supply that extra.
     */
    @NonNull
    public String scenicId;
    /**
     * Created in initView; initListener dereferences it, so initView must run before initListener.
     */
    public BestTakeAdapter mAdapter;
    /**
     * Created lazily by _$_findCachedViewById and maps a view id to the view found for it.
     */
    public HashMap _$_findViewCache;

    @NonNull
    public final String getScenicId() {
        return scenicId;
    }

    public final void setScenicId(@NonNull
    String scenicId) {
        this.scenicId = scenicId;
    }

    @Override
    public void onCreate(@Nullable
    Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_best_take_list);
        // The order matters: the id must be read before any load, and the adapter must exist
        // before listeners are attached to it.
        initParams();
        initView();
        initListener();
    }

    @Override
    public void onPostCreate(@Nullable
    Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        ((LoadingView) _$_findCachedViewById(R.id.loadingView)).showLoading();
        // The first load starts here, after onCreate has finished creating the adapter and
        // listeners that the callback uses.
        startObserve();
    }

    @Override
    @Nullable
    public Class<ListViewModel> providerVMClass() {
        return ListViewModel.class;
    }

    @Override
    public void requestError(@Nullable
    Exception it) {
        super.requestError(it);
        // On the first page a failure replaces the screen with the error view and stops the
        // refresh spinner.
        if (getViewModel().getPage() == 1) {
            ((LoadingView) _$_findCachedViewById(R.id.loadingView)).showError();
            ((CustomPtrFrameLayout) _$_findCachedViewById(R.id.ptrLayout)).refreshComplete();
        }
        else {
            // A failure on a later page is reported through the adapter footer instead, so items
            // already shown stay in place.
            mAdapter.setFootViewAndMore(true, true);
        }
    }

    private final void initParams() {
        // This key must match the one used by whatever screen launches this activity.
        scenicId = getIntent().getStringExtra("SCENIC_DETAIL_ID");
    }

    private final void initListener() {
        ((CustomPtrFrameLayout) _$_findCachedViewById(R.id.ptrLayout)).setPtrHandler(new RefreshHandler() {
            @Override
            public boolean checkCanDoRefresh(@Nullable CustomPtrFrameLayout frame, @Nullable View content, @Nullable View header) {
                // A pull is refused while the loading, error or empty view is visible, and
                // canScrollVertically(-1) returning false means the list is at its top.
                LoadingView loadingView = (LoadingView) _$_findCachedViewById(R.id.loadingView);
                // Only refresh when no loading view is shown and the list is scrolled to the top
                return loadingView.getVisibility() != View.VISIBLE
                        && !((RecyclerView) _$_findCachedViewById(R.id.recyclerView)).canScrollVertically(-1);
            }

            @Override
            public void onRefreshBegin(@Nullable CustomPtrFrameLayout frame) {
                // Resetting to page 1 makes the callback replace the adapter's items instead of
                // appending to them.
                getViewModel().setPage(1);
                startObserve();
            }
        });
        ((LoadingView) _$_findCachedViewById(R.id.loadingView)).setOnRetryListener(
                new Function0<Unit>() {
                    @Override()
                    public Unit invoke() {
                        // Retry shows the loading view again and repeats the load with whatever
                        // page the view model currently holds.
                        invokeLoading();
                        return Unit.INSTANCE;
                    }

                    public final void invokeLoading() {
                        ((LoadingView) _$_findCachedViewById(R.id.loadingView)).showLoading();
                        startObserve();
                    }
                }
        );
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void click(@NonNull BaseViewHolder holder, int position) {
                // The tapped position indexes the adapter's items, and that item's id is passed
                // under "TAKE_DETAIL_ID".
                IntentLauncher.startActivity(BestTakeListActivity.this, TakeDetailActivity.class,
                        new Pair[]{TuplesKt.to("TAKE_DETAIL_ID", mAdapter.getItem(position).getId())},
                        0, 8, null);
            }
        });
    }

    private final void initView() {
        mAdapter = new BestTakeAdapter(((RecyclerView) _$_findCachedViewById(R.id.recyclerView)));
        RecyclerViewConfigKt.configRecyclerView(((RecyclerView) _$_findCachedViewById(R.id.recyclerView)), new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // Spacing is given in dp and converted to pixels so it scales with screen density: 20dp
        // between items horizontally and 25dp vertically.
        int horizontalSpace = (int)DrawableUtils.dpToPx(20.0F);
        int verticalSpace = (int)DrawableUtils.dpToPx(25.0F);
        ((RecyclerView) _$_findCachedViewById(R.id.recyclerView)).addItemDecoration(new VerticalItemDecoration(0, 0, horizontalSpace, verticalSpace));
        ((RecyclerView) _$_findCachedViewById(R.id.recyclerView)).setAdapter(mAdapter);
    }

    private final void startObserve() {
        // The callback receives the loaded list or null; both the loading view and the refresh
        // spinner are dismissed first, whatever the result.
        getViewModel().loadBestTakeList(scenicId, new Function1<List<BestFilmAddr>, Unit>() {
            @Override()
            public Unit invoke(@Nullable List<BestFilmAddr> list) {
                ((LoadingView) _$_findCachedViewById(R.id.loadingView)).dismiss();
                ((CustomPtrFrameLayout) _$_findCachedViewById(R.id.ptrLayout)).refreshComplete();
                if (list != null) {
                    if (getViewModel().getPage() == 1) {
                        // An empty first page shows the empty state and returns early, so the
                        // adapter's items are not replaced and the footer is not updated.
                        if (list.isEmpty()) {
                            LoadingView loadingView = (LoadingView) _$_findCachedViewById(R.id.loadingView);
                            String noData = CodeUtil.getString(R.string.no_data);
                            LoadingView.showEmpty(loadingView, noData, R.drawable.ic_loading_no_data, null, 4, null);
                            return Unit.INSTANCE;
                        }
                        // setItems replaces the current items; a full page of 20 then turns the
                        // footer flag true, while a page of 13 turns it false.
                        mAdapter.setItems(list);
                    } else {
                        // Later pages are appended to the items already loaded.
                        mAdapter.addItems(list);
                    }
                    // A full page of 20 items means more may follow
                    mAdapter.setFootViewAndMore(list.size() >= 20, false);
                } else {
                    // A null result on the first page shows the same empty state as an empty list;
                    // on later pages it ends paging through the footer.
                    if (getViewModel().getPage() == 1) {
                        LoadingView loadingView = (LoadingView) _$_findCachedViewById(R.id.loadingView);
                        String noData = CodeUtil.getString(R.string.no_data);
                        LoadingView.showEmpty(loadingView, noData, R.drawable.ic_loading_no_data, null, 4, null);
                    } else {
                        mAdapter.setFootViewAndMore(false, false);
                    }
                }
                return Unit.INSTANCE;
            }
        });
    }

    @Override()
    public View _$_findCachedViewById(int id) {
        // The cache is created on the first lookup rather than at construction.
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }
        View view = (View)_$_findViewCache.get(id);
        // A null result is also stored, but it reads as a miss, so that id is looked up again on
        // every call.
        if (view == null) {
            view = findViewById(id);
            _$_findViewCache.put(id, view);
        }
        return view;
    }

    @Override()
    public void _$_clearFindViewByIdCache() {
        // Clearing the cache makes the next lookups call findViewById again.
        if (_$_findViewCache != null) {
            _$_findViewCache.clear();
        }
    }
}
