/*
 * Renders the detail page for one card: a greenway card (type "1", no scenic id) or a scenic card
 * (type "2", which needs a scenic_id extra). initData reads and checks the extras, then
 * requestData starts the card-detail request and, for scenic cards, the comment request at the
 * same time. Network callbacks only store results in cardData, commentSummary or comment and then
 * post a message code; the handler callback reads those fields and does every view update.
 * Lifecycle hooks pause and resume the header video and the audio player, and track foreground
 * state in isFront.
 */
package com.norlebex.greenway.card

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import app.config.ApiEndpoints
import app.comment.ui.CommentDialog
import app.comment.ui.CommentLoadListener
import app.dialog2.LoadingDialog
import app.player.TxVodPlayer
import com.norlebex.greenway.ui.ScenicMessageDialog
import app.util3.AppUtils
import app.util3.FormatUtils
import app.util3.UrlSchemeDispatcher
import com.tencent.wltsdk.base.network.ApiErrorResponse
import com.tencent.wltsdk.base.network.ApiNotNetworkResponse
import com.tencent.wltsdk.base.network.ApiSuccessResponse
import com.tencent.wltsdk.base.util.IntentUtil
import com.norlebex.greenway.R
import com.norlebex.greenway.audio.AudioControlView
import com.norlebex.greenway.base.BaseActivity
import com.norlebex.greenway.card.widget.CardBestSpotView
import com.norlebex.greenway.card.widget.CardHeadView
import com.norlebex.greenway.card.widget.CardLinesView
import com.norlebex.greenway.card.widget.CardScenicView
import com.norlebex.greenway.card.widget.CardTipsView
import com.norlebex.greenway.card.widget.CardVideoView
import com.norlebex.greenway.card.widget.ExpandTextView
import com.norlebex.greenway.comment.model.Comment
import com.norlebex.greenway.comment.model.CommentListResponse
import com.norlebex.greenway.comment.model.CommentSummary
import com.norlebex.greenway.comment.widget.SummaryCommentView
import com.norlebex.greenway.ixrovex.GreenwayGuideActivity
import com.norlebex.greenway.ixrovex.IxroVexActivity
import com.norlebex.greenway.network.model.CardDetailResponse
import com.norlebex.greenway.network.model.ScenincMsgResponse
import com.norlebex.greenway.widget.AsyncImageView
import com.norlebex.greenway.widget.LoadingView
import com.norlebex.greenway.widget.SingleLineTagView
import com.norlebex.greenway.widget.TitleBar
import com.norlebex.greenway.video.manager.IMediaPlayerViewListener
import org.greenrobot.eventbus.ThreadMode
import share.ShareManager
import com.norlebex.greenway.comment.model.OnSummaryChangedListener
import app.tracking.ShareTracker
import voice.ChoiceGenderDialog

class CardDetailActivity : BaseActivity(), CommentLoadListener, OnSummaryChangedListener {

    /**
     * Null until the detail request returns; many click handlers read it with ?. so they do
     * nothing before the card has loaded.
     */
    private var cardData: CardDetailResponse.CardData? = null
    /**
     * Filled by getCommentList and replaced locally when a new comment is posted; both the
     * card-loaded message and the comment messages bind it.
     */
    private var commentSummary: CommentSummary? = null
    /**
     * Written by onCommentSuccess just before showCommentSuccess is posted, so the handler reads
     * the comment that was just sent.
     */
    private var comment: Comment? = null
    private var scenicId: String? = null
    /**
     * Captured in onStop and read in onResume, so audio resumes only if it was playing when the
     * page left the screen.
     */
    private var wasAudioPlayingOnStop = false
    /**
     * True only between onResume and onPause; the header player listener uses it to stop video
     * that starts while the page is hidden.
     */
    private var isFront = false
    /**
     * 1 shl 16 is 65536, so the three comment codes are 65536, 65537 and 65538 and cannot collide
     * with the page-state codes 1 to 5.
     */
    private val showCommentList = 1 shl 16
    private val showCommentSuccess = showCommentList + 1
    private val showCommentFail = showCommentList + 2
    /**
     * Overwritten in initData; null or "1" maps to the greenway comment type, and any other value
     * maps to the scenic type.
     */
    private var type: String? = "1"
    /**
     * True means the male voice is the source loaded in the audio view, and false means the female
     * voice; the gender dialog updates it when it switches the source.
     */
    private var isPlayingAudio = true
    /**
     * Shown by onCommentLoading and dismissed by both the success and the failure comment
     * messages.
     */
    private var loadingDialog = LoadingDialog()
    private var commentDialog = CommentDialog()

