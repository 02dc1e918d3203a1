/*
 * Shows a paginated list of comments for the product id passed in the launching intent, and lets a
 * logged-in user like a comment or reply to it. Paging state lives in `viewModel.page`, which
 * advances only when a page comes back non-empty. Like and reply results update the single adapter
 * row at the `updatePosition` the view model returns, then broadcast a shared action. The
 * activity's own receiver reloads from page 1 only when that broadcast carries a `merchandiseList`
 * extra. `onCreate` must set the layout and register the receiver before `onPostCreate` wires the
 * views and sends the first request.
 */
package com.norlebex.greenway.member

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import com.tencent.wltsdk.base.system.BaseApplication
import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder
import com.tencent.wltsdk.base.widget.recyclerviewtool.OnItemClickListener
import com.norlebex.greenway.R
import com.norlebex.greenway.base.BaseViewModelActivity
import com.norlebex.greenway.home.model.VerticalItemDecoration
import com.norlebex.greenway.login.LoginHomeActivity
import com.norlebex.greenway.login.LoginManager
import app.comment.MerchandiseCommentAdapter
import com.norlebex.greenway.member.model.CommentLikeRequest
import com.norlebex.greenway.member.model.ProductCommentRequest
import com.norlebex.greenway.member.viewmodel.CommentViewModel
import com.norlebex.greenway.myorder.model.OrderCommentRequest
import com.norlebex.greenway.network.model.ProductCommentResponse
import app.dialog2.LoadingDialog
import app.dialog2.ToastHelper
import app.mall.ui.CommentDialog
import app.nav.configLinearSnapRecyclerView
import app.nav.dpToPx
import app.nav.IntentLauncher
import app.util3.CodeUtil
import kotlinx.android.synthetic.main.activity_merchandise_comment_list.*

class MerchandiseCommentListActivity : BaseViewModelActivity<CommentViewModel>() {
    // Request codes handed to `LoginHomeActivity.startIntent` when a logged-out user taps like or
    // reply.
    private val requestLoginPraise = 100//去登录
    private val requestLoginReply = 101//去登录
    // Lazy because `recyclerView` only exists after `setContentView`; the adapter is first touched
    // in `initView`, which runs from `onPostCreate`.
    private val adapter by lazy {
        MerchandiseCommentAdapter(recyclerView)
    }
    // One dialog is shared by the like and reply calls: it is shown before each request and
    // dismissed first thing in the callback.
    private var loadingDialog=LoadingDialog()

    // Sends a reply (`main` = 2) tied to the comment's id and order id. On success it appends a
    // locally built entry to that row, so the reply appears without reloading the list.
    private fun showReplyDialog(p: Int, data: ProductCommentResponse) {
        var dialog = CommentDialog().also { dialog ->
            dialog.setSubmitClickListener(object : CommentDialog.OnSubmitClickListener {
                override fun onSubmit(commentComment: String) {
                    val requestComment = OrderCommentRequest()
                    requestComment.commentid = data.id.toLong()
                    requestComment.content = commentComment
                    requestComment.main = 2
                    requestComment.orderId = data.orderId.toLong()
                    loadingDialog.showSafely(supportFragmentManager)
                    viewModel.getOrderComment(requestComment, p) {
                        loadingDialog.dismiss()
                        // A null result fails `== 0` and so takes the failure toast, just like a
                        // non-zero status.
                        if (it?.isSuccess == 0) {
                            // The row is looked up by the result's `updatePosition`, not by `p`
                            // directly.
                            val oldData = adapter.getItem(it.updatePosition) as ProductCommentResponse
                            // The new entry is filled from the logged-in user's avatar, nickname
                            // and uid, plus the typed text. It also carries the parent comment's
                            // id and `goodsId`.
                            oldData.addUpComment(ProductCommentResponse(LoginManager.getInstance().getUser().head_img_url, LoginManager.getInstance().getUser().nickName, LoginManager.getInstance().getUser().uid, 0, 0, "", "", false, 0, oldData.id, "", "", commentComment, ArrayList(), 0, oldData.goodsId))
                            adapter.notifyCommentChanged(it.updatePosition)
                            ToastHelper.show(R.string.comment_send_success)
                            // The extra is `merchandise`, not `merchandiseList`, so this
                            // activity's own receiver ignores the broadcast and keeps the in-place
                            // update. Other receivers of the action are still notified.
                            val intent = Intent()
                            intent.putExtra("merchandise", "merchandise")
                            intent.action = "com.norlebex.greenway.MERCHANDISE_COMMENT_BROADCAST_ACTION"
                            BaseApplication.getInstance().sendBroadcast(intent)
                        } else {
                            ToastHelper.show(R.string.comment_send_fail)
                        }
                    }
                }
            })
        }
        dialog.showSafely(supportFragmentManager)
    }

