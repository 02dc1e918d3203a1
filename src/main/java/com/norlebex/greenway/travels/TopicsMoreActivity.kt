/*
 * Shows one travels topic: a header with picture, title, description, view and travel counts and a
 * share button, above a paged list of travels loaded through ApiEndpoints.apiDefault. onCreate
 * reads FROM_ID from the intent, wires the views in initView and then calls loadFirstPage. The
 * first page's LiveData result goes to ResultObserver, while the adapter's load-more callback
 * drives loadNextPage. Both loaders post numbered messages to a Handler whose callback switches
 * between the loading view, the content layout and the loading dialog, so screen state changes
 * pass through one place. pageNum is shared by both loaders, and clickPosition links item clicks
 * to TravelsModifyEvent updates that arrive on EventBus between onCreate and onDestroy.
 */
package com.norlebex.greenway.travels

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.tencent.cos.xml.utils.StringUtils
import com.tencent.wltsdk.base.network.ApiErrorResponse
import com.tencent.wltsdk.base.network.ApiNotNetworkResponse
import com.tencent.wltsdk.base.network.ApiResponse
import com.tencent.wltsdk.base.network.ApiSuccessResponse
import com.tencent.wltsdk.base.router.RouteUri
import com.tencent.wltsdk.base.router.Router
import com.tencent.wltsdk.base.util.IntentUtil
import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder
import com.tencent.wltsdk.base.widget.recyclerviewtool.OnItemClickListener
import com.norlebex.greenway.R
import com.norlebex.greenway.base.BaseActivity
import com.norlebex.greenway.login.LoginHomeActivity
import com.norlebex.greenway.login.LoginManager
import com.norlebex.greenway.network.model.TravelsTypeDetailedResponse
import com.norlebex.greenway.network.model.TravelsTypeDetailedVo
import com.norlebex.greenway.share.model.ShareInfo
import com.norlebex.greenway.system.GreenwayApplication
import com.norlebex.greenway.widget.AsyncImageView
import com.norlebex.greenway.widget.LoadingView
import app.config.ApiEndpoints
import app.dialog2.LoadingDialog
import app.nav.AppExtensionsKt
import app.util3.AppUtils
import share.ShareManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import androidx.lifecycle.Observer
import com.norlebex.greenway.R.id as Id

class TopicsMoreActivity : BaseActivity() {
    companion object {
        /**
         * Intent extra key under which startWithFromId stores the topic id and onCreate reads it
         * back.
         */
        const val FROM_ID_KEY = "FROM_ID"

        /**
         * Starts the screen through the router with no FROM_ID extra, so onCreate falls back to
         * the default passed to IntentUtil.getStringExtra.
         */
        fun start(context: Context) {
            Router.default.startRoute(
                context,
                RouteUri.createComponentUri(TopicsMoreActivity::class.java)
            )
        }

        /**
         * Starts the screen for a topic id; an empty id means no activity is started, and the
         * caller gets no signal of that.
         */
        fun startWithFromId(context: Context, id: String) {
            if (!StringUtils.isEmpty(id)) {
                val intent = Intent(context, TopicsMoreActivity::class.java)
                intent.putExtra(FROM_ID_KEY, id)
                context.startActivity(intent)
            }
        }

    }

    /**
     * Topic id read once in onCreate; every load passes it on, using an empty string when it is
     * null.
     */
    private var fromId: String? = null
    /**
     * Last page number requested; loadFirstPage resets it to 1 and loadNextPage pre-increments it,
     * so the first load-more asks for page 2 and the next for page 3.
     */
    private var pageNum = 1
    private lateinit var adapter: TopicsMoreAdapter
    private var loadingDialog = LoadingDialog()

    /**
     * Message code for showing the loading dialog, set well above the state codes 1 to 7 so the
     * two cannot clash.
     */
    private val loadingDialogWhat = 0x10000
    /**
     * The Handler is built during activity construction with that thread's looper, so posted state
     * changes run on it after the current callback returns.
     */
    private val handler = Handler(MessageCallback())

