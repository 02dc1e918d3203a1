/*
 * Runs a search screen whose hint, keyword history, hot-search tags and remote queries are all
 * keyed by the integer fromType read from the launching intent. Typing into clearEditText calls
 * request with isRelation true, which fills a compact suggestion list. Pressing search, tapping a
 * hot tag, a history chip or a suggestion, or retrying runs a full search instead, and a full
 * search that finds results saves the keyword to history. Responses arrive as LiveData observed
 * with this activity as owner; loading, empty and no-network states go through handler messages to
 * HandlerCallback, and setHomePageVisible switches between the home panel (history plus hot tags)
 * and the result list. Result taps go to SearchResultClickListener, which either returns the
 * record to the caller or opens another screen.
 */
package com.norlebex.greenway.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.IntDef
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.tencent.wltsdk.base.log.LogUtil
import com.tencent.wltsdk.base.network.ApiErrorResponse
import com.tencent.wltsdk.base.network.ApiNotNetworkResponse
import com.tencent.wltsdk.base.network.ApiResponse
import com.tencent.wltsdk.base.network.ApiSuccessResponse
import com.tencent.wltsdk.base.router.RouteUri
import com.tencent.wltsdk.base.router.Router
import com.tencent.wltsdk.base.system.BaseApplication
import com.tencent.wltsdk.base.util.IntentUtil
import com.tencent.wltsdk.base.util.hideKeyboard
import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder
import com.tencent.wltsdk.base.widget.recyclerviewtool.OnItemClickListener
import com.norlebex.greenway.R
import com.norlebex.greenway.base.BaseActivity
import com.norlebex.greenway.ixrovex.GreenwayGuideActivity
import com.norlebex.greenway.ixrovex.IxroVexActivity
import com.norlebex.greenway.ixrovex.MapLineDetailActivity
import com.norlebex.greenway.network.model.Record
import com.norlebex.greenway.network.model.SearchHotResponse
import com.norlebex.greenway.network.model.SearchRelationListResponse
import com.norlebex.greenway.system.GreenwayApplication
import com.norlebex.greenway.widget.ClearEditText
import kotlinx.android.synthetic.main.activity_search.*
import app.config.ApiEndpoints
import app.config.ApiInterface
import app.image.upload.ScreenHelper
import app.search.SimpleSearchResultAdapter
import app.search.SimpleSearchViewModel
import app.util3.DrawableUtils
import app.util3.UrlSchemeDispatcher
import app.tracking.ShareTracker
import java.io.Serializable
import java.lang.reflect.Type
import java.util.ArrayList

class SearchGuideActivity : BaseActivity() {

    /** 设置文本 */
    private var isSetText = false

    /**
     * Built without a Looper argument, so it uses the looper of the thread that creates the
     * activity, and every message is handled by HandlerCallback. onTextChanged clears all pending
     * messages when the field is emptied, so a queued loading or empty state cannot cover the home
     * panel afterwards.
     */
    private val handler = Handler(HandlerCallback())

    /** 请求数据 */
    private var apiInterface: ApiInterface? = null

    /** 搜索的类型 */
    private var fromType = FROM_TYPE_GUIDE

    /** 是否是讲解搜索 */
    private var isGuide = true

    /**
     * Optional value from EXTRA_FROM_SCENICID; it is sent only with the full search, not with
     * suggestion or hot requests.
     */
    private var scenicId: String? = null

    /**
     * Scoped to this activity through ViewModelProvider, so the adapter it holds outlives
     * configuration changes; it is first created when initView reads viewModel.adapter.
     */
    private val viewModel: SimpleSearchViewModel
            by lazy { ViewModelProvider(this).get(SimpleSearchViewModel::class.java) }

    /**
     * Each fromType has its own preferences file, so histories of different search types never
     * mix; any type not listed in the when blocks shares the guide file.
     */
    private val spSearchGuide = "sp_search_guide_history"
    private val spSearchVideo = "sp_search_guide_history_video"
    private val spSearchRepast = "sp_search_guide_history_repast"
    private val spSearchHotel = "sp_search_guide_history_hotel"
    private val spSearchTravels = "sp_search_guide_history_travels"
    private val spSearchStrategy = "sp_search_guide_history_strategy"
    private val spSearchRoute = "sp_search_guide_history_route"
    /**
     * Under this key each file stores a JSON array of strings written by Gson, oldest keyword
     * first and newest last.
     */
    private val historyKey = "history"

