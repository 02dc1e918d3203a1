package com.norlebex.greenway.comment.model

import androidx.annotation.Keep

/**
 * The short comment list of one item: the count as the server writes it and the first comments.
 */
@Keep
data class CommentSimpleListResponse(
        var comment_num: String = "0",
        var list: List<SimpleComment> = ArrayList()
)
