/*
 * Shows the user's travel entries in two paged lists, released (state 0) and drafts (state 1),
 * each with its own RecyclerView, Adapter and page counter. request fetches ten entries for one
 * state, and its observer fills that state's adapter. It then posts numbered messages to mHandler,
 * whose HandlerCallback switches the lists and loadingView between content, loading, empty and
 * error views. The tab listener sets mState, which decides the adapter used by item clicks, modify
 * events and the list shown by message 1. EventBus events drive deletion through a confirm dialog,
 * a full reload, and in-place view-count updates. onCreate registers on the bus and onDestroy
 * unregisters.
 */
package com.norlebex.greenway.travels

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.config.ApiEndpoints
import com.tencent.cos.xml.utils.StringUtils
import com.tencent.wltsdk.base.network.ApiErrorResponse
import com.tencent.wltsdk.base.network.ApiNotNetworkResponse
import com.tencent.wltsdk.base.network.ApiResponse
import com.tencent.wltsdk.base.network.ApiSuccessResponse
import com.tencent.wltsdk.base.router.RouteUri
import com.tencent.wltsdk.base.router.Router
import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder
import com.tencent.wltsdk.base.widget.recyclerviewtool.OnItemClickListener
import com.tencent.wltsdk.base.widget.recyclerviewtool.OnMoreAdapter
import com.norlebex.greenway.R
import com.norlebex.greenway.base.BaseActivity
import com.norlebex.greenway.network.model.ListVoItem
import com.norlebex.greenway.network.model.TravelsMyList
import com.norlebex.greenway.network.model.TravelsMyListResponse
import com.norlebex.greenway.travels.event.DelTravelsEvent
import com.norlebex.greenway.travels.event.RefreshTravelsEvent
import app.dialog2.CommonListDialog
import app.dialog2.ToastHelper
import kotlinx.android.synthetic.main.activity_mytravels.*
import kotlinx.android.synthetic.main.item_mytravels_item.view.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.util3.AppUtils
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

class MyTravelsActivity : BaseActivity(), OnItemClickListener {
    /**
     * The state passed in is fixed per instance: 0 binds author, tag and counters, and any other
     * value binds update time and a cover prompt. Paging footers come from OnMoreAdapter.
     */
    class Adapter(recyclerView: RecyclerView, val state: Int) : OnMoreAdapter(recyclerView) {
        /**
         * The activity mutates this list directly (clear, addAll), so whoever changes it must also
         * call a notify method.
         */
        var data: MutableList<ListVoItem> = mutableListOf()
        private var context: Context = recyclerView.context
        override fun getItemCountImpl(): Int {
            return data.size
        }

