/*
 * A two-tab bottom bar that inflates its layout, wraps each tab's button, icon and title in a
 * TabView, and tags each button with its index. Clicks flow through onClick into
 * setSelectedStatus, which updates the selected flags and then notifies the registered
 * NavigationListener. The second tab also opens a settings screen on long press, and the layout
 * holds a remind marker that can be shown or hidden.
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

class NavigationBarChallenge @JvmOverloads constructor(
    context : Context, attributeSet: AttributeSet?= null
) : LinearLayout(context, attributeSet),
        View.OnClickListener {

    /**
     * Holds the tabs in index order. Each button's tag equals its position here, which onClick
     * relies on.
     */
    private var tabViews : ArrayList<TabView> = arrayListOf()
    /**
     * Index of the highlighted tab. It starts at 0 and changes only through setSelectedStatus.
     */
    private var selected : Int = 0

    private var listener : NavigationListener? = null

    init {
        init(context)
    }

    private fun init(context: Context) {
        tabViews.clear()
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.layout_navigation_bar_challenge, this, true)

        TabView().apply {
            tabButton = findViewById(R.id.navigation_btn_home)
            iconImage = findViewById(R.id.navigation_home_img)
            titleText = findViewById(R.id.navigation_home_txt)

            // onClick reads this tag back as the position, so it must match the index in tabViews.
            tabButton?.tag = 0
            tabViews.add(this)
        }

        TabView().apply {
            tabButton = findViewById(R.id.navigation_btn_mine)
            iconImage = findViewById(R.id.navigation_mine_img)
            titleText = findViewById(R.id.navigation_mine_txt)

            tabButton?.tag = 1
            tabViews.add(this)
        }

        // 初始默认选中第0位
        setSelectedStatus(0)

        tabViews[0].tabButton?.setOnClickListener(this)
        tabViews[1].tabButton?.setOnClickListener(this)
        tabViews[1].tabButton?.setOnLongClickListener(SettingsLongClickListener(context))

        // The bar itself carries no tag set here, so onClick returns early for clicks on it.
        setOnClickListener(this)
    }

    /**
     * Clears the selected state on every tab except pos and forces their icons visible. For
     * example, pos 1 clears tab 0 and leaves tab 1 untouched.
     */
    private fun resetTab(pos: Int) {
        for (i in tabViews.indices) {
            if (i != pos) {
                tabViews[i].run {
                    iconImage?.visibility = VISIBLE
                    iconImage?.isSelected = false
                    titleText?.isSelected = false
                }
            }
        }
    }

    override fun onClick(view: View?) {
        if (view == null || view.tag == null) {
            return
        }

        val tag : Int = view.tag as Int
        setSelectedStatus(tag)
        // The listener is told even when the clicked tab was already selected.
        listener?.onTabSelected(selected)
    }

    fun setOnNavigationListener(listener: NavigationListener) {
        this.listener = listener
    }

    fun setRemindVisible(visible : Boolean) {
        findViewById<View>(R.id.messageRemind).visibility = if (visible) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Calling this directly does not notify the listener. Only onClick does.
     */
    fun setSelectedStatus(pos : Int) {
        // An out-of-range position leaves the current selection and all flags unchanged.
        if (pos < 0 || pos >= tabViews.size) {
            return
        }

        resetTab(pos)
        selected = pos
        tabViews[pos].iconImage?.isSelected = true
        tabViews[pos].titleText?.isSelected = true
    }

    class TabView {
        var tabButton: View? = null
        var iconImage: ImageView? = null
        var titleText: TextView? = null
    }

    interface NavigationListener {
        fun onTabSelected(position : Int)
    }
}
