/*
 * Binds toilet entries into list rows with an image, a name, the distance from the current
 * location and at most two feature labels, and sends taps on the navigation icon to the
 * OnItemClickListener2 passed in. The row's ToiletInfo reaches the click handler through the
 * navigation view's tag: bindItem stores it there, and ClickListener reads it back and calls
 * onStartOff. Each row's nested label list gets its layout manager, adapter and spacing only once,
 * then receives a freshly built label list on every bind.
 */
package app.image.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.nav.configRecyclerView
import app.recycler.FooterListAdapter
import app.recycler.SpacingItemDecoration
import app.toilet.ToiletInfo
import app.util3.CodeUtil
import app.util3.DrawableUtils
import app.util3.LocationUtil
import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder
import com.norlebex.greenway.R
import com.norlebex.greenway.system.GreenwayApplication
import com.norlebex.greenway.widget.AsyncImageView
import com.norlebex.greenway.widget.recyclerviewtool.FlowLayoutManager
import home.adapter.RouteLabelAdapter

/**
 * T is not checked, and bindItem casts every item to ToiletInfo, so only lists of ToiletInfo bind.
 */
class WcAdapter<T>(
    private val onItemClickListener: OnItemClickListener2,
    recyclerView: RecyclerView
) : FooterListAdapter<T>(recyclerView) {
    /**
     * onClick takes the toilet from the clicked view's tag rather than from its stored position,
     * so it reports the info the view had when it was last bound.
     */
    class ClickListener(
        recyclerView: RecyclerView,
        adapter: WcAdapter<*>,
        holder: BaseViewHolder,
        position: Int
    ) : View.OnClickListener {
        private val position: Int
        private val holder: BaseViewHolder
        override fun onClick(v: View) {
            val info: ToiletInfo? = v.tag as ToiletInfo
            adapter.onItemClickListener.onStartOff(info)
        }

        private val recyclerView: RecyclerView
        private val adapter: WcAdapter<*>

        init {
            this.recyclerView = recyclerView
            this.adapter = adapter
            this.holder = holder
            this.position = position
        }
    }

    interface OnItemClickListener2 {
        fun onStartOff(info: ToiletInfo?)
    }

    override fun bindItem(holder: BaseViewHolder, position: Int, item: T?) {
        val info = item as ToiletInfo
        val labelRecyclerView = holder.findViewById<RecyclerView>(R.id.labelRecyclerView)
        // A reused holder already has an adapter, so this check stops a second
        // SpacingItemDecoration from being added, which would widen the gaps on every bind.
        if (labelRecyclerView.adapter == null) {
            labelRecyclerView.configRecyclerView(FlowLayoutManager())
            labelRecyclerView.adapter = RouteLabelAdapter()
            // 4 dp is converted to pixels to set the gap between labels.
            val spacing: Int = DrawableUtils.dpToPx(4f).toInt()
            labelRecyclerView.addItemDecoration(SpacingItemDecoration(spacing))
        }
        val imageView = holder.findViewById<AsyncImageView>(R.id.imageView)
        imageView.setUrl(info.image)
        val title = holder.findViewById<TextView>(R.id.title)
        title.setText(info.toiletName)

        if (GreenwayApplication.hasLocation()) {
            val distanceView = holder.findViewById<TextView>(R.id.distance)
            val distance = LocationUtil.getDistance(info.latitude.toDouble(), info.longitude.toDouble())
            // Rounds to two decimals, so 1.2345 becomes "1.23", then inserts the result into the
            // str_wc_spot string.
            val distStr = String.format("%.2f", distance)
            distanceView.setText(CodeUtil.getStringFormat(R.string.str_wc_spot, distStr))
        } else {
            val distanceView = holder.findViewById<TextView>(R.id.distance)
            // Without a location, a single space replaces any distance left over from the row's
            // previous binding.
            distanceView.setText(" ")
        }

        val navigationView = holder.findViewById<ImageView>(R.id.navigation)
        // The tag carries this row's ToiletInfo to ClickListener.onClick.
        navigationView.tag = info
        navigationView.setOnClickListener(
            ClickListener(
                labelRecyclerView,
                this,
                holder,
                position
            )
        )
        val labels: MutableList<String> =
            ArrayList<String>()
        // Labels are added in the order disabled, third, smart, nearest, and the size checks allow
        // at most two, so hasDisabled=1, hasThird=1 and smart=1 give only the disabled and third
        // labels.
        if (info.hasDisabled == 1) {
            labels.add(CodeUtil.getString(R.string.toilet_disabled))
        }

        if (info.hasThird == 1) {
            labels.add(CodeUtil.getString(R.string.toilet_third))
        }

        if (info.smart == 1 && labels.size < 2) {
            labels.add(CodeUtil.getString(R.string.toilet_smart))
        }

        // The nearest label goes only on the first row, and only when a location is known and
        // fewer than two labels are already set.
        if (position == 0 && labels.size < 2 && GreenwayApplication.hasLocation()) {
            labels.add(CodeUtil.getString(R.string.toilet_nearest))
        }

        val adapter = labelRecyclerView.adapter as RouteLabelAdapter
        adapter.setSelectedIndex(R.layout.item_home_gold_tag)
        adapter.setItems(labels)
    }

    /**
     * Every row uses this single layout, whatever the viewType.
     */
    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_round_park_list
    }
}