    /**
     * Built as the activity is created, so the callback runs on the main looper; network observers
     * only post codes here and never touch views themselves.
     */
    private val handler = Handler(Handler.Callback { msg ->

        if (isFinishing) {

            // Once finishing, the view updates are skipped; returning false passes the message on
            // to the Handler's own handleMessage.
            return@Callback false
        }

        if (msg.what == 2) { // 请求失败
            findViewById<NestedScrollView>(R.id.card_detail_content_nsv).visibility = View.GONE

            findViewById<LoadingView>(R.id.card_detail_loading).showError()

        } else if (msg.what == 3) { // 无数据

            findViewById<NestedScrollView>(R.id.card_detail_content_nsv).visibility = View.GONE

            findViewById<LoadingView>(R.id.card_detail_loading).showEmpty(AppUtils.getString2(R.string.no_data))

        } else if (msg.what == 4) { // 无网络

            findViewById<NestedScrollView>(R.id.card_detail_content_nsv).visibility = View.GONE

            findViewById<LoadingView>(R.id.card_detail_loading).showNoNetwork()

        } else if (msg.what == 5) { // 加载中

            // Code 5 is posted first by each requestData call, so a retry or a reload after a
            // deleted comment also hides the content and shows the spinner.
            findViewById<LoadingView>(R.id.card_detail_loading).showLoading()

            findViewById<NestedScrollView>(R.id.card_detail_content_nsv).visibility = View.GONE

        } else if (msg.what == 1) { // 加载成功

            findViewById<NestedScrollView>(R.id.card_detail_content_nsv).visibility = View.VISIBLE

            findViewById<LoadingView>(R.id.card_detail_loading).dismiss()

            // 头部视图数据
            val headView = findViewById<CardHeadView>(R.id.card_detail_head_view)

            headView.initData(cardData?.id, type, cardData?.video, cardData?.banner, cardData?.bannerIsShow)

            // The header player may start playing after onPause; if it reaches STATE_PLAYING while
            // isFront is false, it is paused right away.
            headView.setOnIMediaPlayerViewListener(object : IMediaPlayerViewListener {

                override fun onPlayStateChanged(state: Int) {

                    if (state == TxVodPlayer.STATE_PLAYING && !isFront) {

                        findViewById<CardHeadView>(R.id.card_detail_head_view).onPause()
                    }
                }

            })

            // 标题
            bindCardData()

            // 导览
            val map = cardData?.map

            val ixroVex = findViewById<ConstraintLayout>(R.id.map_guide)

            val guideImage = findViewById<AsyncImageView>(R.id.card_detail_guide_aiv)

            // The guide image and its container appear only for a valid map; otherwise both are
            // hidden and their click handlers stay unreachable.
            if (map != null && map.isValid()) {

                guideImage.visibility = View.VISIBLE

                ixroVex.visibility = View.VISIBLE

                guideImage.setUrl(map.src)

            } else {

                ixroVex.visibility = View.GONE

                guideImage.visibility = View.GONE
            }

            // 音频
            val cardAudio = cardData?.audio

            val acv = findViewById<AudioControlView>(R.id.card_detail_audio_acv)

            val audio = findViewById<LinearLayout>(R.id.audio_player_control_switch_ll)

            // When the audio is valid, the audio view gets the default url. The gender-switch row
            // ends visible only if switchEnable() is true, because the inner branch overrides the
            // first assignment.
            if (cardAudio != null && cardAudio.isValid()) {

                audio.visibility = View.VISIBLE // 音频控件是否显示

                if (cardAudio.switchEnable()) {

                    audio.visibility = View.VISIBLE // 男女声是否可以切换

                } else {

                    audio.visibility = View.GONE
                }

                acv.setAudio(cardAudio.url)

            } else {

                audio.visibility = View.GONE
            }

            // 简介
            val description = findViewById<ExpandTextView>(R.id.card_detail_description_tv)

            // Passes the view's own mMaxLine, so the collapsed line count stays whatever the view
            // defines.
            description.setData(cardData?.brief, description.mMaxLine)

            // 必去景点
            findViewById<CardScenicView>(R.id.card_detail_scenic_csv).initData(cardData)

            // 提示信息
            findViewById<CardTipsView>(R.id.card_detail_tips_slv).initData(cardData)

            // 路线推荐
            findViewById<CardLinesView>(R.id.card_detail_lines_slv).initData(cardData)

            // 视频推荐
            findViewById<CardVideoView>(R.id.card_detail_video_slv).initData(cardData?.videoList)

            // 最佳拍摄点
            findViewById<CardBestSpotView>(R.id.card_detail_best_spot_csv).initData(cardData)

            // The scenic comment request runs alongside the card request and can finish first;
            // this rebinds any summary that is already there, so it is not lost whichever response
            // arrives last.
            if (commentSummary != null) {

                // For example, type "2" gives "scenic_card", while "1" or null gives
                // "green_road_card".
                val cardType = if (type != null && type!! != "1") {

                    "scenic_card"

                } else {

                    "green_road_card"
                }

                findViewById<SummaryCommentView>(R.id.card_detail_comment_scv).initData(cardData?.id, cardType, commentSummary, this@CardDetailActivity)
            }

        } else if (msg.what == showCommentList) {
            // Comes from getCommentList; it can run before the card loads, in which case
            // cardData?.id is still null when the summary view is bound.
            val cardType = if (type != null && type!! != "1") {

                "scenic_card"

            } else {

                "green_road_card"
            }

            findViewById<SummaryCommentView>(R.id.card_detail_comment_scv).initData(cardData?.id, cardType, commentSummary, this@CardDetailActivity)

        } else if (msg.what == showCommentFail) {

            loadingDialog.dismiss()

        } else if (msg.what == showCommentSuccess) {

            loadingDialog.dismiss()

            // Adds the new comment locally without a new request. If the summary is missing or
            // invalid, it starts from an empty one with count 0. Example: comment_num 3 becomes 4,
            // and the new comment goes to index 0 so it is shown first.
            var summary = commentSummary

            if (comment != null) {

                if (summary == null || !summary.isValid()) {

                    summary = CommentSummary()

                    summary.comment_num = 0
                    summary.list = arrayListOf()
                }

                summary.comment_num = summary.comment_num + 1

                summary.list.add(0, comment!!)

                commentSummary = summary

                val cardType = if (type != null && type!! != "1") {

                    "scenic_card"

                } else {

                    "green_road_card"
                }

                findViewById<SummaryCommentView>(R.id.card_detail_comment_scv).initData(cardData?.id, cardType, commentSummary, this@CardDetailActivity)
            }

        }

        return@Callback true
    })

