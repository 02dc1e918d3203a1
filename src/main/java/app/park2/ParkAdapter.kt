/*
 * Binds park list rows by handing each row's image, title and distance views and its tag adapter
 * to outside listeners, which fill them in; the adapter itself writes no text. Each row's label
 * list is set up once with a flow layout, a HomeTagAdapter and 4dp spacing, then reused when the
 * holder is recycled. Both listener kinds, one given the position and one not, are called when
 * set. A throttled tap on the navigation view is passed to both.
 */
package app.park2

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.nav.configRecyclerView
import app.nav.setThrottledClick
import app.recycler.SpacingItemDecoration
import app.util3.DrawableUtils
import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder
import com.norlebex.greenway.R
import com.norlebex.greenway.home.homeV2.adapter.HomeTagAdapter
import com.norlebex.greenway.widget.AsyncImageView
import com.norlebex.greenway.widget.recyclerviewtool.BaseMoreAdapter
import com.norlebex.greenway.widget.recyclerviewtool.FlowLayoutManager

class ParkAdapter<T>(recyclerView: RecyclerView) : BaseMoreAdapter<T>(recyclerView) {


    override fun bindData(holder: BaseViewHolder,
                          position: Int, item: T?
    ) {

        // A null item leaves the row unbound, so its views keep whatever a previous item put
        // there.
        item?.let {
            val labelRecyclerView = holder.findViewById(R.id.labelRecyclerView) as RecyclerView

            // Checking for an existing adapter keeps setup to the first bind of this holder.
            // Without it, every rebind would add another SpacingItemDecoration and the spacing
            // would stack.
            if (labelRecyclerView.adapter == null) {
                labelRecyclerView.configRecyclerView(
                    layoutManager = FlowLayoutManager(true)
                )
                labelRecyclerView.adapter = HomeTagAdapter()
                val horizontalSpace = DrawableUtils.dpToPx(4.toFloat()).toInt()
                labelRecyclerView.addItemDecoration(
                    SpacingItemDecoration(horizontalSpace)
                )
            }

            dataBindListener?.onBind(
                holder.findViewById(R.id.imageView) as AsyncImageView,
                holder.findViewById(R.id.title) as TextView,
                holder.findViewById(R.id.distance) as TextView,
                labelRecyclerView.adapter as HomeTagAdapter,
                it
            )

            dataBindIndexListener?.onBind(
                holder.findViewById(R.id.imageView) as AsyncImageView,
                holder.findViewById(R.id.title) as TextView,
                holder.findViewById(R.id.distance) as TextView,
                labelRecyclerView.adapter as HomeTagAdapter,
                position,
                it
            )

            (holder.findViewById(R.id.navigation) as View)
                .setThrottledClick {
                    dataBindListener?.onClick2(it)
                    dataBindIndexListener?.onClick(it)
                }

        }
    }

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_round_park_list
    }

    /**
     * Either listener may be null. On bind, the plain listener is called before the index
     * listener, and on a navigation tap onClick2 runs before onClick.
     */
    var dataBindListener : OnDataBindListener<T>? = null
    interface OnDataBindListener<T> {
        fun onBind(imageView : AsyncImageView , title : TextView , distance : TextView ,
                   labelAd : HomeTagAdapter, item:T)
        fun onClick2(item: T)
    }

    var dataBindIndexListener : OnDataBindIndexListener<T>? = null
    interface OnDataBindIndexListener<T> {
        fun onBind(imageView : AsyncImageView , title : TextView , distance : TextView ,
                   labelAd : HomeTagAdapter, position:Int,item:T)
        fun onClick(item:T)
    }

}
