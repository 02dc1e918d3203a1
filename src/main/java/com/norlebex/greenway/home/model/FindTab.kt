package com.norlebex.greenway.home.model

/**
 * The first tab of the feed's type tabs ("recommended"): it has no id of its own, so the feed it
 * selects is the unfiltered one. Selected until another tab is picked.
 */
class FindTab : ITab {
    private var selected = true

    override fun getTabId(): String = ""

    override fun getTabName(): String = "推荐"

    override fun isTabSelected(): Boolean = selected

    override fun setTabSelected(selected: Boolean) {
        this.selected = selected
    }
}
