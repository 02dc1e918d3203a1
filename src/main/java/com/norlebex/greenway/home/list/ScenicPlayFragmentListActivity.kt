/*
 * Hosts one ScenicPlayListFragment per content type in a single container and switches between
 * them from a tab bar. It keeps each fragment alive by hiding and showing it instead of replacing
 * it. The scenic id and the starting content type come from intent extras, and initData shows the
 * fragment for the starting type first. onInitTab later stores one fragment per tab in
 * fragmentMap, which onTabClick looks up. Pull-to-refresh is handed to whichever fragment is
 * current, and onRefreshComplete closes the refresh header.
 */
package com.norlebex.greenway.home.list

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.norlebex.greenway.R
import com.norlebex.greenway.base.BaseActivity
import app.home.playlist.OnPlayStateListener
import app.home.playlist.ScenicPlayListFragment
import com.norlebex.greenway.home.model.HorizontalItemDecoration
import com.norlebex.greenway.home.model.ITab
import com.norlebex.greenway.home.widget.CustomPtrFrameLayout
import com.norlebex.greenway.home.widget.ListTabView
import kotlinx.android.synthetic.main.activity_scenic_play_fragment_list.*
import homeview.RefreshHandler
import app.util3.DrawableUtils as DisplayUtils
import app.nav.setVisible

class ScenicPlayFragmentListActivity : BaseActivity(),
    ListTabView.OnTabClickListener,
    OnPlayStateListener {

    /**
     * Read from the intent once, on first access. A missing extra becomes an empty string, which
     * is then used as the key of the initial fragment.
     */
    private val contentTypeDelegate = lazy { intent.getStringExtra("SCENIC_PLAY_TYPE") ?: "" }

    private val scenicIdDelegate = lazy { intent.getStringExtra("SCENIC_DETAIL_ID") ?: "" }

    /**
     * Guards onInitTab so that tabs and fragments are built only on the first call.
     */
    private var tabsInitialized = false

    //当前展示的Fragment
    private var currentFragment: ScenicPlayListFragment? = null

    /**
     * Maps a tab id to its fragment. Entries are only added and never replaced, so the first
     * fragment stored under a key is the one that gets shown.
     */
    private val fragmentMap = HashMap<String, Fragment>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scenic_play_fragment_list)
        // After recreation the fragment manager puts the old fragments back into the container,
        // but fragmentMap starts empty. The old fragments are removed with commitNow so the
        // removal is finished before initData adds a fresh fragment.
        if (savedInstanceState != null) {
            val restored = supportFragmentManager.fragments.filter { it.id == replaceFragment.id }
            if (restored.isNotEmpty()) {
                val restoreTransaction = supportFragmentManager.beginTransaction()
                restored.forEach { restoreTransaction.remove(it) }
                restoreTransaction.commitNow()
            }
        }
        initView()
        initListener()
        initData()
    }

    private fun initView() {
        setVisible(typeTabView.label, false)
        typeTabView.addItemDecoration(
            HorizontalItemDecoration(0, 0, DisplayUtils.dp2px(20.0f).toInt(), 0)
        )
        ptrLayout.setPullToRefresh(true)
        ptrLayout.headerView = prtRefreshHeader
    }

    private fun initListener() {
        typeTabView.setTabClickListener(this)
        ptrLayout.setPtrHandler(object : RefreshHandler {
            override fun checkCanDoRefresh(
                frame: CustomPtrFrameLayout?,
                content: View?,
                header: View?
            ): Boolean {
                // With no current fragment, refresh is refused; otherwise the fragment decides.
                val fl = currentFragment
                return fl?.canItBeRefreshed() ?: false
            }

            override fun onRefreshBegin(frame: CustomPtrFrameLayout?) {
                val fl = currentFragment
                fl?.onRefresh()
            }
        })
    }

    /**
     * The first time a fragment is used, it is added to the container and the previous one is
     * hidden. After that only visibility is toggled, which needs currentFragment already set.
     * Switching to the fragment already shown hides and then shows it, so it stays visible. The
     * cast throws for any fragment that is not a ScenicPlayListFragment; every entry stored here
     * is one. commit applies the change asynchronously.
     */
    @Synchronized
    private fun switchFragment(targetFragment: Fragment) {
        val transaction = supportFragmentManager.beginTransaction()
        if (!targetFragment.isAdded) {
            //第一次使用switchFragment()时currentFragment为null，所以要判断一下
            if (null != currentFragment) {
                transaction.hide(currentFragment!!)
            }
            transaction.add(replaceFragment.id, targetFragment)
        } else {
            transaction.hide(currentFragment!!).show(targetFragment)
        }
        currentFragment = targetFragment as ScenicPlayListFragment
        transaction.commit()
    }

    private fun initData() {
        val fragment = ScenicPlayListFragment.newInstance(scenicId, contentType)
        addFragment(contentType, fragment)
        switchFragment(fragment)
    }

    /**
     * Creates a fragment for each tab and marks the tab matching the starting content type as
     * selected. Because addFragment keeps existing keys, the fragment created in initData stays
     * under its key. That keeps the fragment already on screen reachable from its tab.
     */
    @Synchronized
    override fun onInitTab(tabs: List<ITab>) {
        if (!tabsInitialized) {
            val tabView = typeTabView
            setVisible(tabView, true)
            for (tab in tabs) {
                //设置类别选中状态
                if (tab.tabId == contentType) {
                    tab.setTabSelected(true)
                }
                val fragment = ScenicPlayListFragment.newInstance(
                    scenicId,
                    tab.tabId
                )
                addFragment(tab.tabId, fragment)
            }
            typeTabView.setTabs(tabs, null)
            tabsInitialized = true
        }
    }

    override fun onRefreshComplete() {
        ptrLayout.refreshComplete()
    }

    /**
     * Tab ids with no stored fragment are ignored, including any click that comes before onInitTab
     * runs.
     */
    override fun onTabClick(view: ListTabView, item: ITab, position: Int) {
        val fragment = fragmentMap[item.tabId]
        if (fragment != null) {
            switchFragment(fragment)
        }
    }

    private fun addFragment(key: String, fl: Fragment) {
        if (!fragmentMap.containsKey(key)) {
            fragmentMap[key] = fl
        }
    }

    private val scenicId: String
        get() = scenicIdDelegate.value

    //内容类型
    private val contentType: String
        get() = contentTypeDelegate.value
}
