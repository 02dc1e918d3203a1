/*
 * Shows the landing screen of a driving challenge activity. It loads a static JSON config and
 * stores the entry keyed by the current activity id in the shared mDataJson, builds the banner
 * list and header from it, then asks the server for the activity's live state. That state picks
 * one of several bottom-button modes, recorded as a number in flagBtn, and the button click and
 * the scroll listener both branch on that number. Scrolling switches between the rules mode and
 * the paid-challenge mode as the top banner enters and leaves view, unless the server set a later
 * mode. Clicks lead to login, to a bottom popup of tasks, or straight to the order or task screens
 * for the first challenge.
 */
package com.norlebex.greenway.home.challenge

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config.ApiEndpoints
import app.holder2.MutableCounter
import app.util3.ScreenUtils
import app.nav.launchActivity
import app.nav.setVisible
import app.util3.AppUtils
import app.util3.get
import app.util3.put
import com.google.gson.Gson
import com.tencent.wltsdk.base.json.gson
import com.tencent.wltsdk.base.network.ApiErrorResponse
import com.tencent.wltsdk.base.network.ApiNotNetworkResponse
import com.tencent.wltsdk.base.network.ApiSuccessResponse
import com.norlebex.greenway.R
import com.norlebex.greenway.base.BaseViewModelActivity
import com.norlebex.greenway.home.list.viewmodel.ListViewModel
import com.norlebex.greenway.home.model.HorizontalItemDecoration
import com.norlebex.greenway.home.widget.NestRecyclerView
import com.norlebex.greenway.login.LoginHomeActivity
import com.norlebex.greenway.login.LoginManager
import com.norlebex.greenway.network.model.ChallengesDetails
import com.norlebex.greenway.network.model.DrivingChallengHomeJsonResponse
import com.norlebex.greenway.share.model.ShareInfo
import com.norlebex.greenway.widget.AsyncImageView
import com.norlebex.greenway.widget.CustomScrollView
import adapter.ImageListAdapter3
import adapter.TaskAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import java.text.ParseException

/**
 * mEndTime, timeFlag and mDetails are lateinit and are only assigned in initVM's success branch,
 * so any code that reads them must run after that branch.
 */
class ChallengeHome :BaseViewModelActivity<ListViewModel>() {

    /**
     * Scroll target for the rules button, set to the status bar height on every window focus
     * change; it stays 0 until the first focus change.
     */
    private var top1: Int = 0
    /**
     * Config text read back from preferences after being saved; it holds one object per activity
     * id.
     */
    private var configJson: String? = null
    private var isFlagOpen = false
    /**
     * Preference file and key under which initVM saves the server's remaining-slot count and from
     * which btnChangeBegin and btnChangeYellow read it back.
     */
    private val appTime ="app_challenge"
    private val keyAppTime="key_app_challenge"
    private lateinit var mEndTime:String
    private lateinit var timeFlag:String // 活动时间段文字
    //1是开启挑战,0是没开启看规则
    private var flagBtn : Int =0
    /**
     * Only index 0 is read, by the button click for activityId3.
     */
    private lateinit var mDetails:List<ChallengesDetails>//挑战任务数据
    private var mIsEnd = false//活动是否结束true是结束
    companion object {
        /**
         * Renames the JVM setter of this property so it does not clash with the
         * setActivityId(String) function below; initVM assigns it from the server's activity id.
         */
        @set:JvmName("putActivityId")
        lateinit var activityId: String
        /**
         * Shared page config for the current activity, assigned in initData; it is lateinit, so
         * each getter below throws UninitializedPropertyAccessException if called before that.
         */
        lateinit var mDataJson: DrivingChallengHomeJsonResponse
        /**
         * All five getters return the same object.
         */
        fun getHomeInfo() = mDataJson
        fun getChallengeData() = mDataJson
        fun getChallengeInfo() = mDataJson
        fun getShareConfig() = mDataJson
        fun getHomeJson() = mDataJson
        /**
         * start and launch are the same entry point, as are setActivityId and setOrderId, which
         * both set mActivityId and not activityId.
         */
        fun start(context: Context) = startChallengeHome(context)
        fun launch(context: Context) = startChallengeHome(context)
        fun setActivityId(id: String) = handleHomeData(id)
        fun setOrderId(id: String) = handleHomeData(id)
        /**
         * Known activity ids: activityId3 switches the button click to direct order or task
         * navigation, and activityId2 is the fallback when mActivityId is null.
         */
        var activityId1 = "activity-01"
        var activityId2 = "activity-02"
        var activityId3 = "activity-03"
        /**
         * Key into the config JSON and id for every server call; it is static, so a value set
         * before launch is kept across instances.
         */
        var mActivityId: String? = "activity-02"
        fun startChallengeHome(context: Context) {
            launchActivity(context, ChallengeHome::class.java)
        }
        fun handleHomeData(id: String) {
            Log.e("ChallengeHome", "首頁數據 === $id")
            mActivityId = id
        }

        /**
         * Static copy of the server's open flag, written in initVM.
         */
        var isOpenFlag :Boolean = false
    }

