package com.norlebex.greenway.network.model

import androidx.annotation.Keep
import com.norlebex.greenway.home.model.ITab

/** A topic of the feed: one of the feed's type tabs; its [uuid] filters the feed. */
@Keep
data class Topic(
    var uuid: String? = null,
    var name: String? = null,
    var selected: Boolean = false
) : ITab {
    override fun getTabId(): String = uuid ?: ""

    override fun getTabName(): String = name ?: ""

    override fun isTabSelected(): Boolean = selected

    override fun setTabSelected(selected: Boolean) {
        this.selected = selected
    }
}
