/*
 * Binds rows of a park list whose content is filled in by an outside listener. The adapter gives
 * each row's tag list a flow layout and a HomeTagAdapter the first time that view is bound, then
 * hands the row's image, title, distance and tag adapter to dataBindListener. It also wires the
 * navigation button back to the same listener. Every row uses one layout, whatever its view type.
 */
package app.park2

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.nav.configRecyclerView
import app.nav.setThrottledClick
import app.recycler.SpacingItemDecoration
import app.nav.dpToPx
import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder
import com.norlebex.greenway.R
import com.norlebex.greenway.home.homeV2.adapter.HomeTagAdapter
import com.norlebex.greenway.widget.AsyncImageView
import com.norlebex.greenway.widget.recyclerviewtool.BaseMoreAdapter
import com.norlebex.greenway.widget.recyclerviewtool.FlowLayoutManager

class ParkCommonAdapter<T>(recyclerView: RecyclerView) : BaseMoreAdapter<T>(recyclerView) {

    /**
     * Callbacks that do all field binding for a row; the adapter itself never writes text, images
     * or tags.
     */
    interface OnCommonDataBindListener<T> {
        fun bindTagViews(
            imageView: AsyncImageView,
            title: TextView,
            distance: TextView,
            adapter: HomeTagAdapter,
            item: T
        )

        fun onNavigationClick(item: T)
    }


    /**
     * While null, rows still get their tag list set up, but nothing is filled in and navigation
     * taps do nothing.
     */
    var dataBindListener: OnCommonDataBindListener<T>? = null

    override fun bindData(holder: BaseViewHolder, position: Int, item: T?) {
        // A null item leaves the holder untouched, so a recycled view keeps whatever the previous
        // item showed.
        item?.run {
            val labelRecyclerView = holder.findViewById<RecyclerView>(R.id.labelRecyclerView)
            // 懒加载
            if (labelRecyclerView.adapter == null) {
                // Done only while the tag list has no adapter, so a recycled view is set up once;
                // repeating it would stack another SpacingItemDecoration and widen the gaps on
                // every rebind.
                labelRecyclerView.configRecyclerView(FlowLayoutManager(true))
                labelRecyclerView.adapter = HomeTagAdapter()
                6f.dpToPx()
                val spacing = 6f.dpToPx().toInt()
                labelRecyclerView.addItemDecoration(SpacingItemDecoration(spacing))
            }
            dataBindListener?.apply {


                val imageView = holder.findViewById<AsyncImageView>(R.id.imageView)
                val title = holder.findViewById<TextView>(R.id.title)
                val distance = holder.findViewById<TextView>(R.id.distance)

                // The cast holds because the setup block above installs a HomeTagAdapter on the
                // first bind of each view.
                val adapter = labelRecyclerView.adapter as HomeTagAdapter

                // this@run is the non-null item being bound.
                bindTagViews(imageView, title, distance, adapter, this@run)
            }
            //导航
            holder.findViewById<View>(R.id.navigation).setThrottledClick {
                // The listener is read at tap time, so one set after binding still receives the
                // click, along with the item captured at this bind.
                dataBindListener?.onNavigationClick(this)
            }
        }
    }

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_round_park_list
    }
}