    /**
     * Reads the history of the current fromType. A parse failure is logged and yields null, and
     * callers treat null the same as an empty list.
     */
    @Suppress("DEPRECATION")
    @SuppressLint("CommitPrefEdits")
    private fun getHistorySearch(): List<String>? {
        try {
            // The same fromType-to-file mapping is repeated in addHistorySearch and cleanHistory;
            // all three must stay in step or history would be written to one file and read from
            // another.
            val sp = when (fromType) {
                FROM_TYPE_GUIDE -> BaseApplication.instance.getSharedPreferences(spSearchGuide, Context.MODE_PRIVATE)
                FROM_TYPE_LIVE -> BaseApplication.instance.getSharedPreferences(spSearchVideo, Context.MODE_PRIVATE)
                FROM_TYPE_REPAST -> BaseApplication.instance.getSharedPreferences(spSearchRepast, Context.MODE_PRIVATE)
                FROM_TYPE_HOTEL -> BaseApplication.instance.getSharedPreferences(spSearchHotel, Context.MODE_PRIVATE)
                FROM_TYPE_TRAVELS -> BaseApplication.instance.getSharedPreferences(spSearchTravels, Context.MODE_PRIVATE)
                FROM_TYPE_STRATEGY -> BaseApplication.instance.getSharedPreferences(spSearchStrategy, Context.MODE_PRIVATE)
                FROM_TYPE_ROUTE -> BaseApplication.instance.getSharedPreferences(spSearchRoute, Context.MODE_PRIVATE)
                else -> BaseApplication.instance.getSharedPreferences(spSearchGuide, Context.MODE_PRIVATE)
            }
            val string = sp.getString(historyKey, "")
            // The raw List type lets Gson build a list whose elements are JSON strings read as
            // String; the result is then used as List<String>.
            return Gson().fromJson<List<String>>(string, List::class.java as Type)
        } catch (error: Exception) {
            LogUtil.e("${error.message}")
        }
        return null
    }

    /**
     * 显示热门搜索|热门搜索单独请求
     */
    private fun showHot() {
        requestHot()
    }

    /**
     * 显示搜索历史
     */
    private fun showSearchHistory() {
        val mList = getHistorySearch()

        // Called each time the home panel is shown, so the container is rebuilt from the stored
        // list on every call.
        if (mList != null && mList.size > 0) {
            history_tags.visibility = View.VISIBLE
            searchHistoryContainer.removeAllViews()
            // Walks from the last index down so the newest keyword comes first: stored
            // ["a","b","c"] produces chips c, b, a.
            for (i in mList.size - 1 downTo 0) {
                val view = ViewGroup.inflate(this, R.layout.item_search_history, null)
                val textView = view.findViewById<TextView>(R.id.name)
                textView.text = mList[i]
                // Sets a minimum chip width of roughly a quarter of the usable row. On a 1080 px
                // screen at density 3, 73 dp is 219 px, so (1080 - 219) / 4 = 215 px after integer
                // division.
                val itemWidth = (ScreenHelper.screenWidth() - DrawableUtils.dpToPxInt(73)) / 4
                textView.minWidth = itemWidth
                textView.setOnClickListener {
                    // Setting isSetText before setText makes the text listener run a full search
                    // for this keyword instead of a suggestion request.
                    isSetText = true
                    clearEditText.setText((it as TextView).text.toString())
                    hideKeyboard(it)
                }
                searchHistoryContainer.addView(view)
            }
        } else {
            history_tags.visibility = View.GONE
        }
    }

    private fun initListener() {
        // 返回
        cancelBtn.setOnClickListener { finish() }

        // 搜索文字修改
        val onTextChangedListener = object : ClearEditText.OnTextChangedListener {
            // Fires for every edit of the field, including text set by code from chips and
            // suggestions.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                LogUtil.d("s = $s")
                if (TextUtils.isEmpty(s.toString())) {
                    // Clearing the field drops any queued state messages and returns to the home
                    // panel, which reloads history and hot tags.
                    handler.removeCallbacksAndMessages(null)
                    setHomePageVisible(true)
                } else {
                    // Typed text gives suggestions, while text set by code gives a full search.
                    // The flag is read here first and then reset, so the next keystroke asks for
                    // suggestions again.
                    request(clearEditText.text.trim().toString(), isRelation = isSetText.not())
                    //关联
                    isSetText = false
                }
            }

            override fun onFocusChange(v: View, hasFocus: Boolean) {}
        }
        clearEditText.setOnTextChangedListener(onTextChangedListener)

