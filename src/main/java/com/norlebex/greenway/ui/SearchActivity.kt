/*
 * Runs a search screen that switches between a home view and a result list. The home view shows
 * stored history and, only for FROM_TYPE_All, hot keywords. The result list is fed by three
 * backend calls. Typing in the box triggers a suggestion query shown in compact mode, while text
 * set by code (a tapped tag or suggestion) triggers a full search; onTextChanged reads the
 * isSetText flag to choose between them and then resets it. Responses are LiveData observed with
 * this activity as lifecycle owner. Loading, empty and no-network states are posted as message
 * codes to a Handler, and successful full searches append the keyword to a capped history saved as
 * JSON in SharedPreferences.
 */
package com.norlebex.greenway.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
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
import androidx.lifecycle.ViewModelProvider

import com.google.gson.Gson
import com.tencent.wltsdk.base.log.LogUtil
import com.tencent.wltsdk.base.network.ApiErrorResponse
import com.tencent.wltsdk.base.network.ApiNotNetworkResponse
import com.tencent.wltsdk.base.network.ApiSuccessResponse
import com.tencent.wltsdk.base.router.RouteUri
import com.tencent.wltsdk.base.router.Router
import com.tencent.wltsdk.base.system.BaseApplication
import com.tencent.wltsdk.base.util.IntentUtil
import com.tencent.wltsdk.base.util.hideKeyboard
import com.norlebex.greenway.R
import com.norlebex.greenway.base.BaseActivity
import com.norlebex.greenway.network.model.Record
import com.norlebex.greenway.widget.ClearEditText

import kotlinx.android.synthetic.main.activity_search.*

import app.config.ApiEndpoints
import app.config.ApiInterface

import app.image.upload.ScreenHelper

import app.search.SearchViewModel

import app.tracking.ShareTracker

import app.util3.DrawableUtils

import java.lang.reflect.Type

class SearchActivity : BaseActivity() {

    /**
     * FROM_TYPE values choose the box hint. Only FROM_TYPE_PARKING switches the backend to
     * car-park search, and only FROM_TYPE_All shows hot keywords.
     */
    companion object {
        const val FROM_TYPE_All = 0
        const val FROM_TYPE_CARD = 1
        const val FROM_TYPE_STRATEGY = 2
        const val FROM_TYPE_ROUTE = 3
        const val FROM_TYPE_RESOURCES = 4
        //活动
        const val FROM_TYPE_ACTIVITY = 5
        const val FROM_TYPE_LIVE = 6
        /**
         * Also written as a string into Record.type, so SearchItemClickListener can recognise
         * parking rows.
         */
        const val FROM_TYPE_PARKING = 13
        const val FROM_TYPE_WC = 14

        const val FROM_TYPE = "FROM_TYPE"

        /**
         * Starts through the router without a FROM_TYPE extra, so onCreate falls back to 0, which
         * is FROM_TYPE_All.
         */
        fun launch(context: Context) {
            val uri = RouteUri.createComponentUri(SearchActivity::class.java)
            Router.default.startRoute(context, uri)
        }

        /**
         * The type travels as an int extra that onCreate reads back; FromTypeDef lets lint flag
         * ints outside the listed constants.
         */
        fun launchWithType(context: Context, @FromTypeDef type: Int) {
            val intent = Intent(context, SearchActivity::class.java)
            intent.putExtra(FROM_TYPE, type)
            context.startActivity(intent)
        }
    }

    @IntDef(
        FROM_TYPE_ACTIVITY,
        FROM_TYPE_All,
        FROM_TYPE_CARD,
        FROM_TYPE_RESOURCES,
        FROM_TYPE_ROUTE,
        FROM_TYPE_LIVE,
        FROM_TYPE_STRATEGY,
        FROM_TYPE_PARKING,
        FROM_TYPE_WC
    )
    @Retention(AnnotationRetention.RUNTIME)
    annotation class FromTypeDef