    /**
     * The attributes are copied, changed and written back, because the window only applies them on
     * reassignment.
     */
    private fun setWindowAlpha(alpha: Float) {
        val lp = window.attributes
        lp.alpha = alpha
        window.attributes = lp
    }
    /**
     * Fetches the activity's live state, fills the header and sets the button mode; needs
     * mDataJson, because every mode except 4 and 6 calls setBackColor or reads home.integral.
     */
    private fun initVM() {
        // Falls back to activityId2 so that the non-null assertion below holds.
        if (mActivityId==null){

            mActivityId = activityId2
        }

        // Delivery is tied to this activity's lifecycle; error and no-network responses are
        // ignored.
        ApiEndpoints.getApiDefault().getDriveActivity(mActivityId!!).observe(this){
            Log.e("ChallengeHome"," 首页任务数据 ："+ it)
            if (it is ApiSuccessResponse){
               Log.e("ChallengeHome","首页结果："+it.body.data)
                if (it.body.data != null){
                    activityId = it.body.data.id
                    findViewById<TextView>(R.id.tv_people).text = it.body.data.openNum.toString()
                    it.body.data.remainNum = it.body.data.remainNum
                    isOpenFlag = it.body.data.open
                    mEndTime = it.body.data.endTime
                    Log.e("ChallengeHome","剩余名额："+it.body.data.remainNum)
                    // Saves the remaining-slot count so that the button texts can read it later
                    // from preferences.
                    put(appTime,this, keyAppTime, it.body.data.remainNum)
                    // Both timestamps must start with a ten-character date, which is passed to
                    // getTimeStatus; the same text is kept in timeFlag so that btnChangeEndNot can
                    // restore it.
                    findViewById<TextView>(R.id.tv_time).text = getTimeStatus(it.body.data.beginTime.substring(0,10))+"--"+getTimeStatus(it.body.data.endTime.substring(0,10))
                    timeFlag = getTimeStatus(it.body.data.beginTime.substring(0,10))+"--"+getTimeStatus(it.body.data.endTime.substring(0,10))
                    mIsEnd = it.body.data.end
                    mDetails = it.body.data.challenges
                    // Active and open gives mode 3; active only gives mode 0; open only gives mode
                    // 5; neither compares the end time with now, giving mode 6 before the end and
                    // mode 4 after it.
                    if (it.body.data.active){
                        if (it.body.data.open){
                            isFlagOpen = it.body.data.open
                            btnChangeBegin(it.body.data. remainNum)
                        }else{
                            btnChangeNormal()
                        }
                    }else{
                        if (it.body.data.open){
                            btnChangeEndNot()
                        }else{
                            //当前时间判断
                            val s = AppUtils.dateToStamp(it.body.data.endTime).toLong() - AppUtils.getTimeStamp().toLong() * 1000
                            if (s > 0 ){
                                //还没结束
                                btnChangeBaoMingEnd()
                            }else{
                                btnChangeEnd()
                            }
                        }
                    }
                }
            }

        }
    }
    /**
     * Opens a bottom popup of the activity's challenges and fills it from a fresh server call;
     * each call builds a new popup and a new observer but reuses the shared task adapter.
     */
    private fun startObserve(){
        val contentView = layoutInflater.inflate(R.layout.challenge_new_task_recycleview, null)

        val popupWindow = PopupWindow(this)
        //设置弹窗内容区大小设置弹出窗口宽度
        popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
        popupWindow.width = ViewGroup.LayoutParams.MATCH_PARENT
        //设置弹窗外区背景
        popupWindow.setBackgroundDrawable(BitmapDrawable())
        //设置弹窗外部不可点击
        popupWindow.isOutsideTouchable = false
        // Focusable so that the popup takes key events and back dismisses it.
        popupWindow.isFocusable = true
        //设置弹窗内容视图
        popupWindow.contentView = contentView
        //在底部显示弹窗
        val currentRootView = window.decorView
        // Shown at the bottom of the decor view with no offset; the window behind is dimmed to 60
        // percent until dismissal restores it.
        popupWindow.showAtLocation(currentRootView, Gravity.BOTTOM, 0, 0)
        popupWindow.update()
        setWindowAlpha(0.6f)
        popupWindow.setOnDismissListener(object :PopupWindow.OnDismissListener{
            override fun onDismiss() {
                setWindowAlpha(1f)
            }
        })
        val mRecyclerView: RecyclerView = contentView.findViewById(R.id.new_task_ry)
        val gridLayoutManager: LinearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        val adapterChallengeHome = newTaskAdapter

        mRecyclerView.layoutManager = gridLayoutManager
        contentView.findViewById<RecyclerView>(R.id.new_task_ry).addItemDecoration(HorizontalItemDecoration(0,0,0,0))
        contentView.findViewById<RecyclerView>(R.id.new_task_ry).adapter = adapterChallengeHome
        Log.e("ChallengeHome","==mActivityId==="+mActivityId)
        // A new request per popup; the item click listener is replaced on every successful
        // response.
        ApiEndpoints.getApiDefault().getDriveActivity(mActivityId!!).observe(this){
            if (it is ApiSuccessResponse){
                if (it.body.data!=null){
                    Log.e("ChallengeHome","====挑战任务==="+it.body.data)
                    // Here mIsEnd takes the active flag and is passed to the adapter with the
                    // challenge list.
                    mIsEnd = it.body.data.active
                    newTaskAdapter.setData(it.body.data.challenges,mIsEnd)
                    newTaskAdapter.notifyDataSetChanged()
                    newTaskAdapter.setOnItemClickListener(object : TaskAdapter.OnTaskClickListener{
                        override fun onTaskClick(challengeTypeId:String,fund: String, title: String) {
                            // The item title decides the target: the start-challenge label opens
                            // the order screen with the fund and type id, and any other title
                            // opens the task list for that type id.
                            if (title == "开启挑战"){
                                ChallengeOrder.launch(this@ChallengeHome)
                                Log.e("ChallengeHome","====挑111务==="+challengeTypeId)
                                ChallengeOrder.setPayInfo(fund,challengeTypeId)
                            }else{
                                Log.e("ChallengeHome","====挑222务==="+challengeTypeId)
                                ChallengeTask.launch(this@ChallengeHome)
                                ChallengeTask.openChallengeList(challengeTypeId,fund)
                            }
                        }
                    })
                }
            }
        }
    }
    /**
     * First step after setContentView: loads the static config, saves it to preferences as JSON,
     * reads it back and picks the object keyed by mActivityId.
     */
    private fun initData() {
        ApiEndpoints.getApiAltInterceptor().fetchStaticJson("staticNew.json")
            .observe(this@ChallengeHome) {response->
                if (response is ApiSuccessResponse){
                    Log.e("ChallengeHome", "====得到json数据===" + response.body.data)
                    put(ScreenUtils.APP_JSON,this@ChallengeHome, ScreenUtils.APP_KEY_JSON, Gson().toJson(response.body.data))
                    configJson = get(ScreenUtils.APP_JSON,this@ChallengeHome, ScreenUtils.APP_KEY_JSON,"")
                    val jsonObject = JSONObject(configJson)
                    // JSONObject.get throws JSONException when the key is missing, so an activity
                    // id that is not in the config stops here, before initView runs.
                    val o2 = jsonObject.get(mActivityId).toString()
                    mDataJson =gson.fromJson(o2, DrivingChallengHomeJsonResponse::class.java)
                    // initView runs before initVM, so its click setup sees flagBtn before the
                    // server picks a mode; both need mDataJson.
                    initView()
                    initVM()
                } else if (response is ApiErrorResponse) {
                } else if (response is ApiNotNetworkResponse) {
                }
            }
    }

