/*
 * Binds one Play item into a home list row: image, title, a "#"-prefixed type label chosen from
 * contentType, and a nested grey tag list. The tag list's adapter is created once per row view and
 * then reused, so each bind resets its settings before filling it. For content types 7 and 8, the
 * when expression also switches the tag list to a time-icon layout id and replaces the tags with
 * the activity time. It therefore has to run after the default tags are set.
 */
package home.adapter

import android.annotation.SuppressLint
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.nav.configRecyclerView
import app.util3.DrawableUtils
import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder
import com.norlebex.greenway.R
import com.norlebex.greenway.network.model.Play
import com.norlebex.greenway.widget.AsyncImageView
import com.norlebex.greenway.widget.recyclerviewtool.FlowLayoutManager
import app.recycler.LoopAdapter
import app.recycler.SpacingItemDecoration

class PlayItemDelegate : LoopAdapter<Play>() {

    override fun getItemLayoutId(position: Int): Int {
        return R.layout.item_home_list_play
    }

    @SuppressLint("SetTextI18n")
    override fun bindItem(holder: BaseViewHolder, position: Int, item: Play?) {
        if (item == null) return
        val labelRecyclerView = holder.findViewById(R.id.labelRecyclerView) as RecyclerView
        if (labelRecyclerView.adapter == null) {
            labelRecyclerView.configRecyclerView(FlowLayoutManager(true))
            labelRecyclerView.adapter = RouteLabelAdapter()
            val spacing = DrawableUtils.dpToPx(4f).toInt()
            labelRecyclerView.addItemDecoration(SpacingItemDecoration(spacing))
        }
        val labelAdapter = labelRecyclerView.adapter as RouteLabelAdapter
        // This is reset on every bind because the 7 and 8 branches below change it, and a recycled
        // row would otherwise keep that value.
        labelAdapter.setSelectedIndex(R.layout.item_home_grey_tag)
        val sTags = item.tags
        val labels = if (sTags != null) {
            // Keeps only the first comma-separated tag, e.g. "a,b,c" gives ["a"].
            sTags.split(",").mapIndexedNotNull { index, s -> if (index == 0) s else null}
        }else null
        labelAdapter.setItems(labels)
        (holder.findViewById(R.id.imageView) as AsyncImageView).setUrl(item.imgUrl)
        (holder.findViewById(R.id.title) as TextView).text = item.title
        val type = holder.findViewById(R.id.type) as TextView
        // Any contentType not listed here yields just "#".
        val map = "#" + when(item.contentType) {
            "2" -> {
                "景区"
            }
            "3" -> {
                "景点"
            }
            "4" -> {
                "攻略"
            }
            "5" -> {
                "线路"
            }
            "7" -> {
                labelAdapter.setSelectedIndex(R.layout.item_home_grey_time_icon_tag)
                // The single activityTime entry replaces the first-tag list set above.
                labelAdapter.setItems(listOf(item.activityTime))
                "活动"
            }
            "8" -> {
                labelAdapter.setSelectedIndex(R.layout.item_home_grey_time_icon_tag)
                labelAdapter.setItems(listOf(item.activityTime))
                "赛事"
            }
            else -> {
                ""
            }
        }
        type.text = map
    }

}
