package app.event

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder
import com.norlebex.greenway.R
import app.activity.model.EventMomentBean
import com.norlebex.greenway.widget.AsyncImageView
import com.norlebex.greenway.widget.recyclerviewtool.BaseMoreAdapter

class WonderTimeAdapter<T>(recyclerView: RecyclerView) : BaseMoreAdapter<T>(recyclerView) {

    override fun bindData(holder: BaseViewHolder,
                          position: Int, data: T?
    ) {
        data as EventMomentBean
        // Type 1 loads the cover from imageUrl and shows the play icon. Every other type loads
        // imagePath (a null one clears the cover to its placeholder) and hides the icon.
        if (data.type == 1) {
            (holder.findViewById(R.id.item_wonder_cover_iv) as AsyncImageView)
                .setUrl(data.imageUrl)
            (holder.findViewById(R.id.item_wonder_play_iv) as AsyncImageView).visibility =
                View.VISIBLE
        } else {
            (holder.findViewById(R.id.item_wonder_cover_iv) as AsyncImageView)
                .setUrl(data.imagePath)
            (holder.findViewById(R.id.item_wonder_play_iv) as AsyncImageView).visibility =
                View.GONE
        }
    }

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_wonder_time
    }
}