    /**
     * Builds the page from mDataJson and wires the bottom button, the scroll listener, the
     * challenge centre and sharing.
     */
    private fun initView() {
        val mRecyclerView: NestRecyclerView = findViewById(R.id.rv_home)
        val gridLayoutManager: LinearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        val adapterChallengeHome = rvHomeAdapter

        mRecyclerView.layoutManager = gridLayoutManager
        findViewById<NestRecyclerView>(R.id.rv_home).addItemDecoration(HorizontalItemDecoration(0,0,0,0))
        findViewById<NestRecyclerView>(R.id.rv_home).adapter = adapterChallengeHome

        ScreenUtils.loadImage(this, mDataJson.home.topBanner,findViewById<AsyncImageView>(R.id.top_banner))
        // Fills the banner list 300 ms later on this thread's looper, with the top banner and the
        // intro images.
        Handler().postDelayed({
            rvHomeAdapter.setData(mDataJson.home.topBanner, mDataJson.home.introImageList)
            rvHomeAdapter.notifyDataSetChanged()
        },300)
        //动态图
        findViewById<AsyncImageView>(R.id.home_banner_haha).setUrl(mDataJson.home_bike)
        Log.e("ChallengeHome"," ===mActivityId=="+mActivityId)
        // Color.parseColor throws IllegalArgumentException if themeColor with a leading # is not a
        // valid colour string.
        findViewById<RelativeLayout>(R.id.rl_rootView).setBackgroundColor(Color.parseColor("#"+mDataJson.config.themeColor))

        //按钮文字
        findViewById<TextView>(R.id.tv_home_btn).text = "查看活动规则"

        Log.e("ChallengeHome"," ==开始时候lagBtn=="+flagBtn)
        // Read once, when the listener is set up; if the mode is 4 at that point, the button gets
        // no listener at all.
        if (flagBtn == 4){
            findViewById<RelativeLayout>(R.id.rl_btn).isClickable = false
        }else{
            findViewById<RelativeLayout>(R.id.rl_btn).setOnClickListener(object :View.OnClickListener{
                override fun onClick(view: View?) {
                    Log.e("ChallengeHome"," ==点击之后lagBtn=="+flagBtn)
                    // Mode 0 scrolls to top1 and switches to mode 1; modes 4 and 6 do nothing;
                    // modes 1, 3 and 5 need a login and otherwise open the login screen.
                    when (flagBtn){
                        0 -> {//查看活动规则
                            findViewById<CustomScrollView>(R.id.sv_home).smoothScrollTo(0, top1)
                            btnChangeYellow()
                        }
                        4, 6 -> {}
                        else -> {
                            //查看任务
                            val loginManager: LoginManager = LoginManager.getInstance()
                            if (loginManager.isLogin) {
                                Log.e("ChallengeHome","====挑111务==="+mActivityId)
                                Log.e("ChallengeHome","====flagBtn==="+flagBtn)
                                // For activityId3 the popup is skipped: mode 1 opens the order
                                // screen with the first challenge's amount and type id, and modes
                                // 3 and 5 open its task list; mDetails must be set and non-empty.
                                if (mActivityId.equals(activityId3)){
                                    if (flagBtn ==1 ){
                                        Log.e("ChallengeHome","====挑111务==="+mDetails.get(0).challengeTypeId)
                                        ChallengeOrder.launch(this@ChallengeHome)
                                        ChallengeOrder.setPayInfo(mDetails.get(0).amount, mDetails.get(0).challengeTypeId)
                                    }else{
                                        Log.e("ChallengeHome","====挑222务==="+mDetails.get(0).challengeId)
                                        ChallengeTask.launch(this@ChallengeHome)
                                        ChallengeTask.openChallengeList(mDetails.get(0).challengeId,mDetails.get(0).challengeTypeId)
                                    }
                                }else{
                                    // Other activities open the task popup.
                                    startObserve()
                                }
                            }else{
                                LoginHomeActivity.startIntent(this@ChallengeHome)
                            }
                        }
                    }
                }

            })
        }

        findViewById<CustomScrollView>(R.id.sv_home).setOnScrollChangeListener (object :
            NestedScrollView.OnScrollChangeListener {

            override fun onScrollChange(
                v: NestedScrollView?,
                scrollX: Int,
                scrollY: Int,
                oldScrollX: Int,
                oldScrollY: Int
            ) {
                // rect first receives the scroll view's hit rectangle, which getLocalVisibleRect
                // below then overwrites.
                val rect = Rect()
                findViewById<CustomScrollView>(R.id.sv_home).getHitRect(rect)
                // Header items show only at the very top; any scroll offset hides them.
                if (scrollY ==0){
                    setVisible(findViewById<FrameLayout>(R.id.rl_challenge), true) // 挑战中心
                    setVisible(findViewById<ImageView>(R.id.home_share), true) // 分享
                    setVisible(findViewById<LinearLayout>(R.id.ll_time), true) // 时间
                }else{
                    setVisible(findViewById<FrameLayout>(R.id.rl_challenge), false) // 挑战中心
                    setVisible(findViewById<ImageView>(R.id.home_share), false) // 分享
                    setVisible(findViewById<LinearLayout>(R.id.ll_time), false) // 时间
                }
                // Modes 3 to 6 come from the server, and scrolling leaves them unchanged.
                if ( flagBtn ==3 ||flagBtn ==4 || flagBtn ==5|| flagBtn ==6){

                }else{
                    // While any part of the top banner is on screen the button shows mode 0; once
                    // the banner is scrolled out, it shows mode 1.
                    if (findViewById<AsyncImageView>(R.id.top_banner).getLocalVisibleRect(rect)){
                        btnChangeNormal()
                    }else{
                        btnChangeYellow()
                    }
                }
            }
        })

//        挑战中心
        findViewById<FrameLayout>(R.id.rl_challenge).setOnClickListener (object  : View.OnClickListener {
            override fun onClick(view: View?) {
                // Opens the ranking screen with an empty first id and the current activity id.
                ChallengeRandingNew.launch(this@ChallengeHome)
                ChallengeRandingNew.setIds("",mActivityId!!)

            }

        })
        findViewById<ImageView>(R.id.home_share).setOnClickListener (object :View.OnClickListener {
            override fun onClick(view: View?) {
                Log.e("ChallengeHome"," ---mActivityId-----"+mActivityId)
                // The share title comes from shareDesc and the image from the first entry of
                // shareImageList.shareActivity, which throws if that list is empty; the page path
                // carries mActivityId as its id parameter.
                val activity = mDataJson.shareDesc.shareActivity
                AppUtils.shareToWeixin(
                    this@ChallengeHome,
                    ShareInfo(
                        activity, mDataJson.shareImageList.shareActivity[0],
                        "https://share.example/fehtml/#/", "", "YOUR_MINI_PROGRAM_ID",
                        "/ridingPackage/pages/challenge/index?id=$mActivityId"
                    )
                )
            }
        })

    }

