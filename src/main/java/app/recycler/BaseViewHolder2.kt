package app.recycler

import android.view.View
import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder

/**
 * The row holder of the app's own adapters (BaseAdapter2 and its subclasses): the SDK's
 * BaseViewHolder, with its cached findViewById and tag.
 */
open class BaseViewHolder2(itemView: View) : BaseViewHolder(itemView) {
    companion object
}
