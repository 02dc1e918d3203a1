/*
 * Builds the bottom bar from layout_navigation_bar and keeps each tab's button, icon and title
 * together in a TabView. Each button's tag holds its tab index. A click reads the index back from
 * the tag, marks that tab's icon and title selected and clears the others, then reports the index.
 * The remind dot is looked up by id on each call instead of being kept in a field.
 */
package com.norlebex.greenway.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.norlebex.greenway.R

/**
 * The main screen's bottom bar: home, guide, find and mine tabs, with a remind dot on mine. A tap
 * selects its tab and tells the listener; setSelectedStatus selects without telling it.
 */
class NavigationBar @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null
) : LinearLayout(context, attributeSet), View.OnClickListener {

    /**
     * A tab's index in this list equals the tag on its button, so the order of the addTab calls
     * fixes the positions: home 0, guide 1, find 2, mine 3.
     */
    private val tabViews: ArrayList<NavigationBarChallenge.TabView> = arrayListOf()
    private var selected: Int = 0

    private var listener: NavigationListener? = null

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.layout_navigation_bar, this, true)
        addTab(R.id.navigation_btn_home, R.id.navigation_home_img, R.id.navigation_home_txt)
        addTab(R.id.navigation_btn_guide, R.id.navigation_guide_img, R.id.navigation_guide_txt)
        addTab(R.id.navigation_btn_find, R.id.navigation_find_img, R.id.navigation_find_txt)
        addTab(R.id.navigation_btn_mine, R.id.navigation_mine_img, R.id.navigation_mine_txt)
        // Starts on home without reporting it, since no listener can be set while init runs.
        setSelectedStatus(0)
    }

    private fun addTab(buttonId: Int, iconId: Int, titleId: Int) {
        NavigationBarChallenge.TabView().apply {
            tabButton = findViewById(buttonId)
            iconImage = findViewById<ImageView>(iconId)
            titleText = findViewById<TextView>(titleId)
            // The tag is set before the add, so it takes the list's current size: the first tab
            // gets 0.
            tabButton?.tag = tabViews.size
            tabButton?.setOnClickListener(this@NavigationBar)
            tabViews.add(this)
        }
    }

    override fun onClick(view: View?) {
        // A click from a view without an Int tag is ignored.
        val tag = view?.tag as? Int ?: return
        setSelectedStatus(tag)
        // The listener is told even when the tapped tab was already selected.
        listener?.onTabSelected(selected)
    }

    fun setOnNavigationListener(listener: NavigationListener) {
        this.listener = listener
    }

    fun setRemindVisible(visible: Boolean) {
        findViewById<View>(R.id.messageRemind).visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** Out-of-range positions leave the selection unchanged. */
    fun setSelectedStatus(pos: Int) {
        if (pos < 0 || pos >= tabViews.size) {
            return
        }
        selected = pos
        tabViews.forEachIndexed { i, tab ->
            tab.iconImage?.isSelected = i == pos
            tab.titleText?.isSelected = i == pos
        }
    }

    interface NavigationListener {
        fun onTabSelected(position: Int)
    }
}