    /**
     * Fills the title, the grade and tag row, the scenic info line, the live visitor count and the
     * share icon from cardData; only the handler calls it, after a card passed isValid().
     */
    private fun bindCardData() {

        val tags = cardData?.tags

        var share = cardData?.share

        // 卡片名
        val titleTextView = findViewById<TextView>(R.id.card_detail_title_tv)

        titleTextView.text = cardData?.name

        // 标签
        if (type == "1") {

            findViewById<LinearLayout>(R.id.card_detail_gradetag_ll).visibility = View.VISIBLE

            val grade = findViewById<TextView>(R.id.card_detail_grade_tv)

            grade.visibility = View.GONE

            findViewById<SingleLineTagView>(R.id.card_detail_tags_stv).setData(tags)

        } else {

            // 等级
            val gradeText = cardData?.grade

            if (TextUtils.isEmpty(gradeText) && !(tags != null && tags!!.isNotEmpty())) {

                findViewById<LinearLayout>(R.id.card_detail_gradetag_ll).visibility = View.GONE

            } else {

                findViewById<LinearLayout>(R.id.card_detail_gradetag_ll).visibility = View.VISIBLE

                val gradeTextView = findViewById<TextView>(R.id.card_detail_grade_tv)

                gradeTextView.text = gradeText

                gradeTextView.visibility = if (TextUtils.isEmpty(gradeText)) View.GONE else View.VISIBLE

                findViewById<SingleLineTagView>(R.id.card_detail_tags_stv).setData(tags)
            }

            // 景区信息
            val info = StringBuilder()

            val time = cardData?.business_time // 开放时间

            val tourTime = cardData?.tour_time // 游览时间

            val pri = cardData?.ticket_pri // 门票

            if (!TextUtils.isEmpty(time)) {

                info.append("开放时间：")

                info.append(time)

                info.append("　")
            }

            if (!TextUtils.isEmpty(tourTime)) {

                info.append("预计游览时间：")

                info.append(tourTime)

                info.append("　")
            }

            if (!TextUtils.isEmpty(pri)) {

                info.append("门票：")

                info.append(pri)
            }

            val scenicInfoTv = findViewById<TextView>(R.id.card_detail_time_tv)

            scenicInfoTv.text = info.toString()

            scenicInfoTv.visibility = if (info.isNotEmpty()) View.VISIBLE else View.GONE

            // 实时人数
            val hotMap = cardData?.hot_map

            // The live-count row is only for type "2" with a valid hot map; inside it, the count
            // text is hidden when the count is 0 or less.
            if (type == "2" && hotMap != null && hotMap.isValid()) {

                findViewById<LinearLayout>(R.id.card_detail_realTime_ll).visibility = View.VISIBLE

                if (hotMap.scenic_person_count > 0) {

                    val realTimeCount = findViewById<TextView>(R.id.card_detail_people_tv)

                    realTimeCount.visibility = View.VISIBLE

                    realTimeCount.text = AppUtils.getStringFormat(R.string.card_real_people, hotMap.scenic_person_count)

                } else {

                    findViewById<TextView>(R.id.card_detail_people_tv).visibility = View.GONE
                }

            } else {

                findViewById<LinearLayout>(R.id.card_detail_realTime_ll).visibility = View.GONE
            }
        }

        // 标题栏
        if (share != null && share.isValid()) {
            findViewById<TitleBar>(R.id.card_detail_titlebar).getRightIv().visibility = View.VISIBLE

        } else {
            findViewById<TitleBar>(R.id.card_detail_titlebar).getRightIv().visibility = View.GONE
        }

    }

