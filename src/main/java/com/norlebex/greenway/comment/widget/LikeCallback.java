/*
 * Handles the result of a like request for one comment shown in a CommonCommentView, receiving a
 * success flag and an optional message.
 */
package com.norlebex.greenway.comment.widget;

import org.jetbrains.annotations.Nullable;

import app.dialog2.ToastHelper;

import com.norlebex.greenway.comment.model.SimpleComment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LikeCallback implements Function2<Boolean, String, Unit> {
    /**
     * Changed in place on success; no copy is made.
     */
    public final SimpleComment $comment;
    public final CommonCommentView this$0;

    public LikeCallback(SimpleComment simpleComment, CommonCommentView commonCommentView) {
        this.$comment = simpleComment;
        this.this$0 = commonCommentView;
    }

    @Override
    public Unit invoke(Boolean p1, String p2) {
        // A null first argument throws NullPointerException on unboxing.
        onPraiseResult(p1.booleanValue(), p2);
        return Unit.INSTANCE;
    }

    public final void onPraiseResult(boolean data, @Nullable String msg) {
        // Success marks the comment liked and adds one to its count (4 becomes 5), then redraws
        // every row.
        if (data) {
            this.$comment.set_up(true);
            this.$comment.setUp(this.$comment.getUp() + 1);
            this.this$0.mAdapter.notifyDataSetChanged();
        } else if (msg != null) {
            ToastHelper.INSTANCE.show(msg);
        } else {
            ToastHelper.INSTANCE.show(com.norlebex.greenway.R.string.comment_praise_failure);
        }
    }
}
