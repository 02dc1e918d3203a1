/*
 * Shows a list of Photo paths as images. setPhotos replaces the list and getItemCount reports its
 * size. Each holder is a full-size ImageView made in code, and binding loads the photo's path with
 * Glide.
 */
package photopicker

import android.app.Activity
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.norlebex.greenway.photo.Photo
import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseAdapter
import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder

/**
 * The photos of the photo viewer, one full-screen page each.
 */
class PhotoListAdapter(private val activity: Activity) : BaseAdapter() {

    private var photos: ArrayList<Photo> = ArrayList()

    fun getPhotos(): ArrayList<Photo> = photos

    /**
     * A null list becomes empty. This method does not notify the adapter, so the caller must call
     * notifyDataSetChanged afterwards.
     */
    fun setPhotos(photos: ArrayList<Photo>?) {
        this.photos = photos ?: ArrayList()
    }

    override fun getItemCount(): Int = photos.size

    override fun onCreateViewHolderImpl(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val image = ImageView(parent.context)
        image.scaleType = ImageView.ScaleType.FIT_CENTER
        image.layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT
        )
        return BaseViewHolder(image)
    }

    override fun onBindViewHolderImpl(holder: BaseViewHolder, position: Int) {
        // The cast relies on onCreateViewHolderImpl making an ImageView. Glide, tied to the
        // activity, cancels any earlier load into a recycled view.
        Glide.with(activity).load(photos[position].path).into(holder.itemView as ImageView)
    }
}
