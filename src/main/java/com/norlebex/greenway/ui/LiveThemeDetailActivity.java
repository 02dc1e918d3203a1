/*
 * Shows one live item, named by the "id" intent extra: it fetches the detail, plays the live
 * stream or the recorded playback, and shows title, status, description, comments and related
 * items. It also lets the user subscribe to or unsubscribe from a broadcast that has not started.
 * Network callbacks never touch views directly; they store results in fields and post a message
 * code to mHandler, which makes every UI change and ignores messages once the activity is
 * finishing. The flow is initData, then requestData, then message 1, which binds the views and
 * calls startPlayer. For items that are not yet playing, startPlayer starts a 30-second status
 * poll (GET_VIDEO_STATUS to requestVideoStatus, HANDLE_VIDEO_STATUS to refreshLiveStatus) that
 * repeats until the status switches the player. Subscribe, cancel and comment results change
 * mArticle and mCommentSummary in place rather than reloading.
 */
package com.norlebex.greenway.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.widget.Toast;
import androidx.lifecycle.Observer;

import com.tencent.wltsdk.base.util.AppGuidKt;
import app.config.ApiEndpoints;
import app.comment.ui.CommentDialog;
import app.comment.ui.CommentLoadListener;
import app.dialog2.CommonDialog;
import app.dialog2.LoadingDialog;
import app.dialog2.ToastHelper;
import app.nav.AppExtensionsKt;
import com.norlebex.greenway.R;
import com.norlebex.greenway.comment.model.OnSummaryChangedListener;
import app.tracking.ShareTracker;
import app.tracking.TrackingConstants;
import app.util3.AppUtils;
import app.util3.FormatUtils;

import com.tencent.wltsdk.base.network.ApiErrorResponse;
import com.tencent.wltsdk.base.network.ApiNotNetworkResponse;
import com.tencent.wltsdk.base.network.ApiResponse;
import com.tencent.wltsdk.base.network.ApiSuccessResponse;
import com.tencent.wltsdk.base.network.BaseResponse;
import com.tencent.wltsdk.base.util.IntentUtil;
import com.norlebex.greenway.base.BaseActivity;
import com.norlebex.greenway.comment.model.Comment;
import com.norlebex.greenway.comment.model.CommentSummary;
import com.norlebex.greenway.comment.widget.CommonCommentView;
import com.norlebex.greenway.home.detail.widget.GuessLoveView;
import com.norlebex.greenway.network.model.Article;
import com.norlebex.greenway.network.model.LiveDetail;
import com.norlebex.greenway.network.model.LiveDetailResponse;
import com.norlebex.greenway.network.model.VideoStatusResponse;
import com.norlebex.greenway.share.model.ShareInfo;
import com.norlebex.greenway.system.GreenwayApplication;
import com.norlebex.greenway.video.manager.MediaPlayerView;
import com.norlebex.greenway.widget.AsyncImageView;
import com.norlebex.greenway.widget.ExpandableTextView;
import com.norlebex.greenway.widget.LoadingView;
import com.norlebex.greenway.widget.TitleBar;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Implements the comment listener interfaces so the comment dialog and comment views can report
 * loading, success, failure, send and delete events back to this screen, which routes them through
 * mHandler.
 */
