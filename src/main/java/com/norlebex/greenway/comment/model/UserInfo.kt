package com.norlebex.greenway.comment.model

import androidx.annotation.Keep

/**
 * 评论人信息: the author of a comment as the comment service sends it.
 */
@Keep
data class UserInfo(
        var uid: String? = "",
        var nick: String? = "",
        var head_img_url: String? = ""
)
