/*
 * Binds a list of Comment records into rows of the item_comment layout, with the OnMoreAdapter
 * base calling the ...Impl hooks for count, view creation and binding. Callers replace the whole
 * list through setData and refresh single rows with notifyCommentChanged after changing a Comment.
 * Each bound row passes reply and praise taps, with its position and Comment, to the
 * OnCommentListListener last set. Image taps open PhotoDisplayActivity with the comment's images.
 */
package app.comment2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder;
import com.tencent.wltsdk.base.widget.recyclerviewtool.OnMoreAdapter;
import com.norlebex.greenway.R;
import com.norlebex.greenway.comment.model.Comment;
import com.norlebex.greenway.comment.model.UserInfo;
import com.norlebex.greenway.comment.widget.MultiImageView;
import com.norlebex.greenway.photo.Photo;
import com.norlebex.greenway.photo.PhotoDisplayActivity;
import com.norlebex.greenway.widget.AsyncImageView;

import java.util.ArrayList;
import java.util.List;

import com.norlebex.greenway.comment.model.OnCommentListListener;
import app.util3.AppUtils;
import app.util3.FormatUtils;
import app.util3.ListUtils;

public final class CommentListAdapter extends OnMoreAdapter {
    /**
     * Context taken from the RecyclerView, used to start the photo viewer when an image is tapped.
     */
    public final Context mContext;
    /**
     * Backing list owned by the adapter; setData clears it and copies elements in, so the caller's
     * list object is not kept.
     */
    public final ArrayList<Comment> mData;
    /**
     * May be null; the click handlers read it at tap time, so a listener set after binding still
     * receives taps.
     */
    public OnCommentListListener mListener;
    
    public CommentListAdapter(RecyclerView recyclerView) {
        super(recyclerView);
        mContext = recyclerView.getContext();
        mData = new ArrayList<>();
    }
    
    @Override
    public int getItemCountImpl() {
        // Number of comment rows; an empty list gives zero.
        return mData.size();
    }
    
    @Override
    public void onBindViewHolderImpl(BaseViewHolder holder, int position) {
        // getOrNull covers an out-of-range position; a missing Comment or one without comment_id
        // skips binding, so a recycled row keeps what it showed before.
        Comment comment = ListUtils.getOrNull(mData, position);
        String commentId = comment != null ? comment.getComment_id() : null;
        if (comment != null && commentId != null) {
            AsyncImageView userImg = (AsyncImageView) holder.findViewById(R.id.item_comment_user_img_aiv);
            UserInfo userInfo = comment.getUserInfo();
            userImg.setUrl(userInfo != null ? userInfo.getHead_img_url() : null);
            TextView userTv = (TextView) holder.findViewById(R.id.item_comment_user_tv);
            UserInfo userInfo1 = comment.getUserInfo();
            userTv.setText(userInfo1 != null ? userInfo1.getNick() : null);
            ((TextView) holder.findViewById(R.id.item_comment_content_tv)).setText(comment.getContent());
            ((TextView) holder.findViewById(R.id.item_comment_date_tv))
                    .setText(FormatUtils.formatRelativeTime(comment.getComment_time()));
            ((TextView) holder.findViewById(R.id.item_comment_istop_tv))
                    .setVisibility(comment.isTop() ? View.VISIBLE : View.GONE);
            MultiImageView imagesView = (MultiImageView) holder.findViewById(R.id.item_comment_images_miv);
            // A null or empty image list hides the image grid instead of showing an empty one.
            ArrayList imgList = comment.imageList();
            if (imgList != null && !imgList.isEmpty()) {
                imagesView.setVisibility(View.VISIBLE);
                imagesView.setList(imgList);
            } else {
                imagesView.setVisibility(View.GONE);
            }
            // Registered even when the grid is hidden; the null check keeps a tap from building a
            // photo list out of nothing.
            imagesView.setOnItemClickListener((view, index) -> {
                if (imgList != null) {
                    ArrayList<Photo> photos = AppUtils.toPhotos(imgList);
                    // index is the tapped image, so the viewer opens at that image within the
                    // converted list.
                    PhotoDisplayActivity.Companion.startIntent(mContext, false, photos, index, false);
                }
            });
            TextView replyTv = (TextView) holder.findViewById(R.id.item_comment_reply_tv);
            // Zero or negative counts show blank text rather than "0".
            if (comment.getReplyCount() > 0) {
                replyTv.setText(String.valueOf(comment.getReplyCount()));
            } else {
                replyTv.setText("");
            }
            TextView praiseTv = (TextView) holder.findViewById(R.id.item_comment_praise_tv);
            // An already-praised comment gets the filled icon and a disabled view, so the praise
            // click listener set below does not fire again.
            if (comment.isPraised()) {
                praiseTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_comment_praised, 0, 0, 0);
                praiseTv.setEnabled(false);
            } else {
                praiseTv.setEnabled(true);
                praiseTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_comment_praise, 0, 0, 0);
            }
            // Text color follows is_up, while the icon and enabled state follow isPraised; both
            // flags come from the Comment.
            praiseTv.setTextColor(AppUtils.getColor(comment.is_up() ? R.color.color_2eba73 : R.color.color_262626));
            if (comment.getUpCount() > 0) {
                praiseTv.setText(String.valueOf(comment.getUpCount()));
            } else {
                praiseTv.setText("");
            }
            // position is captured at bind time, so if rows shift without a rebind the listener
            // receives the old position.
            replyTv.setOnClickListener(view -> {
                OnCommentListListener listener = mListener;
                if (listener != null) {
                    listener.onReplyClick(position, comment);
                }
            });
            praiseTv.setOnClickListener(view -> {
                OnCommentListListener listener = mListener;
                if (listener != null) {
                    listener.onPraiseClick(position, comment);
                }
            });
        }
    }
    
    @Override
    public BaseViewHolder onCreateViewHolderImpl(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment, parent, false);
        return new BaseViewHolder(rootView);
    }
    
    /**
     * 通知某项刷新
     */
    public final void notifyCommentChanged(int position) {
        // Out-of-range positions are ignored, e.g. position 5 with 5 comments does nothing.
        if (position >= 0 && position < mData.size()) {
            notifyItemChanged(position);
        }
    }
    
    /**
     * 设置数据
     */
    public final void setData(List<Comment> list) {
        mData.clear();
        // A null or empty list leaves the adapter empty, but the notify still runs so stale rows
        // disappear.
        if (list != null && !list.isEmpty()) {
            mData.addAll(list);
        }
        notifyDataSetChanged();
    }
    
    public final void setOnCommentListCallBack(OnCommentListListener listener) {
        mListener = listener;
    }
}
