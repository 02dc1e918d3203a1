package com.norlebex.greenway.home.widget

/**
 * One entry of the common list views (TabHorizontalCommonView, TabVerticalCommonView): what the
 * card shows and where a tap leads.
 */
interface ICommonData {
    val imageUrl: String
    val title: String
    val distance: String
    val labels: List<String>

    fun getSchemeUrl(): String

    fun getCommonId(): String
}
