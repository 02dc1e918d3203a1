/*
 * Shows a challenge leaderboard: one request fills the header figures and a ranking list, and
 * later taps re-sort the list or switch it between two challenges. The companion's activityId
 * picks the path. For activity-02 and activity-03, the rankTop lists in data[0] and data[1] are
 * cached as JSON through put, and setData, setClickTab, setClickTab1, setTabLayout and
 * setTabLayout1 read them back. Other ids reverse data[0].rankTop into rankingTopList or fetch
 * again. Two tab bars share selectedTab1, selectedTab2 and sortMode: tabLayout in the page, and
 * tabLayout1 inside rl_challenge1, which shows once the page scrolls past ll_topView. Every list
 * change goes through the one rankingAdapter by setData followed by notifyDataSetChanged, and
 * setChallengeIds must run before launch.
 */
package com.norlebex.greenway.home.challenge

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config.ApiEndpoints.apiDefault
import app.nav.setVisible
import app.nav.startActivity
import app.util3.ScreenUtils
import app.util3.get
import app.util3.put
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.wltsdk.base.network.ApiSuccessResponse
import com.norlebex.greenway.R
import com.norlebex.greenway.base.BaseViewModelActivity
import com.norlebex.greenway.home.challenge.Adapter.ChallengeRankingAdapter
import com.norlebex.greenway.home.list.viewmodel.ListViewModel
import com.norlebex.greenway.home.model.HorizontalItemDecoration
import com.norlebex.greenway.login.LoginManager
import com.norlebex.greenway.network.model.RankingData
import com.norlebex.greenway.widget.AsyncImageView

/**
 * Screen state lives in the fields below and in the companion; because the companion's fields are
 * static, every instance of this screen reads the same activityId.
 */
class ChallengeRanding : BaseViewModelActivity<ListViewModel>() {

    /**
     * Created when the activity is constructed. initView attaches it to ranking_rv, tv_home_btn
     * reads its selectedPosition to work out a scroll target, and its companion flag isSelfRanked
     * decides the my-list button after loading.
     */
    private val rankingAdapter = ChallengeRankingAdapter(this)

    private val challengeKeyName = "key_app_challenge"

    private val challenge100Name = "app_challenge_100"
    private val challenge30Name = "app_challenge_30"

    private val challenge30KeyName = "key_app_challenge_30"

    /**
     * This only receives reversed rankings. clickChange clears it before refilling it.
     */
    private var rankingTopList: MutableList<RankingData>? = java.util.ArrayList()

    /**
     * The ids are static, so they outlive any one activity instance and are read again by the next
     * onCreate; setting them affects every later screen, not just the next one.
     */
    companion object {

        private var challengeId = ""

        // Read by initVM, clickChange, setData and the scroll listener to choose a branch, and
        // passed to the adapter on every setData call.
        var activityId = ""

        // Call this before launch: onCreate runs initVM, which reads activityId at once to build
        // the request and choose a layout branch. For example, setting "activity-02" and then
        // launching opens the two-tab, cached layout.
        fun setChallengeIds(id: String, activityId: String) {
            challengeId = id
            this.activityId = activityId

        }

        // Starts the activity with no extras, so the screen uses whatever setChallengeIds stored
        // last.
        fun launch(context: Context) {
            startActivity(context, ChallengeRanding::class.java)
        }
    }

    /**
     * This becomes true after a tap on tv_first1 and false again after a tap on tv_first.
     * It decides which way the scroll listener copies the sort label.
     */
    private var isFlagTopFirstClicked = false

    override fun providerVMClass(): Class<ListViewModel> {
        return ListViewModel::class.java
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be in place before initView, because every view below is found by id.
        setContentView(R.layout.coordinator_challenge_mine_ranking_new)
        // Views, the adapter and all listeners are wired before initVM starts the request, so the
        // response always finds ranking_rv with its adapter attached.
        initView()
        initVM()
    }