        // 点击搜索
        clearEditText.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Runs a full search for the trimmed text. Returning false leaves the editor
                // action unconsumed.
                request(clearEditText.text.trim().toString())
                hideKeyboard(v)
            }
            false
        }

        // 清空历史
        historySearchDelete.setOnClickListener {
            // The stored list is removed first, so the refresh that follows finds no history and
            // hides the history section.
            cleanHistory()
            setHomePageVisible(true)
        }
    }

    private fun initView() {
        // Showing the home panel here already sends the hot request through showHot, which is why
        // onCreate must assign apiInterface before calling initView.
        setHomePageVisible(true)
        // 重试
        loadingView.setOnRetryListener { request(clearEditText.text.trim().toString()) }

        // Any other type keeps the hint defined in the layout.
        when (fromType) {
            FROM_TYPE_GUIDE -> clearEditText.setHint(R.string.search_guide)
            FROM_TYPE_LIVE -> clearEditText.setHint(R.string.live_search_hint)
            FROM_TYPE_REPAST -> clearEditText.setHint(R.string.nearby_search_food)
            FROM_TYPE_HOTEL -> clearEditText.setHint(R.string.nearby_search_hotel)
            FROM_TYPE_TRAVELS -> clearEditText.setHint(R.string.travels_search)
            FROM_TYPE_STRATEGY -> clearEditText.setHint(R.string.strategy_search)
            FROM_TYPE_ROUTE -> clearEditText.setHint(R.string.route_search)
            else -> {
            }
        }

        // The click listener gets the adapter, the list and this activity, because it reads
        // adapter.records and the activity's mode fields on every tap.
        val adapter = viewModel.adapter
        val clickListener = SearchResultClickListener(adapter, recyclerView, this)
        adapter.setOnItemClickListener(clickListener)
        recyclerView.adapter = adapter

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)

        // 搜索的目标
        fromType = IntentUtil.getIntExtra(intent, EXTRA_FROM_TYPE, FROM_TYPE_GUIDE)
        // When the extras are missing, as with launch(), the screen defaults to guide mode with no
        // scenic id.
        isGuide = IntentUtil.getBooleanExtra(intent, EXTRA_FROM_ISGUIDE, true)
        scenicId = IntentUtil.getStringExtra(intent, EXTRA_FROM_SCENICID)

        // Assigned before initView because the first home-panel display already calls
        // apiInterface!! in requestHot.
        apiInterface = ApiEndpoints.apiDefault

        initView()
        initListener()
    }

    override fun onResume() {
        super.onResume()
        // Only an empty field is given focus, so a screen that already holds a query is left as it
        // is.
        if(TextUtils.isEmpty(clearEditText.text.toString())){
            clearEditText.requestFocus()
        }
    }

    /**
     * 请求默认搜索接口
     */
    private fun request(keyword: String, start: Int? = null, size: Int? = null, isRelation: Boolean = false) {
        // A full search gets a 30 dp top margin for the list and a loading state through the
        // handler. A suggestion request gets a 10 dp margin and no loading state, so the current
        // view stays until suggestions arrive.
        if (isRelation.not()) {
            val lp = recyclerView.layoutParams as FrameLayout.LayoutParams
            lp.topMargin = DrawableUtils.dpToPxInt(30)
            recyclerView.layoutParams = lp
            handler.sendEmptyMessage(MSG_SHOW_LOADING)
        } else {
            val lp = recyclerView.layoutParams as FrameLayout.LayoutParams
            lp.topMargin = DrawableUtils.dpToPxInt(10)
            recyclerView.layoutParams = lp
        }
        if (isRelation) {
            // For suggestions only a success response is handled; error and no-network responses
            // leave the screen unchanged.
            apiInterface!!.searchRelation(keyword, fromType.toString()).observe(this,
                    Observer<ApiResponse<SearchRelationListResponse>> { response ->
                        when (response) {
                            is ApiSuccessResponse -> {
                                val dataList = response.body.data
                                // Skips the result if the field was cleared while the request was
                                // in flight, so late responses cannot replace the home panel.
                                if (dataList != null && clearEditText.text.trim().toString().isNotEmpty()) {
                                    if (dataList.isEmpty()) {
                                        setHomePageVisible(true)
                                    } else {
                                        setHomePageVisible(false)
                                        // Each suggestion string becomes a Record holding only a
                                        // title. Setting compact to true makes the adapter and
                                        // SearchResultClickListener treat these rows as
                                        // suggestions.
                                        val list = dataList.map { Record(title = it) }
                                        viewModel.adapter.records.clear()
                                        viewModel.adapter.records.addAll(list)
                                        viewModel.adapter.compact = isRelation
                                        viewModel.adapter.highlightKeyword = keyword
                                        viewModel.adapter.notifyDataSetChanged()
                                        loadingView.dismiss()
                                    }
                                }
                            }
                        }
                    })
        } else {
            // The full search also sends scenicId. Every outcome is ignored once the field has
            // been emptied, for the same reason as in the suggestion branch.
            apiInterface!!.search(keyword, fromType.toString(), scenicId).observe(this, Observer { response ->
                when (response) {
                    is ApiSuccessResponse -> {
                        if (clearEditText.text.trim().toString().isNotEmpty()) {
                            val dataList = response.body.data
                            if (dataList != null) {
                                // An empty list, or null data, shows the empty state through the
                                // handler rather than directly.
                                if (dataList.isEmpty()) {
                                    if (!isRelation) {
                                        handler.sendEmptyMessage(MSG_SHOW_EMPTY)
                                    }
                                } else {
                                    setHomePageVisible(false)
                                    if (!isRelation) {
                                        // Only searches that return at least one record are saved
                                        // to history and reported to the tracker.
                                        addHistorySearch(keyword)
                                        ShareTracker.trackSearch(keyword)
                                    }
                                    viewModel.adapter.records.clear()
                                    viewModel.adapter.records.addAll(dataList)
                                    viewModel.adapter.compact = isRelation
                                    viewModel.adapter.highlightKeyword = keyword
                                    viewModel.adapter.notifyDataSetChanged()
                                    loadingView.dismiss()
                                }
                            } else {
                                handler.sendEmptyMessage(MSG_SHOW_EMPTY)
                            }
                        }
                    }

                    is ApiErrorResponse -> {
                        // A server error shows the same empty state as an empty result, while a
                        // missing network shows the no-network state below.
                        if (!isRelation && clearEditText.text.trim().toString().isNotEmpty()) {
                            handler.sendEmptyMessage(MSG_SHOW_EMPTY)
                        }
                    }

                    is ApiNotNetworkResponse -> {
                        if (clearEditText.text.trim().toString().isNotEmpty()) {
                            if (!isRelation) {
                                handler.sendEmptyMessage(MSG_SHOW_ERROR)
                            }
                        }
                    }
                }
            })
        }
    }

    /**
     * 请求热门搜索
     */
    private fun requestHot(start: Int? = null, size: Int? = null) {
        // With no arguments the fixed defaults 1000 and 10 are sent together with the type code as
        // a string. Each call adds a new observer, and every home-panel display makes one call.
        apiInterface!!.searchHot(start ?: 1000, size ?: 10, fromType.toString()).observe(this,
                Observer<ApiResponse<SearchHotResponse>> { response ->
                    when (response) {
                        is ApiSuccessResponse -> {
                            val dataList = response.body.data
                            if (dataList != null) {
                                // The container is cleared on every successful response, so
                                // repeated home-panel displays do not duplicate the tags.
                                hotHistoryContainer.removeAllViews()
                                if (dataList.size > 0) {
                                    hot_tags.visibility = View.VISIBLE
                                } else {
                                    hot_tags.visibility = View.GONE
                                }
                                for (data in dataList) {
                                    val view = ViewGroup.inflate(this, R.layout.item_search_history, null)
                                    val textView = view.findViewById<TextView>(R.id.name)
                                    textView.text = data
                                    // setText already triggers a full search through the text
                                    // listener because isSetText is true; the explicit request
                                    // below then searches the same keyword again.
                                    textView.setOnClickListener {
                                        isSetText = true
                                        clearEditText.setText((it as TextView).text.toString())
                                        hideKeyboard(it)
                                        request(clearEditText.text.trim().toString())
                                    }
                                    hotHistoryContainer.addView(view)
                                }
                            } else {
                                // A success with null data puts the loading view into its error
                                // state, whose retry button repeats the full search for the field
                                // text.
                                loadingView.showError()
                            }
                        }
                        is ApiNotNetworkResponse -> {
                            // Any failure only hides the hot section; the history section and the
                            // rest of the home panel stay as they are.
                            hot_tags.visibility = View.GONE
                        }
                        is ApiErrorResponse -> {
                            hot_tags.visibility = View.GONE
                        }
                    }
                })
    }

    /**
     * 是否显示主页，不显示推荐搜索
     */
    private fun setHomePageVisible(visible: Boolean) {
        // Showing the home panel re-reads history from preferences and sends a new hot request
        // each time. Hiding it only swaps visibility and leaves the list contents as they are.
        if (visible) {
            searchHome.visibility = View.VISIBLE
            searchResult.visibility = View.GONE
            showSearchHistory()
            showHot()
        } else {
            searchHome.visibility = View.GONE
            searchResult.visibility = View.VISIBLE
        }
    }

    /**
     * 添加搜索历史
     */
    @SuppressLint("CommitPrefEdits")
    private fun addHistorySearch(keyword: String): Boolean {
        try {
            // Empty keywords are never stored; the method then returns false.
            if (TextUtils.isEmpty(keyword).not()) {
                val sp = when (fromType) {
                    FROM_TYPE_GUIDE -> BaseApplication.instance.getSharedPreferences(spSearchGuide, Context.MODE_PRIVATE)
                    FROM_TYPE_LIVE -> BaseApplication.instance.getSharedPreferences(spSearchVideo, Context.MODE_PRIVATE)
                    FROM_TYPE_REPAST -> BaseApplication.instance.getSharedPreferences(spSearchRepast, Context.MODE_PRIVATE)
                    FROM_TYPE_HOTEL -> BaseApplication.instance.getSharedPreferences(spSearchHotel, Context.MODE_PRIVATE)
                    FROM_TYPE_TRAVELS -> BaseApplication.instance.getSharedPreferences(spSearchTravels, Context.MODE_PRIVATE)
                    FROM_TYPE_STRATEGY -> BaseApplication.instance.getSharedPreferences(spSearchStrategy, Context.MODE_PRIVATE)
                    FROM_TYPE_ROUTE -> BaseApplication.instance.getSharedPreferences(spSearchRoute, Context.MODE_PRIVATE)
                    else -> BaseApplication.instance.getSharedPreferences(spSearchGuide, Context.MODE_PRIVATE)
                }
                // The editor and the history read below use the same file for the current
                // fromType.
                val editor = sp.edit()
                var myHistorySearch = getHistorySearch()?.toMutableList()
                if (myHistorySearch == null) {
                    myHistorySearch = ArrayList()
                }
                // A repeated keyword is moved to the end instead of being stored twice. For
                // example, [a, b, c] plus a becomes [b, c, a].
                if (myHistorySearch.contains(keyword)) {
                    myHistorySearch.remove(keyword)
                }
                if (myHistorySearch.size >= 10) {
                    // Keeps the stored history at most 10 entries: when 10 are already stored, the
                    // oldest entry, at index 0, is dropped before the keyword is appended.
                    myHistorySearch.removeAt(0)
                }
                myHistorySearch.add(keyword)
                // 保存
                editor.putString(historyKey, Gson().toJson(myHistorySearch))
                // apply writes to disk asynchronously, but the in-memory preferences change at
                // once, so the next getHistorySearch already sees the new list.
                editor.apply()
                return true
            }
        } catch (error: Exception) {
            LogUtil.e("${error.message}")
        }
        return false
    }

    /**
     * 清除搜索历史
     */
    @SuppressLint("CommitPrefEdits")
    private fun cleanHistory(): Boolean {
        try {

            // Only the history key of the current type's file is removed; other types keep their
            // lists.
            val sp = when (fromType) {
                FROM_TYPE_GUIDE -> BaseApplication.instance.getSharedPreferences(spSearchGuide, Context.MODE_PRIVATE)
                FROM_TYPE_LIVE -> BaseApplication.instance.getSharedPreferences(spSearchVideo, Context.MODE_PRIVATE)
                FROM_TYPE_REPAST -> BaseApplication.instance.getSharedPreferences(spSearchRepast, Context.MODE_PRIVATE)
                FROM_TYPE_HOTEL -> BaseApplication.instance.getSharedPreferences(spSearchHotel, Context.MODE_PRIVATE)
                FROM_TYPE_TRAVELS -> BaseApplication.instance.getSharedPreferences(spSearchTravels, Context.MODE_PRIVATE)
                FROM_TYPE_STRATEGY -> BaseApplication.instance.getSharedPreferences(spSearchStrategy, Context.MODE_PRIVATE)
                FROM_TYPE_ROUTE -> BaseApplication.instance.getSharedPreferences(spSearchRoute, Context.MODE_PRIVATE)
                else -> BaseApplication.instance.getSharedPreferences(spSearchGuide, Context.MODE_PRIVATE)
            }

            val editor = sp.edit()
            editor.remove(historyKey)
            editor.apply()
            // Exceptions are swallowed and give false, but the only caller ignores the result.
            return true
        } catch (error: Exception) {
        }
        return false
    }

    /**
     * 搜索结果，点击
     */
    class SearchResultClickListener(private val adapter: SimpleSearchResultAdapter,
                                    private val recyclerView: RecyclerView,
                                    private val activity: SearchGuideActivity) : OnItemClickListener {
        override fun click(holder: BaseViewHolder, position: Int) {
            // A compact list holds suggestions: tapping one puts its title into the field with
            // isSetText set, which starts a full search for it. A null title leaves the text
            // unchanged but still hides the keyboard.
            if (adapter.compact) {
                // 关联词点击
                adapter.records[position].title?.let {
                    activity.isSetText = true
                    activity.clearEditText.setText(it)
                }
                hideKeyboard(activity.clearEditText)
            } else {
                // 搜索结果
                if (activity.isGuide) {
                    // In guide mode a linked record is returned to the caller only when fromType
                    // is FROM_TYPE_GUIDE; for other types its link is dispatched.
                    if (adapter.records[position].linked != null) {
                        if (activity.fromType == FROM_TYPE_GUIDE) {
                            val intent = Intent()
                            // Handed back through setResult with RESULT_OK under
                            // "SEARCH_GUIDE_RESULT" and read by the activity that started this one
                            // for result. The record must be Serializable at runtime, or the cast
                            // throws.
                            intent.putExtra("SEARCH_GUIDE_RESULT", adapter.records[position] as Serializable)
                            activity.setResult(Activity.RESULT_OK, intent)
                            activity.finish()
                        } else {
                            UrlSchemeDispatcher.dispatchUrlScheme(recyclerView.context, adapter.records[position].linked!!)
                        }
                    } else if (adapter.records[position].type != null) {
                        if (adapter.records[position].type == "6") {
                            if (adapter.records[position].linked != null) {
                                UrlSchemeDispatcher.dispatchUrlScheme(recyclerView.context, adapter.records[position].linked!!)
                            }
                        } else if (adapter.records[position].type == "3" || adapter.records[position].type == "9") {
                            if (adapter.records[position].linked != null) {
                                val uri = Uri.parse(adapter.records[position].linked!!)
                                val scenicId = uri.getQueryParameter("scenic_id")
                                val lineId = uri.getQueryParameter("line_id")
                                MapLineDetailActivity.startLineFromGuide(recyclerView.context, scenicId, lineId, true)
                            }
                        } else if (adapter.records[position].type == "7") {
                            // Type "7" opens the guide screen by record id, or by an empty id when
                            // the id is null.
                            GreenwayGuideActivity.launchWithId(recyclerView.context, showCard = false, fromGuideType = true, id = adapter.records[position].id ?: "")
                        } else {
                            // Every other type opens IxroVexActivity. The id uses scenicId first,
                            // then id, then an empty string, while oneId always uses the record's
                            // own id.
                            IxroVexActivity.startIntent(recyclerView.context,
                                    id = adapter.records[position].scenicId ?: adapter.records[position].id ?: "",
                                    name = adapter.records[position].title ?: "",
                                    resType = adapter.records[position].resType,
                                    fromGuideType = true,
                                    oneId = adapter.records[position].id ?: "")
                        }
                    }
                } else {
                    // Outside guide mode every result tap dispatches the record's link, with no
                    // type check.
                    UrlSchemeDispatcher.dispatchUrlScheme(recyclerView.context, adapter.records[position].linked!!)
                }
            }
        }
    }

    /**
     * 处理搜索界面的状态消息
     */
    inner class HandlerCallback : Handler.Callback {
        override fun handleMessage(msg: Message?): Boolean {
            // Messages arriving while the activity is finishing are dropped and reported as
            // unhandled.
            if (isFinishing || msg == null) {
                return false
            }
            when (msg.what) {
                // The empty and no-network states both switch to the result panel first, so the
                // loading view is visible over the hidden home panel.
                MSG_SHOW_EMPTY -> {
                    setHomePageVisible(false)
                    loadingView.showEmpty(getString(R.string.no_search_data2))
                }

                MSG_SHOW_ERROR -> {
                    setHomePageVisible(false)
                    loadingView.showNoNetwork()
                }

                MSG_SHOW_LOADING -> {
                    // Only makes the result container visible with the spinner; the home panel
                    // stays as it is until a response switches panels.
                    searchResult.visibility = View.VISIBLE
                    loadingView.showLoading()
                }

                MSG_SHOW_DATA -> {
                    searchResult.visibility = View.VISIBLE
                    ///// 热门搜索消失
                    hot_tags.visibility = View.GONE
                    loadingView.showError()
                }
            }
            return true
        }
    }

    companion object {
        /**
         * Private message codes used only between request and HandlerCallback.
         */
        private const val MSG_SHOW_DATA = 2
        private const val MSG_SHOW_EMPTY = 3
        private const val MSG_SHOW_ERROR = 4
        private const val MSG_SHOW_LOADING = 5
        /**
         * Public type codes for launchWithType. Each one picks the hint and preferences file and
         * is sent to the server as its decimal string, so FROM_TYPE_HOTEL goes out as "4".
         */
        const val FROM_TYPE_GUIDE = 1
        const val FROM_TYPE_LIVE = 2
        const val FROM_TYPE_REPAST = 3
        const val FROM_TYPE_HOTEL = 4
        const val FROM_TYPE_TRAVELS = 5
        const val FROM_TYPE_STRATEGY = 6
        const val FROM_TYPE_ROUTE = 7
        /**
         * Intent extra keys read in onCreate through IntentUtil.
         */
        const val EXTRA_FROM_TYPE = "FROM_TYPE"
        const val EXTRA_FROM_ISGUIDE = "FROM_ISGUIDE"
        const val EXTRA_FROM_SCENICID = "FROM_SCENICID"


        /**
         * Intent启动
         */
        fun launch(context: Context) {
            // Starts through the router without extras, so onCreate falls back to guide type,
            // guide mode and no scenic id.
            val uri = RouteUri.createComponentUri(SearchGuideActivity::class.java)
            Router.getDefault().startRoute(context, uri)
        }

        /**
         * Intent启动
         */
        @JvmStatic @JvmOverloads
        fun launchWithType(context: Context, @SearchGuideActivityFromType type: Int, isGuide: Boolean = true, sceinId: String? = GreenwayApplication.currentScenic()?.id) {
            // The sceinId default is evaluated at each call, and a null value leaves the extra out
            // so onCreate reads no scenic id.
            val intent = Intent(context, SearchGuideActivity::class.java)
            intent.putExtra(EXTRA_FROM_TYPE, type)
            intent.putExtra(EXTRA_FROM_ISGUIDE, isGuide)
            if (sceinId != null) {
                intent.putExtra(EXTRA_FROM_SCENICID, sceinId)
            }
            (context as? BaseActivity)?.startActivityForResult(intent, 0x1112)
                    ?: context.startActivity(intent)
        }
    }

    /**
     * Restricts the type parameter of launchWithType to the seven FROM_TYPE constants for static
     * checks. The annotation is kept at runtime.
     */
    @kotlin.annotation.Retention(AnnotationRetention.RUNTIME)
    @IntDef(FROM_TYPE_GUIDE, FROM_TYPE_LIVE, FROM_TYPE_REPAST, FROM_TYPE_HOTEL, FROM_TYPE_TRAVELS, FROM_TYPE_STRATEGY, FROM_TYPE_ROUTE)
    annotation class SearchGuideActivityFromType

}
