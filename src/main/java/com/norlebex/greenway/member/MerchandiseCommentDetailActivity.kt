/*
 * Shows one product comment in detail: it loads the comment named by the COMMENT_ID extra and
 * shows it in one RecyclerView. That list joins TopImageAdapter (header with author, rating and
 * text, then pictures, then a footer with the empty-reply note) and CommentDetailBottomAdapter
 * (replies). Liking the comment, replying, and liking or deleting a reply each check login first
 * and otherwise open LoginHomeActivity. Each action shows the shared loading dialog, calls
 * CommentViewModel and updates the views in its callback. The praise TextView's tag holds the
 * comment's like state as 1 or 0, shared by request(), the like click handler and saveLike().
 */
package com.norlebex.greenway.member

import app.comment.CommentDetailBottomAdapter
import app.comment.TopImageAdapter
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.tencent.wltsdk.base.system.BaseApplication
import com.norlebex.greenway.R
import com.norlebex.greenway.base.BaseViewModelActivity
import com.norlebex.greenway.login.LoginHomeActivity
import com.norlebex.greenway.login.LoginManager
import com.norlebex.greenway.member.model.CommentLikeRequest
import com.norlebex.greenway.member.viewmodel.CommentViewModel
import com.norlebex.greenway.member.widget.CommentDetailFooterView
import com.norlebex.greenway.member.widget.CommentDetailHeaderView
import com.norlebex.greenway.myorder.model.OrderCommentRequest
import com.norlebex.greenway.network.model.CommentDetailResponse
import com.norlebex.greenway.network.model.ProductCommentResponse
import com.norlebex.greenway.widget.AsyncImageView
import com.norlebex.greenway.widget.LoadingView
import app.mall.ui.CommentDialog
import app.nav.configLinearSnapRecyclerView
import app.nav.setThrottledClick
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import app.recycler.ConcatAdapter
import app.util3.AppUtils
import app.dialog2.LoadingDialog
import app.dialog2.ToastHelper

class MerchandiseCommentDetailActivity : BaseViewModelActivity<CommentViewModel>() {

