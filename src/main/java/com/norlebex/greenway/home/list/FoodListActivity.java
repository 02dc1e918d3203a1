package com.norlebex.greenway.home.list;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norlebex.greenway.base.BaseViewModelActivity;
import com.norlebex.greenway.home.list.viewmodel.ListViewModel;
import com.norlebex.greenway.home.model.VerticalItemDecoration;
import com.norlebex.greenway.home.widget.CustomPtrFrameLayout;
import com.norlebex.greenway.home.widget.HomePullToRefreshHeader;
import com.norlebex.greenway.network.model.FoodDetailResponse;
import com.norlebex.greenway.system.GreenwayApplication;
import com.norlebex.greenway.ui.SearchGuideActivity;
import com.norlebex.greenway.widget.AsyncImageView;
import com.norlebex.greenway.widget.LoadingView;
import com.norlebex.greenway.widget.TitleBar;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

import app.nav.AppExtensionsKt;
import app.nav.RecyclerViewConfigKt;

import homeview.RefreshHandler;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.HashMap;
import java.util.List;

import app.util3.CodeUtil;
import app.util3.DrawableUtils;
import app.util3.LocationUtil;
import app.util3.UrlSchemeDispatcher;

import com.norlebex.greenway.R;

import kotlin.text.StringsKt;

import app.recycler.BaseAdapter2;
import app.recycler.BaseViewHolder2;
import app.recycler.ItemClickListener;
import app.recycler.LoadMoreAdapter;

import home.adapter.RouteLabelAdapter;
import home.adapter.RouteListAdapter;

public final class FoodListActivity extends BaseViewModelActivity<ListViewModel> implements RouteListAdapter.OnDataBindListener<FoodDetailResponse> {
    public HashMap cachedViews;

    @NotNull
    public RouteListAdapter<FoodDetailResponse> mAdapter;

    private final void reqData() {

        final class LoadListCallback extends Lambda implements Function1 {
            public LoadListCallback() {
                super(1);
            }

            public final void handleResult(@Nullable List<FoodDetailResponse> list) {
                ((LoadingView) FoodListActivity.this._$_findCachedViewById(R.id.loadingView)).dismiss();
                ((CustomPtrFrameLayout) FoodListActivity.this._$_findCachedViewById(R.id.ptrLayout)).refreshComplete();
                if (list != null) {
                    if (FoodListActivity.this.getViewModel().getPage() == 1) {
                        if (list.isEmpty()) {
                            LoadingView view = (LoadingView) FoodListActivity.this._$_findCachedViewById(R.id.loadingView);
                            String emptyText = CodeUtil.getString(com.norlebex.greenway.R.string.no_data);
                            Intrinsics.checkNotNullExpressionValue(emptyText, "CodeUtil.getString(R.string.no_data)");
                            LoadingView.showEmpty(view, emptyText, com.norlebex.greenway.R.drawable.ic_loading_no_data, null, 4, null);
                            return;
                        }
                        FoodListActivity.this.getMAdapter().setData(list);
                    } else {
                        FoodListActivity.this.getMAdapter().addAll(list);
                    }
                    FoodListActivity.this.getMAdapter().setFootViewAndMore(list == null || list.isEmpty() ^ true, false);
                } else {
                    FoodListActivity activity = FoodListActivity.this;
                    if (activity.getViewModel().getPage() == 1) {
                        LoadingView view = (LoadingView) activity._$_findCachedViewById(R.id.loadingView);
                        String emptyText = CodeUtil.getString(com.norlebex.greenway.R.string.no_data);
                        Intrinsics.checkNotNullExpressionValue(emptyText, "CodeUtil.getString(R.string.no_data)");
                        LoadingView.showEmpty(view, emptyText, com.norlebex.greenway.R.drawable.ic_loading_no_data, null, 4, null);
                        return;
                    }
                    activity.getMAdapter().setFootViewAndMore(false, false);
                }
            }

            @Override
            public Object invoke(Object obj) {
                handleResult((List) obj);
                return Unit.INSTANCE;
            }
        }


        getViewModel().loadFoodList(new LoadListCallback());
    }

