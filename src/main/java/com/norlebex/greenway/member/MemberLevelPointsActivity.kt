package com.norlebex.greenway.member

import android.os.Bundle
import android.widget.TextView
import app.member.fragment.LevelPointsFragment
import com.norlebex.greenway.R
import com.norlebex.greenway.base.BaseViewModelActivity
import com.norlebex.greenway.member.viewmodel.MemberViewModel
import com.norlebex.greenway.widget.TitleBar

/**
 * 成长值明细: the member's growth value (passed as shown, in MEMBER_POINTS) over the paged history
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
        findViewById<TextView>(R.id.points).text = intent.getStringExtra("MEMBER_POINTS") ?: "0"
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.replaceFragment, LevelPointsFragment.Companion().newInstance(0))
                .commit()
        }
    }
}