public final class LiveThemeDetailActivity extends BaseActivity implements CommentLoadListener, OnSummaryChangedListener {
    /**
     * The action codes start at 65536 so they can never collide with the page-state codes 1 to 5
     * that the same handler also receives.
     */
    public final int SHOW_SUBSCRIBE_SUCCESS = 65536;
    public final int SHOW_SUBSCRIBE_FAIL = 65537;
    public final int SHOW_CANCEL_SUBSCRIBE = 65538;
    public final int SHOW_COMMENT_SUCCESS = 65539;
    public final int SHOW_COMMENT_FAIL = 65540;
    public final int GET_VIDEO_STATUS = 65541;
    public final int HANDLE_VIDEO_STATUS = 65542;
    /**
     * Delay in milliseconds (30 s) before each status poll; startPlayer uses it for the first
     * poll, and every failed or inconclusive poll uses it to reschedule.
     */
    public final long GET_STATUS_INTERVAL = 30000L;
    public ArrayList<Article> mBusinessInfoList;
    /**
     * Most recently posted comment, set by onCommentSuccess just before SHOW_COMMENT_SUCCESS is
     * posted so the handler can put it at the top of the summary.
     */
    public Comment mComment;
    /**
     * Loaded live item, null until the first successful load; the subscribe button, share, comment
     * dialog and status refresh all read it, and the handler changes its subscribe status and
     * count in place.
     */
    public Article mArticle;
    /**
     * Comment page from the last load; replaced on every reload and grown locally when the user
     * posts a comment.
     */
    public CommentSummary mCommentSummary;
    public int fromStartcount = 1;
    public String mVideoId;
    /**
     * Latest polled status, written by the requestVideoStatus callback and read only when
     * HANDLE_VIDEO_STATUS reaches refreshLiveStatus.
     */
    public VideoStatusResponse.VideoStatus mVideoStatus;
    public ShareInfo shareInfo;
    /**
     * Starts empty and is replaced by the app guid in initData before any request that carries it
     * is made.
     */
    public String mToken = "";
    /**
     * Shared progress dialog for subscribe, cancel and comment sending; every result branch in the
     * handler dismisses it.
     */
    public LoadingDialog mLoadingDialog = new LoadingDialog();
    /**
     * Comment input dialog; it is set up in onSendComment and also receives this activity's
     * results through onActivityResult.
     */
    public CommentDialog mCommentHelper = new CommentDialog();
    /**
     * Key for the start-count extra; Companion.start writes the same literal, so the two must stay
     * equal.
     */
    public static final String EXTRA_FROM_STARTCOUNT = "FROM_STARTCOUNT";
    public static final Companion Companion = new Companion();
    // what codes 1-5: 1 data loaded, 2 request error, 3 no data, 4 no network, 5 loading
    public final Handler mHandler = new Handler(new Handler.Callback() {
        // A Handler built from a Callback alone uses the looper of the thread that creates it,
        // which for an activity field is the main thread, so every branch here may update views.
        @Override
        public final boolean handleMessage(@Nullable Message msg) {
            // Delayed status polls and late network results can arrive after finish(); returning
            // early keeps them from touching views or starting new requests.
            if (isFinishing()) {
                return false;
            }
            int what = msg.what;
            // A comment send failure needs only the progress dialog dismissed; any error toast is
            // left to the comment dialog.
            if (what == SHOW_COMMENT_FAIL) {
                mLoadingDialog.dismiss();
            } else if (what == SHOW_COMMENT_SUCCESS) {
                mLoadingDialog.dismiss();
                // When no summary was loaded, or it is invalid, a fresh empty one is made so that
                // the new comment still has a list to go into.
                CommentSummary summary = mCommentSummary;
                if (mComment != null) {
                    if ((summary == null) || (!summary.isValid())) {
                        summary = new CommentSummary();
                        summary.setComment_num(0);
                        summary.setList(new ArrayList<Comment>());
                    }
                    // The count and list are updated locally instead of reloading; for example, a
                    // summary with 3 comments becomes 4 and the new comment takes index 0.
                    summary.setComment_num(summary.getComment_num() + 1);
                    ArrayList<Comment> list = summary.getList();
                    Comment comment = mComment;
                    list.add(0, comment);
                    mCommentSummary = summary;
                }
            } else if (what == SHOW_SUBSCRIBE_SUCCESS) {
                // Marks the article as subscribed (status 1), adds one to the shown count and
                // switches the button to its subscribed text and background, matching what
                // bindArticleInfo would draw for status 1.
                mLoadingDialog.dismiss();
                ToastHelper.INSTANCE.show(com.norlebex.greenway.R.string.live_subscribe_success, Toast.LENGTH_LONG);
                Article article = mArticle;
                if (article != null) {
                    article.setSubscribeStatus(1);
                }
                ((TextView) _$_findCachedViewById(R.id.live_theme_order_tv)).setText(com.norlebex.greenway.R.string.live_subscribed_btn);
                initSubscriberNumber(true);
                ((TextView) _$_findCachedViewById(R.id.live_theme_order_tv)).setBackgroundResource(com.norlebex.greenway.R.drawable.bg_live_reserved);
            } else if (what == SHOW_CANCEL_SUBSCRIBE) {
                // Reverses the subscribe branch: status 0, count minus one (never below zero), and
                // the button goes back to its subscribe text and background.
                ToastHelper.INSTANCE.show(com.norlebex.greenway.R.string.live_subscribed_success, Toast.LENGTH_LONG);
                mLoadingDialog.dismiss();
                Article article = mArticle;
                if (article != null) {
                    article.setSubscribeStatus(0);
                }
                initSubscriberNumber(false);
                ((TextView) _$_findCachedViewById(R.id.live_theme_order_tv)).setText(com.norlebex.greenway.R.string.live_subscribe_btn);
                ((TextView) _$_findCachedViewById(R.id.live_theme_order_tv)).setBackgroundResource(com.norlebex.greenway.R.drawable.bg_live_order);
            } else if (what == SHOW_SUBSCRIBE_FAIL) {
                // The error text comes from sendErrorMessage as msg.obj; an obj that is not a
                // String only dismisses the dialog without a toast.
                mLoadingDialog.dismiss();
                if (msg != null) {
                    Object obj = msg.obj;
                    if (obj != null) {
                        if (obj instanceof String) {
                            ToastHelper.INSTANCE.show((String) obj);
                        }
                    }
                }
            } else if (what == GET_VIDEO_STATUS) {
                // Each delivery starts exactly one status request; the next poll is scheduled only
                // by that request's outcome, so a chain never has two requests in flight.
                requestVideoStatus();
            } else if (what == HANDLE_VIDEO_STATUS) {
                // Applies the status that requestVideoStatus stored just before it posted this
                // code.
                refreshLiveStatus(mArticle);
            } else if (what == 2) {
                ((LinearLayout) _$_findCachedViewById(R.id.live_theme_root_ll)).setVisibility(View.GONE);
                ((LoadingView) _$_findCachedViewById(R.id.live_theme_loading)).showError();
            } else if (what == 4) {
                ((LinearLayout) _$_findCachedViewById(R.id.live_theme_root_ll)).setVisibility(View.GONE);
                ((LoadingView) _$_findCachedViewById(R.id.live_theme_loading)).showNetworkError();
            } else if (what == 3) {
                ((LinearLayout) _$_findCachedViewById(R.id.live_theme_root_ll)).setVisibility(View.GONE);
                ((LoadingView) _$_findCachedViewById(R.id.live_theme_loading)).showMessage(AppUtils.getString(com.norlebex.greenway.R.string.no_data), null, null);
            } else if (what == 5) {
                ((LoadingView) _$_findCachedViewById(R.id.live_theme_loading)).showLoading();
                ((LinearLayout) _$_findCachedViewById(R.id.live_theme_root_ll)).setVisibility(View.GONE);
            } else if (what == 1) {
                ((LinearLayout) _$_findCachedViewById(R.id.live_theme_root_ll)).setVisibility(View.VISIBLE);
                ((LoadingView) _$_findCachedViewById(R.id.live_theme_loading)).dismiss();
                // Content is shown and the loader dismissed even if the article is invalid; in
                // that case only the player is hidden and nothing else is bound.
                Article article = mArticle;
                if ((article != null) && article.isValid()) {
                    ((MediaPlayerView) _$_findCachedViewById(R.id.live_theme_media_player)).setVisibility(View.VISIBLE);
                    // startPlayer may schedule the first status poll; bindArticleInfo then draws
                    // the status-specific labels and buttons for the same opstatus.
                    startPlayer(article);
                    bindArticleInfo(article);
                    // The brief view is null-checked because it may be missing from the layout; a
                    // null or empty brief hides it.
                    TextView descTv = (TextView) _$_findCachedViewById(R.id.view_live_detail_desc_tv);
                    if (descTv != null) {
                        CharSequence brief = article.getBrief();
                        boolean isEmpty = (brief == null) || (brief.length() == 0);
                        descTv.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
                        descTv.setText(article.getBrief());
                    }
                    ((CommonCommentView) _$_findCachedViewById(R.id.commentView)).loadComment(article.getId(), "live", LiveThemeDetailActivity.this, getLifecycle(), LiveThemeDetailActivity.this);
                    ((CommonCommentView) _$_findCachedViewById(R.id.commentView)).setCtitle(article.getTitle());
                    ((GuessLoveView) _$_findCachedViewById(R.id.guess_love_view)).loadLove(article.getId(), "live", LiveThemeDetailActivity.this, getLifecycle(), LiveThemeDetailActivity.this);
                } else {
                    ((MediaPlayerView) _$_findCachedViewById(R.id.live_theme_media_player)).setVisibility(View.GONE);
                }
            }
            return true;
        }
    });

