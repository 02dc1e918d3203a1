/*
 * Receives a comment load's progress: loading, success with a non-null Comment, or failure.
 */
package app.comment.ui;

import androidx.annotation.NonNull;

import com.norlebex.greenway.comment.model.Comment;

public interface CommentLoadListener {
    void onCommentSuccess(@NonNull Comment comment);
    void onCommentFailure();
    void onCommentLoading();
}
