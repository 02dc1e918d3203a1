package com.norlebex.greenway.member

import android.os.Bundle
import android.widget.TextView
import app.member.fragment.LevelPointsFragment
import com.norlebex.greenway.R
import com.norlebex.greenway.base.BaseViewModelActivity
import com.norlebex.greenway.member.viewmodel.MemberViewModel
import com.norlebex.greenway.widget.TitleBar

/**
 * 成长值明细: the member's growth value (passed as shown, in MEMBER_POINTS, else loaded) over the paged history
 * of how it was earned. The title comes from MEMBER_LEVEL_POINTS_TITLE (the grade name) when given.
 */
class MemberLevelPointsActivity : BaseViewModelActivity<MemberViewModel>() {

    override fun providerVMClass(): Class<MemberViewModel> = MemberViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_member_level_points)
        val title = intent.getStringExtra("MEMBER_LEVEL_POINTS_TITLE")
        if (!title.isNullOrEmpty()) {
            findViewById<TitleBar>(R.id.titleBar).setCenterTxt(title)
        }
        val shown = intent.getStringExtra("MEMBER_POINTS")
        findViewById<TextView>(R.id.points).text = shown ?: "0"
        // Opened without the value (the member centre's growth line): the member's own, from the server.
        if (shown == null) {
            viewModel.getMemberDetail { detail ->
                detail?.gradeNum?.let { findViewById<TextView>(R.id.points).text = it.toString() }
            }
        }
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.replaceFragment, LevelPointsFragment.Companion().newInstance(0))
                .commit()
        }
    }
}