    // Sends 0 to unlike an already-liked comment and 1 otherwise. For example, `data.like` true
    // sends 0, and on success the row turns false and its count drops by one.
    private fun praiseComment(p: Int, data: ProductCommentResponse) {
        val like = if (data.like) 0 else 1
        loadingDialog.showSafely(supportFragmentManager)
        val requestLike = CommentLikeRequest(data.id.toLong(), like)
        viewModel.saveLike(requestLike, p) {
            loadingDialog.dismiss()
            if (it?.isSuccess == 0) {
                val oldData = adapter.getItem(it.updatePosition) as ProductCommentResponse
                // The toggle reads the row's current flag, not the value that was sent.
                if (oldData.like) {
                    oldData.like = false
                    oldData.minusUpCount()
                } else {
                    oldData.like = true
                    oldData.addUpCount()
                }
                adapter.notifyCommentChanged(it.updatePosition)
                val intent = Intent()
                intent.putExtra("merchandise", "merchandise")
                intent.action = "com.norlebex.greenway.MERCHANDISE_COMMENT_BROADCAST_ACTION"
                BaseApplication.getInstance().sendBroadcast(intent)
            } else {
                ToastHelper.show(R.string.comment_praise_failure)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_merchandise_comment_list)
        // Registered here and unregistered in `onDestroy`; the two calls must stay paired, since
        // unregistering a receiver that was never registered throws.
        registerReceiver(commentReceiver, IntentFilter("com.norlebex.greenway.MERCHANDISE_COMMENT_BROADCAST_ACTION"))
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(commentReceiver)
    }

    // Runs after `onCreate`, so layout views exist. The adapter must be attached and listeners set
    // before `request` fills it.
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        initView()
        initListener()
        request()
    }

    private fun getProductId(): String {
        return intent.getStringExtra("PRODUCT_ID")
    }

    private fun initListener() {
        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun click(holder: BaseViewHolder, i: Int) {
                // Opens the detail screen with the comment id as a string extra and request code
                // 0.
                val data = adapter.items[i] as ProductCommentResponse
                IntentLauncher.startActivity(this@MerchandiseCommentListActivity, MerchandiseCommentDetailActivity::class.java, arrayOf("COMMENT_ID" to data.id.toString()), 0)
            }
        })
        // Retries the same page, because `page` only advances after a non-empty success.
        loadingView.setRetryAction {
            loadingView.showLoading()
            request()
        }
        // Each load-more call fetches `viewModel.page`, which already points past the last loaded
        // page.
        adapter.addOnMoreListener {
            request()
        }
        adapter.setOnCommentListCallBack(object : MerchandiseCommentAdapter.OnCommentListListener {
            override fun onLikeClick(position: Int, data: ProductCommentResponse) {
                if (LoginManager.getInstance().isLogin()) {
                    praiseComment(position, data)
                } else {
                    LoginHomeActivity.startIntent(this@MerchandiseCommentListActivity, requestLoginReply)
                }
            }

            override fun onReplyClick(position: Int, data: ProductCommentResponse) {
                if (LoginManager.getInstance().isLogin()) {
                    showReplyDialog(position,data)
                } else {
                    LoginHomeActivity.startIntent(this@MerchandiseCommentListActivity, requestLoginPraise)
                }
            }
        })
    }

    private fun initView() {
        recyclerView.configLinearSnapRecyclerView()
        recyclerView.itemAnimator = null
        recyclerView.addItemDecoration(VerticalItemDecoration(0, 0, 20.dpToPx(), 0))
        recyclerView.adapter = adapter
    }

    // Only page 1 shows the full-screen loading view; later pages rely on the adapter footer. For
    // example, with total 25 and size 10, the item counts go 10, 20, 25, and the third page turns
    // "more" off because 25 > 25 is false.
    private fun request() {
        if (viewModel.page == 1) {
            loadingView.showLoading()
        }
        viewModel.productComment(ProductCommentRequest(size = 10, productId = getProductId(), page = viewModel.page)) {
            loadingView.dismiss()
            val total = it?.total!!
            if (total > 0) {
                if (it.list.isNotEmpty()) {
                    viewModel.page = viewModel.page + 1
                    adapter.addItems(it.list)
                    adapter.setFootViewAndMore(it.total > adapter.items.size, false)
                } else {
                    adapter.setFootViewAndMore(false, false)
                }
            } else {
                loadingView.showNoData(CodeUtil.getString(R.string.no_data), R.drawable.ic_loading_no_data)
            }
        }
    }

    // Tells the base activity which ViewModel class to create as `viewModel`.
    override fun providerVMClass(): Class<CommentViewModel> = CommentViewModel::class.java

    // A property initialised at construction, so it already exists when `onCreate` registers it.
    private val commentReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action.equals("com.norlebex.greenway.MERCHANDISE_COMMENT_BROADCAST_ACTION")) {
                if (intent.hasExtra("merchandiseList")) {
                    // Resetting to 1 before `request` makes the reload start over and show the
                    // full loading view.
                    viewModel.page = 1
                    adapter.items.clear()
                    request()
                }
            }
        }

    }
}
