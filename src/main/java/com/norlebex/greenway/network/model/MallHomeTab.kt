/*
 * Lets a mall product group serve as an ISimpleTab, whose tab label is the group name.
 */
package com.norlebex.greenway.network.model

import androidx.annotation.Keep
import com.norlebex.greenway.member.widget.ISimpleTab

/**
 * One product group (tab) of the mall.
 */
@Keep
data class MallHomeTab(
    val id: String = "",
    val name: String = ""
) : ISimpleTab {
    override val tabName: String
        get() = name
    /**
     * Product groups are never shown locked.
     */
    override val isLock: Boolean
        get() = false
}
