package com.norlebex.greenway.home.detail;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.activity.ComponentActivity;

import com.gyf.immersionbar.ImmersionBar;

import com.norlebex.greenway.R;
import com.norlebex.greenway.base.BaseViewModelActivity;
import com.norlebex.greenway.comment.widget.CommonCommentView;
import com.norlebex.greenway.guide.view.MapAudioLayout;
import com.norlebex.greenway.home.detail.viewmodel.DetailViewModel;
import com.norlebex.greenway.home.detail.widget.DetailInfoView;
import com.norlebex.greenway.home.detail.widget.DetailTitleView;
import com.norlebex.greenway.home.detail.widget.DetailVideoImageView;
import com.norlebex.greenway.home.widget.CommonRecommendView;
import com.norlebex.greenway.home.widget.CustomPtrFrameLayout;
import com.norlebex.greenway.home.widget.HomePullToRefreshHeader;
import com.norlebex.greenway.network.model.QuesAnswerResponse;
import com.norlebex.greenway.network.model.SpotDetailResponse;
import com.norlebex.greenway.network.model.SpotValueDetail;
import com.norlebex.greenway.share.model.ShareInfo;
import com.norlebex.greenway.system.service.IAudioData;
import com.norlebex.greenway.widget.ExpandableTextView;
import com.norlebex.greenway.widget.LoadingView;
import com.norlebex.greenway.widget.NestScrollView;
import com.norlebex.greenway.widget.QAListView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Lifecycle;

import app.nav.IntentLauncher;

import homeview.RefreshHandler;

import map.guide.adapter.AudioPlayListener;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.HashMap;

import app.audio.AudioUtilsKt;

import app.util3.AppUtils;
import app.util3.FragmentHelper;



import app.tracking.ShareTracker;
import app.tracking.TrackingConstants;

