/*
 * Shows an events page and a games page in a swipeable pager under a sliding tab header, and
 * recolours that header as pages change or as the fragments report a theme change. onCreate
 * prepares the window and layout, then initView builds both fragments, the adapter and the tabs,
 * and collects each tab's title view. The page-change and theme callbacks both end in
 * initTitleTheme, which reads mIsInitialTitleBg and the pager's current item to choose white or
 * green tab colours. Back presses go to the fragment on screen before the activity handles them.
 */
package com.norlebex.greenway.games.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import app.collect.holder.TabPagerAdapter
import com.norlebex.greenway.R
import com.norlebex.greenway.base.BaseActivity
import app.base.fragment.BaseFragment
import com.norlebex.greenway.fragment.BaseHomeFragment
import app.search.ThemeChangeListener as OnLiveTitleThemeChangedListener
import com.norlebex.greenway.widget.SlidingTabLayout
import com.norlebex.greenway.widget.SlidingTabStrip
import com.norlebex.greenway.widget.ViewPagerEx
import app.util3.AppResources
import app.util3.AppUtils
import app.util3.ListUtils
import app.util3.ScreenUtils

@SuppressLint("Registered")
class MyEventsGamesActivity : BaseActivity(), ViewPager.OnPageChangeListener, OnLiveTitleThemeChangedListener {
    override fun onThemeChanged(color: Int, isShow: Boolean) {
        // Only isShow is kept; the colour argument is ignored. Fragments register for this
        // callback in initView.
        mIsInitialTitleBg = isShow
        initTitleTheme()
    }

    override fun isEnableImmersionMode(): Boolean {
        return false
    }
    private var eventsGamesViewpager: ViewPagerEx? = null

    private var eventsFragment: EventsFragment? = null
    private var gamesFragment: MyGamesFragment? = null
    /**
     * The page currently on screen. It starts as eventsFragment, changes in onPageSelected and is
     * read by onBackPressed.
     */
    private var mCurFragment: BaseFragment? = null
    private val mFragmentList: MutableList<BaseHomeFragment?> = mutableListOf()
    /**
     * Title views taken from the tab strip's children in initView. While the list is empty,
     * setSelectTabView and changeTabViewColor do nothing.
     */
    private val mSlideTabViews: MutableList<TextView> = mutableListOf()
    private val mTitleList: MutableList<String> = mutableListOf()
    private var mSlidingTabStrip: SlidingTabStrip? = null
    /**
     * When true, the header turns white, but only while page 0 is showing.
     */
    private var mIsInitialTitleBg: Boolean = false
    companion object {
        fun launch(context: Context) {
            context.startActivity(Intent(context, MyEventsGamesActivity::class.java))
        }
    }
    /**
     * Gives every tab, selected or not, the normal typeface at 14sp. The selected colour comes
     * from the state list set in initTitleTheme.
     */
    private fun setSelectTabView(index: Int) {
        if (mSlideTabViews.isNotEmpty()){
            mSlideTabViews.indices.forEach {
                if (index == it) {
                    mSlideTabViews[it].typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    mSlideTabViews[it].setTextSize(TypedValue.COMPLEX_UNIT_SP,14f)
                } else {
                    mSlideTabViews[it].typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    mSlideTabViews[it].setTextSize(TypedValue.COMPLEX_UNIT_SP,14f)
                }
            }
        }
    }

