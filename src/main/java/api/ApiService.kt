/*
 * Declares the Retrofit endpoints of the detail pages and builds one client for them on first use.
 * getGreenRoad is a suspend function and every other method returns a Call for the caller to run.
 * Each method takes the item's id as the "id" query, and getGuessLove also takes srcType.
 * detailApiService hands HttpManager.init the base URL from ApiEndpoints, this interface's class
 * and a CommonInterceptor. It then casts the result to ApiService, so init has to return an
 * instance of the class it is given.
 */
package api

import app.config.ApiEndpoints
import app.config.CommonInterceptor
import com.norlebex.greenway.network.model.BaseResponse2
import com.norlebex.greenway.network.model.BestFilmAddr
import com.norlebex.greenway.network.model.GreenRoadCardResponse
import com.norlebex.greenway.network.model.GuessLoveResponse
import com.norlebex.greenway.network.model.NoticeDetailResponse
import com.norlebex.greenway.network.model.PeripheryDetailed
import com.norlebex.greenway.network.model.QuesAnswerResponse
import com.norlebex.greenway.network.model.RouteDetailResponse
import com.norlebex.greenway.network.model.ScenicDetailResponse
import com.norlebex.greenway.network.model.SpotDetailResponse
import com.norlebex.greenway.network.model.StrategyDetailResponse
import com.tencent.wltsdk.base.network.HttpConfig
import com.tencent.wltsdk.base.network.HttpManager
import com.tencent.wltsdk.base.system.BaseApplication
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The detail pages' calls (app.detail.DetailRepository): the same server as ApiEndpoints.apiDefault,
 * run synchronously inside the repository's coroutines, so they return Call or suspend.
 */
interface ApiService {
    /**
     * A suspend method returns the body directly, so an error surfaces as a thrown exception, not
     * as a Response.
     */
    @GET("greenRoad")
    suspend fun getGreenRoad(): BaseResponse2<GreenRoadCardResponse>

    @GET("guideDetail")
    fun getGuideDetail(@Query("id") id: String): Call<BaseResponse2<StrategyDetailResponse>>

    /**
     * Hotel and food details share PeripheryDetailed (see getFoodDetail below).
     */
    @GET("hotelDetail")
    fun getHotelDetail(@Query("id") id: String): Call<BaseResponse2<PeripheryDetailed>>

    @GET("noticeDetail")
    fun getNoticeDetail(@Query("id") id: String): Call<BaseResponse2<NoticeDetailResponse>>

    @GET("qaSimpleList")
    fun getQASimpleList(@Query("id") id: String): Call<BaseResponse2<QuesAnswerResponse>>

    @GET("routeDetail")
    fun getRouteDetail(@Query("id") id: String): Call<BaseResponse2<RouteDetailResponse>>

    @GET("scenicDetail")
    fun getScenicDetail(@Query("id") id: String): Call<BaseResponse2<ScenicDetailResponse>>

    @GET("spotDetail")
    fun getSpotDetail(@Query("id") id: String): Call<BaseResponse2<SpotDetailResponse>>

    @GET("takeDetail")
    fun getTakeDetail(@Query("id") id: String): Call<BaseResponse2<BestFilmAddr>>

    /**
     * The only method whose data is a list, and the only one with a second query parameter.
     */
    @GET("guessLove")
    fun getGuessLove(@Query("srcType") srcType: String, @Query("id") id: String): Call<BaseResponse2<List<GuessLoveResponse>>>

    @GET("foodDetail")
    fun getFoodDetail(@Query("id") id: String): Call<BaseResponse2<PeripheryDetailed>>
}

/**
 * Kotlin's default lazy is synchronized, so threads that reach it at once still build a single
 * client.
 */
private val detailApiService: ApiService by lazy {
    HttpManager.init(
        BaseApplication.instance,
        HttpConfig(
            ApiEndpoints.getApiBaseUrl(),
            "https://app-cdc.service.example",
            ApiService::class.java,
            null,
            listOf(CommonInterceptor()),
            15
        )
    ) as ApiService
}

/** The detail pages' client, made on first use like ApiEndpoints' clients. */
fun getApiService(): ApiService = detailApiService