    private inner class MessageCallback : Handler.Callback {
        override fun handleMessage(msg: Message?): Boolean {
            // Returning false leaves the message unhandled once the activity is finishing, so no
            // view is touched after finish.
            if (isFinishing || msg == null) {
                return false
            }
            // Codes: 1 shows content, 2 error, 3 empty, 4 no network, 5 loading, 6 closes the
            // dialog, 7 closes it and turns off the list footer's load-more.
            when (msg.what) {
                1 ->{
                    findViewById<LoadingView>(Id.loadingView).dismiss()
                    (findViewById<ConstraintLayout>(Id.layout)).visibility = View.VISIBLE
                }
                2 ->{
                    (findViewById<ConstraintLayout>(Id.layout)).visibility = View.GONE
                    findViewById<LoadingView>(Id.loadingView).showError()
                }
                3 ->{
                    (findViewById<ConstraintLayout>(Id.layout)).visibility = View.GONE
                    findViewById<LoadingView>(Id.loadingView).showEmpty(
                        AppUtils.getString(R.string.no_data),R.drawable.ic_loading_no_data)
                }
                4 ->{
                    (findViewById<ConstraintLayout>(Id.layout)).visibility = View.GONE
                    findViewById<LoadingView>(Id.loadingView)?.showNoNetwork()
                }
                5 -> {
                    findViewById<LoadingView>(Id.loadingView)?.showLoading()
                    (findViewById<ConstraintLayout>(Id.layout)).visibility = View.GONE
                }
                6 -> {
                    loadingDialog.dismiss()
                }
                7 -> {
                    loadingDialog.dismiss()
                    // Passing false, false after a failed or empty next page makes the adapter
                    // stop offering more.
                    adapter.setFootViewAndMore(false, false)
                }
                loadingDialogWhat ->{
                    loadingDialog.showSafely(supportFragmentManager)
                }

            }
            return true
        }
    }

    /**
     * Shows the loading state before the request, resets paging and lets ResultObserver replace
     * the list; observing with this activity ties delivery to its lifecycle.
     */
    private fun loadFirstPage(fromId:String) {
        handler.sendEmptyMessage(5)
        pageNum = 1
        ApiEndpoints.apiDefault.getTravelsTypeDetailed(fromId)
            .observe(this, ResultObserver())
    }

    private fun loadNextPage(fromId: String) {
        // Page size is fixed at 10; with pageNum at 1 after the first load, ++pageNum requests
        // page 2.
        ApiEndpoints.apiDefault.getTravelsTypeDetailedPage(fromId,10,++pageNum)
            .observe(this, object : Observer<ApiResponse<TravelsTypeDetailedResponse>> {
                override fun onChanged(t: ApiResponse<TravelsTypeDetailedResponse>?) {
                    // A network loss ends the load-more attempt without touching the current list.
                    if (t is ApiNotNetworkResponse) {
                        handler?.sendEmptyMessage(7)
                    } else if (t is ApiSuccessResponse) {
                        val data = t.body?.data
                        if (data != null) {
                            val listVoList = data.list
                            // Only a non-empty page is appended; an empty or missing list is
                            // treated like the end of data through message 7.
                            if(listVoList != null && listVoList.size > 0){
                                adapter?.addData(listVoList)
                                adapter.notifyDataSetChanged()
                                // The pagination's hasMore decides whether the footer keeps
                                // offering more; a missing pagination counts as no more.
                                adapter?.setFootViewAndMore(data?.pagination?.hasMore()?: false, false)
                                handler?.sendEmptyMessage(6)
                            }else {
                                handler?.sendEmptyMessage(7)
                            }
                        }else {
                            handler?.sendEmptyMessage(7)
                        }
                    }else if (t is ApiErrorResponse<*>){
                        // Rolls the counter back so the next load-more retries the same page
                        // number; for example, a failed page 3 leaves pageNum at 2.
                        pageNum--
                        handler?.sendEmptyMessage(7)
                    }

                }
            })
    }

