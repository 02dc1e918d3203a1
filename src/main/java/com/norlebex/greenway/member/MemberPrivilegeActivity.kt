/*
 * The grade list comes from MemberViewModel. While it loads, the LoadingView shows progress. A
 * null or empty list switches it to its error state, whose retry runs the same request again. A
 * non-empty list fills both the header cards and a ViewPager with one PrivilegeFragment per grade,
 * so card index and page index point into the same list. The header's tap callback moves the pager
 * to the tapped index.
 */
package com.norlebex.greenway.member

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import app.member.fragment.PrivilegeFragment
import com.norlebex.greenway.R
import com.norlebex.greenway.base.BaseViewModelActivity
import com.norlebex.greenway.member.viewmodel.MemberViewModel
import com.norlebex.greenway.member.widget.PayingMemberHeaderView
import com.norlebex.greenway.network.model.SuperMemberListResponse
import com.norlebex.greenway.widget.LoadingView

/**
 * 会员特权: the paid grades on offer, one card each in the header and one page each below with
 * its privileges, price and buy button. Opens on the card at SELECTED_MEMBER_PRIVILEGE_POS, or
 * on the grade named by SELECTED_MEMBER_GRADE_ID.
 */
class MemberPrivilegeActivity : BaseViewModelActivity<MemberViewModel>() {

    /**
     * Built on first use in onCreate; its tap lambda looks the pager up at tap time, so it works
     * once the content view is set.
     */
    private val header by lazy {
        PayingMemberHeaderView(this) { position ->
            findViewById<ViewPager>(R.id.viewPager).currentItem = position
        }
    }

    override fun providerVMClass(): Class<MemberViewModel> = MemberViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_member_privilege)
        findViewById<android.widget.FrameLayout>(R.id.headerLayout).addView(header)
        // Retry reruns request, which shows loading again before asking the view model.
        findViewById<LoadingView>(R.id.loadingView).setRetryListener { request() }
        request()
    }

    private fun request() {
        findViewById<LoadingView>(R.id.loadingView).showLoading()
        viewModel.getSuperMemberList { list ->
            if (list.isNullOrEmpty()) {
                findViewById<LoadingView>(R.id.loadingView).showError()
            } else {
                findViewById<LoadingView>(R.id.loadingView).dismiss()
                show(list)
            }
        }
    }

    private fun show(list: List<SuperMemberListResponse>) {
        header.setData(list)
        val pager = findViewById<ViewPager>(R.id.viewPager)
        pager.adapter = GradePagerAdapter(supportFragmentManager, list)
        val gradeName = intent.getStringExtra("SELECTED_MEMBER_GRADE_ID")
        // Matches the extra against either a grade's name or its id; the result is -1 when nothing
        // matches.
        val byName = list.indexOfFirst { it.name == gradeName || it.id == gradeName }
        // A position extra wins over the name match; without one the match is used, else page 0.
        val position = intent.getIntExtra("SELECTED_MEMBER_PRIVILEGE_POS", if (byName >= 0) byName else 0)
        // list is non-empty here, so the range is valid; e.g. position 5 with 3 grades gives page
        // 2, and -1 gives page 0.
        pager.currentItem = position.coerceIn(0, list.size - 1)
    }

    private class GradePagerAdapter(fm: FragmentManager, val grades: List<SuperMemberListResponse>) :
        FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getCount() = grades.size
        /**
         * Page position indexes the same list the header shows, so each page gets its own grade.
         */
        override fun getItem(position: Int): Fragment = PrivilegeFragment.Companion().newInstance(grades[position])
    }
}
