package com.norlebex.greenway.comment.model;

/**
 * Taps on the praise and reply buttons of a comment row, with the row's position.
 */
public interface OnCommentListListener {
    void onPraiseClick(int position, Comment comment);

    void onReplyClick(int position, Comment comment);
}