    private fun initView(){
        // 38183 is the request code handed to withLogin; onActivityResult matches it to open
        // MyTravelsActivity after login.
        AppExtensionsKt.setThrottledClick(findViewById<TextView>(Id.myTravels)) {
            AppExtensionsKt.withLogin(this, 38183, null) {
                MyTravelsActivity.launch(this)
            }
        }
        findViewById<ImageView>(Id.imageBack).setOnClickListener {
            finish()
        }
        // A logged-out user is sent to login with loginRequestCode, and onActivityResult opens
        // CreatTravelsActivity when that login returns RESULT_OK.
        findViewById<TextView>(Id.travels_my).setOnClickListener {
            var instance = LoginManager.getInstance()
            if (instance.isLogin()) {
                CreatTravelsActivity.launchRoute(this)
            } else {
                LoginHomeActivity.startIntent(this, loginRequestCode)
            }
        }

        // Retry restarts from the first page, which also resets pageNum to 1.
        findViewById<LoadingView>(Id.loadingView).setOnRetryListener {
            loadFirstPage(fromId?: "")
        }
        // The adapter must exist before any load result arrives, which is why onCreate calls
        // initView before loadFirstPage.
        adapter = TopicsMoreAdapter(findViewById<RecyclerView>(Id.recyclerView))
        adapter.setOnItemClickListener(ItemClickListener(adapter,this))
        val recyclerView = findViewById<RecyclerView>(Id.recyclerView)
        recyclerView.adapter = adapter
        adapter.addOnMoreListener {
            loadNextPage(fromId?: "")
        }
    }
    /**
     * Handles the first page: on success it fills the header, replaces the list and posts 1 to
     * reveal the content; no network posts 4 and an error response posts 3.
     */
    private inner class ResultObserver : Observer<ApiResponse<TravelsTypeDetailedResponse>> {
        override fun onChanged(t: ApiResponse<TravelsTypeDetailedResponse>?) {
            when (t) {
                is ApiNotNetworkResponse -> {
                    handler?.sendEmptyMessage(4)
                }
                is ApiSuccessResponse<TravelsTypeDetailedResponse> -> {
                    val response = t.body.data
                    if (response != null) {
                        val listVoList = response.listVoList
                        // An empty list keeps the header but swaps the RecyclerView for
                        // noDataView's empty state.
                        if (listVoList != null && listVoList.size > 0) {
                            findViewById<LoadingView>(Id.noDataView).visibility = View.GONE
                            findViewById<RecyclerView>(Id.recyclerView).visibility = View.VISIBLE
                            // Clearing before addAll makes a reload, such as after retry or an
                            // event, replace the list rather than append to it.
                            adapter?.dataList?.clear()
                            adapter?.dataList?.addAll(listVoList)
                            adapter.notifyDataSetChanged()
                            adapter?.setFootViewAndMore(
                                response.pagination?.hasMore() ?: false,
                                false
                            )
                        } else {
                            findViewById<LoadingView>(Id.noDataView).visibility = View.VISIBLE
                            findViewById<RecyclerView>(Id.recyclerView).visibility = View.GONE
                            findViewById<LoadingView>(Id.noDataView).showEmpty(
                                AppUtils.getString(R.string.no_data),R.drawable.ic_loading_no_data)
                        }
                        findViewById<AsyncImageView>(Id.pic).setUrl(response.img)
                        AppExtensionsKt.makeBold(findViewById<TextView>(Id.topicsMoreTitle))
                        findViewById<TextView>(Id.topicsMoreTitle).text =
                            AppUtils.getStringFormat(R.string.travels_topic_before,
                                response.typeName
                            )
                        findViewById<TextView>(Id.topicsMoreMsg).text = response.desc
                        AppExtensionsKt.makeBold(findViewById<TextView>(Id.browse))
                        findViewById<TextView>(Id.browse).text = GreenwayApplication.getAppContext().getString(
                            R.string.travels_look,
                            response.look
                        )
                        AppExtensionsKt.makeBold(findViewById<TextView>(Id.travels))
                        findViewById<TextView>(Id.travels).text = GreenwayApplication.getAppContext().getString(
                            R.string.travels_travels2,
                            response.travels
                        )
                        val shareInfo = response.share
                        // The share icon is visible only when share info exists and reports
                        // isValid; the click listener checks again before sharing.
                        if (shareInfo != null && shareInfo.isValid){
                            findViewById<ImageView>(Id.imageShare).visibility = View.VISIBLE
                        }else {
                            findViewById<ImageView>(Id.imageShare).visibility = View.GONE
                        }
                        findViewById<ImageView>(Id.imageShare).setOnClickListener(
                            ShareClickListener(response,shareInfo)
                        )

                        handler?.sendEmptyMessage(1)
                    } else {
                        findViewById<LoadingView>(Id.loadingView).showError()
                    }
                }
                is ApiErrorResponse<TravelsTypeDetailedResponse> -> {
                    handler?.sendEmptyMessage(3)
                }
            }
        }
        /**
         * Shares the ShareInfo captured when the response was bound, but decides whether to act
         * from vo.share.
         */
        private inner class ShareClickListener(private val vo: TravelsTypeDetailedVo, private val info: ShareInfo?): View.OnClickListener {
            override fun onClick(v: View?) {
                val shareInfo = vo.share
                if (shareInfo == null || !shareInfo.isValid){
                    return
                }
                val manager = ShareManager.getInstance()
                manager.share(this@TopicsMoreActivity, info)
            }

        }
    }

