/*
 * Shows one mall product's detail page: an image carousel, price, stock, tags, a flash-sale
 * countdown, an HTML description, a buy button whose label and action depend on buyState, and a
 * short comment list with like and reply. All data flows through request(). It reads PRODUCT_ID
 * from the current intent, asks MallViewModel for the detail and comments, and hands the detail to
 * initData. request() runs again on retry, on a new intent, on the 4370 result and on the comment
 * broadcast. onCreate must set the layout before onPostCreate wires the views, listeners and first
 * load, because the comment adapter is built lazily from a view lookup. Failures arrive through
 * requestError, keyed by WrapperException flags.
 */
package com.norlebex.greenway.member

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.View
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config.ApiEndpoints
import app.dialog2.CommonDialog
import app.dialog2.ToastHelper
import app.mall.ui.CommentDialog
import app.nav.IntentLauncher
import app.nav.configPageRecyclerView
import app.nav.configRecyclerView
import app.nav.runIfLoggedIn
import app.nav.setThrottledClick
import app.nav.setVisible
import app.nav.withLogin
import app.util3.CodeUtil
import app.util3.DrawableUtils
import app.util3.HtmlWrapper
import com.tencent.wltsdk.base.network.ApiResponse
import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder
import com.tencent.wltsdk.base.widget.recyclerviewtool.OnItemClickListener
import com.norlebex.greenway.R
import com.norlebex.greenway.base.BaseViewModelActivity
import com.norlebex.greenway.base.ServiceException
import com.norlebex.greenway.base.WrapperException
import com.norlebex.greenway.login.LoginHomeActivity
import com.norlebex.greenway.login.LoginManager
import app.comment.MerchandiseCommentAdapter
import com.norlebex.greenway.member.model.CommentLikeRequest
import com.norlebex.greenway.member.viewmodel.MallViewModel
import com.norlebex.greenway.myorder.MyOrderActivity
import com.norlebex.greenway.myorder.model.OrderCommentRequest
import com.norlebex.greenway.network.model.BaseResponse2
import com.norlebex.greenway.network.model.ProductCommentResponse
import com.norlebex.greenway.network.model.ProductDetailResponse
import com.norlebex.greenway.pay.CheckoutCounterActivity
import share.ShareManager
import com.norlebex.greenway.share.model.ShareInfo
import com.norlebex.greenway.system.GreenwayApplication
import app.dialog2.LoadingDialog
import com.norlebex.greenway.widget.LoadingView
import com.norlebex.greenway.widget.ShadowLayout
import com.norlebex.greenway.widget.TitleBar

/**
 * onWxShareListener only fires after the share icon registers this activity with ShareManager.
 * onDestroy clears that registration again.
 */
class MerchandiseActivity : BaseViewModelActivity<MallViewModel>(), ShareManager.WxShareListener {

    /**
     * These are the request codes passed to LoginHomeActivity by the comment callbacks.
     * onActivityResult reloads only for 4370, so returning from these login screens does not
     * refresh the page.
     */
    private val REQUEST_LOGIN_PRAISE = 100
    private val REQUEST_LOGIN_REPLY = 101

    private val mAdapter = ImageAdapter()
    /**
     * Lazy, so the lookup of commentRecyclerView runs only after setContentView. Its first access
     * is in initView, called from onPostCreate. The footer "more" is disabled, and the full list
     * opens from allComment instead.
     */
    private val mCommentAdapter: MerchandiseCommentAdapter
            by lazy { MerchandiseCommentAdapter(findViewById<RecyclerView>(R.id.commentRecyclerView)).apply { disableFooterMore() } }
    /**
     * Created on first use by LoadingDialogHolder and reused for every order, like and reply call.
     * Each call pairs showSafely with a dismiss in its callback, and requestError dismisses it for
     * flags 273 and 546.
     */
    private val loadingDialog: LoadingDialog by lazy(LoadingDialogHolder.instance)
    /**
     * Replaced by each loaded detail. While it is null, tapping the share icon does nothing.
     */
    var shareInfo: ShareInfo? = null
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Reloads the whole page only when the broadcast carries a "merchandise" extra. The
            // extra's value is never read.
            if (intent.action == "com.norlebex.greenway.MERCHANDISE_COMMENT_BROADCAST_ACTION"
                && intent.hasExtra("merchandise")
            ) {
                request()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_merchandise11)
        // Registered here and unregistered in onDestroy, so the receiver stays active for the
        // activity's whole lifetime, including while it is stopped.
        registerReceiver(
            receiver,
            IntentFilter("com.norlebex.greenway.MERCHANDISE_COMMENT_BROADCAST_ACTION")
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the share listener so the ShareManager singleton no longer holds this destroyed
        // activity. The timer is cancelled so its ticks stop touching views.
        ShareManager.getInstance().setWxShareListener(null)
        unregisterReceiver(receiver)
        countDownTimer?.cancel()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Order matters: initView attaches the adapters and initListener wires the clicks before
        // request() fills them.
        initView()
        initListener()
        request()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // productId reads this.intent, not the new intent, so the new id is copied in before
        // reloading. If the new intent has no PRODUCT_ID, the stored extra becomes null and the
        // productId getter throws.
        this.intent.putExtra(
            "PRODUCT_ID",
            intent?.getStringExtra("PRODUCT_ID")
        )
        request()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 4370 is the code the pay button passes to withLogin. Any result for it, whatever
        // resultCode says, reloads the page so the button reflects the current login.
        if (requestCode == 4370) {
            request()
        }
    }

