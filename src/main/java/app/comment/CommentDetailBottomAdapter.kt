/*
 * Binds comment entries into list rows, showing the author's avatar, name, level icon, time, text
 * and like count, and passes like and delete taps to one registered listener. The delete action
 * appears only when the comment's userId equals the logged-in user's uid. Callers register the
 * listener through setOnCommentListCallBack before taps can reach it. After changing a comment's
 * like state, they can call notifyCommentChanged so that only that row is bound again.
 */
package app.comment

import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.recycler.FooterListAdapter
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder
import com.norlebex.greenway.R
import com.norlebex.greenway.login.LoginManager
import com.norlebex.greenway.network.model.ProductCommentResponse
import com.norlebex.greenway.widget.AsyncImageView

/**
 * Items must be ProductCommentResponse instances at runtime, because bindItem casts them, and any
 * other CommentItemBottom type throws ClassCastException.
 */
class CommentDetailBottomAdapter(recyclerView: RecyclerView) : FooterListAdapter<CommentItemBottom>(recyclerView) {
    /**
     * Stays null until setOnCommentListCallBack runs, and the safe calls in bindItem drop taps
     * silently until then.
     */
    private var listener: OnCommentListListener? = null
    override fun bindItem(holder: BaseViewHolder, position: Int, item: CommentItemBottom?) {
        val productCommentResponse = item as ProductCommentResponse
        holder.findViewById<AsyncImageView>(R.id.avatar).setUrl(productCommentResponse.headImg)
        holder.findViewById<TextView>(R.id.userName).setText(productCommentResponse.userNick)
        val levelIcon = holder.findViewById<AsyncImageView>(R.id.levelIcon)
        levelIcon.setScaleType(CircleCrop())
        levelIcon.setUrl(productCommentResponse.usericon)
        holder.findViewById<TextView>(R.id.commentTime).setText(productCommentResponse.createDate)
        holder.findViewById<TextView>(R.id.commentContent).setText(productCommentResponse.content)
        // A zero or negative count shows an empty label instead of "0", so a likeNumber of 12
        // shows "12" and 0 shows nothing.
        if (productCommentResponse.likeNumber > 0) {
            holder.findViewById<TextView>(R.id.likeCount).setText(productCommentResponse.likeNumber.toString())
        } else {
            holder.findViewById<TextView>(R.id.likeCount).setText("")
        }
        val uid = productCommentResponse.userId
        val user = LoginManager.getInstance().getUser()
        // Both branches set the visibility, because RecyclerView reuses row views, and a row once
        // bound to the user's own comment would otherwise keep its delete button.
        if (uid == user.uid) {
            holder.findViewById<TextView>(R.id.commentDelete).setVisibility(View.VISIBLE)
            // The lambda keeps the position and comment from this bind, so the listener gets the
            // index the row had when it was last bound.
            holder.findViewById<TextView>(R.id.commentDelete).setOnClickListener { v: View? ->
                listener?.onDeleteClick(
                    position,
                    productCommentResponse
                )
            }
        } else {
            holder.findViewById<TextView>(R.id.commentDelete).setVisibility(View.GONE)
        }
        val likeCountView = holder.findViewById<TextView>(R.id.likeCount)
        likeCountView.setText(if (productCommentResponse.likeNumber > 0) productCommentResponse.likeNumber.toString() else "")
        // Liked comments show their count in the green color resource and others in black, and the
        // like icon below switches between praised and unpraised in the same way.
        likeCountView.setTextColor(
            ContextCompat.getColor(
                likeCountView.context,
                if (productCommentResponse.like) R.color.color_2eba73 else R.color.black
            )
        )
        val likeButton = holder.findViewById<ImageButton>(R.id.like)
        likeButton.setImageResource(if (productCommentResponse.like) R.drawable.ic_comment_praised else R.drawable.ic_comment_praise)
        likeButton.setOnClickListener { v: View? ->
            listener?.onLikeClick(position, productCommentResponse)
        }
    }

    /**
     * Positions outside the list, such as -1 or items.size, are ignored before RecyclerView is
     * asked to bind that one row again.
     */
    fun notifyCommentChanged(position: Int) {
        if (position < 0 || position >= items.size) return
        notifyItemChanged(position)
    }

    fun setOnCommentListCallBack(listener: OnCommentListListener) {
        this.listener = listener
    }

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.merchandise_comment_detail_bottom_view
    }

    interface OnCommentListListener {
        fun onLikeClick(position: Int, comment: ProductCommentResponse)
        fun onDeleteClick(position: Int, comment: ProductCommentResponse)
    }
}
