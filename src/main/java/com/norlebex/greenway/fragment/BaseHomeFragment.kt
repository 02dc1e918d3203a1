package com.norlebex.greenway.fragment

import app.dialog3.LazyFragment

/**
 * A page of the home and live tabs: told when it becomes visible to the user or stops being so
 * ([onFragmentVisible], then [onVisible] / [onInvisible]).
 */
open class BaseHomeFragment : LazyFragment() {

    open fun onFragmentVisible(isVisibleToUser: Boolean) {
    }

    override fun dispatchUserVisible(visible: Boolean) {
        onFragmentVisible(visible)
        // LazyFragment's dispatch then calls onVisible / onInvisible.
        super.dispatchUserVisible(visible)
    }
}
