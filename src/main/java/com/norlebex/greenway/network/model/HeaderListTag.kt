package com.norlebex.greenway.network.model

import androidx.annotation.Keep
import com.norlebex.greenway.home.model.ITab

/** A header tab of the play and driving lists: [id] is the category it filters by. */
@Keep
data class HeaderListTag(
    var id: String? = null,
    var name: String? = null,
    var selected: Boolean = false
) : ITab {
    override fun getTabId(): String = id ?: ""

    override fun getTabName(): String = name ?: ""

    override fun isTabSelected(): Boolean = selected

    override fun setTabSelected(selected: Boolean) {
        this.selected = selected
    }
}
