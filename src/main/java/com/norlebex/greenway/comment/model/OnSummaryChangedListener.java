package com.norlebex.greenway.comment.model;

/**
 * The comment summary asks its host to write a comment, or tells it that a shown comment was
 * deleted (the host reloads).
 */
public interface OnSummaryChangedListener {
    void onSendComment();

    void onDeleteComment();
}
