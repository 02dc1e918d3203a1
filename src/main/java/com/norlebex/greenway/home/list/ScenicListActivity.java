package com.norlebex.greenway.home.list;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.nav.AppExtensionsKt;
import app.nav.IntentLauncher;
import app.nav.RecyclerViewConfigKt;
import app.recycler.FooterListAdapter;
import app.util3.CodeUtil;
import app.util3.DrawableUtils;
import app.util3.LocationUtil;
import app.util3.FragmentHelper;
import app.util3.UrlSchemeDispatcher;

import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseAdapter;
import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder;
import com.tencent.wltsdk.base.widget.recyclerviewtool.OnItemClickListener;
import com.tencent.wltsdk.base.widget.recyclerviewtool.OnMoreAdapter;
import com.norlebex.greenway.R;
import com.norlebex.greenway.base.BaseViewModelActivity;
import com.norlebex.greenway.home.detail.ScenicDetailActivity;
import com.norlebex.greenway.home.list.viewmodel.ListViewModel;
import com.norlebex.greenway.home.model.VerticalItemDecoration;
import com.norlebex.greenway.home.widget.CustomPtrFrameLayout;
import com.norlebex.greenway.home.widget.HomePullToRefreshHeader;
import com.norlebex.greenway.home.widget.NestRecyclerView;
import com.norlebex.greenway.network.model.ScenicListResponse2;
import com.norlebex.greenway.system.GreenwayApplication;
import com.norlebex.greenway.widget.AsyncImageView;
import com.norlebex.greenway.widget.LoadingView;

import home.adapter.RouteLabelAdapter;
import home.adapter.ScenicAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import homeview.RefreshHandler;


public final class ScenicListActivity extends BaseViewModelActivity<ListViewModel> implements ScenicAdapter.OnDataBindListener<ScenicListResponse2>, OnItemClickListener {

    public ScenicAdapter<ScenicListResponse2> mAdapter;

    public HashMap _$_findViewCache;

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