        override fun onBindViewHolderImpl(holder: BaseViewHolder, position: Int) {
            data[position].apply {
                // An empty or null typeName blanks the topic line.
                if (typeName.isNullOrEmpty()){
                    holder.itemView.topice.text=""
                    AppUtils.getStringFormat(
                            R.string.travels_topic_before,
                            typeName ?: ""
                    )
                }else{
                    holder.itemView.topice.text=
                            AppUtils.getStringFormat(
                                    R.string.travels_topic_before,
                                    typeName ?: ""
                            )
                }
                if (name.isNullOrEmpty()){
                    holder.itemView.title.text= AppUtils.getAppString(R.string.travels_noname)
                }else{
                    holder.itemView.title.text=name
                }
                holder.itemView.pic.setUrl(img)
                // Released rows hide the update time and cover prompt and show user info and
                // shadow. Null counters display as 0.
                if (state==0){
                    holder.itemView.user_photo.setUrl(userInfo?.head_img_url)
                    holder.itemView.user_name.text=userInfo?.nick?:""
                    holder.itemView.travels_tag.text=scenicName
                    holder.itemView.travels_liulan_number.text=(look?:0).toString()
                    holder.itemView.travels_like_number.text=(comment?:0).toString()
                    holder.itemView.update_time.visibility=View.GONE
                    holder.itemView.user_info.visibility=View.VISIBLE
                    holder.itemView.add_cover.visibility=View.GONE
                    holder.itemView.shadow.visibility=View.VISIBLE

                }else{
                    holder.itemView.update_time.visibility=View.VISIBLE
                    // fromLongToDate requires updateTime to be non-null for draft rows.
                    holder.itemView.update_time.text=AppUtils.getStringFormat(
                            R.string.updata_time,
                            fromLongToDate(updateTime)
                    )
                    holder.itemView.user_info.visibility=View.GONE
                    // Both branches set add_cover and shadow, because a recycled row may still
                    // carry the previous item's visibility.
                    if (StringUtils.isEmpty(img)){
                        holder.itemView.add_cover_text.text=AppUtils.getAppString(R.string.travels_add_photo)
                        holder.itemView.add_cover.visibility=View.VISIBLE
                        holder.itemView.shadow.visibility=View.GONE
                    }else{
                        holder.itemView.add_cover.visibility=View.GONE
                        holder.itemView.shadow.visibility=View.VISIBLE
                    }

                }
                // The more button leads to onDelTravels in the activity through the bus.
                holder.itemView.more.setOnClickListener(DeleteClickListener(this))
                // Row taps on released items open the detail page only for a non-empty id, and
                // drafts open the editor. Unlike click(), this path does not set mClickPosition.
                holder.itemView.layout.setOnClickListener {
                    if (state==0){
                        if (id?.isNotEmpty() == true){
                            TravelsDetailActivity.start(this@Adapter.context,id.toString())
                        }
                    }else{
                        CreatTravelsActivity.start(this@Adapter.context, id.toString())
                    }
                }
            }

        }

