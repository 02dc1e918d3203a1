/*
 * Shows a challenge activity page: it fetches the drive activity for the shared
 * `currentActivityId`, fills the participant count and date range, saves the remaining-slot count
 * to preferences and picks a state for the bottom button. `flagBtn` holds that state. Values 0 and
 * 1 are switched by scrolling, 3 to 6 are set from server flags, and the click handler reads it to
 * scroll, open the task popup or send the user to login. The popup fetches the activity again to
 * list its challenges and routes each task click to an order or task screen. Sticky EventBus
 * events can trigger a refetch or change the shared id.
 */
package com.norlebex.greenway.home.challenge

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.config.ApiEndpoints
import app.holder2.MutableCounter
import app.util3.ScreenUtils
import app.nav.launchActivity
import app.nav.setVisible
import app.util3.CodeUtil
import app.util3.get
import app.util3.put

import adapter.ImageListAdapter3
import adapter.TaskAdapter

import com.tencent.wltsdk.base.network.ApiResponse
import com.tencent.wltsdk.base.network.ApiSuccessResponse
import com.norlebex.greenway.R
import com.norlebex.greenway.base.BaseViewModelActivity
import com.norlebex.greenway.home.list.viewmodel.ListViewModel
import com.norlebex.greenway.home.model.HorizontalItemDecoration
import com.norlebex.greenway.home.model.VerticalItemDecoration
import com.norlebex.greenway.login.LoginHomeActivity
import com.norlebex.greenway.login.LoginManager
import com.norlebex.greenway.network.model.ChallengesDetails
import com.norlebex.greenway.network.model.DriveActivity
import com.norlebex.greenway.cytara.model.bean.MyResponseBean
import com.norlebex.greenway.share.model.ShareInfo

import kotlinx.android.synthetic.main.activity_challenge_home.*
import kotlinx.android.synthetic.main.challenge_new_task_recycleview.view.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Its layout comes from activity_challenge_home; `initView` must run after `setContentView`
 * because it touches the synthetic view properties directly.
 */
class ChallengeHomeJson : BaseViewModelActivity<ListViewModel>() {
    /**
     * Formatted "begin--end" range from `initVM`, reused by `btnChangeEndNot` to restore
     * `tv_time`; that method is only reached from `initVM` after this is assigned.
     */
    private lateinit var timeFlag: String
    /**
     * Becomes true only when the fetched activity is both active and open.
     */
    private var isFlagOpen = false

    /**
     * Scroll target used when the button is clicked in state 0; filled with the status bar height
     * once the window gains focus.
     */
    private var top1 = 0

    /**
     * Raw end time string from the server, parsed again by `btnChangeEndNot` to decide whether the
     * end is still ahead.
     */
    private lateinit var mEndTime: String

    private lateinit var mDetails: List<ChallengesDetails>

    /**
     * Preference file name and key for the remaining-slot count; `initVM` writes it and the yellow
     * and begin states read it with a default of 0.
     */
    private val appTime = "app_challenge"
    private val keyAppTime = "key_app_challenge"

    /**
     * Button state: 0 normal, 1 yellow, 3 begun, 4 ended, 5 open but inactive, 6 sign-up ended;
     * the scroll listener only acts while the value is 0 or 1.
     */
    private var flagBtn = 0
    /**
     * `initVM` stores the response's `end` flag here, while the popup stores `active` and passes
     * it to the task adapter.
     */
    private var mIsEnd = false

    companion object {
        fun startChallengeHome(context: Context) {
            launchActivity(context, ChallengeHomeJson::class.java)
        }

        /**
         * Companion fields are static, so they keep their values across instances of this
         * activity.
         */
        var openFlag: Boolean = false
        lateinit var activityId: String


        /**
         * `DefaultID` selects the fixed share content and the `challenge_home_btn` background;
         * `TestID` is the fallback id when none has been set.
         */
        var DefaultID = "activity-01"
        var TestID = "activity-02"
        var currentActivityId: String? = null

        fun updateActivityId(id: String) {
            currentActivityId = id
        }
    }

