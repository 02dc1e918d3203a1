/*
 * Handles the result of a praise request for one comment row. On success it marks the
 * SimpleComment as liked, raises its up count by one and makes the view's adapter redraw every
 * row. On failure it shows the returned message as a toast, or a fallback string when there is no
 * message.
 */
package com.norlebex.greenway.comment.widget;

import com.norlebex.greenway.R;
import com.norlebex.greenway.comment.model.SimpleComment;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import org.jetbrains.annotations.Nullable;

import app.dialog2.ToastHelper;

public final class PraiseCallback extends Lambda implements Function2 {
    public final SimpleComment comment;
    public final CommonCommentView2 view;

    public PraiseCallback(SimpleComment simpleComment, CommonCommentView2 commonCommentView2) {
        super(2);
        this.comment = simpleComment;
        this.view = commonCommentView2;
    }

    /**
     * Function2 entry point: unboxes the first argument to boolean, casts the second to String and
     * passes both to the typed invoke.
     */
    @Override
    public Object invoke(Object success, Object message) {
        invoke(((Boolean) success).booleanValue(), (String) message);
        return Unit.INSTANCE;
    }

    public final void invoke(boolean success, @Nullable String message) {
        if (success) {
            this.comment.set_up(true);
            SimpleComment simpleComment = this.comment;
            simpleComment.setUp(simpleComment.getUp() + 1);
            CommonCommentView2.access$getMAdapter$p(this.view).notifyDataSetChanged();
        } else if (message != null) {
            ToastHelper.INSTANCE.show(message);
        } else {
            ToastHelper.INSTANCE.show(R.string.comment_praise_failure);
        }
    }
}
