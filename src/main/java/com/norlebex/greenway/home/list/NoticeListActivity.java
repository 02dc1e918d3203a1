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
import kotlin.Metadata;
import kotlin.TuplesKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

import app.home.NoticeAdapter;


import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.util3.CodeUtil;

@Metadata(bv = {1, 0, 3}, d1 = {"\u00002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\0\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0003J\b\u0010\u0006\u001a\u00020\u0007H\u0002J\b\u0010\b\u001a\u00020\u0007H\u0002J\u0012\u0010\t\u001a\u00020\u00072\b\u0010\n\u001a\u0004\u0018\u00010\u000bH\u0014J\u0010\u0010\f\u001a\n\u0012\u0004\u0012\u00020\u0002\u0018\u00010\rH\u0016J\b\u0010\u000e\u001a\u00020\u0007H\u0002J\b\u0010\u000f\u001a\u00020\u0007H\u0002J\u0012\u0010\u0010\u001a\u00020\u00072\b\u0010\u0011\u001a\u0004\u0018\u00010\u0012H\u0016R\u000e\u0010\u0004\u001a\u00020\u0005X\u0082.\u00a2\u0006\u0002\n\0\u00a8\u0006\u0013"}, d2 = {"Lcom/norlebex/greenway/home/list/NoticeListActivity;", "Lcom/norlebex/greenway/base/BaseViewModelActivity;", "Lcom/norlebex/greenway/home/list/viewmodel/ListViewModel;", "()V", "mAdapter", "Lcom/norlebex/greenway/home/adapter/NoticeAdapter;", "initListener", "", "initView", "onCreate", "savedInstanceState", "Landroid/os/Bundle;", "providerVMClass", "Ljava/lang/Class;", "reqData", "reqError", "requestError", "it", "Ljava/lang/Exception;", "app_officialRelease"}, k = 1, mv = {1, 1, 16})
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
