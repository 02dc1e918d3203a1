/*
 * Supplies the rows of an order type dropdown from a list of OrderAppIdType, each row showing a
 * round icon and a title of at most six characters. setData replaces the whole list and
 * setSelectedPosition marks one row. Either call refreshes every row, so the title color always
 * follows the current selection.
 */
package app.myorder.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import androidx.core.content.ContextCompat
import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseAdapter
import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder
import com.norlebex.greenway.R
import com.norlebex.greenway.network.model.OrderAppIdType
import com.norlebex.greenway.system.GreenwayApplication
import com.norlebex.greenway.widget.AsyncImageView

class OrderTypeDropAdapter(private val context: Context) : BaseAdapter() {
    /**
     * A private copy of the list; a null or empty input leaves it empty, and the count becomes
     * zero.
     */
    private val mData = ArrayList<OrderAppIdType>()
    private var selectedPosition = 0

    fun setData(list: List<OrderAppIdType>?) {
        mData.clear()
        if (!list.isNullOrEmpty()) {
            mData.addAll(list)
        }
        notifyDataSetChanged()
    }

    fun setSelectedPosition(position: Int) {
        this.selectedPosition = position
        // A full refresh is needed so that the row selected before also goes back to black.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onBindViewHolderImpl(holder: BaseViewHolder, position: Int) {
        val type = mData[position]
        // The shortened title is written back into the shared model object, so "ABCDEFGH" stays
        // "ABCDEF" for any later reader of that item.
        if (type.title.length > 6) {
            val substring = type.title.substring(0, 6)
            type.title = substring
        }
        holder.findViewById<TextView>(R.id.type_name).text = type.title
        holder.findViewById<AsyncImageView>(R.id.type_img).apply {
            setScaleType(CircleCrop())

            // A nonzero locationIcon is a local drawable and takes priority over typeImgUrl.
            if (type.locationIcon != 0) {
                setImageResource(type.locationIcon)
            } else {
                setUrl(type.typeImgUrl)
            }
        }.run {
            // Both branches set a color, so a recycled row never keeps the highlight from another
            // position.
            if (selectedPosition == position) {
                holder.findViewById<TextView>(R.id.type_name)
                    .setTextColor(ContextCompat.getColor(GreenwayApplication.appContext, R.color.color_2eba73))
            }else{
                holder.findViewById<TextView>(R.id.type_name)
                    .setTextColor(ContextCompat.getColor(GreenwayApplication.appContext, R.color.black))
            }
        }
    }

    override fun onCreateViewHolderImpl(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return BaseViewHolder(LayoutInflater.from(parent.context)
            .inflate(R.layout.item_my_order_drop, parent, false))
    }
}
