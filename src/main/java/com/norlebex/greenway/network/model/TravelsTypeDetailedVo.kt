package com.norlebex.greenway.network.model

import androidx.annotation.Keep
import com.norlebex.greenway.share.model.ShareInfo

/**
 * One topic with its first page of travel notes (listVoList; later pages come as list).
 */
@Keep
data class TravelsTypeDetailedVo(
    var typeId: String? = null,
    var typeName: String? = null,
    var img: String? = null,
    var desc: String? = null,
    var look: Int? = 0,
    var travels: Int? = 0,
    var share: ShareInfo? = null,
    var listVoList: ArrayList<ListVoItem>? = null,
    var list: ArrayList<ListVoItem>? = null,
    var total: Int = 0,
    var page: Int = 0,
    var size: Int = 0,
    var hasMore: Boolean? = null
) {
    /** The paging the server sent along with the page of notes. */
    val pagination: TravelsPagination?
        get() = TravelsPagination(page, size, total, hasMore)
}
