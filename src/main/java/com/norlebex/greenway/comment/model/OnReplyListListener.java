package com.norlebex.greenway.comment.model;

/**
 * Actions on the comment detail list: delete of the head comment, praise or delete of a reply
 * (with the reply's position in the list).
 */
public interface OnReplyListListener {
    void onCommentDeleteClick();

    void onReplyPraiseClick(int realPosition, Comment reply);

    void onReplyDeleteClick(int realPosition, Comment reply);
}
