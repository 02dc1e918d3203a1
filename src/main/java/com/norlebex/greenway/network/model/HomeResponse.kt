package com.norlebex.greenway.network.model

import androidx.annotation.Keep
import com.tencent.wltsdk.base.network.BaseResponse

/**
 * The first home page's sections: banners, the function grid, businesses, routes, nearby hot
 * places, restaurants, the feed's categories and its items.
 */
@Keep
class HomeResponse : BaseResponse() {
    var data: InnerData? = null

    @Keep
    data class InnerData(
        var banner: List<Banner>? = null,
        var functionals: ArrayList<FunctionalItem>? = null,
        var businessList: List<RecommendItem>? = null,
        var line: RecommendList? = null,
        var recommend: RecommendList? = null,
        var restaurants: RecommendList? = null,
        var categories: ArrayList<Category>? = null,
        var hasTopic: Boolean = false,
        var isInGreenWay: Boolean = false
    )

    /** A banner picture (or video, when [video] is 1) with its link. */
    @Keep
    data class Banner(
        var img: String? = null,
        var title: String? = null,
        var subTitle: String? = null,
        var appurl: String? = null,
        var video: Int = 0
    ) {
        fun isVideo(): Boolean = video == 1
    }

    @Keep
    data class FunctionalItem(
        var id: String? = null,
        var name: String? = null,
        var img: String? = null,
        var appurl: String? = null
    )

    @Keep
    data class Category(
        var id: String? = null,
        var title: String? = null
    )

    /** A titled list of items; shown when it has any. */
    @Keep
    data class RecommendList(
        var title: String? = null,
        var list: List<RecommendItem>? = null
    ) {
        fun isValid(): Boolean = !list.isNullOrEmpty()
    }

    /** An item of the home lists and feed: a place, route, business or article. */
    @Keep
    data class RecommendItem(
        var id: String? = null,
        var type: Int = 0,
        var typeName: String = "",
        var name: String? = null,
        var title: String? = null,
        var subTitle: String? = null,
        var contentTitle: String? = null,
        var img: String? = null,
        var cover_img: String? = null,
        var address: String? = null,
        var mileage: String? = null,
        var tags: List<String>? = null,
        var ratio: Float = 1f,
        var appurl: String? = null,
        var h5URL: String? = null,
        var traceId: String? = null
    )
}
