/*
 * Shows a member-center screen: a header view and a task list, both filled from one member-detail
 * request through the view model. Views are wired in onPostCreate, after onCreate sets the layout.
 * Every onResume reruns the request, and the loading view switches between its loading, hidden and
 * error states.
 */
package com.norlebex.greenway.member

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.norlebex.greenway.R
import com.norlebex.greenway.base.BaseViewModelActivity
import app.comment.MemberCenterAdapter
import com.norlebex.greenway.member.viewmodel.MemberViewModel
import com.norlebex.greenway.member.widget.MemberCenterHeaderView
import com.norlebex.greenway.widget.LoadingView
import com.norlebex.greenway.widget.TitleBar
import app.nav.configLinearSnapRecyclerView

class MemberCenterActivity2 : BaseViewModelActivity<MemberViewModel>() {
    /**
     * Lazy because it looks up the recycler view, which exists only after setContentView; its
     * first access, in initView, also creates mHeader.
     */
    private val mAdapter by lazy {
        MemberCenterAdapter(findViewById(R.id.recyclerView)).apply {
            addHeader(mHeader)

        }
    }

    private val mHeader by lazy {
        MemberCenterHeaderView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_member_center2)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        setTransparentImmersionBar(findViewById<TitleBar>(R.id.titleBar))
        initView()
        initListener()
    }

    override fun onResume() {
        super.onResume()
        request()
    }

    override fun providerVMClass(): Class<MemberViewModel> = MemberViewModel::class.java

    private fun initListener() {
        findViewById<LoadingView>(R.id.loadingView).setRetryListener {
            request()
        }

    }

    private fun initView() {
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.configLinearSnapRecyclerView()
        recyclerView.adapter = mAdapter
    }

    /**
     * A null detail shows the error state, whose retry listener calls this again; a non-null one
     * hides loading and fills the header and the list from its activity tasks.
     */
    private fun request() {
        findViewById<LoadingView>(R.id.loadingView).showLoading()
        viewModel.getMemberDetail {
            if (it != null) {
                findViewById<LoadingView>(R.id.loadingView).dismiss()
                mHeader.setData(it)
                mAdapter.setItems(it.activity.getTaskAdapterData())
            } else {
                findViewById<LoadingView>(R.id.loadingView).showError()
            }
        }
    }

    /**
     * Request failures reported through the base class also show the error state.
     */
    override fun requestError(exception: Exception?) {
        super.requestError(exception)
        findViewById<LoadingView>(R.id.loadingView).showError()
    }
}
