package com.norlebex.greenway.network.model

import androidx.annotation.Keep
import com.norlebex.greenway.home.model.ITab

/** A content-type tab of a scenic area's "must play" lists ([type] "2" scenic, "3" spot...). */
@Keep
data class MustPlayTab(
    var type: String? = null,
    var name: String? = null,
    var selected: Boolean = false
) : ITab {
    override fun getTabId(): String = type ?: ""

    override fun getTabName(): String = name ?: ""

    override fun isTabSelected(): Boolean = selected

    override fun setTabSelected(selected: Boolean) {
        this.selected = selected
    }
}
