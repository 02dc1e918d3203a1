package com.norlebex.greenway.network.model

import androidx.annotation.Keep
import com.norlebex.greenway.home.model.ITab

/** A class tab of the route list: [id] is the class the routes are filtered by. */
@Keep
data class RouteTag(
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