    /**
     * Opens the clicked travel's detail and records its position so a later TravelsModifyEvent can
     * update that row.
     */
    internal class ItemClickListener(val adapter: TopicsMoreAdapter,val activity: TopicsMoreActivity) : OnItemClickListener {
        override fun click(holder: BaseViewHolder, position: Int) {
            val vo = adapter.dataList.get(position)
            val id = vo.id
            // Items without an id are ignored, and clickPosition keeps its old value.
            if (id == null || id.isEmpty()) {
                return
            }
            activity.clickPosition = position
            TravelsDetailActivity.start(activity,id)
        }
    }
    /**
     * Request code for the login started from the travels_my button.
     */
    private val loginRequestCode = 0x01
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_topicsmore)
        this.setTransparentImmersionBar(null)
        AppExtensionsKt.fitStatusBar(findViewById<ImageView>(Id.imageBack))
        AppExtensionsKt.fitStatusBar(findViewById<TextView>(Id.myTravels))
        // Registered here and unregistered in onDestroy, so events are received for the activity's
        // whole lifetime, including while it is paused.
        EventBus.getDefault().register(this)
        fromId = IntentUtil.getStringExtra(intent,FROM_ID_KEY,"")
        initView()
        loadFirstPage(fromId?: "")
    }
    /**
     * Before any item is clicked, clickPosition is -1 and any event reloads the first page; after
     * a click, only the row at clickPosition is updated, copying look, and only when its id
     * matches the event's.
     */
    @Subscribe
    fun handleTravelsModifyEvent(event: TravelsModifyEvent) {
        if (clickPosition != -1){
            if (adapter.dataList.get(clickPosition).id == event.id){
                adapter.dataList.get(clickPosition).look = event.look;
                adapter.notifyDataSetChanged();
            }
        }else {
            loadFirstPage(fromId?: "")
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
    /**
     * -1 means no item has been clicked yet; ItemClickListener sets it.
     */
    private var clickPosition = -1;
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both checks run independently: a successful login result opens CreatTravelsActivity, and
        // request code 38183 opens MyTravelsActivity through runIfLoggedIn.
        if (resultCode == Activity.RESULT_OK && requestCode == loginRequestCode) {
            CreatTravelsActivity.launchRoute(this)
        }
        when (requestCode) {
            38183 -> {
                AppExtensionsKt.runIfLoggedIn {
                    MyTravelsActivity.launch(this)
                }
            }
        }
    }
}
