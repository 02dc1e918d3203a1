package com.norlebex.greenway.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.config.ApiEndpoints;
import app.config.ApiInterface;
import app.dialog3.FindEntry;
import app.find.FindFeedAdapter;
import com.norlebex.greenway.fragment.adapter.LoadMoreAdapter;
import app.home.StaggerGridAdapter;
import app.nav.AppExtensionsKt;
import app.util3.AppUtils;
import app.util3.DrawableUtils;
import app.util3.LogHelper;
import app.util3.MemoryCache;
import app.util3.MmkvCache;

import com.google.gson.Gson;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.wltsdk.base.network.ApiErrorResponse;
import com.tencent.wltsdk.base.network.ApiNotNetworkResponse;
import com.tencent.wltsdk.base.network.ApiResponse;
import com.tencent.wltsdk.base.network.ApiSuccessResponse;
import com.tencent.wltsdk.location.LocationManager;
import com.norlebex.greenway.R;
import com.norlebex.greenway.base.BaseViewModelActivity;
import com.norlebex.greenway.home.list.viewmodel.ListViewModel;
import com.norlebex.greenway.home.model.FindTab1;
import com.norlebex.greenway.home.model.HomeItemDecoration;
import com.norlebex.greenway.home.model.HomePageModel;
import com.norlebex.greenway.home.model.HomePageModelKt;
import com.norlebex.greenway.home.model.ITab;
import com.norlebex.greenway.home.model.ItemType;
import com.norlebex.greenway.home.widget.CustomPtrFrameLayout;
import com.norlebex.greenway.home.widget.HomeFeedTypeView;
import com.norlebex.greenway.home.widget.NestRecyclerView;
import com.norlebex.greenway.network.model.BaseResponse2;
import com.norlebex.greenway.network.model.FindAllListResponse;
import com.norlebex.greenway.network.model.FindResponse2;
import com.norlebex.greenway.network.model.GreenWay;
import com.norlebex.greenway.network.model.HomeResponse2;
import com.norlebex.greenway.network.model.Items;
import com.norlebex.greenway.network.model.ScenicList;
import com.norlebex.greenway.network.model.ServiceResponse;
import com.norlebex.greenway.network.model.Topic;
import com.norlebex.greenway.system.GreenwayApplication;
import com.norlebex.greenway.widget.LoadingView;
import com.norlebex.greenway.widget.TitleBar;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FindSportListActivityNew1 extends BaseViewModelActivity<ListViewModel> {
    public boolean hasCache;
    public int topPosition;
    @Nullable
    public String uuid;
    public int typePosition;
    public FindResponse2 topIcons;
    public List<String> resultTabData;
    public FindFeedAdapter adapter;
    public StaggeredGridLayoutManager layoutManager;
    public FindSportListActivityNew1 mActivity;
    public HashMap _$_findViewCache;
    public boolean hasTopic;
    public float itemWidth = 330.0F;
    public String topicId = "";
    public ArrayList<ServiceResponse.ServiceIconData> serviceIcons = new ArrayList<>();
    public String topTitle = "";
    public List<Items> moreList = new ArrayList<>();
    public final LoadMoreAdapter dataHelper = new LoadMoreAdapter();
    public String feedType = "ALL";
    public int pageNum = 1;
    public boolean hasMoreData = true;
    public ArrayList<HomePageModel> topList = new ArrayList<>();
    public ArrayList<HomePageModel> dataList = new ArrayList<>();
    public int pageNumber;
    public final String spCacheName;
    public final String cacheKey;
    public final int feedListMsg;
    public final int feedListFailureMsg;
    public final int feedListMoreMsg;
    public final int feedListMoreFailureMsg;
    public final MemoryCache cacheUtil;
    @SuppressLint("SetTextI18n")
    public final Handler handler;

    public FindSportListActivityNew1() {
        spCacheName = "sp_main_cache";
        cacheKey = "key_main_cache12";
        feedListMsg = 10000;
        feedListFailureMsg = 10001;
        feedListMoreMsg = 10002;
        feedListMoreFailureMsg = 10003;
        cacheUtil = MemoryCache.Companion.create();
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                Log.e("zhangsan", "------测试打印2 " + msg.what);
                if (msg.what == 5) {

                    ((LoadingView) _$_findCachedViewById(R.id.homeLoadingView1))
                            .showLoading();
                    NestRecyclerView homeRecycleView1 = (NestRecyclerView) _$_findCachedViewById(R.id.homeRecycleView1);
                    Intrinsics.checkExpressionValueIsNotNull(homeRecycleView1, "homeRecycleView1");
                    homeRecycleView1.setVisibility(View.GONE);
                } else if (msg.what == 3) {
                    loadDataFromCache();
                    if (hasCache) {
                        LoadingView loadingbarlayout = (LoadingView) _$_findCachedViewById(R.id.homeLoadingView1);
                        loadingbarlayout.dismiss();
                        NestRecyclerView homeRecycleView1 = (NestRecyclerView) _$_findCachedViewById(R.id.homeRecycleView1);
                        Intrinsics.checkExpressionValueIsNotNull(homeRecycleView1, "homeRecycleView1");
                        homeRecycleView1.setVisibility(View.VISIBLE);
                        return false;
                    } else {
                        NestRecyclerView homeRecycleView1 = (NestRecyclerView) _$_findCachedViewById(R.id.homeRecycleView1);
                        Intrinsics.checkExpressionValueIsNotNull(homeRecycleView1, "homeRecycleView1");
                        homeRecycleView1.setVisibility(View.GONE);
                        LoadingView loadingbarlayout = (LoadingView) _$_findCachedViewById(R.id.homeLoadingView1);
                        String tips = AppUtils.getString2(R.string.no_data);
                        Intrinsics.checkExpressionValueIsNotNull(tips, "CodeUtil.getString(R.string.no_data)");
                        LoadingView.showEmpty(loadingbarlayout, tips, null, 2, null);
                    }
                } else if (msg.what == 4) {
                    loadDataFromCache();
                    LoadingView loadingbarlayout;
                    if (hasCache) {
                        loadingbarlayout = (LoadingView) _$_findCachedViewById(R.id.homeLoadingView1);
                        loadingbarlayout.dismiss();
                        NestRecyclerView homeRecycleView1 = (NestRecyclerView) _$_findCachedViewById(R.id.homeRecycleView1);
                        Intrinsics.checkExpressionValueIsNotNull(homeRecycleView1, "homeRecycleView1");
                        homeRecycleView1.setVisibility(View.VISIBLE);
                        return false;
                    } else {
                        NestRecyclerView homeRecycleView1 = (NestRecyclerView) _$_findCachedViewById(R.id.homeRecycleView1);
                        Intrinsics.checkExpressionValueIsNotNull(homeRecycleView1, "homeRecycleView1");
                        homeRecycleView1.setVisibility(View.GONE);
                        loadingbarlayout = (LoadingView) _$_findCachedViewById(R.id.homeLoadingView1);
                        loadingbarlayout.showNetError();
                    }
                } else if (msg.what == 2) {
                    loadDataFromCache();
                    LoadingView loadingbarlayout;
                    if (hasCache) {
                        loadingbarlayout = (LoadingView) _$_findCachedViewById(R.id.homeLoadingView1);
                        loadingbarlayout.dismiss();
                        NestRecyclerView homeRecycleView1 = (NestRecyclerView) _$_findCachedViewById(R.id.homeRecycleView1);
                        Intrinsics.checkExpressionValueIsNotNull(homeRecycleView1, "homeRecycleView1");
                        homeRecycleView1.setVisibility(View.VISIBLE);
                        return false;
                    } else {
                        NestRecyclerView homeRecycleView1 = (NestRecyclerView) _$_findCachedViewById(R.id.homeRecycleView1);
                        Intrinsics.checkExpressionValueIsNotNull(homeRecycleView1, "homeRecycleView1");
                        homeRecycleView1.setVisibility(View.GONE);
                        loadingbarlayout = (LoadingView) _$_findCachedViewById(R.id.homeLoadingView1);
                        loadingbarlayout.showError();
                    }
                } else if (msg.what == 1) {

                    ((LoadingView) _$_findCachedViewById(R.id.homeLoadingView1)).dismiss();
                    NestRecyclerView homeRecycleView1 = (NestRecyclerView) _$_findCachedViewById(R.id.homeRecycleView1);
                    Intrinsics.checkExpressionValueIsNotNull(homeRecycleView1, "homeRecycleView1");
                    homeRecycleView1.setVisibility(View.VISIBLE);
                    HomeFeedTypeView homePinnerView1 = (HomeFeedTypeView) _$_findCachedViewById(R.id.homePinnerView1);
                    Intrinsics.checkExpressionValueIsNotNull(homePinnerView1, "homePinnerView1");
                    homePinnerView1.setVisibility(View.GONE);

                    FindFeedAdapter findFeedAdapter = adapter;
                    findFeedAdapter.setData(topList, dataList);
                    adapter.setOnMoreFooterVisible(false);
                    dataList.clear();
                    adapter.setData(topList, dataList);
                    ((HomeFeedTypeView) _$_findCachedViewById(R.id.homePinnerView1)).showLoading();
                    HomeFeedTypeView feedTypeView = adapter.getFeedTypeView();
                    if (feedTypeView != null) {
                        feedTypeView.showLoading();
                    }
                    requestRecommendList(true);
                } else if (msg.what == feedListMsg) {

                    Log.e("zhangsan", "------测试打印5 ");
                    NestRecyclerView homeRecycleView1 = (NestRecyclerView) _$_findCachedViewById(R.id.homeRecycleView1);
                    Intrinsics.checkExpressionValueIsNotNull(homeRecycleView1, "homeRecycleView1");
                    homeRecycleView1.setVisibility(View.VISIBLE);
                    HomeFeedTypeView homePinnerView1 = (HomeFeedTypeView) _$_findCachedViewById(R.id.homePinnerView1);
                    Intrinsics.checkExpressionValueIsNotNull(homePinnerView1, "homePinnerView1");
                    int visibleStatus = homePinnerView1.getVisibility();

                    ((LoadingView) _$_findCachedViewById(R.id.homeLoadingView1)).dismiss();
                    homePinnerView1 = (HomeFeedTypeView) _$_findCachedViewById(R.id.homePinnerView1);
                    Intrinsics.checkExpressionValueIsNotNull(homePinnerView1, "homePinnerView1");
                    homePinnerView1.setVisibility(View.VISIBLE);

                    FindFeedAdapter findFeedAdapter = adapter;
                    findFeedAdapter.setError(false);

                    findFeedAdapter = adapter;
                    findFeedAdapter.setData(topList, dataList);
                    Collection<HomePageModel> filterNotNull = dataList;
                    hasMoreData = !(filterNotNull == null || filterNotNull.isEmpty());
                    adapter.setOnMoreFooterVisible(true);
                    adapter.setFootViewAndMore(hasMoreData, false);

                } else if (msg.what == feedListMoreMsg) {
                    NestRecyclerView homeRecycleView1 = (NestRecyclerView) _$_findCachedViewById(R.id.homeRecycleView1);
                    Intrinsics.checkExpressionValueIsNotNull(homeRecycleView1, "homeRecycleView1");
                    homeRecycleView1.setVisibility(View.VISIBLE);
                    Object data = msg.obj;
                    if (data != null) {
                        ArrayList list = (ArrayList) (data instanceof ArrayList ? data : null);
                        adapter.appendData(list);
                    }
                    ((HomeFeedTypeView) _$_findCachedViewById(R.id.homePinnerView1)).hideLoading();
                    HomeFeedTypeView feedTypeView = adapter.getFeedTypeView();
                    if (feedTypeView != null) {
                        feedTypeView.hideLoading();
                    }
                    adapter.setOnMoreFooterVisible(true);
                    adapter.setFootViewAndMore(hasMoreData, false);
                } else if (msg.what == feedListFailureMsg) {
                    ((LoadingView) _$_findCachedViewById(R.id.homeLoadingView1)).dismiss();
                    NestRecyclerView homeRecycleView1 = (NestRecyclerView) _$_findCachedViewById(R.id.homeRecycleView1);
                    Intrinsics.checkExpressionValueIsNotNull(homeRecycleView1, "homeRecycleView1");
                    homeRecycleView1.setVisibility(View.VISIBLE);
                    adapter.setOnMoreFooterVisible(false);
                    adapter.setFootViewAndMore(true, false);
                    adapter.setError(true);
                    HomeFeedTypeView feedTypeView = adapter.getFeedTypeView();
                    if (feedTypeView != null) {
                        feedTypeView.showCommonError();
                    }
                    dataList.clear();
                    adapter.setData(topList, dataList);
                } else if (msg.what == feedListMoreFailureMsg) {
                    NestRecyclerView homeRecycleView1 = (NestRecyclerView) _$_findCachedViewById(R.id.homeRecycleView1);
                    Intrinsics.checkExpressionValueIsNotNull(homeRecycleView1, "homeRecycleView1");
                    homeRecycleView1.setVisibility(View.VISIBLE);
                    adapter.setOnMoreFooterVisible(true);
                    adapter.setFootViewAndMore(true, true);
                }
                return true;
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_sport_list);
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        mActivity = this;
        initView();
        initListener();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    private final void startObserve() {
        List<String> entry = resultTabData;
        HomePageModel homePageModel5 = new HomePageModel(ItemType.WAY_TITLE);
        ArrayList hashMap1 = new ArrayList(entry.size());
        for (String o : entry) {
            hashMap1.add(new Topic(topicId, o, false));
        }
        homePageModel5.setFindTabs(hashMap1);
        topList.add(homePageModel5);
        List<ITab> value = topList.get(0).getFindTabs();
        if (value == null) {
            Intrinsics.throwNpe();
        }
        ITab value2 = value.get(0);
        if (value2 != null) {
            value2.setTabSelected(true);
        }
        Log.e("zhangsan", "------测试打印1 " + resultTabData.size());

        requestRecommendList(true);
    }

    private final void initView() {
        ((TitleBar) _$_findCachedViewById(R.id.titleBar)).setCenterTxt(this.topTitle);

        if ((this.topIcons.getIcons() != null) && (this.topIcons.getIcons().size() == 0)) {
            LinearLayout ll_icons = (LinearLayout) _$_findCachedViewById(R.id.ll_icons);
            Intrinsics.checkExpressionValueIsNotNull(ll_icons, "ll_icons");
            AppExtensionsKt.setVisible(ll_icons, false);
            View ll_line = _$_findCachedViewById(R.id.ll_line);
            Intrinsics.checkExpressionValueIsNotNull(ll_line, "ll_line");
            AppExtensionsKt.setVisible(ll_line, false);
        } else {
            LinearLayout icons = (LinearLayout) _$_findCachedViewById(R.id.ll_icons);

            this.addButtonLayout(icons);
        }

        NestRecyclerView homeRecycleView = (NestRecyclerView) _$_findCachedViewById(R.id.homeRecycleView1);
        Intrinsics.checkExpressionValueIsNotNull(homeRecycleView, "homeRecycleView1");
        adapter = new FindFeedAdapter(homeRecycleView);
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setOrientation(StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        NestRecyclerView homeRecycleView1 = (NestRecyclerView) _$_findCachedViewById(R.id.homeRecycleView1);
        Intrinsics.checkExpressionValueIsNotNull(homeRecycleView1, "homeRecycleView1");
        homeRecycleView1.setLayoutManager(layoutManager);
        int itemSpace3 = (int) DrawableUtils.dpToPx(10.0f);
        int itemSpace4 = (int) DrawableUtils.dpToPx(12.0f);
        int itemSpace5 = (int) DrawableUtils.dpToPx(20.0f);
        ((NestRecyclerView) this._$_findCachedViewById(R.id.homeRecycleView1)).addItemDecoration(new HomeItemDecoration(itemSpace5, itemSpace3, itemSpace4));

        NestRecyclerView homeRecycleView2 = (NestRecyclerView) _$_findCachedViewById(R.id.homeRecycleView1);
        Intrinsics.checkExpressionValueIsNotNull(homeRecycleView2, "homeRecycleView1");
        homeRecycleView2.setAdapter(adapter);

        adapter.setLayoutManager(layoutManager);

        StaggerGridAdapter itemHeightListener = adapter;

        itemHeightListener.addOnMoreListener(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                invokeLoadMore();
                return Unit.INSTANCE;
            }

            public final void invokeLoadMore() {
                if (hasMoreData) {
                    requestRecommendList(false);
                }
            }

        });

        adapter.setOnGlobalLayoutChange(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                invokeGlobalLayout();
                return Unit.INSTANCE;
            }

            public final void invokeGlobalLayout() {
                initVM();
            }
        });

        ((LoadingView) _$_findCachedViewById(R.id.homeLoadingView1)).setOnRetryListener(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                reqDataTop();
                return Unit.INSTANCE;
            }
        });
    }

    @Subscribe(
            sticky = true,
            threadMode = ThreadMode.MAIN
    )
    public final void onEvent(@NotNull FindEntry messageEvent) {
        Intrinsics.checkParameterIsNotNull(messageEvent, "messageEvent");
        this.topTitle = messageEvent.title;
        FindResponse2 response2 = messageEvent.response;
        Intrinsics.checkExpressionValueIsNotNull(response2, "messageEvent.response2");
        this.topIcons = response2;
        String s = messageEvent.subtitle;
        Intrinsics.checkExpressionValueIsNotNull(s, "messageEvent.topId");
        this.topicId = s;
        Log.e("zhangsan", "--------------topTitle : " + this.topTitle);
        Log.e("zhangsan", "--------------topicId : " + this.topicId);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("--------------topIcons : ");
        ArrayList<ServiceResponse.ServiceIconData> icons = this.topIcons.getIcons();
        stringBuilder.append(icons != null ? Integer.valueOf(icons.size()) : null);
        Log.e("zhangsan", stringBuilder.toString());
        ArrayList<ServiceResponse.ServiceIconData> copy = this.topIcons.getIcons();
        if (copy == null) {
            Intrinsics.throwNpe();
        }
        this.serviceIcons = copy;
        this.reqDataTop();
    }

    @Override
    @Nullable
    public Class<ListViewModel> providerVMClass() {
        return ListViewModel.class;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap map = this._$_findViewCache;
        if (map != null) {
            map.clear();
        }

    }

    private final void addButtonLayout(LinearLayout homeLayout) {
        LinearLayout.LayoutParams homeLeft = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams homemidd = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int leftMargin = DrawableUtils.dpToPxInt(20);
        int midmargin = DrawableUtils.dpToPxInt(22);
        int rightMartgin = DrawableUtils.dpToPxInt(12);
        homeLeft.setMargins(leftMargin, 0, DrawableUtils.dpToPxInt(40), 0);
        homemidd.setMargins(rightMartgin, 0, rightMartgin, 0);
        FindFragmentNavigation mHomeNavigation;
        FindSportListActivityNew1 mHomeNavigation1 = mActivity;
        if (mHomeNavigation1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mActivity");
        }
        ArrayList<ServiceResponse.ServiceIconData> serviceIconAll = topIcons.getIcons();
        if (serviceIconAll == null) {
            Intrinsics.throwNpe();
        }
        mHomeNavigation = new FindFragmentNavigation(mHomeNavigation1);
        mHomeNavigation.setLayoutParams(homemidd);
        mHomeNavigation.setData(serviceIconAll);
        if (homeLayout != null) {
            homeLayout.addView(mHomeNavigation);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final synchronized void onFeedViewAdapter(@NotNull HomeFeedTypeView.FeedTypeClickEvent event) {
        Intrinsics.checkParameterIsNotNull(event, "event");
        this.uuid = event.getTopicId();
        int position = event.getPosition();
        Log.e("zhangsan", " 位置 == " + position);

        this.feedType = this.resultTabData.get(position);
        Log.e("zhangsan", " mType == " + this.feedType);
        ScenicList initUserLocation = GreenwayApplication.Companion.getScenicList();
        String scenicList = "";
        if (initUserLocation != null) {
            String scenicId = initUserLocation.getId();
            if (scenicId != null) {
                scenicList = scenicId;
            }
        }
        Log.e("zhangsan", " scenicID == " + scenicList);
        Log.e("zhangsan", " uuid == " + this.uuid);
        HomeFeedTypeView mHomePinnerView = (HomeFeedTypeView) this._$_findCachedViewById(R.id.homePinnerView1);
        Intrinsics.checkExpressionValueIsNotNull(mHomePinnerView, "homePinnerView1");
        if (mHomePinnerView.getVisibility() == View.VISIBLE) {
            ((HomeFeedTypeView) this._$_findCachedViewById(R.id.homePinnerView1)).showLoading();
        } else {
            FindFeedAdapter feedAdapter = this.adapter;
            if (feedAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            }

            HomeFeedTypeView feedTypeView = feedAdapter.getFeedTypeView();
            if (feedTypeView != null) {
                feedTypeView.showLoading();
            }
        }

        this.requestRecommendList(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onFeedTypeRetry(@NotNull HomeFeedTypeView.FeedTypeRetryEvent event) {
        Intrinsics.checkParameterIsNotNull(event, "event");
        ((HomeFeedTypeView) this._$_findCachedViewById(R.id.homePinnerView1)).showLoading();
        FindFeedAdapter feedAdapter = this.adapter;
        if (feedAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        }

        HomeFeedTypeView feedTypeView = feedAdapter.getFeedTypeView();
        if (feedTypeView != null) {
            feedTypeView.showLoading();
        }

        this.requestRecommendList(true);
    }

    private final void initVM() {
        StaggeredGridLayoutManager manager = this.layoutManager;
        if (manager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mLayoutManager");
        }

        int[] pos = manager.findFirstVisibleItemPositions((int[]) null);

        boolean isTop = false;
        FindFeedAdapter feedAdapter = this.adapter;
        if (feedAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        }

        HomeFeedTypeView feedTypeView = feedAdapter.getFeedTypeView();
        if (feedTypeView != null) {
            RecyclerView.LayoutManager gridManager = this.layoutManager;
            if (gridManager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mLayoutManager");
            }

            View topView = gridManager.findViewByPosition(this.topPosition - 1);

            if (topView != null) {

                int topOffset = Math.abs(topView.getBottom());

                TitleBar titleBar1 = (TitleBar) this._$_findCachedViewById(R.id.titleBar);
                Intrinsics.checkExpressionValueIsNotNull(titleBar1, "titleBar");
                if (topOffset - titleBar1.getHeight() <= 0) {
                    isTop = true;
                }
            } else {
                if (this.topPosition <= pos[0]) {
                    isTop = true;
                }
            }
        }

        HomeFeedTypeView mHomePinnerView = (HomeFeedTypeView) this._$_findCachedViewById(R.id.homePinnerView1);
        Intrinsics.checkExpressionValueIsNotNull(mHomePinnerView, "homePinnerView1");
        AppExtensionsKt.setVisible(mHomePinnerView, isTop);
    }

    private final void reqDataTop() {
        LiveData s = ApiEndpoints.getApiAltInterceptor().getTopicTabs(this.topicId);
        s.observe(this, new Observer<ApiResponse<BaseResponse2<ArrayList<String>>>>() {

            @Override
            public final void onChanged(ApiResponse<BaseResponse2<ArrayList<String>>> response) {
                if (response instanceof ApiSuccessResponse) {
                    ArrayList value = (ArrayList) ((BaseResponse2) ((ApiSuccessResponse) response).getBody()).getData();
                    if (value == null) {
                        Intrinsics.throwNpe();
                    }
                    // Every tab except the "OTHER" category
                    ArrayList tabs = new ArrayList();
                    for (Object item : value) {
                        if (!Intrinsics.areEqual((String) item, "OTHER")) {
                            tabs.add(item);
                        }
                    }
                    resultTabData = tabs;
                    handler.sendEmptyMessage(5);
                    startObserve();
                } else if (response instanceof ApiErrorResponse) {
                    ((LoadingView) _$_findCachedViewById(R.id.homeLoadingView1)).showError();
                } else if (response instanceof ApiNotNetworkResponse) {
                    ((LoadingView) _$_findCachedViewById(R.id.homeLoadingView1)).showNetError();
                }
            }
        });
    }

    private final void requestRecommendList(final boolean isFirst) {

        pageNum = isFirst ? 1 : pageNum + 1;
        LiveData recommendList = ApiEndpoints.getApiAltInterceptor().findAllList(feedType, pageNum, topicId, null, 20);
        recommendList.observe(this, new Observer<ApiResponse<BaseResponse2<FindAllListResponse>>>() {

            @Override
            public final void onChanged(ApiResponse<BaseResponse2<FindAllListResponse>> response) {
                if (response instanceof ApiSuccessResponse) {
                    FindAllListResponse rsp = (FindAllListResponse) ((BaseResponse2) ((ApiSuccessResponse) response).getBody()).getData();
                    ArrayList items = rsp != null ? rsp.getItems() : null;
                    if (items != null) {
                        FindSportListActivityNew1.this.adapter.setError(false);
                        hasMoreData = !(rsp.getItems() == null || rsp.getItems().isEmpty());
                        HomePageModel jsonArray;
                        if (FindSportListActivityNew1.this.getUuid() == null) {
                            jsonArray = CollectionsKt.first(FindSportListActivityNew1.this.topList);
                        } else {
                            jsonArray = null;
                        }

                        List<Topic> topicResponse = null;
                        if (FindSportListActivityNew1.this.getUuid() == null) {
                            topicResponse = rsp.getTopics();
                        }

                        ArrayList<GreenWay> pageModelList = rsp.getItems();
                        if (pageModelList == null) {
                            Intrinsics.throwNpe();
                        }

                        List<HomePageModel> findList = HomePageModelKt.createGreenWayModel1(jsonArray, topicResponse, pageModelList);

                        if (isFirst) {

                            dataList.clear();
                            dataList.addAll(findList);
                            ScenicList scenicID = GreenwayApplication.Companion.getScenicList();
                            String scenicList;

                            if (scenicID != null) {
                                scenicList = scenicID.getId();
                                if (scenicList == null) {
                                    scenicList = "";
                                }
                            } else {
                                scenicList = "";
                            }

                            MemoryCache memoryCache = cacheUtil;
                            String key = FindSportListActivityNew1.this.getUuid() == null ? scenicList + "-1" : scenicList + FindSportListActivityNew1.this.getUuid();
                            memoryCache.put(key, CollectionsKt.toList(dataList));
                            if (FindSportListActivityNew1.this.getUuid() == null) {
                                List<ITab> homeFeedTypeView = CollectionsKt.first(FindSportListActivityNew1.this.topList).getFindTabs();
                                if (homeFeedTypeView != null) {
                                    HomeFeedTypeView homePinnerView = (HomeFeedTypeView) _$_findCachedViewById(R.id.homePinnerView1);
                                    homePinnerView.setTabs(homeFeedTypeView);
                                }
                            }
                            Log.e("zhangsan", "------测试打印4 ");
                            FindSportListActivityNew1.this.handler.sendEmptyMessage(FindSportListActivityNew1.this.feedListMsg);
                        } else {
                            Message message = FindSportListActivityNew1.this.handler.obtainMessage(FindSportListActivityNew1.this.feedListMoreMsg, findList);
                            message.sendToTarget();
                        }

                    } else {
                        if (isFirst) {
                            dataList.clear();
                            FindSportListActivityNew1.this.handler.sendEmptyMessage(FindSportListActivityNew1.this.feedListMsg);
                        } else {
                            hasMoreData = false;
                            FindSportListActivityNew1.this.handler
                                    .obtainMessage(FindSportListActivityNew1.this.feedListMoreMsg, CollectionsKt.emptyList())
                                    .sendToTarget();
                        }
                    }
                } else if (response instanceof ApiErrorResponse) {
                    Boolean isfisrt = isFirst;

                    handler.sendEmptyMessage(isfisrt ? feedListFailureMsg : feedListMoreFailureMsg);
                } else if (response instanceof ApiNotNetworkResponse) {
                    Boolean isfisrt = isFirst;
                    handler.sendEmptyMessage(isfisrt ? feedListFailureMsg : feedListMoreFailureMsg);
                }
            }
        });
    }

    @NotNull
    public final List<HomePageModel> initModel() {
        List homeDatas = new ArrayList();
        HomePageModel homePageModel = new HomePageModel(ItemType.WAY_TITLE);
        List findTabs = new ArrayList();
        findTabs.add(0, new FindTab1());
        homePageModel.setFindTabs(findTabs);
        homeDatas.add(homePageModel);
        return homeDatas;
    }

    private final void initListener() {
    }

    private final void loadDataFromCache() {
        try {
            String cached = MmkvCache.instance.getCache().getString(this.cacheKey, "");
            Gson gson = new Gson();
            HomeResponse2 response = gson.fromJson(cached, HomeResponse2.class);

            if (response != null) {

                this.hasCache = true;
                Log.e("zhangsan", "------测试打印3  processTopList");
                this.processTopList(response, false, false);
            }
        } catch (Exception e) {
            LogHelper.INSTANCE.error(e);
        }
    }

    @Nullable
    public final String getUuid() {
        return this.uuid;
    }

    public final void setUuid(@Nullable String value) {
        this.uuid = value;
    }

    private final void processTopList(HomeResponse2 response, boolean isShowUserRangeMsg, boolean isRefresh) {
        if ((response != null) && (response.isValid())) {
            this.topList.clear();
            this.dataList.clear();
            this.topList.addAll(this.initModel());

            this.handler.sendEmptyMessage(1);

            if (GreenwayApplication.Companion.getScenicList() == null && Intrinsics.areEqual(response.getCurrent(), "1")) {
                ScenicList userLocation = new ScenicList();
                userLocation.setSelected(true);
                userLocation.setId(response.getScenicId());
                TencentLocation location1 = LocationManager.INSTANCE.getLastKnownLocation();
                userLocation.setLatitude(String.valueOf(location1 != null ? Double.valueOf(location1.getLatitude()) : null));
                TencentLocation location = LocationManager.INSTANCE.getLastKnownLocation();
                userLocation.setLongitude(String.valueOf(location != null ? Double.valueOf(location.getLongitude()) : null));
                userLocation.setName(response.getScenicName());
                GreenwayApplication.Companion.setScenicList(userLocation);
            }

        } else if (isRefresh) {
            this.handler.sendEmptyMessage(2);
        } else {
            ((CustomPtrFrameLayout) this._$_findCachedViewById(R.id.fragment_home_ptr_home_layout)).refreshComplete();
        }
    }

    public final void setData(@NotNull List<Items> data) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        dataHelper.setItems(data);
    }

    @Override
    public View _$_findCachedViewById(int id) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }
        View view = (View) _$_findViewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            _$_findViewCache.put(id, view);
        }
        return view;
    }
}