    // On the first page the error view is shown; on later pages the page counter is rolled back.
    private final void reqError() {
        if (getViewModel().getPage() == 1) {
            ((LoadingView) _$_findCachedViewById(R.id.loadingView)).showError();
            ((CustomPtrFrameLayout) _$_findCachedViewById(R.id.ptrLayout)).refreshComplete();
            return;
        }
        ListViewModel model = getViewModel();
        model.setPage(model.getPage() - 1);
        LoadMoreAdapter mAdapter = this.mAdapter;
        if (mAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        }
        mAdapter.setFootViewAndMore(true, true);
    }

    private final void initListener() {

        final class SearchClickAction extends Lambda implements Function0 {
            public SearchClickAction() {
                super(0);
            }

            public final void openSearch() {
                SearchGuideActivity.Companion.launchWithType(FoodListActivity.this, 3, true, GreenwayApplication.Companion.currentScenic() != null ? GreenwayApplication.Companion.currentScenic().getId() : null);
            }

            @Override
            public Object invoke() {
                openSearch();
                return Unit.INSTANCE;
            }
        }


        ((TitleBar) _$_findCachedViewById(R.id.titleBar)).showRight(com.norlebex.greenway.R.drawable.ic_20_search, new SearchClickAction());

        RouteListAdapter<FoodDetailResponse> routeAdapter = this.mAdapter;
        if (routeAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        }

        routeAdapter.setDataBindListener(this);

        LoadMoreAdapter loadMoreAdapter = this.mAdapter;
        if (loadMoreAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        }

        final class LoadMoreAction extends Lambda implements Function0 {
            public LoadMoreAction() {
                super(0);
            }

            public final void loadNextPage() {
                ListViewModel model = FoodListActivity.this.getViewModel();
                model.setPage(model.getPage() + 1);
                FoodListActivity.this.reqData();
            }


            @Override
            public Object invoke() {
                loadNextPage();
                return Unit.INSTANCE;
            }
        }


        loadMoreAdapter.addOnMoreListener(new LoadMoreAction());
        BaseAdapter2 baseAdapter2 = this.mAdapter;
        if (baseAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        }
        baseAdapter2.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(@NotNull BaseViewHolder2 baseViewHolder2, int position) {
                Intrinsics.checkNotNullParameter(baseViewHolder2, "holder");
                FoodDetailResponse response = FoodListActivity.this.getMAdapter().getItem(position);
                UrlSchemeDispatcher.INSTANCE.dispatchUrlScheme(FoodListActivity.this, "greenway://nearby_detail?id=" + response.getId() + "&type=repast");
            }
        });
        ((CustomPtrFrameLayout) _$_findCachedViewById(R.id.ptrLayout)).setPtrHandler(new RefreshHandler() {
            // Pull to refresh only while the loading view is hidden and the list is at its top.
            @Override
            public boolean checkCanDoRefresh(@Nullable CustomPtrFrameLayout customPtrFrameLayout, @Nullable View view, @Nullable View view2) {
                FrameLayout loadingView = (LoadingView) FoodListActivity.this._$_findCachedViewById(R.id.loadingView);
                Intrinsics.checkNotNullExpressionValue(loadingView, "loadingView");
                return loadingView.getVisibility() != View.VISIBLE && !((RecyclerView) FoodListActivity.this._$_findCachedViewById(R.id.recyclerView)).canScrollVertically(-1);
            }

            @Override
            public void onRefreshBegin(@Nullable CustomPtrFrameLayout customPtrFrameLayout) {
                FoodListActivity.this.getViewModel().setPage(1);
                FoodListActivity.this.reqData();
            }
        });

        final class RetryLoadAction extends Lambda implements Function0 {
            public RetryLoadAction() {
                super(0);
            }

            public final void retry() {
                ((LoadingView) FoodListActivity.this._$_findCachedViewById(R.id.loadingView)).showLoading();
                FoodListActivity.this.reqData();
            }


            @Override
            public Object invoke() {
                retry();
                return Unit.INSTANCE;
            }
        }


        ((LoadingView) _$_findCachedViewById(R.id.loadingView)).setOnRetryListener(new RetryLoadAction());
    }

    private final void initView() {
        ((CustomPtrFrameLayout) _$_findCachedViewById(R.id.ptrLayout)).setRefreshEnabled(true);
        ((CustomPtrFrameLayout) _$_findCachedViewById(R.id.ptrLayout)).setHeaderView((HomePullToRefreshHeader) _$_findCachedViewById(R.id.prtRefreshHeader));
        RecyclerView view = (RecyclerView) _$_findCachedViewById(R.id.recyclerView);
        Intrinsics.checkNotNullExpressionValue(view, "recyclerView");
        RecyclerViewConfigKt.configRecyclerView(view, new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        int itemSpaceInPx = (int) DrawableUtils.dpToPx(20.0f);
        int bottomSpaceInPx = (int) DrawableUtils.dpToPx(30.0f);
        ((RecyclerView) _$_findCachedViewById(R.id.recyclerView)).addItemDecoration(new VerticalItemDecoration(0, 0, itemSpaceInPx, bottomSpaceInPx));
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.recyclerView);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerView");
        this.mAdapter = new RouteListAdapter<>(recyclerView);
        RecyclerView view2 = (RecyclerView) _$_findCachedViewById(R.id.recyclerView);
        Intrinsics.checkNotNullExpressionValue(view2, "recyclerView");
        RouteListAdapter<FoodDetailResponse> mAdapter = this.mAdapter;
        if (mAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        }
        view2.setAdapter(mAdapter);
    }

    @NotNull
    public final RouteListAdapter<FoodDetailResponse> getMAdapter() {
        RouteListAdapter<FoodDetailResponse> routeAdapter = this.mAdapter;
        if (routeAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        }
        return routeAdapter;
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(com.norlebex.greenway.R.layout.activity_food_list);
        initView();
        initListener();
        ((LoadingView) _$_findCachedViewById(R.id.loadingView)).showLoading();
        reqData();
    }

    @Override
    @Nullable
    public Class<ListViewModel> providerVMClass() {
        return ListViewModel.class;
    }

    @Override
    public void requestError(@Nullable Exception exception) {
        super.requestError(exception);
        reqError();
    }

    public final void setMAdapter(@NotNull RouteListAdapter<FoodDetailResponse> routeAdapter) {
        Intrinsics.checkNotNullParameter(routeAdapter, "<set-?>");
        this.mAdapter = routeAdapter;
    }

    @Override
    public void onDataBind(@NotNull AsyncImageView imageView, @NotNull TextView title, @NotNull RouteLabelAdapter labelAdapter, @NotNull TextView distance, @NotNull FoodDetailResponse item) {
        String distanceText;
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(labelAdapter, "labelAdapter");
        Intrinsics.checkNotNullParameter(distance, "distance");
        Intrinsics.checkNotNullParameter(item, "item");
        imageView.setUrl(item.getCoverImg());
        title.setText(item.getName());
        String tags = item.getTags();
        labelAdapter.setItems(tags != null ? StringsKt.split(tags, new String[]{","}, false, 0) : null);
        if (GreenwayApplication.Companion.hasLocation()) {
            kotlin.jvm.internal.StringCompanionObject stringCompanion = kotlin.jvm.internal.StringCompanionObject.INSTANCE;
            String format = CodeUtil.getString(com.norlebex.greenway.R.string.distance_to_you2);
            Intrinsics.checkNotNullExpressionValue(format, "CodeUtil.getString(R.string.distance_to_you2)");
            String format2 = String.format(format, AppExtensionsKt.formatDistanceTwoDecimals$default(LocationUtil.calculateDistance$default(LocationUtil.INSTANCE, item.getLatitude(), item.getLongitude(), 0.0, 0.0, 12, null), null, null, 3, null));
            Intrinsics.checkNotNullExpressionValue(format2, "java.lang.String.format(format, *args)");
            distanceText = format2;
        } else {
            distanceText = "";
        }
        distance.setText(distanceText);
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.cachedViews;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public View _$_findCachedViewById(int id) {
        if (this.cachedViews == null) {
            this.cachedViews = new HashMap();
        }
        View view = (View) this.cachedViews.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this.cachedViews.put(Integer.valueOf(id), view);
        }
        return view;
    }
}
