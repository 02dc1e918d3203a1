package com.norlebex.greenway.comment.repository

import app.config.ApiEndpoints
import com.norlebex.greenway.base.BaseRepository
import com.norlebex.greenway.comment.model.CommentSimpleListResponse
import com.norlebex.greenway.network.model.BaseResponse2
import com.norlebex.greenway.network.model.ScenicRecommendResponse

/**
 * Data of the comment widgets: the short comment list of an item and the recommendations shown
 * next to it. Each call runs the blocking execute() inside safeCall, so a failed request comes out
 * as an exception of safeCall (reported by BaseViewModel.launch), not as a null result.
 */
class CommonRepository : BaseRepository() {

    suspend fun fetchCommentList(id: String, type: String): BaseResponse2<CommentSimpleListResponse?> = safeCall {
        ApiEndpoints.apiDefault.commentSimpleList(id, type).execute().body()!!
    }

    suspend fun fetchRecommendList(id: String): BaseResponse2<ScenicRecommendResponse?> = safeCall {
        ApiEndpoints.apiDefault.scenicRecommendList(id).execute().body()!!
    }
}
