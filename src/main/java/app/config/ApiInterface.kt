/*
 * Retrofit description of the app server's endpoints; a client from ApiEndpoints turns each
 * declaration into an HTTP request. GET methods put their arguments in the query string,
 * @FormUrlEncoded POSTs in form fields, and @Body POSTs send one object through the client's
 * converter. Answers come in one of three envelopes (MyResponseBean, BaseResponse2 or
 * BaseResponse) or in a response type of their own, and each caller unwraps the one its method
 * declares, as Api.deliver does for MyResponseBean. Several paths are declared more than once
 * under other names or answer types, so a change to a server path can touch more than one method.
 */
package app.config

import androidx.lifecycle.LiveData
import app.pricing.CarParkDetail
import app.pricing.CarParkInfo
import app.pricing.DtoBean
import app.toilet.ScenicSelection
import app.toilet.ToiletDetail
import app.toilet.ToiletInfo
import app.toilet.ToiletMarkRecord
import com.google.gson.JsonObject
import com.norlebex.greenway.comment.model.CommentListResponse
import com.norlebex.greenway.comment.model.CommentResponse
import com.norlebex.greenway.comment.model.CommentSimpleListResponse
import com.norlebex.greenway.cytara.model.bean.CarInfoBean
import com.norlebex.greenway.cytara.model.bean.MyResponseBean
import com.norlebex.greenway.cytara.model.bean.OrderBean
import com.norlebex.greenway.cytara.model.bean.PayResultBean
import com.norlebex.greenway.cytara.model.bean.WXPayBean
import com.norlebex.greenway.forhelp.model.ForHelpDetailResponse
import com.norlebex.greenway.forhelp.model.ForHelpInfoResponse
import com.norlebex.greenway.login.certification.model.IdentityResponse
import com.norlebex.greenway.login.model.UserResponse
import com.norlebex.greenway.member.model.CommentLikeRequest
import com.norlebex.greenway.member.model.ProductCommentRequest
import com.norlebex.greenway.myorder.model.OrderCommentRequest
import com.norlebex.greenway.network.CampingMarkersDatilsData
import com.norlebex.greenway.network.DriverRouteMarkersDatilsData
import com.norlebex.greenway.network.DriverRouteMarkersDatilsResponse
import com.norlebex.greenway.network.DriverRouteMarkersResponse
import com.norlebex.greenway.network.DriverRouteMarksData
import com.norlebex.greenway.network.model.ActivityScoreResponse
import com.norlebex.greenway.network.model.BaseResponse2
import com.norlebex.greenway.network.model.SportRecommendResponse
import com.norlebex.greenway.network.model.StrategyListResponse
import com.norlebex.greenway.network.model.CheckoutCounterResponse
import com.norlebex.greenway.network.model.CollectCount
import com.norlebex.greenway.network.model.CollectListResponse
import com.norlebex.greenway.network.model.CommentDetailResponse
import com.norlebex.greenway.network.model.CommonMemberDetailsResponse
import com.norlebex.greenway.network.model.DrawMapResponse
import com.norlebex.greenway.network.model.DriverCategrories
import com.norlebex.greenway.network.model.DriverRouteLineResponse
import com.norlebex.greenway.network.model.FindAllListResponse
import com.norlebex.greenway.network.model.FindResponse2
import com.norlebex.greenway.network.model.GuessLoveResponse
import com.norlebex.greenway.network.model.GuideParkDataResponse
import com.norlebex.greenway.network.model.GuideResponse
import com.norlebex.greenway.network.model.HeaderListTag
import com.norlebex.greenway.network.model.HomeResponse2
import com.norlebex.greenway.network.model.ImageListResponse
import com.norlebex.greenway.network.model.JudgingUserRangeResponse
import com.norlebex.greenway.network.model.MallHomeProductsResponse
import com.norlebex.greenway.network.model.MemberCenterResponse
import com.norlebex.greenway.network.model.MemberDetailResponse
import com.norlebex.greenway.network.model.MemberRulesResponse
import com.norlebex.greenway.network.model.MemberTaskResponse
import com.norlebex.greenway.network.model.MessageIsReadResponse
import com.norlebex.greenway.network.model.MyMessageResponse
import com.norlebex.greenway.network.model.NewVersion
import com.norlebex.greenway.network.model.OrderAppIdType
import com.norlebex.greenway.network.model.OrderDetailResponse
import com.norlebex.greenway.network.model.OrderListByType
import com.norlebex.greenway.network.model.OrderVipRequest
import com.norlebex.greenway.network.model.PayParamsResponse
import com.norlebex.greenway.network.model.PeripheryListItem
import com.norlebex.greenway.network.model.PointsDetailsResponse
import com.norlebex.greenway.network.model.PointsResponse
import com.norlebex.greenway.network.model.ProductCommentListResponse
import com.norlebex.greenway.network.model.PunchResult
import com.norlebex.greenway.network.model.QueryOrderResponse
import com.norlebex.greenway.network.model.RecommendFun
import com.norlebex.greenway.network.model.Record
import com.norlebex.greenway.network.model.RouteListResponse
import com.norlebex.greenway.network.model.ScenicList
import com.norlebex.greenway.network.model.ScenicListResponse
import com.norlebex.greenway.network.model.ScenicRecommendResponse
import com.norlebex.greenway.network.model.ScenicSpotListResponse
import com.norlebex.greenway.network.model.ScenincMsgResponse
import com.norlebex.greenway.network.model.SearchHotResponse
import com.norlebex.greenway.network.model.SearchRelationListResponse
import com.norlebex.greenway.network.model.ServiceResponse
import com.norlebex.greenway.network.model.ShippingAddressResponse
import com.norlebex.greenway.network.model.SuperMemberDetailsResponse
import com.norlebex.greenway.network.model.SuperMemberListResponse
import com.norlebex.greenway.network.model.TravelsTpoicSearchResponse
import com.norlebex.greenway.network.model.TravelsTypeListResponse
import com.norlebex.greenway.network.model.VersionResponse
import com.norlebex.greenway.network.model.VideoStatusResponse
import com.norlebex.greenway.network.model.activityPunch
import com.norlebex.greenway.network.model.getMyHonorList
import com.norlebex.greenway.network.model.prizeListTask
import com.norlebex.greenway.network.model.recordListTask
import com.norlebex.greenway.network.model.traceReport
import com.tencent.wltsdk.base.network.ApiResponse
import com.tencent.wltsdk.base.network.BaseResponse
import request.CommitRequest
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import com.norlebex.greenway.network.model.IxroVexResp
import com.norlebex.greenway.network.model.TravelsDetailedResponse
import com.norlebex.greenway.network.model.TravelsMyListResponse
import com.norlebex.greenway.network.model.TravelsSave
import com.norlebex.greenway.network.model.TravelsSaveResponse
import com.norlebex.greenway.network.model.TravelsTypeDetailedResponse
import com.norlebex.greenway.network.model.MallHomeResponse
import com.norlebex.greenway.network.model.ProductDetailResponse
import com.norlebex.greenway.network.model.CardDetailResponse