    private final void requestData() {
        mHandler.sendEmptyMessage(5);
        // Each call first posts the loading state (5), so the first load, a retry and a reload
        // after deleting a comment all show the spinner. Observing with this activity as lifecycle
        // owner means results are delivered only while it is at least started and the observer is
        // removed on destroy.
        ApiEndpoints.getApiDefault().getLiveDetail(FormatUtils.nullToEmpty(mVideoId), mToken).observe(this, new Observer<ApiResponse<LiveDetailResponse>>() {
            @Override
            public final void onChanged(ApiResponse<LiveDetailResponse> response) {
                // A success with null or invalid data shows the no-data state (3) and leaves the
                // earlier fields untouched; only valid data replaces all four fields before
                // posting 1.
                if (response instanceof ApiSuccessResponse) {
                    LiveDetail data = ((LiveDetailResponse) ((ApiSuccessResponse) response).getBody()).getData();
                    if ((data == null) || (!data.isValid())) {
                        mHandler.sendEmptyMessage(3);
                    } else {
                        mBusinessInfoList = data.getBusinessInfoList();
                        mArticle = data.getLiveDetail();
                        mCommentSummary = data.getCommentPage();
                        shareInfo = data.getShareInfo();
                        mHandler.sendEmptyMessage(1);
                    }
                    // The exposure event is sent for every success response, including one with no
                    // data, with an empty id when mVideoId is null.
                    ShareTracker.INSTANCE.trackExposure(mVideoId == null ? "" : mVideoId, TrackingConstants.INSTANCE.getTrackingCode(), "");
                } else if (response instanceof ApiErrorResponse) {
                    // Error and no-network results only change the page state; any other response
                    // type is ignored and the spinner stays.
                    mHandler.sendEmptyMessage(2);
                } else if (response instanceof ApiNotNetworkResponse) {
                    mHandler.sendEmptyMessage(4);
                }
            }
        });
    }

