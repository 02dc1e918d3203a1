package app.comment2

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.norlebex.greenway.photo.Photo
import com.norlebex.greenway.widget.AsyncImageView
import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseAdapter
import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder

/**
 * The strip of pictures picked for a comment: one square thumbnail per photo; a tap reports the
 * photo's position (the dialog opens the preview there).
 */
class CommentPhotoAdapter(private val recyclerView: RecyclerView) : BaseAdapter() {

    private val photos = ArrayList<Photo>()
    private var listener: ((Int) -> Unit)? = null

    fun setListener(listener: (Int) -> Unit) {
        this.listener = listener
    }

    /** Replaces the photos; null empties the strip. */
    fun setData(list: List<Photo>?) {
        photos.clear()
        if (list != null) photos.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = photos.size

    override fun onCreateViewHolderImpl(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val size = (64 * parent.resources.displayMetrics.density).toInt()
        val imageView = AsyncImageView(parent.context)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        imageView.layoutParams = RecyclerView.LayoutParams(size, size)
        return BaseViewHolder(imageView)
    }

    override fun onBindViewHolderImpl(holder: BaseViewHolder, position: Int) {
        (holder.itemView as AsyncImageView).setUrl(photos[position].path)
        holder.itemView.setOnClickListener { listener?.invoke(position) }
    }
}