    /**
     * One adapter instance is shared by every popup, so each popup shows the latest data set on
     * it.
     */
    private val newTaskAdapter = TaskAdapter()   //任务
    private val rvHomeAdapter = ImageListAdapter3()

    private fun initView() {
        val appjson = ScreenUtils.APP_JSON
        val appKeyJson = ScreenUtils.APP_KEY_JSON
        // The stored value is only logged here.
        val bclass = get(appjson, this, appKeyJson, "")
        Log.e("jdoe", " ===村塾数据==" + bclass)
        val mLayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false) // 创建一个纵向的LinearLayoutManager

        rv_home.layoutManager = mLayoutManager
        rv_home.addItemDecoration(
            VerticalItemDecoration(0, 0, 0, 0)
        )

        rv_home.adapter = rvHomeAdapter

        // Starts with "view activity rules", matching state 0.
        tv_home_btn.text = "查看活动规则"

        Log.e("jdoe", " ==开始时候lagBtn==" + flagBtn)
        //btn点击时间
        if (flagBtn != 4) {
            rl_btn.setOnClickListener {
                Log.e("jdoe", " ==点击之后lagBtn==" + flagBtn)
                // State 4 is set only after the fetch, so the ended case has to be checked when
                // the click happens.
                if (flagBtn == 4) return@setOnClickListener
                //开启
                if (flagBtn != 0) {
                    val loginManager = LoginManager.getInstance()
                    if (loginManager.isLogin()) {
                        startObserve()
                    } else {
                        LoginHomeActivity.startIntent(this)
                    }
                } else {
                    // Scrolls to a y offset equal to the status bar height and then forces the
                    // yellow state, which the scroll listener may switch back.
                    sv_home.smoothScrollTo(0, top1 + 0)
                    //变为yellow
                    btnChangeYellow()
                }

            }
        } else {
            rl_btn.isClickable = false
        }