/**
 * The app's server API, as ApiEndpoints' clients call it. Methods returning LiveData start their
 * call when first observed (LiveDataCallAdapterFactory); Call ones are run by the caller.
 * Paths are relative to the client's base URL.
 */
interface ApiInterface {
    @FormUrlEncoded
    @POST("commentToilet")
    fun commentToilet(
        @Field("toiletId") toiletId: String?, @Field("smellMark") smellMark: Int,
        @Field("environmentMark") environmentMark: Int, @Field("healthMark") healthMark: Int
    ): LiveData<ApiResponse<MyResponseBean<String>>>

    /**
     * Both parameters are strings, so a numeric limit is formatted by the caller; a null one is
     * dropped from the query.
     */
    @GET("searchParking")
    fun searchParking(@Query("type") type: String?, @Query("limit") limit: String?): LiveData<ApiResponse<MyResponseBean<List<CarParkDetail>>>>

    /**
     * A park is looked up by two ids, either of which may be null and then left out of the query.
     */
    @GET("parkDetail")
    fun getParkDetail(@Query("resourceId") resourceId: String?, @Query("carParkId") carParkId: String?): LiveData<ApiResponse<MyResponseBean<CarParkInfo>>>

    /**
     * distance is sent as decimal text, so 500 becomes distance=500.
     */
    @GET("searchToilets")
    fun searchToilets(@Query("distance") distance: Int, @Query("scenicId") scenicId: String?): LiveData<ApiResponse<MyResponseBean<List<ToiletInfo>>>>

    /**
     * The findGarden answer is decoded as ToiletDetail, so that class has to match this path's
     * payload.
     */
    @GET("findGarden")
    fun getFindGarden(@Query("id") id: String?): LiveData<ApiResponse<MyResponseBean<ToiletDetail>>>

    @GET("toiletDetail")
    fun getToiletDetail(@Query("id") id: String?): LiveData<ApiResponse<MyResponseBean<ToiletMarkRecord>>>

    @GET("toiletAvgComment")
    fun queryToiletAvgComment(@Query("id") id: String?): LiveData<ApiResponse<MyResponseBean<ScenicSelection>>>

    /**
     * Two points given as lat/lon pairs; a null Double drops that one parameter and the request
     * still goes out with the rest.
     */
    @GET("walking")
    fun getWalking(@Query("lat1") lat1: Double?, @Query("lon1") lon1: Double?, @Query("lat2") lat2: Double?, @Query("lon2") lon2: Double?): LiveData<ApiResponse<MyResponseBean<List<DtoBean>>>>

    /**
     * cancel is written as the text "true" or "false". CommentApi.praise enqueues this and counts
     * the call as successful only when ret is 0.
     */
    @FormUrlEncoded
    @POST("praiseComment")
    fun praiseComment(@Field("id") id: String, @Field("cancel") cancel: Boolean): Call<BaseResponse>

    /**
     * Used by CommentApi.delete. It differs from delComment below, which posts a list of numeric
     * ids as the body and answers with BaseResponse2.
     */
    @FormUrlEncoded
    @POST("deleteComment")
    fun deleteComment(@Field("id") id: String): Call<BaseResponse>

    /**
     * Paged by cursor: lastCommentId names the last row already shown and size the page length; a
     * null lastCommentId is left out of the query.
     */
    @GET("commentList")
    fun getCommentList(@Query("cid") cid: String?, @Query("type") type: String?, @Query("lastCommentId") lastCommentId: String?, @Query("size") size: Int): LiveData<ApiResponse<CommentListResponse>>

    /**
     * Same path as getCommentList, but it sends only cid and type.
     */
    @GET("commentList")
    fun getComments(@Query("cid") cid: String?, @Query("type") type: String?): LiveData<ApiResponse<CommentListResponse>>

    /**
     * The payload type is nullable, so data can be null even in a successful answer.
     */
    @GET("commentSimpleList")
    fun commentSimpleList(@Query("cid") id: String, @Query("type") type: String): Call<BaseResponse2<CommentSimpleListResponse?>>

    @GET("scenicRecommendList")
    fun scenicRecommendList(@Query("id") id: String): Call<BaseResponse2<ScenicRecommendResponse?>>

    @GET("commentDetail")
    fun getCommentDetail(@Query("id") id: String?): LiveData<ApiResponse<CommentResponse>>

    /**
     * Every field is a non-null String, so an absent value is sent as an empty string, never as
     * null. images is one string, so several pictures have to be joined by the caller.
     */
    @FormUrlEncoded
    @POST("postComment")
    fun postComment(
        @Field("pid") pid: String, @Field("cid") commentId: String, @Field("type") type: String,
        @Field("title") title: String, @Field("source") source: String, @Field("content") content: String,
        @Field("images") images: String
    ): LiveData<ApiResponse<CommentResponse>>

    /**
     * addCollect and cancelCollect take the same id and type pair; only the path differs.
     */
    @FormUrlEncoded
    @POST("addCollect")
    fun requestAddCollect(@Field("id") id: String?, @Field("type") type: String?): Call<BaseResponse>

    @FormUrlEncoded
    @POST("cancelCollect")
    fun requestCancelCollect(@Field("id") id: String?, @Field("type") type: String?): Call<BaseResponse>

    /**
     * Read right after a collect change to refresh the count shown.
     */
    @GET("collectCount")
    fun requestCollectCount(@Query("id") id: String?, @Query("type") type: String?): Call<BaseResponse2<CollectCount>>

    @GET("collectList")
    fun getCollectList(): LiveData<ApiResponse<CollectListResponse>>

    /**
     * Answers with the plain envelope, so only success or the server's message comes back.
     */
    @FormUrlEncoded
    @POST("getVerifyCode")
    fun getVerifyCode(@Field("mobile") mobile: String): Call<BaseResponse>

    /**
     * The request has no parameters of its own; whatever identifies the user comes from headers or
     * cookies the client adds.
     */
    @POST("cancelAccount")
    fun cancelAccount(): Call<BaseResponse>

    @FormUrlEncoded
    @POST("updateNickName")
    fun updateNickName(@Field("nickName") nickName: String): LiveData<ApiResponse<BaseResponse>>

    @FormUrlEncoded
    @POST("readMessage")
    fun readMessage(@Field("id") id: String?): LiveData<ApiResponse<BaseResponse>>

