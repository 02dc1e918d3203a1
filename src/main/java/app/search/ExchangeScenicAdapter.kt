/*
 * Lists letter headers and scenic-area groups for the picker, with all views built in code.
 * getItemViewType picks the row kind from Exchange.type. A letter row is a bold TextView, and an
 * area row is a vertical LinearLayout filled at bind time with one tappable TextView per
 * ScenicList in the item's names.
 */
package app.search

import android.app.Activity
import android.graphics.Typeface
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.norlebex.greenway.event.LocationRefreshEvent
import com.norlebex.greenway.network.model.ScenicList
import com.norlebex.greenway.system.GreenwayApplication
import com.norlebex.greenway.ui.Exchange
import org.greenrobot.eventbus.EventBus

/**
 * The scenic area picker's rows: letter headers and, under each, its scenic areas. Tapping an area
 * makes it the current one (GreenwayApplication.scenicList), tells the pages
 * (LocationRefreshEvent) and closes the picker.
 */
class ExchangeScenicAdapter(private val activity: Activity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The caller fills this list, and nothing here calls notify, so whoever changes the list must
     * do so.
     */
    val items = arrayListOf<Exchange>()

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = if (items[position].type) TYPE_LETTER else TYPE_AREAS

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val density = parent.resources.displayMetrics.density
        // This is 12 dp in pixels: at density 3.0 it is 36 px, and letter rows get half of that
        // (18 px) above and below.
        val pad = (12 * density).toInt()
        val view = if (viewType == TYPE_LETTER) {
            TextView(parent.context).apply {
                setPadding(pad, pad / 2, pad, pad / 2)
                setTypeface(typeface, Typeface.BOLD)
            }
        } else {
            LinearLayout(parent.context).apply { orientation = LinearLayout.VERTICAL }
        }
        view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        if (item.type) {
            (holder.itemView as TextView).text = item.name
            return
        }
        val column = holder.itemView as LinearLayout
        // The column may be recycled from another group, so its old entries are dropped before
        // this group's are added.
        column.removeAllViews()
        val pad = (12 * column.resources.displayMetrics.density).toInt()
        // A null names list gives an empty column.
        for (scenic in item.names.orEmpty()) {
            column.addView(TextView(column.context).apply {
                text = scenic.name
                gravity = Gravity.CENTER_VERTICAL
                setPadding(pad, pad, pad, pad)
                setOnClickListener { select(scenic) }
            })
        }
    }

    private fun select(scenic: ScenicList) {
        // The tapped object itself is marked selected and stored, and the event is posted before
        // the picker closes.
        GreenwayApplication.scenicList = scenic.apply { isSelected = true }
        EventBus.getDefault().post(LocationRefreshEvent())
        activity.finish()
    }

    companion object {
        const val TYPE_LETTER = 0
        const val TYPE_AREAS = 1
    }
}
