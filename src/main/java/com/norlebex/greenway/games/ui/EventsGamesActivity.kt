/*
 * Shows an events page and a games page in a swipeable pager under a sliding tab bar, and hands
 * both pages the scenicId from the launching intent. onCreate calls initView once, which builds
 * the fragments, the adapter and the tabs, and stores the tab TextViews in slideTabViews so later
 * styling can reach them. Both page selection and theme callbacks from a fragment go through
 * initTitleTheme. It recolors the tab labels and indicator from the current page and the last
 * transparency flag. Back presses are offered first to whichever fragment is current.
 */
package com.norlebex.greenway.games.ui

import app.collect.holder.TabPagerAdapter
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
import androidx.viewpager.widget.ViewPager
import com.norlebex.greenway.R
import com.norlebex.greenway.base.BaseActivity
import app.base.fragment.BaseFragment
import com.norlebex.greenway.fragment.BaseHomeFragment
import app.search.ThemeChangeListener as OnLiveTitleThemeChangedListener
import com.norlebex.greenway.widget.SlidingTabLayout
import com.norlebex.greenway.widget.SlidingTabStrip
import com.norlebex.greenway.widget.ViewPagerEx
import androidx.core.content.ContextCompat
import app.util3.AppResources
import app.util3.AppUtils
import app.util3.ListUtils
import app.util3.ScreenUtils

@SuppressLint("ParcelCreator")
class EventsGamesActivity : BaseActivity(), ViewPager.OnPageChangeListener, OnLiveTitleThemeChangedListener {

    private var viewPager: ViewPagerEx? = null
    /**
     * fragmentList and titleList line up by index, with events at 0 and games at 1, and
     * onPageSelected relies on that order to map a page position to curFragment.
     */
    private val fragmentList = mutableListOf<BaseHomeFragment?>()
    /**
     * Starts as eventsFragment and changes only in onPageSelected, and onBackPressed compares it
     * by identity against the two fragment fields.
     */
    private var curFragment: BaseFragment? = null
    private val titleList = mutableListOf<String>()
    private lateinit var eventsFragment: EventsFragment
    private lateinit var gamesFragment: GamesFragment
    /**
     * Filled once in initView from the tab strip's children, and if the strip has no children at
     * that moment, tab styling and recoloring have nothing to act on.
     */
    private val slideTabViews = mutableListOf<TextView>()
    private var slidingTabStrip: SlidingTabStrip? = null
    /**
     * Holds the isTransparent flag from the latest onThemeChanged and stays false until the first
     * callback, so the tabs start with the selector colors.
     */
    private var isInitialTitleBg: Boolean = false
    override fun isEnableImmersionMode(): Boolean {
        return false
    }

    /**
     * Gives each collected tab label normal-weight 14dp text, and does nothing while slideTabViews
     * is still empty.
     */
    private fun setSelectTabView(position: Int) {
        if (slideTabViews.size > 0) {
            slideTabViews.forEachIndexed { index, it ->
                if (position == index) {
                    it.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    it.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                } else {
                    it.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    it.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                }
            }
        }
    }

