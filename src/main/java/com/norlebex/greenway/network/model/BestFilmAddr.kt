package com.norlebex.greenway.network.model

import androidx.annotation.Keep
import home.adapter.BestTakeItem

/**
 * A best photo spot ("最佳拍摄地"): shown in the best-take list and its detail page. [distance] is
 * the distance text the server gives for the user's position, empty when it has none.
 */
@Keep
data class BestFilmAddr(
    @JvmField var id: String? = null,
    var title: String? = null,
    var brief: String? = null,
    var address: String? = null,
    var imageList: List<String>? = null,
    var latitude: Double = 0.0,
    var longitude: Double = 0.0,
    var sourceScenicName: String? = null,
    @JvmField var distance: String? = null
) : BestTakeItem {
    override fun getId(): String = id ?: ""

    /** The spot's id, under the name the detail page's questions use for it. */
    fun getFilmId(): String? = id

    override fun getDistance(): String = distance ?: ""

    override fun getImageUrl(): String = imageList?.firstOrNull() ?: ""

    override fun getTitleName(): String = title ?: ""
}
