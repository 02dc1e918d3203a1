package com.norlebex.greenway.guide.repository

import app.config.ApiEndpoints
import com.norlebex.greenway.base.BaseRepository
import com.norlebex.greenway.network.model.BaseResponse2
import com.norlebex.greenway.network.model.GuideParkDataResponse
import com.norlebex.greenway.network.model.GuideResponse

/**
 * Loads the guide map's data from the server: the parks shown on the map, and the resources of one scenic area
 * under a tag. A failed answer (non-zero ret/code) throws ServiceException through BaseRepository.
 */
class MainGuideRepository : BaseRepository() {

    suspend fun getMapList(): BaseResponse2<GuideParkDataResponse?> = safeCall {
        ApiEndpoints.apiAltInterceptor.guideParkList().execute().body()!!
    }

    suspend fun getResList(scenicId: String, tagId: String?): BaseResponse2<GuideResponse?> = safeCall {
        ApiEndpoints.apiAltInterceptor.guideResList(scenicId, tagId).execute().body()!!
    }
}