    @Override
    @Nullable
    public Class<ListViewModel> providerVMClass() {
        return ListViewModel.class;
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_scenic_list);
        initView();
        initListener();
        ((LoadingView) _$_findCachedViewById(R.id.loadingView)).showLoading();
        reqData();
    }

    private final void reqData() {
        getViewModel().requestScenicList(new ListLoadCallback(this));
    }

    @Override
    public void requestError(@Nullable Exception exc) {
        super.requestError(exc);
        reqError();
    }

    static final class ListLoadCallback extends Lambda implements Function1 {

        final ScenicListActivity activity;

        ListLoadCallback(ScenicListActivity scenicListActivity) {
            super(1);
            this.activity = scenicListActivity;
        }

        @Override
        public Object invoke(Object list) {
            onResult((List<ScenicListResponse2>) list);
            return Unit.INSTANCE;
        }

        public final void onResult(@Nullable List<ScenicListResponse2> list) {
            ((LoadingView) this.activity._$_findCachedViewById(R.id.loadingView)).dismiss();
            ((CustomPtrFrameLayout) this.activity._$_findCachedViewById(R.id.ptrLayout)).refreshComplete();
            if (list != null) {
                if (this.activity.getViewModel().getPage() == 1) {
                    if (list.isEmpty()) {
                        LoadingView loadingView = (LoadingView) this.activity._$_findCachedViewById(R.id.loadingView);
                        String noData = CodeUtil.getString(R.string.no_data);
                        LoadingView.showEmpty(loadingView, noData, R.drawable.ic_loading_no_data, null, 4, null);
                        return;
                    }
                    FooterListAdapter adapter = this.activity.mAdapter;
                    List items = CollectionsKt.toMutableList(list);
                    List slogans = CollectionsKt.mutableListOf(new String[]{"绿满蓉城", "花重锦官"});
                    List images = CollectionsKt.listOf("");
                    List highlights = CollectionsKt.mutableListOf(new String[]{"133km²生态用地", "500km绿道"});
                    // The first page always starts with the fixed ring-park card
                    items.add(0, new ScenicListResponse2(highlights, images, 0.0d, 0.0d, "环城生态公园", "成都", "12", "women", slogans, "123"));
                    adapter.setItems(items);
                } else {
                    this.activity.mAdapter.addItems(list);
                }
                this.activity.mAdapter.setFootViewAndMore(true, false);
                return;
            }
            ScenicListActivity scenicListActivity = this.activity;
            if (scenicListActivity.getViewModel().getPage() == 1) {
                LoadingView loadingView2 = (LoadingView) scenicListActivity._$_findCachedViewById(R.id.loadingView);
                String noData = CodeUtil.getString(R.string.no_data);
                LoadingView.showEmpty(loadingView2, noData, R.drawable.ic_loading_no_data, null, 4, null);
                return;
            }
            scenicListActivity.mAdapter.setFootViewAndMore(false, false);
        }
    }

    private final void reqError() {
        if (getViewModel().getPage() == 1) {
            ((LoadingView) _$_findCachedViewById(R.id.loadingView)).dismiss();
            ((LoadingView) _$_findCachedViewById(R.id.loadingView)).showError();
            ((CustomPtrFrameLayout) _$_findCachedViewById(R.id.ptrLayout)).refreshComplete();
            return;
        }
        OnMoreAdapter onMoreAdapter = this.mAdapter;
        onMoreAdapter.setFootViewAndMore(true, true);
    }

    private final void initListener() {
        ScenicAdapter<ScenicListResponse2> scenicAdapter = this.mAdapter;
        scenicAdapter.setDataBindListener(this);
        OnMoreAdapter onMoreAdapter = this.mAdapter;
        onMoreAdapter.addOnMoreListener(new LoadMoreCallback(this));
        BaseAdapter baseAdapter = this.mAdapter;
        baseAdapter.setOnItemClickListener(this);
        ((CustomPtrFrameLayout) _$_findCachedViewById(R.id.ptrLayout)).setPtrHandler(new RefreshHandler() {

            @Override
            public boolean checkCanDoRefresh(@Nullable CustomPtrFrameLayout customPtrFrameLayout, @Nullable View view, @Nullable View view2) {
                LoadingView loadingView = (LoadingView) ScenicListActivity.this._$_findCachedViewById(R.id.loadingView);
                return loadingView.getVisibility() != View.VISIBLE && !((NestRecyclerView) ScenicListActivity.this._$_findCachedViewById(R.id.recyclerView)).canScrollVertically(-1);
            }

            @Override
            public void onRefreshBegin(@Nullable CustomPtrFrameLayout customPtrFrameLayout) {
                ScenicListActivity.this.getViewModel().setPage(1);
                ScenicListActivity.this.reqData();
            }
        });
        ((LoadingView) _$_findCachedViewById(R.id.loadingView)).setOnRetryListener(new RetryCallback(this));
    }

    private final void initView() {
        FragmentHelper.initImmersionBar(getMImmersionBar(), true);
        NestRecyclerView recyclerView = (NestRecyclerView) _$_findCachedViewById(R.id.recyclerView);
        this.mAdapter = new ScenicAdapter<>(recyclerView);
        RelativeLayout titleLayout = (RelativeLayout) _$_findCachedViewById(R.id.titleLayout);
        AppExtensionsKt.fitStatusBar(titleLayout);
        ((CustomPtrFrameLayout) _$_findCachedViewById(R.id.ptrLayout)).disableWhenHorizontalMove(true);
        ((CustomPtrFrameLayout) _$_findCachedViewById(R.id.ptrLayout))
                .setHeaderView((HomePullToRefreshHeader) _$_findCachedViewById(R.id.prtRefreshHeader));
        NestRecyclerView recyclerView1 = (NestRecyclerView) _$_findCachedViewById(R.id.recyclerView);
        RecyclerViewConfigKt.configRecyclerView(recyclerView1, new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        int spacingSmall = (int) DrawableUtils.dpToPx(20.0F);
        int spacingLarge = (int) DrawableUtils.dpToPx(30.0F);
        ((NestRecyclerView) _$_findCachedViewById(R.id.recyclerView)).addDecoration(new VerticalItemDecoration(0, 0, spacingSmall, spacingLarge));
        ((NestRecyclerView) _$_findCachedViewById(R.id.recyclerView)).setAdapter(this.mAdapter);
    }

    public static final class RetryCallback extends Lambda implements Function0 {

        final ScenicListActivity activity;

        RetryCallback(ScenicListActivity scenicListActivity) {
            super(0);
            this.activity = scenicListActivity;
        }

        @Override
        public Object invoke() {
            onRetry();
            return Unit.INSTANCE;
        }

        public final void onRetry() {
            ((LoadingView) this.activity._$_findCachedViewById(R.id.loadingView)).showLoading();
            this.activity.reqData();
        }
    }

    public static final class LoadMoreCallback extends Lambda implements Function0 {

        final ScenicListActivity activity;

        LoadMoreCallback(ScenicListActivity scenicListActivity) {
            super(0);
            this.activity = scenicListActivity;
        }

        @Override
        public Object invoke() {
            onLoadMore();
            return Unit.INSTANCE;
        }

        public final void onLoadMore() {
            ListViewModel model = this.activity.getViewModel();
            model.setPage(model.getPage() + 1);
            this.activity.reqData();
        }
    }

    @Override
    public void click(@NotNull BaseViewHolder baseViewHolder, int position) {
        FooterListAdapter adapter = this.mAdapter;
        ScenicListResponse2 item = (ScenicListResponse2) adapter.getItem(position);
        // Position 0 is the fixed ring-park card
        if (position == 0) {
            UrlSchemeDispatcher.INSTANCE.dispatchUrlScheme(this, "greenway://card_detail");
        } else {
            IntentLauncher.startActivity(this, ScenicDetailActivity.class, new Pair[]{TuplesKt.to("SCENIC_DETAIL_ID", item.getScenicId())}, 0, 8, null);
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onDataBind(@NotNull AsyncImageView asyncImageView, @NotNull TextView title, @NotNull TextView distance, @NotNull RouteLabelAdapter labelAdapter, @NotNull RouteLabelAdapter tagAdapter, @NotNull ScenicListResponse2 scenicListResponse2) {
        List<String> labels;
        StringBuilder sb;
        if (scenicListResponse2.getLatitude() == 0.0d) {
            asyncImageView.setDrawableRes(R.drawable.guide_world_park);
        } else {
            List<String> imageList = scenicListResponse2.getImageList();
            asyncImageView.setUrl(imageList == null || imageList.isEmpty() ? "" : scenicListResponse2.getImageList().get(0));
        }
        title.setText(scenicListResponse2.getName());
        Iterable<String> tags = scenicListResponse2.getTags();
        if (tags != null) {
            labels = new ArrayList<>();
            int index = 0;
            // Only the first two tags are shown
            for (String next : tags) {
                int nextIndex = index + 1;
                if (index < 2) {
                    labels.add(next);
                }
                index = nextIndex;
            }
        } else {
            labels = null;
        }
        labelAdapter.setItems(labels);
        tagAdapter.setSelectedIndex(R.layout.item_home_grey_tag);
        tagAdapter.setItems(scenicListResponse2.getFacilities());
        if (scenicListResponse2.getLatitude() == 0.0d) {
            distance.setText("天府绿道体系“三环”中最重要的一环");
            return;
        }
        StringBuilder sb2 = new StringBuilder();
        if (GreenwayApplication.Companion.hasLocation()) {
            String distanceFormat = CodeUtil.getString(R.string.distance_to_you2);
            String format = String.format(distanceFormat, AppExtensionsKt.formatDistance$default(LocationUtil.getDistance$default(LocationUtil.INSTANCE, scenicListResponse2.getLatitude(), scenicListResponse2.getLongitude(), 0.0d, 0.0d, 12, null), null, null, 3, null));
            sb2.append(format);
            sb = new StringBuilder();
            sb.append(" ");
        } else {
            sb = new StringBuilder();
        }
        sb.append(scenicListResponse2.getScenicArea());
        sb.append("     ");
        sb2.append(sb.toString());
        distance.setText(sb2.toString());
    }
}
