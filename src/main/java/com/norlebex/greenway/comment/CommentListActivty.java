/*
 * Shows a paged list of comments for the item whose id and type arrive as intent extras, and lets
 * the user open a comment, praise it, reply to it, or post a new one. Network replies and user
 * actions never touch the views directly; they update the shared fields (mList, mLastCommentId,
 * mHasMore, mComment) and post a message code to mHandler, whose callback updates the list, send
 * button and loading view. Each page request passes the last comment id of the previous page as a
 * cursor. Praise and reply first route through login when no user is logged in, and finish in
 * onActivityResult. Comment changes from any screen arrive as CommentEvent on the EventBus.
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
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.comment2.CommentListAdapter;

import app.config.ApiEndpoints;

import com.norlebex.greenway.login.common.LoginConstants;
import com.tencent.wltsdk.base.network.ApiErrorResponse;
import com.tencent.wltsdk.base.network.ApiNotNetworkResponse;
import com.tencent.wltsdk.base.network.ApiResponse;
import com.tencent.wltsdk.base.network.ApiSuccessResponse;
import com.tencent.wltsdk.base.util.IntentUtil;
import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder;
import com.tencent.wltsdk.base.widget.recyclerviewtool.OnItemClickListener;
import com.tencent.wltsdk.base.widget.recyclerviewtool.OnMoreAdapter;
import com.norlebex.greenway.R;
import com.norlebex.greenway.base.BaseActivity;
import com.norlebex.greenway.comment.model.Comment;
import com.norlebex.greenway.comment.model.CommentEvent;
import com.norlebex.greenway.comment.model.CommentListResponse;
import com.norlebex.greenway.comment.model.CommentSummary;
import com.norlebex.greenway.home.model.VerticalItemDecoration;
import com.norlebex.greenway.login.LoginHomeActivity;
import com.norlebex.greenway.login.LoginManager;
import com.norlebex.greenway.widget.LoadingView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import androidx.lifecycle.Observer;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.HashMap;

import com.norlebex.greenway.comment.model.OnCommentListListener;

import api.CommentApi;

import org.greenrobot.eventbus.ThreadMode;


import app.dialog2.LoadingDialog;
import app.dialog2.ToastHelper;

import app.util3.AppUtils;
import app.util3.DrawableUtils;
import app.util3.FormatUtils;
import app.util3.ListUtils;

import app.comment.ui.CommentDialog;
import app.comment.ui.CommentLoadListener;


public final class CommentListActivty extends BaseActivity implements OnItemClickListener, OnCommentListListener, CommentLoadListener {
    public static final Companion Companion = new Companion();
    public CommentListAdapter mAdapter;
    /**
     * Comment the latest praise, reply or posted-comment action refers to, set before login or a
     * request so that onActivityResult and the handler can finish the action later.
     */
    public Comment mComment;
    /**
     * Map from view id to view, created on first lookup by _$_findCachedViewById.
     */
    public HashMap _$_findViewCache;
    /**
     * Request codes for the login screen, matched in onActivityResult to resume a reply or a
     * praise.
     */
    public final int REQUEST_LOGIN_REPLY = 100;
    public final int REQUEST_LOGIN_PRAISE = 101;
    /**
     * Message codes for mHandler, alongside the literal codes 1 to 7 used for list states.
     */
    public final int SHOW_COMMENT_SUCCESS = 102;
    public final int SHOW_COMMENT_FAIL = 103;
    public final int SHOW_PRAISE_FAILURE = 1000000;
    public final int SHOW_PRAISE_SUCCESS = 1000001;
    public ArrayList<Comment> mList = new ArrayList<>();
    /**
     * Paging cursor: empty asks for the first page, otherwise it holds the last comment id of the
     * newest page received.
     */
    public String mLastCommentId = "";
    /**
     * Feeds setFootViewAndMore; becomes false when a page returns an empty cursor or no valid
     * data.
     */
    public boolean mHasMore = true;
    public String mCId = "";
    public String mType = "";
    public String mTitle = "";
    /**
     * Row of the comment being praised; -1 means none, and sendPraiseRequest sends nothing unless
     * it lies within mList.
     */
    public int mPraisePosition = -1;
    public LoadingDialog mLoadingDialog = new LoadingDialog();
    public CommentDialog mCommentDialog = new CommentDialog();
    /**
     * Built with no Looper argument, so it handles messages on the thread that constructs the
     * activity, the main thread, letting background callbacks post UI work here.
     */
    public final Handler mHandler = new Handler(new HandlerCallback());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_list);
        initView();
        initData();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register call in onCreate, so the bus no longer holds or calls this
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * With isRefresh true the cursor is reset and the first page replaces mList; with false the
     * next page is appended after the current cursor.
     */
    private final void requestData(final boolean isRefresh) {
        if (isRefresh) {
            this.mLastCommentId = "";
            // Code 5 shows the loading view and hides the list and send button until the reply
            // arrives.
            this.mHandler.sendEmptyMessage(5);
        }
        // Asks for up to 20 comments after the cursor; observing with this activity as lifecycle
        // owner delivers the reply only while the activity is active.
        ApiEndpoints.getApiDefault().getCommentList(this.mCId, this.mType, this.mLastCommentId, 20).observe(this, new Observer<ApiResponse<CommentListResponse>>() {
            @Override
            public final void onChanged(ApiResponse<CommentListResponse> apiResponse) {
                if (apiResponse instanceof ApiSuccessResponse) {
                    CommentSummary data = ((CommentListResponse) ((ApiSuccessResponse) apiResponse).getBody()).getData();
                    if (isRefresh) {
                        // An empty or invalid first page shows the empty state (code 3) and leaves
                        // mList and the cursor untouched.
                        if (data == null || !data.isValid()) {
                            CommentListActivty.this.mHandler.sendEmptyMessage(3);
                        } else {
                            CommentListActivty.this.mLastCommentId = data.getLast_comment_id();
                            CommentListActivty commentListActivty = CommentListActivty.this;
                            // Example: a page ending in cursor "c20" gives mHasMore true; a later
                            // page with an empty cursor gives false and the footer stops offering
                            // more.
                            commentListActivty.mHasMore = !TextUtils.isEmpty(commentListActivty.mLastCommentId);
                            CommentListActivty.this.mList.clear();
                            CommentListActivty.this.mList.addAll(data.getList());
                            CommentListActivty.this.mHandler.sendEmptyMessage(1);
                        }
                    } else if (data == null || !data.isValid()) {
                        CommentListActivty.this.mHasMore = false;
                        CommentListActivty.this.mHandler.sendEmptyMessage(6);
                    } else {
                        CommentListActivty.this.mLastCommentId = data.getLast_comment_id();
                        CommentListActivty commentListActivty = CommentListActivty.this;
                        commentListActivty.mHasMore = !TextUtils.isEmpty(commentListActivty.mLastCommentId);
                        CommentListActivty.this.mList.addAll(data.getList());
                        CommentListActivty.this.mHandler.sendEmptyMessage(6);
                    }
                } else if (apiResponse instanceof ApiErrorResponse) {
                    CommentListActivty.this.error(isRefresh, 2);
                } else if (apiResponse instanceof ApiNotNetworkResponse) {
                    CommentListActivty.this.error(isRefresh, 4);
                }
            }
        });
    }

    private final void initData() {
        // Both extras are required; an absent or empty id or type closes the screen before any
        // request is made.
        String stringExtra = IntentUtil.INSTANCE.getStringExtra(getIntent(), "id", "");
        String typeExtra = IntentUtil.INSTANCE.getStringExtra(getIntent(), "type", "");
        if (stringExtra == null || TextUtils.isEmpty(stringExtra) || typeExtra == null || TextUtils.isEmpty(typeExtra)) {
            finish();
            return;
        }
        this.mCId = stringExtra;
        this.mType = typeExtra;
        requestData(true);
    }

    private final void initView() {
        // Sets up the list, its adapter callbacks, the send button and spacing; called once from
        // onCreate.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        ((RecyclerView) _$_findCachedViewById(R.id.comment_list_recyclerView)).setLayoutManager(linearLayoutManager);
        RecyclerView ownerView = (RecyclerView) _$_findCachedViewById(R.id.comment_list_recyclerView);
        this.mAdapter = new CommentListAdapter(ownerView);
        this.mAdapter.setOnItemClickListener(this);
        RecyclerView targetView = (RecyclerView) _$_findCachedViewById(R.id.comment_list_recyclerView);
        targetView.setAdapter(this.mAdapter);
        OnMoreAdapter onMoreAdapter = this.mAdapter;
        // Loads the next page when the list reaches its end
        onMoreAdapter.addOnMoreListener(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                CommentListActivty.this.requestData(false);
                return Unit.INSTANCE;
            }
        });
        // Praise and reply taps on a row come back through onPraiseClick and onReplyClick.
        this.mAdapter.setOnCommentListCallBack(this);
        ((TextView) _$_findCachedViewById(R.id.comment_list_send_tv)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The dialog is refreshed with the current id, type and title on each tap, and
                // reports progress through this activity's CommentLoadListener methods.
                CommentListActivty.this.mCommentDialog.initData(CommentListActivty.this.mCId, CommentListActivty.this.mType, CommentListActivty.this.mTitle, CommentListActivty.this);
                CommentListActivty.this.mCommentDialog.show(CommentListActivty.this);
            }
        });
        ((RecyclerView) _$_findCachedViewById(R.id.comment_list_recyclerView)).addItemDecoration(new VerticalItemDecoration(0, 0, DrawableUtils.dpToPxInt(20), DrawableUtils.dpToPxInt(10)));
    }

    @Override
    public void click(BaseViewHolder holder, int position) {
        String commentId = null;
        Comment comment = ListUtils.getOrNull(this.mList, position);
        if (comment != null) {
            commentId = comment.getComment_id();
        }
        if (commentId != null && !TextUtils.isEmpty(commentId)) {
            // Default value of the third argument (bit mask 4)
            CommentDetailActivty.Companion.startIntent$default(CommentDetailActivty.Companion, this, commentId, false, 4, null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled login, or a return without a logged-in user, drops
        // the pending reply or praise.
        if (resultCode == Activity.RESULT_OK) {
            LoginManager instance = LoginManager.getInstance();
            if (instance.isLogin()) {
                if (requestCode == this.REQUEST_LOGIN_REPLY) {
                    Comment comment = this.mComment;
                    // A missing comment yields an empty id rather than null.
                    String id = FormatUtils.nullToEmpty(comment != null ? comment.getComment_id() : null);
                    CommentDetailActivty.Companion.startIntent(this, id, true);
                } else if (requestCode == this.REQUEST_LOGIN_PRAISE) {
                    sendPraiseRequest();
                } else if (requestCode == LoginConstants.REQUEST_CODE_LOGIN) {
                    // Login that was started from the comment dialog is passed back to the dialog
                    // so it can continue.
                    this.mCommentDialog.onFragmentResult(requestCode, resultCode, data);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onCommentChanged(CommentEvent event) {
        if (event.getComment() != null) {
            if (event.isDelete()) {
                // A deleted comment not present in mList (index -1) causes no redraw.
                int index = AppUtils.indexOfComment(this.mList, event.getComment());
                if (index != -1) {
                    this.mList.remove(index);
                    this.mAdapter.setData(this.mList);
                    this.mAdapter.notifyDataSetChanged();
                }
            } else {
                // The value returned by updateCommentInList is passed to the adapter as the row to
                // redraw.
                this.mAdapter.notifyCommentChanged(AppUtils.updateCommentInList(this.mList, event.getComment()));
            }
        }
    }

    @Override
    public void onCommentLoading() {
        LoadingDialog loadingDialog = this.mLoadingDialog;
        loadingDialog.showSafely(getSupportFragmentManager());
    }

    @Override
    public void onCommentSuccess(Comment comment) {
        this.mComment = comment;
        this.mHandler.sendEmptyMessage(this.SHOW_COMMENT_SUCCESS);
    }

    @Override
    public void onCommentFailure() {
        this.mHandler.sendEmptyMessage(this.SHOW_COMMENT_FAIL);
    }

    @Override
    public void onPraiseClick(int position, Comment comment) {
        this.mComment = comment;
        this.mPraisePosition = position;
        LoginManager instance = LoginManager.getInstance();
        if (instance.isLogin()) {
            sendPraiseRequest();
        } else {
            LoginHomeActivity.Companion.startIntent(this, this.REQUEST_LOGIN_PRAISE);
        }
    }

    @Override
    public void onReplyClick(int position, Comment comment) {
        this.mComment = comment;
        LoginManager instance = LoginManager.getInstance();
        if (instance.isLogin()) {
            Comment current = this.mComment;
            String id = FormatUtils.nullToEmpty(current != null ? current.getComment_id() : null);
            CommentDetailActivty.Companion.startIntent(this, id, true);
            return;
        }
        LoginHomeActivity.Companion.startIntent(this, this.REQUEST_LOGIN_REPLY);
    }

    /**
     * Resets mHasMore to true so a failed page does not end paging and can be retried; a refresh
     * shows the full-screen state given by what, a load-more only refreshes the footer (code 7).
     */
    private final void error(boolean isRefresh, int what) {
        this.mHasMore = true;
        if (isRefresh) {
            this.mHandler.sendEmptyMessage(what);
        } else {
            this.mHandler.sendEmptyMessage(7);
        }
    }

    /**
     * Sends nothing when mComment has no id or mPraisePosition is outside mList, for example -1 or
     * a row removed since the tap.
     */
    private final void sendPraiseRequest() {
        String commentId;
        final Comment comment = this.mComment;
        if (comment != null) {
            commentId = comment.getComment_id();
        } else {
            commentId = null;
        }
        if (commentId != null) {
            final int position = this.mPraisePosition;
            if (position >= 0 && position < this.mList.size()) {
                // The callback may run off the main thread, so it only posts to mHandler: success
                // carries the row in arg1 and the comment in obj, failure carries the server
                // message in obj.
                CommentApi.INSTANCE.praise(commentId, false, new Function2<Boolean, String, Unit>() {
                    @Override
                    public Unit invoke(Boolean success, String message) {
                        // The comment and position posted are the ones taken when the request was
                        // sent.
                        if (success) {
                            CommentListActivty.this.mHandler.obtainMessage(CommentListActivty.this.SHOW_PRAISE_SUCCESS,
                                    position, 0, comment).sendToTarget();
                        } else {
                            CommentListActivty.this.mHandler.obtainMessage(CommentListActivty.this.SHOW_PRAISE_FAILURE, message).sendToTarget();
                        }
                        return Unit.INSTANCE;
                    }
                });
            }
        }
    }

    // Switches the list, send button and loading view according to the message code
    public final class HandlerCallback implements Handler.Callback {
        public HandlerCallback() {
        }

        @Override
        public boolean handleMessage(Message message) {
            // Returning false once the activity is finishing skips every view update; Handler then
            // falls back to its own empty handleMessage.
            if (CommentListActivty.this.isFinishing() || message == null) {
                return false;
            }
            int what = message.what;
            // Code 5: a refresh has started.
            if (what == 5) {
                ((LoadingView) CommentListActivty.this._$_findCachedViewById(R.id.comment_list_loadingView)).showLoading();
                TextView textView = (TextView) CommentListActivty.this._$_findCachedViewById(R.id.comment_list_send_tv);
                // Every failure or empty state hides both
                // the send button and the list.
                textView.setVisibility(View.GONE);
                RecyclerView recyclerView = (RecyclerView) CommentListActivty.this._$_findCachedViewById(R.id.comment_list_recyclerView);
                recyclerView.setVisibility(View.GONE);
            } else if (what == 3) {
                TextView textView = (TextView) CommentListActivty.this._$_findCachedViewById(R.id.comment_list_send_tv);
                textView.setVisibility(View.GONE);
                RecyclerView recyclerView = (RecyclerView) CommentListActivty.this._$_findCachedViewById(R.id.comment_list_recyclerView);
                recyclerView.setVisibility(View.GONE);
                LoadingView loadingView = (LoadingView) CommentListActivty.this._$_findCachedViewById(R.id.comment_list_loadingView);
                String noData = AppUtils.getString2(R.string.no_data);
                // Default value of the second argument (bit mask 2)
                loadingView.showEmpty(noData);
            } else if (what == 4) {
                TextView textView = (TextView) CommentListActivty.this._$_findCachedViewById(R.id.comment_list_send_tv);
                textView.setVisibility(View.GONE);
                RecyclerView recyclerView = (RecyclerView) CommentListActivty.this._$_findCachedViewById(R.id.comment_list_recyclerView);
                recyclerView.setVisibility(View.GONE);
                ((LoadingView) CommentListActivty.this._$_findCachedViewById(R.id.comment_list_loadingView)).showNoNetwork();
            } else if (what == 2) {
                TextView textView = (TextView) CommentListActivty.this._$_findCachedViewById(R.id.comment_list_send_tv);
                textView.setVisibility(View.GONE);
                RecyclerView recyclerView = (RecyclerView) CommentListActivty.this._$_findCachedViewById(R.id.comment_list_recyclerView);
                recyclerView.setVisibility(View.GONE);
                ((LoadingView) CommentListActivty.this._$_findCachedViewById(R.id.comment_list_loadingView)).showError();
            } else if (what == 1) {
                RecyclerView recyclerView = (RecyclerView) CommentListActivty.this._$_findCachedViewById(R.id.comment_list_recyclerView);
                recyclerView.setVisibility(View.VISIBLE);
                TextView textView = (TextView) CommentListActivty.this._$_findCachedViewById(R.id.comment_list_send_tv);
                textView.setVisibility(View.VISIBLE);
                ((LoadingView) CommentListActivty.this._$_findCachedViewById(R.id.comment_list_loadingView)).dismiss();
                CommentListActivty.this.mAdapter.setData(CommentListActivty.this.mList);
                CommentListActivty.this.mAdapter.setFootViewAndMore(CommentListActivty.this.mHasMore, false);
            } else if (what == 6) {
                RecyclerView recyclerView = (RecyclerView) CommentListActivty.this._$_findCachedViewById(R.id.comment_list_recyclerView);
                recyclerView.setVisibility(View.VISIBLE);
                CommentListActivty.this.mAdapter.setData(CommentListActivty.this.mList);
                CommentListActivty.this.mAdapter.setFootViewAndMore(CommentListActivty.this.mHasMore, false);
            } else if (what == 7) {
                RecyclerView recyclerView = (RecyclerView) CommentListActivty.this._$_findCachedViewById(R.id.comment_list_recyclerView);
                recyclerView.setVisibility(View.VISIBLE);
                CommentListActivty.this.mAdapter.setFootViewAndMore(CommentListActivty.this.mHasMore, false);
            } else {
                // A failure message that is missing or not a String falls back to the generic
                // praise-failure text.
                if (what == CommentListActivty.this.SHOW_PRAISE_FAILURE) {
                    Object obj = message.obj;
                    if (obj == null || !(obj instanceof String)) {
                        ToastHelper.INSTANCE.show(R.string.comment_praise_failure);
                    } else {
                        ToastHelper.INSTANCE.show((String) obj);
                    }
                } else if (what == CommentListActivty.this.SHOW_PRAISE_SUCCESS) {
                    Object obj = message.obj;
                    // The count is raised only when the message carries the praised comment, with
                    // its position in arg1.
                    if (obj instanceof Comment) {
                        Comment comment = (Comment) obj;
                        comment.set_up(true);
                        comment.addUpCount();
                        CommentListActivty.this.mAdapter.notifyCommentChanged(message.arg1);
                        // The event also reaches this activity's own onCommentChanged, which
                        // updates the same comment in mList again, and reaches any other
                        // subscribed screens.
                        EventBus.getDefault().post(new CommentEvent(false, comment));
                    }
                } else if (what == CommentListActivty.this.SHOW_COMMENT_SUCCESS) {
                    CommentListActivty.this.mLoadingDialog.dismiss();
                    Comment comment = CommentListActivty.this.mComment;
                    if (comment != null && comment.isValid()) {
                        // Index 0 puts the newest comment first without changing the paging
                        // cursor.
                        CommentListActivty.this.mList.add(0, comment);
                        CommentListActivty.this.mAdapter.setData(CommentListActivty.this.mList);
                        CommentListActivty.this.mAdapter.setFootViewAndMore(CommentListActivty.this.mHasMore, false);
                    }
                } else if (what == CommentListActivty.this.SHOW_COMMENT_FAIL) {
                    CommentListActivty.this.mLoadingDialog.dismiss();
                }
            }
            return true;
        }
    }

    /**
     * Entry point for other screens to open this list.
     */
    public static final class Companion {
        public Companion() {
        }

        public final void startIntent(Context context, String id, String type) {
            // Mirrors the check in initData: with an empty id or type no activity is started.
            if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(type)) {
                Intent intent = new Intent(context, CommentListActivty.class);
                intent.putExtra("id", id);
                intent.putExtra("type", type);
                context.startActivity(intent);
            }
        }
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
        // A null from findViewById is stored as well, but since get then returns null again, that
        // id is looked up anew on each call.
        if (view == null) {
            view = findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }
}
