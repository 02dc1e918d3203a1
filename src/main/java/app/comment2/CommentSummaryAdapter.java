/*
 * Shows a list of comments in a RecyclerView, one item_comment row per entry. The adapter keeps
 * its own list: setData replaces it wholesale, and both getItemCount and binding read it. Each
 * bind fills the avatar, nickname, text, relative time, pinned badge, image grid, reply count and
 * praise state. It also wires the clicks: image taps open the photo viewer through the stored
 * Context, and reply and praise taps go to whatever OnCommentListListener is registered at the
 * moment of the tap.
 */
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
// CommentSummaryAdapter
public final class CommentSummaryAdapter extends BaseAdapter {
    /**
     * May stay null; the click handlers read it at tap time and do nothing while it is null, so it
     * can be set before or after binding.
     */
    public OnCommentListListener mListener;
    public final android.content.Context mContext;
    /**
     * Owned by the adapter and never reassigned; setData copies entries into it rather than
     * keeping the caller's list.
     */
    public final java.util.ArrayList<com.norlebex.greenway.comment.model.Comment> mData;

    public final void notifyCommentChanged(int position) {
        // Out-of-range positions, including -1, are ignored instead of being passed to
        // notifyItemChanged.
        if (position >= 0 && position < mData.size()) {
            notifyItemChanged(position);
        }
    }

    public final void setData(@Nullable
    java.util.List<com.norlebex.greenway.comment.model.Comment> list) {
        // Clearing first means a null or empty argument leaves the adapter with zero rows rather
        // than the previous ones.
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
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment, parent, false);
        Object companion = BaseViewHolder.Companion;
        return new BaseViewHolder(rootView);
    }

    @java.lang.Override()
    public void onBindViewHolderImpl(@NonNull
    com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder holder, int position) {
        // The item lookup may yield null, and in that case nothing in the holder is touched.
        Comment comment = ListUtils.getItem(mData, position);
        if (comment != null) {
            AsyncImageView userImg = (AsyncImageView) holder.findViewById(R.id.item_comment_user_img_aiv);
            UserInfo userInfo = comment.getUserInfo();
            // A missing UserInfo passes a null URL here and a null nickname below, so each view is
            // still given a value.
            userImg.setUrl(userInfo != null ? userInfo.getHead_img_url() : null);
            TextView userTv = (TextView) holder.findViewById(R.id.item_comment_user_tv);
            UserInfo nickInfo = comment.getUserInfo();
            userTv.setText(nickInfo != null ? nickInfo.getNick() : null);
            ((TextView) holder.findViewById(R.id.item_comment_content_tv)).setText(comment.getContent());
            ((TextView) holder.findViewById(R.id.item_comment_date_tv)).setText(FormatUtils.formatRelativeTime(comment.getComment_time()));
            ((TextView) holder.findViewById(R.id.item_comment_istop_tv)).setVisibility(comment.isTop() ? View.VISIBLE : View.GONE);
            MultiImageView imagesView = (MultiImageView) holder.findViewById(R.id.item_comment_images_miv);
            ArrayList imgList = comment.imageList();
            // Both branches set visibility because holders are reused; a null or empty image list
            // hides the grid.
            if (imgList != null && !imgList.isEmpty()) {
                imagesView.setVisibility(View.VISIBLE);
                imagesView.setList(imgList);
            } else {
                imagesView.setVisibility(View.GONE);
            }
            // The listener is set even when the grid is hidden; it captures this bind's image list
            // and launches the viewer only when that list is non-null.
            imagesView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                @Override
                public final void onItemClick(View view, int index) {
                    if (imgList != null) {
                        PhotoDisplayActivity.Companion companion = PhotoDisplayActivity.Companion;
                        // index is the tapped image's position in the grid and is passed along
                        // with the converted photos.
                        ArrayList<Photo> photos = AppUtils.toPhotos(imgList);
                        // 掩码 16：第五个参数使用默认值
                        companion.startIntent(mContext, false, photos, index, false);
                    }
                }
            });
            TextView replyTv = (TextView) holder.findViewById(R.id.item_comment_reply_tv);
            // A count of 0 or less shows the comment_reply label instead of a number.
            if (comment.getReplyCount() > 0) {
                replyTv.setText(String.valueOf(comment.getReply_count()));
            } else {
                replyTv.setText(R.string.comment_reply);
            }
            TextView praiseTv = (TextView) holder.findViewById(R.id.item_comment_praise_tv);
            // Icon and enabled state are set in both branches so a reused row never keeps another
            // comment's praise state; a praised row is disabled so taps no longer reach the praise
            // listener.
            if (comment.isPraised()) {
                praiseTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_comment_praised, 0, 0, 0);
                praiseTv.setEnabled(false);
            } else {
                praiseTv.setEnabled(true);
                praiseTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_comment_praise, 0, 0, 0);
            }
            // For example, an up count of 12 shows "12", while 0 shows the comment_praise label.
            if (comment.getUpCount() > 0) {
                praiseTv.setText(String.valueOf(comment.getUpCount()));
            } else {
                praiseTv.setText(R.string.comment_praise);
            }
            replyTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // position and comment are the values captured at bind time, not looked up
                    // again at click time.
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
        // Kept for launching PhotoDisplayActivity from image taps.
        mContext = context;
        mData = new ArrayList<>();
    }
}