    private fun initView() {
        onInitTopBar()
        viewPager = findViewById<ViewPagerEx?>(R.id.events_games_viewpager)
        val slidingTabLayout = findViewById<SlidingTabLayout>(R.id.events_games_sliding_tab)
        // Both fragments are made through the fragment manager's factory here in onCreate, so the
        // lateinit fields are set before onBackPressed can read them.
        eventsFragment =
            supportFragmentManager.fragmentFactory.instantiate(
                classLoader,
                EventsFragment::class.java.name
            ) as EventsFragment
        gamesFragment =
            supportFragmentManager.fragmentFactory.instantiate(
                classLoader,
                GamesFragment::class.java.name
            ) as GamesFragment

        eventsFragment.setThemeChangedListener(this)
        eventsFragment.setThemeChangedListener(this)
        // The same Bundle instance becomes the arguments of both fragments, and the scenicId it
        // carries comes from the extra that start writes, which may be null.
        val bundle = Bundle()
        bundle.putBoolean("isMyEventsGames", false)
        bundle.putString("scenicId", intent.getStringExtra("scenicId"))
        eventsFragment.arguments = bundle
        gamesFragment.arguments = bundle
        fragmentList.add(eventsFragment)
        fragmentList.add(gamesFragment)
        curFragment = eventsFragment
        val titleEvents = AppUtils.getAppString(R.string.str_events)
        titleList.add(titleEvents)
        val titleGames = AppUtils.getAppString(R.string.str_games)
        titleList.add(titleGames)
        val pagerAdapter = TabPagerAdapter(supportFragmentManager)
        pagerAdapter.setFragments(fragmentList as MutableList<app.dialog3.LazyFragment>)
        pagerAdapter.setTitles(titleList)
        viewPager?.apply {
            pagerAdapter.setFragments(fragmentList as MutableList<app.dialog3.LazyFragment>)
            pagerAdapter.setTitles(titleList)
            adapter = pagerAdapter
            // With only two pages, this limit keeps both fragments attached while the other one is
            // shown.
            offscreenPageLimit = 2
        }

        slidingTabLayout.apply {
            setSelectedIndicatorColors(ContextCompat.getColor(this@EventsGamesActivity,R.color.color_26815A))
            setCustomTabView(
                R.layout.view_live_sliding_tab,
                R.id.view_live_sliding_tab_tv
            )
            setViewPager(viewPager)
            // Page changes reach this activity's onPageSelected through the tab layout.
            setOnPageChangeListener(this@EventsGamesActivity)
            slidingTabStrip = tabStrip
            slidingTabStrip?.apply {
                // The tab children are collected only after setViewPager above, and slideTabViews
                // is cleared first so labels are not added twice.
                if (childCount > 0) {
                    slideTabViews.clear()
                    for (i in 0 until childCount) {
                        val childAt = getChildAt(i)
                        childAt?.apply {
                            val tv = findViewById<TextView>(R.id.view_live_sliding_tab_tv)
                            slideTabViews.add(tv)
                        }
                    }
                }
            }
            tabStrip.apply {
                gravity = Gravity.CENTER_HORIZONTAL
                setBackgroundColor(Color.WHITE)
                setmIndicatorWidth(this@EventsGamesActivity.resources.getDimensionPixelSize(R.dimen.common_margin))
            }
        }

        // Styles page 0 to match curFragment, and initTitleTheme then applies the non-transparent
        // colors because isInitialTitleBg is still false.
        setSelectTabView(0)
        initTitleTheme()
    }

    /**
     * Only the current fragment is asked, and when it returns true the press is consumed,
     * otherwise super handles it.
     */
    override fun onBackPressed() {
        if (curFragment === eventsFragment)
            if (eventsFragment.onBackPressed()) {
                return
            }
        if (curFragment === gamesFragment) {
            if (gamesFragment.onBackPressed()) {
                return
            }
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenUtils.setFullScreenTransparent(this.window)
        ScreenUtils.setStatusBarLightIcons(this.window)
        setContentView(R.layout.activity_events_games)
        initView()
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
    }

    override fun onPageSelected(position: Int) {
        // Takes the fragment at the selected index of fragmentList, which depends on the list
        // order set in initView.
        curFragment = ListUtils.getItem(fragmentList, position)
        setSelectTabView(position)
        initTitleTheme()
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    companion object {
        /**
         * Launch helper that puts scenicId in the intent extra that initView reads back into the
         * fragments' shared Bundle.
         */
        fun start(context: Context, scenicId: String?) {
            val intent = Intent(context, EventsGamesActivity::class.java)
            intent.putExtra("scenicId", scenicId)
            context.startActivity(intent)
        }
    }

    /**
     * For example, on the events page with isTransparent true the tabs and indicator turn white,
     * and swiping to games at position 1 keeps the flag but brings back the selector colors.
     */
    override fun onThemeChanged(type: Int, isTransparent: Boolean) {
        isInitialTitleBg = isTransparent
        initTitleTheme()
    }

    // White tabs only while the first page shows its initial title background.
    private fun initTitleTheme() {
        val currentItem = viewPager!!.currentItem
        // There are only two outcomes: white when the flag is set and the pager is on page 0, and
        // otherwise the color_2eba73 indicator with the selector text colors.
        if (isInitialTitleBg) {
            if (currentItem == 0) {
                slidingTabStrip?.setSelectedIndicatorColors(AppResources.getColor2(R.color.white))
                val white =
                    ColorStateList.valueOf(AppResources.getColor2(R.color.white))
                changeTabViewColor(white)
            } else {
                slidingTabStrip?.setSelectedIndicatorColors(
                    AppResources.getColor2(
                        R.color.color_2eba73
                    )
                )
                val tabColor =
                    resources.getColorStateList(R.color.sliding_eventgame_tab_color_selector)
                changeTabViewColor(tabColor)
            }
        } else {
            slidingTabStrip?.setSelectedIndicatorColors(AppResources.getColor2(R.color.color_2eba73))
            val tabColor =
                resources.getColorStateList(R.color.sliding_eventgame_tab_color_selector)
            changeTabViewColor(tabColor)
        }
    }

    /**
     * Applies the one ColorStateList to each tab label, so every label's color is resolved from
     * the same state list.
     */
    private fun changeTabViewColor(tabColor: ColorStateList) {
        if (slideTabViews.size > 0) {
            slideTabViews.forEach {
                it.setTextColor(tabColor)
            }
        }
    }
}
