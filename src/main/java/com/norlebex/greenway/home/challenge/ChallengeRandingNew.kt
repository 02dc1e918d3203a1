/*
 * Shows the leaderboard for one challenge, chosen by the activityId held in the companion object,
 * in a RecyclerView whose adapter is refilled from two copies of the rankings fetched at start.
 * onCreate runs initView, which wires the views and parses this activity's settings from stored
 * JSON. It then requests the rankings twice: with true into mDataArray, which also fills the
 * header, tabs and my-rank button, and with false into mDataReversal. flagTop picks which copy the
 * tab listener and the order toggle hand to the adapter, and index records for each tab whether
 * the user appears in that ranking. The helpers at the end read, append to and reverse ranking
 * lists kept as JSON in MMKV.
 */
package com.norlebex.greenway.home.challenge

import com.norlebex.greenway.home.challenge.Adapter.ChallengeRankingAdapter
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config.ApiEndpoints
import app.nav.launchActivity
import app.nav.setVisible
import app.util3.ScreenUtils
import app.util3.get
import app.util3.remove
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV
import com.tencent.wltsdk.base.json.gson
import com.tencent.wltsdk.base.network.ApiSuccessResponse
import com.norlebex.greenway.R
import com.norlebex.greenway.base.BaseViewModelActivity
import com.norlebex.greenway.home.list.viewmodel.ListViewModel
import com.norlebex.greenway.home.model.HorizontalItemDecoration
import com.norlebex.greenway.network.model.DrivingChallengHomeJsonResponse
import com.norlebex.greenway.network.model.RankingData
import com.norlebex.greenway.widget.AsyncImageView
import org.json.JSONObject

class ChallengeRandingNew : BaseViewModelActivity<ListViewModel>() {

    /**
     * setIds must run before launch, because onCreate reads activityId straight away: initView
     * uses it as a JSON key and both requests send it.
     */
    companion object {
        var mId: String = ""
        var activityId: String = ""
        fun launch(context: Context) {
            launchActivity(context, ChallengeRandingNew::class.java)
        }

        fun setIds(id: String, activityId: String) {
            mId = id
            this.activityId = activityId
        }
    }

    /**
     * Parsed at the end of initView. It is lateinit, so initView must run before a reqData
     * response reaches the banner line.
     */
    private lateinit var mDataJsonNew: DrivingChallengHomeJsonResponse
    /**
     * Starts as [3]. reqData inserts one entry per ranking in front of it, so each tab position
     * maps to either -1 or its own position.
     */
    private var index: ArrayList<Int> = arrayListOf(3)
    /**
     * Rank of the user's entry in the last ranking where an itsMe entry was found. tv_home_btn
     * scrolls to it as an adapter position.
     */
    private var isStaticFlagTab1 = 0

    /**
     * Position of the last tab passed to onTabSelected, so that tv_first can reselect that same
     * tab.
     */
    private var indexPosition: Int = 0
    /**
     * 2 means the adapter shows mDataArray (request with true) and 1 means mDataReversal (request
     * with false). tv_first toggles it, starting from 2.
     */
    private var flagTop = 2

    /**
     * MMKV keys read by setChallengeData and getList. clearData removes the 30 and 100 entries
     * when the screen is destroyed.
     */
    private val APP_TIME30 = "app_challenge_30"
    private val APP_TIME100 = "app_challenge_100"
    private val APP_TIME7 = "app_challenge_7"

    private val APP_TIME30_RE = "app_challenge_30_re"
    private val APP_TIME100_RE = "app_challenge_100_re"


    private val rankingAdapter = ChallengeRankingAdapter(this)
    /**
     * One RankingData per ranking and per tab, in the order of reqData(true). Each carries its own
     * rankTop list.
     */
    private var mDataArray: ArrayList<RankingData> = ArrayList()
    private var mDataReversal: ArrayList<RankingData> = ArrayList()
    /**
     * Only the activity-01 branch fills it, with the first ranking's rankTop in reverse.
     */
    private var result: MutableList<RankingData>? = ArrayList()
    private var resultNormal100: List<RankingData>? = null
    private var resultNormal30: List<RankingData>? = null