    @POST("unbindCertification")
    fun unbindCertification(): LiveData<ApiResponse<BaseResponse>>

    /**
     * All ten fields are nullable and null ones are left out, so the server only receives the
     * parts the caller filled in.
     */
    @FormUrlEncoded
    @POST("submitCertification")
    fun submitCertification(
        @Field("faceId") faceId: String?, @Field("name") name: String?, @Field("sex") sex: String?,
        @Field("nation") nation: String?, @Field("birth") birth: String?, @Field("address") address: String?,
        @Field("identityNum") identityNum: String?, @Field("identityType") identityType: String?,
        @Field("validDate") validDate: String?, @Field("authority") authority: String?
    ): LiveData<ApiResponse<BaseResponse>>

    /**
     * sex is an Int here but a String in submitCertification.
     */
    @FormUrlEncoded
    @POST("saveIaiInfo")
    fun saveIaiInfo(@Field("uid") uid: String?, @Field("nickName") nickName: String?, @Field("sex") sex: Int, @Field("faceUrl") faceUrl: String?): Call<BaseResponse>

    /**
     * The data is typed Any, so callers can only rely on the envelope.
     */
    @FormUrlEncoded
    @POST("reportShare")
    fun reportShare(@Field("type") type: String): LiveData<ApiResponse<BaseResponse2<Any>>>

    @FormUrlEncoded
    @POST("recordShare")
    fun recordShare(@Field("productId") productId: String?): LiveData<ApiResponse<BaseResponse2<Any>>>

    @GET("myMessages")
    fun getMyMessages(@Query("uid") uid: String?): LiveData<ApiResponse<MyMessageResponse>>

    @GET("scenicMsg")
    fun scenincMsg(): LiveData<ApiResponse<ScenincMsgResponse>>

    /**
     * subscribe and cancelSubscribe take the same three fields; only the path differs.
     */
    @FormUrlEncoded
    @POST("subscribe")
    fun subscribe(@Field("id") id: String?, @Field("token") token: String?, @Field("type") type: String): LiveData<ApiResponse<BaseResponse>>

    @FormUrlEncoded
    @POST("cancelSubscribe")
    fun cancelSubscribe(@Field("id") id: String?, @Field("token") token: String?, @Field("type") type: String): LiveData<ApiResponse<BaseResponse>>

    @GET("videoStatus")
    fun getVideoStatus(@Query("id") id: String?): LiveData<ApiResponse<VideoStatusResponse>>

    /**
     * deleteTravels, checkTravels, upTravels, collectTravels and notifyCommented each post one
     * travel note's id and read the plain envelope. Only deleteTravels accepts a null id.
     */
    @FormUrlEncoded
    @POST("deleteTravels")
    fun deleteTravels(@Field("id") id: String?): LiveData<ApiResponse<BaseResponse>>

    @FormUrlEncoded
    @POST("checkTravels")
    fun checkTravels(@Field("id") id: String): LiveData<ApiResponse<BaseResponse>>

    @FormUrlEncoded
    @POST("upTravels")
    fun upTravels(@Field("id") id: String): LiveData<ApiResponse<BaseResponse>>

    @FormUrlEncoded
    @POST("collectTravels")
    fun collectTravels(@Field("id") id: String): LiveData<ApiResponse<BaseResponse>>

    @FormUrlEncoded
    @POST("notifyCommented")
    fun notifyCommented(@Field("id") id: String): LiveData<ApiResponse<BaseResponse>>

    /**
     * getTravelsTypeList and getTravelTypeList are the same request under two names.
     */
    @GET("travelsTypeList")
    fun getTravelsTypeList(@Query("size") size: Int, @Query("page") page: Int): LiveData<ApiResponse<TravelsTypeListResponse>>

    @GET("travelsTypeList")
    fun getTravelTypeList(@Query("size") size: Int, @Query("page") page: Int): LiveData<ApiResponse<TravelsTypeListResponse>>

    @GET("searchTopic")
    fun searchTopic(@Query("keyword") keyword: String): LiveData<ApiResponse<TravelsTpoicSearchResponse>>

    /**
     * Same path as ApiService.getGuessLove, but here the answer is LiveData and the id may be
     * null.
     */
    @GET("guessLove")
    fun getGuessLove(@Query("srcType") srcType: String, @Query("id") id: String?): LiveData<ApiResponse<BaseResponse2<List<GuessLoveResponse>>>>

    @FormUrlEncoded
    @POST("cancelForHelp")
    fun cancelForHelp(@Field("id") id: String): LiveData<ApiResponse<BaseResponse>>

    /**
     * Changing a car needs its id and answers with a Boolean. addCar below takes no id and answers
     * with the new CarInfoBean.
     */
    @FormUrlEncoded
    @POST("modifyCar")
    fun modifyCar(@Field("id") id: String?, @Field("carPlate") carPlate: String?, @Field("carType") carType: String?, @Field("ownerName") ownerName: String?, @Field("ownerPhone") ownerPhone: String?): LiveData<ApiResponse<MyResponseBean<Boolean>>>

    @FormUrlEncoded
    @POST("deleteCar")
    fun deleteCar(@Field("id") id: String?): LiveData<ApiResponse<MyResponseBean<Boolean>>>

    /**
     * Looks cars up by owner phone and name; a null value drops that filter from the query.
     */
    @GET("queryCar")
    fun queryCar(@Query("phone") phone: String?, @Query("name") name: String?): LiveData<ApiResponse<MyResponseBean<List<CarInfoBean>>>>

    @FormUrlEncoded
    @POST("addCar")
    fun addCar(@Field("carPlate") carPlate: String?, @Field("carType") carType: String?, @Field("ownerName") ownerName: String?, @Field("ownerPhone") ownerPhone: String?): LiveData<ApiResponse<MyResponseBean<CarInfoBean>>>

    /**
     * Four methods read staticJson/{name}; name fills the path segment. The ones typed Any let the
     * converter choose the data's shape, while getJson and getJsonConfig keep it as a JsonObject.
     */
    @GET("staticJson/{name}")
    fun getStaticJson(@Path("name") name: String): LiveData<ApiResponse<MyResponseBean<Any>>>

    @GET("staticJson/{name}")
    fun fetchStaticJson(@Path("name") name: String): LiveData<ApiResponse<MyResponseBean<Any>>>

    @GET("staticJson/{name}")
    fun getJson(@Path("name") name: String): LiveData<ApiResponse<MyResponseBean<JsonObject>>>

    @GET("staticJson/{name}")
    fun getJsonConfig(@Path("name") name: String): LiveData<ApiResponse<MyResponseBean<JsonObject>>>

    /**
     * Call<Any> declares no typed body, so callers learn little beyond whether the call went
     * through.
     */
    @FormUrlEncoded
    @POST("likeMarker")
    fun likeMarker(@Field("id") id: String?): Call<Any>

