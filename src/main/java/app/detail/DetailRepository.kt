/*
 * Fetches detail data for a page: each method makes one API request and hands it to a
 * BaseRepository wrapper that returns a BaseResponse2 of the matching model. getGreenRoad takes no
 * id and uses executeRequest, while every other method uses executeSafeRequest. The methods share
 * no state and can be called in any order.
 */
package app.detail

import api.getApiService
import com.norlebex.greenway.base.BaseRepository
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

class DetailRepository : BaseRepository() {

    //获取精品绿道
    suspend fun getGreenRoad(): BaseResponse2<GreenRoadCardResponse> {
        // The API method's result goes straight to executeRequest, with no execute() or body()
        // step.
        return executeRequest { getApiService().getGreenRoad() }
    }

    //攻略详情
    suspend fun getGuideDetail(id:String): BaseResponse2<StrategyDetailResponse> {
        // execute() runs the call synchronously inside the wrapper's lambda, and body()!! throws
        // NullPointerException there when the response has no body.
        return executeSafeRequest { getApiService().getGuideDetail(id).execute().body()!! }
    }

    //酒店详情
    suspend fun getHotelDetail(id:String): BaseResponse2<PeripheryDetailed> {
        // Shares the PeripheryDetailed model with getFoodDetail, so a change to that model affects
        // both.
        return executeSafeRequest { getApiService().getHotelDetail(id).execute().body()!! }
    }

    //资讯详情
    suspend fun getNoticeDetail(id:String): BaseResponse2<NoticeDetailResponse> {
        return executeSafeRequest { getApiService().getNoticeDetail(id).execute().body()!! }
    }

    //问答详情
    suspend fun getQASimpleList(id:String): BaseResponse2<QuesAnswerResponse> {
        return executeSafeRequest { getApiService().getQASimpleList(id).execute().body()!! }
    }

    //线路详情
    suspend fun getRouteDetail(id:String): BaseResponse2<RouteDetailResponse> {
        return executeSafeRequest { getApiService().getRouteDetail(id).execute().body()!! }
    }

    //景区详情
    suspend fun getScenicDetail(id:String): BaseResponse2<ScenicDetailResponse> {
        return executeSafeRequest { getApiService().getScenicDetail(id).execute().body()!! }
    }

    //景点详情
    suspend fun getSpotDetail(id:String): BaseResponse2<SpotDetailResponse> {
        return executeSafeRequest { getApiService().getSpotDetail(id).execute().body()!! }
    }

    suspend fun getTakeDetail(id:String):BaseResponse2<BestFilmAddr>{
        return executeSafeRequest { getApiService().getTakeDetail(id).execute().body()!! }
    }

    //猜你喜欢
    suspend fun getGuessLove(id: String,srcType:String):BaseResponse2<List<GuessLoveResponse>>{
        // The API takes srcType first and id second, the reverse of this method's parameters.
        return executeSafeRequest { getApiService().getGuessLove(srcType,id).execute().body()!! }
    }

    //美食详情
    suspend fun getFoodDetail(id:String):BaseResponse2<PeripheryDetailed>{
        return executeSafeRequest{ getApiService().getFoodDetail(id).execute().body()!! }
    }
}