    /**
     * The observer's first success response stores the list in mDataArray and fills the header
     * from element 0. It then takes one of two layouts, depending on whether activityId is
     * "activity-01".
     */
    private fun reqData(flag: Boolean) {
        ApiEndpoints.apiDefault.getChallengeRanking(activityId, flag).observe(this, Observer {
            if (it is ApiSuccessResponse) {
                // A null body becomes an empty list, so mDataArray is never null. The header code
                // below still runs only when data is non-null, and it reads element 0, so it
                // expects at least one ranking.
                val data = it.body.data as ArrayList<RankingData>? ?: ArrayList()

                mDataArray = data

                if (it.body.data != null) {
                    if (activityId != "activity-01") {

                        ScreenUtils.loadImage(
                            this,
                            mDataJsonNew.rankBannerImage,
                            findViewById(R.id.iv_mine_order)
                        )


                        setVisible(findViewById(R.id.rl_500), false)
                        /**骑行挑战开始的时间*/
                        findViewById<TextView>(R.id.tv_start_time).text =
                            it.body.data[0].beginTime.subSequence(0, 4)
                                .toString() + "年" + it.body.data[0].beginTime.subSequence(5, 7)
                                .toString() + "月" + it.body.data[0].beginTime.subSequence(8, 10)
                                .toString() + "日" + it.body.data[0].beginTime.substring(11)
                        /**骑行挑战结束的时间*/
                        findViewById<TextView>(R.id.tv_end_time).text =
                            it.body.data[0].endTime.subSequence(0, 4)
                                .toString() + "年" + it.body.data[0].endTime.subSequence(5, 7)
                                .toString() + "月" + it.body.data[0].endTime.subSequence(8, 10)
                                .toString() + "日" + it.body.data[0].endTime.substring(11)
                        /**骑行挑战的天数*/
                        findViewById<TextView>(R.id.tv_days).text =
                            it.body.data[0].days.toString()
                        findViewById<TextView>(R.id.tv_success).text =
                            it.body.data[0].successNum.toString()

                        findViewById<TextView>(R.id.tv_remain).text =
                            it.body.data[0].totalNum.toString()

                        // Without a rankTop list, the remain_500 placeholder is shown and no tabs,
                        // button state or list are set.
                        if (it.body.data[0].rankTop == null) {
                            setVisible(findViewById(R.id.remain_500), true)

                        } else {
                            setVisible(findViewById(R.id.remain_500), false)
                            if (activityId == "activity-01") {
                                findViewById<ImageView>(R.id.iv_mine_order).setImageResource(R.mipmap.fragment_mine_order11)

                            } else {
                                setVisible(findViewById(R.id.remain_500), false)
                                if (it.body.data.size > 1) {
                                    it.body.data.forEach { it1 ->
                                        findViewById<TabLayout>(R.id.tabLayout111).addTab(
                                            findViewById<TabLayout>(R.id.tabLayout111).newTab()
                                                .setText(it1.name)
                                        )
                                    }
                                }

                                /**
                                 *   判断我的排名 数据是否为真
                                 * */
                                for (i in 0 until it.body.data.size) {
                                    // add(i, …) inserts rather than replaces. With two rankings,
                                    // [3] becomes [-1,3] and then [-1,-1,3].
                                    index.add(i, -1)
                                }

                                for (i in 0 until it.body.data.size) {
                                    for (j in 0 until (it.body.data[i].rankTop?.size ?: 0)) {
                                        if (it.body.data[i].rankTop.get(j).itsMe) {
                                            Log.e("jdoe", "-----------------" + it.body.data[i].name)
                                            // This is also an insert. If the user is in ranking 0
                                            // of two, [-1,-1,3] becomes [0,-1,-1,3]; if the user
                                            // is only in ranking 1, it becomes [-1,1,-1,3].
                                            index.add(i, i)
                                            isStaticFlagTab1 = it.body.data[i].rankTop.get(j).rank
                                        }
                                    }

                                }


                            }

                            // True only when index[0] is 0, that is, when the user was found in
                            // the first ranking (the first trace above).
                            showButton(index[0] != null && index[0] == 0)

                            // After 300 ms, the first ranking is loaded in mDataArray order
                            // whatever flagTop is. This replaces what the automatic tab selection
                            // loaded.
                            Handler().postDelayed({
                                rankingAdapter.setData(
                                    it.body.data[0].rankTop,
                                    activityId
                                )
                                rankingAdapter.notifyDataSetChanged()
                            }, 300)


                        }
                    } else {
                        /**骑行挑战开始的时间*/
                        findViewById<TextView>(R.id.tv_start_time).text =
                            it.body.data[0].beginTime
                        /**骑行挑战结束的时间*/
                        findViewById<TextView>(R.id.tv_end_time).text =
                            it.body.data[0].endTime
                        /**骑行挑战的天数*/
                        findViewById<TextView>(R.id.tv_days).text =
                            it.body.data[0].days.toString()
                        findViewById<TextView>(R.id.tv_success).text =
                            it.body.data[0].successNum.toString()

                        findViewById<TextView>(R.id.tv_remain).text =
                            it.body.data[0].totalNum.toString()

                        // Only this layout shows remainNum, and it uses a fixed image instead of
                        // the banner from mDataJsonNew.
                        findViewById<TextView>(R.id.tv_remain_num).text =
                            it.body.data[0].remainNum.toString()
                        findViewById<ImageView>(R.id.iv_mine_order).setImageResource(R.mipmap.fragment_mine_order11)

                        if (it.body.data[0].rankTop == null) {
                            setVisible(findViewById(R.id.remain_500), true)
                        } else {
                            // 排名数据倒序
                            for (i in 0 until it.body.data[0].rankTop.size) {
                                // Reverses rankTop by appending from the end: [A,B,C] becomes
                                // [C,B,A]. result is appended to, not cleared first.
                                result?.let { it1 -> it1.add(i, it.body.data[0].rankTop[it.body.data[0].rankTop.size - i - 1]) };
                            }
                            rankingAdapter.setData(result, activityId)
                            rankingAdapter.notifyDataSetChanged()
                        }
                    }
                }
            }
        })
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.coordinator_challenge_mine_ranking)
        // initView must come first: it attaches the adapter and the listeners, sets mDataJsonNew
        // for the response handler, and registers setOnClickListener before showButton can turn
        // clickability off.
        initView()