    @FormUrlEncoded
    @POST("likeCampingMarker")
    fun likeCampingMarker(@Field("id") id: String?): Call<Any>

    @GET("recordList")
    fun getRecordList(@Query("activityId") activityId: String?): LiveData<ApiResponse<MyResponseBean<recordListTask>>>

    /**
     * activityId is a Long here, while getRecordList above takes it as a String.
     */
    @GET("activityScore")
    fun getActivityScore(@Query("activityId") activityId: Long): LiveData<ApiResponse<MyResponseBean<ActivityScoreResponse>>>

    /**
     * Paged by page number and size.
     */
    @GET("prizeList")
    fun getPrizeList(@Query("page") page: Int, @Query("size") size: Int): LiveData<ApiResponse<MyResponseBean<prizeListTask>>>

    @GET("shareUrl")
    fun getShareUrl(): Call<BaseResponse2<Any>>

    @GET("posterQrCode")
    fun getPosterQrCode(): Call<BaseResponse2<Any>>

    @GET("headerTags")
    fun getHeaderTags(): LiveData<ApiResponse<BaseResponse2<List<HeaderListTag>>>>

    /**
     * getCategories and getDriverCategories send the same request.
     */
    @GET("categories")
    fun getCategories(@Query("id") id: String?): LiveData<ApiResponse<BaseResponse2<List<DriverCategrories>>>>

    @GET("categories")
    fun getDriverCategories(@Query("id") id: String?): LiveData<ApiResponse<BaseResponse2<List<DriverCategrories>>>>

    /**
     * The whole CommitRequest is the body and the answer is the plain envelope.
     */
    @POST("commitData")
    fun commitData(@Body request: CommitRequest): LiveData<ApiResponse<BaseResponse>>

    /**
     * Orders of one app id and type, paged.
     */
    @GET("orderListByType")
    fun getOrderListByType(@Query("appId") appId: String?, @Query("type") type: String?, @Query("page") page: Int, @Query("size") size: Int): LiveData<ApiResponse<MyResponseBean<List<OrderListByType>>>>

    /**
     * The defaults apply only to Kotlin callers; Java callers must pass page and size, since no
     * overloads are generated.
     */
    @GET("orderAppIdTypeList")
    fun orderAppIdTypeList(@Query("page") page: Int = 1, @Query("size") size: Int = 20): LiveData<ApiResponse<MyResponseBean<List<OrderAppIdType>>>>

    /**
     * confirmReceive and cancelOrder post only the order id.
     */
    @FormUrlEncoded
    @POST("confirmReceive")
    fun confirmReceive(@Field("orderId") orderId: String?): LiveData<ApiResponse<BaseResponse2<Any>>>

    @FormUrlEncoded
    @POST("cancelOrder")
    fun cancelOrder(@Field("orderId") orderId: String?): LiveData<ApiResponse<BaseResponse2<Any>>>

    /**
     * Same path as getScenicList below, but decoded into a BaseResponse2 list, not a
     * ScenicListResponse.
     */
    @GET("scenicList")
    fun scenicList(): LiveData<ApiResponse<BaseResponse2<List<ScenicList>>>>

    @GET("scan")
    fun scan(@Query("service") service: String): LiveData<ApiResponse<BaseResponse2<String>>>

    /**
     * drawMap and getDrawMap are the same request.
     */
    @GET("drawMap")
    fun drawMap(): LiveData<ApiResponse<DrawMapResponse>>

    @GET("drawMap")
    fun getDrawMap(): LiveData<ApiResponse<DrawMapResponse>>

    @GET("tabType")
    fun getTabType(): LiveData<ApiResponse<BaseResponse2<com.norlebex.greenway.network.model.TabTypeResponse>>>

    /**
     * hotSearch and searchHot are different paths with different answers; hotSearch filters by
     * dataType, searchHot by fromType.
     */
    @GET("hotSearch")
    fun hotSearch(@Query("range") range: Int, @Query("size") size: Int, @Query("dataType") dataType: String): LiveData<ApiResponse<BaseResponse2<List<String>>>>

    @GET("searchRelationList")
    fun searchRelationList(@Query("keyword") keyword: String): LiveData<ApiResponse<BaseResponse2<List<String>>>>

    @GET("searchList")
    fun searchList(@Query("keyword") keyword: String): LiveData<ApiResponse<BaseResponse2<List<Record>>>>

    @GET("searchHot")
    fun searchHot(@Query("range") range: Int, @Query("size") size: Int, @Query("fromType") fromType: String): LiveData<ApiResponse<SearchHotResponse>>

    @GET("searchRelation")
    fun searchRelation(@Query("keyword") keyword: String, @Query("fromType") fromType: String): LiveData<ApiResponse<SearchRelationListResponse>>

    @GET("newHome")
    fun newHome(): LiveData<ApiResponse<BaseResponse2<HomeResponse2>>>

    /**
     * Paged by page number; a null uuid is left out.
     */
    @GET("findGreenWay")
    fun findGreenWay(@Query("uuid") uuid: String?, @Query("page") page: Int): LiveData<ApiResponse<BaseResponse2<FindAllListResponse>>>

    @GET("recommendList")
    fun getRecommendList(@Query("type") type: String, @Query("scenicId") scenicId: String): LiveData<ApiResponse<BaseResponse2<MutableList<RecommendFun>>>>

    @GET("topicTabs")
    fun getTopicTabs(@Query("topicId") topicId: String?): LiveData<ApiResponse<BaseResponse2<ArrayList<String>>>>

    /**
     * Kotlin callers can skip scenicId (left out when null) and size (20). page is required.
     */
    @GET("findAllList")
    fun findAllList(
        @Query("feedType") feedType: String?, @Query("page") page: Int, @Query("topicId") topicId: String?,
        @Query("scenicId") scenicId: String? = null, @Query("size") size: Int = 20
    ): LiveData<ApiResponse<BaseResponse2<FindAllListResponse>>>

    @GET("serviceList")
    fun getServiceList(@Query("type") type: String, @Query("scenicId") scenicId: String): LiveData<ApiResponse<ServiceResponse>>

    /**
     * type is sent as decimal text. checkoutCounterOrder below adds an optional productId.
     */
    @GET("checkoutCounter")
    fun checkoutCounter(@Query("id") id: String, @Query("type") type: Int): Call<BaseResponse2<CheckoutCounterResponse>>

    @GET("checkoutCounterOrder")
    fun checkoutCounterOrder(@Query("id") id: String, @Query("productId") productId: String?): Call<BaseResponse2<CheckoutCounterResponse>>