    /**
     * 判断栈顶Activity是否是指定Activity
     */
    private fun isTopActivity(activityName: String?): Boolean {

        // Reads the first task from getRunningTasks(1) and compares its top activity's class name
        // with the name passed in; when no name is found, the result is false.
        val manager = getSystemService(ACTIVITY_SERVICE) as ActivityManager

        val runningTaskInfoList = manager.getRunningTasks(1)

        var topActivityName: String? = null

        if (runningTaskInfoList != null) {

            val cpn = runningTaskInfoList[0].topActivity

            topActivityName = cpn.className
        }

        return if (topActivityName != null) {
            topActivityName == activityName
        } else {
            false
        }
    }

    /**
     * Starts the card-detail request, and also the scenic comment request when scenicId is set.
     * Observers are bound to this activity's lifecycle, so results stop arriving once it is
     * destroyed.
     */
    private fun requestData() {

        handler.sendEmptyMessage(5)

        val api = ApiEndpoints.getApiDefault()

        api.getCardDetail(type ?: "1", scenicId).observe(this, Observer { json ->

            if (json is ApiSuccessResponse) {

                val response = json.body

                // Stored before validation, so an invalid body still replaces the earlier card
                // data while code 3 shows the empty view.
                cardData = response.data

                if (cardData != null && cardData!!.isValid()) {
                    cardData!!.type = type

                    // Greenway cards have no scenic id, so their comments can only be fetched
                    // here, after the card id is known.
                    if (scenicId.isNullOrEmpty()) {

                        getCommentList(cardData!!.id)

                    }

                    handler.sendEmptyMessage(1)

                } else {

                    handler.sendEmptyMessage(3)
                }

                // Runs on every success response, whether or not the data is valid.
                ShareTracker.trackView(scenicId ?: "", type ?: "", scenicId)

            } else if (json is ApiErrorResponse<*>) {

                handler.sendEmptyMessage(2)

            } else if (json is ApiNotNetworkResponse<*>) {

                handler.sendEmptyMessage(4)
            }

        })

        // This fetch runs on every request that has a non-empty scenicId, keyed by scenicId.
        if (!scenicId.isNullOrEmpty()) {
            getCommentList(scenicId)
        }
    }

    /**
     * Reads the intent extras, where scenic_id defaults to "" and type to "1", and then either
     * closes the page or loads it.
     */
    private fun initData() {
        // 只接受 type 为 1 或 2，type 为 2 时需要 scenic_id
        scenicId = IntentUtil.getStringExtra(intent, "scenic_id", "")
        type = IntentUtil.getStringExtra(intent, "type", "1")

        // && binds tighter than ||. Example: type "3" closes the page, type "2" with an empty
        // scenic_id closes it, and type "1" loads.
        if (type != "1" && type != "2" || (type == "2" && TextUtils.isEmpty(scenicId))) {

            // finish() only schedules the close, so the view tracking below still runs for a
            // rejected intent.
            finish()

        } else {

            requestData()
        }

        ShareTracker.trackView(scenicId ?: "", type ?: "", scenicId)
    }

