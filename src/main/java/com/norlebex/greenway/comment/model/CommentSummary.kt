package com.norlebex.greenway.comment.model

import androidx.annotation.Keep

/**
 * A page of comments: the total count, the id of the last comment (the cursor of the next page,
 * empty when there is none) and the comments.
 */
@Keep
data class CommentSummary(
        var comment_num: Int = 0,
        var last_comment_id: String? = "",
        var list: ArrayList<Comment> = ArrayList()
) {
    /**
     * A page counts only when it holds at least one comment.
     */
    fun isValid(): Boolean = list.isNotEmpty()
}
