/*
 * Shows the detail screen for one live stream, starting from the "id" intent extra. onCreate
 * inflates the layout, wires the share and retry listeners, then reads the extras and requests the
 * detail, or finishes at once if the id is empty. The observer in requestData stores the article,
 * business list, comment summary and share info in fields, then posts a code to mHandler. On the
 * main thread, mHandler switches the loading view and, once data is loaded, fills the player,
 * texts, comments and recommendations. Comment callbacks post through the same handler, and
 * lifecycle hooks pause, resume and release the player.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import app.config.ApiEndpoints;
import app.config.ApiInterface;

import app.comment.ui.CommentDialog;
import app.comment.ui.CommentLoadListener;

import com.tencent.wltsdk.base.network.ApiErrorResponse;
import com.tencent.wltsdk.base.network.ApiNotNetworkResponse;
import com.tencent.wltsdk.base.network.ApiResponse;
import com.tencent.wltsdk.base.network.ApiSuccessResponse;
import com.tencent.wltsdk.base.util.IntentUtil;
import com.norlebex.greenway.R;
import com.norlebex.greenway.base.BaseActivity;
import com.norlebex.greenway.comment.model.Comment;
import com.norlebex.greenway.comment.model.CommentSummary;
import com.norlebex.greenway.comment.widget.CommonCommentView;
import com.norlebex.greenway.home.detail.widget.GuessLoveView;
import com.norlebex.greenway.network.model.Article;
import com.norlebex.greenway.network.model.LiveDetail;
import com.norlebex.greenway.network.model.LiveDetailResponse;
import com.norlebex.greenway.share.model.ShareInfo;
import com.norlebex.greenway.video.manager.MediaPlayerView;
import com.norlebex.greenway.widget.AsyncImageView;
import com.norlebex.greenway.widget.ExpandableTextView;
import com.norlebex.greenway.widget.LoadingView;
import com.norlebex.greenway.widget.TitleBar;

import app.dialog3.SafeDialogFragment;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.dialog2.LoadingDialog;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;


import com.norlebex.greenway.comment.model.OnSummaryChangedListener;

import app.tracking.ShareTracker;
import app.tracking.TrackingConstants;

import app.util3.CodeUtil;
import app.util3.FormatUtils;

public final class LiveDetailActivity extends BaseActivity implements CommentLoadListener, OnSummaryChangedListener {
   public Article mArticle;
   public ArrayList<Article> mBusinessInfoList;
   public String mVideoId;
   public Comment mComment;
   public CommentSummary mCommentSummary;
   public ShareInfo shareInfo;
   /**
    * Maps a view id, boxed as Integer, to its View for _$_findCachedViewById; it is created lazily
    * on the first lookup.
    */
   public HashMap _$_findViewCache;
   /**
    * Single holder of the start helpers, so callers launch the screen without building the intent
    * themselves.
    */
   public static final LiveDetailActivity.Companion Companion = new LiveDetailActivity.Companion();
   /**
    * Companion.start writes the same literal key, so the two must stay equal or initData falls
    * back to 1.
    */
   public static final String FROM_STARTCOUNT_EXTRA = "FROM_STARTCOUNT";
   /**
    * These outcome codes for posting a comment differ from the load codes 1 to 5, so both kinds
    * can share the one switch in mHandler.
    */
   public final int SHOW_COMMENT_SUCCESS = 65537;
   public final int SHOW_COMMENT_FAIL = 65538;
   public int fromStartcount = 1;
   /**
    * Both dialogs are created once with the activity and reused for every comment post.
    */
   public LoadingDialog mLoadingDialog = new LoadingDialog();
   public CommentDialog mCommentDialog = new CommentDialog();
   // Message codes: 5 loading, 3 no data, 4 no network, 2 error, 1 data loaded.
   public final Handler mHandler = new Handler(new Handler.Callback() {
      @Override
      public final boolean handleMessage(Message msg) {
         // Once finishing, messages are dropped so views are not updated on an activity that is
         // going away.
         if(LiveDetailActivity.this.isFinishing()) {
            return false;
         }
         int what = msg.what;
         LinearLayout rootLayout;
         // requestData sends code 5 first on every call, so a retry or a reload after a deleted
         // comment hides the content and shows the spinner again.
         if(what == 5) {
            ((LoadingView)LiveDetailActivity.this._$_findCachedViewById(R.id.live_detail_loading)).showLoading();
            rootLayout = (LinearLayout)LiveDetailActivity.this._$_findCachedViewById(R.id.live_detail_root_ll);
            rootLayout.setVisibility(View.GONE);
         } else if(what == 3) {
            rootLayout = (LinearLayout)LiveDetailActivity.this._$_findCachedViewById(R.id.live_detail_root_ll);
            rootLayout.setVisibility(View.GONE);
            LoadingView loadingView = (LoadingView)LiveDetailActivity.this._$_findCachedViewById(R.id.live_detail_loading);
            String noDataText = CodeUtil.getString(R.string.no_data);
            LoadingView.showEmpty(loadingView, noDataText, R.drawable.ic_loading_no_data, null, 4, null);
         } else if(what == 4) {
            rootLayout = (LinearLayout)LiveDetailActivity.this._$_findCachedViewById(R.id.live_detail_root_ll);
            rootLayout.setVisibility(View.GONE);
            ((LoadingView)LiveDetailActivity.this._$_findCachedViewById(R.id.live_detail_loading)).showNoNetwork();
         } else if(what == 2) {
            rootLayout = (LinearLayout)LiveDetailActivity.this._$_findCachedViewById(R.id.live_detail_root_ll);
            rootLayout.setVisibility(View.GONE);
            ((LoadingView)LiveDetailActivity.this._$_findCachedViewById(R.id.live_detail_loading)).showError();
         } else if(what == 1) {
            // Code 1 is sent only after requestData stored a valid detail, so mArticle was set
            // just before this message.
            rootLayout = (LinearLayout)LiveDetailActivity.this._$_findCachedViewById(R.id.live_detail_root_ll);
            rootLayout.setVisibility(View.VISIBLE);
            ((LoadingView)LiveDetailActivity.this._$_findCachedViewById(R.id.live_detail_loading)).dismiss();
            Article article = LiveDetailActivity.this.mArticle;
            // The player is shown and started only for a valid article. Otherwise it
            // stays hidden while the comment and recommendation sections below still run.
            if(article != null && article.isValid()) {
               RelativeLayout playerView = (MediaPlayerView)LiveDetailActivity.this._$_findCachedViewById(R.id.live_detail_media_player);
               playerView.setVisibility(View.VISIBLE);
               LiveDetailActivity.this.initMediaPlayer(article);
               TextView textView = (TextView)LiveDetailActivity.this._$_findCachedViewById(R.id.view_live_detail_name_tv);
               textView.setText(article.getTitle());
               CharSequence audience = article.getAudience();
               boolean isEmpty;
               // The audience line is hidden when it is null or empty. When shown, its
               // text is never null.
               if(audience != null && audience.length() != 0) {
                  isEmpty = false;
               } else {
                  isEmpty = true;
               }

               if(isEmpty) {
                  textView = (TextView)LiveDetailActivity.this._$_findCachedViewById(R.id.view_live_detail_audience_tv);
                  textView.setVisibility(View.GONE);
               } else {
                  textView = (TextView)LiveDetailActivity.this._$_findCachedViewById(R.id.view_live_detail_audience_tv);
                  String audienceText = article.getAudience();
                  if(audienceText == null) {
                     audienceText = "";
                  }

                  textView.setText(audienceText);
                  textView = (TextView)LiveDetailActivity.this._$_findCachedViewById(R.id.view_live_detail_audience_tv);
                  textView.setVisibility(View.VISIBLE);
               }

               ((ExpandableTextView)LiveDetailActivity.this._$_findCachedViewById(R.id.contentView)).setTextAndState(article.getDescription(), true);
               // Unlike the other lookups, this view is null-checked, so a layout without it just
               // skips the brief.
               textView = (TextView)LiveDetailActivity.this._$_findCachedViewById(R.id.view_live_detail_plate_desc_tv);
               if(textView != null) {
                  CharSequence brief = article.getBrief();
                  if(brief != null && brief.length() != 0) {
                     isEmpty = false;
                  } else {
                     isEmpty = true;
                  }

                  byte visibility;
                  if(isEmpty) {
                     visibility = View.GONE;
                  } else {
                     visibility = View.VISIBLE;
                  }

                  textView.setVisibility(visibility);
                  textView.setText(article.getBrief());
               }
            } else {
               RelativeLayout playerView = (MediaPlayerView)LiveDetailActivity.this._$_findCachedViewById(R.id.live_detail_media_player);
               playerView.setVisibility(View.GONE);
            }

            // Loading comments needs the article id; a null article or id throws a
            // NullPointerException here, before comments or recommendations load.
            CommonCommentView commentView = (CommonCommentView)LiveDetailActivity.this._$_findCachedViewById(R.id.commentView);
            String articleId;
            if(article != null) {
               articleId = article.getId();
            } else {
               articleId = null;
            }

            if(articleId == null) {
               throw new NullPointerException();
            }

            ComponentActivity activity = LiveDetailActivity.this;
            Lifecycle lifecycle = activity.getLifecycle();
            // Passing this activity as the listener routes comment outcomes back to the onComment
            // callbacks below, and the lifecycle scopes the load to this screen.
            commentView.loadComment(articleId, "live", activity, lifecycle, LiveDetailActivity.this);
            ((CommonCommentView)LiveDetailActivity.this._$_findCachedViewById(R.id.commentView)).setCtitle(article.getTitle());
            GuessLoveView guessLoveView = (GuessLoveView)LiveDetailActivity.this._$_findCachedViewById(R.id.guess_love_view);
            articleId = article.getId();
            activity = LiveDetailActivity.this;
            Lifecycle guessLifecycle = activity.getLifecycle();
            guessLoveView.loadLove(articleId, "live", activity, guessLifecycle, LiveDetailActivity.this);
            ShareTracker.INSTANCE.track(article.getTrace_id(), article.getId(), TrackingConstants.INSTANCE.getRequestCode119(), TrackingConstants.INSTANCE.getTabCode13(), "");
         } else if(what == LiveDetailActivity.this.SHOW_COMMENT_FAIL) {
            // A failed post only dismisses the spinner; the summary is left unchanged.
            LiveDetailActivity.this.mLoadingDialog.dismiss();
         } else if(what == LiveDetailActivity.this.SHOW_COMMENT_SUCCESS) {
            // A successful post updates the summary locally instead of reloading. For example, a
            // summary with comment_num 3 and two listed comments becomes 4, with the new comment
            // at index 0. A missing or invalid summary is first replaced by an empty one, so the
            // first comment yields a count of 1.
            LiveDetailActivity.this.mLoadingDialog.dismiss();
            CommentSummary summary = LiveDetailActivity.this.mCommentSummary;
            if(LiveDetailActivity.this.mComment != null) {
               if(summary == null || !summary.isValid()) {
                  summary = new CommentSummary();
                  summary.setComment_num(0);
                  summary.setList(new ArrayList<>());
               }

               summary.setComment_num(summary.getComment_num() + 1);
               ArrayList<Comment> list = summary.getList();
               Comment comment = LiveDetailActivity.this.mComment;
               if(comment == null) {
                  throw new NullPointerException();
               }

               list.add(0, comment);
               LiveDetailActivity.this.mCommentSummary = summary;
            }
         }

         // Returning true marks the message as handled here.
         return true;
      }
   });

   /**
    * Each call restarts the full load: spinner first, then a fresh request whose result arrives
    * through the observer below.
    */
   private final void requestData() {
      this.mHandler.sendEmptyMessage(5);
      ApiInterface api = ApiEndpoints.getApiDefault();
      // A null id is sent as an empty string rather than null.
      String videoId = FormatUtils.nullToEmpty(this.mVideoId);
      // Observing with this activity as owner ties delivery to its lifecycle, so results arrive
      // only while it is active.
      api.loadLiveDetail(videoId, "").observe(this, new Observer<ApiResponse<LiveDetailResponse>>() {
         @Override
         public final void onChanged(ApiResponse<LiveDetailResponse> it) {
            if(it instanceof ApiSuccessResponse) {
               LiveDetail detail = ((LiveDetailResponse)((ApiSuccessResponse)it).getBody()).getData();
               // A success response whose data is null or invalid shows the no-data state (code
               // 3), and the fields keep their earlier values.
               if(detail != null && detail.isValid()) {
                  LiveDetailActivity.this.mBusinessInfoList = detail.getBusinessInfoList();
                  LiveDetailActivity.this.mArticle = detail.getLiveDetail();
                  LiveDetailActivity.this.mCommentSummary = detail.getCommentPage();
                  LiveDetailActivity.this.shareInfo = detail.getShareInfo();
                  LiveDetailActivity.this.mHandler.sendEmptyMessage(1);
               } else {
                  LiveDetailActivity.this.mHandler.sendEmptyMessage(3);
               }
               // Tracking runs for every success response, valid or not, with a null id sent as
               // "".
               ShareTracker tracker = ShareTracker.INSTANCE;
               String currentVideoId = LiveDetailActivity.this.mVideoId;
               String trackedId;
               if(currentVideoId != null) {
                  trackedId = currentVideoId;
               } else {
                  trackedId = "";
               }

               tracker.track(trackedId, TrackingConstants.INSTANCE.getRequestCode119(), "");
            } else if(it instanceof ApiErrorResponse) {
               LiveDetailActivity.this.mHandler.sendEmptyMessage(2);
            } else if(it instanceof ApiNotNetworkResponse) {
               LiveDetailActivity.this.mHandler.sendEmptyMessage(4);
            }

         }
      });
   }

   private final void initData() {
      // The "id" key matches the extra written by Companion.start.
      this.mVideoId = IntentUtil.INSTANCE.getStringExtra(this.getIntent(), "id", "");
      this.fromStartcount = IntentUtil.INSTANCE.getIntExtra(this.getIntent(), FROM_STARTCOUNT_EXTRA, 1);
      // Without an id no request is made, so the screen closes before any handler code arrives.
      if(!TextUtils.isEmpty(this.mVideoId)) {
         this.requestData();
      } else {
         this.finish();
      }

   }

   private final void initListener() {
      ((TitleBar)this._$_findCachedViewById(R.id.live_theme_titlebar)).showRight(R.drawable.icon_white_share, new Function0<Unit>() {
         @Override
         public Unit invoke() {
            ShareInfo info = LiveDetailActivity.this.shareInfo;
            if(info != null) {
               CodeUtil.shareToAll(LiveDetailActivity.this, info);
            }

            return Unit.INSTANCE;
         }
      });
      ((MediaPlayerView)this._$_findCachedViewById(R.id.live_detail_media_player)).showLoadingTip();
      ((LoadingView)this._$_findCachedViewById(R.id.live_detail_loading)).setRetryListener(new Function0<Unit>() {
         @Override
         public Unit invoke() {
            LiveDetailActivity.this.requestData();
            return Unit.INSTANCE;
         }
      });
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // Results are forwarded so the comment dialog can react to screens it launched.
      this.mCommentDialog.onFragmentResult(requestCode, resultCode, data);
   }

   @Override
   public void onBackPressed() {
      super.onBackPressed();
   }

   @Override
   public void onCommentFailure() {
      this.mHandler.sendEmptyMessage(this.SHOW_COMMENT_FAIL);
   }

   @Override
   public void onCommentLoading() {
      // The spinner shown here is dismissed by mHandler on either comment outcome.
      SafeDialogFragment dialog = this.mLoadingDialog;
      dialog.showSafely(this.getSupportFragmentManager());
   }

   @Override
   public void onCommentSuccess(@NotNull Comment comment) {
      // The comment is stored before the message is posted, because the handler reads mComment
      // when it runs.
      this.mComment = comment;
      this.mHandler.sendEmptyMessage(this.SHOW_COMMENT_SUCCESS);
   }

   @Override
   public void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_live_detail);
      this.setTransparentImmersionBar((TitleBar)this._$_findCachedViewById(R.id.live_theme_titlebar));
      // Listeners are wired before initData so the retry listener exists before the first request
      // can fail.
      this.initListener();
      this.initData();
   }

   @Override
   public void onDeleteComment() {
      // A deleted comment triggers a full reload of the detail rather than a local edit of the
      // summary.
      this.requestData();
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      ((MediaPlayerView)this._$_findCachedViewById(R.id.live_detail_media_player)).release();
   }

   @Override
   public void onPause() {
      super.onPause();
      ((MediaPlayerView)this._$_findCachedViewById(R.id.live_detail_media_player)).pause2();
   }

   @Override
   public void onResume() {
      super.onResume();
      MediaPlayerView playerView = (MediaPlayerView)this._$_findCachedViewById(R.id.live_detail_media_player);
      // An idle player is started directly through its media player; otherwise it is resumed after
      // onPause paused it.
      if(playerView.isPlayerIdle()) {
         playerView = (MediaPlayerView)this._$_findCachedViewById(R.id.live_detail_media_player);
         playerView.getMediaPlayer().start();
      } else {
         ((MediaPlayerView)this._$_findCachedViewById(R.id.live_detail_media_player)).resume2();
      }

   }

   @Override
   public void onSendComment() {
      // The dialog opens only when both the article id and title are known; before data arrives, a
      // send request does nothing.
      String title = null;
      Article article = this.mArticle;
      String articleId;
      if(article != null) {
         articleId = article.getId();
      } else {
         articleId = null;
      }

      Article titleArticle = this.mArticle;
      if(titleArticle != null) {
         title = titleArticle.getTitle();
      }

      if(articleId != null && title != null) {
         this.mCommentDialog.initData(articleId, "live", title, this);
         this.mCommentDialog.show(this);
      }

   }

   @Override
   public void onStop() {
      super.onStop();
      ((MediaPlayerView)this._$_findCachedViewById(R.id.live_detail_media_player)).release();
   }

   private final void initMediaPlayer(Article article) {
      if(article != null && article.isValid()) {
         // Status "1" plays the delayed stream, otherwise the live plate.
         boolean isDelayed;
         String playUrl;
         // "1".equals is null-safe, so a null opstatus selects the live plate.
         if("1".equals(article.getOpstatus())) {
            playUrl = article.getPlayDelay();
            isDelayed = true;
         } else {
            playUrl = article.getLivePlate();
            isDelayed = false;
         }

         ((MediaPlayerView)this._$_findCachedViewById(R.id.live_detail_media_player)).playLiveStream(playUrl, article.getTitle(), article.getImageUrl(), true, isDelayed);
         ((AsyncImageView)this._$_findCachedViewById(R.id.full_iv)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
               ((MediaPlayerView)LiveDetailActivity.this._$_findCachedViewById(R.id.live_detail_media_player)).enterFullScreen(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
         });
         MediaPlayerView playerView = (MediaPlayerView)this._$_findCachedViewById(R.id.live_detail_media_player);
         playerView.getControllerView().setMuteEnd(40);
         ((MediaPlayerView)this._$_findCachedViewById(R.id.live_detail_media_player)).toggleControllerVisibility();
      }

   }

   @Override
   public void _$_clearFindViewByIdCache() {
      HashMap cache = this._$_findViewCache;
      if(cache != null) {
         cache.clear();
      }

   }

   @Override
   public View _$_findCachedViewById(int viewId) {
      // The cache map is created on first use, so lookups work before any clear call.
      if(this._$_findViewCache == null) {
         this._$_findViewCache = new HashMap();
      }

      View cached = (View)this._$_findViewCache.get(Integer.valueOf(viewId));
      View view = cached;
      // A missing view is not kept as a hit: findViewById is tried again on each call, because a
      // stored null reads back as a miss.
      if(cached == null) {
         view = this.findViewById(viewId);
         this._$_findViewCache.put(Integer.valueOf(viewId), view);
      }

      return view;
   }

   public static final class Companion {
      /**
       * A null or empty id starts nothing, which matches initData closing the screen when the id
       * is empty.
       */
      public final void start(@NotNull Context context, @Nullable String id, int fromStartcount) {
         if(!TextUtils.isEmpty(id)) {
            Intent intent = new Intent(context, LiveDetailActivity.class);
            intent.putExtra("id", id);
            intent.putExtra("FROM_STARTCOUNT", fromStartcount);
            context.startActivity(intent);
         }

      }

      // Uses a start count of 1 when bit 4 of the mask is set.
      public static void start(Companion companion, Context context, String id, int fromStartcount, int mask, Object unused) {
         if((mask & 4) != 0) {
            fromStartcount = 1;
         }

         companion.start(context, id, fromStartcount);
      }
   }
}
