package com.norlebex.greenway.member.widget

/**
 * One tab of SimpleTabLayout: the text it shows and whether it is drawn as locked.
 */
interface ISimpleTab {
    val tabName: String
    val isLock: Boolean
}