        sv_home.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            val rect1 = Rect()
            sv_home.getHitRect(rect1)
            // States 3 to 6 come from the server, so scrolling must not replace them; only 0 and 1
            // are toggled.
            if (flagBtn != 3 && flagBtn != 4 && flagBtn != 5 && flagBtn != 6) {
                val b1: Boolean = iv_1.getLocalVisibleRect(rect1)
                val b_last: Boolean = iv_new.getLocalVisibleRect(rect1)

                // If either `iv_1` or `iv_new` is visible the button shows the rules label;
                // otherwise it switches to the paid-challenge label.
                if (b1 || b_last) {
                    btnChangeNormal()
                } else {
                    btnChangeYellow()
                }
            }
        })
        rl_challenge.setOnClickListener {
            ChallengeRandingNew.launch(this)
            // `currentActivityId` is non-null by now because `initVM` assigns `TestID` when it is
            // null.
            ChallengeRandingNew.setIds("", currentActivityId!!)
        }

        home_share.setOnClickListener {
            Log.e("jdoe", " ---mActivityId-----" + currentActivityId)
            // The default activity shares fixed text and image. Any other id shares the text and
            // the first image from `ChallengeHome.getShareConfig()`, and that branch's
            // mini-program path always carries `TestID`.
            if (currentActivityId == DefaultID) {
                CodeUtil.shareToWeixin(
                    this, ShareInfo(
                        "骑行挑战限定徽章get！你也来一个？",
                        "https://cdn.app.example/cycling/front-static/home-share-banner.png",
                        "https://share.app.example/fehtml/#/",
                        "",
                        "YOUR_MINI_PROGRAM_ID",
                        "/ridingPackage/pages/challenge/index?id=" + DefaultID
                    )
                )
            } else {
                CodeUtil.shareToWeixin(
                    this, ShareInfo(
                        ChallengeHome.getShareConfig().shareDesc.shareActivity,
                        ChallengeHome.getShareConfig().shareImageList.shareActivity[0],
                        "https://share.app.example/fehtml/#/",
                        "",
                        "YOUR_MINI_PROGRAM_ID",
                        "/ridingPackage/pages/challenge/index?id=" + TestID
                    )
                )
            }

        }

    }

    private fun initVM() {

        // Falls back to `TestID` so the `!!` below and later uses of the id do not fail.
        if (currentActivityId == null) {
            currentActivityId = TestID
        }

        // Each call adds another observer tied to this activity's lifecycle; it runs from
        // `onCreate` and again on every sticky "SUCCESS" event.
        ApiEndpoints.apiDefault.getDriveActivity(currentActivityId!!).observe(
            this@ChallengeHomeJson,
            Observer<ApiResponse<MyResponseBean<DriveActivity>>> { apiResponse ->
                when (apiResponse) {
                    is ApiSuccessResponse -> {
                        if (apiResponse.body.data != null) {
                            activityId = apiResponse.body.data.id

                            findViewById<TextView>(R.id.tv_people).text =
                                apiResponse.body.data.openNum.toString()
                            val remainNum = apiResponse.body.data.remainNum
                            openFlag = apiResponse.body.data.open
                            mEndTime = apiResponse.body.data.endTime
                            Log.e("jdoe", "剩余名额：" + remainNum)
                            // Saves the remaining-slot count so the button labels can show it
                            // later.
                            put(appTime, this, keyAppTime, remainNum)
                            // `substring(0, 10)` keeps the yyyy-MM-dd prefix and needs at least 10
                            // characters in both time strings.
                            findViewById<TextView>(R.id.tv_time).text =
                                getTimeStatus(apiResponse.body.data.beginTime.substring(0, 10)) + "--" + getTimeStatus(
                                    apiResponse.body.data.endTime.substring(0, 10)
                                )
                            timeFlag =
                                getTimeStatus(apiResponse.body.data.beginTime.substring(0, 10)) + "--" + getTimeStatus(
                                    apiResponse.body.data.endTime.substring(0, 10)
                                )

                            mIsEnd = apiResponse.body.data.end

                            mDetails = apiResponse.body.data.challenges   //数据
//                                摁钮文字设置
                            if (apiResponse.body.data.active) {
                                if (apiResponse.body.data.open) {
                                    //进行中
                                    isFlagOpen = apiResponse.body.data.open
                                    btnChangeBegin(remainNum)
                                }
                            } else {
                                if (apiResponse.body.data.open) {
                                    //活动结束
                                    btnChangeEndNot()
                                } else {

                                    var time =
                                        CodeUtil.dateToStamp(apiResponse.body.data.endTime)
                                            .toLong()
                                    // `getTimeStamp` is scaled by 1000 to match `dateToStamp`'s
                                    // units. If the end is, say, an hour ahead, the difference is
                                    // positive and sign-up is shown as closed (state 6); otherwise
                                    // the activity is shown as ended (state 4).
                                    if (time - (CodeUtil.getTimeStamp()
                                            .toLong() * 1000) > 0
                                    ) {
                                        btnChangeBaoMingEnd()
                                    } else {
                                        //活动结束
                                        btnChangeEnd()
                                    }
                                }
                            }
                        }


                    }
                    else -> {

                    }
                }
            })


    }

    //弹窗
    private fun startObserve() {
        // A new view is inflated for each popup, so adding the item decoration again does not
        // stack on an earlier list.
        val new_v = layoutInflater.inflate(R.layout.challenge_new_task_recycleview, null)
        val pop = PopupWindow(this)
        pop.height = WindowManager.LayoutParams.WRAP_CONTENT
        pop.width = WindowManager.LayoutParams.MATCH_PARENT
        pop.setBackgroundDrawable(BitmapDrawable())
        pop.isOutsideTouchable = false
        // Focusable lets the popup take key input while it is shown.
        pop.isFocusable = true
        pop.contentView = new_v
        pop.showAtLocation(new_v, Gravity.BOTTOM, 0, 0) // 设置layout在PopupWindow中显示的位置
        pop.update()
//  添加pop窗口关闭事件
        setWindowAlpha(0.6f)
        pop.setOnDismissListener(object : PopupWindow.OnDismissListener {
            override fun onDismiss() {
                setWindowAlpha(1f)
            }
        })
        val mLayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        //设置报名活动
        new_v.new_task_ry.layoutManager = mLayoutManager
        new_v.new_task_ry.addItemDecoration(
            HorizontalItemDecoration(0, 0, 0, 0)
        )

        new_v.new_task_ry.adapter = newTaskAdapter
        // Fetches the activity again so the list reflects the server's current challenges and
        // flags.
        ApiEndpoints.apiDefault.getDriveActivity(currentActivityId!!).observe(
            this@ChallengeHomeJson,
            Observer<ApiResponse<MyResponseBean<DriveActivity>>> { apiResponse ->
                when (apiResponse) {
                    is ApiSuccessResponse -> {
                        if (apiResponse.body.data != null) {
                            Log.e("jdoe", "====挑战任务===" + apiResponse.body.data)
                            mIsEnd = apiResponse.body.data.active
                            newTaskAdapter.setData(apiResponse.body.data.challenges, mIsEnd)

                            newTaskAdapter.notifyDataSetChanged()
                        }
                    }
                    else -> {

                    }
                }
            })
        newTaskAdapter.setOnItemClickListener(object : TaskAdapter.OnTaskClickListener {
            override fun onTaskClick(
                challengeTypeId: String,
                fund: String,
                power: String
            ) {
                // The "start challenge" label leads to the order screen with the fee; any other
                // label opens the task screen for that challenge type.
                if (power == "开启挑战") {
                    ChallengeOrder.launch(this@ChallengeHomeJson)
                    Log.e("jdoe", "====挑111务===" + challengeTypeId)
                    ChallengeOrder.setPayInfo(fund, challengeTypeId)
                } else {
                    Log.e("jdoe", "====挑222务===" + challengeTypeId)
                    ChallengeTask.launch(this@ChallengeHomeJson)
                    ChallengeTask.openChallengeList(challengeTypeId, fund)
                }

            }
        })
    }


    /**
     * Window attributes must be written back through the setter for the new alpha to take effect.
     */
    private fun setWindowAlpha(alpha: Float) {
        val layoutParams = getWindow().attributes
        layoutParams.alpha = alpha
        getWindow().attributes = layoutParams
    }


    //黄
    fun btnChangeYellow() {
        // State 1, labelled "start paid challenge"; the remaining-count text is updated while the
        // view stays hidden.
        flagBtn = 1
        tv_home_btn.text = "开启付费挑战"
        iv_home_arrow.setVisible(false)
        tv_home_remain.setVisible(false)

        tv_home_remain.text = "余" + get(appTime, this, keyAppTime, 0) + "名额"
        rl_btn.setBackgroundResource(R.drawable.challenge_home_btn_yellow)
    }


    //默认
    fun btnChangeNormal() {
        // State 0 shows the rules label with the arrow, matching the initial layout set in
        // `initView`.
        flagBtn = 0
        tv_home_btn.text = "查看活动规则"
        iv_home_arrow.setVisible(true)
        tv_home_remain.setVisible(false)

        rl_btn.setBackgroundResource(R.drawable.challenge_home_btn_qixi)
    }

    //结束
    fun btnChangeEnd() {
        // State 4 makes later clicks return early and also replaces the date range with "activity
        // ended".
        flagBtn = 4

        tv_home_btn.text = "活动已结束"
        iv_home_arrow.setVisible(false)
        tv_home_remain.setVisible(false)
        rl_btn.setBackgroundResource(R.drawable.challenge_home_btn_touming)
        //更改tv_time文字
        tv_time.text = "活动已结束"
    }

    //结束
    fun btnChangeEndNot() {
        // State 5 keeps the date range while the end time is still ahead and otherwise shows
        // "activity ended".
        flagBtn = 5

        tv_home_btn.text = "查看任务"

        // Positive when the end time, in the same units as `getTimeStamp() * 1000`, is still in
        // the future.
        val b = CodeUtil.dateToStamp(this.mEndTime).toLong() - (CodeUtil.getTimeStamp()
            .toLong() * 1000) > 0
        if (b) {
            findViewById<TextView>(R.id.tv_time).text = timeFlag
        } else {
            findViewById<TextView>(R.id.tv_time).text = "活动已结束"
        }

        iv_home_arrow.setVisible(false)
        tv_home_remain.setVisible(false)
        if (currentActivityId == DefaultID) {
            rl_btn.setBackgroundResource(R.drawable.challenge_home_btn)
        } else {
            rl_btn.setBackgroundResource(R.drawable.challenge_home_btn_qixi)
        }
    }

    //结束
    fun btnChangeBaoMingEnd() {
//        报名结束 没有开启
        flagBtn = 6

        // State 6, labelled "sign-up ended", uses the same background as the ended state.
        tv_home_btn.text = "报名已结束"

        iv_home_arrow.setVisible(false)
        tv_home_remain.setVisible(false)
        rl_btn.setBackgroundResource(R.drawable.challenge_home_btn_touming)
    }


    //开始
    fun btnChangeBegin(remain: Int) {
        // State 3, labelled "view tasks"; the background depends on whether the default activity
        // is shown.
        flagBtn = 3

        tv_home_btn.text = "查看任务"

        iv_home_arrow.setVisible(false)

        tv_home_remain.setVisible(false)
        tv_home_remain.text = "余" + get(appTime, this, keyAppTime, 0) + "名额"
        if (currentActivityId == DefaultID) {
            rl_btn.setBackgroundResource(R.drawable.challenge_home_btn)
        } else {
            rl_btn.setBackgroundResource(R.drawable.challenge_home_btn_qixi)
        }

    }

    /**
     * Turns a yyyy-MM-dd string into year, month and day with Chinese unit characters, dropping
     * one leading zero from the month and from the day, so a month of "05" becomes "5月". Needs at
     * least 10 characters.
     */
    fun getTimeStatus(time: String): String {
        //设置时间
        var currentTime = ""
        currentTime += (time.substring(0, 4) + "年")
        if (time.substring(5, 6).startsWith("0")) {
            var timeM = (time.substring(6, 7))
            currentTime += (timeM + "月")
        } else {
            var timeM = (time.substring(5, 7))
            currentTime += (timeM + "月")
        }

        if (time.substring(8, 9).startsWith("0")) {
            var timeD = (time.substring(9, 10))
            currentTime += (timeD + "日")
        } else {
            var timeD = (time.substring(8, 10))
            currentTime += (timeD + "日")
        }

        return currentTime
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_challenge_home)
        initView()

        initVM()

        // Registering after initVM means a sticky event is delivered right away. A stored
        // "SUCCESS" fetches again, and a stored MutableCounter changes the id after the first fetch
        // already used the old one.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        // Unregistering here stops sticky events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEvent(success: String) {
        // Any other string is ignored; "SUCCESS" refetches with the current id and reapplies the
        // button state.
        if (success == "SUCCESS") {
            initVM()
        }
    }

    override fun providerVMClass(): Class<ListViewModel>? {
        return ListViewModel::class.java
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public fun onEvent(success: MutableCounter) {
        Log.e("jdoe", "收到数据" + success.value)
        if (success.value == 1) {
            currentActivityId = DefaultID
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Focus changes can happen several times; each one reassigns the same status bar height.
        top1 = ScreenUtils.getStatusBarHeight()
    }
}
