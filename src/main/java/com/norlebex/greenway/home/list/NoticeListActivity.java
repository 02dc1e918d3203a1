package com.norlebex.greenway.home.list;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder;
import com.tencent.wltsdk.base.widget.recyclerviewtool.OnItemClickListener;
import com.tencent.wltsdk.base.widget.recyclerviewtool.OnMoreAdapter;
import com.norlebex.greenway.R;
import com.norlebex.greenway.base.BaseViewModelActivity;
import com.norlebex.greenway.home.detail.NoticeDetailActivity;
import com.norlebex.greenway.home.list.viewmodel.ListViewModel;
import com.norlebex.greenway.home.widget.CustomPtrFrameLayout;
import com.norlebex.greenway.home.widget.HomePullToRefreshHeader;
import com.norlebex.greenway.home.widget.NestRecyclerView;
import com.norlebex.greenway.network.model.NoticeDetailResponse;
import com.norlebex.greenway.widget.LoadingView;

import kotlin.jvm.internal.Intrinsics;

import app.nav.RecyclerViewConfigKt;
import app.nav.IntentLauncher;

import homeview.RefreshHandler;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.TuplesKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

import app.home.NoticeAdapter;


import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.util3.CodeUtil;

public final class NoticeListActivity extends BaseViewModelActivity<ListViewModel> {

    public NoticeAdapter adapter;

    private final void initView() {
        NestRecyclerView nestRecyclerView = findViewById(R.id.recyclerView);
        Intrinsics.checkExpressionValueIsNotNull(nestRecyclerView, "recyclerView");
        this.adapter = new NoticeAdapter(nestRecyclerView);
        ((CustomPtrFrameLayout) findViewById(R.id.ptrLayout)).disableWhenHorizontalMove(true);
        ((CustomPtrFrameLayout) findViewById(R.id.ptrLayout)).addPtrUIHandler((HomePullToRefreshHeader) findViewById(R.id.prtRefreshHeader));
        NestRecyclerView nestRecyclerView2 = findViewById(R.id.recyclerView);
        Intrinsics.checkExpressionValueIsNotNull(nestRecyclerView2, "recyclerView");
        RecyclerViewConfigKt.configRecyclerView(nestRecyclerView2, new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        RecyclerView recyclerView = (NestRecyclerView) findViewById(R.id.recyclerView);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "recyclerView");
        NoticeAdapter noticeAdapter = this.adapter;
        if (noticeAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        }
        recyclerView.setAdapter(noticeAdapter);
    }

    private final void initListener() {
        OnMoreAdapter onMoreAdapter = this.adapter;
        if (onMoreAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        }
        onMoreAdapter.addOnMoreListener(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                ListViewModel viewModel = NoticeListActivity.this.getViewModel();
                viewModel.setPage(viewModel.getPage() + 1);
                NoticeListActivity.this.reqData();
                return Unit.INSTANCE;
            }
        });
        ((CustomPtrFrameLayout) findViewById(R.id.ptrLayout)).setPtrHandler(new RefreshHandler() {
            @Override
            public void onRefreshBegin(@Nullable CustomPtrFrameLayout customPtrFrameLayout) {
                NoticeListActivity.this.getViewModel().setPage(1);
                NoticeListActivity.this.reqData();
            }

            @Override
            public boolean checkCanDoRefresh(@Nullable CustomPtrFrameLayout customPtrFrameLayout, @Nullable View view, @Nullable View view2) {
                LoadingView loadingView = NoticeListActivity.this.findViewById(R.id.loadingView);
                Intrinsics.checkExpressionValueIsNotNull(loadingView, "loadingView");
                if (loadingView.getVisibility() != View.VISIBLE) {
                    NestRecyclerView nestRecyclerView = NoticeListActivity.this.findViewById(R.id.recyclerView);
                    Intrinsics.checkExpressionValueIsNotNull(nestRecyclerView, "recyclerView");
                    if (!nestRecyclerView.canScrollVertically(-1)) {
                        return true;
                    }
                    return false;
                }
                return false;
            }
        });
        ((LoadingView) findViewById(R.id.loadingView)).setOnRetryListener(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                ((LoadingView) NoticeListActivity.this.findViewById(R.id.loadingView)).showLoading();
                NoticeListActivity.this.reqData();
                return Unit.INSTANCE;
            }
        });
        NoticeAdapter noticeAdapter = this.adapter;
        if (noticeAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        }
        noticeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void click(@NotNull BaseViewHolder holder, int position) {
                String articleId = NoticeListActivity.this.adapter.getItem(position).getArticleId();
                // FLAG_ACTIVITY_SINGLE_TOP | FLAG_ACTIVITY_REORDER_TO_FRONT
                IntentLauncher.startActivity(NoticeListActivity.this, NoticeDetailActivity.class,
                        new Pair[]{TuplesKt.to("NOTICE_ID", articleId)}, 537001984);
            }
        });
    }

    private final void reqData() {
        getViewModel().loadNoticeList(new Function1<List<NoticeDetailResponse>, Unit>() {
            @Override
            public Unit invoke(@Nullable List<NoticeDetailResponse> list) {
                ((LoadingView) NoticeListActivity.this.findViewById(R.id.loadingView)).dismiss();
                ((CustomPtrFrameLayout) NoticeListActivity.this.findViewById(R.id.ptrLayout)).refreshComplete();
                if (list != null) {
                    if (NoticeListActivity.this.getViewModel().getPage() == 1) {
                        if (list.isEmpty()) {
                            LoadingView loadingView = NoticeListActivity.this.findViewById(R.id.loadingView);
                            String noData = CodeUtil.getString(R.string.no_data);
                            LoadingView.showEmpty(loadingView, noData, R.drawable.ic_loading_no_data, null, 4, null);
                            return Unit.INSTANCE;
                        }
                        NoticeListActivity.this.adapter.setItems(list);
                    } else {
                        NoticeListActivity.this.adapter.addItems(list);
                    }
                    // a page holds 20 items; fewer means there is nothing more to load
                    NoticeListActivity.this.adapter.setFootViewAndMore(list.size() >= 20, false);
                } else {
                    if (NoticeListActivity.this.getViewModel().getPage() == 1) {
                        LoadingView loadingView = NoticeListActivity.this.findViewById(R.id.loadingView);
                        String noData = CodeUtil.getString(R.string.no_data);
                        LoadingView.showEmpty(loadingView, noData, R.drawable.ic_loading_no_data, null, 4, null);
                    } else {
                        NoticeListActivity.this.adapter.setFootViewAndMore(false, false);
                    }
                }
                return Unit.INSTANCE;
            }
        });
    }

    private final void reqError() {
        if (getViewModel().getPage() == 1) {
            ((LoadingView) findViewById(R.id.loadingView)).dismiss();
            ((LoadingView) findViewById(R.id.loadingView)).showError();
            ((CustomPtrFrameLayout) findViewById(R.id.ptrLayout)).refreshComplete();
            return;
        }
        OnMoreAdapter onMoreAdapter = this.adapter;
        if (onMoreAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        }
        onMoreAdapter.setFootViewAndMore(true, true);
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_notice_list);
        initView();
        initListener();
        ((LoadingView) findViewById(R.id.loadingView)).showLoading();
        reqData();
    }

    @Override
    public void requestError(@Nullable Exception exc) {
        super.requestError(exc);
        reqError();
    }

    @Override
    @Nullable
    public Class<ListViewModel> providerVMClass() {
        return ListViewModel.class;
    }
}
