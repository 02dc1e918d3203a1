/*
 * Fetches and updates product and order comments through MallRepository and hands each result to a
 * callback supplied by the caller. Every public method follows one pattern: it starts a coroutine
 * through the base class's launch, which calls the repository and writes the response into a
 * private MutableLiveData kept for that kind of request. It then registers an observer on that
 * same LiveData that forwards each value to the callback. Each LiveData is created lazily and
 * shared by every call of its method. Like, order-comment and delete results are wrapped in
 * CommentLikeModel together with the position the caller passed in.
 */
package com.norlebex.greenway.member.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.norlebex.greenway.base.BaseViewModel
import com.norlebex.greenway.member.model.CommentLikeModel
import com.norlebex.greenway.member.model.CommentLikeRequest
import com.norlebex.greenway.member.model.ProductCommentRequest
import app.mall.MallRepository
import com.norlebex.greenway.myorder.model.OrderCommentRequest
import com.norlebex.greenway.network.model.CommentDetailResponse
import com.norlebex.greenway.network.model.ProductCommentListResponse

class CommentViewModel : BaseViewModel() {

    val repository = MallRepository()
    private val commentList by lazy { MutableLiveData<ProductCommentListResponse>() }
    var page = 1

    private val commentDetail by lazy { MutableLiveData<CommentDetailResponse>() }
    private val like by lazy { MutableLiveData<CommentLikeModel>() }
    private val commentlike by lazy { MutableLiveData<Any?>() }
    private val orderComment by lazy { MutableLiveData<CommentLikeModel>() }
    private val delComment by lazy { MutableLiveData<CommentLikeModel>() }

    /**
     * The load is launched before the observer is registered. The callback receives only the data
     * part of the repository response, not the whole response.
     */
    fun productComment(productCommentRequest: ProductCommentRequest, ob: (ProductCommentListResponse?) -> Unit) {
        val liveData = commentList
        loadComment(productCommentRequest)
        observe(liveData, Observer<ProductCommentListResponse> { ob(it) })
    }

    private fun loadComment(productCommentRequest: ProductCommentRequest) = launch(546) {
        commentList.value = repository.productComment(productCommentRequest).data
    }

    fun commentDetail(id: String, ob: (CommentDetailResponse?) -> Unit) {
        val liveData = commentDetail
        loadCommentDetail(id)
        observe(liveData, Observer<CommentDetailResponse> { ob(it) })
    }

    private fun loadCommentDetail(id: String) = launch(546) {
        commentDetail.value = repository.orderCommentDetail(id).data
    }


    /**
     * position plays no part in the request. It comes back unchanged inside CommentLikeModel so
     * the caller can match the result to an item; for example, position 3 returns
     * CommentLikeModel(ret, 3).
     */
    fun saveLike(commentLikeRequest: CommentLikeRequest, position: Int = 0, ob: (CommentLikeModel?) -> Unit) {
        val liveData = like
        loadOrderSaveLike(commentLikeRequest, position)
        observe(liveData, Observer<CommentLikeModel> { ob(it) })
    }

    private fun loadOrderSaveLike(commentLikeRequest: CommentLikeRequest, position: Int) = launch(546) {
        like.value = CommentLikeModel(repository.orderSaveLike(commentLikeRequest).ret, position)
    }


    /**
     * Makes the same repository call as saveLike but posts the raw ret value with no position
     * attached.
     */
    fun saveCommentLike(commentLikeRequest: CommentLikeRequest, ob: (Any?) -> Unit) {
        val liveData = commentlike
        loadCommentSaveLike(commentLikeRequest)
        observe(liveData, Observer<Any?> { ob(it) })
    }

    private fun loadCommentSaveLike(commentLikeRequest: CommentLikeRequest) = launch(546) {
        commentlike.value = repository.orderSaveLike(commentLikeRequest).ret
    }

    fun getOrderComment(comment: OrderCommentRequest, position: Int = 0, ob: (CommentLikeModel?) -> Unit) {
        val liveData = orderComment
        loadOrderComment(comment, position)
        observe(liveData, Observer<CommentLikeModel> { ob(it) })
    }

    private fun loadOrderComment(comment: OrderCommentRequest, position: Int = 0) = launch {
        orderComment.value = CommentLikeModel(repository.getOrderComment(comment).ret, position)
    }

    fun getDelComment(array: ArrayList<Long>, position: Int = 0, ob: (CommentLikeModel?) -> Unit) {
        val liveData = delComment
        loadDelComment(array, position)
        observe(liveData, Observer<CommentLikeModel> { ob(it) })

    }

    /**
     * Unlike the other wrappers, this one stores the response's code rather than its ret.
     */
    private fun loadDelComment(array: ArrayList<Long>, position: Int = 0) = launch {
        delComment.value = CommentLikeModel(repository.getDelComment(array).code, position)
    }

}
