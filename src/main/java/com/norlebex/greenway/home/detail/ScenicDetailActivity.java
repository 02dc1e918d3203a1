package com.norlebex.greenway.home.detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;

import com.norlebex.greenway.R;
import com.norlebex.greenway.base.BaseViewModelActivity;
import com.norlebex.greenway.comment.widget.CommonCommentView;
import com.norlebex.greenway.guide.view.MapAudioLayout;
import com.norlebex.greenway.home.detail.viewmodel.DetailViewModel;
import com.norlebex.greenway.home.list.BestTakeListActivity;
import com.norlebex.greenway.home.list.GuideListActivity;
import com.norlebex.greenway.home.list.RouteListActivity;
import com.norlebex.greenway.home.list.ScenicPlayFragmentListActivity;
import com.norlebex.greenway.home.model.ITab;
import com.norlebex.greenway.home.widget.BestTakeView;
import com.norlebex.greenway.home.widget.CommonRecommendView;
import com.norlebex.greenway.home.widget.CustomPtrFrameLayout;
import com.norlebex.greenway.home.widget.HomeGuideView;
import com.norlebex.greenway.home.widget.HomePullToRefreshHeader;
import com.norlebex.greenway.home.widget.ICommonData;
import homeview.CommonItemClickListener;
import homeview.CommonTabClickListener;
import homeview.RefreshHandler;
import com.norlebex.greenway.home.widget.ScenicMorePlayView;
import com.norlebex.greenway.home.widget.ScenicTopView;
import homeview.AudioDisplayListener;
import com.norlebex.greenway.home.widget.TabHorizontalCommonView;
import com.norlebex.greenway.network.model.QuesAnswerResponse;
import com.norlebex.greenway.network.model.ScenicDetailResponse;
import com.norlebex.greenway.network.model.ScenicMustPlay;
import com.norlebex.greenway.network.model.ScenicValueDetail;
import com.norlebex.greenway.share.model.ShareInfo;
import com.norlebex.greenway.system.service.IAudioData;
import com.norlebex.greenway.widget.LoadingView;
import com.norlebex.greenway.widget.NestScrollView;
import com.norlebex.greenway.widget.QAListView;
import com.norlebex.greenway.widget.TitleBar;

import androidx.lifecycle.Lifecycle;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import share.ShareManager;
import app.util3.FragmentHelper;
import app.util3.UrlSchemeDispatcher;



import app.nav.AppExtensionsKt;
import app.nav.IntentLauncher;
import app.audio.AudioUtilsKt;

import app.tracking.ShareTracker;
import app.tracking.TrackingConstants;

public final class ScenicDetailActivity extends BaseViewModelActivity<DetailViewModel> implements CommonTabClickListener, CommonItemClickListener, AudioDisplayListener {
    public HashMap _$_findViewCache;
    @NotNull
    public String scenicId;

