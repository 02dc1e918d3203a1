/*
 * Shows the banners as a horizontal RecyclerView that a PagerSnapHelper turns into a pager.
 * setData fills the adapter and passes one flag, whether there is more than one banner, to both
 * the adapter's loop mode and the list's auto-play; it also shows or hides the green-way mark. A
 * tap looks up the banner and hands its appurl to UrlSchemeDispatcher.
 */
package com.norlebex.greenway.home.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.util3.UrlSchemeDispatcher
import com.norlebex.greenway.R
import com.norlebex.greenway.network.model.HomeResponse
import com.norlebex.greenway.widget.recyclerviewtool.BannerRecyclerView
import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder
import com.tencent.wltsdk.base.widget.recyclerviewtool.OnItemClickListener
import home.adapter.TopBannerAdapter

/**
 * The banner at the head of the first home page: its pictures one page at a time, turning by
 * themselves when there is more than one; a tap opens the banner's link. A mark shows when the
 * user is on the green way.
 */
class HomeBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val adapter = TopBannerAdapter()
    private val bannerList: BannerRecyclerView
    private val inGreenWayView: View

    init {
        LayoutInflater.from(context).inflate(R.layout.view_home_banner, this, true)
        bannerList = findViewById(R.id.homeBannerList)
        inGreenWayView = findViewById(R.id.homeBannerInGreenWay)
        bannerList.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        bannerList.adapter = adapter
        // The snap helper stops each fling on a single banner.
        PagerSnapHelper().attachToRecyclerView(bannerList)
        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun click(holder: BaseViewHolder, position: Int) {
                // A missing item or an empty link makes the tap do nothing.
                val url = adapter.getItem(position)?.appurl
                if (!url.isNullOrEmpty()) {
                    UrlSchemeDispatcher.dispatchUrlScheme(context, url)
                }
            }
        })
    }

    fun setData(banners: List<HomeResponse.Banner>?, inGreenWay: Boolean) {
        // A null list counts as empty. With zero or one banner, looping and auto-play are both
        // off; with three, both are on.
        val list = banners ?: emptyList()
        adapter.setLoop(list.size > 1)
        adapter.setItems(list)
        // The whole list is redrawn after the items are replaced.
        adapter.notifyDataSetChanged()
        bannerList.setAutoPlay(list.size > 1)
        inGreenWayView.visibility = if (inGreenWay) View.VISIBLE else View.GONE
    }
}
