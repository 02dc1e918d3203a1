package com.norlebex.greenway.comment.model

import androidx.annotation.Keep

/**
 * 评论摘要: a comment as the short comment lists (scenic spots, travel notes) send it.
 */
@Keep
data class SimpleComment(
        var cid: String? = "",
        var comment_id: String? = "",
        var comment_time: Long = 0,
        var content: String? = "",
        var ctitle: String? = "",
        var is_owner: Boolean = false,
        var is_up: Boolean? = false,
        var parent_id: String? = "",
        var reply_count: Int = 0,
        var source: String? = "",
        var platform: String? = "",
        var top: Int = 0,
        var type: String? = "",
        var extra: String? = "",
        var up: Int = 0,
        var userInfo: UserInfo? = null
) {
    /*截图数据*/
    var data: CommentImageData? = null
}
