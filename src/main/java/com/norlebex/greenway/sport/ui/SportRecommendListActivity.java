package com.norlebex.greenway.sport.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norlebex.greenway.R;
import com.norlebex.greenway.base.BaseViewModelActivity;
import com.norlebex.greenway.home.model.VerticalItemDecoration;
import com.norlebex.greenway.home.widget.CustomPtrFrameLayout;
import com.norlebex.greenway.home.widget.HomePullToRefreshHeader;
import com.norlebex.greenway.home.widget.NestRecyclerView;
import com.norlebex.greenway.network.model.SportRoute;
import com.norlebex.greenway.sport.viewmodel.SportViewModel;
import com.norlebex.greenway.system.GreenwayApplication;

import com.norlebex.greenway.widget.AsyncImageView;
import com.norlebex.greenway.widget.LoadingView;
import com.norlebex.greenway.widget.TitleBar;

import home.adapter.HomeGuideAdapter;
import home.adapter.RouteLabelAdapter;

import app.nav.AppExtensionsKt;
import app.nav.RecyclerViewConfigKt;

import app.recycler.BaseViewHolder2;
import app.recycler.ItemClickListener;

import app.util3.DrawableUtils;

import homeview.RefreshHandler;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.HashMap;
import java.util.List;

public final class SportRecommendListActivity extends BaseViewModelActivity<SportViewModel> implements HomeGuideAdapter.OnDataBindListener<SportRoute> {
    public static final KProperty[] $$delegatedProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SportRecommendListActivity.class), "sportType", "getSportType()I"))};
    public HomeGuideAdapter<SportRoute> mAdapter;
    public HashMap _$_findViewCache;
    // Sport type passed in via the "SPORT_TYPE" intent extra, read on first use
    public final Lazy sportType$delegate = LazyKt.lazy(new Function0<Integer>() {
        @Override
        public Integer invoke() {
            return SportRecommendListActivity.this.getIntent().getIntExtra("SPORT_TYPE", 0);
        }
    });

    public static final HomeGuideAdapter access$getMAdapter$p(SportRecommendListActivity activity) {
        HomeGuideAdapter<SportRoute> homeGuideAdapter = activity.mAdapter;
        if (homeGuideAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        }
        return homeGuideAdapter;
    }

    public static final void access$setMAdapter$p(SportRecommendListActivity activity, HomeGuideAdapter homeGuideAdapter) {
        activity.mAdapter = homeGuideAdapter;
    }

    private final void initListener() {
        HomeGuideAdapter<SportRoute> homeGuideAdapter = this.mAdapter;
        if (homeGuideAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        }
        homeGuideAdapter.setDataBindListener(this);
        HomeGuideAdapter<SportRoute> homeGuideAdapter2 = this.mAdapter;
        if (homeGuideAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        }
        homeGuideAdapter2.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseViewHolder2 holder, int position) {
                Intrinsics.checkParameterIsNotNull(holder, "holder");
                String id = ((SportRoute) SportRecommendListActivity.access$getMAdapter$p(SportRecommendListActivity.this)
                        .getItem(position)).getId();
                String type = SportRecommendListActivity.this.getSportType() != 2 ? "cycling" : "walk";
                SportDetailActivity.Companion.start(SportRecommendListActivity.this, type, id);
            }
        });
        ((CustomPtrFrameLayout) _$_findCachedViewById(R.id.ptrLayout)).setPtrHandler(new RefreshHandler() {
            @Override
            public boolean checkCanDoRefresh(@Nullable CustomPtrFrameLayout frame, @Nullable View content, @Nullable View header) {
                FrameLayout loadingView = (LoadingView) SportRecommendListActivity.this._$_findCachedViewById(R.id.loadingView);
                Intrinsics.checkExpressionValueIsNotNull(loadingView, "loadingView");
                return loadingView.getVisibility() != View.VISIBLE
                        && !((NestRecyclerView) SportRecommendListActivity.this._$_findCachedViewById(R.id.recyclerView))
                        .canScrollVertically(-1);
            }

            @Override
            public void onRefreshBegin(@Nullable CustomPtrFrameLayout frame) {
                SportRecommendListActivity.this.request();
            }
        });
        ((LoadingView) _$_findCachedViewById(R.id.loadingView)).setRetryAction(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                ((LoadingView) SportRecommendListActivity.this._$_findCachedViewById(R.id.loadingView)).showLoading();
                SportRecommendListActivity.this.request();
                return Unit.INSTANCE;
            }
        });
    }

    private final void initView() {
        TextView tvLeftTitle = ((TitleBar) _$_findCachedViewById(R.id.titleBar)).getCenterTxt();
        if (tvLeftTitle != null) {
            tvLeftTitle.setText(getSportType() == 2 ? "运动跑道" : "自行车道");
        }
        NestRecyclerView recyclerView = (NestRecyclerView) _$_findCachedViewById(R.id.recyclerView);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "recyclerView");
        this.mAdapter = new HomeGuideAdapter<>(recyclerView);
        ((CustomPtrFrameLayout) _$_findCachedViewById(R.id.ptrLayout)).setRefreshEnabled(true);
        ((CustomPtrFrameLayout) _$_findCachedViewById(R.id.ptrLayout)).setHeaderView((HomePullToRefreshHeader) _$_findCachedViewById(R.id.prtRefreshHeader));
        CustomPtrFrameLayout ptrLayout = (CustomPtrFrameLayout) _$_findCachedViewById(R.id.ptrLayout);
        Intrinsics.checkExpressionValueIsNotNull(ptrLayout, "ptrLayout");
        ptrLayout.setEnabled(false);
        NestRecyclerView recyclerView2 = (NestRecyclerView) _$_findCachedViewById(R.id.recyclerView);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView2, "recyclerView");
        RecyclerViewConfigKt.configRecyclerView(recyclerView2, new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        int vitalSpace = (int) DrawableUtils.dpToPx(20.0f);
        int bottomMargin = (int) DrawableUtils.dpToPx(30.0f);
        ((NestRecyclerView) _$_findCachedViewById(R.id.recyclerView)).addItemDecoration(new VerticalItemDecoration(0, 0, vitalSpace, bottomMargin));
        RecyclerView recyclerView3 = (NestRecyclerView) _$_findCachedViewById(R.id.recyclerView);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView3, "recyclerView");
        HomeGuideAdapter<SportRoute> homeGuideAdapter = this.mAdapter;
        if (homeGuideAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        }
        recyclerView3.setAdapter(homeGuideAdapter);
    }

    private final int getSportType() {
        Lazy lazy = this.sportType$delegate;
        KProperty kProperty = $$delegatedProperties[0];
        return ((Number) lazy.getValue()).intValue();
    }

    private final void request() {
        getViewModel().getSportRouteList(getSportType(), new Function1<List<SportRoute>, Unit>() {
            @Override
            public Unit invoke(@Nullable List<SportRoute> list) {
                if (list != null) {
                    if (list.isEmpty()) {
                        LoadingView loadingView = (LoadingView) SportRecommendListActivity.this._$_findCachedViewById(R.id.loadingView);
                        String emptyText = SportRecommendListActivity.this.getString(R.string.no_data);
                        Intrinsics.checkExpressionValueIsNotNull(emptyText, "getString(R.string.no_data)");
                        LoadingView.showEmpty(loadingView, emptyText, null, 2, null);
                    } else {
                        ((LoadingView) SportRecommendListActivity.this._$_findCachedViewById(R.id.loadingView))
                                .dismiss();
                        SportRecommendListActivity.access$getMAdapter$p(SportRecommendListActivity.this).setData(list);
                        SportRecommendListActivity.access$getMAdapter$p(SportRecommendListActivity.this)
                                .setFootViewAndMore(false, false);
                    }
                } else {
                    LoadingView loadingView = (LoadingView) SportRecommendListActivity.this._$_findCachedViewById(R.id.loadingView);
                    String emptyText = SportRecommendListActivity.this.getString(R.string.no_data);
                    Intrinsics.checkExpressionValueIsNotNull(emptyText, "getString(R.string.no_data)");
                    LoadingView.showEmpty(loadingView, emptyText, null, 2, null);
                }
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sport_recommend_list);
    }

    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        initView();
        initListener();
        request();
    }

    @Override
    @Nullable
    public Class<SportViewModel> providerVMClass() {
        return SportViewModel.class;
    }

    @Override
    public void requestError(@Nullable Exception it) {
        super.requestError(it);
        ((LoadingView) _$_findCachedViewById(R.id.loadingView)).showError();
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public void onDataBind(@NonNull AsyncImageView imageView, @NonNull TextView titleView, @NonNull TextView name, @NonNull TextView comment, @NonNull RouteLabelAdapter labelAdapter, @NonNull SportRoute item) {
        String distanceText;
        Intrinsics.checkParameterIsNotNull(imageView, "imageView");
        Intrinsics.checkParameterIsNotNull(titleView, "titleView");
        Intrinsics.checkParameterIsNotNull(name, "name");
        Intrinsics.checkParameterIsNotNull(comment, "comment");
        Intrinsics.checkParameterIsNotNull(labelAdapter, "labelAdapter");
        Intrinsics.checkParameterIsNotNull(item, "item");
        imageView.setUrl(item.getImageUrl());
        titleView.setText(item.getTitle());
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("全程").append(item.getMileage()).append("公里");
        if (GreenwayApplication.Companion.isLoggedIn()) {
            StringBuilder append = new StringBuilder().append(" | 距您");
            double distance = item.getDistance();
            distanceText = append.append(AppExtensionsKt.formatDistanceTwoDecimals(distance / 1000.0, null, null, 3, null)).toString();
        } else {
            distanceText = "";
        }
        name.setText(stringBuilder.append(distanceText).toString());
        comment.setVisibility(View.GONE);
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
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