    override fun onWxShareListener(share: Boolean) {
        if (share) {
            // Only a successful share is reported. The response goes to a no-op observer bound to
            // this activity's lifecycle.
            ApiEndpoints.getApiDefault()
                .recordShare(productId)
                .observe(this, EmptyResponseObserver.instance)
        }
    }

    override fun requestError(e: java.lang.Exception?) {
        super.requestError(e)
        // Only WrapperException flags are handled here; every other exception gets just the base
        // handling.
        if (e is WrapperException) {
            when (e.flag) {
                273 -> {
                    loadingDialog.dismiss()
                }

                546 -> {
                    loadingDialog.dismiss()
                    val ex: Exception? = e.e
                    // Service error 10004 shows its message in a dialog whose confirm opens
                    // MyOrderActivity, and return ends the handling. Other errors under flag 546
                    // only dismiss the loading dialog.
                    if (ex is ServiceException && ex.errorCode == 10004) {
                        val content: String? = e.e.message
                        val dialog: CommonDialog =
                            CommonDialog.create(content ?: "", confirmText = "查看订单")
                        dialog.setCallback(ToOrderListListener(dialog))
                        dialog.showSafely(supportFragmentManager)
                        return
                    }

                }

                1638 -> {
                    // Shows the server message in the empty state; a null message becomes an empty
                    // string.
                    findViewById<LoadingView>(R.id.loadingView).showEmpty(e.e.message ?: "", R.drawable.ic_loading_no_data)
                }

                else -> {
                    // Any other flag shows the error state, whose retry listener calls request()
                    // again.
                    findViewById<LoadingView>(R.id.loadingView).showError()
                }

            }
        }
    }

    /**
     * dialog.activity!! requires the dialog to still be attached to an activity when confirm is
     * pressed.
     */
    private class ToOrderListListener(private val dialog: CommonDialog) :
        CommonDialog.Callback {
        override fun onConfirm() {
            IntentLauncher.startActivity(
                dialog.activity!!, MyOrderActivity::class.java, arrayOf(), 0
            )
        }

        override fun onCancel() {}
    }

    override fun providerVMClass(): Class<MallViewModel> {
        return MallViewModel::class.java
    }