    /**
     * Wires the click handlers once, before any data exists; each handler reads cardData, type and
     * scenicId when clicked rather than capturing them up front.
     */
    private fun initListener() {

        // 异常视图
        findViewById<LoadingView>(R.id.card_detail_loading).setOnRetryListener {

            requestData()
        }

        // 查看导览
        findViewById<TextView>(R.id.card_see_more_tour).setOnClickListener {

            // Scenic cards with an id open the scenic guide screen with that id and the card name;
            // all other cards open the greenway guide.
            if (type == "2" && !TextUtils.isEmpty(scenicId)) {

                IxroVexActivity.startIntent(this, scenicId!!, cardData?.name ?: "")

            } else {

                GreenwayGuideActivity.launch(this, false)
            }
        }

        findViewById<AsyncImageView>(R.id.card_detail_guide_aiv).setOnClickListener {


            if (type == "2" && !TextUtils.isEmpty(scenicId)) {

                IxroVexActivity.startIntent(this, scenicId!!, cardData?.name ?: "")

            } else {

                GreenwayGuideActivity.launch(this, false)
            }

        }

        findViewById<SummaryCommentView>(R.id.card_detail_comment_scv).setOnSummaryCommentChangedListener(this@CardDetailActivity)

        // 音频播放器
        findViewById<LinearLayout>(R.id.audio_player_control_switch_ll).setOnClickListener {

            // Does nothing until a card with audio has loaded, or when voice switching is off. The
            // source changes only when the choice differs from the flag. Example: choosing female
            // while the flag is true loads voiceWoman and clears the flag, and choosing female
            // again just plays.
            cardData?.audio?.let {

                if (it.switchEnable()) {

                    val choiceGenderDialog = ChoiceGenderDialog.newInstance { isSelectedMan ->

                        if (isSelectedMan && !isPlayingAudio) { // 男声

                            isPlayingAudio = true

                            findViewById<AudioControlView>(R.id.card_detail_audio_acv).setAudio(it.voiceMan)
                        }

                        if (!isSelectedMan && isPlayingAudio) { // 女声

                            isPlayingAudio = false

                            findViewById<AudioControlView>(R.id.card_detail_audio_acv).setAudio(it.voiceWoman)
                        }

                        findViewById<AudioControlView>(R.id.card_detail_audio_acv).play()
                    }

                    choiceGenderDialog.showSafely(supportFragmentManager)
                }
            }
        }

        // 右上角分享
        findViewById<TitleBar>(R.id.card_detail_titlebar).showRight(R.drawable.ic_more) {

            cardData?.share?.let {

                if (it.isValid()) {

                    ShareTracker.trackShare(scenicId ?: "", type ?: "", scenicId)

                    ShareManager.getInstance().share(this, it)
                }
            }

        }

        findViewById<TitleBar>(R.id.card_detail_titlebar).getRightIv().visibility = View.GONE

        findViewById<TextView>(R.id.card_detail_link_tv).setOnClickListener {

            val hotMap = cardData?.hot_map

            val hotUrl = hotMap?.hot_url

            // Opens the hot-map link only when FormatUtils accepts it as an http URL; otherwise
            // the tap is ignored.
            if (FormatUtils.isHttpUrl(hotUrl)) {
                UrlSchemeDispatcher.dispatchUrlScheme(this, hotUrl)
            }
        }

    }

    /**
     * Delivered on the main thread by EventBus while the activity is registered, which is from
     * onCreate to onDestroy; the dialog appears only when this activity class is on top and not
     * finishing.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetPushMessage(data: ScenincMsgResponse.ScenincMsgData) {

        if (!isFinishing) {

            if (isTopActivity(CardDetailActivity::class.java.name)) {

                ScenicMessageDialog.show(this, data)
            }
        }

    }

    companion object {

        /**
         * Opens a greenway card with type "1" and no scenic id.
         */
        fun start(context: Context) {

            val intent = Intent(context, CardDetailActivity::class.java).apply {

                putExtra("type", "1")
            }

            context.startActivity(intent)
        }