    private final void detailUpdate(ScenicDetailResponse scenicDetailResponse) {
        TitleBar titleBar = (TitleBar) _$_findCachedViewById(R.id.titleBar);
        Intrinsics.checkExpressionValueIsNotNull(titleBar, "titleBar");
        TextView centerTxt = titleBar.getCenterTxt();
        if (centerTxt != null) {
            centerTxt.setText(scenicDetailResponse.getName());
        }
        ((ScenicTopView) _$_findCachedViewById(R.id.topView)).setData(scenicDetailResponse);
        ((TabHorizontalCommonView) _$_findCachedViewById(R.id.mustPlayView)).setData(scenicDetailResponse.getMustPlay().getTabs(), scenicDetailResponse.getMustPlay().getFirstList());
        TabHorizontalCommonView tabHorizontalCommonView = (TabHorizontalCommonView) _$_findCachedViewById(R.id.mustPlayView);
        Intrinsics.checkExpressionValueIsNotNull(tabHorizontalCommonView, "mustPlayView");
        Collection firstList = scenicDetailResponse.getMustPlay().getFirstList();
        boolean noFilmAddress = true;
        AppExtensionsKt.setVisible(tabHorizontalCommonView, !(firstList == null || firstList.isEmpty()));
        ((TabHorizontalCommonView) _$_findCachedViewById(R.id.routeView)).setData(null, scenicDetailResponse.getRoute());
        TabHorizontalCommonView tabHorizontalCommonView2 = (TabHorizontalCommonView) _$_findCachedViewById(R.id.routeView);
        Intrinsics.checkExpressionValueIsNotNull(tabHorizontalCommonView2, "routeView");
        Collection route = scenicDetailResponse.getRoute();
        AppExtensionsKt.setVisible(tabHorizontalCommonView2, !(route == null || route.isEmpty()));
        ((HomeGuideView) _$_findCachedViewById(R.id.guideView)).setGuide(scenicDetailResponse.getStrategy());
        HomeGuideView homeGuideView = (HomeGuideView) _$_findCachedViewById(R.id.guideView);
        Intrinsics.checkExpressionValueIsNotNull(homeGuideView, "guideView");
        Collection strategy = scenicDetailResponse.getStrategy();
        AppExtensionsKt.setVisible(homeGuideView, !(strategy == null || strategy.isEmpty()));
        ((ScenicMorePlayView) _$_findCachedViewById(R.id.morePlayView)).setData(scenicDetailResponse.getTravel());
        ScenicMorePlayView scenicMorePlayView = (ScenicMorePlayView) _$_findCachedViewById(R.id.morePlayView);
        Intrinsics.checkExpressionValueIsNotNull(scenicMorePlayView, "morePlayView");
        Collection travel = scenicDetailResponse.getTravel();
        AppExtensionsKt.setVisible(scenicMorePlayView, !(travel == null || travel.isEmpty()));
        ((BestTakeView) _$_findCachedViewById(R.id.bestTakeView)).setData(scenicDetailResponse.getFilmAddress());
        BestTakeView bestTakeView = (BestTakeView) _$_findCachedViewById(R.id.bestTakeView);
        Intrinsics.checkExpressionValueIsNotNull(bestTakeView, "bestTakeView");
        Collection filmAddress = scenicDetailResponse.getFilmAddress();
        if (filmAddress != null && !filmAddress.isEmpty()) {
            noFilmAddress = false;
        }
        AppExtensionsKt.setVisible(bestTakeView, !noFilmAddress);
    }

    private final void loadScenicDetail() {
        CommonCommentView commonCommentView = (CommonCommentView) _$_findCachedViewById(R.id.commentView);
        String scenicId = this.scenicId;
        if (scenicId == null) {
            Intrinsics.throwUninitializedPropertyAccessException("scenicId");
        }
        Lifecycle lifecycle = getLifecycle();
        Intrinsics.checkExpressionValueIsNotNull(lifecycle, "lifecycle");
        commonCommentView.loadComment(scenicId, "scenic_card", this, lifecycle, this);
        CommonRecommendView commonRecommendView = (CommonRecommendView) _$_findCachedViewById(R.id.recommendView);
        String recommendScenicId = this.scenicId;
        if (recommendScenicId == null) {
            Intrinsics.throwUninitializedPropertyAccessException("scenicId");
        }
        Lifecycle lifecycle2 = getLifecycle();
        Intrinsics.checkExpressionValueIsNotNull(lifecycle2, "lifecycle");
        commonRecommendView.loadRecommend(recommendScenicId, this, lifecycle2, this);
        DetailViewModel viewModel = getViewModel();
        String detailScenicId = this.scenicId;
        if (detailScenicId == null) {
            Intrinsics.throwUninitializedPropertyAccessException("scenicId");
        }
        viewModel.loadDetail(detailScenicId, new Function1<ScenicValueDetail, Unit>() {
            @Override
            public Unit invoke(@Nullable ScenicValueDetail detail) {
                ((CustomPtrFrameLayout) _$_findCachedViewById(R.id.ptrLayout)).refreshComplete();
                ((LoadingView) _$_findCachedViewById(R.id.loadingView)).dismiss();
                if (detail != null) {
                    ScenicDetailResponse scenicDetail = detail.getScenicDetail();
                    if (scenicDetail != null) {
                        ((CommonCommentView) _$_findCachedViewById(R.id.commentView)).setCtitle(scenicDetail.getName());
                        detailUpdate(scenicDetail);
                        scenicDetail.getAudio().setName(scenicDetail.getName());
                        MapAudioLayout mapAudioLayout = (MapAudioLayout) _$_findCachedViewById(R.id.audioView);
                        Intrinsics.checkExpressionValueIsNotNull(mapAudioLayout, "audioView");
                        AudioUtilsKt.refreshAudioLayout(mapAudioLayout, scenicDetail.getAudio());
                        ShareTracker.Companion.track(scenicDetail.getScenicId(), TrackingConstants.INSTANCE.getScenicDetail(), "");
                    } else {
                        ((LoadingView) _$_findCachedViewById(R.id.loadingView)).showError();
                    }
                    QuesAnswerResponse quesAnswer = detail.getQuesAnswer();
                    if (quesAnswer != null) {
                        QAListView qaListView = (QAListView) _$_findCachedViewById(R.id.qaView);
                        ScenicDetailResponse idSource = detail.getScenicDetail();
                        String answerScenicId = idSource != null ? idSource.getScenicId() : null;
                        ScenicDetailResponse nameSource = detail.getScenicDetail();
                        qaListView.bindData(answerScenicId, "scenic_card", nameSource != null ? nameSource.getName() : null,
                                quesAnswer.getCount(), quesAnswer.getList());
                    }
                }
                return Unit.INSTANCE;
            }
        });
    }