    // 按每段 4001 - tag 长度分段输出过长的日志
    fun LogHH(tag: String, msg: String) {
        // With a one-character tag, maxLength is 4000: a 10,000-character message is logged as
        // 4000, 4000 and 2000 characters, while a message of 4000 characters or fewer, even an
        // empty one, is logged once.
        val maxLength = 4001 - tag.length
        var rest = msg
        while (rest.length > maxLength) {
            val findString = rest.substring(0, maxLength)
            Log.e(tag, findString)
            rest = rest.substring(maxLength)
        }
        Log.e(tag, rest)
    }
    /**
     * Created with the activity; initView attaches it to rv_home and fills it after the delay.
     */
    private val rvHomeAdapter=ImageListAdapter3()
    /**
     * Shared by every popup from startObserve, so it keeps the last list between openings.
     */
    private val newTaskAdapter= TaskAdapter()
    /**
     * Mode 6: registration is closed before the end time; the points icon, arrow and remainder are
     * hidden, and the background is a drawable resource rather than setBackColor.
     */
    fun btnChangeBaoMingEnd() {
        flagBtn =6
        findViewById<TextView>(R.id.tv_home_btn).text = "报名已结束"
        setVisible(findViewById<AsyncImageView>(R.id.jifen),false)
        setVisible(findViewById<ImageView>(R.id.iv_home_arrow),false)
        setVisible(findViewById<TextView>(R.id.tv_home_remain), false)
        findViewById<RelativeLayout>(R.id.rl_btn).setBackgroundResource(R.drawable.challenge_home_btn_touming)
        findViewById<TextView>(R.id.tv_home_btn).isClickable = false
    }
    /**
     * Mode 3: view-tasks label with the points icon, arrow and remainder hidden; the remainder
     * text is read from preferences with 0 as default, and the background comes from setBackColor.
     */
    fun btnChangeBegin(there:Int) {
        flagBtn =3
        findViewById<TextView>(R.id.tv_home_btn).text = "查看任务"
        setVisible(findViewById<AsyncImageView>(R.id.jifen),false)
        setVisible(findViewById<ImageView>(R.id.iv_home_arrow), false)
        setVisible(findViewById<TextView>(R.id.tv_home_remain), false)
        findViewById<TextView>(R.id.tv_home_remain).text = "余${get(appTime, this, keyAppTime,0 ).toString()}名额"
        setBackColor(findViewById<RelativeLayout>(R.id.rl_btn))
    }
    /**
     * Mode 4: also replaces the date range with the ended text.
     */
    fun btnChangeEnd() {
        flagBtn =4
        findViewById<TextView>(R.id.tv_home_btn).text = "活动已结束"
        setVisible(findViewById<AsyncImageView>(R.id.jifen),false)
        setVisible(findViewById<ImageView>(R.id.iv_home_arrow),false)
        setVisible(findViewById<TextView>(R.id.tv_home_remain), false)
        findViewById<RelativeLayout>(R.id.rl_btn).setBackgroundResource(R.drawable.challenge_home_btn_touming)
        findViewById<TextView>(R.id.tv_time).text = "活动已结束"
    }
    /**
     * Mode 5: open but no longer active. It needs mEndTime and timeFlag, which initVM assigns
     * before calling it; the date range stays while the end time is still ahead, and the ended
     * text replaces it otherwise.
     */
    @Throws(ParseException::class)
    fun btnChangeEndNot() {
        flagBtn =5
        findViewById<TextView>(R.id.tv_home_btn).text = "查看任务"
        val s = AppUtils.dateToStamp(mEndTime).toLong() - AppUtils.getTimeStamp().toLong() * 1000
        if (s > 0 ){
            findViewById<TextView>(R.id.tv_time).text = timeFlag
        }else{
            findViewById<TextView>(R.id.tv_time).text = "活动已结束"
        }
        setVisible(findViewById<AsyncImageView>(R.id.jifen),false)
        setVisible(findViewById<ImageView>(R.id.iv_home_arrow),false)
        setVisible(findViewById<TextView>(R.id.tv_home_remain), false)
        setBackColor(findViewById<RelativeLayout>(R.id.rl_btn))
    }
    /**
     * Mode 0: rules label with the arrow shown; set by initVM and by scrolling while the banner is
     * visible.
     */
    fun btnChangeNormal() {
        flagBtn =0
        findViewById<TextView>(R.id.tv_home_btn).text = "查看活动规则"
        setVisible(findViewById<AsyncImageView>(R.id.jifen), false)

        setVisible(findViewById<ImageView>(R.id.iv_home_arrow), true)
        setVisible(findViewById<TextView>(R.id.tv_home_remain), false)
        setBackColor(findViewById<RelativeLayout>(R.id.rl_btn))
    }
    /**
     * Mode 1: paid challenge label; the points icon shows only when home.integral is true, and the
     * background is a drawable resource.
     */
    fun btnChangeYellow() {

        flagBtn =1
        findViewById<TextView>(R.id.tv_home_btn).text = "开启付费挑战"
        setVisible(findViewById<AsyncImageView>(R.id.jifen), mDataJson.home.integral)
        findViewById<AsyncImageView>(R.id.jifen).setUrl("https://cdn.example/cycling/front-static/jifen.png")
        setVisible(findViewById<ImageView>(R.id.iv_home_arrow), false)
        setVisible(findViewById<TextView>(R.id.tv_home_remain), false)
        findViewById<TextView>(R.id.tv_home_remain).text = "余${get(appTime, this, keyAppTime,0 ).toString()}名额"
        findViewById<RelativeLayout>(R.id.rl_btn).setBackgroundResource(R.drawable.challenge_home_btn_yellow)
    }

