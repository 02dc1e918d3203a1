/*
 * Extends ListTabView with a second listener typed to this subclass; on each selection the base
 * listener is told first, then this one.
 */
package com.norlebex.greenway.home.widget

import android.content.Context
import android.util.AttributeSet
import com.norlebex.greenway.home.model.ITab

/** [ListTabView] for the driving and cycling screens, with a listener told about this view type. */
class ListTabView2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ListTabView(context, attrs, defStyleAttr) {

    interface OnTabClickListener {
        fun onTabClick(view: ListTabView2, item: ITab, position: Int)
    }

    private var listener2: OnTabClickListener? = null

    /**
     * This overloads the base setter by listener type, so the two listeners are stored apart and
     * neither replaces the other.
     */
    fun setTabClickListener(listener: OnTabClickListener?) {
        listener2 = listener
    }

    override fun onTabSelected(tab: ITab, position: Int) {
        super.onTabSelected(tab, position)
        listener2?.onTabClick(this, tab, position)
    }
}
