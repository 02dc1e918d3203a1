/*
 * Exposes the mall's network operations (home page, product listings and details, ordering, and
 * comments and likes) as suspend functions returning BaseResponse2. Each function runs its request
 * on ApiEndpoints.apiAltInterceptor inside BaseRepository's safeCall block, executing the call
 * synchronously and taking its body. The functions share no state and can be called in any order.
 */
package app.mall

import app.config.ApiEndpoints
import com.norlebex.greenway.base.BaseRepository
import com.norlebex.greenway.member.model.CommentLikeRequest
import com.norlebex.greenway.member.model.ProductCommentRequest
import com.norlebex.greenway.myorder.model.OrderCommentRequest
import com.norlebex.greenway.network.model.BaseResponse2
import com.norlebex.greenway.network.model.CommentDetailResponse
import com.norlebex.greenway.network.model.MallHomeProductsResponse
import com.norlebex.greenway.network.model.MallHomeResponse
import com.norlebex.greenway.network.model.OrderVipRequest
import com.norlebex.greenway.network.model.ProductCommentListResponse
import com.norlebex.greenway.network.model.ProductDetailResponse

class MallRepository : BaseRepository() {
    suspend fun getMallHome(): BaseResponse2<MallHomeResponse?> = safeCall {
        // The non-null assertion throws NullPointerException inside the safeCall block whenever
        // the response has no body.
        ApiEndpoints.apiAltInterceptor.mallHome().execute().body()!!
    }

    /**
     * Only the id varies; the other four OrderVipRequest arguments are fixed at null, null, an
     * empty string and 0.
     */
    suspend fun isPurchase(id: String): BaseResponse2<Any?> = safeCall {
        ApiEndpoints.apiAltInterceptor
            .vipOrder(OrderVipRequest(id, null, null, "", 0)).execute().body()!!
    }

    suspend fun orderCommentDetail(id: String): BaseResponse2<CommentDetailResponse?> = safeCall {
        ApiEndpoints.apiAltInterceptor.orderCommentDetail(id).execute().body()!!
    }

    /**
     * The quantity is always "1", and both map values are sent as strings, so goodsId carries the
     * id unchanged.
     */
    suspend fun productOrder(id: String): BaseResponse2<String?> = safeCall {
        ApiEndpoints.apiAltInterceptor
            .productOrder(mapOf("goodsId" to id, "num" to "1")).execute().body()!!
    }

    /**
     * The page number is forwarded unchanged, with no bounds check here.
     */
    suspend fun mallHomeProducts(id: String, page: Int): BaseResponse2<MallHomeProductsResponse?> = safeCall {
        ApiEndpoints.apiAltInterceptor.mallHomeProducts(id, page).execute().body()!!
    }

    suspend fun getProductDetail(id: String): BaseResponse2<ProductDetailResponse?> = safeCall {
        ApiEndpoints.apiAltInterceptor.productDetail(id).execute().body()!!
    }

    suspend fun productComment(productCommentRequest: ProductCommentRequest): BaseResponse2<ProductCommentListResponse?> = safeCall {
        ApiEndpoints.apiAltInterceptor.productComment(productCommentRequest).execute().body()!!
    }

    suspend fun orderSaveLike(commentLikeRequest: CommentLikeRequest): BaseResponse2<Any?> = safeCall {
        ApiEndpoints.apiAltInterceptor.orderSaveLike(commentLikeRequest).execute().body()!!
    }

    suspend fun getOrderComment(comment: OrderCommentRequest): BaseResponse2<Any?> = safeCall {
        ApiEndpoints.apiAltInterceptor.orderComment(comment).execute().body()!!
    }

    /**
     * The whole id list goes in one request, passed as given, even when empty.
     */
    suspend fun getDelComment(ids: ArrayList<Long>): BaseResponse2<Any?> = safeCall {
        ApiEndpoints.apiAltInterceptor.delComment(ids).execute().body()!!
    }
}