        /**
         * Does nothing for a null or empty id, which matches initData's rule that type "2" needs
         * scenic_id.
         */
        fun startWithScenicId(context: Context, scenicId: String?) {

            if (!TextUtils.isEmpty(scenicId)) {

                val intent = Intent(context, CardDetailActivity::class.java).apply {

                    putExtra("scenic_id", scenicId)

                    putExtra("type", "2")
                }

                context.startActivity(intent)
            }
        }
    }

    /**
     * Passes the result to both the comment dialog and the summary view, since either may have
     * started the request.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        super.onActivityResult(requestCode, resultCode, data)

        commentDialog.onFragmentResult(requestCode, resultCode, data)

        findViewById<SummaryCommentView>(R.id.card_detail_comment_scv).onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {

        // The header view gets the back press first; the activity closes only when the header does
        // not consume it.
        if (!findViewById<CardHeadView>(R.id.card_detail_head_view).onBackPressed()) {

            super.onBackPressed()
        }
    }

    override fun onCommentFailure() {

        handler.sendEmptyMessage(showCommentFail)
    }

    override fun onCommentLoading() {

        loadingDialog.showSafely(supportFragmentManager)
    }

    /**
     * Stores the comment before posting, so the handler finds it when showCommentSuccess runs.
     */
    override fun onCommentSuccess(comment: Comment) {

        this.comment = comment

        handler.sendEmptyMessage(showCommentSuccess)
    }

    /**
     * The layout must be set before initListener and initData, because both look up views;
     * listeners are in place before the first request posts any message.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_card_detail)

        org.greenrobot.eventbus.EventBus.getDefault().register(this)

        initListener()

        initData()
    }

    /**
     * Reloads the whole card and its comments instead of removing the comment locally.
     */
    override fun onDeleteComment() {

        requestData()
    }

    override fun onDestroy() {
        super.onDestroy()

        // 释放Head中的播放器资源
        findViewById<CardHeadView>(R.id.card_detail_head_view).onDestroy()

        // 释放音频资源
        findViewById<AudioControlView>(R.id.card_detail_audio_acv).release()

        findViewById<SummaryCommentView>(R.id.card_detail_comment_scv).onDestroy()

        // Pairs with the register call in onCreate, so no push messages reach the destroyed
        // activity.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this)
    }

    override fun onPause() {

        super.onPause()

        isFront = false

        findViewById<CardHeadView>(R.id.card_detail_head_view).onPause()
    }

    override fun onResume() {

        super.onResume()

        isFront = true

        findViewById<CardHeadView>(R.id.card_detail_head_view).onResume()

        if (wasAudioPlayingOnStop) {

            findViewById<AudioControlView>(R.id.card_detail_audio_acv).play()
        }

    }

    /**
     * Opens the comment dialog only once the card id and name are known, and passes this activity
     * as the listener that receives the onComment callbacks.
     */
    override fun onSendComment() {

        val cid = cardData?.id

        val scTitle = cardData?.name

        val cardType = if (type == null || type == "1") { // 绿道

            "green_road_card"

        } else { // 景区

            "scenic_card"
        }

        if (cid != null && scTitle != null) {
            commentDialog.initData(cid, cardType, scTitle, this@CardDetailActivity)

            commentDialog.show(this)
        }

    }

    override fun onStop() {
        super.onStop()

        // isPlaying() is read before pause() because pausing would make it false; onResume then
        // resumes only audio that was really playing.
        wasAudioPlayingOnStop = findViewById<AudioControlView>(R.id.card_detail_audio_acv).isPlaying()
        findViewById<AudioControlView>(R.id.card_detail_audio_acv).pause()
    }

    /**
     * A null cid is ignored. Only a success response updates commentSummary; errors leave the old
     * summary and bound views unchanged.
     */
    private fun getCommentList(cid: String?) {

        if (cid == null) {

            return
        }

        // Uses the same type-to-string mapping as the handler and onSendComment, so comments are
        // fetched under the same card type they are posted with.
        val cardType = if (type != null && type!! != "1") {

            "scenic_card"

        } else {

            "green_road_card"
        }

        val api = ApiEndpoints.getApiDefault()

        api.getComments(cid, cardType).observe(this, Observer { json ->

            if (json is ApiSuccessResponse<CommentListResponse>) {

                commentSummary = json.body.data

                handler.sendEmptyMessage(showCommentList)
            }
        })

    }

}
