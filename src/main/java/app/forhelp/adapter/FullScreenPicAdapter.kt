/*
 * Shows a list of gallery images full screen, with one zoomable image view per item. Each holder's
 * view is built in code as a match-parent TouchImageView, and binding loads the entry's image URL
 * into that same view. A touch listener on each view decides who handles a gesture: while two or
 * more fingers are down, or the image can still scroll both left and right, it stops the parent
 * from intercepting, so pinching and panning stay with the image instead of moving the surrounding
 * list.
 */
package app.forhelp.adapter

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import app.util3.AppResources
import app.util3.ListUtils
import com.tencent.wltsdk.base.image.WltImage
import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseAdapter
import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder
import com.norlebex.greenway.R
import com.norlebex.greenway.forhelp.model.ForHelpInfo
import com.norlebex.greenway.forhelp.widget.TouchImageView

class FullScreenPicAdapter(private val data: List<ForHelpInfo.GalleryVosBean?>) : BaseAdapter() {
    /**
     * An empty list gives zero items.
     */
    override fun getItemCount(): Int = if (ListUtils.isNotEmpty(data)) data.size else 0


    override fun onBindViewHolderImpl(holder: BaseViewHolder, position: Int) {
        // A null entry at this position skips loading entirely.
        val galleryVosBean: ForHelpInfo.GalleryVosBean? = ListUtils.getOrNull(data, position)
        galleryVosBean?.let {
            // The cast holds because onCreateViewHolderImpl makes every item view a
            // TouchImageView; the placeholder shows until the URL loads.
            WltImage.with(holder.itemView.context)
                    .load(it.imageUrl)
                    .placeholder(R.drawable.ic_default_avatar)
                    .fitCenter()
                    .into(holder.itemView as TouchImageView)
        }
    }

    override fun onCreateViewHolderImpl(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view =
                TouchImageView(parent.context).apply {
                    /**
                     * 使用此方法设置 布局参数
                     */
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                }

        // Paints the containing list black each time a holder is created, giving the images a dark
        // backdrop.
        parent.setBackgroundColor(AppResources.getColor2(R.color.black))

        view.setOnTouchListener(
                object : View.OnTouchListener {
                    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                        // && binds tighter than ||, so this reads: two or more pointers, or an
                        // image that can scroll both right (1) and left (-1), meaning one panned
                        // away from both edges. v and view are the same view here.
                        if (event!!.pointerCount >= 2 || v!!.canScrollHorizontally(1) && view.canScrollHorizontally(-1)) {
                            /**
                             * 双手指操作或图片可以横向滑动的情况下
                             * 按下和移动时调用 requestDisallowInterceptTouchEvent(true)
                             * 表示通知 父控件我的滑动我自己来处理，不需要父控件处理
                             * 抬起时再交还给父控件处理
                             */
                            event.apply {
                                when (action) {
                                    MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                                        view.parent.requestDisallowInterceptTouchEvent(true)
                                        // Returning false still lets TouchImageView's own touch
                                        // handling run after this listener.
                                        return false
                                    }
                                    // Interception goes back to the parent on lift, but only when
                                    // the condition above still holds at that moment.
                                    MotionEvent.ACTION_UP ->
                                            view.parent.requestDisallowInterceptTouchEvent(false)
                                    else -> {}
                                }
                            }
                        }
                        // Other events are passed on to TouchImageView's own handling. With
                        // no disallow request made, the parent may intercept the swipe.
                        return false
                    }
                }
        )
        return BaseViewHolder(view)
    }
}