    private fun initData(detailResponse: ProductDetailResponse) {
        // Kept for goToCheckout, which sends it as ORDER_TYPE.
        type = detailResponse.type
        val imgUrls: List<String>? = detailResponse.imgs
        // The indicator and looping are on only with more than one image. For example, 3 images
        // give a visible indicator, looping and the text "1/3"; 1 image hides the indicator and
        // stops the loop.
        findViewById<ShadowLayout>(R.id.indicatorShadow).setVisibility(
            if ((imgUrls?.size ?: 0) > 1) View.VISIBLE else View.GONE
        )
        mAdapter.setLoop((imgUrls?.size ?: 0) > 1)
        mAdapter.setItems(imgUrls)
        if (!imgUrls.isNullOrEmpty()) {
            findViewById<TextView>(R.id.indicator).setText("1/" + imgUrls.size)
        }
        if (detailResponse.flashSale) {
            val styleColor: String? = detailResponse.styleColor
            // The countdown block appears only for a flash sale with a non-blank styleColor.
            // Color.parseColor must accept that value (e.g. "#FF5500"), or it throws
            // IllegalArgumentException.
            if (!styleColor.isNullOrBlank()) {
                val rl_count = findViewById<RelativeLayout>(R.id.rl_count)
                rl_count.setVisible(true)
                val background: GradientDrawable =
                    ContextCompat.getDrawable(GreenwayApplication.getAppContext(), R.drawable.bg_stroke_white_radius_10) as GradientDrawable
                background.setStroke(DrawableUtils.dpToPxInt(0), Color.parseColor(styleColor))
                background.setColor(Color.parseColor(styleColor))
                rl_count.setBackground(background)
                val tv_miaosha = findViewById<TextView>(R.id.tv_miaosha)
                tv_miaosha.setText(detailResponse.styleText)
                var endTime = 0L
                // A blank end time starts no timer and clears tv_count. Otherwise
                // CodeUtil.dateToStamp converts the time to epoch milliseconds for the span below.
                if (!detailResponse.flashSaleEndTime.isBlank()) {
                    endTime = CodeUtil.dateToStamp(detailResponse.flashSaleEndTime).toLong()

                    // Cancelled before being replaced, so a reload never leaves two timers writing
                    // to tv_count.
                    countDownTimer?.cancel()
                    // The span is end time minus now, ticking once a second. For example, an end
                    // 90 s ahead gives a first tick of about 90000 ms, shown as
                    // formatDuration(90). When the timer finishes, rl_count is hidden.
                    countDownTimer = object : CountDownTimer(
                        endTime - System.currentTimeMillis(),
                        1000
                    ) {
                        override fun onTick(millisUntilFinished: Long) {
                            val l = millisUntilFinished / 1000
                            val tv_count = findViewById<TextView>(R.id.tv_count)
                            tv_count.setText(
                                "还剩: " + CodeUtil.formatDuration(
                                    l
                                )
                            )
                        }

                        override fun onFinish() {
                            val rl_count = findViewById<RelativeLayout>(R.id.rl_count)
                            rl_count.setVisible(false)

                        }
                    }
                    countDownTimer!!.start()
                } else {
                    val tv_count = findViewById<TextView>(R.id.tv_count)
                    tv_count.setText("")
                }
            }
        }
        if (!detailResponse.tags.isNullOrBlank()) {
            val ll_tag = findViewById<LinearLayout>(R.id.ll_tag)
            ll_tag.setVisible(true)
            // Tags are split on commas. One part puts the whole string in tv_tag1, and two or
            // three parts fill that many views. Four or more parts set no text, yet ll_tag stays
            // visible. For example, "A,B" gives tv_tag1 "A" and tv_tag2 "B".
            val tagList = detailResponse.tags.split(",")
            if (tagList.size == 1) {
                findViewById<TextView>(R.id.tv_tag1).setText(detailResponse.tags)
            } else if (tagList.size == 2) {
                findViewById<TextView>(R.id.tv_tag1).setText(tagList[0])
                findViewById<TextView>(R.id.tv_tag2).setText(tagList[1])
            } else if (tagList.size == 3) {
                findViewById<TextView>(R.id.tv_tag1).setText(tagList[0])
                findViewById<TextView>(R.id.tv_tag2).setText(tagList[1])
                findViewById<TextView>(R.id.tv_tag3).setText(tagList[2])
            }
        }
        findViewById<TextView>(R.id.remain).setText("仅剩" + detailResponse.stock + "份")
        findViewById<TextView>(R.id.productName).setText(detailResponse.name)
        // Spaces are stripped from the sell price before display.
        findViewById<TextView>(R.id.productPayMoney).setText(
            detailResponse.sellPrice.replace(" ", "")
        )
        findViewById<TextView>(R.id.productCost).let {
            it.setText("￥" + detailResponse.cost)
            // ORing keeps the existing paint flags while adding the strike-through to the original
            // cost.
            it.paintFlags = it.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }
        val payButton: TextView = findViewById(R.id.payButton)
        // The button starts inactive with the default label, and only buyState 1 activates it.
        // States 2, 3, 4 and 6 swap the label. State 5 or any other value keeps the default label
        // and stays inactive. The click handler reads buyState again and sends every non-1 state
        // to showAlterDialog.
        payButton.isActivated = false
        var buttonText = "立即购买"
        when (detailResponse.buyState) {
            1 -> {
                payButton.isActivated = true
            }
            2 -> {
                buttonText = "已抢光"
            }
            3 -> {
                buttonText = "已下架"
            }
            4 -> {
                buttonText = "等级不足"
            }
            6 -> {
                buttonText = "积分不足"
            }
        }
        payButton.setText(buttonText)
        findViewById<WebView>(R.id.webView).let {
            it.loadDataWithBaseURL(
                null, HtmlWrapper.wrapHtml(
                    detailResponse.remark
                ), "text/html", "utf-8", null
            )
        }
        // When runIfLoggedIn() returns false, the login label and active look override whatever
        // buyState set. Clicks then go through withLogin with code 4370.
        if (!runIfLoggedIn()) {
            payButton.isActivated = true
            payButton.text = "立即登录"
        }
    }

