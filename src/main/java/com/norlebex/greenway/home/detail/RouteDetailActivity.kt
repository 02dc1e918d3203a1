/*
 * Shows one recommended route named by the id extra. onCreate prepares the tag list, checks the id
 * and loads the route through DetailViewModel, switching LoadingView between its states. show
 * fills the views and the tags and sets up the map button. start is the helper that puts the id
 * into the intent.
 */
package com.norlebex.greenway.home.detail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.nav.configRecyclerView
import app.util3.UrlSchemeDispatcher
import com.norlebex.greenway.R
import com.norlebex.greenway.base.BaseActivity
import com.norlebex.greenway.home.detail.viewmodel.DetailViewModel
import com.norlebex.greenway.network.model.RouteDetailResponse
import com.norlebex.greenway.widget.AsyncImageView
import com.norlebex.greenway.widget.LoadingView
import com.norlebex.greenway.widget.recyclerviewtool.FlowLayoutManager
import home.adapter.RouteLabelAdapter

/**
 * A recommended route ("greenway://route_detail?id="): its picture, name, length, tags and
 * description; the map button opens the route's map page when it has one.
 */
class RouteDetailActivity : BaseActivity() {

    companion object {
        const val EXTRA_ROUTE_ID = "ROUTE_ID"

        @JvmStatic
        fun start(context: Context?, id: String?) {
            // A null context opens nothing. A null id is still sent, and the page then shows its
            // empty state.
            context ?: return
            val intent = Intent(context, RouteDetailActivity::class.java).putExtra(EXTRA_ROUTE_ID, id)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    /**
     * Attached in onCreate before any data, then filled by show.
     */
    private val tagAdapter = RouteLabelAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_route_detail)
        findViewById<View>(R.id.backButton).setOnClickListener { finish() }
        findViewById<RecyclerView>(R.id.tagRecyclerView).apply {
            // A flow layout lets the tag labels wrap across lines.
            configRecyclerView(FlowLayoutManager(true))
            adapter = tagAdapter
        }
        val viewModel = ViewModelProvider(this).get(DetailViewModel::class.java)
        viewModel.setLifecycleOwner(this)
        val loadingView = findViewById<LoadingView>(R.id.loadingView)
        viewModel.getErrorLiveData().observe(this) { loadingView.showError() }
        val id = intent.getStringExtra(EXTRA_ROUTE_ID)
        // Without an id no request runs and the page shows its empty state.
        if (id.isNullOrEmpty()) {
            loadingView.showEmpty(getString(R.string.no_data))
            return
        }
        loadingView.showLoading()
        viewModel.loadRouteDetail(id) { route ->
            if (route == null) {
                // A reply without a body counts as no data.
                loadingView.showEmpty(getString(R.string.no_data))
            } else {
                loadingView.dismiss()
                show(route)
            }
        }
    }

    private fun show(route: RouteDetailResponse) {
        findViewById<AsyncImageView>(R.id.imageView).setUrl(route.imageUrl)
        findViewById<TextView>(R.id.title).text = route.name
        // A missing mileage is formatted as "0".
        findViewById<TextView>(R.id.mileage).text = getString(R.string.home_route_mileage, route.mileage ?: "0")
        findViewById<TextView>(R.id.content).text = route.brief
        // Tags come comma-separated, with empty pieces dropped and spaces kept: "hill,,lake,"
        // gives [hill, lake] and "a, b" gives [a, " b"]. Null tags pass null.
        tagAdapter.setItems(route.tags?.split(",")?.filter { it.isNotEmpty() })
        val mapButton = findViewById<View>(R.id.mapButton)
        // The button is shown only when appUrl is non-empty, so the listener below is reachable
        // only then.
        mapButton.visibility = if (route.appUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
        // The tap hands the route's appUrl to the dispatcher with this activity as context.
        mapButton.setOnClickListener { UrlSchemeDispatcher.dispatchUrlScheme(this, route.appUrl) }
    }
}
