package com.norlebex.greenway.network.model

import androidx.annotation.Keep
import app.video.VideoItem
import com.norlebex.greenway.share.model.ShareInfo

/**
 * A scenic area's detail page: its head (banner, pictures, videos, tags, address, audio guide,
 * station, traits, visitors, services, car park, heat map) and its lists (must play, routes,
 * guides, more to play, best places to take photos).
 */
@Keep
data class ScenicDetailResponse(
    var scenicId: String? = null,
    var name: String? = null,
    var banner: String? = null,
    var tags: List<String>? = null,
    var imageList: ArrayList<String>? = null,
    var video: List<VideoItem>? = null,
    var address: String? = null,
    var latitude: Double = 0.0,
    var longitude: Double = 0.0,
    var audio: DetailAudio = DetailAudio(),
    var stationInfo: String? = null,
    var scenicTraits: List<ScenicTrait>? = null,
    var personCount: String? = null,
    var facilities: List<Facility>? = null,
    var isHasPark: Boolean = false,
    var hotUrl: String? = null,
    var mustPlay: ScenicMustPlay = ScenicMustPlay(),
    var route: List<Plays>? = null,
    var strategy: List<Strategy>? = null,
    var travel: List<Plays>? = null,
    var filmAddress: List<BestFilmAddr>? = null,
    var shareInfo: ShareInfo? = null
)
