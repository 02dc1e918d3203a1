package com.norlebex.greenway.comment.widget;

import com.norlebex.greenway.comment.model.SimpleComment;

/**
 * Lets the host of a CommonCommentView take over its actions: a row tap, like, reply and the
 * "write a comment" button. Without a listener the view opens the comment screens itself.
 */
public interface OnCommonCommentListener {
    void onItemClick(int position, SimpleComment item);

    void onLikeClick(int position, SimpleComment item);

    void onReplyClick(int position, SimpleComment item);

    void onShowCommentDialog();
}