    private var normal100Results: List<RankingData>? = null
    private var normal30Results: List<RankingData>? = null
    /**
     * The value 100 marks the bar that was not tapped last. Each bar's onTabSelected writes its
     * own position here and sets the other variable to 100. Example: tapping the second tab of
     * tabLayout gives selectedTab1 = 1 and selectedTab2 = 100, so the scroll listener selects
     * position 1 in tabLayout1.
     */
    private var selectedTab1: Int? = 100
    private var selectedTab2: Int? = 100
    /**
     * Runs one request and builds the header and list from the success result. Any response that
     * is not an ApiSuccessResponse is ignored, so a failed request leaves the views as initView
     * set them.
     */
    private fun initVM() {
        apiDefault.getChallengeRanking(activityId, false)
            .observe(this, Observer { response ->
                when (response) {
                    is ApiSuccessResponse -> {
                        Log.e("ranking", " 挑战榜单数据 ：" + response.body.data)
                        // A null data list skips everything below, including the my-list button
                        // update at the end.
                        if (response.body.data != null) {
                            // activity-02 and activity-03 use two entries: data[0] feeds the first
                            // tab (100 km) and data[1] the second (30 km). Header figures come
                            // only from data[0].
                            if (activityId == "activity-02" || activityId == "activity-03") {
                                // On this path the banner comes from a remote image instead of the
                                // local resource the other branch uses.
                                ScreenUtils.loadImage(
                                    this@ChallengeRanding,
                                    "https://assets.example/cycling/challenge-qx/%E5%A4%B4%E5%9B%BEbanner%402x.png",
                                    findViewById(R.id.iv_mine_order)
                                )
                                findViewById<RelativeLayout>(R.id.rl_500).setVisible(false)
                                // Rebuilds the time by fixed positions: characters 0–3, 5–6 and
                                // 8–9, each followed by the year, month or day marker, then
                                // everything from index 11. The characters at 4, 7 and 10 are
                                // dropped, so the string must be at least 11 characters long and
                                // laid out in that shape.
                                findViewById<TextView>(R.id.tv_start_time).text =
                                    (response.body.data[0].beginTime.subSequence(0, 4)
                                        .toString() + "年" +
                                            response.body.data[0].beginTime.subSequence(5, 7)
                                                .toString() + "月" +
                                            response.body.data[0].beginTime.subSequence(8, 10)
                                                .toString() + "日" +
                                            response.body.data[0].beginTime.substring(11))
                                // Same slicing as the start time, applied to endTime.
                                findViewById<TextView>(R.id.tv_end_time).text =
                                    (response.body.data[0].endTime.subSequence(0, 4).toString() + "年" +
                                            response.body.data[0].endTime.subSequence(5, 7)
                                                .toString() + "月" +
                                            response.body.data[0].endTime.subSequence(8, 10)
                                                .toString() + "日" +
                                            response.body.data[0].endTime.substring(11))
                                findViewById<TextView>(R.id.tv_days).text =
                                    response.body.data[0].days.toString()
                                findViewById<TextView>(R.id.tv_success).text =
                                    response.body.data[0].successNum.toString()
                                findViewById<TextView>(R.id.tv_remain).text =
                                    response.body.data[0].totalNum.toString()
                                Log.e(
                                    "ranking",
                                    " false的结果 ：" + (response.body.data[0].rankTop == null)
                                )
                                // If either list is null, rl_back is shown and the rest of this
                                // block is skipped: nothing is cached, no tab listener is attached
                                // and no tabs are added.
                                if (response.body.data[0].rankTop == null || response.body.data[1].rankTop == null) {
                                    findViewById<RelativeLayout>(R.id.rl_back).setVisible(true)
                                } else {
                                    findViewById<RelativeLayout>(R.id.rl_back).setVisible(false)
                                    // Both lists are serialized with Gson and stored under their
                                    // own file and key pair. Every reader below passes the same
                                    // pair (normal100/cycl100 or normal30/cycl30) to get and
                                    // rebuilds the list from this JSON, not from the response.
                                    val jsonData = Gson().toJson(response.body.data[0].rankTop)
                                    val jsonData30 = Gson().toJson(response.body.data[1].rankTop)
                                    put(
                                        filename = "normal100",
                                        context = this@ChallengeRanding,
                                        key = "cycl100",
                                        value = jsonData
                                    )
                                    put(
                                        filename = "normal30",
                                        context = this@ChallengeRanding,
                                        key = "cycl30",
                                        value = jsonData30
                                    )
                                    normal100Results = response.body.data[0].rankTop
                                    normal30Results = response.body.data[1].rankTop
                                    if (activityId == "activity-01") {
                                        findViewById<ImageView>(R.id.iv_mine_order).setImageResource(
                                            R.mipmap.fragment_mine_order11
                                        )
                                    } else {
                                        findViewById<TextView>(R.id.remain_500).setVisible(false)
                                        Log.e(
                                            "ranking",
                                            "是否可见呢 ？" + findViewById<RelativeLayout>(R.id.rl_challenge1).isVisible
                                        )
                                        // Tabs and their listener are added only while
                                        // rl_challenge1 is hidden, which the scroll listener keeps
                                        // true until the page passes ll_topView.
                                        if (!findViewById<RelativeLayout>(R.id.rl_challenge1).isVisible) {
                                            findViewById<TabLayout>(R.id.tabLayout).addOnTabSelectedListener(object :
                                                TabLayout.OnTabSelectedListener {
                                                // Marks tabLayout as the last bar tapped, reloads
                                                // the list from the cache for the new position, then
                                                // sets the my-list button for that challenge.
                                                override fun onTabSelected(tab: TabLayout.Tab?) {
                                                    Log.e(
                                                        "ranking",
                                                        "111Tab页面的切换 ：" + tab?.position
                                                    )
                                                    selectedTab1 = tab?.position
                                                    selectedTab2 = 100
                                                    // The tab is already the selected one when this
                                                    // runs, so select() takes TabLayout's reselect path,
                                                    // which is empty here, and does not call back into
                                                    // this method.
                                                    findViewById<TabLayout>(R.id.tabLayout).getTabAt(
                                                        tab?.position!!
                                                    )?.select()
                                                    setData(
                                                        tab,
                                                        findViewById<TabLayout>(R.id.tabLayout)
                                                    )
                                                    // Position 0 compares the app_task1/app_task_once1
                                                    // value with 1001, and position 1 compares
                                                    // app_task/app_task_once with 1000. On a mismatch
                                                    // the button turns grey and stops responding.
                                                    if (tab?.position == 0) {
                                                        if (get(
                                                                "app_task1",
                                                                this@ChallengeRanding,
                                                                "app_task_once1",
                                                                0
                                                            ) !=
                                                            1001
                                                        ) {
                                                            findViewById<TextView>(R.id.tv_mine).text =
                                                                "暂无记录"
                                                            findViewById<TextView>(R.id.tv_mine).setBackgroundResource(
                                                                R.drawable.challenge_home_btn_huise
                                                            )
                                                            findViewById<LinearLayout>(R.id.tv_home_btn).isClickable =
                                                                false
                                                        } else {
                                                            // If the value matches but nobody is logged in, the
                                                            // button keeps the text, background and clickability
                                                            // it had before this tab change.
                                                            val loginManager =
                                                                LoginManager.getInstance()
                                                            if (loginManager.isLogin()) {
                                                                //处于登录的状态
                                                                findViewById<TextView>(R.id.tv_mine).text =
                                                                    "查看我的榜单"
                                                                findViewById<TextView>(R.id.tv_mine).setBackgroundResource(
                                                                    R.drawable.challenge_home_btn_blue
                                                                )
                                                                findViewById<LinearLayout>(R.id.tv_home_btn).isClickable =
                                                                    true
                                                            }

                                                        }
                                                    } else {
                                                        // Same rule as position 0, but with the second
                                                        // stored file, key and value, so the two challenges
                                                        // enable the button separately.
                                                        if (get(
                                                                "app_task",
                                                                this@ChallengeRanding,
                                                                "app_task_once",
                                                                0
                                                            ) != 1000
                                                        ) {
                                                            findViewById<TextView>(R.id.tv_mine).text =
                                                                "暂无记录"
                                                            findViewById<TextView>(R.id.tv_mine).setBackgroundResource(
                                                                R.drawable.challenge_home_btn_huise
                                                            )
                                                            findViewById<LinearLayout>(R.id.tv_home_btn).isClickable =
                                                                false
                                                        } else {
                                                            val loginManager =
                                                                LoginManager.getInstance()
                                                            if (loginManager.isLogin()) {
                                                                //处于登录的状态
                                                                findViewById<TextView>(R.id.tv_mine).text =
                                                                    "查看我的榜单"
                                                                findViewById<TextView>(R.id.tv_mine).setBackgroundResource(
                                                                    R.drawable.challenge_home_btn_blue
                                                                )
                                                                findViewById<LinearLayout>(R.id.tv_home_btn).isClickable =
                                                                    true
                                                            }
                                                        }
                                                    }
                                                }

                                                override fun onTabUnselected(tab: TabLayout.Tab?) {
                                                }

                                                override fun onTabReselected(tab: TabLayout.Tab?) {
                                                }

                                            })
                                            // The listener is attached before the tabs exist, so
                                            // adding the first tab with setSelected true fires
                                            // onTabSelected for position 0, and that loads the 100
                                            // km list from the cache written above. With the order
                                            // swapped, no list would load until a tab is tapped.
                                            findViewById<TabLayout>(R.id.tabLayout).addTab(
                                                findViewById<TabLayout>(R.id.tabLayout).newTab()
                                                    .setText("100KM王者挑战"), true
                                            )
                                            // Added without selecting it, so no callback runs. It
                                            // becomes position 1, which every reader treats as the
                                            // 30 km cache.
                                            findViewById<TabLayout>(R.id.tabLayout).addTab(
                                                findViewById<TabLayout>(R.id.tabLayout).newTab()
                                                    .setText("30KM进阶挑战")
                                            )
                                        }
                                        Log.e("ranking", "测试数据isStaticFlagTab1  ${selectedTab1}")
                                        // tabLayout1 gets its listener each time this branch runs,
                                        // whatever the rl_challenge1 check found. It mirrors the
                                        // tabLayout listener but leaves the my-list button alone.
                                        findViewById<TabLayout>(R.id.tabLayout1).addOnTabSelectedListener(object :
                                            TabLayout.OnTabSelectedListener {
                                            override fun onTabSelected(tab: TabLayout.Tab?) {
                                                Log.e(
                                                    "ranking",
                                                    "==========到顶之后的tab页面=======" + tab?.position
                                                )
                                                // Marks tabLayout1 as the last bar tapped, so the
                                                // scroll listener selects the same position in
                                                // tabLayout when the page scrolls back up.
                                                selectedTab2 = tab?.position
                                                selectedTab1 = 100
                                                findViewById<TabLayout>(R.id.tabLayout1).getTabAt(
                                                    tab?.position!!
                                                )?.select()
                                                //数据重新渲染到Tab页面上
                                                setData(
                                                    tab,
                                                    findViewById<TabLayout>(R.id.tabLayout1)
                                                )
                                            }

                                            override fun onTabUnselected(tab: TabLayout.Tab?) {
                                            }

                                            override fun onTabReselected(tab: TabLayout.Tab?) {
                                            }

                                        })
                                    }
                                }
                                // Runs whether or not the lists were null. If the adapter's
                                // isSelfRanked flag is set or the stored app_task_once1 value is
                                // 1001, the button turns blue and clickable without a login check.
                                if (ChallengeRankingAdapter.isSelfRanked || get(
                                        "app_task1",
                                        this@ChallengeRanding,
                                        "app_task_once1",
                                        0
                                    ) == 1001
                                ) {
                                    findViewById<TextView>(R.id.tv_mine).text = "查看我的榜单"
                                    findViewById<TextView>(R.id.tv_mine).setBackgroundResource(
                                        R.drawable.challenge_home_btn_blue
                                    )
                                    findViewById<LinearLayout>(R.id.tv_home_btn).isClickable = true
                                }
                            } else {
                                // Other ids show the raw time strings plus remainNum, and hide the
                                // in-page tab bar because only data[0] is used.
                                findViewById<TextView>(R.id.tv_start_time).text =
                                    response.body.data[0].beginTime
                                findViewById<TextView>(R.id.tv_end_time).text =
                                    response.body.data[0].endTime
                                findViewById<TextView>(R.id.tv_days).text =
                                    response.body.data[0].days.toString()
                                findViewById<TextView>(R.id.tv_success).text =
                                    response.body.data[0].successNum.toString()
                                findViewById<TextView>(R.id.tv_remain).text =
                                    response.body.data[0].totalNum.toString()
                                findViewById<TextView>(R.id.tv_remain_num).text =
                                    response.body.data[0].remainNum.toString()
                                findViewById<ImageView>(R.id.iv_mine_order).setImageResource(
                                    R.mipmap.fragment_mine_order11
                                )
                                findViewById<TabLayout>(R.id.tabLayout).setVisible(false)
                                // A null rankTop shows rl_back and leaves the list as it was.
                                if (response.body.data[0].rankTop == null) {
                                    findViewById<RelativeLayout>(R.id.rl_back).setVisible(true)
                                } else {
                                    // Reverses rankTop into rankingTopList by inserting element
                                    // size-1-i at index i. Example: rankTop [A, B, C] puts C at 0,
                                    // B at 1 and A at 2, giving [C, B, A]. Because each insert
                                    // goes to index i rather than the end, the block lands ahead
                                    // of anything already in the list.
                                    val top = response.body.data[0].rankTop.size
                                    for (i in 0 until top) {
                                        rankingTopList?.add(
                                            i,
                                            response.body.data[0].rankTop[response.body.data[0].rankTop.size - i - 1]
                                        )
                                    }
                                    rankingAdapter.setData(rankingTopList, activityId)
                                    rankingAdapter.notifyDataSetChanged()
                                }
                                // Same button rule as the two-list path: blue and clickable when
                                // isSelfRanked is set or the stored value is 1001.
                                if (ChallengeRankingAdapter.isSelfRanked || get(
                                        "app_task1",
                                        this@ChallengeRanding,
                                        "app_task_once1",
                                        0
                                    ) == 1001
                                ) {
                                    findViewById<TextView>(R.id.tv_mine).text = "查看我的榜单"
                                    findViewById<TextView>(R.id.tv_mine).setBackgroundResource(
                                        R.drawable.challenge_home_btn_blue
                                    )
                                    findViewById<LinearLayout>(R.id.tv_home_btn).isClickable = true
                                }
                            }
                        }
                    }
                }
            })
    }

