/*
 * Lists every service icon of the current scenic area in a four-column grid and follows an icon's
 * link when it is tapped. onCreate asks the server once, flattens the answer's groups into the
 * icons list and refreshes IconAdapter, which reads that list directly by position. The loading
 * view shows loading, empty, no network or error for the answer. open chooses the link field by
 * skipType and hands it to UrlSchemeDispatcher.
 */
package com.norlebex.greenway.home.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config.ApiEndpoints
import app.util3.UrlSchemeDispatcher
import com.norlebex.greenway.R
import com.norlebex.greenway.base.BaseActivity
import com.norlebex.greenway.network.model.ServiceResponse
import com.norlebex.greenway.system.GreenwayApplication
import com.norlebex.greenway.widget.AsyncImageView
import com.norlebex.greenway.widget.LoadingView
import com.tencent.wltsdk.base.network.ApiErrorResponse
import com.tencent.wltsdk.base.network.ApiNotNetworkResponse
import com.tencent.wltsdk.base.network.ApiSuccessResponse

/**
 * All services of the find tab (its "more" cell): every service icon of the current scenic
 * area, four to a row; a tap follows the icon's link (1 app page, 2 web page, 3 mini program).
 */
class MainServerActivity : BaseActivity() {

    /**
     * Filled only from the server answer and read by IconAdapter by position; it is cleared before
     * each fill, so a repeated answer does not add the same icons twice.
     */
    private val icons = ArrayList<ServiceResponse.ServiceIconData>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_server)
        findViewById<View>(R.id.backButton).setOnClickListener { finish() }
        val list = findViewById<RecyclerView>(R.id.recyclerView)
        list.layoutManager = GridLayoutManager(this, 4)
        list.adapter = IconAdapter()
        val loadingView = findViewById<LoadingView>(R.id.loadingView)
        loadingView.showLoading()
        // With no current scenic area an empty id is sent.
        val scenicId = GreenwayApplication.currentScenic()?.id ?: ""
        ApiEndpoints.getApiAltInterceptor().getServiceList("3", scenicId).observe(this, Observer {
            when (it) {
                is ApiSuccessResponse -> {
                    icons.clear()
                    // Groups with null icons are skipped; e.g. groups of 3, null and 2 icons give
                    // 5 cells.
                    it.body.data?.forEach { group -> group.icons?.let { g -> icons.addAll(g) } }
                    // The loading view is dismissed only when at least one icon came back;
                    // otherwise it stays up with the no-data text.
                    if (icons.isEmpty()) loadingView.showEmpty(getString(R.string.no_data)) else loadingView.dismiss()
                    list.adapter?.notifyDataSetChanged()
                }
                is ApiNotNetworkResponse -> loadingView.showNoNetwork()
                is ApiErrorResponse -> loadingView.showError()
                else -> Unit
            }
        })
    }

    /** Follows the link of [icon]; an icon with another link type does nothing. */
    fun open(icon: ServiceResponse.ServiceIconData) {
        // skipType 1 uses nativeUrl, 2 uses h5Url and 3 uses appletsUrl; any other value, null
        // included, does nothing.
        when (icon.skipType) {
            1 -> UrlSchemeDispatcher.dispatchUrlScheme(this, icon.nativeUrl)
            2 -> UrlSchemeDispatcher.dispatchUrlScheme(this, icon.h5Url)
            3 -> UrlSchemeDispatcher.dispatchUrlScheme(this, icon.appletsUrl)
        }
    }

    private inner class IconAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_main_server, parent, false)
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun getItemCount(): Int = icons.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val icon = icons[position]
            holder.itemView.findViewById<AsyncImageView>(R.id.icon).setUrl(icon.imageUrl)
            holder.itemView.findViewById<TextView>(R.id.name).text = icon.name
            // The listener is set again on each bind, so a reused row opens the icon now bound to
            // it rather than an earlier one.
            holder.itemView.setOnClickListener { open(icon) }
        }
    }
}
