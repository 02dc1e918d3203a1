/*
 * fragmentMap holds one PlayListFragment per tag id, with ALL_TAGS for the unfiltered one.
 * switchFragment hides the shown fragment, shows or adds the target, and records it as
 * currentFragment. The pull-to-refresh handler asks currentFragment whether it can refresh and
 * starts the refresh on it. The fragments report back through OnPlayStateListener: onInitTab
 * builds the tab row once, and onRefreshComplete ends the pull.
 */
package com.norlebex.greenway.home.list

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.home.playlist.OnPlayStateListener
import app.home.playlist.PlayListFragment
import com.norlebex.greenway.R
import com.norlebex.greenway.base.BaseActivity
import com.norlebex.greenway.home.model.ITab
import com.norlebex.greenway.home.widget.CustomPtrFrameLayout
import com.norlebex.greenway.home.widget.ListTabView
import homeview.RefreshHandler
import kotlinx.android.synthetic.main.activity_scenic_play_fragment_list.*

/**
 * The "must play" list of the home page ("必玩"): one PlayListFragment a header tag, the first
 * for all tags; the tabs come with the first answer, and tapping one shows that tag's fragment.
 * Pulling down refreshes the fragment in front.
 */
class PlayFragmentListActivity : BaseActivity(), ListTabView.OnTabClickListener, OnPlayStateListener {

    // Makes onInitTab apply only the first non-empty tab list.
    private var tabsInitialized = false

    private var currentFragment: PlayListFragment? = null

    // Each fragment is created once and only hidden when another is shown, so switching back shows
    // it as it was left.
    private val fragmentMap = HashMap<String, Fragment>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_scenic_play_fragment_list)
        ptrLayout.setPullToRefresh(true)
        ptrLayout.headerView = prtRefreshHeader
        typeTabView.setTabClickListener(this)
        ptrLayout.setPtrHandler(object : RefreshHandler {
            // When no fragment is shown, pulling is refused.
            override fun checkCanDoRefresh(frame: CustomPtrFrameLayout?, content: View?, header: View?): Boolean =
                currentFragment?.canItBeRefreshed() ?: false

            override fun onRefreshBegin(frame: CustomPtrFrameLayout?) {
                currentFragment?.onRefresh()
            }
        })
        // After a recreation the fragment manager brings back the old PlayListFragments. They are
        // removed so that the new all-tags fragment is the only one added, matching the
        // fragmentMap, which starts empty.
        if (savedInstanceState != null) {
            val restored = supportFragmentManager.beginTransaction()
            supportFragmentManager.fragments.filterIsInstance<PlayListFragment>().forEach { restored.remove(it) }
            restored.commit()
        }
        val all = PlayListFragment.newInstance(null)
        fragmentMap[ALL_TAGS] = all
        switchFragment(all)
    }

    private fun switchFragment(target: Fragment) {
        val transaction = supportFragmentManager.beginTransaction()
        // Hides the current fragment in the same transaction so that only one fragment is visible.
        currentFragment?.let { transaction.hide(it) }
        if (target.isAdded) {
            transaction.show(target)
        } else {
            transaction.add(replaceFragment.id, target)
        }
        // Every fragment put into fragmentMap is a PlayListFragment, so this cast holds for all
        // targets reached from the map.
        currentFragment = target as PlayListFragment
        transaction.commit()
    }

    override fun onInitTab(tabs: List<ITab>) {
        // Only the first answer's tags make the tab row.
        if (tabsInitialized || tabs.isEmpty()) {
            return
        }
        tabsInitialized = true
        typeTabView.visibility = View.VISIBLE
        for (tab in tabs) {
            // getOrPut keeps an existing entry. A tab whose id equals ALL_TAGS reuses the all-tags
            // fragment instead of creating a second one.
            fragmentMap.getOrPut(tab.tabId) { PlayListFragment.newInstance(tab.tabId) }
        }
        typeTabView.setTabs(tabs, null)
    }

    override fun onRefreshComplete() {
        ptrLayout.refreshComplete()
    }

    override fun onTabClick(view: ListTabView, item: ITab, position: Int) {
        // A tab id that is not in the map does nothing.
        fragmentMap[item.tabId]?.let { switchFragment(it) }
    }

    companion object {
        /** Key of the fragment that lists every tag. */
        const val ALL_TAGS = ""
    }
}