    /**
     * orderPayParams, productPayParams and vipPayParams share one shape (id and channel) and one
     * answer, PayParamsResponse; the path picks the kind of order.
     */
    @FormUrlEncoded
    @POST("orderPayParams")
    fun orderPayParams(@Field("id") id: String, @Field("channel") channel: String): Call<BaseResponse2<PayParamsResponse>>

    @FormUrlEncoded
    @POST("productPayParams")
    fun productPayParams(@Field("id") id: String, @Field("channel") channel: String): Call<BaseResponse2<PayParamsResponse>>

    @FormUrlEncoded
    @POST("vipPayParams")
    fun vipPayParams(@Field("id") id: String, @Field("channel") channel: String): Call<BaseResponse2<PayParamsResponse>>

    /**
     * Reads back an order's state, for example after payment.
     */
    @GET("queryOrder")
    fun queryOrder(@Query("id") id: String): Call<BaseResponse2<QueryOrderResponse>>

    @GET("orderDetail")
    fun orderDetail(@Query("id") id: String): Call<BaseResponse2<OrderDetailResponse>>

    /**
     * Each map entry becomes one query parameter, so the caller decides which filters are sent.
     */
    @GET("queryParkOrder")
    fun queryParkOrder(@QueryMap params: Map<String, String>): LiveData<ApiResponse<MyResponseBean<List<OrderBean>>>>

    /**
     * The parking pay flow: detail by plate, a pay request for one of two channels, then a result
     * check with the order id and payCode.
     */
    @GET("parkOrderDetail")
    fun parkOrderDetail(@Query("carPlate") carPlate: String?): LiveData<ApiResponse<MyResponseBean<OrderBean>>>

    @FormUrlEncoded
    @POST("parkWxPay")
    fun parkWxPay(@Field("orderId") orderId: String?): LiveData<ApiResponse<MyResponseBean<WXPayBean>>>

    @FormUrlEncoded
    @POST("parkAliPay")
    fun parkAliPay(@Field("orderId") orderId: String?): LiveData<ApiResponse<MyResponseBean<String>>>

    @GET("parkPayResult")
    fun parkPayResult(@Query("orderId") orderId: String?, @Query("payCode") payCode: String?): LiveData<ApiResponse<MyResponseBean<PayResultBean>>>

    /**
     * A mutable list, so callers may edit it in place after it arrives.
     */
    @GET("findList")
    fun getFindList(@Query("type") type: String, @Query("scenicId") scenicId: String): LiveData<ApiResponse<BaseResponse2<MutableList<FindResponse2>>>>

    /**
     * Paged by page number; the data is nullable.
     */
    @GET("mallHomeProducts")
    fun mallHomeProducts(@Query("id") id: String, @Query("page") page: Int): Call<BaseResponse2<MallHomeProductsResponse?>>

    /**
     * The request object carries the paging and filters; the answer's data may be null.
     */
    @POST("productComment")
    fun productComment(@Body request: ProductCommentRequest): Call<BaseResponse2<ProductCommentListResponse?>>

    @POST("orderSaveLike")
    fun orderSaveLike(@Body request: CommentLikeRequest): Call<BaseResponse2<Any?>>

    @POST("orderComment")
    fun orderComment(@Body request: OrderCommentRequest): Call<BaseResponse2<Any?>>

    @GET("orderCommentDetail")
    fun orderCommentDetail(@Query("id") id: String): Call<BaseResponse2<CommentDetailResponse?>>

    /**
     * The list of ids is itself the body.
     */
    @POST("delComment")
    fun delComment(@Body ids: ArrayList<Long>): Call<BaseResponse2<Any?>>

    @POST("vipOrder")
    fun vipOrder(@Body request: OrderVipRequest): Call<BaseResponse2<Any?>>

    /**
     * The goods map is the body; the answer's data is a nullable String.
     */
    @POST("productOrder")
    fun productOrder(@Body goods: Map<String, String>): Call<BaseResponse2<String?>>

    /**
     * gradePointsDetails and pointsDetails share one answer type; a null type is left out of the
     * query.
     */
    @GET("gradePointsDetails")
    fun getGradePointsDetails(@Query("type") type: Int?, @Query("page") page: Int): Call<BaseResponse2<PointsDetailsResponse>>

    @GET("pointsDetails")
    fun getPointsDetails(@Query("type") type: Int?, @Query("page") page: Int): Call<BaseResponse2<PointsDetailsResponse>>

    @GET("memberLevelTaskList")
    fun memberLevelTaskList(): Call<BaseResponse2<MemberTaskResponse>>

    @GET("memberTaskList")
    fun memberTaskList(): Call<BaseResponse2<MemberTaskResponse>>

    @GET("points")
    fun getPoints(): Call<BaseResponse2<PointsResponse>>

    /**
     * Reading and saving use the same class, so a fetched address can be edited and sent back as
     * it is.
     */
    @GET("shippingAddress")
    fun shippingAddress(): Call<BaseResponse2<ShippingAddressResponse>>

    @POST("saveShippingAddress")
    fun saveShippingAddress(@Body body: ShippingAddressResponse): Call<BaseResponse2<Any?>>

    @GET("superMemberDetails")
    fun superMemberDetails(): Call<BaseResponse2<SuperMemberDetailsResponse>>

    @GET("commonMemberDetails")
    fun commonMemberDetails(): Call<BaseResponse2<List<CommonMemberDetailsResponse>>>

    @GET("memberCenter")
    fun memberCenter(): Call<BaseResponse2<MemberCenterResponse>>

    /**
     * Only the envelope matters here; the data is nullable Any.
     */
    @FormUrlEncoded
    @POST("inviteCodeCheck")
    fun inviteCodeCheck(@Field("inviteCode") inviteCode: String): Call<BaseResponse2<Any?>>

    @GET("superMemberList")
    fun superMemberList(): Call<BaseResponse2<List<SuperMemberListResponse>>>

    @GET("commonMemberRules")
    fun commonMemberRules(): Call<BaseResponse2<MemberRulesResponse>>

    /**
     * The list endpoints below are paged by page and size and return Calls.
     */
    @GET("scenicPage")
    fun getScenicPage(@Query("type") type: String?, @Query("page") page: Int, @Query("size") size: Int): Call<BaseResponse2<List<com.norlebex.greenway.network.model.ScenicListResponse2>>>

    @GET("bestTakeList")
    fun getBestTakeList(@Query("scenicId") scenicId: String?, @Query("page") page: Int, @Query("size") size: Int): Call<BaseResponse2<List<com.norlebex.greenway.network.model.BestFilmAddr>>>

    @GET("foodList")
    fun getFoodList(@Query("page") page: Int, @Query("size") size: Int): Call<BaseResponse2<List<com.norlebex.greenway.network.model.FoodDetailResponse>>>

