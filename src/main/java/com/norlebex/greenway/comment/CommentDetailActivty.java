/*
 * Shows one comment with its replies and lets the user reply to, praise or delete the comment or
 * one of its replies. The comment id and a reply flag come in through the intent. onCreate builds
 * the list and listeners, then initData fetches the detail, and the LiveData result is turned into
 * numbered Handler messages. Network and dialog callbacks never touch views directly: they send a
 * message to mHandler, and HandlerCallback updates views, the reply list and counts, and posts
 * CommentEvent through EventBus. Actions that need login open the login screen with a request
 * code, and onActivityResult uses the saved mComment or mCurrentReply to resume the action.
 */
package com.norlebex.greenway.comment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.norlebex.greenway.comment.model.CommentEvent;
import com.norlebex.greenway.comment.model.CommentResponse;
import com.norlebex.greenway.login.LoginHomeActivity;
import com.norlebex.greenway.login.LoginManager;
import com.norlebex.greenway.widget.LoadingView;
import com.norlebex.greenway.widget.TitleBar;

import app.comment2.CommentReplyAdapter;
import api.CommentApi;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import app.config.ApiEndpoints;
import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import com.norlebex.greenway.comment.model.OnReplyListListener;
import app.util3.AppUtils;
import app.util3.ListUtils;
import app.dialog2.CommonListDialog;
import app.dialog2.LoadingDialog;
import app.dialog2.ToastHelper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * @description : 评论详情
 */
public final class CommentDetailActivty extends BaseActivity implements View.OnClickListener, CommentLoadListener, OnReplyListListener {

    /**
     * Holds the static launcher, called as CommentDetailActivty.Companion.startIntent.
     */
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Default-argument bridge: when bit 4 of mask is set, isReply was not supplied and falls
         * back to false. context and id pass through unchanged.
         */
        public static void startIntent$default(Companion companion, Context context, String id, boolean isReply, int mask, Object obj) {
            if ((mask & 4) != 0) {
                isReply = false;
            }
            companion.startIntent(context, id, isReply);
        }

