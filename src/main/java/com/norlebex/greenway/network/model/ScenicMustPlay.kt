package com.norlebex.greenway.network.model

import androidx.annotation.Keep
import com.norlebex.greenway.home.widget.ICommonData

/**
 * A scenic area's "must play" lists: the [tabs] and, for each tab's type, its entries in [lists].
 */
@Keep
data class ScenicMustPlay(
    var tabs: List<MustPlayTab>? = null,
    var lists: Map<String, List<Plays>>? = null
) {
    /** The entries of one content type, or null when the response holds none for it. */
    fun toListData(type: String?): List<ICommonData>? = lists?.get(type ?: "")

    /** The name of the tab of that type, or null when no tab has it. */
    fun toListTabName(type: String?): String? = tabs?.firstOrNull { it.type == type }?.name

    /** The entries of the first tab, which the detail page shows before any tab is tapped. */
    fun getFirstList(): List<ICommonData>? = toListData(tabs?.firstOrNull()?.type)
}
