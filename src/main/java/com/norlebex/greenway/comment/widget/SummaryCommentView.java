package com.norlebex.greenway.comment.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseAdapter;
import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder;
import com.tencent.wltsdk.base.widget.recyclerviewtool.OnItemClickListener;
import com.norlebex.greenway.R;
import com.norlebex.greenway.base.BaseActivity;
import com.norlebex.greenway.comment.CommentDetailActivty;
import com.norlebex.greenway.comment.CommentListActivty;
import com.norlebex.greenway.comment.model.Comment;
import com.norlebex.greenway.comment.model.CommentEvent;
import com.norlebex.greenway.comment.model.CommentSummary;
import com.norlebex.greenway.login.LoginHomeActivity;
import com.norlebex.greenway.login.LoginManager;

import app.comment2.CommentSummaryAdapter;
import api.CommentApi;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.JvmOverloads;
import kotlin.jvm.internal.DefaultConstructorMarker;

import com.norlebex.greenway.comment.model.OnCommentListListener;
import com.norlebex.greenway.comment.model.OnSummaryChangedListener;
import com.norlebex.greenway.comment.model.OnUpListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.dialog2.ToastHelper;

import app.util3.AppUtils;
import app.util3.FormatUtils;
import app.util3.ListUtils;

/**
 * 可以显示评论列表,还可以进行回复,赞,评价数及评价列表
 * 使用了ConstrainLayout
 */
public final class SummaryCommentView extends ConstraintLayout implements View.OnClickListener, OnItemClickListener, OnCommentListListener {
    public HashMap _$_findViewCache;
    public BaseActivity mActivity;
    public CommentSummaryAdapter mAdapter;
    public Comment mComment;
    public final Handler mHandler;
    public String mId = "";
    public ArrayList<Comment> mList;
    public OnSummaryChangedListener mListener;
    public int mPraisePosition;
    public CommentSummary mSummary;
    public final int REQUEST_LOGIN_REPLY = 100;
    public final int REQUEST_LOGIN_PRAISE = 101;
    public final int SHOW_PRAISE_FAILURE = 1000002;
    public final int SHOW_PRAISE_SUCCESS = 1000003;
    public String mType = "";
    public OnUpListener mUpListener;

