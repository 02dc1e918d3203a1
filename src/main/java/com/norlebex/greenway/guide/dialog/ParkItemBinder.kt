/*
 * Binds one RouteScheduleVos row into its views: image, name, formatted distance, tag labels, walk
 * distance and time, and whether the explanation view is shown. It is a single stateless object,
 * so one instance serves every row.
 */
package com.norlebex.greenway.guide.dialog

import android.widget.TextView
import com.norlebex.greenway.R
import com.norlebex.greenway.network.model.RouteScheduleVos
import com.norlebex.greenway.system.GreenwayApplication
import com.norlebex.greenway.widget.AsyncImageView
import home.adapter.RouteLabelAdapter
import app.nav.formatDistanceTwoDecimals
import app.nav.setVisible
import app.util3.AppResources
import app.util3.LocationUtil

object ParkItemBinder : ((AsyncImageView, TextView, TextView, RouteLabelAdapter, TextView, TextView, RouteScheduleVos) -> Unit) {
    override fun invoke(imageView: AsyncImageView, titleView: TextView, distanceView: TextView, labelAdapter: RouteLabelAdapter, stepDistanceView: TextView, explainView: TextView, item: RouteScheduleVos) {

        imageView.setUrl(item.image)
        titleView.text = item.targetName

        // The distance comes from LocationUtil.distanceTo on the item's coordinates, is formatted
        // to two decimals and is placed into the distance_to_you2 string.
        distanceView.text = String.format(AppResources.getString(R.string.distance_to_you2), LocationUtil.distanceTo(item.latitude, item.longitude).formatDistanceTwoDecimals())
        distanceView.typeface = GreenwayApplication.getTypeface()

        // Tags are split on commas; a null tags field hands null to the adapter.
        labelAdapter.setItems(item.tags?.split(","))

        // The format string receives walkDistance first and walkTime second.
        stepDistanceView.text = String.format(AppResources.getString(R.string.map_guide_route_walk_distance), item.walkDistance, item.walkTime)

        // The explanation is shown when any voice guide is available
        val isSpecial = !item.voiceMan.isNullOrEmpty() || !item.voiceWoman.isNullOrEmpty()

        explainView.setVisible(isSpecial)
    }
}