    /**
     * Request codes passed to LoginHomeActivity.startIntent when a logged-out user taps a like,
     * reply or delete control.
     */
    private val requestLoginPraise = 100
    private val requestLoginReply = 101
    /**
     * Assigned only at the end of a successful request(); the reply submit handler checks
     * isInitialized before reading orderId from it.
     */
    private lateinit var mCommentDetailResponse: CommentDetailResponse
    /**
     * One dialog instance is reused by every network action here and dismissed first in each
     * callback.
     */
    private var mLoadingDialog: LoadingDialog = LoadingDialog()
    /**
     * Its submit listener is attached once in initListener, so submitting works only after
     * onPostCreate has run.
     */
    private var mCommentDialog: CommentDialog = CommentDialog()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.merchandise_comment_detail_activity)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Views and adapters are wired before request() fills them, and the dialog listener is set
        // before the user can submit.
        initView()
        initListener()
        request()
    }

    override fun providerVMClass(): Class<CommentViewModel> {
        return CommentViewModel::class.java
    }

    /**
     * Sends a like (1) or unlike (0) for the main comment and reports the outcome through the
     * praise TextView's tag.
     */
    private fun saveLike(likeFlag: Int) {
        val likeView = findViewById<TextView>(R.id.comment_detail_praise_tv)
        // The tag is written before the request so the callback can read the requested state.
        likeView.tag = likeFlag
        mLoadingDialog.showSafely(supportFragmentManager)
        viewModel.saveCommentLike(
            CommentLikeRequest(
                commentID.toLong(),
                likeFlag
            )
        ) {
            mLoadingDialog.dismiss()
            // A result of 0 means success, and the views then follow the tag: after saveLike(1)
            // they show the praised colour and icon.
            if (it == 0) {
                setPraiseState(likeView.tag == 1)
            } else {
                // Roll back the tag set before the request
                findViewById<TextView>(R.id.comment_detail_praise_tv).apply {
                    // Flipping the tag back restores the state from before the tap, so the next
                    // tap asks for the same change again.
                    tag = if (tag == 1)
                        0
                    else
                        1
                }
                ToastHelper.show(R.string.comment_praise_failure)
            }
            // This broadcast goes out whether or not the like succeeded; the reply and delete
            // paths send the same action and extras.
            val intent = Intent()
            intent.putExtra("merchandise", "merchandise")
            intent.putExtra("merchandiseList", "merchandiseList")
            intent.action = "com.norlebex.greenway.MERCHANDISE_COMMENT_BROADCAST_ACTION"
            BaseApplication.getInstance().sendBroadcast(intent)
        }
    }

    /**
     * Read from the intent on each access. The like and reply requests call toLong() on it, so it
     * must hold a number or those calls throw.
     */
    private val commentID: String
        get() = intent.getStringExtra("COMMENT_ID").orEmpty()

    /**
     * Maps the like flag to the text colour and icon together so the two always match.
     */
    private fun setPraiseState(like: Boolean) {
        findViewById<TextView>(R.id.comment_detail_praise_tv).setTextColor(
            ContextCompat.getColor(
                this,
                if (like)
                    R.color.color_2eba73
                else
                    R.color.black
            )
        )
        findViewById<AppCompatImageView>(R.id.comment_detail_praise_aiv).setImageResource(
            if (like)
                R.drawable.ic_comment_praised
            else
                R.drawable.ic_comment_praise
        )
    }

    /**
     * Created on first use in initView and added to mTopAdapter as its header; request() later
     * fills its child views.
     */
    private val mHeaderView: CommentDetailHeaderView by lazy {
        CommentDetailHeaderView(this)
    }

    private val mFooterView: CommentDetailFooterView by lazy {
        CommentDetailFooterView(this)
    }

    /**
     * Both adapters look up the RecyclerView on first access, so they must not be touched before
     * setContentView in onCreate.
     */
    private val mTopAdapter: TopImageAdapter by lazy {
        TopImageAdapter(findViewById(R.id.recyclerView))
    }
    private val mBottomAdapter: CommentDetailBottomAdapter by lazy {
        CommentDetailBottomAdapter(findViewById(R.id.recyclerView))
    }

    private fun initListener() {
        // Opens the reply dialog for a logged-in user; the text is sent by the submit listener
        // below.
        findViewById<LinearLayout>(R.id.commentReply).setThrottledClick {
            LoginManager.getInstance().run {
                if (isLogin) {
                    mCommentDialog.showSafely(supportFragmentManager)
                } else {
                    LoginHomeActivity.startIntent(this@MerchandiseCommentDetailActivity, requestLoginPraise)
                }
            }
        }
        findViewById<LinearLayout>(R.id.commentLike).setThrottledClick {
            LoginManager.getInstance().run {
                if (isLogin) {
                    // A tag of 1 sends an unlike; any other value, including no tag before the
                    // first load, sends a like.
                    if (findViewById<TextView>(R.id.comment_detail_praise_tv).tag == 1) {
                        saveLike(0)
                    } else {
                        saveLike(1)
                    }
                } else {
                    LoginHomeActivity.startIntent(this@MerchandiseCommentDetailActivity, requestLoginReply)
                }
            }
        }

        mCommentDialog.setSubmitClickListener(object : CommentDialog.OnSubmitClickListener {
            override fun onSubmit(commentComment: String) {
                // Replying before the detail has loaded has no order id to send, so it fails with
                // a toast.
                if (!this@MerchandiseCommentDetailActivity::mCommentDetailResponse.isInitialized) {
                    ToastHelper.show(R.string.comment_send_fail)
                    return
                }
                val request = OrderCommentRequest()
                request.commentid = commentID.toLong()
                request.content = commentComment
                request.main = 2
                request.orderId = mCommentDetailResponse.orderId.toLong()
                mLoadingDialog.showSafely(supportFragmentManager)

                viewModel.getOrderComment(request) {
                    mLoadingDialog.dismiss()
                    // On success the whole detail is loaded again through request(), so the new
                    // reply appears in the list.
                    if (it?.isSuccess == 0) {
                        ToastHelper.show(R.string.comment_send_success)
                        request()
                    } else {
                        ToastHelper.show(R.string.comment_send_fail)
                    }
                    val intent = Intent()
                    intent.putExtra("merchandise", "merchandise")
                    intent.putExtra("merchandiseList", "merchandiseList")
                    intent.action = "com.norlebex.greenway.MERCHANDISE_COMMENT_BROADCAST_ACTION"
                    BaseApplication.getInstance().sendBroadcast(intent)
                }
            }
        })
    }

    private fun initView() {
        mTopAdapter.addHeader(mHeaderView)
        mTopAdapter.addFooter(mFooterView)
        // The top adapter comes first, so the header, pictures and footer sit above the replies; a
        // null itemAnimator turns off item animations.
        findViewById<RecyclerView>(R.id.recyclerView).run {
            configLinearSnapRecyclerView()
            itemAnimator = null
            adapter = ConcatAdapter(mTopAdapter, mBottomAdapter)
        }
        // Row callbacks from the reply list; each checks login before acting on the tapped reply.
        mBottomAdapter.setOnCommentListCallBack(object : CommentDetailBottomAdapter.OnCommentListListener {
            override fun onLikeClick(position: Int, comment: ProductCommentResponse) {
                LoginManager.getInstance().run {
                    if (isLogin) {
                        changeLikeState(position, comment)
                    } else {
                        LoginHomeActivity.startIntent(this@MerchandiseCommentDetailActivity, requestLoginReply)
                    }
                }
            }

            override fun onDeleteClick(position: Int, comment: ProductCommentResponse) {
                LoginManager.getInstance().run {
                    if (isLogin) {
                        delComment(position, comment)
                    } else {
                        LoginHomeActivity.startIntent(this@MerchandiseCommentDetailActivity, requestLoginReply)
                    }
                }
            }

        })
    }

    /**
     * Loads the comment and fills the header, pictures, replies and like state; it is also called
     * again after a reply is sent.
     */
    private fun request() {
        findViewById<LoadingView>(R.id.loadingView).showLoading()
        viewModel.commentDetail(commentID) {
            // A null result shows the loading view's error state, and the views are not refilled.
            if (it != null) {
                findViewById<LoadingView>(R.id.loadingView).dismiss()
                with(mHeaderView) {
                    findViewById<AsyncImageView>(R.id.avatar).setUrl(it.headImg)
                    findViewById<TextView>(R.id.userName).text = it.userNick
                    findViewById<TextView>(R.id.commentTime).text = it.createDate
                    findViewById<AsyncImageView>(R.id.levelIcon).apply {
                        setScaleType(CircleCrop())
                        setUrl(it.usericon)
                    }
                    // The score is divided by ten before it becomes the star rating, so a score of
                    // 50 shows five stars.
                    findViewById<RatingBar>(R.id.ratingBar).rating = (it.score / 10).toFloat()
                    // An empty or missing text shows the placeholder string instead of a blank
                    // line.
                    findViewById<TextView>(R.id.commentContent).text = if (it.content.isNullOrEmpty()) {
                        AppUtils.getString2(R.string.write_empty_tip)
                    } else {
                        it.content
                    }
                }
                if (!it.picture.isNullOrEmpty()) {
                    // The picture field holds comma-separated entries, so "a,b" gives two image
                    // rows; with no pictures the image list is set empty.
                    val imgList = it.picture.split(",")
                    mTopAdapter.setItems(imgList)
                } else {
                    mTopAdapter.setItems(ArrayList())
                }
                // With replies, the empty note is hidden and the more-footer is shown; with none,
                // the note is shown instead.
                if (it.comment.isNotEmpty()) {
                    mBottomAdapter.setItems(it.comment)
                    mFooterView.findViewById<TextView>(R.id.empty).visibility = View.GONE
                    mBottomAdapter.setFootViewAndMore(false, false)
                    mBottomAdapter.setOnMoreFooterVisible(true)
                } else {
                    mBottomAdapter.setOnMoreFooterVisible(false)
                    mFooterView.findViewById<TextView>(R.id.empty).visibility = View.VISIBLE
                }
                setPraiseState(it.like)
                // The tag is kept in step with the loaded state so the next like tap sends the
                // opposite flag.
                findViewById<TextView>(R.id.comment_detail_praise_tv).tag = if (it.like)
                    1
                else
                    0
                mCommentDetailResponse = it
            } else {
                findViewById<LoadingView>(R.id.loadingView).showError()
            }
        }
    }


    /**
     * Toggles the like on one reply. The flag sent is the opposite of the reply's current state.
     */
    private fun changeLikeState(position: Int, comment: ProductCommentResponse) {
        val likeFlag = if (comment.like)
            0
        else
            1
        mLoadingDialog.showSafely(supportFragmentManager)
        viewModel.saveLike(
            CommentLikeRequest(
                comment.id.toLong(),
                likeFlag
            ), position
        ) {
            mLoadingDialog.dismiss()
            if (it?.isSuccess == 0) {
                with(mBottomAdapter) {
                    // The row is found by the position the view model returns, not the captured
                    // one. Its like and count are flipped in place without reloading the detail.
                    val item = getItem(it.updatePosition) as ProductCommentResponse
                    if (item.like) {
                        item.like = false
                        item.minusUpCount()
                    } else {
                        item.like = true
                        item.addUpCount()
                    }
                    notifyCommentChanged(it.updatePosition)
                }
            } else {
                ToastHelper.show(R.string.comment_praise_failure)
            }
        }
    }


    private fun delComment(position: Int, comment: ProductCommentResponse) {
        // The delete call takes a list of ids; here it holds only this reply's id.
        val list = ArrayList<Long>()
        list.add(comment.id.toLong())
        mLoadingDialog.showSafely(supportFragmentManager)
        viewModel.getDelComment(list, position) {
            mLoadingDialog.dismiss()
            if (it?.isSuccess == 0) {
                // The row at the position returned by the view model is removed from the adapter.
                mBottomAdapter.removeItem(it.updatePosition)
                ToastHelper.show(R.string.comment_delete_success)
                //防止在未输入评论时输入再删除都一条导致的不显示暂无评论
                if (mBottomAdapter.items.isEmpty()) {
                    mBottomAdapter.setOnMoreFooterVisible(false)
                    mFooterView.findViewById<TextView>(R.id.empty).visibility = View.VISIBLE
                }
                // Unlike the like and reply paths, this broadcast is sent only after a successful
                // delete.
                val intent = Intent()
                intent.putExtra("merchandise", "merchandise")
                intent.putExtra("merchandiseList", "merchandiseList")
                intent.action = "com.norlebex.greenway.MERCHANDISE_COMMENT_BROADCAST_ACTION"
                BaseApplication.getInstance().sendBroadcast(intent)
            } else {
                ToastHelper.show(R.string.comment_delete_failure)
            }
        }
    }


}