public final class ScenicSpotDetailActivity extends BaseViewModelActivity<DetailViewModel> implements AudioPlayListener {
    public String spotId;
    public static final ScenicSpotDetailActivity.Companion Companion = new ScenicSpotDetailActivity.Companion(null);
    public HashMap _$_findViewCache;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String stringExtra = this.getIntent().getStringExtra("SPOT_DETAIL_ID");
        Intrinsics.checkNotNullExpressionValue(stringExtra, "intent.getStringExtra(Constant.SPOT_DETAIL_ID)");
        this.spotId = stringExtra;
        this.setContentView(R.layout.activity_spot_detail);
    }

    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        this.initView();
        this.initListener();
        ((LoadingView)this._$_findCachedViewById(R.id.loadingView)).showLoading();
        this.loadSpotDetail();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((DetailVideoImageView)this._$_findCachedViewById(R.id.head_video_image_view)).startPlayVideo();
        DetailViewModel viewModel = this.getViewModel();
        String id = this.spotId;
        if (id == null) {
            Intrinsics.throwUninitializedPropertyAccessException("spotId");
        }

        viewModel.loadQa(id, new Function1() {
            @Override
            public Object invoke(Object value) {
                this.invoke((QuesAnswerResponse)value);
                return Unit.INSTANCE;
            }

            public final void invoke(@Nullable QuesAnswerResponse it) {
                if (it != null) {
                    String qaId = ScenicSpotDetailActivity.this.spotId;
                    if (qaId == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("spotId");
                    }

                    ((QAListView)ScenicSpotDetailActivity.this._$_findCachedViewById(R.id.qaView)).bindData(qaId, "scenicSpot", "景点详情", it.getCount(), it.getList());
                }

            }
        });
    }

    @Override
    public void requestError(@Nullable Exception it) {
        super.requestError(it);
        ((LoadingView)this._$_findCachedViewById(R.id.loadingView)).showError();
    }

    @Override
    @Nullable
    public Class<DetailViewModel> providerVMClass() {
        return DetailViewModel.class;
    }

    private final void initView() {
        this.setTransparentImmersionBar(null);
        ((CustomPtrFrameLayout)this._$_findCachedViewById(R.id.ptrLayout)).setKeepHeader(true);
        ((CustomPtrFrameLayout)this._$_findCachedViewById(R.id.ptrLayout)).setHeaderView((HomePullToRefreshHeader)this._$_findCachedViewById(R.id.prtRefreshHeader));
    }

    private final void initListener() {
        DetailTitleView titleView = (DetailTitleView)this._$_findCachedViewById(R.id.titleView);
        NestScrollView scrollView = (NestScrollView)this._$_findCachedViewById(R.id.scrollView);
        Intrinsics.checkNotNullExpressionValue(scrollView, "scrollView");
        ImmersionBar immersionBar = this.getMImmersionBar();
        if (immersionBar == null) {
            Intrinsics.throwNpe();
        }

        titleView.attachScrollView(scrollView, immersionBar, new Function1() {
            @Override
            public Object invoke(Object value) {
                this.invoke(((Number)value).floatValue());
                return Unit.INSTANCE;
            }

            public final void invoke(float offset) {
                ImmersionBar bar = ScenicSpotDetailActivity.this.getMImmersionBar();
                if (bar == null) {
                    Intrinsics.throwNpe();
                }

                FragmentHelper.updateStatusBar(bar, offset > 0);
            }
        });
        ((DetailTitleView)this._$_findCachedViewById(R.id.titleView)).showRightClick(new Function0() {
            @Override
            public Object invoke() {
                this.share();
                return Unit.INSTANCE;
            }

            public final void share() {
                SpotValueDetail value = (SpotValueDetail)ScenicSpotDetailActivity.this.getViewModel().getDetailLiveData().getValue();
                SpotDetailResponse spotDetail;
                ShareInfo shareInfo;
                if (value != null && (spotDetail = value.getSpotDetail()) != null) {
                    shareInfo = spotDetail.getShareInfo();
                } else {
                    shareInfo = null;
                }

                AppUtils.shareToAll(ScenicSpotDetailActivity.this, shareInfo);
            }
        });
        CustomPtrFrameLayout ptrLayout = (CustomPtrFrameLayout)this._$_findCachedViewById(R.id.ptrLayout);
        Intrinsics.checkNotNullExpressionValue(ptrLayout, "ptrLayout");
        ptrLayout.setEnabled(false);
        ((CustomPtrFrameLayout)this._$_findCachedViewById(R.id.ptrLayout)).setPtrHandler(new RefreshHandler() {
            // Refresh only once the loading view is hidden and the content is scrolled to the top.
            @Override
            public boolean checkCanDoRefresh(@Nullable CustomPtrFrameLayout frame, @Nullable View content, @Nullable View header) {
                LoadingView loadingView = (LoadingView)ScenicSpotDetailActivity.this._$_findCachedViewById(R.id.loadingView);
                Intrinsics.checkNotNullExpressionValue(loadingView, "loadingView");
                if (loadingView.getVisibility() != View.VISIBLE && !((NestScrollView)ScenicSpotDetailActivity.this._$_findCachedViewById(R.id.scrollView)).canScrollVertically(-1)) {
                    return true;
                } else {
                    return false;
                }
            }

            @Override
            public void onRefreshBegin(@Nullable CustomPtrFrameLayout frame) {
                ScenicSpotDetailActivity.this.loadSpotDetail();
            }
        });
        ((LoadingView)this._$_findCachedViewById(R.id.loadingView)).setRetryAction(new Function0() {
            @Override
            public Object invoke() {
                this.retry();
                return Unit.INSTANCE;
            }

            public final void retry() {
                ((LoadingView)ScenicSpotDetailActivity.this._$_findCachedViewById(R.id.loadingView)).showLoading();
                ScenicSpotDetailActivity.this.loadSpotDetail();
            }
        });
    }

    private final void loadSpotDetail() {
        DetailViewModel viewModel = this.getViewModel();
        String id = this.spotId;
        if (id == null) {
            Intrinsics.throwUninitializedPropertyAccessException("spotId");
        }

        viewModel.loadSpotDetail(id, new Function1() {
            @Override
            public Object invoke(Object value) {
                this.invoke((SpotValueDetail)value);
                return Unit.INSTANCE;
            }

            public final void invoke(@Nullable SpotValueDetail it) {
                ((CustomPtrFrameLayout)ScenicSpotDetailActivity.this._$_findCachedViewById(R.id.ptrLayout)).refreshComplete();
                ((LoadingView)ScenicSpotDetailActivity.this._$_findCachedViewById(R.id.loadingView)).dismiss();
                if (it != null) {
                    ScenicSpotDetailActivity activity = ScenicSpotDetailActivity.this;
                    SpotDetailResponse spotDetail = it.getSpotDetail();
                    if (spotDetail == null) {
                        Intrinsics.throwNpe();
                    }

                    activity.update(spotDetail);
                    activity = ScenicSpotDetailActivity.this;
                    QuesAnswerResponse quesAnswer = it.getQuesAnswer();
                    if (quesAnswer == null) {
                        Intrinsics.throwNpe();
                    }

                    activity.qaUpdate(quesAnswer);
                }

                CommonCommentView commentView = (CommonCommentView)ScenicSpotDetailActivity.this._$_findCachedViewById(R.id.commentView);
                String commentId = ScenicSpotDetailActivity.this.spotId;
                if (commentId == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("spotId");
                }

                ComponentActivity hostActivity = ScenicSpotDetailActivity.this;
                Lifecycle lifecycle = hostActivity.getLifecycle();
                Intrinsics.checkNotNullExpressionValue(lifecycle, "lifecycle");
                commentView.loadComment(commentId, "scenicSpot", hostActivity, lifecycle, ScenicSpotDetailActivity.this);
                CommonRecommendView recommendView = (CommonRecommendView)ScenicSpotDetailActivity.this._$_findCachedViewById(R.id.recommendView);
                String recommendId = ScenicSpotDetailActivity.this.spotId;
                if (recommendId == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("spotId");
                }

                hostActivity = ScenicSpotDetailActivity.this;
                lifecycle = hostActivity.getLifecycle();
                Intrinsics.checkNotNullExpressionValue(lifecycle, "lifecycle");
                recommendView.loadRecommend(recommendId, hostActivity, lifecycle, ScenicSpotDetailActivity.this);
            }
        });
    }

    private final void update(SpotDetailResponse data) {
        ((CommonCommentView)this._$_findCachedViewById(R.id.commentView)).setCtitle(data.getName());
        ((DetailVideoImageView)this._$_findCachedViewById(R.id.head_video_image_view)).initData(data.getVideo(), data.getImageList());
        ((DetailInfoView)this._$_findCachedViewById(R.id.detail_info_view)).setData(data);
        DetailTitleView titleView = (DetailTitleView)this._$_findCachedViewById(R.id.titleView);
        String id = this.spotId;
        if (id == null) {
            Intrinsics.throwUninitializedPropertyAccessException("spotId");
        }

        titleView.setData("景点详情", id, "spot_card", this);
        ((DetailInfoView)this._$_findCachedViewById(R.id.detail_info_view)).setPlayAudioListener(this);
        ((ExpandableTextView)this._$_findCachedViewById(R.id.contentView)).setTextAndState(data.getBrief(), true);
        data.getAudio().setName(data.getName());
        MapAudioLayout audioView = (MapAudioLayout)this._$_findCachedViewById(R.id.audioView);
        Intrinsics.checkNotNullExpressionValue(audioView, "audioView");
        AudioUtilsKt.refreshAudioLayout(audioView, data.getAudio());
        ShareTracker.INSTANCE.track(data.getScenicId(), TrackingConstants.INSTANCE.getRequestCode126(), "");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((DetailVideoImageView)this._$_findCachedViewById(R.id.head_video_image_view)).onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        ((DetailVideoImageView)this._$_findCachedViewById(R.id.head_video_image_view)).onPause();
    }

    private final void qaUpdate(QuesAnswerResponse data) {
        QAListView qaView = (QAListView)this._$_findCachedViewById(R.id.qaView);
        String id = this.spotId;
        if (id == null) {
            Intrinsics.throwUninitializedPropertyAccessException("spotId");
        }

        qaView.bindData(id, "scenicSpot", "景点详情", data.getCount(), data.getList());
    }

    @Override
    public void onPlayAudio(@NotNull IAudioData audio) {
        Intrinsics.checkNotNullParameter(audio, "audio");
        ((MapAudioLayout)this._$_findCachedViewById(R.id.audioView)).show(audio, true);
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }

    }

    @Override
    public View _$_findCachedViewById(int viewId) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View)this._$_findViewCache.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            this._$_findViewCache.put(viewId, view);
        }

        return view;
    }

    public static final class Companion {
        public final void start(@NotNull Context context, @Nullable String id) {
            Intrinsics.checkNotNullParameter(context, "context");
            if (id != null && id.length() != 0) {
                Pair[] extras = new Pair[]{TuplesKt.to("SPOT_DETAIL_ID", id)};
                IntentLauncher.startActivity(context, ScenicSpotDetailActivity.class, extras, 0, 8, null);
            }
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
