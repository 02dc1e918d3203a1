package app.comment2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseAdapter;
import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder;
import com.norlebex.greenway.R;
import com.norlebex.greenway.comment.model.Comment;
import com.norlebex.greenway.comment.model.UserInfo;
import com.norlebex.greenway.comment.widget.MultiImageView;
import com.norlebex.greenway.photo.Photo;
import com.norlebex.greenway.photo.PhotoDisplayActivity;
import com.norlebex.greenway.widget.AsyncImageView;

import kotlin.Metadata;

import androidx.annotation.NonNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

import app.util3.AppUtils;
import app.util3.FormatUtils;
import app.util3.ListUtils;

import com.norlebex.greenway.comment.model.OnCommentListListener;

/**
 * 评论摘要列表适配器
 */
@Metadata(bv = {1, 0, 3}, d1 = {"\0L\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\0\n\u0002\u0010\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010 \n\u0002\b\u0003\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J\b\u0010\f\u001a\u00020\rH\u0016J\u000e\u0010\u000e\u001a\u00020\u000f2\u0006\u0010\u0010\u001a\u00020\rJ\u0018\u0010\u0011\u001a\u00020\u000f2\u0006\u0010\u0012\u001a\u00020\u00132\u0006\u0010\u0010\u001a\u00020\rH\u0016J\u0018\u0010\u0014\u001a\u00020\u00132\u0006\u0010\u0015\u001a\u00020\u00162\u0006\u0010\u0017\u001a\u00020\rH\u0016J\u0016\u0010\u0018\u001a\u00020\u000f2\u000e\u0010\u0019\u001a\n\u0012\u0004\u0012\u00020\b\u0018\u00010\u001aJ\u000e\u0010\u001b\u001a\u00020\u000f2\u0006\u0010\u001c\u001a\u00020\u000bR\u000e\u0010\u0005\u001a\u00020\u0003X\u0082\u0004\u00a2\u0006\u0002\n\0R\u001e\u0010\u0006\u001a\u0012\u0012\u0004\u0012\u00020\b0\u0007j\b\u0012\u0004\u0012\u00020\b`\tX\u0082\u0004\u00a2\u0006\u0002\n\0R\u0010\u0010\n\u001a\u0004\u0018\u00010\u000bX\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006\u001d"}, d2 = {"Lcom/norlebex/greenway/comment/adapter/CommentSummaryAdapter;", "Lcom/tencent/wltsdk/base/widget/recyclerviewtool/BaseAdapter;", "context", "Landroid/content/Context;", "(Landroid/content/Context;)V", "mContext", "mData", "Ljava/util/ArrayList;", "Lcom/norlebex/greenway/comment/model/Comment;", "Lkotlin/collections/ArrayList;", "mListener", "Lcom/norlebex/greenway/comment/model/OnCommentListListener;", "getItemCount", "", "notifyCommentChanged", "", "position", "onBindViewHolderImpl", "holder", "Lcom/tencent/wltsdk/base/widget/recyclerviewtool/BaseViewHolder;", "onCreateViewHolderImpl", "parent", "Landroid/view/ViewGroup;", "viewType", "setData", "list", "", "setOnCommentListCallBack", "listener", "app_officialRelease"}, k = 1, mv = {1, 1, 16})
// CommentSummaryAdapter
public final class CommentSummaryAdapter extends BaseAdapter {
    public OnCommentListListener mListener;
    public final android.content.Context mContext;
    public final java.util.ArrayList<com.norlebex.greenway.comment.model.Comment> mData;

    public final void notifyCommentChanged(int position) {
        if (position >= 0 && position < mData.size()) {
            notifyItemChanged(position);
        }
    }

    public final void setData(@Nullable
    java.util.List<com.norlebex.greenway.comment.model.Comment> list) {
        mData.clear();
        if (list != null && !list.isEmpty()) {
            mData.addAll(list);
        }
        notifyDataSetChanged();
    }

    public final void setOnCommentListCallBack(@NonNull
    OnCommentListListener listener) {
        mListener = listener;
    }

    @NonNull
    @java.lang.Override()
    public com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder onCreateViewHolderImpl(@NonNull
    android.view.ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment, parent, false);
        Object companion = BaseViewHolder.Companion;
        return new BaseViewHolder(rootView);
    }

    @java.lang.Override()
    public void onBindViewHolderImpl(@NonNull
    com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder holder, int position) {
        Comment comment = ListUtils.getItem(mData, position);
        if (comment != null) {
            AsyncImageView userImg = (AsyncImageView) holder.findViewById(R.id.item_comment_user_img_aiv);
            UserInfo userInfo = comment.getUserInfo();
            userImg.setUrl(userInfo != null ? userInfo.getHead_img_url() : null);
            TextView userTv = (TextView) holder.findViewById(R.id.item_comment_user_tv);
            UserInfo nickInfo = comment.getUserInfo();
            userTv.setText(nickInfo != null ? nickInfo.getNick() : null);
            ((TextView) holder.findViewById(R.id.item_comment_content_tv)).setText(comment.getContent());
            ((TextView) holder.findViewById(R.id.item_comment_date_tv)).setText(FormatUtils.formatRelativeTime(comment.getComment_time()));
            ((TextView) holder.findViewById(R.id.item_comment_istop_tv)).setVisibility(comment.isTop() ? View.VISIBLE : View.GONE);
            MultiImageView imagesView = (MultiImageView) holder.findViewById(R.id.item_comment_images_miv);
            ArrayList imgList = comment.imageList();
            if (imgList != null && !imgList.isEmpty()) {
                imagesView.setVisibility(View.VISIBLE);
                imagesView.setList(imgList);
            } else {
                imagesView.setVisibility(View.GONE);
            }
            imagesView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                @Override
                public final void onItemClick(View view, int index) {
                    if (imgList != null) {
                        PhotoDisplayActivity.Companion companion = PhotoDisplayActivity.Companion;
                        ArrayList<Photo> photos = AppUtils.toPhotos(imgList);
                        // 掩码 16：第五个参数使用默认值
                        companion.startIntent(mContext, false, photos, index, false);
                    }
                }
            });
            TextView replyTv = (TextView) holder.findViewById(R.id.item_comment_reply_tv);
            if (comment.getReplyCount() > 0) {
                replyTv.setText(String.valueOf(comment.getReply_count()));
            } else {
                replyTv.setText(R.string.comment_reply);
            }
            TextView praiseTv = (TextView) holder.findViewById(R.id.item_comment_praise_tv);
            if (comment.isPraised()) {
                praiseTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_comment_praised, 0, 0, 0);
                praiseTv.setEnabled(false);
            } else {
                praiseTv.setEnabled(true);
                praiseTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_comment_praise, 0, 0, 0);
            }
            if (comment.getUpCount() > 0) {
                praiseTv.setText(String.valueOf(comment.getUpCount()));
            } else {
                praiseTv.setText(R.string.comment_praise);
            }
            replyTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    OnCommentListListener listener = mListener;
                    if (listener != null) {
                        listener.onReplyClick(position, comment);
                    }
                }
            });
            praiseTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    OnCommentListListener listener = mListener;
                    if (listener != null) {
                        listener.onPraiseClick(position, comment);
                    }
                }
            });
        }
    }

    @java.lang.Override()
    public int getItemCount() {
        return mData.size();
    }

    public CommentSummaryAdapter(@NonNull
    android.content.Context context) {
        super();
        mContext = context;
        mData = new ArrayList<>();
    }
}