    private final void initData() {
        // Missing extras fall back to "" for the id and 1 for the start count.
        mVideoId = IntentUtil.INSTANCE.getStringExtra(getIntent(), "id", "");
        fromStartcount = IntentUtil.INSTANCE.getIntExtra(getIntent(), EXTRA_FROM_STARTCOUNT, 1);
        // The token has to be set before requestData, because the detail request sends it.
        mToken = AppGuidKt.getGuid();
        // Without an id there is nothing to load, so the screen closes without making any request.
        if (!TextUtils.isEmpty(mVideoId)) {
            requestData();
        } else {
            finish();
        }
    }

    private final void initListener() {
        ((LoadingView) _$_findCachedViewById(R.id.live_theme_loading)).setRetryListener(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                requestData();
                return Unit.INSTANCE;
            }
        });
        ((TextView) _$_findCachedViewById(R.id.live_theme_order_tv)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                Article article = mArticle;
                // Before the detail loads, status is null and clicks do nothing. Status 1 asks for
                // confirmation before cancelling; any other value subscribes right away.
                Integer status = (article != null ? article.getSubscribeStatus() : null);
                if (status != null) {
                    if (status == 1) {
                        String content = getResources().getString(com.norlebex.greenway.R.string.live_subscribe_remind);
                        CommonDialog dialog = CommonDialog.Companion.create(content, "再想想", "确定");
                        dialog.setCallback(new CommonDialog.Callback() {
                            @Override
                            public void onCancel() {
                            }

                            @Override
                            public void onConfirm() {
                                // Cancelling happens only on confirm; the cancel button's callback
                                // is empty, so dismissing leaves the subscription as it is.
                                requestCancelSubscribe();
                            }
                        });
                        // showSafely is used so the dialog is shown through the fragment manager
                        // rather than created and attached by hand.
                        dialog.showSafely(getSupportFragmentManager());
                    } else {
                        requestSubscribe();
                    }
                }
            }
        });
        ((TitleBar) _$_findCachedViewById(R.id.live_theme_titlebar)).showRight(com.norlebex.greenway.R.drawable.icon_white_share, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                // Share does nothing until a successful load has set shareInfo.
                ShareInfo info = shareInfo;
                if (info != null) {
                    AppUtils.shareToAll(LiveThemeDetailActivity.this, info);
                }
                return Unit.INSTANCE;
            }
        });
        ((MediaPlayerView) _$_findCachedViewById(R.id.live_theme_media_player)).showLoadingTip();
        // A throttled click guards against repeated taps entering full screen several times.
        AppExtensionsKt.setThrottledClick((AsyncImageView) _$_findCachedViewById(R.id.full_iv), new Function0<Unit>() {
            @Override
            public Unit invoke() {
                ((MediaPlayerView) _$_findCachedViewById(R.id.live_theme_media_player)).enterFullScreen(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Activity results are forwarded to the comment dialog, which handles any result it
        // started.
        super.onActivityResult(requestCode, resultCode, data);
        mCommentHelper.onFragmentResult(requestCode, resultCode, data);
    }

    @Override
    public void onCommentFailure() {
        // Comment callbacks post to the handler instead of touching the dialog directly, so the
        // dialog is dismissed on the main thread and never after finishing.
        mHandler.sendEmptyMessage(SHOW_COMMENT_FAIL);
    }

    @Override
    public void onCommentLoading() {
        // Shows the same progress dialog that the SHOW_COMMENT_SUCCESS and SHOW_COMMENT_FAIL
        // branches dismiss.
        mLoadingDialog.showSafely(getSupportFragmentManager());
    }

    @Override
    public void onCommentSuccess(@NotNull Comment comment) {
        // mComment must be set before the message is posted, because the handler reads the field
        // and not the message.
        mComment = comment;
        mHandler.sendEmptyMessage(SHOW_COMMENT_SUCCESS);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.norlebex.greenway.R.layout.activity_live_theme_detail);
        // The title bar is passed so the immersive status bar can be laid out around it before any
        // content loads.
        setTransparentImmersionBar((TitleBar) _$_findCachedViewById(R.id.live_theme_titlebar));
        ((MediaPlayerView) _$_findCachedViewById(R.id.live_theme_media_player)).toggleControllerVisibility();
        ((MediaPlayerView) _$_findCachedViewById(R.id.live_theme_media_player)).getControllerView().setMuteEnd(40);
        // Listeners are set before initData, so the retry, subscribe and share handlers are in
        // place before the first request can finish.
        initListener();
        initData();
    }

    @Override
    public void onDeleteComment() {
        // Deleting a comment reloads the whole detail, which again posts 1 and so rebinds the
        // views and restarts the player.
        requestData();
    }

    @Override
    public void onDestroy() {
        // The player is released after the superclass teardown; it has already been released in
        // onStop.
        super.onDestroy();
        ((MediaPlayerView) _$_findCachedViewById(R.id.live_theme_media_player)).release();
    }

    @Override
    public void onPause() {
        // pause2 is called after super.onPause so playback stops whenever the screen leaves the
        // foreground.
        super.onPause();
        ((MediaPlayerView) _$_findCachedViewById(R.id.live_theme_media_player)).pause2();
    }

    @Override
    public void onResume() {
        super.onResume();
        // An idle player is started directly; otherwise resume2 continues from the paused state.
        if (((MediaPlayerView) _$_findCachedViewById(R.id.live_theme_media_player)).isPlayerIdle()) {
            ((MediaPlayerView) _$_findCachedViewById(R.id.live_theme_media_player)).getMediaPlayer().start();
        } else {
            ((MediaPlayerView) _$_findCachedViewById(R.id.live_theme_media_player)).resume2();
        }
    }

    @Override
    public void onSendComment() {
        // The comment dialog needs both the article id and its title, so nothing opens until a
        // loaded article provides both.
        String articleId = (mArticle != null ? mArticle.getId() : null);
        String articleTitle = (mArticle != null ? mArticle.getTitle() : null);
        if ((articleId == null) || (articleTitle == null)) {
            return;
        }
        mCommentHelper.initData(articleId, "live", articleTitle, this);
        mCommentHelper.show(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        ((MediaPlayerView) _$_findCachedViewById(R.id.live_theme_media_player)).release();
    }

    /**
     * Chooses the source by opstatus. "2" plays an empty source as live and polls in 30 s. "1"
     * plays the live play URL and polls unless the push status is "2". Any other value plays the
     * liveBack URL as non-live and never polls. For example, an item with opstatus "1" and push
     * status "1" starts the live URL and schedules a poll.
     */
    private final void startPlayer(Article article) {
        if ((article == null) || (!article.isValid())) {
            return;
        }
        String mediaSource;
        boolean isLive;
        String opStatus = article.getOpstatus();
        switch (opStatus) {
            case "2":
                // not started yet: poll the status until it goes live
                mHandler.sendEmptyMessageDelayed(GET_VIDEO_STATUS, GET_STATUS_INTERVAL);
                mediaSource = "";
                isLive = true;
                break;
            case "1":
                mediaSource = article.getPlay();
                if (!"2".equals(article.getPushStatus())) {
                    mHandler.sendEmptyMessageDelayed(GET_VIDEO_STATUS, GET_STATUS_INTERVAL);
                }
                isLive = true;
                break;
            default:
                mediaSource = article.getLiveBack();
                isLive = false;
                break;
        }
        ((MediaPlayerView) _$_findCachedViewById(R.id.live_theme_media_player)).playLiveStream(mediaSource, article.getTitle(), article.getImageUrl(), true, isLive);
    }

    /**
     * Writes the polled opstatus into the article, then acts on it. "3" rebinds the labels and
     * switches to the liveBack URL from the poll. "1" rebinds and switches to the new play URL.
     * Both return without scheduling, so polling stops there; any other value, such as "2", polls
     * again in 30 s.
     */
    private final void refreshLiveStatus(Article article) {
        VideoStatusResponse.VideoStatus videoStatus = mVideoStatus;
        // A missing article or status, or a finishing activity, ends the poll chain here without
        // rescheduling.
        if ((article != null) && (!isFinishing()) && (videoStatus != null)) {
            article.setOpstatus(videoStatus.getOpstatus());
            String opStatus = videoStatus.getOpstatus();
            switch (opStatus) {
                case "3":
                    bindArticleInfo(article);
                    article.setLiveBack(videoStatus.getLiveBack());
                    ((MediaPlayerView) _$_findCachedViewById(R.id.live_theme_media_player)).playLiveStream(article.getLiveBack(), article.getTitle(), article.getImageUrl(), false, false);
                    return;
                case "1":
                    bindArticleInfo(article);
                    article.setPlay(videoStatus.getPlay());
                    ((MediaPlayerView) _$_findCachedViewById(R.id.live_theme_media_player)).playLiveStream(article.getPlay(), article.getTitle(), article.getImageUrl(), false, true);
                    return;
                default:
                    break;
            }
            mHandler.sendEmptyMessageDelayed(GET_VIDEO_STATUS, GET_STATUS_INTERVAL);
        }
    }

    /**
     * Changes the article's count in place and redraws the count label, e.g. 5 becomes 6 on
     * subscribe and 0 stays 0 on cancel because of the floor.
     */
    private final void initSubscriberNumber(boolean isSubscribe) {
        Article article = this.mArticle;
        if (article != null) {
            if (isSubscribe) {
                article.setSubscribeNum(article.getSubscribeNum() + 1);
            } else {
                // never let the count go negative
                article.setSubscribeNum(Math.max(article.getSubscribeNum() - 1, 0));
            }
            ((TextView) _$_findCachedViewById(R.id.view_live_theme_subcibenum_tv)).setText(AppUtils.formatIntString(com.norlebex.greenway.R.string.live_order_count, article.getSubscribeNum()));
        }
    }

    /**
     * Draws the title and description, then one of three layouts picked by opstatus: "2" shows the
     * subscribe button, blurred mask, count and start time; "1" shows the audience line; any other
     * value shows the playback tag. The divider under the description is shown only when there is
     * a description.
     */
    private final void bindArticleInfo(Article article) {
        ((TextView) _$_findCachedViewById(R.id.view_live_theme_name_tv)).setText(article.getTitle());
        ((ExpandableTextView) _$_findCachedViewById(R.id.contentView)).setTextAndState(article.getDescription(), true);
        if (!TextUtils.isEmpty(article.getDescription())) {
            _$_findCachedViewById(R.id.view_live_theme_line_tv).setVisibility(View.VISIBLE);
        } else {
            _$_findCachedViewById(R.id.view_live_theme_line_tv).setVisibility(View.GONE);
        }
        String opStatus = article.getOpstatus();
        switch (opStatus) {
            // Layout for an item that has not started: the mask uses a blurred cover image and the
            // button reflects the current subscribe status.
            case "2": {
                ((TextView) _$_findCachedViewById(R.id.view_live_theme_subcibenum_tv)).setVisibility(View.VISIBLE);
                ((AsyncImageView) _$_findCachedViewById(R.id.live_theme_order_mask)).setBlurTransformationUrl(article.getImageUrl(), 20);
                ((AsyncImageView) _$_findCachedViewById(R.id.live_theme_order_mask)).setVisibility(View.VISIBLE);
                ((TextView) _$_findCachedViewById(R.id.live_theme_order_tv)).setVisibility(View.VISIBLE);
                ((TextView) _$_findCachedViewById(R.id.view_live_theme_audience_tv)).setVisibility(View.GONE);
                ((TextView) _$_findCachedViewById(R.id.view_live_theme_tag_tv)).setText(com.norlebex.greenway.R.string.live_status_order);
                ((TextView) _$_findCachedViewById(R.id.view_live_theme_tag_tv)).setBackgroundResource(com.norlebex.greenway.R.drawable.bg_grade_tag);
                ((TextView) _$_findCachedViewById(R.id.view_live_theme_subcibenum_tv)).setText(AppUtils.formatIntString(com.norlebex.greenway.R.string.live_order_count, article.getSubscribeNum()));
                // Only status 1 draws the subscribed look; any other value draws the subscribe
                // button, the same rule the click listener uses.
                if (article.getSubscribeStatus() == 1) {
                    ((TextView) _$_findCachedViewById(R.id.live_theme_order_tv)).setText(com.norlebex.greenway.R.string.live_subscribed_btn);
                    ((TextView) _$_findCachedViewById(R.id.live_theme_order_tv)).setBackgroundResource(com.norlebex.greenway.R.drawable.bg_live_reserved);
                } else {
                    ((TextView) _$_findCachedViewById(R.id.live_theme_order_tv)).setText(com.norlebex.greenway.R.string.live_subscribe_btn);
                    ((TextView) _$_findCachedViewById(R.id.live_theme_order_tv)).setBackgroundResource(com.norlebex.greenway.R.drawable.bg_live_order);
                }
                // A start time of 0 hides the time line instead of formatting it.
                if (article.getStartTime() != 0L) {
                    ((TextView) _$_findCachedViewById(R.id.view_live_theme_time_tv)).setVisibility(View.VISIBLE);
                    ((TextView) _$_findCachedViewById(R.id.view_live_theme_time_tv)).setText(FormatUtils.formatDateWithPattern(article.getStartTime(), "MM-dd HH:mm 开始直播"));
                } else {
                    ((TextView) _$_findCachedViewById(R.id.view_live_theme_time_tv)).setVisibility(View.GONE);
                }
                return;
            }
            // Playing layout: the subscribe views and start time are hidden and the audience count
            // is shown through a formatted string.
            case "1": {
                ((AsyncImageView) _$_findCachedViewById(R.id.live_theme_order_mask)).setVisibility(View.GONE);
                ((TextView) _$_findCachedViewById(R.id.live_theme_order_tv)).setVisibility(View.GONE);
                ((TextView) _$_findCachedViewById(R.id.view_live_theme_subcibenum_tv)).setVisibility(View.GONE);
                ((TextView) _$_findCachedViewById(R.id.view_live_theme_audience_tv)).setVisibility(View.VISIBLE);
                ((TextView) _$_findCachedViewById(R.id.view_live_theme_time_tv)).setVisibility(View.GONE);
                ((TextView) _$_findCachedViewById(R.id.view_live_theme_tag_tv)).setText(com.norlebex.greenway.R.string.live_status_playing);
                ((TextView) _$_findCachedViewById(R.id.view_live_theme_tag_tv)).setBackgroundResource(com.norlebex.greenway.R.drawable.bg_tag_living);
                // With no audience value the audience line is hidden and the method returns before
                // formatting it.
                String audience = article.getAudience();
                if ((audience == null) || (audience.length() == 0)) {
                    ((TextView) _$_findCachedViewById(R.id.view_live_theme_audience_tv)).setVisibility(View.GONE);
                    return;
                }
                ((TextView) _$_findCachedViewById(R.id.view_live_theme_audience_tv)).setText(AppUtils.getStringFormat(com.norlebex.greenway.R.string.live_theme_play_count, new Object[]{audience}));
                ((TextView) _$_findCachedViewById(R.id.view_live_theme_audience_tv)).setVisibility(View.VISIBLE);
                return;
            }
            // Fallback layout for every other opstatus: the subscribe views and start time are
            // hidden, and the audience text is shown as it is, without formatting.
            default: {
                ((AsyncImageView) _$_findCachedViewById(R.id.live_theme_order_mask)).setVisibility(View.GONE);
                ((TextView) _$_findCachedViewById(R.id.live_theme_order_tv)).setVisibility(View.GONE);
                ((TextView) _$_findCachedViewById(R.id.view_live_theme_subcibenum_tv)).setVisibility(View.GONE);
                String audience = article.getAudience();
                if ((audience == null) || (audience.length() == 0)) {
                    ((TextView) _$_findCachedViewById(R.id.view_live_theme_audience_tv)).setVisibility(View.GONE);
                } else {
                    ((TextView) _$_findCachedViewById(R.id.view_live_theme_audience_tv)).setText(audience);
                }
                ((TextView) _$_findCachedViewById(R.id.view_live_theme_tag_tv)).setText(com.norlebex.greenway.R.string.live_status_playback);
                ((TextView) _$_findCachedViewById(R.id.view_live_theme_tag_tv)).setBackgroundResource(com.norlebex.greenway.R.drawable.bg_tag_living);
                ((TextView) _$_findCachedViewById(R.id.view_live_theme_audience_tv)).setText(audience != null ? audience : "");
                ((TextView) _$_findCachedViewById(R.id.view_live_theme_time_tv)).setVisibility(View.GONE);
                break;
            }
        }
    }

    /**
     * One poll request. Success stores the data, which may be null, and posts HANDLE_VIDEO_STATUS;
     * error and no-network retry after 30 s; any other response type schedules nothing, which ends
     * the chain.
     */
    private final void requestVideoStatus() {
        ApiEndpoints.getApiDefault().getVideoStatus(FormatUtils.nullToEmpty(mVideoId)).observe(this, new Observer<ApiResponse<VideoStatusResponse>>() {
            @Override
            public final void onChanged(ApiResponse<VideoStatusResponse> response) {
                if (response instanceof ApiSuccessResponse) {
                    // The stored value is read by refreshLiveStatus, which ignores a null status
                    // and then stops polling.
                    mVideoStatus = ((VideoStatusResponse) ((ApiSuccessResponse) response).getBody()).getData();
                    mHandler.sendEmptyMessage(HANDLE_VIDEO_STATUS);
                } else if (response instanceof ApiErrorResponse) {
                    mHandler.sendEmptyMessageDelayed(GET_VIDEO_STATUS, GET_STATUS_INTERVAL);
                } else if (response instanceof ApiNotNetworkResponse) {
                    mHandler.sendEmptyMessageDelayed(GET_VIDEO_STATUS, GET_STATUS_INTERVAL);
                }
            }
        });
    }

    /**
     * Needs a loaded article id, otherwise it does nothing. It shows the progress dialog, which
     * every outcome routed through the handler dismisses. Success posts SHOW_SUBSCRIBE_SUCCESS,
     * and each failure posts its own message text through sendErrorMessage.
     */
    private final void requestSubscribe() {
        String id = (mArticle != null ? mArticle.getId() : null);
        if (id == null) {
            return;
        }
        mLoadingDialog.showSafely(getSupportFragmentManager());
        ApiEndpoints.getApiDefault().subscribe(id, mToken, "2").observe(this, new Observer<ApiResponse<BaseResponse>>() {
            @Override
            public final void onChanged(@Nullable ApiResponse<BaseResponse> response) {
                if (response instanceof ApiSuccessResponse) {
                    mHandler.sendEmptyMessage(SHOW_SUBSCRIBE_SUCCESS);
                } else if (response instanceof ApiErrorResponse) {
                    String error = getResources().getString(com.norlebex.greenway.R.string.live_subscribe_fail);
                    sendErrorMessage(error);
                } else if (response instanceof ApiNotNetworkResponse) {
                    String error = getResources().getString(com.norlebex.greenway.R.string.loading_view_network_error);
                    sendErrorMessage(error);
                }
            }
        });
    }

    /**
     * Mirrors requestSubscribe through the cancel endpoint: success posts SHOW_CANCEL_SUBSCRIBE,
     * and an error uses the cancel-failure text.
     */
    private final void requestCancelSubscribe() {
        String id = (mArticle != null ? mArticle.getId() : null);
        if (id == null) {
            return;
        }
        mLoadingDialog.showSafely(getSupportFragmentManager());
        ApiEndpoints.getApiDefault().cancelSubscribe(id, mToken, "2").observe(this, new Observer<ApiResponse<BaseResponse>>() {
            @Override
            public final void onChanged(@Nullable ApiResponse<BaseResponse> response) {
                if (response instanceof ApiSuccessResponse) {
                    mHandler.sendEmptyMessage(SHOW_CANCEL_SUBSCRIBE);
                } else if (response instanceof ApiErrorResponse) {
                    String error = getResources().getString(com.norlebex.greenway.R.string.live_subscribed_fail);
                    sendErrorMessage(error);
                } else if (response instanceof ApiNotNetworkResponse) {
                    String error = getResources().getString(com.norlebex.greenway.R.string.loading_view_network_error);
                    sendErrorMessage(error);
                }
            }
        });
    }

    /**
     * Subscribe and cancel failures share SHOW_SUBSCRIBE_FAIL; the text to show travels in
     * msg.obj, which is the only field that branch reads.
     */
    private final void sendErrorMessage(String error) {
        Message msg = new Message();
        msg.what = SHOW_SUBSCRIBE_FAIL;
        msg.obj = error;
        mHandler.sendMessage(msg);
    }

    public LiveThemeDetailActivity() {
        super();
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        // Clearing forces the next lookup of each id to call findViewById again.
        if (_$_findViewCache != null) _$_findViewCache.clear();
    }

    @Override
    public View _$_findCachedViewById(int id) {
        // The cache is created on first use, keyed by view id.
        if (_$_findViewCache == null) _$_findViewCache = new HashMap<>();
        View view = (View) _$_findViewCache.get(id);
        // A miss calls findViewById and stores the result. A null result is stored too, but
        // because get then returns null, that id is looked up again on the next call.
        if (view == null) {
            view = findViewById(id);
            _$_findViewCache.put(id, view);
        }
        return view;
    }
    /**
     * Raw map from view id to View, created lazily by _$_findCachedViewById.
     */
    public HashMap _$_findViewCache;

    /** The companion's start, callable as a static from Kotlin callers. */
    public static void start(@NotNull Context context, @Nullable String id, int fromStart) {
        // Delegates so that callers can use either the static form or the companion instance and
        // get the same behaviour.
        Companion.start(context, id, fromStart);
    }

    /**
     * Holds the launcher, which builds the intent with the same extra keys initData reads.
     */
    public static final class Companion {
        public Companion() {
            super();
        }

        public final void start(@NotNull Context context, @Nullable String id, int fromStart) {
            // A null or empty id starts nothing, so the activity is never opened without an item
            // to load.
            if (TextUtils.isEmpty(id)) {
                return;
            }
            Intent intent = new Intent(context, LiveThemeDetailActivity.class);
            // "id" and "FROM_STARTCOUNT" must match the keys initData reads; otherwise the screen
            // gets an empty id and finishes at once.
            intent.putExtra("id", id);
            intent.putExtra("FROM_STARTCOUNT", fromStart);
            context.startActivity(intent);
        }

        /**
         * When bit value 4 is set in mask, fromStart was omitted and defaults to 1, the same default
         * initData uses.
         */
        public static void start$default(Companion receiver, Context context, String id, int fromStart, int mask, Object obj) {
            // Only bit 4 is tested, so other bits do not matter: a mask of 6 still gives 1, and a
            // mask of 0 passes the given fromStart through unchanged.
            receiver.start(context, id, (mask & 4) != 0 ? 1 : fromStart);
        }
    }
}
