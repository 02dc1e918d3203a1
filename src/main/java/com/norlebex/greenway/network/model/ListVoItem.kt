package com.norlebex.greenway.network.model

import androidx.annotation.Keep
import com.norlebex.greenway.comment.model.Comment
import com.norlebex.greenway.comment.model.UserInfo
import com.norlebex.greenway.share.model.ShareInfo

/**
 * One travel note, as the lists, the detail and the editor read it. context is the HTML body,
 * data its media, time the travel date (yyyy-MM-dd), updateTime the last edit in milliseconds,
 * look, comment, comment_num and up the counts, list the first comments.
 */
@Keep
data class ListVoItem(
    var id: String? = null,
    var name: String? = null,
    var title: String? = null,
    var img: String? = null,
    var typeId: String? = null,
    var typeName: String? = null,
    var scenicId: String? = null,
    var scenicName: String? = null,
    var scenic_status: Int? = 0,
    var time: String? = null,
    var updateTime: Long? = null,
    var context: String? = null,
    var data: TravelsSaveData? = null,
    var userInfo: UserInfo? = null,
    var look: Int? = 0,
    var comment: Int? = 0,
    var comment_num: Int? = 0,
    var up: Int? = 0,
    var whetherUp: Boolean? = false,
    var favorites: Boolean? = false,
    var share: ShareInfo? = null,
    var list: ArrayList<Comment>? = null,
    var trace_id: String? = null
)