    @GET("noticeList")
    fun getNoticeList(@Query("page") page: Int, @Query("size") size: Int): Call<BaseResponse2<List<com.norlebex.greenway.network.model.NoticeDetailResponse>>>

    @GET("scenicDetail")
    fun getScenicDetail(@Query("id") id: String?): LiveData<ApiResponse<BaseResponse2<com.norlebex.greenway.network.model.ScenicDetailResponse>>>

    @GET("mustPlayList")
    fun getMustPlayList(@Query("headerTagId") headerTagId: String?, @Query("page") page: Int, @Query("size") size: Int): Call<BaseResponse2<com.norlebex.greenway.network.model.PlayListResponse>>

    @GET("scenicMustPlay")
    fun getScenicMustPlay(@Query("type") type: String?, @Query("scenicId") scenicId: String?, @Query("page") page: Int, @Query("size") size: Int): Call<BaseResponse2<com.norlebex.greenway.network.model.ScenicMustPlay>>

    /**
     * dataType is sent as decimal text next to the optional class and scenic ids.
     */
    @GET("routePage")
    fun getRoutePage(@Query("classId") classId: String?, @Query("scenicId") scenicId: String?, @Query("dataType") dataType: Int, @Query("page") page: Int, @Query("size") size: Int): Call<BaseResponse2<com.norlebex.greenway.network.model.RouteListResponse2>>

    @GET("strategyPage")
    fun getStrategyPage(@Query("scenicId") scenicId: String?, @Query("type") type: String?, @Query("page") page: Int, @Query("size") size: Int): Call<BaseResponse2<List<com.norlebex.greenway.network.model.StrategyListResponse2>>>

    /**
     * The drive tab's tags, categories and current activity; getDriveCategories takes the tag id,
     * which may be null.
     */
    @GET("driveHeaderTags")
    fun getDriveHeaderTags(): Call<BaseResponse2<List<com.norlebex.greenway.network.model.HeaderListTag>>>

    @GET("driveCategories")
    fun getDriveCategories(@Query("id") id: String?): Call<BaseResponse2<List<com.norlebex.greenway.network.model.DriverCategrories>>>

    @GET("driveActive")
    fun getDriveActive(): Call<BaseResponse2<com.norlebex.greenway.network.model.DriverActive>>

    /**
     * Login answers use UserResponse directly, with no envelope.
     */
    @FormUrlEncoded
    @POST("mobileLogin")
    fun mobileLogin(@Field("mobile") mobile: String, @Field("code") code: String, @Field("ticket") ticket: String): Call<UserResponse>

    /**
     * userInfo is one string field; its format is the caller's.
     */
    @FormUrlEncoded
    @POST("bindMobile")
    fun bindMobile(@Field("type") type: String, @Field("mobile") mobile: String, @Field("code") code: String, @Field("userInfo") userInfo: String): Call<UserResponse>

    /**
     * Only the mandatory type is non-null; a caller fills the fields its sign-in has, and null
     * ones are left out.
     */
    @FormUrlEncoded
    @POST("thirdPartyLogin")
    fun thirdPartyLogin(
        @Field("type") type: String, @Field("openid") openid: String?, @Field("accessToken") accessToken: String?,
        @Field("appId") appId: String?, @Field("code") code: String?, @Field("ticket") ticket: String?
    ): Call<UserResponse>

    /**
     * Two overloads of the same path: Kotlin picks the two-argument one (code) or the
     * three-argument one (openid and profile) by argument count.
     */
    @FormUrlEncoded
    @POST("bindThirdParty")
    fun bindThirdParty(@Field("type") type: String, @Field("code") code: String?): Call<UserResponse>

    @FormUrlEncoded
    @POST("bindThirdParty")
    fun bindThirdParty(@Field("type") type: String, @Field("openid") openid: String?, @Field("profile") profile: String?): Call<UserResponse>

    @GET("certificationInfo")
    fun getCertificationInfo(): LiveData<ApiResponse<IdentityResponse>>

    @GET("version")
    fun getVersion(@Query("type") type: String): LiveData<ApiResponse<VersionResponse>>

    /**
     * version may be null and is then left out.
     */
    @GET("newVersion")
    fun getNewVersion(@Query("platform") platform: String, @Query("version") version: String?): LiveData<ApiResponse<BaseResponse2<NewVersion>>>

    @GET("imageList")
    fun getImageList(@Query("id") id: String?, @Query("type") type: String?): LiveData<ApiResponse<ImageListResponse>>

    /**
     * Help requests of one user, paged; the detail is read by id.
     */
    @GET("forHelpList")
    fun queryForHelpList(@Query("userId") userId: String, @Query("page") page: Int, @Query("size") size: Int): LiveData<ApiResponse<ForHelpInfoResponse>>

    @GET("forHelpDetail")
    fun queryForHelpDetail(@Query("id") id: String): LiveData<ApiResponse<ForHelpDetailResponse>>

    /**
     * The item's id and type pick the list; either may be null.
     */
    @GET("routeList")
    fun getRouteList(@Query("itemId") itemId: String?, @Query("itemType") itemType: String?): LiveData<ApiResponse<RouteListResponse>>

    @GET("scenicSpotList")
    fun getScenicSpotList(@Query("id") id: String?, @Query("type") type: String?): LiveData<ApiResponse<ScenicSpotListResponse>>

    @GET("myHonorList")
    fun myHonorList(): LiveData<ApiResponse<MyResponseBean<List<getMyHonorList>>>>

    /**
     * The route map's lines, markers, marker types and details, each a separate request.
     */
    @GET("routeLines")
    fun getRouteLines(): LiveData<ApiResponse<DriverRouteLineResponse>>

    @GET("routeMarkers")
    fun getRouteMarkers(): LiveData<ApiResponse<DriverRouteMarkersResponse>>

    @GET("markTypes")
    fun getMarkTypes(): LiveData<ApiResponse<BaseResponse2<List<com.norlebex.greenway.network.model.DriverMarkType>>>>

    @GET("markerDetail")
    fun getMarkerDetail(@Query("id") id: String?): LiveData<ApiResponse<DriverRouteMarkersDatilsResponse>>

    /**
     * type is sent as decimal text.
     */
    @GET("campingMarkers")
    fun getCampingMarkers(@Query("type") type: Int): LiveData<ApiResponse<MyResponseBean<List<DriverRouteMarksData>>>>

    @GET("activityMarkDetail")
    fun getActivityMarkDetail(@Query("activityId") activityId: String, @Query("markId") markId: String): LiveData<ApiResponse<MyResponseBean<DriverRouteMarkersDatilsData>>>

    @GET("memberDetails")
    fun memberDetails(): Call<BaseResponse2<MemberDetailResponse>>