    /**
     * Set per flash sale in initData, and cancelled in onDestroy and before each new timer.
     */
    private var countDownTimer: CountDownTimer? = null
    private var type: Int = 0


    private fun saveLike(position: Int, comment: ProductCommentResponse) {
        // The request asks for the opposite of the current state: a liked comment sends 0, an
        // unliked one sends 1.
        val like = if (comment.like) 0 else 1
        loadingDialog.showSafely(supportFragmentManager)
        viewModel.likeComment(
            CommentLikeRequest(comment.id.toLong(), like), position
        ) { t ->
            loadingDialog.dismiss()
            // isSuccess 0 means success. The comment is found again by updatePosition and toggled
            // locally rather than reloaded. For example, an unliked comment with 5 ups becomes
            // liked, and addUpCount raises its count.
            if (t?.isSuccess == 0) {
                val productCommentResponse =
                    mCommentAdapter.getItem(t.updatePosition) as ProductCommentResponse
                if (productCommentResponse.like) {
                    productCommentResponse.like = false
                    productCommentResponse.minusUpCount()
                } else {
                    productCommentResponse.like = true
                    productCommentResponse.addUpCount()
                }
                mCommentAdapter.notifyCommentChanged(t.updatePosition)
            } else {
                ToastHelper.show(R.string.comment_praise_failure)
            }
        }
    }

