/*
 * Binds each SimpleComment to a comment row: avatar, nickname, relative time, text, like icon and
 * count, reply count, and an image grid. Clicks are routed outward: the like and reply buttons
 * call the adapter's OnCommentClickListener through throttled handlers, and image taps open a
 * photo viewer through ImageClickListener. The listener is read when a click happens, not at bind
 * time, so setting or replacing it later still reaches rows that are already bound.
 */
package app.comment.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.nav.AppExtensionsKt;
import app.recycler.LoopAdapter;
import app.util3.AppUtils;
import app.util3.FormatUtils;

import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder;
import com.norlebex.greenway.R;
import com.norlebex.greenway.comment.model.CommentImageData;
import com.norlebex.greenway.comment.model.SimpleComment;
import com.norlebex.greenway.comment.model.UserInfo;
import com.norlebex.greenway.comment.widget.MultiImageView;
import com.norlebex.greenway.widget.AsyncImageView;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/**
 * 通用评论列表适配器
 */
public final class CommonCommentAdapter extends LoopAdapter<SimpleComment> {

    /**
     * Null until set; while no listener is set, like and reply taps do nothing.
     */
    public OnCommentClickListener onCommentClickListener;

    public final OnCommentClickListener getOnCommentClickListener() {
        return this.onCommentClickListener;
    }

    public final void setOnCommentClickListener(OnCommentClickListener onCommentClickListener) {
        this.onCommentClickListener = onCommentClickListener;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_common_comment_view;
    }

    @Override
    public void bindItem(@NonNull BaseViewHolder holder, int position, @Nullable SimpleComment item) {
        // A null item returns before touching any view, so a recycled row keeps whatever it showed
        // before.
        if (item == null) {
            return;
        }

        AsyncImageView avatar = (AsyncImageView) holder.findViewById(R.id.avatar);
        // A comment without user info gets a null avatar URL and a null name instead of throwing.
        UserInfo userInfo = item.getUserInfo();
        avatar.setUrl(userInfo != null ? userInfo.getHead_img_url() : null);

        TextView userName = (TextView) holder.findViewById(R.id.userName);
        UserInfo userInfo2 = item.getUserInfo();
        userName.setText(userInfo2 != null ? userInfo2.getNick() : null);
        TextView commentTime = (TextView) holder.findViewById(R.id.commentTime);
        commentTime.setText(FormatUtils.formatRelativeTime(item.getComment_time()));
        TextView commentContent = (TextView) holder.findViewById(R.id.commentContent);
        commentContent.setText(item.getContent());
        ImageView like = (ImageView) holder.findViewById(R.id.like);
        // Intrinsics.areEqual against true treats a null is_up like false, so only an explicit
        // true shows the praised icon.
        like.setImageResource(Intrinsics.areEqual(item.is_up(), true) ? R.drawable.ic_comment_praised : R.drawable.ic_comment_praise);
        // Captures position and item at bind time; if rows shift without being rebound, the
        // callback reports the old position.
        AppExtensionsKt.setThrottledClick(like, new LikeClickHandler(item, this, holder, position, item));
        TextView likeCount = (TextView) holder.findViewById(R.id.likeCount);
        likeCount.setText(String.valueOf(item.getUp()));
        // The count text is always set but hidden unless up is above 0, e.g. 0 hides it and 3
        // shows "3".
        AppExtensionsKt.setVisible(likeCount, item.getUp() > 0);
        // Colour uses the same is_up test as the icon, so icon and count switch together.
        likeCount.setTextColor(AppUtils.getColor(Intrinsics.areEqual(item.is_up(), true) ? R.color.color_2eba73 : R.color.color_262626));
        TextView commentNum = (TextView) holder.findViewById(R.id.commentNum);
        // Zero or negative reply counts show an empty string instead of a number.
        commentNum.setText(item.getReply_count() > 0 ? String.valueOf(item.getReply_count()) : "");
        View replyComment = holder.findViewById(R.id.replyComment);
        // Returns Unit.INSTANCE because the throttled-click helper takes a Kotlin function
        // returning Unit.
        AppExtensionsKt.setThrottledClick(replyComment, () -> {
            OnCommentClickListener listener = getOnCommentClickListener();
            if (listener != null) {
                listener.onReplyClick(position, item);
            }
            return Unit.INSTANCE;
        });
        MultiImageView commentImages = (MultiImageView) holder.findViewById(R.id.commentImages);
        CommentImageData data = item.getData();
        // A comment with no data yields a null image list; validImages decides which entries
        // remain.
        ArrayList<String> images = data == null ? null : data.validImages();
        // The grid is shown only for a non-null, non-empty list, but setList is still called with
        // a null or empty one.
        AppExtensionsKt.setVisible(commentImages, !(images == null || images.isEmpty()));
        commentImages.setList(images);
        // A new listener each bind captures this row's list, so a tap opens the images of the
        // comment currently shown.
        commentImages.setOnItemClickListener(new ImageClickListener(commentImages, images));
    }

    /**
     * Both callbacks get the position captured at bind time and a non-null comment.
     */
    public interface OnCommentClickListener {
        void onLikeClick(int position, @NonNull SimpleComment item);
        void onReplyClick(int position, @NonNull SimpleComment item);
    }

}
