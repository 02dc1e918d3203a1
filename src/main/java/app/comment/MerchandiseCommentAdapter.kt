/*
 * Binds product comments into a RecyclerView list with a footer, filling each row with the
 * author's avatar, name, level icon, time, star rating, text, up to three image thumbnails, reply
 * count and like state. Thumbnails open the photo viewer at their own index with the full image
 * list, while reply and like taps are handed to an OnCommentListListener registered through
 * setOnCommentListCallBack. Because rows are recycled, bindItem sets the visibility of the image
 * area and slots again on every bind. After a comment's data changes, callers refresh just that
 * row through notifyCommentChanged.
 */
package app.comment

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.recycler.FooterListAdapter

import com.bumptech.glide.load.resource.bitmap.CircleCrop

import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder
import com.norlebex.greenway.R
import com.norlebex.greenway.network.model.ProductCommentResponse
import com.norlebex.greenway.photo.Photo
import com.norlebex.greenway.photo.PhotoDisplayActivity
import com.norlebex.greenway.widget.AsyncImageView

import app.util3.AppUtils

import androidx.core.content.ContextCompat

import java.util.ArrayList

class MerchandiseCommentAdapter(val recyclerView: RecyclerView) :
    FooterListAdapter<CommentItem>(recyclerView) {

    /**
     * 刷新某一项评論
     */
    fun notifyCommentChanged(position: Int) {
        // Only indexes inside items are forwarded; a stale index from before the list shrank is
        // ignored instead of reaching notifyItemChanged.
        if (position in 0 until items.size) {
            notifyItemChanged(position)
        }
    }

    /**
     * Receives reply and like taps; it stays null until setOnCommentListCallBack is called, and
     * until then those taps do nothing.
     */
    private var listener: OnCommentListListener? = null

    fun setOnCommentListCallBack(listener: OnCommentListListener) {
        this.listener = listener
    }

    @SuppressLint("SetTextI18n")
    override fun bindItem(holder: BaseViewHolder, position: Int, item: CommentItem?) {
        // Each row expects a ProductCommentResponse; a null item or any other CommentItem type
        // makes this cast throw.
        val commentInfo = item as ProductCommentResponse
        val itemView: View = holder.findViewById(R.id.rootView)
        itemView.findViewById<AsyncImageView>(R.id.avatar).setUrl(commentInfo.headImg)
        itemView.findViewById<TextView>(R.id.userName).text = commentInfo.userNick
        itemView.findViewById<AsyncImageView>(R.id.levelIcon).let {
            it.setScaleType(CircleCrop())
            it.setUrl(commentInfo.usericon)
        }
        itemView.findViewById<TextView>(R.id.commentTime).text = commentInfo.createDate

        // 分数除以10换算为星级
        itemView.findViewById<RatingBar>(R.id.ratingBar).let {
            // For example, a score of 50 gives 5 stars. A result of zero hides the bar with
            // INVISIBLE, which keeps its space so the row layout does not shift.
            val rating = commentInfo.score / 10
            it.rating = rating.toFloat()
            it.visibility = if (rating > 0) View.VISIBLE else View.INVISIBLE
        }

        //无内容时显示默认内容
        val complaints = itemView.findViewById<TextView>(R.id.commentContent)
        complaints.text =
            if (commentInfo.content.isNullOrEmpty()) AppUtils.getString2(R.string.write_empty_tip) else commentInfo.content

        val imgs = commentInfo.picture
        val imgViews = arrayOf(R.id.iv_one, R.id.iv_two, R.id.iv_three)
        if (imgs.isNullOrEmpty()) {
            itemView.findViewById<LinearLayout>(R.id.images_layout).visibility = View.GONE
        } else {
            // The picture field is a comma-separated URL list, so "a,b,c,d" gives four entries.
            var urlList = imgs.split(",")
            if (urlList.size > 3) {
                // Only the first three URLs fit the three slots. The overlay and label on the
                // third slot show the full count, so "a,b,c,d" shows three thumbnails labelled 4图.
                val nurlList = urlList.filterIndexed { index, _ -> index < 3 }
                nurlList.forEachIndexed { index, s ->
                    itemView.findViewById<AsyncImageView>(imgViews[index]).let {
                        it.setUrl(s)
                        it.visibility = View.VISIBLE
                    }
                }
                itemView.findViewById<TextView>(R.id.iv_three_txt).let {
                    it.text = "${urlList.size}图"
                    it.visibility = View.VISIBLE
                }
                itemView.findViewById<AsyncImageView>(R.id.iv_three_alpha).visibility = View.VISIBLE
            } else {
                // All three slots are hidden first so that a recycled row which showed more images
                // before does not keep old thumbnails in the slots this comment leaves unused.
                imgViews.forEachIndexed { index, _ ->
                    itemView.findViewById<View>(imgViews[index]).visibility = View.INVISIBLE
                }
                urlList.forEachIndexed { index, s ->
                    itemView.findViewById<AsyncImageView>(imgViews[index]).let {
                        it.setUrl(s)
                        it.visibility = View.VISIBLE
                    }
                }
                itemView.findViewById<AsyncImageView>(R.id.iv_three_alpha).visibility = View.INVISIBLE
                itemView.findViewById<TextView>(R.id.iv_three_txt).visibility = View.INVISIBLE
            }
            // The viewer list holds every URL, not only the three shown, so the viewer can reach
            // images beyond the third.
            var temp = ArrayList<Photo>()
            if (urlList.isNotEmpty()) {
                for (index in urlList) {
                    temp.add(Photo(index, null, null, null))
                }
                itemView.findViewById<AsyncImageView>(R.id.iv_one)
                    .setOnClickListener(PhotoClickListenerFirst(itemView, temp))
                // Click listeners are attached only to slots that hold an image: two URLs wire the
                // first and second slots, and three or more wire all three.
                if (urlList.size > 1) {
                    itemView.findViewById<AsyncImageView>(R.id.iv_two)
                        .setOnClickListener(PhotoClickListenerSecond(itemView, temp))
                    if (urlList.size > 2) {
                        itemView.findViewById<AsyncImageView>(R.id.iv_three)
                            .setOnClickListener(PhotoClickListenerThird(itemView, temp))
                    }
                }
            }
            itemView.findViewById<LinearLayout>(R.id.images_layout).visibility = View.VISIBLE
        }

        // 回复数量
        val replyCount = commentInfo.comment.size
        // Zero replies show empty text rather than "0".
        itemView.findViewById<TextView>(R.id.commentNum).text =
            if (replyCount > 0) "$replyCount" else ""

        // 按钮回复
        itemView.findViewById<ImageButton>(R.id.replyComment).setOnClickListener {
            // The position is captured when the row is bound, so the listener receives the index
            // this row had at its last bind.
            listener?.onReplyClick(position, commentInfo)
        }

        // 赞个赞啊
        itemView.findViewById<TextView>(R.id.likeCount).run {
            text = if (commentInfo.likeNumber > 0) "${commentInfo.likeNumber}" else ""
            // Liked comments get green text here and the filled praise icon below.
            val colorId = if (commentInfo.like) R.color.color_2eba73 else R.color.black
            setTextColor(ContextCompat.getColor(context, colorId))
        }
        itemView.findViewById<ImageButton>(R.id.like).run {
            val resId =
                if (commentInfo.like) R.drawable.ic_comment_praised else R.drawable.ic_comment_praise
            setImageResource(resId)
            setOnClickListener {
                listener?.onLikeClick(position, commentInfo)
            }
        }
    }

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_product_comment_view2
    }
    // 第一张图片的点击事件
    private class PhotoClickListenerFirst(private val view: View, private val photos: ArrayList<Photo>) :
        View.OnClickListener {
        override fun onClick(v: View?) {
            // The stored row view is used only for its context; index 0 opens the viewer on the
            // first photo of the full list.
            PhotoDisplayActivity.Companion.startIntent(view.context, false, photos, 0)
        }
    }

    // 第二张图片的点击事件
    private class PhotoClickListenerSecond(private val view: View,private val photos: ArrayList<Photo>) :
        View.OnClickListener {
        override fun onClick(v: View?) {
            // Opens the same full list, starting at the second photo.
            PhotoDisplayActivity.Companion.startIntent(view.context, false, photos, 1)
        }
    }

    // 第三张图片的点击事件
    private class PhotoClickListenerThird(private val view: View,private val photos: ArrayList<Photo>) :
        View.OnClickListener {
        override fun onClick(v: View?) {
            // Opens the same full list, starting at the third photo, even when more than three
            // images exist.
            PhotoDisplayActivity.Companion.startIntent(view.context, false, photos, 2)
        }
    }
    /**
     * Both callbacks receive the row position and its comment, so the host can act on that comment
     * and then refresh the row through notifyCommentChanged.
     */
    interface OnCommentListListener {
        fun onReplyClick(position: Int, item: ProductCommentResponse)
        fun onLikeClick(position: Int, item: ProductCommentResponse)
    }
}
