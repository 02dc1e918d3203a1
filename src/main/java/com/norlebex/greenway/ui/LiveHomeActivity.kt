/*
 * Hosts a two-page live screen: a pager with a sliding tab bar over a home fragment and a theme
 * fragment, plus a title bar whose look follows the page and the home fragment's theme callbacks.
 * initView creates both fragments and hands them, with their titles, to the adapter. It then
 * collects each tab's TextView so later page changes can restyle the tabs. Setup, page selection
 * and theme callbacks all end in initTitleTheme, which reads the pager's current item and the
 * stored flag and color to pick one of two title styles. The activity listens on the default
 * EventBus from onCreate to onDestroy and shows scenic push messages while it is on top.
 */
package com.norlebex.greenway.ui

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewpager.widget.ViewPager
import app.collect.holder.TabPagerAdapter
import androidx.core.content.ContextCompat
import com.norlebex.greenway.R
import com.norlebex.greenway.base.BaseActivity
import app.base.fragment.BaseFragment
import com.norlebex.greenway.fragment.BaseHomeFragment
import app.dialog3.LiveHomeFragment
import com.norlebex.greenway.fragment.LiveThemeFragment
import com.norlebex.greenway.network.model.ScenincMsgResponse
import com.norlebex.greenway.widget.SlidingTabLayout
import com.norlebex.greenway.widget.SlidingTabStrip
import com.norlebex.greenway.widget.ViewPagerEx
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.util3.AppUtils
import app.util3.FragmentHelper
import app.util3.ListUtils
import app.search.ThemeChangeListener as OnLiveTitleThemeChangedListener
import app.dialog3.LazyFragment

class LiveHomeActivity: BaseActivity(), ViewPager.OnPageChangeListener, OnLiveTitleThemeChangedListener {

