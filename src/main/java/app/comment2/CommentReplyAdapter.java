/*
 * Shows one comment and its replies in a RecyclerView: position 0 is a header drawn by
 * CommentHeadView from mComment, and each later position maps to mData at position minus one.
 * setData supplies the header comment and reply list together and redraws everything.
 * notifyPraiseChanged takes a reply index and shifts it by one to reach the adapter position. Taps
 * on the header's delete button and on each reply's praise or delete view go to the
 * OnReplyListListener last set, with reply indices counted from zero within mData.
 */
package app.comment2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder;
import com.norlebex.greenway.R;
import com.norlebex.greenway.comment.model.Comment;
import com.norlebex.greenway.comment.model.UserInfo;
import com.norlebex.greenway.comment.widget.CommentHeadView;
import com.norlebex.greenway.widget.AsyncImageView;

import app.nav.AppExtensionsKt;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

import com.norlebex.greenway.comment.model.OnReplyListListener;
import app.util3.AppUtils;
import app.util3.FormatUtils;
import app.util3.ListUtils;

public final class CommentReplyAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * View type constants; the header type is returned only for position 0, every other position
     * is a reply.
     */
    public final int TYPE_COMMENT_HEADER = 0;
    public final int TYPE_REPLY_ITEM = 1;
    /**
     * Comment shown in the header; when null the header row is left unbound.
     */
    public Comment mComment;
    public final ArrayList<Comment> mData;
    public OnReplyListListener mCallBack;
    /**
     * Created once from the RecyclerView's context and reused to inflate both row layouts.
     */
    public LayoutInflater inflater;
    
    public CommentReplyAdapter(RecyclerView recyclerView) {
        super();
        inflater = LayoutInflater.from(recyclerView.getContext());
        mData = new ArrayList<>();
    }
    
    // one extra item for the comment header at position 0
    @Override
    public int getItemCount() {
        // With no replies the count is 1, so the header row still appears.
        return mData.size() + 1;
    }
    
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_COMMENT_HEADER;
        }
        return TYPE_REPLY_ITEM;
    }
    
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder;
        // Any type other than the header falls through to the reply layout.
        if (viewType == TYPE_COMMENT_HEADER) {
            View rootView = inflater.inflate(R.layout.item_comment_header, parent, false);
            holder = new BaseViewHolder(rootView);
        } else {
            View rootView = inflater.inflate(R.layout.item_comment_reply, parent, false);
            holder = new BaseViewHolder(rootView);
        }
        return holder;
    }
    
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_COMMENT_HEADER) {
            initCommentHeader(holder, position);
        } else {
            // Adapter position 3, for example, binds mData index 2.
            initReplyItem(holder, position - 1);
        }
    }
    
    /**
     * 初始化评论头布局
     */
    private final void initCommentHeader(BaseViewHolder holder, int position) {
        Comment comment = mComment;
        if (comment != null) {
            CommentHeadView headView = (CommentHeadView) holder.findViewById(R.id.item_comment_header_chv);
            headView.initData(comment);
            // The delete button is shown only when is_owner is true; its click handler is attached
            // either way but a hidden button cannot be tapped.
            AppExtensionsKt.setVisible(headView.getDeleteButton(), comment.is_owner());
            AppExtensionsKt.onClick(headView.getDeleteButton(), () -> {
                OnReplyListListener callBack = mCallBack;
                if (callBack != null) {
                    callBack.onCommentDeleteClick();
                }
                // The Kotlin click lambda must return Unit.
                return Unit.INSTANCE;
            });
        }
    }
    
    /**
     * 初始化回复向
     */
    private final void initReplyItem(BaseViewHolder holder, int realPosition) {
        // A missing reply or one without comment_id skips binding, so a recycled row keeps its
        // previous content.
        Comment reply = ListUtils.getOrNull(mData, realPosition);
        String commentId = reply != null ? reply.getComment_id() : null;
        if (reply != null && commentId != null) {
            AsyncImageView userImg = (AsyncImageView) holder.findViewById(R.id.item_reply_user_img_aiv);
            UserInfo userInfo = reply.getUserInfo();
            userImg.setUrl(userInfo != null ? userInfo.getHead_img_url() : null);
            TextView userTv = (TextView) holder.findViewById(R.id.item_reply_user_tv);
            UserInfo userInfo1 = reply.getUserInfo();
            userTv.setText(userInfo1 != null ? userInfo1.getNick() : null);
            ((TextView) holder.findViewById(R.id.item_reply_content_tv)).setText(reply.getContent());
            ((TextView) holder.findViewById(R.id.item_reply_date_tv))
                    .setText(FormatUtils.formatRelativeTime(reply.getComment_time()));
            TextView deleteTv = (TextView) holder.findViewById(R.id.item_comment_delete_tv);
            // The delete control appears only for replies where isMe is true.
            if (reply.isMe()) {
                deleteTv.setVisibility(View.VISIBLE);
            } else {
                deleteTv.setVisibility(View.GONE);
            }
            TextView praiseTv = (TextView) holder.findViewById(R.id.item_reply_praise_tv);
            // Praised replies get the filled icon and a disabled view, so the praise click
            // listener set below does not fire.
            if (reply.isPraised()) {
                praiseTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_comment_praised, 0, 0, 0);
                praiseTv.setEnabled(false);
            } else {
                praiseTv.setEnabled(true);
                praiseTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_comment_praise, 0, 0, 0);
            }
            // Color follows isPraised here, the same flag that picks the icon, with grey for
            // unpraised replies.
            praiseTv.setTextColor(AppUtils.getColor(reply.isPraised() ? R.color.color_2eba73
                    : R.color.color_999999));
            if (reply.getUpCount() > 0) {
                praiseTv.setText(String.valueOf(reply.getUpCount()));
            } else {
                praiseTv.setText("");
            }
            // realPosition is the index into mData, not the adapter position; it is the value
            // notifyPraiseChanged expects back.
            praiseTv.setOnClickListener(view -> {
                OnReplyListListener callBack = mCallBack;
                if (callBack != null) {
                    callBack.onReplyPraiseClick(realPosition, reply);
                }
            });
            deleteTv.setOnClickListener(view -> {
                OnReplyListListener callBack = mCallBack;
                if (callBack != null) {
                    callBack.onReplyDeleteClick(realPosition, reply);
                }
            });
        }
    }
    
    /**
     * 通知某项刷新
     */
    public final void notifyPraiseChanged(int position) {
        // Reply index 0 refreshes adapter position 1; an index equal to mData.size() or negative
        // is ignored.
        if (position >= 0 && position < mData.size()) {
            // shifted by one for the header item
            notifyItemChanged(position + 1);
        }
    }
    
    /**
     * 设置数据
     */
    public final void setData(Comment comment, List<Comment> list) {
        // mComment is replaced even with null, and the reply list is cleared before any new
        // replies are added.
        mData.clear();
        mComment = comment;
        if (list != null && !list.isEmpty()) {
            mData.addAll(list);
        }
        // A full refresh is used because the header and every reply may change together.
        notifyDataSetChanged();
    }
    
    public final void setOnReplyListListener(OnReplyListListener callback) {
        mCallBack = callback;
    }
}
