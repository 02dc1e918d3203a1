package com.norlebex.greenway.fragment

import app.dialog3.LazyFragment

/**
 * A page of the home and live tabs: told when it becomes visible to the user or stops being so
 * ([onFragmentVisible], then [onVisible] / [onInvisible]).
 */
open class BaseHomeFragment : LazyFragment() {

    open fun onFragmentVisible(isVisibleToUser: Boolean) {
    }

    open fun onVisible() {
    }

    open fun onInvisible() {
    }

    override fun dispatchUserVisible(visible: Boolean) {
        super.dispatchUserVisible(visible)
        onFragmentVisible(visible)
        if (visible) onVisible() else onInvisible()
    }
}