    companion object {
        /**
         * No extras are put on the intent.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, LiveHomeActivity::class.java))
        }
    }

    private lateinit var mLiveHomeFragment: LiveHomeFragment
    private lateinit var mLiveThemeFragment: LiveThemeFragment
    /**
     * List order is tab order: index 0 is the home fragment and index 1 the theme fragment, and
     * onPageSelected looks pages up by this index.
     */
    private val mFragmentList = ArrayList<BaseHomeFragment>()
    /**
     * Tracks the visible page so onBackPressed can offer the back press to that fragment first.
     */
    private lateinit var mCurFragment: BaseFragment
    /**
     * Filled in initView from the tab strip's children; while it is empty, the styling loops do
     * nothing.
     */
    private var mSlideTabViews = ArrayList<TextView>()
    private lateinit var mSlidingTabStrip: SlidingTabStrip

    /**
     * Set through onThemeChanged; when true and page 0 is showing, the title bar uses
     * mTitleBackgroundColor with white controls.
     */
    private var mIsInitialTitleBg = false
    private var mTitleBackgroundColor = Color.parseColor("#FF188357")
    /**
     * Compares the class name of the top activity in the most recent running task with
     * activityName, and returns false when no class name is found.
     */
    private fun isTopActivity(activityName: String): Boolean {
        var isTop = false
        val am = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val runningTasks = am.getRunningTasks(1)
        val cn = runningTasks?.get(0)?.topActivity
        val cName = cn?.className
        if (cName != null) {
            isTop = cName == activityName
        }
        return isTop
    }

    private var mTitleList = ArrayList<String>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_live_home)
        // Registered before the views are built and unregistered in onDestroy, so push events
        // reach onGetPushMessage for the whole life of the activity.
        EventBus.getDefault().register(this@LiveHomeActivity)
        initView()
        initListener()
    }

    private fun initListener() {
        findViewById<AppCompatImageView>(R.id.live_home_back_btn)
            .setOnClickListener {
                finish()
            }

        findViewById<AppCompatImageView>(R.id.live_home_search_iv)
            .setOnClickListener {
                SearchGuideActivity.launchWithType(this,
                    2, true, null)
            }

        // Page changes reach this activity through the tab layout's listener, not through the
        // pager directly.
        findViewById<SlidingTabLayout>(R.id.live_home_sliding_tab)
            .setOnPageChangeListener(this)
    }

    private fun initView() {
        setTransparentImmersionBar(null)
        FragmentHelper.initImmersionBar(mImmersionBar, true)
        FragmentHelper.setTitleBarPadding(findViewById(R.id.live_home_title_rl))

        // Both fragments are created by class name through the fragment manager's factory.
        mLiveHomeFragment = supportFragmentManager.fragmentFactory.instantiate(classLoader,
            LiveHomeFragment::class.java.name) as LiveHomeFragment
        // Only the home fragment is given this listener, so only it can change the title colors.
        mLiveHomeFragment.setThemeChangeListener(this)
        mFragmentList.add(mLiveHomeFragment)

        mLiveThemeFragment = supportFragmentManager.fragmentFactory.instantiate(classLoader,
            LiveThemeFragment::class.java.name) as LiveThemeFragment
        mFragmentList.add(mLiveThemeFragment)
        // Home is page 0, so it stays the current fragment until the first onPageSelected.
        mCurFragment = mLiveHomeFragment
        mTitleList.add(AppUtils.getAppString(R.string.live_home))
        mTitleList.add(AppUtils.getAppString(R.string.live_theme))

        val adapter = TabPagerAdapter(supportFragmentManager)
        adapter.setFragments(mFragmentList as List<LazyFragment>)
        adapter.setTitles(mTitleList)
        findViewById<ViewPagerEx>(R.id.live_home_viewpager).adapter = adapter
        // With two pages, a limit of 2 keeps both fragments alive while the user switches between
        // them.
        findViewById<ViewPagerEx>(R.id.live_home_viewpager).offscreenPageLimit = 2
        findViewById<SlidingTabLayout>(R.id.live_home_sliding_tab)
            .setSelectedIndicatorColors(ContextCompat.getColor(this, R.color.color_2eba73))
        findViewById<SlidingTabLayout>(R.id.live_home_sliding_tab)
            .setCustomTabView(R.layout.view_live_sliding_tab, R.id.view_live_sliding_tab_tv)
        findViewById<SlidingTabLayout>(R.id.live_home_sliding_tab)
            .setViewPager(findViewById(R.id.live_home_viewpager))

        // The strip is read after setViewPager has run, and each child's text view is kept so
        // later styling does not search the view tree again.
        mSlidingTabStrip = findViewById<SlidingTabLayout>(R.id.live_home_sliding_tab).tabStrip
        if (mSlidingTabStrip.childCount > 0) {
            mSlideTabViews.clear()
            for (i in 0 until mSlidingTabStrip.childCount) {
                var tabView = mSlidingTabStrip.getChildAt(i)
                if (tabView != null) {
                    var tabTextView = tabView.findViewById<View>(R.id.view_live_sliding_tab_tv) as TextView
                    mSlideTabViews.add(tabTextView)
                }
            }
        }
        // Bold the first tab and apply the title style to match page 0.
        setSelectTabView(0)

        initTitleTheme()
    }

    override fun onBackPressed() {
        // The visible fragment gets the back press first; the activity handles it only if that
        // fragment returns false.
        if (mCurFragment == mLiveThemeFragment) {
            if (mLiveThemeFragment.onBackPressed()) return
        }
        if (mCurFragment == mLiveHomeFragment) {
            if (mLiveHomeFragment.onBackPressed()) return
        }

        super.onBackPressed()
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {
        // Example: swiping to position 1 makes the theme fragment current and bolds tab 1. Because
        // currentItem is no longer 0, the title also switches to the transparent style.
        mCurFragment = ListUtils.getItem(mFragmentList, position) as BaseFragment
        setSelectTabView(position)
        initTitleTheme()
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    /**
     * Example: the home fragment passes a color with isShow true while page 0 is visible. The
     * title bar takes that color, and the back icon, indicator and tab text turn white. The values
     * are kept, so returning to page 0 later restores this style.
     */
    override fun onThemeChanged(color: Int, isShow: Boolean) {
        mIsInitialTitleBg = isShow
        mTitleBackgroundColor = color
        initTitleTheme()
    }

    private fun initTitleTheme() {
        val currentItem = findViewById<ViewPagerEx>(R.id.live_home_viewpager).currentItem
        // The default title style is applied unless the first page shows its own title background
        if (!mIsInitialTitleBg || currentItem != 0) {
            findViewById<View>(R.id.live_home_title_rl).setBackgroundColor(Color.TRANSPARENT)
            findViewById<AppCompatImageView>(R.id.live_home_back_btn)
                .setImageResource(R.drawable.ic_back)
            mSlidingTabStrip.setSelectedIndicatorColors(resources.getColor(R.color.color_2eba73))
            // The selector resource is applied to every tab's text, while the else branch uses a
            // single white for all states.
            var colorList: ColorStateList = resources.getColorStateList(R.color.sliding_live_tab_color_selector)
            changeTabViewColor(colorList)
        } else {
            findViewById<View>(R.id.live_home_title_rl).setBackgroundColor(mTitleBackgroundColor)
            findViewById<AppCompatImageView>(R.id.live_home_back_btn)
                .setImageResource(R.drawable.ic_back_white)
            mSlidingTabStrip.setSelectedIndicatorColors(Color.WHITE)
            changeTabViewColor(ColorStateList.valueOf(Color.WHITE))
        }
    }

    private fun setSelectTabView(tag: Int) {
        if (mSlideTabViews.size > 0) {
            // The selected tab is bold and the others normal; the size is 14dp in both branches,
            // so only the weight marks the selection.
            for (index in 0 until mSlideTabViews.size) {
                val tabView = mSlideTabViews[index]
                if (tag == index) {
                    tabView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    tabView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14F)
                } else {
                    tabView.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    tabView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14F)
                }
            }
        }
    }

    private fun changeTabViewColor(colorList: ColorStateList) {
        if (mSlideTabViews.size > 0) {
            for (index in 0 until mSlideTabViews.size) {
                val tabView = mSlideTabViews[index]
                tabView.setTextColor(colorList)
            }
        }
    }

    /**
     * Delivered on the main thread because it shows a dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetPushMessage(event: ScenincMsgResponse.ScenincMsgData) {
        // The dialog appears only while this activity is not finishing and is the top activity, so
        // events posted while another screen is in front are dropped.
        if (!this@LiveHomeActivity.isFinishing && isTopActivity(LiveHomeActivity::class.java.name)) {
            ScenicMessageDialog.show(this, event)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in onCreate; without it the default EventBus would keep a
        // reference to the destroyed activity.
        EventBus.getDefault().unregister(this@LiveHomeActivity)
    }


}