    public void _$_clearFindViewByIdCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }
    }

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

    @JvmOverloads
    public SummaryCommentView(@NotNull Context context) {
        this(context, null, 0, 6, null);
    }

    @JvmOverloads
    public SummaryCommentView(@NotNull Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    // Bits of defaults select which of attributeSet and defStyleAttr fall back to their defaults
    public SummaryCommentView(Context context, AttributeSet attributeSet, int defStyleAttr, int defaults, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (defaults & 2) != 0 ? null : attributeSet, (defaults & 4) != 0 ? 0 : defStyleAttr);
    }

    @JvmOverloads
    public SummaryCommentView(@NotNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.mPraisePosition = -1;
        this.mList = new ArrayList();
        this.mHandler = new Handler(new HandlerCallback());
        LayoutInflater.from(context).inflate(R.layout.view_comment_summary, this, true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        ((RecyclerView) _$_findCachedViewById(R.id.comment_summary_recycle_rv)).setLayoutManager(linearLayoutManager);
        ((RecyclerView) _$_findCachedViewById(R.id.comment_summary_recycle_rv)).setHasFixedSize(true);
        ((RecyclerView) _$_findCachedViewById(R.id.comment_summary_recycle_rv)).setNestedScrollingEnabled(false);
        this.mAdapter = new CommentSummaryAdapter(context);
        ((RecyclerView) _$_findCachedViewById(R.id.comment_summary_recycle_rv)).setAdapter(this.mAdapter);
        ((TextView) _$_findCachedViewById(R.id.comment_summary_cnt_tv)).setOnClickListener(this);
        ((AppCompatImageView) _$_findCachedViewById(R.id.comment_summary_arrow_aiv)).setOnClickListener(this);
        ((TextView) _$_findCachedViewById(R.id.comment_summary_send_tv)).setOnClickListener(this);
        BaseAdapter baseAdapter = this.mAdapter;
        if (baseAdapter != null) {
            baseAdapter.setOnItemClickListener(this);
        }
        CommentSummaryAdapter commentSummaryAdapter = this.mAdapter;
        if (commentSummaryAdapter != null) {
            commentSummaryAdapter.setOnCommentListCallBack(this);
        }
        EventBus.getDefault().register(this);
        ((TextView) _$_findCachedViewById(R.id.comment_summary_send_up_tv)).setOnClickListener(this);
        ((ImageView) _$_findCachedViewById(R.id.comment_summary_up_iv)).setOnClickListener(this);
    }

    public final void initData(@Nullable String id, @Nullable String type, @Nullable CommentSummary commentSummary, @Nullable BaseActivity baseActivity) {
        ArrayList<Comment> list;
        this.mList.clear();
        this.mSummary = commentSummary;
        this.mActivity = baseActivity;
        if (commentSummary != null) {
            list = commentSummary.getList();
        } else {
            list = null;
        }
        if (id == null || type == null || baseActivity == null || commentSummary == null || !commentSummary.isValid() || list == null) {
            ((TextView) _$_findCachedViewById(R.id.comment_summary_empty_tv)).setVisibility(View.VISIBLE);
            ((TextView) _$_findCachedViewById(R.id.comment_summary_cnt_tv)).setVisibility(View.GONE);
            ((AppCompatImageView) _$_findCachedViewById(R.id.comment_summary_arrow_aiv)).setVisibility(View.GONE);
            ((RecyclerView) _$_findCachedViewById(R.id.comment_summary_recycle_rv)).setVisibility(View.GONE);
            return;
        }
        this.mId = id;
        this.mType = type;
        ((TextView) _$_findCachedViewById(R.id.comment_summary_cnt_tv)).setVisibility(View.VISIBLE);
        ((AppCompatImageView) _$_findCachedViewById(R.id.comment_summary_arrow_aiv)).setVisibility(View.VISIBLE);
        ((TextView) _$_findCachedViewById(R.id.comment_summary_empty_tv)).setVisibility(View.GONE);
        ((RecyclerView) _$_findCachedViewById(R.id.comment_summary_recycle_rv)).setVisibility(View.VISIBLE);
        ((TextView) _$_findCachedViewById(R.id.comment_summary_cnt_tv)).setText(getResources().getString(R.string.comment_count, Integer.valueOf(commentSummary.getComment_num())));
        if (list.size() > 2) {
            this.mList.addAll(list.subList(0, 2));
        } else {
            this.mList.addAll(list);
        }
        CommentSummaryAdapter commentSummaryAdapter = this.mAdapter;
        if (commentSummaryAdapter != null) {
            commentSummaryAdapter.setData(this.mList);
        }
    }

    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        if (resultCode == Activity.RESULT_OK) {
            LoginManager instance = LoginManager.getInstance();
            if (instance.isLogin()) {
                if (requestCode == this.REQUEST_LOGIN_REPLY) {
                    Comment comment = this.mComment;
                    String nullToEmpty = FormatUtils.nullToEmpty(comment != null ? comment.getComment_id() : null);
                    CommentDetailActivty.Companion companion = CommentDetailActivty.Companion;
                    Context context = getContext();
                    companion.startIntent(context, nullToEmpty, true);
                } else if (requestCode == this.REQUEST_LOGIN_PRAISE) {
                    sendPraiseRequest();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onCommentChanged(@NotNull CommentEvent commentEvent) {
        if (commentEvent.getComment() != null) {
            if (commentEvent.isDelete()) {
                if (AppUtils.indexOfComment(this.mList, commentEvent.getComment()) != -1) {
                    OnSummaryChangedListener onSummaryChangedListener = this.mListener;
                    if (onSummaryChangedListener != null) {
                        onSummaryChangedListener.onDeleteComment();
                        return;
                    }
                    return;
                }
                return;
            }
            CommentSummaryAdapter commentSummaryAdapter = this.mAdapter;
            if (commentSummaryAdapter != null) {
                commentSummaryAdapter.notifyCommentChanged(AppUtils.updateCommentInList(this.mList, commentEvent.getComment()));
            }
        }
    }

    public final void onDestroy() {
        this.mActivity = null;
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void click(@NotNull BaseViewHolder baseViewHolder, int position) {
        CommentSummary commentSummary = this.mSummary;
        Comment item = ListUtils.getItem(commentSummary != null ? commentSummary.getList() : null, position);
        String comment_id = item != null ? item.getComment_id() : null;
        if (comment_id != null && !TextUtils.isEmpty(comment_id)) {
            CommentDetailActivty.Companion companion = CommentDetailActivty.Companion;
            Context context = getContext();
            companion.startIntent(context, comment_id, false);
        }
    }

    @Override
    public void onClick(@Nullable View view) {
        Integer viewId;
        if (view != null) {
            viewId = Integer.valueOf(view.getId());
        } else {
            viewId = null;
        }
        if (viewId != null && viewId.intValue() == R.id.comment_summary_send_tv) {
            OnSummaryChangedListener onSummaryChangedListener = this.mListener;
            if (onSummaryChangedListener != null) {
                onSummaryChangedListener.onSendComment();
            }
        } else if (viewId != null && viewId.intValue() == R.id.comment_summary_send_up_tv) {
            OnSummaryChangedListener onSummaryChangedListener2 = this.mListener;
            if (onSummaryChangedListener2 != null) {
                onSummaryChangedListener2.onSendComment();
            }
        } else if (viewId != null && viewId.intValue() == R.id.comment_summary_up_iv) {
            OnUpListener onUpListener = this.mUpListener;
            if (onUpListener != null) {
                onUpListener.onUp();
            }
        } else if ((viewId != null && viewId.intValue() == R.id.comment_summary_arrow_aiv) || (viewId != null && viewId.intValue() == R.id.comment_summary_cnt_tv)) {
            CommentListActivty.Companion companion = CommentListActivty.Companion;
            Context context = getContext();
            companion.startIntent(context, this.mId, this.mType);
        }
    }

    @Override
    public void onPraiseClick(int position, @NotNull Comment comment) {
        this.mComment = comment;
        this.mPraisePosition = position;
        LoginManager instance = LoginManager.getInstance();
        if (instance.isLogin()) {
            sendPraiseRequest();
        } else {
            LoginHomeActivity.Companion.startIntent(this.mActivity, this.REQUEST_LOGIN_PRAISE);
        }
    }

    @Override
    public void onReplyClick(int position, @NotNull Comment comment) {
        this.mComment = comment;
        LoginManager instance = LoginManager.getInstance();
        if (instance.isLogin()) {
            Comment comment2 = this.mComment;
            String nullToEmpty = FormatUtils.nullToEmpty(comment2 != null ? comment2.getComment_id() : null);
            CommentDetailActivty.Companion companion = CommentDetailActivty.Companion;
            Context context = getContext();
            companion.startIntent(context, nullToEmpty, true);
            return;
        }
        LoginHomeActivity.Companion.startIntent(this.mActivity, this.REQUEST_LOGIN_REPLY);
    }

    private final void sendPraiseRequest() {
        Comment comment = this.mComment;
        String commentId;
        if (comment != null) {
            commentId = comment.getComment_id();
        } else {
            commentId = null;
        }
        if (commentId != null) {
            int position = this.mPraisePosition;
            if (position >= 0 && position < this.mList.size() && this.mActivity != null) {
                // The result is handed to mHandler so the UI is updated on the handler's thread
                CommentApi.INSTANCE.praise(commentId, false, (success, message) -> {
                    if (success) {
                        mHandler.obtainMessage(SHOW_PRAISE_SUCCESS, position, 0, comment).sendToTarget();
                    } else {
                        mHandler.obtainMessage(SHOW_PRAISE_FAILURE, message).sendToTarget();
                    }
                    return Unit.INSTANCE;
                });
            }
        }
    }

    public final void setOnSummaryCommentChangedListener(@NotNull OnSummaryChangedListener onSummaryChangedListener) {
        this.mListener = onSummaryChangedListener;
    }

    public final void setOnUpListener(@NotNull OnUpListener onUpListener) {
        ((TextView) _$_findCachedViewById(R.id.comment_summary_send_tv)).setVisibility(View.GONE);
        ((LinearLayout) _$_findCachedViewById(R.id.comment_summary_ll)).setVisibility(View.VISIBLE);
        this.mUpListener = onUpListener;
    }

    public final void setUpNumber(@Nullable Integer upNumber) {
        TextView textView = (TextView) _$_findCachedViewById(R.id.comment_summary_up_tv);
        textView.setText(String.valueOf(upNumber != null ? upNumber.intValue() : 0));
    }

    public final void setWhetherUp(boolean up) {
        if (up) {
            ((ImageView) _$_findCachedViewById(R.id.comment_summary_up_iv)).setImageResource(R.drawable.ic_dianzan2);
        } else {
            ((ImageView) _$_findCachedViewById(R.id.comment_summary_up_iv)).setImageResource(R.drawable.ic_dianzan);
        }
    }

    public final class HandlerCallback implements Handler.Callback {
        @Override
        public boolean handleMessage(@Nullable Message message) {
            Comment comment;
            if (message == null) {
                return true;
            }
            if (message.what == SummaryCommentView.this.SHOW_PRAISE_FAILURE) {
                Object obj = message.obj;
                if (obj == null || !(obj instanceof String)) {
                    ToastHelper.INSTANCE.show(R.string.comment_praise_failure);
                } else {
                    ToastHelper.INSTANCE.show((String) obj);
                }
            } else if (message.what == SummaryCommentView.this.SHOW_PRAISE_SUCCESS && message.obj instanceof Comment) {
                comment = (Comment) message.obj;
                comment.set_up(true);
                comment.addUpCount();
                CommentSummaryAdapter commentSummaryAdapter = SummaryCommentView.this.mAdapter;
                if (commentSummaryAdapter != null) {
                    commentSummaryAdapter.notifyCommentChanged(message.arg1);
                }
            }
            return true;
        }
    }
}