    /**
     * guideResList needs a scenicId; tagId may be null. Both answers are nullable.
     */
    @GET("guideParkList")
    fun guideParkList(): Call<BaseResponse2<GuideParkDataResponse?>>

    @GET("guideResList")
    fun guideResList(@Query("scenicId") scenicId: String, @Query("tagId") tagId: String?): Call<BaseResponse2<GuideResponse?>>

    @GET("campingMarkerDetail")
    fun getCampingMarkerDetail(@Query("id") id: String?): LiveData<ApiResponse<MyResponseBean<CampingMarkersDatilsData>>>

    /**
     * Answers with a plain response type, not MyResponseBean.
     */
    @GET("messageReadStatus")
    fun messageReadStatus(): LiveData<ApiResponse<BaseResponse2<MessageIsReadResponse>>>

    @GET("judgingUserRange")
    fun judgingUserRange(): LiveData<ApiResponse<JudgingUserRangeResponse>>

    /**
     * Same path as scenicList above; see the note there.
     */
    @GET("scenicList")
    fun getScenicList(): LiveData<ApiResponse<ScenicListResponse>>

    /**
     * The trace report is the body.
     */
    @POST("reportTrace")
    fun reportTrace(@Body report: traceReport): LiveData<ApiResponse<BaseResponse2<Any>>>

    @GET("activityPunches")
    fun getActivityPunches(): LiveData<ApiResponse<MyResponseBean<List<activityPunch>>>>

    /**
     * punch posts one activityPunch, the same type getActivityPunches lists, so a listed item can
     * be sent back as it is.
     */
    @POST("punch")
    fun punch(@Body punch: activityPunch): LiveData<ApiResponse<MyResponseBean<PunchResult>>>

    @GET("sportRecommend")
    fun getSportRecommend(): LiveData<ApiResponse<SportRecommendResponse>>

    /**
     * page is a String here, unlike most paged calls.
     */
    @GET("strategyList")
    fun getStrategyList(@Query("scenicId") scenicId: String?, @Query("type") type: String?, @Query("page") page: String): LiveData<ApiResponse<StrategyListResponse>>

    /**
     * All three parameters are strings.
     */
    @GET("peripheryList")
    fun getPeripheryList(@Query("type") type: String, @Query("page") page: String, @Query("size") size: String): LiveData<ApiResponse<BaseResponse2<ArrayList<PeripheryListItem>>>>

    /**
     * A null tagId is left out; page and size are strings.
     */
    @GET("liveHomeList")
    fun getLiveHomeList(@Query("type") type: String, @Query("tagId") tagId: String?, @Query("page") page: String, @Query("size") size: String): LiveData<ApiResponse<com.norlebex.greenway.network.model.LiveHomeResponse>>

    /**
     * getLiveDetail and loadLiveDetail are the same request; the token is a query parameter.
     */
    @GET("liveDetail")
    fun getLiveDetail(@Query("id") id: String?, @Query("token") token: String?): LiveData<ApiResponse<com.norlebex.greenway.network.model.LiveDetailResponse>>

    @GET("liveDetail")
    fun loadLiveDetail(@Query("id") id: String?, @Query("token") token: String?): LiveData<ApiResponse<com.norlebex.greenway.network.model.LiveDetailResponse>>

    @GET("videoListDetail")
    fun getVideoListDetail(@Query("id") id: String?): LiveData<ApiResponse<com.norlebex.greenway.network.model.VideoListDetailResponse>>

    /**
     * Recommendations next to fromId, paged.
     */
    @GET("videoListRecommends")
    fun getVideoListRecommends(@Query("fromId") fromId: String?, @Query("page") page: Int, @Query("size") size: Int): LiveData<ApiResponse<com.norlebex.greenway.network.model.VideoListRecommendsResponse>>

    @GET("bestSpotList")
    fun getBestSpotList(@Query("id") id: String?, @Query("page") page: String): LiveData<ApiResponse<com.norlebex.greenway.network.model.BestSpotListResponse>>

    /**
     * The IxroVex calls answer with IxroVexResp directly, with no envelope.
     */
    @GET("touringData")
    fun getTouringData(@Query("type") type: String?, @Query("scenicId") scenicId: String?): Call<IxroVexResp>

    /**
     * Area bounds given by two corners; any null coordinate is left out.
     */
    @GET("ixroVexData")
    fun getIxroVexData(
        @Query("scenicId") scenicId: String?, @Query("tabType") tabType: String?,
        @Query("leftLat") leftLat: Double?, @Query("leftLng") leftLng: Double?,
        @Query("rightLat") rightLat: Double?, @Query("rightLng") rightLng: Double?
    ): Call<IxroVexResp>

    /**
     * Same parameters as getIxroVexData on a different path.
     */
    @GET("ixroVexDataWithTabs")
    fun getIxroVexDataWithTabs(
        @Query("scenicId") scenicId: String?, @Query("tabType") tabType: String?,
        @Query("leftLat") leftLat: Double?, @Query("leftLng") leftLng: Double?,
        @Query("rightLat") rightLat: Double?, @Query("rightLng") rightLng: Double?
    ): Call<IxroVexResp>

    @GET("ixroVex")
    fun getIxroVex(@Query("type") type: String?, @Query("scenicId") scenicId: String?): Call<IxroVexResp>

    /**
     * range and keyword are required; type and scenicId may be null.
     */
    @GET("carParkSearch")
    fun carParkSearch(@Query("type") type: String?, @Query("range") range: String, @Query("keyword") keyword: String, @Query("scenicId") scenicId: String?): LiveData<ApiResponse<BaseResponse2<List<CarParkDetail>>>>

    @GET("search")
    fun search(@Query("keyword") keyword: String, @Query("fromType") fromType: String, @Query("scenicId") scenicId: String?): LiveData<ApiResponse<BaseResponse2<List<Record>>>>

    /**
     * The same path with and without paging.
     */
    @GET("travelsTypeDetailed")
    fun getTravelsTypeDetailed(@Query("id") id: String?): LiveData<ApiResponse<TravelsTypeDetailedResponse>>

    @GET("travelsTypeDetailed")
    fun getTravelsTypeDetailedPage(@Query("id") id: String?, @Query("size") size: Int, @Query("page") page: Int): LiveData<ApiResponse<TravelsTypeDetailedResponse>>

    /**
     * state filters the user's notes and is sent as decimal text.
     */
    @GET("travelsList")
    fun getTravelsList(@Query("size") size: Int, @Query("page") page: Int, @Query("state") state: Int): LiveData<ApiResponse<TravelsMyListResponse>>