        override fun onCreateViewHolderImpl(parent: ViewGroup, viewType: Int): BaseViewHolder {
            return BaseViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                            R.layout.item_mytravels_item,
                            parent,
                            false
                    )
            )
        }

        /**
         * Formats epoch milliseconds as year-month-day hour:minute in the device's default time
         * zone.
         */
        @SuppressLint("SimpleDateFormat")
        private fun fromLongToDate(time: Long?): String {
            return SimpleDateFormat("yyyy-MM-dd HH:mm").format(Date(time!!))
        }

        /**
         * Appends a page and notifies only the new range. For example, 10 existing items plus 10
         * new ones inserts at position 10 with a count of 10. A null or empty list changes
         * nothing.
         */
        fun updateData(dataList: ArrayList<ListVoItem>?) {
            if (dataList != null && dataList.size > 0) {
                val size = data.size
                data.addAll(dataList)
                notifyItemRangeInserted(size, dataList.size)
            }
        }

    }

    /**
     * Both adapters are created in initView, which must run before anything reads them.
     */
    private lateinit var mDraftAdapter: Adapter
    private lateinit var mReleasedAdapter: Adapter
    /**
     * 0 selects the released tab and 1 selects drafts. Handlers read it when they run, not when
     * their request was made.
     */
    private var mState = 0
    /**
     * Page counters start at 1. A refresh resets them to 1, and each load-more adds 1 before the
     * request is sent.
     */
    private var mPageNumDraft = 1
    private var mPageNumReleased = 1
    /**
     * This message code has an empty branch in HandlerCallback.
     */
    private val mShowLoadingmore = 0x10000
    /**
     * -1 means no released detail was opened from click().
     */
    private var mClickPosition = -1
    /**
     * A single dialog instance is reused. Its listener is replaced on every delete event.
     */
    private val mMoreDialog = CommonListDialog()
    /**
     * The adapter is picked by mState, so position indexes the tab currently shown.
     */
    override fun click(holder: BaseViewHolder, position: Int) {
        val adapter = if (mState == 0) {
            mReleasedAdapter
        } else {
            mDraftAdapter
        }
        val item = adapter.data[position]
        if (mState==0){
            if (item.id?.isNotEmpty() == true){
                // Remembered so handleTravelsModifyEvent can find this row after the detail page
                // reports changes.
                mClickPosition = position
                TravelsDetailActivity.start(holder.itemView.context,item.id.toString())
            }
        }else{
            CreatTravelsActivity.start(holder.itemView.context, item.id.toString())
        }

    }
    @Subscribe
    fun handleTravelsModifyEvent(event:TravelsModifyEvent) {
        if (mClickPosition != -1) {
            //点击的游记仍在该位置时，更新其浏览数
            val adapter = if (mState == 0) {
                mReleasedAdapter
            } else {
                mDraftAdapter
            }
            val item = adapter.data.getOrNull(mClickPosition)
            if (item != null && item.id==event.id){
                item.look=event.look
                adapter.notifyDataSetChanged()
            }
        }else{
            request(true,0)
        }
    }
    companion object {
        fun launch(context: Context) {
            Router.getDefault().startRoute(context,
                    RouteUri.createComponentUri(MyTravelsActivity::
                    class.java))
        }
    }

    /**
     * initView must run before initListener, because the listener's performClick reads the
     * lateinit adapters.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mytravels)
        EventBus.getDefault().register(this)
        initView()
        initListener()
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDelTravels(event: DelTravelsEvent) {
        // The dialog holds a single entry set in initView, so position is ignored and any choice
        // deletes event.id.
        mMoreDialog.setOnListDialogListener { position ->
            ApiEndpoints.getApiDefault().deleteTravels(event.id).observe(this, Observer {
                when (it) {
                    is ApiNotNetworkResponse -> {
                        ToastHelper.show(R.string.loading_view_network_error)
                    }
                    is ApiSuccessResponse -> {
                        // A successful delete reloads page 1 of the tab shown now.
                        request(true, mState)
                    }
                    is ApiErrorResponse -> {
                            ToastHelper.show(R.string.loading_view_network_error)
                    }
                }
            })
        }
        mMoreDialog.showSafely(supportFragmentManager)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshTravels(event: RefreshTravelsEvent) {
        // Clearing both lists makes the tab not shown refetch the next time it is selected, since
        // the tab listener only fetches when its list is empty.
        mReleasedAdapter.data.clear()
        mDraftAdapter.data.clear()
        request(true, mState)
    }

    /**
     * Message codes: 1 shows the current tab's list, 2 shows an error, 3 shows the empty
     * placeholder, and 4 shows a network error without a retry button. 5 shows loading, 7 stops
     * load-more on the current tab, and 6 and mShowLoadingmore do nothing. Messages arriving while
     * finishing are ignored.
     */
    inner class HandlerCallback : Handler.Callback {
        override fun handleMessage(msg: Message?): Boolean {
            if (isFinishing || msg == null) {
                return false
            }
            when (msg.what) {
                1 -> {
                    loadingView.dismiss()
                    if (mState==0){
                        recyclerViewDraft.visibility = View.GONE
                        recyclerView.visibility = View.VISIBLE
                    }else{
                        recyclerView.visibility = View.GONE
                        recyclerViewDraft.visibility = View.VISIBLE
                    }

                }
                2 -> {
                    recyclerView.visibility = View.GONE
                    recyclerViewDraft.visibility = View.GONE
                    loadingView.showError()
                }
                3 -> {
                    recyclerView.visibility = View.GONE
                    recyclerViewDraft.visibility = View.GONE
                    loadingView.setEmpty(AppUtils.getString(R.string.no_data), R.drawable.ic_loading_no_data)
                }
                4 -> {
                    recyclerView.visibility = View.GONE
                    recyclerViewDraft.visibility = View.GONE
                    loadingView.showNetError()
                    loadingView.setWorkErrorBtnVisible(false)
                }
                5 -> {
                    loadingView.showLoading()
                    recyclerView.visibility = View.GONE
                    recyclerViewDraft.visibility = View.GONE
                }
                6 -> {
                }
                7 -> {
                    //是否可以加载下一页 回调
                    if (mState==0){
                        mReleasedAdapter.setFootViewAndMore(false, false)
                    }else{
                        mDraftAdapter.setFootViewAndMore(false, false)

                    }
                }
                mShowLoadingmore -> {
                }
            }
            return true
        }

    }

    /**
     * Created during construction, so messages run on the thread that built the activity.
     */
    private val mHandler = Handler(HandlerCallback())

    private fun initListener() {
        val listener =
            View.OnClickListener {
                setCustomChecked(travels_released, it == travels_released)
                setCustomChecked(travels_drafts, it == travels_drafts)
                when (it) {
                    travels_released -> {
                        mState = 0
                        recyclerViewDraft.visibility = View.GONE
                        val data = mReleasedAdapter.data
                        // Cached data is shown at once without a network call.
                        if (data.isNotEmpty()){
                            loadingView.dismiss()
                            recyclerView.visibility = View.VISIBLE
                        }else{
                            recyclerView.visibility = View.GONE
                            // Message 3 is queued before request queues 5, so the placeholder is
                            // replaced by the loading view in order.
                            mHandler.sendEmptyMessage(3)
                            request(true, mState)

                        }
                    }
                    travels_drafts -> {
                        mState = 1
                        recyclerView.visibility = View.GONE
                        val data = mDraftAdapter.data
                        if (data.isNotEmpty()){
                            loadingView.dismiss()
                            recyclerViewDraft.visibility = View.VISIBLE
                        }else{
                            recyclerViewDraft.visibility = View.GONE
                            mHandler.sendEmptyMessage(3)
                            request(true, mState)
                        }
                    }
                }
            }
        travels_released.setOnClickListener(listener)
        travels_drafts.setOnClickListener(listener)
        // Selecting the released tab at startup triggers the first load.
        travels_released.performClick()

        travels_creat.setOnClickListener {
            CreatTravelsActivity.launchRoute(this)
        }
    }

    /**
     * The indicator needs explicit bounds, because setCompoundDrawables draws nothing for a
     * drawable without bounds.
     */
    private fun setCustomChecked(ctv: CheckedTextView, check: Boolean) {
        ctv.isChecked = check
        //选中时显示底部指示器
        if (check) {
            val rectF = ContextCompat.getDrawable(ctv.context, R.drawable.nearby_indicator)
            rectF?.setBounds(0, 0, rectF.minimumWidth, rectF.minimumHeight)//给定的大小显示
            ctv.setCompoundDrawables(null, null, null, rectF)
        } else {
            ctv.setCompoundDrawables(null, null, null, null)
        }
        //选中的字体颜色
        if (check) {
            ctv.setTextColor(AppUtils.getColor(R.color.color_2eba73))
        } else {
            ctv.setTextColor(AppUtils.getColor(R.color.color_787878))
        }
    }

    private fun initView() {
        loadingView.setOnReloadListener {
            request(true, mState)
        }
        //0 已发布
        mReleasedAdapter = Adapter(recyclerView,0)
        recyclerView.layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
        recyclerView.adapter = mReleasedAdapter
        // Each load-more listener passes its own fixed state, so paging continues for that list.
        mReleasedAdapter.addOnMoreListener { request(false,0) }
        mReleasedAdapter.setOnItemClickListener(this)

        //1 草稿箱
        mDraftAdapter = Adapter(recyclerViewDraft,1)
        recyclerViewDraft.layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
        recyclerViewDraft.adapter = mDraftAdapter
        mDraftAdapter.addOnMoreListener { request(false,1) }
        mDraftAdapter.setOnItemClickListener(this)

        // The delete dialog has exactly one entry.
        mMoreDialog.setData(listOf("\u5220\u9664"))
    }

    /**
     * Chooses and updates the page for the given state, then requests it. For example, released on
     * page 2 with load-more becomes 3 and requests page 3. If that fails, the page goes back to 2.
     */
    private fun request(refresh: Boolean,state: Int) {
        if (refresh) {
            mHandler.sendEmptyMessage(5)
            if (state==0){
                mPageNumReleased = 1
            }else{
                mPageNumDraft=1
            }
        } else {
            mHandler.sendEmptyMessage(mShowLoadingmore)
            if (state==0){
                mPageNumReleased++
            }else{
                mPageNumDraft++
            }
        }
        val isRaF = refresh
        var numDraft=mPageNumDraft
        // numDraft holds the page actually requested for either state, despite its name.
        if (state==0){
            numDraft=mPageNumReleased
        }
        // The observer closes over state and isRaF, so results always go to the requested state's
        // adapter even if the tab changed meanwhile.
        val listener2: Observer<ApiResponse<TravelsMyListResponse>> = Observer {
            when (it) {
                is ApiSuccessResponse -> {
                    val data = it.body.data
                    if (data != null) {
                        if (data.list != null && data.list!!.isNotEmpty()) {
                            val adapter = if (state==0){
                                mReleasedAdapter
                            }else{
                                mDraftAdapter
                            }
                            setAdapter(data, adapter,isRaF)
                            // On a refresh, message 1 shows the list. Loaded pages post 6, which
                            // is a no-op.
                            if (isRaF) mHandler.sendEmptyMessage(1)
                            else mHandler.sendEmptyMessage(6)
                        } else { //应该显示空的页面
                            if (isRaF) {
                                // The empty placeholder appears only if the requested state is
                                // still the tab on screen. The data is cleared without a notify
                                // call here.
                                if (state==mState){
                                    mHandler.sendEmptyMessage(3)
                                }

                                if (state==0){
                                    mReleasedAdapter.data.clear()
                                }else{
                                    mDraftAdapter.data.clear()
                                }

                            } else {
                                // An empty further page turns off load-more, and the page counter
                                // stays advanced.
                                mHandler.sendEmptyMessage(7)
                            }
                        }
                    } else {
                        // A missing body shows the error directly, not through mHandler.
                        loadingView.showError()
                    }
                }
                is ApiErrorResponse -> {
                    // A failed refresh shows the empty placeholder (3) rather than the error view
                    // (2).
                    if (isRaF) {
                        mHandler.sendEmptyMessage(3)
                    } else {
                        // Undoes the increment made before the failed load-more, so a retry asks
                        // for the same page.
                        if (state==0){
                            mPageNumReleased--
                        }else{
                            mPageNumDraft--
                        }
                        mHandler.sendEmptyMessage(7)
                    }
                }
                is ApiNotNetworkResponse -> {
                    if (isRaF) {
                        mHandler.sendEmptyMessage(4)
                    } else {
                        if (state==0){
                            mPageNumReleased--
                        }else{
                            mPageNumDraft--
                        }
                        mHandler.sendEmptyMessage(7)
                    }
                }
            }
        }
        // Pages hold ten entries each and are filtered by state.
        ApiEndpoints.getApiDefault().getTravelsList(
            10,
            numDraft, state
        ).observe(this, listener2)
    }

    /**
     * list.list must be non-null; the only caller checks it first. A refresh replaces the data,
     * and otherwise updateData appends it. notifyDataSetChanged then rebinds everything in either
     * case.
     */
    private fun setAdapter(list: TravelsMyList, adapter1: Adapter, refresh: Boolean) {
        if (refresh) {
            adapter1.data.clear()
            adapter1.data.addAll(list.list!!)
        } else {
            adapter1.updateData(list.list!!)
        }
        adapter1.notifyDataSetChanged()
        // Load-more stays enabled only while the pagination reports more. A missing pagination
        // counts as no more.
        adapter1.setFootViewAndMore(list.pagination?.hasMore() ?: false, false)

    }


}