    private fun initView() {
        onInitTopBar()
        eventsGamesViewpager = findViewById(R.id.events_games_viewpager)
        val eventsGamesSlidingTab = findViewById<SlidingTabLayout>(R.id.events_games_sliding_tab)

        // Both fragments are created through the fragment manager's factory, so their classes must
        // have the constructor that factory needs.
        eventsFragment = supportFragmentManager.fragmentFactory.instantiate(classLoader,
                EventsFragment::class.java.name) as EventsFragment

        gamesFragment = supportFragmentManager.fragmentFactory
                .instantiate(classLoader, MyGamesFragment::class.java.name) as MyGamesFragment

        eventsFragment!!.setThemeListener(this)
        gamesFragment!!.setThemeListener(this)
        // Both fragments share this one Bundle instance, and both see isMyEventsGames as true.
        val bundle = Bundle()
        bundle.putBoolean("isMyEventsGames", true)
        eventsFragment!!.arguments = bundle
        gamesFragment!!.arguments = bundle
        mFragmentList.add(eventsFragment)
        mFragmentList.add(gamesFragment)

        // Page 0 is the events page, so this matches the pager's starting item before any
        // onPageSelected call.
        mCurFragment = eventsFragment

        // The titles are added in the same order as the fragments, because the adapter pairs each
        // title with the fragment at the same index.
        val strEvents = AppUtils.getAppString(R.string.str_events)
        mTitleList.add(strEvents)
        val strGames = AppUtils.getAppString(R.string.str_games)
        mTitleList.add(strGames)

        val tabPagerAdapter = TabPagerAdapter(supportFragmentManager)
        tabPagerAdapter.setFragments(mFragmentList as MutableList<app.dialog3.LazyFragment>)
        tabPagerAdapter.setTitles(mTitleList)
        eventsGamesViewpager?.adapter = tabPagerAdapter
        // A limit of 2 covers both pages, so neither is dropped when the user swipes away from it.
        eventsGamesViewpager?.offscreenPageLimit = 2
        eventsGamesSlidingTab.setSelectedIndicatorColors(ContextCompat.getColor(this, R.color.color_2EBA73))
        eventsGamesSlidingTab.setCustomTabView(R.layout.view_live_sliding_tab, R.id.view_live_sliding_tab_tv)
        eventsGamesSlidingTab.setViewPager(eventsGamesViewpager)
        eventsGamesSlidingTab.setOnPageChangeListener(this)
        mSlidingTabStrip = eventsGamesSlidingTab.tabStrip
        // The title views are gathered only after the pager is attached. If the strip has no
        // children at this point, mSlideTabViews stays empty.
        mSlidingTabStrip?.run{
            if (this.childCount > 0) {
                mSlideTabViews.clear()
                for (i in 0 until this.childCount) {
                    val tabView  = this.getChildAt(i)
                    if (tabView != null) {
                        val titleTextView = tabView.findViewById<TextView>(R.id.view_live_sliding_tab_tv)
                        mSlideTabViews.add(titleTextView)
                    }
                }
            }
        }

        eventsGamesSlidingTab.tabStrip.apply {
            gravity = Gravity.CENTER_HORIZONTAL
            setBackgroundColor(Color.WHITE)
            setmIndicatorWidth(this@MyEventsGamesActivity.resources.getDimensionPixelSize(R.dimen.games_tab_indicator_width))
            setmIndicatorHight(this@MyEventsGamesActivity.resources.getDimensionPixelSize(R.dimen.games_tab_indicator_height))
        }

        // Sets up the look for the starting page 0. initTitleTheme needs eventsGamesViewpager and
        // mSlidingTabStrip to be assigned already, because it dereferences both with !!.
        setSelectTabView(0)
        initTitleTheme()

    }


    /**
     * 后退键处理
     */
    override fun onBackPressed() {
        // Only the fragment on screen is asked. If its onBackPressed returns true, the activity
        // stays open.
        if (mCurFragment == eventsFragment) {
            if (eventsFragment!!.onBackPressed()) {
                return
            }
        }
        if (mCurFragment == gamesFragment) {
            if (gamesFragment!!.onBackPressed()) {
                return
            }
        }
        super.onBackPressed()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The window flags are applied before the layout is set, and initView must run after
        // setContentView so that findViewById can find the views.
        ScreenUtils.setFullScreenTransparent(window)
        ScreenUtils.setStatusBarLightIcons(window)
        setContentView(R.layout.activity_my_eventsgames)
        initView()
    }


    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {
        // The index from the pager also picks the fragment, following the order used in
        // mFragmentList.
        mCurFragment = ListUtils.getItem(mFragmentList, position)
        setSelectTabView(position)
        initTitleTheme()
    }

    private fun initTitleTheme() {
        val position = eventsGamesViewpager!!.currentItem
        // Example: with the flag true on page 0, the indicator and titles turn white. On page 1
        // the green selector is used even if the flag is still true.
        if (mIsInitialTitleBg && position == 0) {
            mSlidingTabStrip!!.setSelectedIndicatorColors(AppResources.getColor2(R.color.white))
            val stateList: ColorStateList = ColorStateList.valueOf(AppResources.getColor2(R.color.white))
            changeTabViewColor(stateList)

        } else {
            mSlidingTabStrip!!.setSelectedIndicatorColors(AppResources.getColor2(R.color.color_2eba73))
            val resourceSingle = resources.getColorStateList(R.color.sliding_eventgame_tab_color_selector)
            changeTabViewColor(resourceSingle)
        }
    }

    /**
     * Every tab title gets the same state list, so any difference between selected and unselected
     * tabs comes from the list's own states.
     */
    private fun changeTabViewColor(stateList: ColorStateList) {
        if (mSlideTabViews.isNotEmpty()) {
            for (i in mSlideTabViews.indices) {
                mSlideTabViews[i].setTextColor(stateList)
            }
        }
    }
}
