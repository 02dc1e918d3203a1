package com.norlebex.greenway.network.model

import androidx.annotation.Keep
import com.norlebex.greenway.comment.model.CommentSummary
import com.norlebex.greenway.share.model.ShareInfo

/**
 * A live or theme page: the live [liveDetail] itself, the businesses shown with it, the first
 * page of its comments and what sharing sends.
 */
@Keep
data class LiveDetail(
    var liveDetail: Article? = null,
    var businessInfoList: ArrayList<Article>? = null,
    var commentPage: CommentSummary? = null,
    var shareInfo: ShareInfo? = null
) {
    /** A page can be shown only when it carries its live article. */
    fun isValid(): Boolean = liveDetail != null
}