    /**
     * Rounded background with a 40 dp corner radius, a 1-pixel white stroke and a fill from
     * home.btnColor with a leading #; needs mDataJson to be set.
     */
    fun setBackColor(view: RelativeLayout){
        val shape = GradientDrawable()
        val dipValue = ScreenUtils.dpToPx(40F)
        shape.cornerRadius = dipValue
        shape.setStroke(1,android.graphics.Color.parseColor("#ffffff"))
        shape.setColor(android.graphics.Color.parseColor("#"+mDataJson.home.btnColor))
        view.setBackgroundDrawable(shape)
    }

    override fun providerVMClass(): Class<ListViewModel>? {
        return ListViewModel::class.java
    }
    // 把 yyyy-MM-dd 格式的日期转成 x年x月x日
    fun getTimeStatus(time: String): String {
        var month = ""
        var day = ""
        val year = time.substring(0,4)+"年"
        if(time.substring(5,6).contains("0")){
            month = time.substring(6,7)+"月"
        }else{
            month = time.substring(5,7)+"月"
        }
        if(time.substring(8,9).contains("0")){
            day = time.substring(9,10)+"日"
        }else{
            day = time.substring(8,10)+"日"
        }
        return year+month+day
    }
    /**
     * The layout must be set before initData, whose callback looks views up; registering with the
     * bus afterwards delivers any sticky event at once.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_challenge_home_json)
        initData()
        EventBus.getDefault().register(this);
    }
    /**
     * Sticky, so the last posted String is also delivered at registration; only "SUCCESS" reloads
     * the live state through initVM.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEvent(success : String){

        if (success =="SUCCESS"){
            initVM()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEvent(success : MutableCounter){

    }
    /**
     * Unregisters before super.onDestroy so that no bus event reaches the destroyed activity.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // top1 is refreshed on every focus change.
        top1 = ScreenUtils.getStatusBarHeight()
    }
}
