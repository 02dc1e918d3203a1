package com.norlebex.greenway.network.model

import androidx.annotation.Keep
import com.norlebex.greenway.share.model.ShareInfo
import com.tencent.wltsdk.base.network.BaseResponse

/**
 * A card detail ("cardDetail"): a scenic area's card ([CardData.type] "1") or the green road's
 * ("2"), with its pictures, video, map, audio guide and lists (scenic areas, tips, routes, videos,
 * best photo spots).
 */
@Keep
class CardDetailResponse : BaseResponse() {
    var data: CardData? = null

    @Keep
    data class CardData(
        var id: String? = null,
        var type: String? = null,
        var name: String? = null,
        var brief: String? = null,
        var grade: String? = null,
        var business_time: String? = null,
        var ticket_pri: String? = null,
        var tour_time: String? = null,
        var tags: List<String>? = null,
        var bannerIsShow: Int? = null,
        var banner: List<CardImage>? = null,
        var video: CardVideo? = null,
        var map: CardImage? = null,
        var audio: CardAudio? = null,
        var hot_map: HotMap? = null,
        var share: ShareInfo? = null,
        var scenicList: CardList? = null,
        var strategyList: CardList? = null,
        var lineList: CardList? = null,
        var videoList: CardList? = null,
        var bestSpot: CardList? = null
    ) {
        fun isValid(): Boolean = !id.isNullOrEmpty()
    }

    /** A titled list of the card; shown when [is_show] is 1 and it has entries. */
    @Keep
    data class CardList(
        var title: String? = null,
        var is_show: Int = 0,
        var list: List<CardItem>? = null
    ) {
        fun isValid(): Boolean = is_show == 1 && !list.isNullOrEmpty()
    }

    @Keep
    data class CardItem(
        var id: String? = null,
        var type: String? = null,
        var name: String? = null,
        var subtitle: String? = null,
        var cover_img: String? = null,
        var address: String? = null,
        var distance: String? = null,
        var audience: String? = null,
        var tags: List<String>? = null,
        var latitude: Double = 0.0,
        var longitude: Double = 0.0,
        var scenic_id: String? = null,
        var h5URL: String? = null
    )

    /** A picture: [src] at full size, the thumbnail and original addresses when there are. */
    @Keep
    data class CardImage(
        var src: String? = null,
        var src_thumbnail: String? = null,
        var src_origin: String? = null
    ) {
        fun isValid(): Boolean = !src.isNullOrEmpty()
    }

    @Keep
    data class CardVideo(
        var src: String? = null,
        var title: String? = null,
        var cover_img: String? = null
    ) {
        fun isValid(): Boolean = !src.isNullOrEmpty()
    }

    /** The audio guide: [url], and whether a male/female voice switch is offered. */
    @Keep
    data class CardAudio(
        var url: String? = null,
        var voiceMan: String? = null,
        var voiceWoman: String? = null
    ) {
        fun isValid(): Boolean = !url.isNullOrEmpty()

        fun switchEnable(): Boolean = !voiceMan.isNullOrEmpty() && !voiceWoman.isNullOrEmpty()
    }

    /** The crowd in the scenic area now. */
    @Keep
    data class HotMap(
        var scenic_person_count: Int = 0,
        var hot_url: String? = null
    ) {
        fun isValid(): Boolean = scenic_person_count >= 0
    }
}
