package com.norlebex.greenway.member.viewmodel

import androidx.lifecycle.LiveData
import app.mall.MallRepository
import com.norlebex.greenway.base.BaseViewModel
import com.norlebex.greenway.member.model.CommentLikeModel
import com.norlebex.greenway.member.model.CommentLikeRequest
import com.norlebex.greenway.myorder.model.OrderCommentRequest
import com.norlebex.greenway.network.model.MallHomeData
import com.norlebex.greenway.network.model.MallHomeProductsResponse
import com.norlebex.greenway.network.model.MallHomeResponse
import com.norlebex.greenway.member.model.ProductCommentRequest
import com.norlebex.greenway.network.model.ProductDetailMerge

/**
 * The mall: its home (member strip, banners, icons) with the first product page, further product
 * pages of a tab (paged by page), a product's detail with its first comments, liking and replying
 * to comments, and placing an order for a product.
 */
class MallViewModel : BaseViewModel() {

    val repository = MallRepository()

    /** Page of the product list of a tab; 1 loads afresh. */
    var page = 1

    private val mallHomeData by lazy(MallHomeDataLiveDataFactory)
    private val mallHome by lazy(MallHomeResponseLiveDataFactory)
    private val homeProducts by lazy(MallHomeProductsLiveDataFactory)
    private val productDetail by lazy(ProductDetailMergeLiveDataFactory)
    private val like by lazy(CommentLikeLiveDataFactory)
    private val reply by lazy(CommentLikeModelLiveDataFactory)
    private val order by lazy(ObjectLiveDataFactory)

    /** The last mall home loaded by loadMallHome; its value is null until then. */
    fun getMallHomeData(): LiveData<MallHomeData> = mallHomeData

    fun productDetailLiveData(): LiveData<ProductDetailMerge> = productDetail

    /** Loads the mall home and the first page of its first tab together. */
    fun loadMallHome(ob: (MallHomeData?) -> Unit) {
        launch(101) {
            val home = repository.getMallHome().data
            val products = repository.mallHomeProducts("", 1).data
            mallHomeData.value = MallHomeData(home, products)
        }
        observe(mallHomeData, MallHomeDataObserver<Any>(ob))
    }

    fun loadMallHomeData(ob: (MallHomeData?) -> Unit) = loadMallHome(ob)

    /** Reloads only the mall home (member strip, banners, icons), e.g. after returning to it. */
    fun refreshMallHome(ob: (MallHomeResponse?) -> Unit) {
        launch(102) { mallHome.value = repository.getMallHome().data }
        observe(mallHome, MallHomeResponseObserver<Any>(ob))
    }

    /** One page (page) of the products of tab id. */
    fun requestHomeProducts(id: String, ob: (MallHomeProductsResponse?) -> Unit) {
        launch(103) { homeProducts.value = repository.mallHomeProducts(id, page).data }
        observe(homeProducts, MallHomeProductsObserver<Any>(ob))
    }

    /** A product's detail and the first page of its comments, loaded together. */
    fun loadProductDetail(id: String, ob: (ProductDetailMerge?) -> Unit) {
        launch(104) {
            val detail = repository.getProductDetail(id).data
            val comments = repository.productComment(ProductCommentRequest(productId = id, page = 1, size = 10)).data
            productDetail.value = ProductDetailMerge(detail, comments)
        }
        observe(productDetail, ProductDetailMergeObserver<Any>(ob))
    }

    /** Likes or un-likes a comment; the result carries the server's ret and the row position. */
    fun likeComment(request: CommentLikeRequest, position: Int, ob: (CommentLikeModel?) -> Unit) {
        launch(105) { like.value = CommentLikeModel(repository.orderSaveLike(request).ret, position) }
        observe(like, CommentLikeObserver<Any>(ob))
    }

    /** Replies to a comment; the result carries the server's ret and the row position. */
    fun submitComment(request: OrderCommentRequest, position: Int, ob: (CommentLikeModel?) -> Unit) {
        launch(106) { reply.value = CommentLikeModel(repository.getOrderComment(request).ret, position) }
        observe(reply, CommentLikeModelObserver<Any>(ob))
    }

    /** Places an order for one unit of the product; the callback gets the new order's id. */
    fun createOrder(productId: String, ob: (Any?) -> Unit) {
        launch(107) { order.value = repository.productOrder(productId).data }
        observe(order, ObjectObserver<Any>(ob))
    }
}