        /**
         * 启动页面
         *
         * @param context 上下文
         * @param id      评论id
         * @param isReply 是否回复
         */
        public final void startIntent(@NotNull Context context, @NotNull String id, boolean isReply) {
            // An empty id starts nothing, so the caller sees no screen and no error.
            if (!TextUtils.isEmpty(id)) {
                Intent intent = new Intent(context, CommentDetailActivty.class);
                // These keys must match the ones initData reads back with IntentUtil.
                intent.putExtra("id", id);
                intent.putExtra("isReply", isReply);
                context.startActivity(intent);
            }
        }
    }

    /**
     * Login request codes. They run 100 to 104, with the other three derived from REQUEST_REPLY
     * in the constructor.
     */
    public final int REQUEST_REPLY = 100;
    public final int REQUEST_PRAISE = 101;
    public final int REQUEST_DELETE;
    public final int REQUEST_REPLY_PRAISE;
    public final int REQUEST_REPLY_DELETE;
    /**
     * SHOW_* values are Handler message types for action results. They run from 65537 to 65543,
     * apart from the load-state messages 1 to 5 that HandlerCallback also handles.
     */
    public final int SHOW_COMMON_FAILURE;
    public final int SHOW_DELETE_SUCCESS;
    public final int SHOW_PRAISE_FAILURE;
    public final int SHOW_PRAISE_SUCCESS;
    public final int SHOW_REPLY_DELETE_SUCCESS;
    public final int SHOW_REPLY_PRAISE_SUCCESS;
    public final int SHOW_REPLY_SUCCESS;
    /**
     * Created in initView. initListener calls setOnReplyListListener on it, so initView must run
     * first.
     */
    public CommentReplyAdapter mAdapter;
    /**
     * Top-level comment from the last successful load. It is null until then, and every reader
     * checks for null.
     */
    public Comment mComment;
    public final CommentDialog mCommentDialog;
    /**
     * Index of the reply last clicked, as given by the adapter. It stays -1 until
     * onReplyDeleteClick or onReplyPraiseClick sets it.
     */
    public int mCurrentPosition;
    /**
     * Holds the reply last clicked, or the new reply from onCommentSuccess. It is read after login
     * and by the reply-success message.
     */
    public Comment mCurrentReply;
    /**
     * Built in the constructor with no Looper argument, so it runs on the thread that creates the
     * activity, the main thread. Every view change in this class is funnelled through it.
     */
    public final Handler mHandler;
    public String mId;
    public final LoadingDialog mLoadingDialog;
    public final CommonListDialog mMoreDialog;
    /**
     * Set from the "isReply" extra. While true, the reply dialog opens after each successful load
     * if the user is logged in.
     */
    public boolean mNeedReply;
    /**
     * Created lazily by _$_findCachedViewById; maps view ids to views.
     */
    public HashMap mViewCache;
    /**
     * Replies shown under mComment. Each load refills it, a new reply is inserted at index 0, and
     * a deleted reply is removed at mCurrentPosition.
     */
    public final ArrayList<Comment> mReplyList = new ArrayList<>();

    public CommentDetailActivty() {
        // 100 + 2 = 102, then 103 for REQUEST_REPLY_PRAISE and 104 for REQUEST_REPLY_DELETE. Each
        // code tells onActivityResult which action to resume after login.
        REQUEST_DELETE = REQUEST_REPLY + 2;
        REQUEST_REPLY_PRAISE = this.REQUEST_REPLY + 3;
        REQUEST_REPLY_DELETE = this.REQUEST_REPLY + 4;
        SHOW_REPLY_SUCCESS = 65537;
        SHOW_COMMON_FAILURE = 65538;
        SHOW_PRAISE_FAILURE = 65539;
        SHOW_PRAISE_SUCCESS = 65540;
        SHOW_DELETE_SUCCESS = 65541;
        SHOW_REPLY_PRAISE_SUCCESS = 65542;
        SHOW_REPLY_DELETE_SUCCESS = 65543;
        // Stays empty until initData reads a non-empty id from the intent.
        mId = "";
        mCurrentPosition = -1;
        mCommentDialog = new CommentDialog();
        mLoadingDialog = new LoadingDialog();
        mMoreDialog = new CommonListDialog();
        mHandler = new Handler(new HandlerCallback());
    }

    /**
     * 删除评论
     *
     * @param id      评论id
     * @param isReply 是否是子评论
     */
    private final void deleteComment(String id, final boolean isReply) {
        // The handler dismisses this dialog on both the success and the failure messages.
        this.mLoadingDialog.showSafely(getSupportFragmentManager());
        CommentApi.INSTANCE.delete(id, new Function2() {
            @Override
            public Object invoke(Object obj, Object obj2) {
                // Bridges the Kotlin callback to onResult by casting the two arguments to Boolean
                // and String.
                onResult((Boolean) obj, (String) obj2);
                return Unit.INSTANCE;
            }

            public final void onResult(boolean success, @Nullable String message) {
                // isReply picks the message: a reply delete removes one row, while a top-level
                // delete closes the screen.
                if (success) {
                    if (isReply) {
                        mHandler.sendEmptyMessage(SHOW_REPLY_DELETE_SUCCESS);
                    } else {
                        mHandler.sendEmptyMessage(SHOW_DELETE_SUCCESS);
                    }
                } else {
                    // Failure dismisses the loading dialog, then toasts the server message
                    // through the praise-failure message, or the delete-failure text without one.
                    mHandler.sendEmptyMessage(SHOW_COMMON_FAILURE);
                    mHandler.obtainMessage(SHOW_PRAISE_FAILURE, message != null ? message
                            : getString(R.string.comment_delete_failure)).sendToTarget();
                }
            }
        });
    }

    /**
     * 点赞评论
     *
     * @param id      评论id
     * @param isReply 是否是子评论
     */
    private final void praiseComment(String id, boolean isReply) {
        // A null id, for example before the first load, sends no request and no message.
        if (id != null) {
            // The reply and its row are taken when the request is sent, so a later click can't
            // change which one the answer marks.
            final Comment reply = mCurrentReply;
            final int position = mCurrentPosition;
            CommentApi.INSTANCE.praise(id, false, new Function2() {
                @Override
                public Object invoke(Object obj, Object obj2) {
                    onResult((Boolean) obj, (String) obj2);
                    return Unit.INSTANCE;
                }

                public final void onResult(boolean success, @Nullable String message) {
                    if (success) {
                        if (isReply) {
                            mHandler.obtainMessage(SHOW_REPLY_PRAISE_SUCCESS, position, 0, reply).sendToTarget();
                        } else {
                            mHandler.sendEmptyMessage(SHOW_PRAISE_SUCCESS);
                        }
                    } else {
                        // Praise shows no loading dialog, so failure only toasts. A null message
                        // makes the handler fall back to the generic praise-failure text.
                        mHandler.obtainMessage(SHOW_PRAISE_FAILURE, message).sendToTarget();
                    }
                }
            });
        }
    }

    /**
     * 请求数据
     */
    private final void requestData() {
        // Message 5 shows the loading view and hides the content before the request goes out.
        this.mHandler.sendEmptyMessage(5);
        // The LiveData is observed with this activity as lifecycle owner, so its updates stop once
        // the activity is destroyed.
        ApiEndpoints.getApiDefault().getCommentDetail(this.mId).observe(this, new Observer<ApiResponse<CommentResponse>>() {
            @Override
            public final void onChanged(ApiResponse<CommentResponse> response) {
                if (response instanceof ApiSuccessResponse) {
                    Comment data = ((CommentResponse) ((ApiSuccessResponse) response).getBody()).getData();
                    // A body with no data or an invalid comment is shown as empty (message 3), not
                    // as an error.
                    if (data == null || !data.isValid()) {
                        mHandler.sendEmptyMessage(3);
                        return;
                    }
                    mComment = data;
                    // Clearing first makes a retry replace the earlier replies rather than append
                    // to them.
                    mReplyList.clear();
                    if (ListUtils.isNotEmpty(data.getReply_list())) {
                        mReplyList.addAll(data.getReply_list());
                    }
                    // Message 1 renders mComment and mReplyList.
                    mHandler.sendEmptyMessage(1);
                } else if (response instanceof ApiErrorResponse) {
                    // Message 2 shows the error view and message 4 the no-network view. Any other
                    // response type sends nothing, so the loading view stays up.
                    mHandler.sendEmptyMessage(2);
                } else if (response instanceof ApiNotNetworkResponse) {
                    mHandler.sendEmptyMessage(4);
                }
            }
        });
    }

    /**
     * 显示回复弹窗
     */
    private final void showReplyDialog() {
        CommentDialog commentDialog = this.mCommentDialog;
        Comment comment = this.mComment;
        // str ends up holding the comment title.
        String str = null;
        String cid = comment != null ? comment.getCid() : null;
        Comment comment2 = this.mComment;
        String comment_id = comment2 != null ? comment2.getComment_id() : null;
        Comment comment3 = this.mComment;
        String type = comment3 != null ? comment3.getType() : null;
        Comment comment4 = this.mComment;
        if (comment4 != null) {
            str = comment4.getCtitle();
        }
        // The dialog needs all four values. If any is null, for example before the first load, the
        // click does nothing.
        if (cid == null || comment_id == null || type == null || str == null) {
            return;
        }
        // The activity is passed as the CommentLoadListener, and the dialog reports back through
        // onCommentLoading, onCommentSuccess and onCommentFailure below.
        commentDialog.initReplyData(cid, comment_id, type, str, this);
        commentDialog = this.mCommentDialog;
        commentDialog.showSafely(getSupportFragmentManager());
    }

    /**
     * 初始化数据
     */
    private final void initData() {
        // An empty default and a null result both lead to finish, so the screen never loads
        // without an id.
        String id = IntentUtil.INSTANCE.getStringExtra(getIntent(), "id", "");
        if (id == null || TextUtils.isEmpty(id)) {
            finish();
            return;
        }
        this.mId = id;
        this.mNeedReply = IntentUtil.INSTANCE.getBooleanExtra(getIntent(), "isReply", false);
        // initData runs last in onCreate because it may call finish.
        requestData();
    }

    /**
     * 初始化监听
     */
    private final void initListener() {
        ((LoadingView) _$_findCachedViewById(R.id.comment_detail_loadingView)).setOnRetryListener(new RetryAction());
        ((TextView) _$_findCachedViewById(R.id.comment_detail_praise_tv)).setOnClickListener(this);
        ((AppCompatImageView) _$_findCachedViewById(R.id.comment_detail_praise_aiv)).setOnClickListener(this);
        ((TextView) _$_findCachedViewById(R.id.comment_detail_reply_tv)).setOnClickListener(this);
        ((AppCompatImageView) _$_findCachedViewById(R.id.comment_detail_reply_aiv)).setOnClickListener(this);
        ((TitleBar) _$_findCachedViewById(R.id.comment_detail_titleBar)).getRightIv().setVisibility(View.INVISIBLE);
        // The dialog holds one item, so any selection deletes the top-level comment.
        this.mMoreDialog.setOnListDialogListener(new MoreDialogListener());
        // Reply-row clicks from the adapter come back to this activity as onReplyDeleteClick and
        // onReplyPraiseClick.
        this.mAdapter.setOnReplyListListener(this);
    }

    /**
     * @description : 更多弹窗点击回调，删除当前评论，未登录时跳转登录页面
     */
    final class MoreDialogListener implements Function1<Integer, Unit> {

        /**
         * position is not read, because the list set in initView has a single entry.
         */
        public void onItemClick(int position) {
            if (LoginManager.getInstance().isLogin()) {
                // This is a top-level delete; on success the handler posts a deleted event and
                // finishes the screen.
                deleteComment(mComment != null ? mComment.getComment_id() : null, false);
            } else {
                // After login, onActivityResult maps REQUEST_DELETE to deleting the top-level
                // comment.
                LoginHomeActivity.Companion.startIntent(CommentDetailActivty.this, REQUEST_DELETE);
            }
        }

        @Override
        public Unit invoke(Integer v) {
            onItemClick(v);
            return Unit.INSTANCE;
        }
    }

    /**
     * 初始化视图
     */
    private final void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.comment_detail_recycler_rv);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView = (RecyclerView) _$_findCachedViewById(R.id.comment_detail_recycler_rv);
        // HandlerCallback treats adapter row 0 as the comment itself and the reply at index i as
        // row i + 1.
        this.mAdapter = new CommentReplyAdapter(recyclerView);
        recyclerView = (RecyclerView) _$_findCachedViewById(R.id.comment_detail_recycler_rv);
        recyclerView.setAdapter(this.mAdapter);
        // The only entry in the more dialog; MoreDialogListener acts on it whatever index is
        // clicked.
        this.mMoreDialog.setData(CollectionsKt.listOf("删除"));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The reply dialog gets every result first, before the result code and login state are
        // checked.
        this.mCommentDialog.onFragmentResult(requestCode, resultCode, data);
        // The pending action resumes only if login actually succeeded.
        if (resultCode == Activity.RESULT_OK) {
            String commentId = null;
            // Even with RESULT_OK, nothing resumes unless the user is now logged in.
            if (LoginManager.getInstance().isLogin()) {
                // REQUEST_REPLY is the code the reply buttons pass, so it reopens the reply
                // dialog.
                if (requestCode == this.REQUEST_REPLY) {
                    showReplyDialog();
                } else if (requestCode == this.REQUEST_PRAISE) {
                    Comment comment = this.mComment;
                    if (comment != null) {
                        commentId = comment.getComment_id();
                    }
                    praiseComment(commentId, false);
                } else if (requestCode == this.REQUEST_REPLY_PRAISE) {
                    Comment comment2 = this.mCurrentReply;
                    if (comment2 != null) {
                        commentId = comment2.getComment_id();
                    }
                    praiseComment(commentId, true);
                } else if (requestCode == this.REQUEST_DELETE) {
                    Comment comment = this.mComment;
                    if (comment != null) {
                        commentId = comment.getComment_id();
                    }
                    deleteComment(commentId, false);
                } else if (requestCode == this.REQUEST_REPLY_DELETE) {
                    Comment comment = this.mCurrentReply;
                    if (comment != null) {
                        commentId = comment.getComment_id();
                    }
                    deleteComment(commentId, true);
                }
            }
        }
    }

    @Override
    public void onClick(@Nullable View v) {
        if (v != null) {
            Comment comment;
            // Clicks on any other view id fall through and do nothing.
            switch (v.getId()) {
                case R.id.comment_detail_reply_aiv:
                case R.id.comment_detail_reply_tv:
                    if (LoginManager.getInstance().isLogin()) {
                        showReplyDialog();
                        return;
                    } else {
                        LoginHomeActivity.Companion.startIntent(this, REQUEST_REPLY);
                        return;
                    }
                case R.id.comment_detail_praise_aiv:
                case R.id.comment_detail_praise_tv:
                    if (LoginManager.getInstance().isLogin()) {
                        comment = this.mComment;
                        praiseComment(comment != null ? comment.getComment_id() : null, false);
                        return;
                    } else {
                        LoginHomeActivity.Companion.startIntent(this, REQUEST_PRAISE);
                        return;
                    }
            }
        }
    }

    @Override
    public void onCommentDeleteClick() {
        // Login is checked when the dialog item is chosen, not when it opens.
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        this.mMoreDialog.showSafely(supportFragmentManager);
    }

    @Override
    public void onCommentFailure() {
        // When the reply dialog reports failure, only the loading dialog is dismissed.
        this.mHandler.sendEmptyMessage(this.SHOW_COMMON_FAILURE);
    }

    @Override
    public void onCommentLoading() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        this.mLoadingDialog.showSafely(supportFragmentManager);
    }

    @Override
    public void onCommentSuccess(@NotNull Comment comment) {
        // Kept so that SHOW_REPLY_SUCCESS can insert this reply at the top of the list.
        this.mCurrentReply = comment;
        this.mHandler.sendEmptyMessage(this.SHOW_REPLY_SUCCESS);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView and initListener look up views, and initView must
        // run before initListener uses mAdapter.
        setContentView(R.layout.activity_comment_detail);
        initView();
        initListener();
        initData();
    }

    @Override
    public void onReplyDeleteClick(int realPosition, @NotNull Comment reply) {
        this.mCurrentReply = reply;
        // The index is saved for SHOW_REPLY_DELETE_SUCCESS, which removes the entry at this index.
        this.mCurrentPosition = realPosition;
        if (LoginManager.getInstance().isLogin()) {
            Comment comment = this.mCurrentReply;
            deleteComment(comment != null ? comment.getComment_id() : null, true);
            return;
        }
        // 登录成功后在 onActivityResult 中删除该回复
        LoginHomeActivity.Companion.startIntent(this, this.REQUEST_REPLY_DELETE);
    }

    @Override
    public void onReplyPraiseClick(int realPosition, @NotNull Comment reply) {
        this.mCurrentReply = reply;
        // The index saved here is not the one the reply-praise message uses; praiseComment takes
        // its own copy when it sends the request.
        this.mCurrentPosition = realPosition;
        if (LoginManager.getInstance().isLogin()) {
            Comment comment = this.mCurrentReply;
            praiseComment(comment != null ? comment.getComment_id() : null, true);
            return;
        }
        LoginHomeActivity.Companion.startIntent(this, this.REQUEST_REPLY_PRAISE);
    }

    /**
     * 初始化点赞View
     */
    private final void initPraiseView() {
        // When the comment is already praised, both controls are disabled and show the green color
        // and filled icon, so it can't be praised again from here. A null or un-praised comment
        // gets enabled controls with the default look.
        ImageView imageView;
        TextView textView;
        Comment comment = this.mComment;
        if (comment != null && comment.is_up()) {
            imageView = (AppCompatImageView) _$_findCachedViewById(R.id.comment_detail_praise_aiv);
            imageView.setEnabled(false);
            textView = (TextView) _$_findCachedViewById(R.id.comment_detail_praise_tv);
            textView.setEnabled(false);
            ((TextView) _$_findCachedViewById(R.id.comment_detail_praise_tv)).setTextColor(AppUtils.getColor(R.color.color_2eba73));
            ((AppCompatImageView) _$_findCachedViewById(R.id.comment_detail_praise_aiv)).setImageResource(R.drawable.ic_comment_praised);
            return;
        }
        imageView = (AppCompatImageView) _$_findCachedViewById(R.id.comment_detail_praise_aiv);
        imageView.setEnabled(true);
        textView = (TextView) _$_findCachedViewById(R.id.comment_detail_praise_tv);
        textView.setEnabled(true);
        ((TextView) _$_findCachedViewById(R.id.comment_detail_praise_tv)).setTextColor(AppUtils.getColor(R.color.color_262626));
        ((AppCompatImageView) _$_findCachedViewById(R.id.comment_detail_praise_aiv)).setImageResource(R.drawable.ic_comment_praise);
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        if (this.mViewCache != null) {
            this.mViewCache.clear();
        }
    }

    @Override
    public View _$_findCachedViewById(int id) {
        // The map is created on the first lookup.
        if (this.mViewCache == null) {
            this.mViewCache = new HashMap();
        }
        View view = (View) this.mViewCache.get(Integer.valueOf(id));
        // Views not yet cached are found with findViewById and stored by id.
        if (view == null) {
            view = findViewById(id);
            this.mViewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    /**
     * 界面消息处理回调
     */
    public final class HandlerCallback implements Handler.Callback {
        @Override
        public boolean handleMessage(@NotNull Message msg) {
            // Messages that arrive while the activity is finishing are dropped and reported as
            // unhandled.
            if (isFinishing()) {
                return false;
            }
            int what = msg.what;
            if (what == 5) {
                ((LoadingView) _$_findCachedViewById(R.id.comment_detail_loadingView)).showLoading();
                LinearLayout linearLayout = (LinearLayout) _$_findCachedViewById(R.id.comment_detail_content_ll);
                // This hides the content while the loading view covers the states 5,
                // 3, 4 and 2.
                linearLayout.setVisibility(View.GONE);
            } else if (what == 3) {
                LinearLayout linearLayout = (LinearLayout) _$_findCachedViewById(R.id.comment_detail_content_ll);
                linearLayout.setVisibility(View.GONE);
                ((LoadingView) _$_findCachedViewById(R.id.comment_detail_loadingView)).showEmpty(AppUtils.getString2(R.string.no_data));
            } else if (what == 4) {
                LinearLayout linearLayout = (LinearLayout) _$_findCachedViewById(R.id.comment_detail_content_ll);
                linearLayout.setVisibility(View.GONE);
                ((LoadingView) _$_findCachedViewById(R.id.comment_detail_loadingView)).showNoNetwork();
            } else if (what == 2) {
                LinearLayout linearLayout = (LinearLayout) _$_findCachedViewById(R.id.comment_detail_content_ll);
                linearLayout.setVisibility(View.GONE);
                ((LoadingView) _$_findCachedViewById(R.id.comment_detail_loadingView)).showError();
            } else if (what == 1) {
                LinearLayout linearLayout = (LinearLayout) _$_findCachedViewById(R.id.comment_detail_content_ll);
                // The right title icon later uses VISIBLE or INVISIBLE, so it shows
                // only for the user's own comment.
                linearLayout.setVisibility(View.VISIBLE);
                ((LoadingView) _$_findCachedViewById(R.id.comment_detail_loadingView)).dismiss();
                Comment comment = mComment;
                // The comment is checked again because message 1 shows the content before this
                // check.
                if (comment != null && comment.isValid()) {
                    initPraiseView();
                    mAdapter.setData(comment, mReplyList);
                    ((TitleBar) _$_findCachedViewById(R.id.comment_detail_titleBar)).getRightIv().setVisibility(comment.isMe() ? View.VISIBLE : View.INVISIBLE);
                    // mNeedReply stays set, so this runs again after each successful load, retries
                    // included.
                    if (mNeedReply && LoginManager.getInstance().isLogin()) {
                        showReplyDialog();
                    }
                }
            } else if (what == SHOW_COMMON_FAILURE) {
                // Delete failures from deleteComment and failures reported by the reply dialog
                // both end here.
                mLoadingDialog.dismiss();
            } else if (what == SHOW_REPLY_SUCCESS) {
                mLoadingDialog.dismiss();
                Comment comment = mComment;
                Comment reply = mCurrentReply;
                if (comment != null && reply != null) {
                    // The reply count and the list change together before the adapter refresh. The
                    // false flag in CommentEvent means the comment was changed, not deleted.
                    comment.addReplyCount();
                    mReplyList.add(0, reply);
                    mAdapter.setData(comment, mReplyList);
                    EventBus.getDefault().post(new CommentEvent(false, mComment));
                }
            } else if (what == SHOW_PRAISE_FAILURE) {
                Object obj = msg.obj;
                // A null or non-String payload falls back to the generic praise-failure text.
                // Delete failures always carry a String.
                if (obj == null || !(obj instanceof String)) {
                    ToastHelper.INSTANCE.show(R.string.comment_praise_failure);
                } else {
                    ToastHelper.INSTANCE.show((String) obj);
                }
            } else if (what == SHOW_PRAISE_SUCCESS) {
                Comment comment = mComment;
                if (comment != null) {
                    // Only the local model is updated; nothing is reloaded from the server.
                    comment.set_up(true);
                }
                comment = mComment;
                if (comment != null) {
                    comment.addUpCount();
                }
                EventBus.getDefault().post(new CommentEvent(false, mComment));
                initPraiseView();
                // the header row shows the raised count
                mAdapter.notifyItemChanged(0);
            } else if (what == SHOW_REPLY_PRAISE_SUCCESS) {
                // arg1 is the reply's index as sent by praiseComment, and + 1 skips the header
                // row; for example index 2 refreshes adapter row 3.
                int position = msg.arg1;
                Comment reply = (Comment) msg.obj;
                if (reply != null) {
                    reply.set_up(true);
                    reply.addUpCount();
                    mAdapter.notifyItemChanged(position + 1);
                }
            } else if (what == SHOW_DELETE_SUCCESS) {
                mLoadingDialog.dismiss();
                // The true flag tells listeners that the comment was deleted, and the screen then
                // closes.
                EventBus.getDefault().post(new CommentEvent(true, mComment));
                ToastHelper.INSTANCE.show(R.string.comment_delete_success);
                finish();
            } else if (what == SHOW_REPLY_DELETE_SUCCESS) {
                mLoadingDialog.dismiss();
                ToastHelper.INSTANCE.show(R.string.comment_delete_success);
                int position = mCurrentPosition;
                Comment comment = mComment;
                if (comment != null) {
                    // mCurrentPosition is used as an index into mReplyList. The reply count goes
                    // down along with the list before the adapter refresh.
                    ListUtils.removeAt(mReplyList, position);
                    comment.reduceReplyCount();
                    mAdapter.setData(comment, mReplyList);
                    EventBus.getDefault().post(new CommentEvent(false, mComment));
                }
            }
            // Every code that is not dropped while finishing counts as handled, including unknown
            // ones.
            return true;
        }
    }

    /**
     * 重新加载数据
     */
    final class RetryAction implements Function0<Unit> {

        @Override
        public Unit invoke() {
            retry();
            return Unit.INSTANCE;
        }

        public final void retry() {
            // A retry repeats the whole request, showing the loading view again and replacing the
            // reply list on success.
            requestData();
        }
    }
}