    /**
     * Starts at 2, which matches the reversed order the first load shows. Both label taps set it
     * to 1 or 2, and setData reads it so that switching tabs keeps the chosen order.
     */
    private var sortMode = 2;

    /**
     * Wires the list, both sort labels, the my-list button and the scroll listener. It fetches
     * nothing, so the list holds whatever the adapter starts with until initVM's response arrives.
     */
    private fun initView() {

        // 设置列表的 LayoutManager
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.ranking_rv).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.ranking_rv).addItemDecoration(
            HorizontalItemDecoration(
                0, 0, 0, 0
            )
        )
        findViewById<RecyclerView>(R.id.ranking_rv).adapter = rankingAdapter
        findViewById<AsyncImageView>(R.id.ranking_head).setUrl("https://assets.example/cycling/front-static/rank-list-header.png")
        // The sticky label: its current text picks the sort mode, and the text flips to the other
        // label so the next tap toggles back. Setting the flag makes the scroll listener copy this
        // label into tv_first when the header hides.
        findViewById<TextView>(R.id.tv_first1).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                isFlagTopFirstClicked = true
                Log.e("ranking", "tv_first1 : " + findViewById<TextView>(R.id.tv_first1).text)
                // Example: when the text reads 最先完成, a tap sets sortMode to 1, changes the text to
                // 最新完成 and calls clickChange(1) for the stored order. The next tap returns to mode
                // 2 and the reversed order.
                if (findViewById<TextView>(R.id.tv_first1).text == "最先完成") {
                    sortMode = 1
                    findViewById<TextView>(R.id.tv_first1).text = "最新完成"
                    clickChange(1)
                } else {
                    sortMode = 2
                    findViewById<TextView>(R.id.tv_first1).text = "最先完成"
                    clickChange(2)
                }
            }

        })
        // Same toggle on the in-page label. Clearing the flag makes the scroll listener copy this
        // label into tv_first1 once the header appears.
        findViewById<TextView>(R.id.tv_first).setOnClickListener {
            isFlagTopFirstClicked = false
            Log.e("ranking", "tv_first : " + findViewById<TextView>(R.id.tv_first).text)
            if (findViewById<TextView>(R.id.tv_first).text == "最先完成") {
                // clickChange then picks which bar's selection to follow by whether rl_challenge1
                // is visible, not by which label was tapped.
                Log.e("ranking","点击数据1的时候 : "+findViewById<TabLayout>(R.id.tabLayout).selectedTabPosition)
                sortMode = 1
                findViewById<TextView>(R.id.tv_first).text = "最新完成"
                clickChange(1)
            } else {
                sortMode = 2
                findViewById<TextView>(R.id.tv_first).text = "最先完成"
                clickChange(2)
            }
        }
        findViewById<LinearLayout>(R.id.tv_home_btn).setOnClickListener(object :
            View.OnClickListener {
            // Scrolls the page toward the adapter's selectedPosition row. It estimates the row's
            // offset from the first visible child's height instead of measuring that row.
            override fun onClick(view: View?) {
                // 获取NestedScrollView的引用和顶部视图的高度
                val nestedScrollView = findViewById<NestedScrollView>(R.id.sv_ranking)
                // Target = ll_topView height + selectedPosition × child height + 1500, and the
                // child height is 0 when ranking_rv has no child yet. Example: height 600,
                // position 5 and child height 120 give 600 + 600 + 1500 = 2700; smoothScrollTo
                // stops at the end of the content.
                val topHeight = findViewById<LinearLayout>(R.id.ll_topView).height

                // 获取目标RecyclerView项的位置
                val targetPosition = rankingAdapter.selectedPosition

                // 获取RecyclerView中项的高度（假设所有项的高度都相同）
                val itemHeight =
                    findViewById<RecyclerView>(R.id.ranking_rv).getChildAt(0)?.height ?: 0

                // 计算目标位置在RecyclerView中的滚动位置
                val scrollTo = (targetPosition * itemHeight)

                // 滚动NestedScrollView
                nestedScrollView.smoothScrollTo(0, topHeight + scrollTo + 1500)
            }

        })

        //设置我的榜单
        if (get("app_task1", this, "app_task_once1", 0) != 1001) {
            // This runs after setOnClickListener above, which makes a view clickable; in the
            // reverse order the button would end up tappable. Any stored value other than 1001
            // turns the button grey.
            findViewById<TextView>(R.id.tv_mine).text = "暂无记录"
            findViewById<TextView>(R.id.tv_mine).setBackgroundResource(R.drawable.challenge_home_btn_huise)
            findViewById<LinearLayout>(R.id.tv_home_btn).isClickable = false
        } else {
            // With 1001 stored but no login, the text and background stay as the layout defines
            // them.
            val loginManager = LoginManager.getInstance()
            if (loginManager.isLogin()) {
                findViewById<LinearLayout>(R.id.tv_home_btn).isClickable = true
                //处于登录的状态
                findViewById<TextView>(R.id.tv_mine).text = "查看我的榜单"
                findViewById<TextView>(R.id.tv_mine).setBackgroundResource(R.drawable.challenge_home_btn_blue)
            }
        }
        findViewById<AsyncImageView>(R.id.ranking_head1).setUrl("https://assets.example/cycling/front-static/rank-list-header.png")
        // 监听滚动事件
        findViewById<NestedScrollView>(R.id.sv_ranking).setOnScrollChangeListener(object :
            NestedScrollView.OnScrollChangeListener {
            // ll_topView's height is the threshold: past it rl_challenge1 appears, and at or above
            // it the header hides. This runs on every scroll step, so the work below repeats while
            // the user scrolls.
            override fun onScrollChange(
                v: NestedScrollView?,
                scrollX: Int,
                scrollY: Int,
                oldScrollX: Int,
                oldScrollY: Int
            ) {
                // 滚动状态改变时的回调方法
                // scrollX, scrollY：当前滚动位置（XY坐标）
                // oldScrollX, oldScrollY：上一次滚动位置（XY坐标）
                //这里的坐标都是指左上角顶点，
                if (activityId == "activity-01") {
                    // activity-01 shows rl_challenge1 past the threshold with tabLayout1 hidden,
                    // and never syncs labels or tabs.
                    if (scrollY > findViewById<LinearLayout>(R.id.ll_topView).height) {
                        findViewById<RelativeLayout>(R.id.rl_challenge1).setVisible(true)
                        findViewById<TabLayout>(R.id.tabLayout1).setVisible(false)
                    } else {
                        findViewById<RelativeLayout>(R.id.rl_challenge1).setVisible(false)
                    }
                } else {
                    if (scrollY > findViewById<LinearLayout>(R.id.ll_topView).height) {
                        Log.e("ranking", " =======顶部可见=======" + findViewById<TextView>(R.id.tv_first).text)
                        // Unless the sticky label was tapped last, it takes the in-page label. If
                        // it was, the in-page label takes the sticky one as the header scrolls
                        // away.
                        if (!isFlagTopFirstClicked){
                            findViewById<TextView>(R.id.tv_first1).text =
                                findViewById<TextView>(R.id.tv_first).text
                        }
                        // Past the threshold tabLayout1 is set to match the last bar tapped: both
                        // variables 100 gives tab 0, only selectedTab1 set gives that position,
                        // and otherwise selectedTab2. Selecting a tab that is not already selected
                        // fires tabLayout1's listener when one is attached, which swaps the
                        // variables and reloads the list through setData; an already selected tab
                        // only reaches the empty reselect callback.
                        findViewById<RelativeLayout>(R.id.rl_challenge1).setVisible(true)
                        //如果要进行判断 根据顶部的不同标志跳转到不同的页面
                        if (selectedTab2 == 100 && selectedTab1 == 100) {
                            findViewById<TabLayout>(R.id.tabLayout1).getTabAt(0)?.select()
                        } else if (selectedTab1 != 100 && selectedTab2 == 100) {
                            findViewById<TabLayout>(R.id.tabLayout1).getTabAt(
                                selectedTab1!!
                            )?.select()
                        } else if (selectedTab1 == 100 && selectedTab2 != 100) {
                            findViewById<TabLayout>(R.id.tabLayout1).getTabAt(
                                selectedTab2!!
                            )?.select()
                        } else {
                            findViewById<TabLayout>(R.id.tabLayout1).getTabAt(
                                selectedTab2!!
                            )?.select()
                        }
                    } else {
                        findViewById<RelativeLayout>(R.id.rl_challenge1).setVisible(false)
                        if (isFlagTopFirstClicked) {
                            findViewById<TextView>(R.id.tv_first).text =
                                findViewById<TextView>(R.id.tv_first1).text
                        }
                        Log.e(
                            "ranking",
                            " =======顶部看不见哈=======" + findViewById<TextView>(R.id.tv_first1).text
                        )
                        // Same choice for tabLayout on the way back up. Example: tap tabLayout tab
                        // 1 (1, 100); scroll down and tabLayout1 tab 1 is selected, whose listener
                        // stores (100, 1); scroll up and tabLayout tab 1, already selected, is
                        // picked again.
                        if (selectedTab2 == 100 && selectedTab1 == 100) {
                            findViewById<TabLayout>(R.id.tabLayout).getTabAt(0)?.select()
                        } else if (selectedTab1 != 100 && selectedTab2 == 100) {
                            findViewById<TabLayout>(R.id.tabLayout).getTabAt(
                                selectedTab1!!
                            )?.select()
                        } else if (selectedTab1 == 100 && selectedTab2 != 100) {
                            findViewById<TabLayout>(R.id.tabLayout).getTabAt(
                                selectedTab2!!
                            )?.select()
                        } else {
                            findViewById<TabLayout>(R.id.tabLayout).getTabAt(
                                selectedTab2!!
                            )?.select()
                        }
                    }
                }
            }
        })
    }

    /**
     * 1 keeps stored order and 2 reverses it. activity-02 and activity-03 read the cached JSON,
     * picking the bar that is currently visible. Every other id fetches again and shows
     * data[0] only.
     */
    fun clickChange(top: Int) {
        Log.e("ranking", "===top===" + top)
        if (top == 1) {
            //说明-------->>>>最先完成
            Log.e("ranking", "===mActivityId==" + activityId)
            Log.e("ranking", "===rl_challenge1.isVisible==" + findViewById<RelativeLayout>(R.id.rl_challenge1).isVisible)
            // For the cached ids, rl_challenge1's visibility stands for the bar the user is
            // looking at, so the order follows that bar's selected tab.
            if (activityId == "activity-02" || activityId == "activity-03") {
                if (findViewById<RelativeLayout>(R.id.rl_challenge1).isVisible) {
                    setTabLayout1()
                } else {
                    setTabLayout()
                }
            } else {
                // Other ids fetch again instead of reading a cache. Each call registers another
                // observer tied to this activity, and a response without rankTop leaves the list
                // as it was.
                apiDefault.getChallengeRanking(activityId, false)
                    .observe(this, Observer { response ->
                        when (response) {
                            is ApiSuccessResponse -> {
                                if (response.body.data != null) {
                                    if (response.body.data[0].rankTop != null) {
                                        // Mode 1 hands over rankTop in response order and leaves
                                        // rankingTopList untouched.
                                        rankingAdapter.setData(response.body.data[0]?.rankTop, activityId)
                                        rankingAdapter.notifyDataSetChanged()
                                    }
                                }
                            }
                        }
                    })
            }
        } else {
            // Mode 2 makes the same bar choice as mode 1, but through the reversing readers.
            if (activityId == "activity-02" || activityId == "activity-03") {
                if (findViewById<RelativeLayout>(R.id.rl_challenge1).isVisible) {
                    setClickTab1()
                } else {
                    setClickTab()
                }
            } else {
                apiDefault.getChallengeRanking(activityId, false)
                    .observe(this, Observer { response ->
                        when (response) {
                            is ApiSuccessResponse -> {
                                if (response.body.data != null) {
                                    if (response.body.data[0].rankTop != null) {
                                        // This uses the same front insertion into rankingTopList
                                        // as the initial load, after clearing the earlier
                                        // reversed block.
                                        rankingTopList?.clear()
                                        val top = response.body.data[0].rankTop.size
                                        for (i in 0 until top) {
                                            rankingTopList?.add(
                                                i,
                                                response.body.data[0].rankTop[response.body.data[0].rankTop.size - i - 1]
                                            )
                                        }
                                        rankingAdapter.setData(rankingTopList, activityId)
                                        rankingAdapter.notifyDataSetChanged()
                                    }
                                }
                            }
                        }
                    })
            }
        }
    }

    /**
     * Reads the cache for tabLayout's selected tab (0 gives normal100/cycl100, anything else
     * normal30/cycl30) and gives the adapter the list reversed, with null entries skipped. Gson
     * needs the TypeToken subclass because a plain List<RankingData?> class loses its element type
     * at runtime.
     */
    fun setClickTab() {
        Log.e("ranking", "测试数据8888  ${findViewById<TabLayout>(R.id.tabLayout).selectedTabPosition}")
        if (findViewById<TabLayout>(R.id.tabLayout).selectedTabPosition == 0) {
            val gson = Gson()
            // 使用自定义类型标记
            val typeToken = object : TypeToken<List<RankingData?>>() {}.type
            val results = gson.fromJson<List<RankingData?>>(
                get(
                    "normal100",
                    this@ChallengeRanding,
                    "cycl100",
                    "100"
                ), typeToken
            )
            // Example: cached [A, B, C]; i = 0 takes C, i = 1 takes B and i = 2 takes A, giving
            // [C, B, A]. With no nulls each insert index equals the current size, so every add
            // appends.
            val newResult = mutableListOf<RankingData>()
            for (i in 0 until results.size) {
                val data = results[results.size - i - 1]
                if (data != null) {
                    newResult.add(i, data)
                }
            }
            rankingAdapter.setData(newResult, activityId)
            rankingAdapter.notifyDataSetChanged()
        } else {
            // Every position other than 0 reads the 30 km cache with the same reversal, so a bar
            // with more tabs would still show only these two lists.
            val gson30 = Gson()
            // 使用自定义类型标记
            val typeToken30 = object : TypeToken<List<RankingData?>>() {}.type
            val results30 = gson30.fromJson<List<RankingData?>>(
                get(
                    "normal30",
                    this@ChallengeRanding,
                    "cycl30",
                    "30"
                ), typeToken30
            )
            val newResult30 = mutableListOf<RankingData>()
            for (i in 0 until results30.size) {
                val data = results30[results30.size - i - 1]
                if (data != null) {
                    newResult30.add(i, data)
                }
            }
            rankingAdapter.setData(newResult30, activityId)
            rankingAdapter.notifyDataSetChanged()
        }
    }


    /**
     * Same as setClickTab, but keyed on tabLayout1's selected tab; clickChange uses it while
     * rl_challenge1 is visible.
     */
    fun setClickTab1() {
        if (findViewById<TabLayout>(R.id.tabLayout1).selectedTabPosition == 0) {
            val gson = Gson()
            // 使用自定义类型标记
            val typeToken = object : TypeToken<List<RankingData?>>() {}.type
            val results = gson.fromJson<List<RankingData?>>(
                get(
                    "normal100",
                    this@ChallengeRanding,
                    "cycl100",
                    "100"
                ), typeToken
            )
            val newResult = mutableListOf<RankingData>()
            for (i in 0 until results.size) {
                val data = results[results.size - i - 1]
                if (data != null) {
                    newResult.add(i, data)
                }
            }
            rankingAdapter.setData(newResult, activityId)
            rankingAdapter.notifyDataSetChanged()

        } else {
            val gson30 = Gson()
            // 使用自定义类型标记
            val typeToken30 = object : TypeToken<List<RankingData?>>() {}.type
            val results30 = gson30.fromJson<List<RankingData?>>(
                get(
                    "normal30",
                    this@ChallengeRanding,
                    "cycl30",
                    "30"
                ), typeToken30
            )
            val newResult30 = mutableListOf<RankingData>()
            for (i in 0 until results30.size) {
                val data = results30[results30.size - i - 1]
                if (data != null) {
                    newResult30.add(i, data)
                }
            }
            rankingAdapter.setData(newResult30, activityId)
            rankingAdapter.notifyDataSetChanged()
        }
    }


    /**
     * Called by both bars' onTabSelected with the tab just chosen and its bar. In mode 2 the tab's
     * position picks the cache and the list is reversed. In any other mode the bar's
     * selectedTabPosition picks it and the cached order is kept, matching clickChange(1).
     */
    fun setData(tab: TabLayout.Tab?, tabLayout: TabLayout) {
        if (sortMode == 2) {
            // Position 0 is the 100 km cache; anything else, including a null tab, falls through
            // to the 30 km cache.
            if (tab?.position == 0) {
                val gson = Gson()
                // 使用自定义类型标记
                val typeToken = object : TypeToken<List<RankingData?>>() {}.type
                val results = gson.fromJson<List<RankingData?>>(
                    get(
                        "normal100",
                        this@ChallengeRanding,
                        "cycl100",
                        "100"
                    ), typeToken
                )
                val newResult = mutableListOf<RankingData>()
                for (i in 0 until results.size) {
                    val data = results[results.size - i - 1]
                    if (data != null) {
                        newResult.add(i, data)
                    }
                }
                rankingAdapter.setData(newResult, activityId)
                rankingAdapter.notifyDataSetChanged()

            } else {
                // This branch parses to non-null elements and adds every entry with no null check,
                // reversing in the same way as the 100 km branch.
                val gson30 = Gson()
                // 使用自定义类型标记
                val typeToken30 = object : TypeToken<List<RankingData>>() {}.type
                val results30 = gson30.fromJson<List<RankingData>>(
                    get(
                        "normal30",
                        this@ChallengeRanding,
                        "cycl30",
                        "30"
                    ), typeToken30
                )
                val newResult30 = mutableListOf<RankingData>()
                for (i in 0 until results30.size) {
                    newResult30.add(i, results30[results30.size - i - 1])
                }
                rankingAdapter.setData(newResult30, activityId)
                rankingAdapter.notifyDataSetChanged()
            }
        } else {
            Log.e("ranking", " 测试数据进入治理 ： " + tabLayout.selectedTabPosition)
            // Here the bar's current selection decides, not the tab argument.
            if (tabLayout.selectedTabPosition == 0) {
                val gson = Gson()
                // 使用自定义类型标记
                val typeToken = object : TypeToken<List<RankingData>>() {}.type
                val results = gson.fromJson<List<RankingData>>(
                    get("normal100", this@ChallengeRanding, "cycl100", "100"), typeToken
                )
                // The parsed list goes to the adapter unreversed, in the order initVM cached it.
                rankingAdapter.setData(results, activityId)
                rankingAdapter.notifyDataSetChanged()
            } else {
                val gson30 = Gson()
                // 使用自定义类型标记
                val typeToken30 = object : TypeToken<List<RankingData>>() {}.type
                val results30 = gson30.fromJson<List<RankingData>>(
                    get("normal30", this@ChallengeRanding, "cycl30", "30"), typeToken30
                )
                rankingAdapter.setData(results30, activityId)
                rankingAdapter.notifyDataSetChanged()
            }
        }
    }


    /**
     * Stored-order counterpart of setClickTab: picks the cache by tabLayout's selected tab and
     * gives the parsed list to the adapter unchanged. clickChange(1) uses it while rl_challenge1
     * is hidden.
     */
    fun setTabLayout() {
        Log.e(
            "ranking",
            "top == 1的时候  ：" + findViewById<TabLayout>(R.id.tabLayout).selectedTabPosition
        )
        // Position 0 means the 100 km cache; any other position means the 30 km cache, as in every
        // reader above.
        if (findViewById<TabLayout>(R.id.tabLayout).selectedTabPosition == 0) {
            val gson = Gson()
            // 使用自定义类型标记
            val typeToken = object : TypeToken<List<RankingData>>() {}.type
            val results = gson.fromJson<List<RankingData>>(
                get(
                    "normal100",
                    this@ChallengeRanding,
                    "cycl100",
                    "100"
                ), typeToken
            )
            rankingAdapter.setData(results, activityId)
            rankingAdapter.notifyDataSetChanged()

        } else {
            val gson30 = Gson()
            // 使用自定义类型标记
            val typeToken30 = object : TypeToken<List<RankingData>>() {}.type
            val results30 = gson30.fromJson<List<RankingData>>(
                get(
                    "normal30",
                    this@ChallengeRanding,
                    "cycl30",
                    "30"
                ), typeToken30
            )
            rankingAdapter.setData(results30, activityId)
            rankingAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Same as setTabLayout for tabLayout1; clickChange(1) uses it while rl_challenge1 is visible.
     */
    fun setTabLayout1() {
        if (findViewById<TabLayout>(R.id.tabLayout1).selectedTabPosition == 0) {
            val gson = Gson()
            // 使用自定义类型标记
            val typeToken = object : TypeToken<List<RankingData>>() {}.type
            val results = gson.fromJson<List<RankingData>>(
                get(
                    "normal100",
                    this@ChallengeRanding,
                    "cycl100",
                    "100"
                ), typeToken
            )
            rankingAdapter.setData(results, activityId)
            rankingAdapter.notifyDataSetChanged()
        } else {
            val gson30 = Gson()
            // 使用自定义类型标记
            val typeToken30 = object : TypeToken<List<RankingData>>() {}.type
            val results30 = gson30.fromJson<List<RankingData>>(
                get(
                    "normal30",
                    this@ChallengeRanding,
                    "cycl30",
                    "30"
                ), typeToken30
            )
            rankingAdapter.setData(results30, activityId)
            rankingAdapter.notifyDataSetChanged()
        }
    }
}
