/*
 * Builds the info window shown over a map marker for a route stop, filled from the
 * RouteScheduleVos stored as the marker's tag. One root view is inflated once and refilled on each
 * getInfoWindow call, so its texts, tags and click handlers always reflect the most recently shown
 * marker. The navigation button opens the map detail for the stop's coordinates, and the go button
 * dispatches a scheme URL built from the stop's id.
 */
package app.park2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.nav.castOrNull
import app.nav.configRecyclerView
import app.nav.findView
import app.nav.formatDistanceTwoDecimals
import app.nav.inflateView
import app.nav.openMapDetail
import app.nav.setThrottledClick
import app.nav.setVisible
import app.recycler.SpacingItemDecoration
import app.util3.LocationUtil
import app.util3.UrlSchemeDispatcher
import app.nav.dpToPx
import com.tencent.tencentmap.mapsdk.maps.TencentMap
import com.tencent.tencentmap.mapsdk.maps.model.Marker
import com.norlebex.greenway.R
import com.norlebex.greenway.home.homeV2.adapter.HomeTagAdapter
import com.norlebex.greenway.network.model.RouteScheduleVos
import com.norlebex.greenway.system.GreenwayApplication
import com.norlebex.greenway.widget.AsyncImageView
import com.norlebex.greenway.widget.recyclerviewtool.FlowLayoutManager

class RouteInfoWindowAdapter(private val context: Context) : TencentMap.InfoWindowAdapter {

    /**
     * Shared by all markers: each getInfoWindow call overwrites its fields and click handlers
     * rather than creating a new view.
     */
    private val mRootView: View =
        LayoutInflater.from(context).inflateView(R.layout.view_map_route_infowindow, null).apply {
            setThrottledClick {

            }
        }

    override fun getInfoContents(marker: Marker): View? {
        // Always null; the whole window comes from getInfoWindow.
        return null
    }

    override fun getInfoWindow(marker: Marker): View? {
        // Every marker using this adapter must carry a RouteScheduleVos tag; any other tag, or
        // none, makes this cast throw.
        val tag = marker.getTag() as RouteScheduleVos
        (findView<AsyncImageView>(mRootView,R.id.imageView)).setUrl(tag.image)
        (findView<TextView>(mRootView,R.id.title)).setText(tag.targetName)//景点名称
        val textView = findView<TextView>(mRootView,R.id.distance)
        // The distance text is still set below even when the view is hidden.
        textView.setVisible(GreenwayApplication.isMainVisible())//距离
        // Distance from the current location to the stop, formatted with two decimals.
        textView.setText(LocationUtil.getDistance(tag.latitude, tag.longitude).formatDistanceTwoDecimals())

        val recyclerView = findView<RecyclerView>(mRootView,R.id.recyclerView)
        // Set up only once because the root view is reused, so decorations do not pile up across
        // calls.
        if (recyclerView.getAdapter() == null) {
            recyclerView.configRecyclerView(FlowLayoutManager(true))
            recyclerView.setAdapter(HomeTagAdapter())
            val spacing = 4f.dpToPx().toInt()
            recyclerView.addItemDecoration(SpacingItemDecoration(spacing))
        }
        recyclerView.getAdapter().castOrNull<HomeTagAdapter>()!!.run {
            // Tags arrive as one comma-separated string, e.g. "a,b" gives two chips; null tags
            // pass null to setItems.
            setItems(tag.tags?.split(","))//标签
        }

        //导航
        findView<View>(mRootView,R.id.navigation).setThrottledClick{
            // Captures this call's tag, so it navigates to the stop most recently shown.
            context.openMapDetail(
                tag.targetName ?: "null",
                tag.address,
                tag.latitude,
                tag.longitude,
                "route_navigation"
            )
        }

        /**我要去*/
        (findView<View>(mRootView,R.id.goImageButton)).setThrottledClick{
            UrlSchemeDispatcher.dispatchUrlScheme(
                context,
                "greenway://scenery_detail?id=${tag.targetId}"
            )
        }
        // The same instance is returned on every call.
        return mRootView
    }
}
