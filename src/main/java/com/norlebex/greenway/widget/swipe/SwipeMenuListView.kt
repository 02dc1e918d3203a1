package com.norlebex.greenway.widget.swipe

import android.content.Context
import android.util.AttributeSet
import android.widget.ListView

/**
 * A list whose rows carry a menu of buttons at their end (built for every row by the menu
 * creator); a tap on a button reports the row position, the menu and the button index.
 */
class SwipeMenuListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.listViewStyle
) : ListView(context, attrs, defStyleAttr) {

    fun interface SwipeMenuCreator {
        fun create(menu: SwipeMenu)
    }

    fun interface OnMenuItemClickListener {
        /** Returns whether the row's menu should stay open. */
        fun onMenuItemClick(position: Int, menu: SwipeMenu, index: Int): Boolean
    }

    var menuCreator: SwipeMenuCreator? = null
    var onMenuItemClickListener: OnMenuItemClickListener? = null

    /**
     * Taps a menu button of a row, as the user would.
     */
    fun performMenuItemClick(position: Int, menu: SwipeMenu, index: Int): Boolean {
        return onMenuItemClickListener?.onMenuItemClick(position, menu, index) ?: false
    }
}