    private final void initData() {
        String stringExtra = getIntent().getStringExtra("SCENIC_DETAIL_ID");
        Intrinsics.checkExpressionValueIsNotNull(stringExtra, "intent.getStringExtra(Constant.SCENIC_DETAIL_ID)");
        this.scenicId = stringExtra;
    }

    private final void initListener() {
        TitleBar titleBar = (TitleBar) _$_findCachedViewById(R.id.titleBar);
        Intrinsics.checkExpressionValueIsNotNull(titleBar, "titleBar");
        TextView centerTxt = titleBar.getCenterTxt();
        if (centerTxt != null) {
            AppExtensionsKt.setVisible(centerTxt, false);
        }
        TitleBar titleBar2 = (TitleBar) _$_findCachedViewById(R.id.titleBar);
        NestScrollView nestScrollView = (NestScrollView) _$_findCachedViewById(R.id.scrollView);
        Intrinsics.checkExpressionValueIsNotNull(nestScrollView, "scrollView");
        titleBar2.attachScrollView(nestScrollView, new Function1<Float, Unit>() {
            @Override
            public Unit invoke(Float scrollFraction) {
                ImmersionBar mImmersionBar = getMImmersionBar();
                if (mImmersionBar == null) {
                    Intrinsics.throwNpe();
                }
                FragmentHelper.setStatusBarDarkFont(mImmersionBar, scrollFraction > 0);
                return Unit.INSTANCE;
            }
        });
        ((TitleBar) _$_findCachedViewById(R.id.titleBar)).showRight(R.drawable.icon_white_share, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                ScenicValueDetail value = (ScenicValueDetail) getViewModel().getDetailLiveData().getValue();
                if (value != null) {
                    ScenicDetailResponse scenicDetail = value.getScenicDetail();
                    if (scenicDetail != null) {
                        ShareInfo shareInfo = scenicDetail.getShareInfo();
                        if (shareInfo != null) {
                            ShareManager.getInstance().share(ScenicDetailActivity.this, shareInfo);
                        }
                    }
                }
                return Unit.INSTANCE;
            }
        });
        ((TitleBar) _$_findCachedViewById(R.id.titleBar)).showScrollRight(R.drawable.icon_black_share, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                ((TitleBar) _$_findCachedViewById(R.id.titleBar)).getRightIv().performClick();
                return Unit.INSTANCE;
            }
        });
        CustomPtrFrameLayout customPtrFrameLayout = (CustomPtrFrameLayout) _$_findCachedViewById(R.id.ptrLayout);
        Intrinsics.checkExpressionValueIsNotNull(customPtrFrameLayout, "ptrLayout");
        customPtrFrameLayout.setEnabled(false);
        ((CustomPtrFrameLayout) _$_findCachedViewById(R.id.ptrLayout)).setPtrHandler(new RefreshHandler() {
            // Pull-to-refresh only once the content is shown and scrolled to the top
            @Override
            public boolean checkCanDoRefresh(@Nullable CustomPtrFrameLayout frame, @Nullable View content, @Nullable View header) {
                LoadingView loadingView = (LoadingView) _$_findCachedViewById(R.id.loadingView);
                Intrinsics.checkExpressionValueIsNotNull(loadingView, "loadingView");
                return loadingView.getVisibility() != View.VISIBLE
                        && !((NestScrollView) _$_findCachedViewById(R.id.scrollView)).canScrollVertically(-1);
            }

            @Override
            public void onRefreshBegin(@Nullable CustomPtrFrameLayout frame) {
                loadScenicDetail();
            }
        });
        ((LoadingView) _$_findCachedViewById(R.id.loadingView)).setRetryListener(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                ((LoadingView) _$_findCachedViewById(R.id.loadingView)).showLoading();
                loadScenicDetail();
                return Unit.INSTANCE;
            }
        });
        ((ScenicTopView) _$_findCachedViewById(R.id.topView)).setShowAudioListener(this);
        ((TabHorizontalCommonView) _$_findCachedViewById(R.id.mustPlayView)).setOnTabClickListener(this);
        ((TabHorizontalCommonView) _$_findCachedViewById(R.id.mustPlayView)).setOnItemClickListener(this);
        ((TabHorizontalCommonView) _$_findCachedViewById(R.id.routeView)).setOnItemClickListener(this);
        ((TabHorizontalCommonView) _$_findCachedViewById(R.id.mustPlayView)).setTitleClick(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                ScenicDetailActivity activity = ScenicDetailActivity.this;
                Pair[] extras = new Pair[2];
                extras[0] = TuplesKt.to("SCENIC_DETAIL_ID", activity.getScenicId());
                ITab selectedTab = ((TabHorizontalCommonView) _$_findCachedViewById(R.id.mustPlayView)).getSelectedTab();
                String tabId;
                if (selectedTab != null) {
                    tabId = selectedTab.getTabId();
                } else {
                    tabId = null;
                }
                if (tabId == null) {
                    Intrinsics.throwNpe();
                }
                extras[1] = TuplesKt.to("SCENIC_PLAY_TYPE", tabId);
                IntentLauncher.startActivity(activity, ScenicPlayFragmentListActivity.class, extras, 0, 8, null);
                return Unit.INSTANCE;
            }
        });
        ((TabHorizontalCommonView) _$_findCachedViewById(R.id.routeView)).setTitleClick(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                ScenicDetailActivity activity = ScenicDetailActivity.this;
                IntentLauncher.startActivity(activity, RouteListActivity.class,
                        new Pair[]{TuplesKt.to("SCENIC_DETAIL_ID", activity.getScenicId()),
                                TuplesKt.to("SCENIC_DATA_TYPE", Integer.valueOf(2))}, 0, 8, null);
                return Unit.INSTANCE;
            }
        });
        ((HomeGuideView) _$_findCachedViewById(R.id.guideView)).setButtonClick(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                ScenicDetailActivity activity = ScenicDetailActivity.this;
                IntentLauncher.startActivity(activity, GuideListActivity.class,
                        new Pair[]{TuplesKt.to("SCENIC_DETAIL_ID", activity.getScenicId()),
                                TuplesKt.to("SCENIC_DATA_TYPE", Integer.valueOf(2))}, 0, 8, null);
                return Unit.INSTANCE;
            }
        });
        ((BestTakeView) _$_findCachedViewById(R.id.bestTakeView)).setTitleClick(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                ScenicDetailActivity activity = ScenicDetailActivity.this;
                IntentLauncher.startActivity(activity, BestTakeListActivity.class,
                        new Pair[]{TuplesKt.to("SCENIC_DETAIL_ID", activity.getScenicId())}, 0, 8, null);
                return Unit.INSTANCE;
            }
        });
    }

    private final void initView() {
        setTransparentImmersionBar(null);
        ((CustomPtrFrameLayout) _$_findCachedViewById(R.id.ptrLayout)).setRefreshEnabled(true);
        CustomPtrFrameLayout customPtrFrameLayout = (CustomPtrFrameLayout) _$_findCachedViewById(R.id.ptrLayout);
        customPtrFrameLayout.setHeaderView((HomePullToRefreshHeader) _$_findCachedViewById(R.id.prtRefreshHeader));
    }

    @NotNull
    public final String getScenicId() {
        String scenicId = this.scenicId;
        if (scenicId == null) {
            Intrinsics.throwUninitializedPropertyAccessException("scenicId");
        }
        return scenicId;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ((QAListView) _$_findCachedViewById(R.id.qaView)).handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCommonItemClick(int position, @NotNull ICommonData data, int viewId) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        TabHorizontalCommonView tabHorizontalCommonView = (TabHorizontalCommonView) _$_findCachedViewById(R.id.routeView);
        Intrinsics.checkExpressionValueIsNotNull(tabHorizontalCommonView, "routeView");
        if (viewId == tabHorizontalCommonView.getId()) {
            UrlSchemeDispatcher.INSTANCE.dispatchUrlScheme(this, "greenway://route_detail?id=" + data.getCommonId());
            return;
        }
        TabHorizontalCommonView tabHorizontalCommonView2 = (TabHorizontalCommonView) _$_findCachedViewById(R.id.mustPlayView);
        Intrinsics.checkExpressionValueIsNotNull(tabHorizontalCommonView2, "mustPlayView");
        if (viewId == tabHorizontalCommonView2.getId()) {
            UrlSchemeDispatcher.INSTANCE.dispatchUrlScheme(this, data.getSchemeUrl());
        }
    }

    @Override
    public void onCommonTabClick(int position, @NotNull ITab tab, int viewId) {
        Intrinsics.checkParameterIsNotNull(tab, "tab");
        TabHorizontalCommonView tabHorizontalCommonView = (TabHorizontalCommonView) _$_findCachedViewById(R.id.mustPlayView);
        Intrinsics.checkExpressionValueIsNotNull(tabHorizontalCommonView, "mustPlayView");
        if (viewId == tabHorizontalCommonView.getId()) {
            TabHorizontalCommonView tabHorizontalCommonView2 = (TabHorizontalCommonView) _$_findCachedViewById(R.id.mustPlayView);
            ScenicValueDetail scenicValueDetail = (ScenicValueDetail) getViewModel().getDetailLiveData().getValue();
            ScenicDetailResponse scenicDetail;
            ScenicMustPlay mustPlay;
            List<ICommonData> list;
            if (scenicValueDetail == null || (scenicDetail = scenicValueDetail.getScenicDetail()) == null
                    || (mustPlay = scenicDetail.getMustPlay()) == null
                    || (list = mustPlay.toListData(tab.getTabId())) == null) {
                list = CollectionsKt.emptyList();
            }
            tabHorizontalCommonView2.updateCommonItem(list);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_scenic_detail);
        initData();
    }

    @Override
    public void onPostCreate(@Nullable Bundle bundle) {
        super.onPostCreate(bundle);
        initView();
        initListener();
        ((LoadingView) _$_findCachedViewById(R.id.loadingView)).showLoading();
        loadScenicDetail();
    }

    @Override
    public void onResume() {
        super.onResume();
        DetailViewModel viewModel = getViewModel();
        String scenicId = this.scenicId;
        if (scenicId == null) {
            Intrinsics.throwUninitializedPropertyAccessException("scenicId");
        }
        viewModel.loadQuestions(scenicId, new Function1<QuesAnswerResponse, Unit>() {
            @Override
            public Unit invoke(@Nullable QuesAnswerResponse response) {
                if (response != null) {
                    QAListView qaListView = (QAListView) _$_findCachedViewById(R.id.qaView);
                    String answerScenicId = getScenicId();
                    ScenicValueDetail value = (ScenicValueDetail) getViewModel().getDetailLiveData().getValue();
                    ScenicDetailResponse scenicDetail;
                    String name;
                    if (value != null && (scenicDetail = value.getScenicDetail()) != null) {
                        name = scenicDetail.getName();
                    } else {
                        name = null;
                    }
                    qaListView.bindData(answerScenicId, "scenic_card", name, response.getCount(), response.getList());
                }
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    @Nullable
    public Class<DetailViewModel> providerVMClass() {
        return DetailViewModel.class;
    }

    @Override
    public void requestError(@Nullable Exception exc) {
        super.requestError(exc);
        ((LoadingView) _$_findCachedViewById(R.id.loadingView)).showError();
    }

    public final void setScenicId(@NotNull String scenicId) {
        Intrinsics.checkParameterIsNotNull(scenicId, "<set-?>");
        this.scenicId = scenicId;
    }

    @Override
    public void showAudio(@NotNull IAudioData audio) {
        Intrinsics.checkParameterIsNotNull(audio, "audio");
        MapAudioLayout mapAudioLayout = (MapAudioLayout) _$_findCachedViewById(R.id.audioView);
        mapAudioLayout.show(audio, true);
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
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(id);
        this._$_findViewCache.put(Integer.valueOf(id), findViewById);
        return findViewById;
    }
}
