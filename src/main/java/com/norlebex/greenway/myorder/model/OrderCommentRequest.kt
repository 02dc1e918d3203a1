package com.norlebex.greenway.myorder.model

import androidx.annotation.Keep

/**
 * A comment on a bought product (main = 1) or a reply to a comment (main = 2, commentid set).
 * score is the stars times ten; picture is a comma-separated list of uploaded image URLs.
 */
@Keep
class OrderCommentRequest {
    var orderId: Long = 0
    var commentid: Long = 0
    var main: Int = 1
    var content: String? = null
    var score: Int = 0
    var picture: String? = null
}
