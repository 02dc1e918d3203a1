package app.comment.ui;

import androidx.annotation.NonNull;

import com.norlebex.greenway.comment.model.SimpleComment;

/**
 * Declares the same methods and signatures as CommentActionListener.
 */
public interface CommentItemListener {
    void onRefresh();

    /**
     * 点赞评论
     *
     * @param parentPosition 父项索引
     * @param item 父项评论
     */
    void onLikeClick(int parentPosition, @NonNull SimpleComment item);

    /**
     * 回复评论
     *
     * @param parentPosition 父项索引
     * @param item 父项评论
     */
    void onReplyClick(int parentPosition, @NonNull SimpleComment item);

    /**
     * Tap on a row's more action, with the same arguments as like and reply.
     */
    void onMoreClick(int parentPosition, @NonNull SimpleComment item);
}
