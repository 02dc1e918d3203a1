package com.norlebex.greenway.comment.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.norlebex.greenway.base.BaseViewModel
import com.norlebex.greenway.comment.model.CommentSimpleListResponse
import com.norlebex.greenway.comment.repository.CommonRepository
import com.norlebex.greenway.network.model.BaseResponse2
import com.norlebex.greenway.network.model.ScenicRecommendResponse

class CommonViewModel : BaseViewModel() {

    private val repository = CommonRepository()
    private val commentList by lazy { MutableLiveData<CommentSimpleListResponse>() }
    private val recommendList by lazy { MutableLiveData<ScenicRecommendResponse>() }

    /**
     * Each call starts a new load; only the first call's ob is registered (observe adds no second
     * observer to the same LiveData) and gets every load. ob may receive null when the response
     * has no data.
     */
    fun getCommentSimpleList(id: String, type: String, ob: (t: CommentSimpleListResponse?) -> Unit) {
        loadCommentSimpleList(id, type)
        observe(commentList, Observer { ob(it) })
    }

    fun getRecommendSimpleList(id: String, ob: (t: ScenicRecommendResponse?) -> Unit) {
        loadRecommendSimpleList(id)
        observe(recommendList, Observer { ob(it) })
    }

    private fun loadCommentSimpleList(id: String, type: String) = launch {
        // The fetch result must be a BaseResponse2 or this cast throws; its type argument is
        // erased, so it is not checked at runtime.
        commentList.value = (repository.fetchCommentList(id, type) as BaseResponse2<CommentSimpleListResponse>).data
    }

    private fun loadRecommendSimpleList(id: String) = launch {
        recommendList.value = (repository.fetchRecommendList(id) as BaseResponse2<ScenicRecommendResponse>).data
    }
}