        reqData(true)

        reqDataReversal()


    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the stored lists for the 30 and 100 keys so they do not outlive this screen. The
        // log reads the value back with an empty default.
        clearData()
    }

    private fun clearData() {
        remove(APP_TIME30, this, APP_TIME100)
        Log.e("jdoe", "这里执行了清除操作吧==" + get(APP_TIME30, this, APP_TIME100, ""))
    }

    override fun providerVMClass(): Class<ListViewModel> = ListViewModel::class.java

    private fun reqDataReversal() {
        // Same request with false. Only the list is stored; tv_first refuses to switch order until
        // it has arrived.
        ApiEndpoints.apiDefault.getChallengeRanking(activityId, false).observe(this, Observer {
            if (it is ApiSuccessResponse) {
                val data = it.body.data as ArrayList<RankingData>? ?: ArrayList()
                mDataReversal = data
            }
        })

    }

    /**
     * Sets the my-rank button label, colour and clickability. View.setOnClickListener makes a view
     * clickable again, so this must run after the listener on tv_home_btn is set.
     */
    private fun showButton(isFlag: Boolean) {
        if (isFlag) {
            findViewById<TextView>(R.id.tv_mine).text = "查看我的榜单"
            findViewById<TextView>(R.id.tv_mine).setBackgroundResource(R.drawable.challenge_home_btn_blue)
            findViewById<LinearLayout>(R.id.tv_home_btn).isClickable = true
        } else {
            findViewById<TextView>(R.id.tv_mine).text = "暂无记录"
            findViewById<TextView>(R.id.tv_mine).setBackgroundResource(R.drawable.challenge_home_btn_huise)
            findViewById<LinearLayout>(R.id.tv_home_btn).isClickable = false
        }
    }


    private fun initView() {

        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.ranking_rv).layoutManager =layoutManager
        // An all-zero HorizontalItemDecoration, kept on the list together with the adapter created
        // with the activity.
        findViewById<RecyclerView>(R.id.ranking_rv).addItemDecoration(
            HorizontalItemDecoration(
                0,
                0, 0, 0
            )
        )
        findViewById<RecyclerView>(R.id.ranking_rv).adapter = rankingAdapter
        findViewById<AsyncImageView>(R.id.ranking_head_11).setUrl("https://cdn.example/cycling/front-static/rank-list-header.png")
        // Tapping reselects the current tab. TabLayout then calls onTabReselected rather than
        // onTabSelected, which reloads the list in the newly chosen order. With a single ranking
        // there is no tab, and the list is reloaded here. The order stays until the latest-finished
        // rankings have come, one for each ranking of the first-finished answer.
        findViewById<TextView>(R.id.tv_first).setOnClickListener {
            // Ignores taps until mDataReversal holds at least as many rankings as mDataArray. This
            // keeps mDataReversal[position] valid once flagTop becomes 1.
            if (mDataReversal.isEmpty() || mDataReversal.size < mDataArray.size) return@setOnClickListener
            Log.e("jdoe", "tv_first 之前的数据: ${findViewById<TextView>(R.id.tv_first).text}")
            // The label itself carries the state: "最先完成" switches to flagTop 1 with the label
            // "最新完成", and any other text switches back to 2.
            if (findViewById<TextView>(R.id.tv_first).text == "最先完成") {
                flagTop = 1
                findViewById<TextView>(R.id.tv_first).text = "最新完成"
            } else {
                flagTop = 2
                findViewById<TextView>(R.id.tv_first).text = "最先完成"
            }
            val tabAt = findViewById<TabLayout>(R.id.tabLayout111).getTabAt(indexPosition)
            if (tabAt != null) tabAt.select() else {
                // With no tabs, the first ranking of the chosen copy is loaded. It is null when
                // that copy is empty.
                rankingAdapter.setData((if (flagTop == 2) mDataArray else mDataReversal).getOrNull(0)?.rankTop, activityId)
                rankingAdapter.notifyDataSetChanged()
            }
        }


        // 点击查看我的排行
        findViewById<LinearLayout>(R.id.tv_home_btn).setOnClickListener {
            Log.e("jdoe", "1点击数据 : " + findViewById<AppBarLayout>(R.id.appbar).getHeight())
            Log.e("jdoe", "2点击数据 : $isStaticFlagTab1")
            Log.e(
                "jdoe", "3点击数据 : " + findViewById<RecyclerView>(R.id.ranking_rv).getChildAt(0)?.height
            )
            // Scrolls to the user's rank number used directly as an adapter position. The list is
            // not reloaded, so the tab and order shown stay as they are.
            findViewById<RecyclerView>(R.id.ranking_rv).scrollToPosition(isStaticFlagTab1)

        }


        findViewById<TextView>(R.id.tv_title).text = ChallengeHome.getHomeJson().global.subhead
        // Both selection and reselection load the tapped tab's ranking from the copy that flagTop
        // chooses. Only selection updates the button and indexPosition.
        findViewById<TabLayout>(R.id.tabLayout111).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
                Log.e("jdoe", "===222onTabReselected===${tab?.position?.toString()}")

                if (flagTop == 2) {
                    rankingAdapter.setData(mDataArray[tab!!.position].rankTop, activityId)
                    rankingAdapter.notifyDataSetChanged()
                } else {
                    rankingAdapter.setData(mDataReversal[tab!!.position].rankTop, activityId)
                    rankingAdapter.notifyDataSetChanged()
                }

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                Log.e("jdoe", "===111onTabUnselected===${tab?.position?.toString()}")

            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                // The button turns blue when index holds the tab's own position: with [-1,1,-1,3],
                // tab 1 gives true and tab 0 gives false.
                showButton(index[tab!!.position] != null && index[tab.position] == tab.position)
                indexPosition = tab.position
                if (flagTop == 2) {
                    rankingAdapter.setData(mDataArray[tab.position].rankTop, activityId)
                    rankingAdapter.notifyDataSetChanged()
                } else {
                    rankingAdapter.setData(mDataReversal[tab.position].rankTop, activityId)
                    rankingAdapter.notifyDataSetChanged()
                }
            }
        })

        // Reads the stored settings JSON and takes the object under activityId. JSONObject.get
        // throws JSONException when that key is missing, so the settings must be saved before this
        // screen opens.
        val jsonObject = JSONObject(get(ScreenUtils.APP_JSON, this, ScreenUtils.APP_KEY_JSON, ""))
        val get = jsonObject.get(activityId).toString()
        mDataJsonNew = gson.fromJson(get, DrivingChallengHomeJsonResponse::class.java)


    }

    fun getList(keyData: String) {
        // Loads the first stored element for keyData and shows its rankTop in reverse. An empty
        // stored list makes [0] throw.
        val rankTop = saveArray(keyData)[0]!!.rankTop
        val tempList = ArrayList<RankingData>()
        for (i in 0 until rankTop.size) {
            rankTop?.get(rankTop.size - i - 1)?.let { tempList.add(i, it) }
        }
        rankingAdapter.setData(tempList, activityId)
        rankingAdapter.notifyDataSetChanged()
    }


    /**
     * Returns a new reversed list and leaves the input unchanged: [A,B] gives [B,A].
     */
    fun getReversalData(rankTop: List<RankingData>): List<RankingData> {
        val tempList = ArrayList<RankingData>()
        for (i in 0 until rankTop.size) {
            tempList.add(i, rankTop[rankTop.size - i - 1])
        }
        return tempList
    }

    /**
     * Maps tab 0, 1 and 2 to the 30, 100 and 7 keys. With flagTop 1 the stored order is shown, and
     * otherwise it is reversed through getList. Any other position does nothing.
     */
    fun setChallengeData(position: Int) {
        when (position) {
            0 -> if (flagTop == 1) {
                rankingAdapter.setData(saveArray(APP_TIME30)[0]!!.rankTop, activityId)
                rankingAdapter.notifyDataSetChanged()
            } else {
                getList(APP_TIME30)
            }
            1 -> if (flagTop == 1) {
                rankingAdapter.setData(saveArray(APP_TIME100)[0]!!.rankTop, activityId)
                rankingAdapter.notifyDataSetChanged()
            } else {
                getList(APP_TIME100)
            }
            2 -> if (flagTop == 1) {
                rankingAdapter.setData(saveArray(APP_TIME7)[0]!!.rankTop, activityId)
                rankingAdapter.notifyDataSetChanged()
            } else {
                getList(APP_TIME7)
            }
        }

    }

    /**
     * TypeToken subclasses keep the ArrayList<RankingData> element type at runtime, so Gson builds
     * RankingData objects instead of maps.
     */
    private class ChallengeRankingWriteToken : TypeToken<ArrayList<RankingData>>()

    private class ChallengeRankingReadToken : TypeToken<ArrayList<RankingData>>()

    /**
     * Read-modify-write of the JSON array under key: decode it, append msg, and encode the whole
     * list again. When nothing is stored, Gson returns null for a null string and the list starts
     * empty.
     */
    private fun saveMsg(key: String, msg: RankingData) {
        val gson = Gson()
        var array: ArrayList<RankingData> = gson.fromJson(
            MMKV.defaultMMKV()!!.decodeString(key),
            (ChallengeRankingWriteToken() as TypeToken<ArrayList<RankingData>>).type
        )
            ?: ArrayList()
        array.add(msg)
        MMKV.defaultMMKV()!!.encode(key, Gson().toJson(array))
    }

    /**
     * Only reads: returns the list stored under key, or an empty list when the key is absent.
     */
    private fun saveArray(key: String): ArrayList<RankingData?> {
        val gson = Gson()
        var array: ArrayList<RankingData?> = gson.fromJson(
            MMKV.defaultMMKV()!!.decodeString(key),
            (ChallengeRankingReadToken() as TypeToken<ArrayList<RankingData>>).type
        )
            ?: ArrayList()
        return array
    }

}
