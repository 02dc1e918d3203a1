/*
 * Shows a paged list of points records for one type taken from the fragment arguments, inside a
 * pull-to-refresh layout with a loading view. The view model's page counter is the shared state:
 * pull-to-refresh sets it to 1, load-more raises it by one, and a failed later page lowers it
 * again. The result callback reads that counter to choose between replacing and appending items.
 * initView must run before anything else touches mAdapter, because it builds the adapter and then
 * registers the listeners; initData sends the first request.
 */
package app.member.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.base.fragment.BaseViewModelFragment;
import app.nav.RecyclerViewConfigKt;

import com.tencent.wltsdk.base.widget.recyclerviewtool.OnMoreAdapter;
import com.norlebex.greenway.R;
import com.norlebex.greenway.home.widget.CustomPtrFrameLayout;
import com.norlebex.greenway.home.widget.HomePullToRefreshHeader;
import homeview.RefreshHandler;
import com.norlebex.greenway.member.viewmodel.MemberViewModel;
import com.norlebex.greenway.network.model.PointsDetails;
import com.norlebex.greenway.network.model.PointsDetailsResponse;
import com.norlebex.greenway.R;
import com.norlebex.greenway.widget.LoadingView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.HashMap;
import java.util.List;

public final class PointsFragment extends BaseViewModelFragment<MemberViewModel> {
    public static final KProperty[] $$delegatedProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PointsFragment.class), "type", "getType()I"))};
    public static final Companion Companion = new Companion();
    /**
     * Views by id, filled on first lookup and cleared in onDestroyView so views from a destroyed
     * hierarchy are not handed out again.
     */
    public HashMap _$_findViewCache;
    /**
     * Set only in initView; the listeners, the result callback and requestError all use it without
     * a null check.
     */
    public PointsListAdapter mAdapter;
    /**
     * Read once on first use; it falls back to 0 when there are no arguments or the key is
     * missing.
     */
    public final Lazy type$delegate = LazyKt.lazy(new Function0<Integer>() {
        @Override
        public final Integer invoke() {
            Bundle arguments = PointsFragment.this.getArguments();
            return Integer.valueOf(arguments != null ? arguments.getInt(PointsDetailsArgs.TYPE_KEY, 0) : 0);
        }
    });

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public View _$_findCachedViewById(int viewId) {
        // Returns null while no view exists. A lookup that found nothing is stored as null, so
        // that id is searched again on the next call.
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(viewId));
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(viewId);
            this._$_findViewCache.put(Integer.valueOf(viewId), view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the parent teardown so that later lookups cannot return views from the old
        // hierarchy.
        _$_clearFindViewByIdCache();
    }

    private final int getType() {
        return ((Number) this.type$delegate.getValue()).intValue();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_level_points;
    }

    @Override
    public Class<MemberViewModel> providerVMClass() {
        return MemberViewModel.class;
    }

    @Override
    public void initView() {
        ((CustomPtrFrameLayout) _$_findCachedViewById(R.id.ptrLayout)).setRefreshEnabled(true);
        // Uses the header view from the same layout as the refresh header.
        CustomPtrFrameLayout customPtrFrameLayout = (CustomPtrFrameLayout) _$_findCachedViewById(R.id.ptrLayout);
        customPtrFrameLayout.setHeaderView((HomePullToRefreshHeader) _$_findCachedViewById(R.id.prtRefreshHeader));
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.recyclerView);
        // Configures the list with the default value of the second argument
        RecyclerViewConfigKt.configRecyclerView(recyclerView, null, 1, null);
        // The adapter is kept in mMember fields only after creation, and initListener then adds
        // its load-more listener.
        PointsListAdapter pointsAdapter = new PointsListAdapter(recyclerView);
        this.mAdapter = pointsAdapter;
        recyclerView.setAdapter(pointsAdapter);
        // Must follow the adapter assignment, since initListener registers on mAdapter.
        initListener();
    }

    @Override
    public void initData() {
        request();
    }

    @Override
    public void requestError(Exception exc) {
        super.requestError(exc);
        // A failed first page stops the refresh indicator and shows the error state. A later page
        // is rolled back instead, so the next load-more asks for the same page again: page 3
        // fails, the counter goes back to 2, and the next load-more raises it to 3. The footer is
        // then turned back on.
        if (getViewModel().getPage() == 1) {
            ((CustomPtrFrameLayout) _$_findCachedViewById(R.id.ptrLayout)).refreshComplete();
            ((LoadingView) _$_findCachedViewById(R.id.loadingView)).showError();
            return;
        }
        MemberViewModel viewModel = getViewModel();
        viewModel.setPage(viewModel.getPage() - 1);
        OnMoreAdapter onMoreAdapter = this.mAdapter;
        onMoreAdapter.setFootViewAndMore(true, true);
    }

    private final void initListener() {
        OnMoreAdapter onMoreAdapter = this.mAdapter;
        onMoreAdapter.addOnMoreListener(new Function0<Unit>() {
            @Override
            public final Unit invoke() {
                MemberViewModel viewModel = PointsFragment.this.getViewModel();
                // Raising the page first makes the result callback see a page above 1, so it
                // appends.
                viewModel.setPage(viewModel.getPage() + 1);
                PointsFragment.this.request();
                return Unit.INSTANCE;
            }
        });
        ((CustomPtrFrameLayout) _$_findCachedViewById(R.id.ptrLayout)).setPtrHandler(new RefreshHandler() {
            @Override
            public boolean checkCanDoRefresh(CustomPtrFrameLayout customPtrFrameLayout, View view, View view2) {
                LoadingView loadingView = (LoadingView) PointsFragment.this._$_findCachedViewById(R.id.loadingView);
                // A pull starts a refresh only when the loading view is hidden and the list cannot
                // scroll further up, which means it is at its top.
                return loadingView.getVisibility() != View.VISIBLE && !((RecyclerView) PointsFragment.this._$_findCachedViewById(R.id.recyclerView)).canScrollVertically(-1);
            }

            @Override
            public void onRefreshBegin(CustomPtrFrameLayout customPtrFrameLayout) {
                // Resetting to page 1 makes the result replace the list rather than append to it.
                PointsFragment.this.getViewModel().setPage(1);
                PointsFragment.this.request();
            }
        });
        ((LoadingView) _$_findCachedViewById(R.id.loadingView)).setRetryListener(new Function0<Unit>() {
            @Override
            public final Unit invoke() {
                ((LoadingView) PointsFragment.this._$_findCachedViewById(R.id.loadingView)).showLoading();
                PointsFragment.this.request();
                return Unit.INSTANCE;
            }
        });
    }

    private final void request() {
        // The callback dismisses the loading view and ends any running refresh before it handles
        // the list.
        getViewModel().requestPointsDetails(Integer.valueOf(getType()), new Function1<PointsDetailsResponse, Unit>() {
            @Override
            public final Unit invoke(PointsDetailsResponse response) {
                ((LoadingView) PointsFragment.this._$_findCachedViewById(R.id.loadingView)).dismiss();
                ((CustomPtrFrameLayout) PointsFragment.this._$_findCachedViewById(R.id.ptrLayout)).refreshComplete();
                // A null response is handled like an empty page.
                List<PointsDetails> list = response != null ? response.getList() : null;
                // Page 1 replaces all items. A null or empty first page shows the empty state with
                // a message and an image.
                if (PointsFragment.this.getViewModel().getPage() == 1) {
                    PointsFragment.this.mAdapter.setItems(list);
                    if (list == null || list.isEmpty()) {
                        ((LoadingView) PointsFragment.this._$_findCachedViewById(R.id.loadingView)).showEmpty(
                                "\u6682\u65f6\u8fd8\u6ca1\u6709\u6536\u652f\u8bb0\u5f55~",
                                R.drawable.ic_loading_no_data);
                    }
                } else {
                    PointsFragment.this.mAdapter.addItems(list);
                }
                // A null list counts as 0. For example, 20 items keeps the load-more footer
                // active, while 7 turns it off.
                int size = list != null ? list.size() : 0;
                // A full page of 20 items means more may follow
                PointsFragment.this.mAdapter.setFootViewAndMore(size >= 20, false);
                return Unit.INSTANCE;
            }
        });
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * Stores the type in the arguments, where the lazy type property reads it.
         */
        public final PointsFragment newInstance(int type) {
            PointsFragment pointsFragment = new PointsFragment();
            Bundle bundle = new Bundle();
            bundle.putInt(PointsDetailsArgs.TYPE_KEY, type);
            pointsFragment.setArguments(bundle);
            return pointsFragment;
        }
    }
}