    /**
     * Built with the activity on its creating thread. request posts codes 3, 4 and 5 here, so
     * these UI state changes run after the current observer callback returns.
     */
    private val handler = Handler(HandlerCallback())

    private var fromType = 0
    private val viewModel by lazy { ViewModelProvider(this).get(SearchViewModel::class.java) }

    /**
     * Assigned in onCreate before initView and initListener. Every request path dereferences it
     * with !!, so no search may start before onCreate has run.
     */
    private var apiInterface: ApiInterface? = null

    /**
     * True while the box text is being set by code, from a history tag, a hot tag or a tapped
     * suggestion. The next onTextChanged then runs a full search and clears the flag. It is public
     * so SearchItemClickListener can set it.
     */
    var isSetText = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)


        // fromType must be read before initView, which picks the hint from it and calls
        // display(true), whose hot-keyword check also depends on it.
        fromType = IntentUtil.getIntExtra(intent, FROM_TYPE, 0)
        apiInterface = ApiEndpoints.apiDefault
        initView()
        initListener()
    }

    override fun onResume() {
        super.onResume()
        // Only an empty box takes focus, so returning to shown results leaves focus alone.
        if (TextUtils.isEmpty(clearEditText.text.toString())) {
            clearEditText.requestFocus()
        }
    }

    private fun initView() {
        display(true)
        // Retry leaves isRelation at its default of false, so it always repeats a full search
        // rather than a suggestion query.
        loadingView.setOnRetryListener {
            request(clearEditText.text.trim().toString(), null, null, null)
        }
        // FROM_TYPE_WC and any unlisted value share the live-search hint.
        when (fromType) {
            FROM_TYPE_All -> clearEditText.setHint(R.string.no_search_hint)
            FROM_TYPE_CARD -> clearEditText.setHint(R.string.green_way_spot_search)
            FROM_TYPE_STRATEGY -> clearEditText.setHint(R.string.strategy_search)
            FROM_TYPE_ROUTE -> clearEditText.setHint(R.string.route_search)
            FROM_TYPE_RESOURCES -> clearEditText.setHint(R.string.search_business_circle)
            FROM_TYPE_ACTIVITY -> clearEditText.setHint(R.string.search_activity)
            //实况搜索
            FROM_TYPE_LIVE -> clearEditText.setHint(R.string.live_search_hint)
            FROM_TYPE_PARKING -> clearEditText.setHint(R.string.car_search_hint)
            FROM_TYPE_WC -> clearEditText.setHint(R.string.live_search_hint)
            else -> clearEditText.setHint(R.string.live_search_hint)
        }

        recyclerView.run {
            val searchResultAdapter = viewModel.adapter
            // The listener gets the adapter, the list and this activity, so a tap can read the
            // tapped record and write back into clearEditText.
            searchResultAdapter.setOnItemClickListener(SearchItemClickListener(searchResultAdapter, this, this@SearchActivity))
            adapter = searchResultAdapter
        }
    }

    private fun initListener() {
        cancelBtn.setOnClickListener {
            finish()
        }

        clearEditText.setOnTextChangedListener(object : ClearEditText.OnTextChangedListener {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                LogUtil.d("s = $s")
                // An emptied box returns to the home view. Any other change queries with
                // isRelation = !isSetText, so typing asks for suggestions and code-set text asks
                // for a full search. Example: tapping history tag "park" sets the flag and runs a
                // full search for "park". The flag then drops to false, so typing "parks" next
                // asks for suggestions.
                if (TextUtils.isEmpty(s.toString())) {
                    display(true)
                } else {
                    // Searches the trimmed box text rather than s.
                    this@SearchActivity.request(clearEditText.text.trim().toString(), null, null, null, !isSetText)
                    isSetText = false
                }
            }

            override fun onFocusChange(v: View, hasFocus: Boolean) {

            }
        })

        // Only the IME search action runs a full search and hides the keyboard. Returning false
        // leaves the event unconsumed, so the default editor handling still runs.
        clearEditText.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                this@SearchActivity.request(clearEditText.text.trim().toString(), null, null, null)
                v.hideKeyboard()
            }
            false
        }

        historySearchDelete.setOnClickListener {
            // With the key removed, getHistorySearch returns nothing, so display(true) hides
            // history_tags.
            cleanHistory()
            display(true)
        }
    }

    private fun showHot() {
        requestHot(null, null, null)
    }
    private fun showSearchHistory() {
        val list = getHistorySearch()
        if (list != null && list.size > 0) {
            history_tags.visibility = View.VISIBLE
            searchHistoryContainer.removeAllViews()
            // History is stored oldest first, so walking from the end shows the newest keyword
            // first.
            for (i in list.size - 1 downTo 0) {
                val textView = ViewGroup.inflate(this, R.layout.item_search_history, null)
                val mName = textView.findViewById<TextView>(R.id.name)
                mName.text = list[i]
                // A quarter of the screen width left after subtracting dpToPxInt(73). Example:
                // width 1080 and an offset of 219 give a minimum width of (1080 - 219) / 4 = 215.
                mName.minWidth = (ScreenHelper.getScreenWidth() - DrawableUtils.dpToPxInt(73)) / 4
                mName.setOnClickListener {
                    // The flag is set before setText so that the text change it causes runs a full
                    // search.
                    isSetText = true
                    clearEditText.setText((it as TextView).text.toString())
                    it.hideKeyboard()
                }
                searchHistoryContainer.addView(textView)
            }
        } else {
            history_tags.visibility = View.GONE
        }
    }





    /**
     * Takes one of three paths. Parking mode always runs a car-park search behind a loading state.
     * Otherwise isRelation picks either a suggestion list (no loading state, 10dp top margin) or a
     * full search (loading state, 30dp margin). On every path compact copies isRelation, telling
     * the adapter and the click listener how to treat the rows.
     */
    private fun request(keyword: String, range: Int?, size: Int?, dataType: String?, isRelation: Boolean = false) {
            if (fromType == FROM_TYPE_PARKING) {
                val params = recyclerView.layoutParams as FrameLayout.LayoutParams
                params.topMargin = DrawableUtils.dpToPxInt(30)
                recyclerView.layoutParams = params
                // Code 5 shows the result pane with the loading state while the call is in flight.
                handler.sendEmptyMessage(5)
                apiInterface!!.carParkSearch(
                    intent.getStringExtra("type"),
                    "3000000",
                    keyword,
                    null
                ).observe(this) {
                    // No network posts code 4. An error or empty data posts code 3, the empty
                    // message.
                    when(it) {
                        is ApiNotNetworkResponse -> {
                            handler.sendEmptyMessage(4)
                        }

                        is ApiSuccessResponse -> {
                            // Only a non-empty result counts as a search worth saving to history
                            // and tracking.
                            if (it.body.data.isNullOrEmpty().not()) {
                                display(false)
                                addHistorySearch(keyword)
                                ShareTracker.track(keyword)
                                val records = ArrayList<Record>()

                                // Each car park becomes a Record whose coordinates are stored as
                                // strings, which SearchItemClickListener parses back to doubles.
                                for (it1 in it.body.data!!) {
                                    records.add(
                                        Record(
                                            desc = it1.address,
                                            type = FROM_TYPE_PARKING.toString(),
                                            title = it1.carParkName,
                                            latitude = it1.parkLat.toString(),
                                            longitude = it1.parkLng.toString()
                                        )
                                    )
                                }

                                viewModel.adapter.run {
                                    this.records.clear()
                                    this.records.addAll(records)
                                    this.compact = isRelation
                                    this.highlightKeyword = keyword
                                    notifyDataSetChanged()
                                }
                                loadingView.dismiss()
                            } else {
                                handler.sendEmptyMessage(3)
                            }
                        }

                        is ApiErrorResponse -> {
                            handler.sendEmptyMessage(3)
                        }
                    }
                }
            } else {
                if (isRelation) {
                    val params = recyclerView.layoutParams as FrameLayout.LayoutParams
                    params.topMargin = DrawableUtils.dpToPxInt(10)
                    recyclerView.layoutParams = params
                } else {
                    val params = recyclerView.layoutParams as FrameLayout.LayoutParams
                    params.topMargin = DrawableUtils.dpToPxInt(30)
                    recyclerView.layoutParams = params
                    handler.sendEmptyMessage(5)
                }

                if (isRelation) {
                    // Only ApiSuccessResponse is handled, so errors and lost network leave the
                    // screen unchanged. An empty list returns to the home view, and null data
                    // changes nothing. Suggestions are never saved to history.
                    apiInterface!!.searchRelationList(keyword).observe(this) {
                        when (it) {
                            is ApiSuccessResponse -> {
                                if (it.body.data.isNullOrEmpty().not()) {
                                    display(false)
                                    val records = ArrayList<Record>()
                                    for (relation in it.body.data!!) {
                                        records.add(Record(title = relation))
                                    }
                                    viewModel.adapter.run {
                                        this.records.clear()
                                        this.records.addAll(records)
                                        this.compact = isRelation
                                        this.highlightKeyword = keyword
                                        notifyDataSetChanged()
                                    }
                                    loadingView.dismiss()
                                } else if (it.body.data != null) {
                                    display(true)
                                }
                            }
                        }
                    }
                } else {
                    // A full search replaces the adapter's records wholesale and highlights the
                    // keyword in them.
                    apiInterface!!.searchList(keyword).observe(this) {
                        when (it) {
                            is ApiNotNetworkResponse -> {
                                if (isRelation.not()) {
                                    handler.sendEmptyMessage(4)
                                }
                            }

                            is ApiSuccessResponse -> {
                                if (it.body.data.isNullOrEmpty().not()) {
                                    display(false)
                                    if (isRelation.not()) {
                                        addHistorySearch(keyword)
                                        ShareTracker.track(keyword)
                                    }

                                    viewModel.adapter.run {
                                        this.records.clear()
                                        this.records.addAll(it.body.data!!)
                                        this.compact = isRelation
                                        this.highlightKeyword = keyword
                                        notifyDataSetChanged()
                                    }
                                    loadingView.dismiss()
                                } else {
                                    if (isRelation.not()) {
                                        handler.sendEmptyMessage(3)
                                    } else {
                                        display(true)
                                    }
                                }
                            }

                            is ApiErrorResponse -> {
                                if (isRelation.not()) {
                                    handler.sendEmptyMessage(3)
                                }
                            }
                        }
                    }
                }

            }
    }



    private fun requestHot(range: Int?, size: Int?, dataType: String?) {
        // Null arguments take the defaults 1000, 10 and "0"; showHot passes all three as null.
        apiInterface!!.hotSearch(range ?: 1000, size ?: 10, dataType ?: "0").observe(this) {
            when (it) {
                is ApiNotNetworkResponse -> {
                    hot_tags.visibility = View.GONE
                }
                is ApiSuccessResponse -> {
                    // Null data shows the error state. Otherwise the container is rebuilt and the
                    // section shown only when non-empty, so an empty list leaves it cleared and
                    // hidden.
                    if (it.body.data != null) {
                        hotHistoryContainer.removeAllViews()
                        if (it.body.data?.isNotEmpty() == true){
                            hot_tags.visibility = View.VISIBLE
                        }else{
                            hot_tags.visibility = View.GONE
                        }
                        for (i in it.body.data?.indices!!) {
                            val textView = ViewGroup.inflate(this, R.layout.item_search_history, null)
                            val mName = textView.findViewById<TextView>(R.id.name)
                            mName.text = it.body.data?.get(i)
                            // Hot tags behave like history tags: they set the flag, fill the box
                            // and trigger a full search.
                            mName.setOnClickListener {
                                isSetText = true
                                clearEditText.setText((it as TextView).text.toString())
                                it.hideKeyboard()
                            }
                            hotHistoryContainer.addView(textView)
                        }
                    } else {
                        loadingView.showError()
                    }
                }
                is ApiErrorResponse -> {
                    hot_tags.visibility = View.GONE
                }
            }
        }
    }

    /**
     * display(true) also refreshes the home view. Each call re-reads history and, for
     * FROM_TYPE_All, requests hot keywords again; other types hide the hot section.
     */
    private fun display(homePageVisible: Boolean) {
        if (homePageVisible) {
            searchHome.visibility = View.VISIBLE
            searchResult.visibility = View.GONE
            showSearchHistory()
            if (fromType == FROM_TYPE_All) {
                showHot()
            } else {
                hot_tags.visibility = View.GONE
            }
        } else {
            searchHome.visibility = View.GONE
            searchResult.visibility = View.VISIBLE
        }
    }



    /**
     * Code 5 shows loading, 3 shows the no_search_data2 empty message, 4 shows no network, and 2
     * shows the error state with hot tags hidden. Any message counts as handled while the activity
     * isn't finishing. Once it is finishing, or for a null message, it returns false and leaves
     * the views untouched.
     */
    inner class HandlerCallback : Handler.Callback {
        override fun handleMessage(msg: Message?): Boolean {
            if (!isFinishing && null != msg) {
                when (msg.what) {
                    5 -> {
                        searchResult.visibility = View.VISIBLE
                        loadingView.showLoading()
                    }
                    2 -> {
                        searchResult.visibility = View.VISIBLE
                        hot_tags.visibility = View.GONE
                        loadingView.showError()
                    }
                    3 -> {
                        display(false)
                        loadingView.showEmpty(getString(R.string.no_search_data2))
                    }
                    4 -> {
                        display(false)
                        loadingView.showNoNetwork()
                    }
                }
                return true
            }
            return false
        }
    }
    /**
     * SharedPreferences file name and key under which the history list is kept as a JSON string.
     */
    private val spSearchName = "sp_search_history"
    private val history = "history"


    private fun getHistorySearch(): MutableList<String>? {
        return try {
            // Any parse exception is logged and turned into null, which callers treat as no
            // history.
            Gson().fromJson<MutableList<String>>(BaseApplication.instance.getSharedPreferences(spSearchName, Activity.MODE_PRIVATE).getString(history, ""), MutableList::class.java as Type)
        } catch (e: Exception) {
            LogUtil.e(e.message.toString())
            null
        }
    }

    private fun addHistorySearch(keyword: String): Boolean {
        try {
            if (!TextUtils.isEmpty(keyword)) {
                val editor = BaseApplication.instance.getSharedPreferences(spSearchName, Activity.MODE_PRIVATE).edit()
                // With nothing stored, a fresh list already holding the keyword is made. The
                // contains check below removes it and it is re-added once, leaving a single entry.
                val historyList = getHistorySearch() ?: mutableListOf<String>().also {
                    it.add(keyword)
                }

                // A repeated keyword moves to the end instead of appearing twice.
                if (historyList.contains(keyword)) {
                    historyList.remove(keyword)
                }

                // Caps the list at 10 by dropping the oldest entry. Example: 10 stored and a new
                // keyword gives 9 after removeAt(0), then 10 after the add. A keyword already in a
                // full list leaves 9 after removal, so nothing else is dropped.
                if (historyList.size >= 10) {
                    historyList.removeAt(0)
                }

                historyList.add(keyword)

                editor.putString(history, Gson().toJson(historyList))
                // apply updates the in-memory preferences at once, so the next getHistorySearch
                // sees the new list, and writes to disk in the background.
                editor.apply()
                return true
            }
        } catch (e: Exception) {
            LogUtil.e(e.message.toString())
        }
        return false
    }

    /**
     * Removes the key outright and returns false if an exception occurs; its only caller ignores
     * the result.
     */
    private fun cleanHistory(): Boolean {
        return try {
            val editor = BaseApplication.instance.getSharedPreferences(spSearchName, Activity.MODE_PRIVATE).edit()
            editor.remove(history)
            editor.apply()
            true
        } catch (e: Exception) {
            false
        }
    }

}
