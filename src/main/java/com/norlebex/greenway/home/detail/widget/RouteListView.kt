/*
 * A custom layout that shows a list of route stops in a RecyclerView, with a header row above the
 * stops and a footer row below them. showRoute first refreshes the given audio layout once for
 * each stop. It then builds three lambdas for filling a row, playing audio and navigating, and
 * hands them to a RouteItemAdapter. Row clicks open a scenic or scenic-spot detail screen, chosen
 * by res_type. Play requests go on to playAudioListener.
 */
package com.norlebex.greenway.home.detail.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder
import com.tencent.wltsdk.base.widget.recyclerviewtool.OnItemClickListener
import com.norlebex.greenway.R
import map.guide.adapter.AudioPlayListener
import com.norlebex.greenway.guide.view.MapAudioLayout
import com.norlebex.greenway.home.detail.ScenicDetailActivity
import com.norlebex.greenway.home.detail.ScenicSpotDetailActivity
import com.norlebex.greenway.home.model.VerticalItemDecoration
import com.norlebex.greenway.network.model.RouteScheduleVos
import com.norlebex.greenway.system.GreenwayApplication
import com.norlebex.greenway.widget.AsyncImageView
import app.audio.AudioUtilsKt
import app.nav.IntentLauncher
import app.nav.configRecyclerView
import app.nav.formatDistanceTwoDecimals
import app.nav.inflateView
import app.nav.openMapDetail
import app.nav.setVisible
import app.park2.DashedDividerDecoration
import app.park2.RouteItemAdapter
import app.util3.AppUtils
import app.util3.DrawableUtils
import app.util3.LocationUtil
import home.adapter.RouteLabelAdapter


class RouteListView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Play requests from rows are sent here; while it is null, play actions have no effect.
     */
    var playAudioListener: AudioPlayListener? = null

    init {
        // attachToRoot is true, so the inflated children belong to this view and findViewById in
        // showRoute can find routeRecyclerView.
        LayoutInflater.from(context).inflate(R.layout.view_route_list, this, true)
    }

    /**
     * Each call builds a new adapter, and the order of data is the order of the rows under the
     * header.
     */
    fun showRoute(data: List<RouteScheduleVos>, audioView: MapAudioLayout) {
        data.forEach {
            AudioUtilsKt.refreshAudioLayout(audioView, it)
        }
        val list = findViewById<RecyclerView>(R.id.routeRecyclerView)
        val header = LayoutInflater.from(context).inflateView(R.layout.view_map_park_route_header)
        val footer = LayoutInflater.from(context).inflateView(R.layout.view_map_park_route_footer)
        // Fills one row. The distance text is shown only when GreenwayApplication.mainVisible is
        // set. The tags are split on commas, and null tags pass null to the label adapter. The
        // audio label shows when at least one of voiceMan or voiceWoman is non-empty.
        val bind: (AsyncImageView, TextView, TextView, RouteLabelAdapter, TextView, TextView, RouteScheduleVos) -> Unit =
            { icon, name, distance, tagAdapter, navDistance, audioExplain, item ->
                icon.setUrl(item.image)
                name.setText(item.targetName)
                distance.setText(
                    String.format(
                        AppUtils.getString2(R.string.distance_to_you2),
                        LocationUtil.distanceFromCurrent(
                            item.latitude, item.longitude
                        ).formatDistanceTwoDecimals()
                    )
                )
                distance.setVisible(GreenwayApplication.mainVisible)
                tagAdapter.setItems(item.tags?.split(","))
                navDistance.setText(
                    String.format(
                        AppUtils.getString2(R.string.map_guide_route_walk_distance),
                        item.walkDistance,
                        item.walkTime
                    )
                )
                audioExplain.setVisible(!(item.voiceMan.isNullOrEmpty() && item.voiceWoman.isNullOrEmpty()))
            }
        val play: (RouteScheduleVos) -> Unit = {
            playAudioListener?.onPlayAudio(it)
        }
        // A null targetName is sent as the literal text "null", together with the fixed string
        // "route_navigation".
        val navi: (RouteScheduleVos) -> Unit = {
            context.openMapDetail(
                it.targetName ?: "null", it.address, it.latitude, it.longitude,
                "route_navigation"
            )
        }
        val adapter = RouteItemAdapter(list, bind, play, navi)
        adapter.setOnItemClickListener(object :OnItemClickListener{
            override fun click(holder: BaseViewHolder, position: Int) {
                // position counts the header row
                val item = adapter.getItem(position-1) ?: return
                // Any other res_type value leaves the click without effect.
                if (item.res_type=="scenic"){
                    IntentLauncher.startActivity(
                        context,
                        ScenicDetailActivity::class.java,
                        arrayOf("SCENIC_DETAIL_ID" to item.targetId), 0
                    )
                } else if (item.res_type=="scenicSpot"){
                    IntentLauncher.startActivity(context, ScenicSpotDetailActivity::class.java, arrayOf("SPOT_DETAIL_ID" to item.targetId), 0)
                }
            }

        })
        list.configRecyclerView(LinearLayoutManager(context))
        // The dp values are converted to whole pixels for the vertical spacing decoration.
        val margin = DrawableUtils.dpToPx(22f).toInt()
        val space = DrawableUtils.dpToPx(10f).toInt()
        list.addItemDecoration(VerticalItemDecoration(0, 0, space, margin))
        list.addItemDecoration(DashedDividerDecoration(context))
        list.adapter = adapter
        // The header goes in at index 0, which is the offset the click handler subtracts.
        adapter.addHeader(header, 0)
        adapter.addFooter(footer)
        // The rows are filled last, after the decorations, header and footer are in place.
        adapter.setItems(data)
    }
}