    inner class ScrollListener : RecyclerView.OnScrollListener() {

        @SuppressLint("SetTextI18n")
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // mAdapter may loop, so adapter positions can exceed the image count, and the modulo
            // maps them back. For example, with 3 images and first visible position 7, 7 % 3 + 1 =
            // 2 shows "2/3". An empty list leaves the indicator unchanged.
            val list = mAdapter.getItems()
            if (list.size <= 0) {
                return
            }

            val i: Int =
                (recyclerView.getLayoutManager() as LinearLayoutManager).findFirstVisibleItemPosition() % list.size + 1

            findViewById<TextView>(R.id.indicator).setText(
                i.toString() + "/" + list.size

            )
        }
    }

    /**
     * Every load, order, share record and comment-list launch depends on this extra. The getter
     * throws NullPointerException when PRODUCT_ID is absent.
     */
    private val productId: String
        get() = intent.getStringExtra("PRODUCT_ID")!!

    private fun goToCheckout() {
        loadingDialog.showSafely(supportFragmentManager)
        // The result of createOrder is not read; the callback simply opens checkout. It sends the
        // product id under ORDER_ID and the type stored by the last initData.
        viewModel.createOrder(productId) {
            loadingDialog.dismiss()
            IntentLauncher.startActivity(
                this,
                CheckoutCounterActivity::class.java,
                arrayOf("ORDER_ID" to productId, "ORDER_TYPE" to type), 0
            )
        }
    }

    private fun initListener() {
        findViewById<TitleBar>(R.id.titleBar)
            .showRight(R.drawable.icon_black_share) {
                shareInfo?.let {
                    ShareManager.getInstance().setWxShareListener(this)
                    CodeUtil.shareDirectToWeixin(this, it)
                }
            }
        findViewById<LoadingView>(R.id.loadingView).setOnRetryListener {
            request()
        }
        findViewById<TextView>(R.id.payButton).setThrottledClick {
            withLogin(
                this,
                4370
            ) {

                // Reads the detail currently held in the LiveData, not the button's look. Nothing
                // happens if no detail has loaded yet.
                viewModel
                    .productDetailLiveData()
                    .value
                    ?.productDetail
                    ?.let {
                        if (it.buyState == 1) {
                            goToCheckout()
                        } else {
                            showAlterDialog(it.buyState, it.unableMsg)
                        }
                    }

            }
        }
        findViewById<TextView>(R.id.allComment).setThrottledClick {
            IntentLauncher.startActivity(
                this, MerchandiseCommentListActivity::class.java, arrayOf(
                    "PRODUCT_ID" to productId
                ), 0
            )
        }
        // Opens the detail page for the tapped comment's id, with the list read at click time.
        mCommentAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun click(holder: BaseViewHolder, position: Int) {
                val list = mCommentAdapter.getItems()
                val productCommentResponse = list[position] as ProductCommentResponse
                IntentLauncher.startActivity(
                    this@MerchandiseActivity,
                    MerchandiseCommentDetailActivity::class.java,
                    arrayOf("COMMENT_ID" to productCommentResponse.id.toString()), 0
                )
            }
        })
        mCommentAdapter.setOnCommentListCallBack(object :
            MerchandiseCommentAdapter.OnCommentListListener {
            override fun onReplyClick(
                position: Int,
                comment: ProductCommentResponse
            ) {
                // Reply and like both need a login. Without one, the login screen opens with code
                // 100 or 101, neither of which reloads the page on return.
                if (LoginManager.getInstance().isLogin()) {
                    onReply(position, comment)

                } else {
                    LoginHomeActivity.startIntent(this@MerchandiseActivity, REQUEST_LOGIN_PRAISE)

                }

            }

            override fun onLikeClick(
                position: Int,
                comment: ProductCommentResponse
            ) {
                if (LoginManager.getInstance().isLogin()) {
                    saveLike(position, comment)
                } else {
                    LoginHomeActivity.startIntent(this@MerchandiseActivity, REQUEST_LOGIN_REPLY)

                }
            }
        })
    }

    private fun onReply(position: Int, comment: ProductCommentResponse) {
        val commentDialog = CommentDialog()
        commentDialog.setSubmitClickListener(object : CommentDialog.OnSubmitClickListener {
            override fun onSubmit(content: String) {
                // The reply is sent with the tapped comment's id as commentid, its orderId, the
                // typed text, and main set to 2.
                val request =
                    OrderCommentRequest().apply {
                        commentid = comment.id.toLong()
                        this.content = content
                        main = 2
                        orderId = comment.orderId.toLong()
                    }
                loadingDialog.showSafely(supportFragmentManager)
                viewModel.submitComment(request, position) { t ->
                    loadingDialog.dismiss()
                    if (t?.isSuccess == 0) {
                        // On success the reply is appended locally instead of reloading. It is a
                        // new ProductCommentResponse built from the current user's avatar,
                        // nickname and uid, the typed text, and the parent's id and goodsId, with
                        // zero or empty values elsewhere. The row at updatePosition is then
                        // redrawn.
                        val productCommentResponse = mCommentAdapter.getItem(t.updatePosition)
                        val productCommentResponse1 = productCommentResponse as ProductCommentResponse
                        val user = LoginManager.getInstance().user
                        productCommentResponse1.addUpComment(
                            ProductCommentResponse(
                                user.head_img_url,
                                user.nickName,
                                user.uid,
                                0,
                                0,
                                "",
                                "",
                                false,
                                0,
                                productCommentResponse1.id,
                                "",
                                "",
                                content,
                                ArrayList<ProductCommentResponse>(),
                                0,
                                productCommentResponse1.goodsId
                            )
                        )
                        mCommentAdapter.notifyCommentChanged(t.updatePosition)
                        ToastHelper.show(R.string.comment_send_success)
                    } else {
                        ToastHelper.show(R.string.comment_send_fail)
                    }
                }
            }
        })
        commentDialog.showSafely(supportFragmentManager)
    }

    private fun initView() {
        val recyclerView1 = findViewById<RecyclerView>(R.id.recyclerView)
        // ScrollListener keeps the "i/n" indicator in step with the horizontal image carousel
        // whenever scrolling changes state.
        findViewById<RecyclerView>(R.id.recyclerView).addOnScrollListener(ScrollListener())
        recyclerView1.configPageRecyclerView(LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false))
        recyclerView1.adapter = mAdapter
        val commentRecyclerView = findViewById<RecyclerView>(R.id.commentRecyclerView)
        commentRecyclerView.configRecyclerView()
        // With no item animator, notifyCommentChanged after a like or reply redraws the row
        // without any change animation.
        commentRecyclerView.itemAnimator = null
        commentRecyclerView.adapter = mCommentAdapter
    }

    private fun request() {
        // The loading state is cleared once a non-null response arrives.
        findViewById<LoadingView>(R.id.loadingView).showLoading()
        viewModel.loadProductDetail(productId
        ) { t ->
            if (t != null) {
                Log.e("mkovac", "======商品详情数据======${t}")

                findViewById<LoadingView>(R.id.loadingView).dismiss()
                // A null productDetail leaves the previous detail, share info and button state
                // untouched.
                t.productDetail?.let {
                    shareInfo = it.shareInfo
                    initData(it)
                }
                // A missing comment list is shown as a load error
                t.productComment?.let {
                    // A positive total shows the count label, the comment header and the list,
                    // replacing the adapter's items. A total of zero hides the header and the
                    // list.
                    if (it.total > 0) {
                        findViewById<TextView>(R.id.allComment).setText(
                            String.format(
                                CodeUtil.getString(R.string.comment_count2), it.total
                            )
                        )
                        mCommentAdapter.setItems(it.list)
                        findViewById<ConstraintLayout>(R.id.comment_top).setVisibility(View.VISIBLE)
                        findViewById<RecyclerView>(R.id.commentRecyclerView).setVisibility(View.VISIBLE)
                    } else {
                        findViewById<ConstraintLayout>(R.id.comment_top).setVisibility(View.GONE)
                        findViewById<RecyclerView>(R.id.commentRecyclerView).setVisibility(View.GONE)
                    }
                } ?: findViewById<LoadingView>(R.id.loadingView).showError()
            } else {
                findViewById<LoadingView>(R.id.loadingView).showError()
            }
        }
    }

    /**
     * Reacts only to statuses 2–6 with non-null content. Statuses 2 and 3 show a toast, 4 offers
     * MemberCenterActivity2, 5 shows an information dialog with no callback, and 6 offers
     * MemberIntegralActivity. Any other status does nothing.
     */
    private fun showAlterDialog(status: Int, content: String?) {

        when (status) {
            2, 3 -> {
                if (content != null) {
                    ToastHelper.show(content)
                }
            }

            4 -> {
                if (content != null) {
                    val  dialog  = CommonDialog.create(content, confirmText = "去升级")
                    dialog.setCallback(ToMemberCenterListener(dialog))
                    dialog.showSafely(supportFragmentManager)
                }
            }

            5 -> {
                if (content != null) {
                    val  dialog  = CommonDialog.create(content, confirmText = "我知道了")
                    dialog.showSafely(supportFragmentManager);
                }
            }

            6 -> {
                if (content != null) {
                    val  dialog  = CommonDialog.create(content, confirmText = "去赚积分")
                    dialog.setCallback(ToMemberTaskListener(dialog));
                    dialog.showSafely(supportFragmentManager);

                }
            }
        }

    }

    /**
     * A single instance with an Any type argument is shared by every activity. onChanged ignores
     * the response, so recordShare's result has no effect on the page.
     */
    private class EmptyResponseObserver<T> : Observer<ApiResponse<BaseResponse2<T>>> {
        override fun onChanged(respResponse: ApiResponse<BaseResponse2<T>>?) {

        }

        companion object {
            val instance = EmptyResponseObserver<Any>()
        }
    }

    /**
     * Passed to lazy as the initializer. The holder is shared, but each activity's lazy creates
     * its own dialog on first access.
     */
    private class LoadingDialogHolder : Function0<LoadingDialog> {
        override fun invoke(): LoadingDialog {
            return LoadingDialog.Companion().newInstance(false)
        }

        companion object {
            val instance = LoadingDialogHolder()
        }
    }

    /**
     * dialog.activity!! requires the dialog to still be attached when confirm is pressed; confirm
     * opens MemberCenterActivity2.
     */
    private class ToMemberCenterListener(val dialog: CommonDialog) : CommonDialog.Callback {
        override fun onConfirm() {
            IntentLauncher.startActivity(
                dialog.activity!!, MemberCenterActivity2::class.java, arrayOf(), 0
            )
        }

        override fun onCancel() {}
    }

    /**
     * Same rule as above, but confirm opens MemberIntegralActivity; cancel does nothing.
     */
    private  class ToMemberTaskListener(val dialog: CommonDialog) : CommonDialog.Callback {
        override fun onConfirm() {
            IntentLauncher.startActivity(
                dialog.activity!!, MemberIntegralActivity::class.java, arrayOf(), 0
            )
        }

        override fun onCancel() {}
    }


}