    /**
     * Two reads of travelsDetail decode into different types; travelsDetail uses the type that
     * saveTravels below also answers with.
     */
    @GET("travelsDetail")
    fun getTravelsDetail(@Query("id") id: String): LiveData<ApiResponse<TravelsDetailedResponse>>

    @GET("travelsDetail")
    fun travelsDetail(@Query("id") id: String?): LiveData<ApiResponse<TravelsSaveResponse>>

    @POST("saveTravels")
    fun saveTravels(@Body travels: TravelsSave): LiveData<ApiResponse<TravelsSaveResponse>>

    /**
     * Mall home and product detail; both answers are nullable.
     */
    @GET("mallHome")
    fun mallHome(): Call<BaseResponse2<MallHomeResponse?>>

    @GET("productDetail")
    fun productDetail(@Query("id") id: String): Call<BaseResponse2<ProductDetailResponse?>>

    /**
     * type is sent as decimal text.
     */
    @GET("sportRouteList")
    fun sportRouteList(@Query("type") type: Int): Call<BaseResponse2<List<com.norlebex.greenway.network.model.SportRoute>>>

    @GET("sportRouteDetail")
    fun sportRouteDetail(@Query("id") id: String): LiveData<ApiResponse<com.norlebex.greenway.network.model.SportRouteDetailResponse>>

    @GET("mineOrderDetails")
    fun mineOrderDetails(): LiveData<ApiResponse<MyResponseBean<List<com.norlebex.greenway.network.model.getMineOrderDetails>>>>

    @FormUrlEncoded
    @POST("applyBadge")
    fun applyBadge(@Field("id") id: String?): LiveData<ApiResponse<MyResponseBean<com.norlebex.greenway.network.model.applyCommit>>>

    /**
     * Loading and committing use the same class, so the loaded address can be sent back after
     * edits.
     */
    @GET("drivingAddress")
    fun loadDrivingAddress(): LiveData<ApiResponse<MyResponseBean<com.norlebex.greenway.network.model.getDrivingAddress>>>

    @POST("commitDrivingAddress")
    fun commitDrivingAddress(@Body address: com.norlebex.greenway.network.model.getDrivingAddress): LiveData<ApiResponse<BaseResponse>>

    @GET("challengeList")
    fun challengeList(): LiveData<ApiResponse<MyResponseBean<List<com.norlebex.greenway.network.model.ChallengeSummary>>>>

    /**
     * Orders a challenge by goodsId; the answer's data is a String.
     */
    @FormUrlEncoded
    @POST("challengeOrder")
    fun challengeOrder(@Field("goodsId") goodsId: String): LiveData<ApiResponse<MyResponseBean<String>>>

    /**
     * games and gameList take size before page, both as strings.
     */
    @GET("games")
    fun getGames(@Query("size") size: String, @Query("page") page: String): LiveData<ApiResponse<MyResponseBean<List<app.activity.model.UserGameInfo>>>>

    @GET("gameList")
    fun getGameList(@Query("size") size: String, @Query("page") page: String): LiveData<ApiResponse<MyResponseBean<List<app.activity.model.GameInfo>>>>

    /**
     * Activities of one scenic area, paged; a null scenicId is left out.
     */
    @GET("activityList")
    fun activityList(@Query("scenicId") scenicId: String?, @Query("page") page: Int, @Query("size") size: Int): LiveData<ApiResponse<MyResponseBean<List<app.activity.model.Activity2>>>>

    @GET("myActivityList")
    fun myActivityList(): LiveData<ApiResponse<MyResponseBean<List<app.activity.model.Activity2>>>>

    /**
     * mine is sent as "true" or "false".
     */
    @GET("challengeRanking")
    fun getChallengeRanking(@Query("activityId") activityId: String, @Query("mine") mine: Boolean): LiveData<ApiResponse<MyResponseBean<List<com.norlebex.greenway.network.model.RankingData>>>>

    @GET("sportRecords")
    fun sportRecords(): LiveData<ApiResponse<MyResponseBean<List<com.norlebex.greenway.network.model.SynoTraData>>>>

    /**
     * The upload answers with the same SynoTraData type that sportRecords lists.
     */
    @POST("sportRecord")
    fun uploadSportRecord(@Body record: com.norlebex.greenway.sport.ui.SportPostData): Call<BaseResponse2<com.norlebex.greenway.network.model.SynoTraData>>

    @GET("cardDetail")
    fun getCardDetail(@Query("type") type: String, @Query("scenicId") scenicId: String?): LiveData<ApiResponse<CardDetailResponse>>

    @GET("driveActivity")
    fun getDriveActivity(@Query("id") id: String): LiveData<ApiResponse<MyResponseBean<com.norlebex.greenway.network.model.DriveActivity>>>

    @GET("jobTask")
    fun getJobTask(@Query("id") id: String?): LiveData<ApiResponse<MyResponseBean<com.norlebex.greenway.network.model.JobTask>>>

    @GET("commitDetails")
    fun getCommitDetails(@Query("id") id: String?): LiveData<ApiResponse<MyResponseBean<com.norlebex.greenway.network.model.getCommitDetails>>>

    /**
     * getOrderStatus and queryPayStatus are the same request.
     */
    @GET("challengeOrderStatus")
    fun getOrderStatus(@Query("id") id: String?): LiveData<ApiResponse<MyResponseBean<com.norlebex.greenway.network.model.DriveStatus>>>

    @GET("challengeOrderStatus")
    fun queryPayStatus(@Query("id") id: String?): LiveData<ApiResponse<MyResponseBean<com.norlebex.greenway.network.model.DriveStatus>>>

    /**
     * The pay-way object is the body.
     */
    @POST("payParams")
    fun getPayParams(@Body payWay: com.norlebex.greenway.network.model.GetPayWay): LiveData<ApiResponse<MyResponseBean<com.norlebex.greenway.network.model.PayParamsResponse>>>

    /**
     * The refund request is the body.
     */
    @POST("applyRefund")
    fun applyRefund(@Body request: request.RefundRequest): LiveData<ApiResponse<MyResponseBean<com.norlebex.greenway.network.model.applyRefund>>>

    @GET("userInfo")
    fun userInfo(): LiveData<ApiResponse<MyResponseBean<com.norlebex.greenway.network.model.getUserInfo>>>

    /**
     * Used by Api.getEventDetail; Api.deliver reports onError when the answer's data is null.
     */
    @GET("activityDetail")
    fun getEventDetail(@Query("id") id: String?): LiveData<ApiResponse<MyResponseBean<app.activity.model.Activity2>>>

    /**
     * Used by Api.enroll; the request object is the body and the answer's data is an Int.
     */
    @POST("enroll")
    fun enroll(@Body request: app.activity.model.EnrollRequest): LiveData<ApiResponse<MyResponseBean<Int>>>
}
