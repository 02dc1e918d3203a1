package com.norlebex.greenway.home.model

/**
 * The first tab of the find page's feed ("all"): no id, so it selects the unfiltered list.
 */
class FindTab1 : ITab {
    private var selected = true

    override fun getTabId(): String = ""

    override fun getTabName(): String = "全部"

    override fun isTabSelected(): Boolean = selected

    override fun setTabSelected(selected: Boolean) {
        this.selected = selected
    }
}
