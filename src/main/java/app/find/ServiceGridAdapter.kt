package app.find

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.norlebex.greenway.R
import com.norlebex.greenway.network.model.ServiceResponse
import com.norlebex.greenway.widget.AsyncImageView

/**
 * One page of the find tab's service icons: the [pageSize] icons of page [page] of [icons]
 * (the last page may hold fewer), each its picture and name; the last cell of all is "More".
 */
class ServiceGridAdapter(
    private val context: Context?,
    private val icons: List<ServiceResponse.ServiceIconData>?,
    private val page: Int,
    private val pageSize: Int
) : BaseAdapter() {

    override fun getCount(): Int {
        val size = icons?.size ?: 0
        val start = page * pageSize
        return if (start >= size) 0 else minOf(pageSize, size - start)
    }

    override fun getItem(position: Int): ServiceResponse.ServiceIconData? =
        icons?.getOrNull(page * pageSize + position)

    override fun getItemId(position: Int): Long = (page * pageSize + position).toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView
            ?: LayoutInflater.from(context ?: parent.context).inflate(R.layout.item_find_service_icon, parent, false)
        val item = getItem(position)
        // the last cell opens all the services (MainFindFragment), and says so
        val more = page * pageSize + position == (icons?.size ?: 0) - 1
        view.findViewById<AsyncImageView>(R.id.serviceIcon).setUrl(if (more) null else item?.imageUrl)
        view.findViewById<TextView>(R.id.serviceName).text = if (more) view.context.getString(R.string.find_service_more) else item?.name ?: ""
        return view
    }
}
