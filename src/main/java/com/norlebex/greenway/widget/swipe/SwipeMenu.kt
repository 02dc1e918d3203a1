package com.norlebex.greenway.widget.swipe

/**
 * The menu buttons of one list row, in order.
 */
class SwipeMenu {
    val menuItems = ArrayList<SwipeMenuItem>()

    fun addMenuItem(item: SwipeMenuItem) {
        menuItems.add(item)
    }
}
