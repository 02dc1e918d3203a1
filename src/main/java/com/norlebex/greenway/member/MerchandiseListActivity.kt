/*
 * Hosts a MallMerchandiseFragment for the group id from MERCHANDISE_ID and takes the group's name
 * back through OnGroupNameListener to set the title.
 */
package com.norlebex.greenway.member

import android.os.Bundle
import app.member.fragment.MallMerchandiseFragment
import app.member.fragment.OnGroupNameListener
import com.norlebex.greenway.R
import com.norlebex.greenway.base.BaseActivity
import com.norlebex.greenway.widget.TitleBar

/**
 * 商品列表: the products of one mall group (MERCHANDISE_ID), paged, titled with the group's name
 * once the first page names it.
 */
class MerchandiseListActivity : BaseActivity(), OnGroupNameListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_merchandise_list)
        // After recreation the fragment manager restores the fragment itself; adding again would
        // stack a second list.
        if (savedInstanceState == null) {
            // A missing extra is passed on as an empty id.
            val id = intent.getStringExtra("MERCHANDISE_ID") ?: ""
            supportFragmentManager.beginTransaction()
                .add(R.id.replaceFragment, MallMerchandiseFragment.Companion().newInstance(id))
                .commit()
        }
    }

    override fun onGroupName(name: String?) {
        // A null or empty name leaves the title bar as the layout set it.
        if (!name.isNullOrEmpty()) {
            findViewById<TitleBar>(R.id.titleBar).setCenterTxt(name)
        }
    }
}
