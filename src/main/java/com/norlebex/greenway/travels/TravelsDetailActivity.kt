/*
 * Shows a travel-note detail screen for the id passed in the intent. onCreate first runs
 * checkTravels, and only its success leads to request(), which loads comments, the detail and a
 * recommendation. Each network callback stores its result in a field (mData, guessLike, mComment,
 * mCommentSummary) and posts a message code to mHandler, which does the view updates for loading,
 * error, render, recommendation and comment states. renderContext splits the loaded body markup
 * into text, image and video views, and resolveMediaUrl filters every media url against the check
 * results held in mData. The favorite state is kept as the Boolean tag of the iv_circle view.
 */
package com.norlebex.greenway.travels

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer

import app.comment.ui.CommentDialog
import app.comment.ui.CommentLoadListener

import com.tencent.wltsdk.base.network.ApiErrorResponse
import com.tencent.wltsdk.base.network.ApiNotNetworkResponse
import com.tencent.wltsdk.base.network.ApiResponse
import com.tencent.wltsdk.base.network.ApiSuccessResponse
import com.tencent.wltsdk.base.network.BaseResponse
import com.tencent.wltsdk.base.util.IntentUtil
import com.norlebex.greenway.R
import com.norlebex.greenway.base.BaseActivity
import com.norlebex.greenway.comment.model.Comment
import com.norlebex.greenway.comment.model.CommentSummary
import com.norlebex.greenway.comment.widget.CommonCommentView
import com.norlebex.greenway.comment.widget.SummaryCommentView
import com.norlebex.greenway.home.detail.ScenicDetailActivity
import com.norlebex.greenway.home.detail.widget.DetailTitleView
import com.norlebex.greenway.login.LoginHomeActivity
import com.norlebex.greenway.login.LoginManager
import com.norlebex.greenway.network.model.GuessLoveResponse
import com.norlebex.greenway.network.model.ListVoItem
import com.norlebex.greenway.network.model.TravelsDetailedResponse
import com.norlebex.greenway.photo.Photo
import com.norlebex.greenway.photo.PhotoDisplayActivity
import com.norlebex.greenway.travels.richtext.EditData
import com.norlebex.greenway.ui.VideoPlayActivity
import com.norlebex.greenway.widget.AsyncImageView
import com.norlebex.greenway.widget.LoadingView
import com.norlebex.greenway.widget.NestScrollView
import com.norlebex.greenway.widget.SingleLineTagView
import com.norlebex.greenway.widget.TitleBar

import app.dialog2.LoadingDialog
import app.dialog2.ToastHelper
import app.nav.AppExtensionsKt
import app.nav.IntentLauncher
import app.nav.showOffline
import app.util3.DrawableUtils
import app.util3.AppUtils
import app.util.ImmersionUtil
import com.norlebex.greenway.travels.TravelsModifyEvent as TravelsRefreshEvent
import app.config.ApiEndpoints
import org.greenrobot.eventbus.EventBus
import share.ShareManager
import app.tracking.ShareTracker
import app.tracking.TrackingConstants
import com.norlebex.greenway.comment.model.OnSummaryChangedListener
import com.norlebex.greenway.comment.model.OnUpListener

/**
 * Passes itself to the comment widgets as both CommentLoadListener and OnSummaryChangedListener,
 * so comment loading, posting and deleting report back to this activity.
 */
class TravelsDetailActivity : BaseActivity(), CommentLoadListener, OnSummaryChangedListener {

    /**
     * Read from the intent in onCreate. Every API call dereferences it with !!, so it must be set
     * before any request is made.
     */
    private var fromId :String? = null
    /**
     * Stays null until the detail request succeeds. It is assigned before message 1 is sent,
     * because that handler branch reads every field from it.
     */
    private var mData: ListVoItem? = null
    /**
     * Set in onCommentSuccess before SHOW_COMMENT_SUCCESS is posted, so the handler can put it at
     * the top of the summary list.
     */
    private var mComment: Comment? = null

    /**
     * Built by handler message 1 from the detail data, then extended by each successful comment.
     */
    private var mCommentSummary: CommentSummary? = null
    /**
     * Only the first element is ever shown or opened.
     */
    private var guessLike: List<GuessLoveResponse>? = null
    /**
     * Nesting depth of detail screens opened through the recommendation card. A screen opened with
     * 1 starts its recommendation with 2.
     */
    private var fromStartcount = 1
    /**
     * These message ids lie outside the small codes 1 to 5 that are also used in mHandler, so the
     * when branches stay distinct.
     */
    private val SHOW_COMMENT_SUCCESS = 0x10001
    private val SHOW_COMMENT_FAIL = 0x10002
    private val SHOW_GUESS_LIKE = 0x10003

    /**
     * One dialog is shared by comment posting and upvoting. Each path dismisses it when its
     * response arrives.
     */
    private var mLoadingDialog = LoadingDialog()
    /**
     * Comment input dialog opened by onSendComment. It also receives activity results in
     * onActivityResult.
     */
    private var mShareHelper = CommentDialog()

    /**
     * Returns url only when mData holds a matching check result of 0, and null otherwise. Type 2
     * ignores url and looks only at the cover's imageRet. Types 0 and 1 scan imagesRet or
     * videosRet for an entry whose data equals url. Example: with imagesRet [(a,1),(a,0)], "a"
     * with type 0 returns "a" at the second entry.
     */
    private fun resolveMediaUrl(url: String?, type: Int): String? {
        val data = mData
        when (type) {
            2 -> {
                val checkRet = data?.data?.imageRet?.checkRet
                return if (checkRet == 0) url else null
            }

            0, 1 -> {
                val mediaList = if (type == 1) {
                    data?.data?.videosRet
                } else {
                    data?.data?.imagesRet
                }
                mediaList?.forEach { item ->
                    if (item.data == url) {
                        // an entry that failed the check does not stop the search
                        if (item.checkRet == 0) return url
                    }
                }
            }
        }
        // Reached when no entry matched, mData is not loaded yet, or the type is not 0, 1 or 2.
        return null
    }


    /**
     * Inflated without a parent, so the layout params are set by hand. The 20dp top margin spaces
     * each segment from the previous one.
     */
    @SuppressLint("InflateParams")
    private fun createTextView(text: String?): TextView {
        val textView = LayoutInflater.from(this)
            .inflate(R.layout.travels_textview, null) as TextView
        textView.text = text
        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        params.topMargin = DrawableUtils.dpToPxInt(20)
        textView.layoutParams = params
        return textView
    }


    /**
     * The thumbnail is the travel's cover image (filtered as type 2), not a frame of the video.
     * Tapping plays url, which the caller has already filtered and may be null.
     */
    @SuppressLint("InflateParams")
    private fun  createVideoView(url:String?):View{
        val view = LayoutInflater.from(this).inflate(R.layout.travels_videoview,null)
        val imageView = view.findViewById<AsyncImageView>(R.id.image)
        imageView.setUrl(resolveMediaUrl(mData?.img, 2))
        val videoLayout : RelativeLayout = view.findViewById(R.id.video_layout)
        videoLayout.setOnClickListener {
            VideoPlayActivity.start(this, "", resolveMediaUrl(mData?.img, 2), url)
        }

        // Images and videos share a fixed height of 189dp.
        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DrawableUtils.dpToPxInt(189))
        params.topMargin = DrawableUtils.dpToPxInt(20)
        view.layoutParams = params
        return view
    }


    /**
     * url has already been resolved by the caller. A tap opens a gallery of all raw images,
     * starting at the index whose string equals url; indexOfFirst gives -1 if none equals it.
     */
    @SuppressLint("InflateParams")
    private fun createImageView(url: String?): AsyncImageView {
        val imageView = LayoutInflater.from(this)
            .inflate(R.layout.travels_imageview, null) as AsyncImageView
        imageView.setUrl(url)
        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DrawableUtils.dpToPxInt(189))
        params.topMargin = DrawableUtils.dpToPxInt(20)
        imageView.layoutParams = params
        imageView.setOnClickListener {
            // A null or empty image list makes the tap do nothing.
            mData?.data?.images?.takeIf { it.isNotEmpty() }?.let {
                PhotoDisplayActivity.startIntent(
                    this, false,
                    it.toPhotoList(), it.indexOfFirst { item -> item == url }
                )
            }
        }
        return imageView
    }

    /**
     * Images that fail the check become empty strings rather than being dropped, so the gallery
     * keeps the same positions as the source list.
     */
    private fun List<String>.toPhotoList(): ArrayList<Photo> {
        return mapTo(ArrayList()) {
            Photo(resolveMediaUrl(it, 0) ?: "", null, null, null)
        }
    }


    /**
     * Splits the body on "<br/>" and sorts each segment by its prefix: 0 for image, 1 for video,
     * -1 for text. Example: "<span>Hi</span><br/><img src=\"x\"/>" yields text "Hi" and then image
     * "x". Empty segments match no branch and are skipped, so "" gives no views at all.
     */
    private fun  renderContext(context:String) {
        val contextList = context.split("<br/>")
        val mediaContentArrayList = ArrayList<EditData>()

        for (context in contextList) {
            when {
                context.startsWith("<img") -> {
                    //判断是否以"<img"开头，表面该段内容为图片
                    var imgPath = context.replace("<img src=\"", "")//去掉前缀
                    imgPath = imgPath.replace("\"/>", "")//去掉后缀
                    mediaContentArrayList.add(EditData("", imgPath, 0))//添加到列表中

                }
                context.startsWith("<video") -> {
                    //判断是否以"<video"开头，表面该段内容为视频
                    var videoPath = context.replace("<video src=\"", "")//去掉前缀
                    videoPath = videoPath.replace("\"/>", "")//去掉后缀
                    mediaContentArrayList.add(EditData("", videoPath, 1))//添加到列表中
                }
                context.isNotEmpty() -> {
                    var inputStr = context.replace("<span>", "")//去掉前缀
                    inputStr = inputStr.replace("</span>", "")//去掉后缀
                    mediaContentArrayList.add(EditData(inputStr, "", -1))//添加到列表中
                }
            }
        }
        // Cleared first, so that rendering again after request() reruns does not duplicate
        // content.
        findViewById<LinearLayout>(R.id.ll_context).removeAllViews()
        for (item in mediaContentArrayList) {
            // Each media path is filtered again through resolveMediaUrl. A rejected path reaches
            // the view as null.
            when (item.type) {
                0 -> {
                    findViewById<LinearLayout>(R.id.ll_context).addView(createImageView(resolveMediaUrl(item.filePath, 0)))
                }
                1-> {
                    findViewById<LinearLayout>(R.id.ll_context).addView(createVideoView(resolveMediaUrl(item.filePath, 1)))
                }
                else -> {
                    findViewById<LinearLayout>(R.id.ll_context).addView(createTextView(item.inputStr.toString()))
                }
            }
        }


    }


    /**
     * Must run after setContentView and setTransparentImmersionBar, because it looks up views and
     * dereferences mImmersionBar with !!.
     */
    private fun initView() {


        setTransparentImmersionBar(null)
        findViewById<DetailTitleView>(R.id.titleView).attachScrollView(
            findViewById<NestScrollView>(R.id.travels_detail_content_nsv), mImmersionBar!!){
            // The status bar switches to dark font once the scroll position is above 0.
            ImmersionUtil.setStateBarDarkFont(mImmersionBar!!,it>0)
        }
        // The title view's right action reuses the imageShare click, so sharing logic stays in one
        // listener.
        findViewById<DetailTitleView>(R.id.titleView).showRightClick { findViewById<ImageView>(R.id.imageShare).performClick()}

        // Retry reruns request() directly and does not call checkTravels again.
        findViewById<LoadingView>(R.id.loadingView).setOnRetryListener {
            request()
        }

        // This title bar action gets its icon hidden straight afterwards.
        findViewById<TitleBar>(R.id.titleBar).showRight(R.drawable.ic_more) {
            val share = mData?.share
            if (share?.isValid() == true) {
                ShareManager.getInstance().share(this, share)
            }
        }
        findViewById<TitleBar>(R.id.titleBar).getRightIv().visibility = View.GONE
        findViewById<ImageView>(R.id.imageBack).setOnClickListener {
            finish()
        }

        findViewById<ImageView>(R.id.imageShare).setOnClickListener {
            val share = mData?.share
            if (share?.isValid() == true) {
                ShareManager.getInstance().share(this, share)
            }
        }

        findViewById<LinearLayout>(R.id.from_topics_layout).setOnClickListener {
            // Opens the topic list only when typeId is non-empty.
            if (mData?.typeId?.isNotEmpty() == true) {
                TopicsMoreActivity.startWithFromId(this, mData?.typeId!!)
            }
        }

        findViewById<ImageView>(R.id.iv_circle).setOnClickListener {
            toggleCollection()
        }

        findViewById<AppCompatImageView>(R.id.common_viewpager_headerarrow_aiv).setOnClickListener {
            if (mData?.typeId?.isNotEmpty() == true) {
                TopicsMoreActivity.startWithFromId(this, mData?.typeId!!)
            }
        }

        // Opens the first recommendation one level deeper and reports the open to ShareTracker. A
        // null id becomes "".
        findViewById<ConstraintLayout>(R.id.recommend_layout).setOnClickListener {
            if (guessLike != null) {
                val guessLike = guessLike!!.firstOrNull()
                if (guessLike != null){
                    TravelsDetailActivity.start(this, guessLike.id ?: "", (fromStartcount + 1))
                    ShareTracker.instance.report(
                        guessLike.trace_id ?: "",
                        guessLike.id,
                        TrackingConstants.travelsScene,
                        TrackingConstants.travelsType,
                        "")
                }
            }
        }
        // Upvotes from the summary card, the iv_up icon and the up_number text all go to upvote().
        findViewById<SummaryCommentView>(R.id.card_detail_comment_scv).setOnSummaryCommentChangedListener(this)
        findViewById<SummaryCommentView>(R.id.card_detail_comment_scv).setOnUpListener(object :OnUpListener{
            override fun onUp() {
                upvote()
            }
        })

        findViewById<ImageView>(R.id.iv_up).setOnClickListener{
            upvote()
        }

        findViewById<TextView>(R.id.up_number).setOnClickListener{
            upvote()
        }
    }


    /**
     * Shows the loading state, then starts comment loading plus the detail and guess-love
     * requests. Their responses arrive separately, and each one posts its own handler message.
     */
    private fun request(){
        mHandler.sendEmptyMessage(5)
        findViewById<CommonCommentView>(R.id.commentView).loadComment(
            fromId!!,
            "travels", this, lifecycle, this
        )
        ApiEndpoints.getApiDefault().getTravelsDetail(fromId!!)
            .observe(this, object : Observer<ApiResponse<TravelsDetailedResponse>> {
                override fun onChanged(response: ApiResponse<TravelsDetailedResponse>) {
                    when (response) {
                        is ApiNotNetworkResponse -> {
                            //没有网络
                            mHandler.sendEmptyMessage(4)
                        }
                        is ApiSuccessResponse -> {
                            // A success with null data shows the empty view directly instead of
                            // going through the handler.
                            val data = response.body.data

                            if (data != null) {
                                findViewById<CommonCommentView>(R.id.commentView).setCtitle(data.title)
                                mData = data
                                // Broadcasts the view count and id to EventBus subscribers each
                                // time the detail loads.
                                EventBus.getDefault().post(TravelsRefreshEvent(data.look, data.id))

                                mHandler.sendEmptyMessage(1)
                                //拿到数据
                            } else {
                                //没有数据
                                //展示空数据
                                findViewById<LoadingView>(R.id.loadingView).showEmpty(null)
                            }
                        }
                        is ApiErrorResponse -> {
                            val code = response.errorCode
                            // Error code 500 switches to the offline page with dark status-bar
                            // font. Any other error shows the no-data message (code 3).
                            if (code == 500) {
                                this@TravelsDetailActivity.showOffline()
                                ImmersionUtil.setStateBarDarkFont(mImmersionBar, true)
                            } else {
                                mHandler.sendEmptyMessage(3)
                            }
                        }
                    }
                }
            })
        // All three outcomes post SHOW_GUESS_LIKE. Failures clear guessLike first, so that message
        // hides the card.
        ApiEndpoints.getApiDefault().getGuessLove("travel", fromId)
            .observe(this, Observer { response ->
                when (response) {
                    is ApiSuccessResponse -> {
                        guessLike = response.body.data
                        mHandler.sendEmptyMessage(SHOW_GUESS_LIKE)
                    }
                    is ApiNotNetworkResponse -> {
                        guessLike = null
                        mHandler.sendEmptyMessage(SHOW_GUESS_LIKE)
                    }
                    is ApiErrorResponse -> {
                        guessLike = null
                        mHandler.sendEmptyMessage(SHOW_GUESS_LIKE)
                    }
                }
            })

    }


    /**
     * Created with Handler(), so it binds to the looper of the thread that builds the activity. It
     * returns true for any message it gets past the two checks.
     */
    @SuppressLint("SetTextI18n")
    private val mHandler = Handler(Handler.Callback {
        // Once the activity is finishing, messages are ignored so views are not touched.
        if (isFinishing) {
            return@Callback false
        }
        if (it == null) {
            return@Callback false
        }
        when (it.what) {
            // Code 5 shows the loading view and hides the content.
            5 -> {
                findViewById<LoadingView>(R.id.loadingView).showLoading()
                findViewById<NestScrollView>(R.id.travels_detail_content_nsv).visibility = View.GONE
            }
            // Code 3 shows the no-data message.
            3 -> {
                findViewById<NestScrollView>(R.id.travels_detail_content_nsv).visibility = View.GONE
                findViewById<LoadingView>(R.id.loadingView).showMessage(
                    AppUtils.getString(R.string.no_data), R.drawable.ic_loading_no_data, null
                )
            }
            // Code 4 shows the network error view.
            4 -> {
                findViewById<NestScrollView>(R.id.travels_detail_content_nsv).visibility = View.GONE
                findViewById<LoadingView>(R.id.loadingView).showNetworkError()
            }
            2 -> {
                findViewById<NestScrollView>(R.id.travels_detail_content_nsv).visibility = View.GONE
                findViewById<LoadingView>(R.id.loadingView).showEmpty(null)
            }

            // Code 1 fills every detail view from mData. Missing values fall back to "", 0 or
            // false.
            1 -> {
                findViewById<LoadingView>(R.id.loadingView).dismiss()
                findViewById<DetailTitleView>(R.id.titleView).setData(mData?.title?:"",
                    mData?.id?:"","travel",this)
                findViewById<NestScrollView>(R.id.travels_detail_content_nsv).visibility = View.VISIBLE
                // The cover shows only when imageRet.checkRet is 0; any other value or a missing
                // result clears it.
                val checkRet = mData?.data?.imageRet?.checkRet
                if (checkRet == 0) {
                    findViewById<AsyncImageView>(R.id.pic).setUrl(mData?.img)
                } else {
                    findViewById<AsyncImageView>(R.id.pic).setUrl(null)
                }
                findViewById<TextView>(R.id.travels_detail_title_tv).text = mData?.name
                // The up count goes both to up_number and to the summary card; upvote() later
                // updates both together.
                findViewById<TextView>(R.id.up_number).text = (mData?.up ?: 0).toString()

                findViewById<SummaryCommentView>(R.id.card_detail_comment_scv).setUpNumber(mData?.up?:0)

                findViewById<SummaryCommentView>(R.id.card_detail_comment_scv).setWhetherUp(mData?.whetherUp?:false)

                val whetherUp = mData?.whetherUp
                if (whetherUp == true){
                    findViewById<ImageView>(R.id.iv_up).setImageResource(R.drawable.ic_dianzan2)
                }  else{
                    findViewById<ImageView>(R.id.iv_up).setImageResource(R.drawable.ic_dianzan)
                }

                // The scenic tag is hidden when there is no name. A tap opens the scenic detail
                // only when scenic_status is 0, and otherwise shows a toast.
                if (mData?.scenicName.isNullOrEmpty()) {
                    findViewById<SingleLineTagView>(R.id.card_detail_tags_stv).visibility = View.GONE
                } else {
                    findViewById<SingleLineTagView>(R.id.card_detail_tags_stv).setData(listOf(mData?.scenicName))
                    findViewById<SingleLineTagView>(R.id.card_detail_tags_stv).setOnClickListener {
                        if (mData?.scenic_status != 0) {
                            ToastHelper.show(R.string.travels_scenic_status_fail)
                        } else {
                            mData?.scenicId?.let { id ->
                                IntentLauncher.startActivity(this, ScenicDetailActivity::class.java, arrayOf("SCENIC_DETAIL_ID" to id), 0)
                            }
                        }
                    }
                }
                findViewById<AsyncImageView>(R.id.user_photo).setUrl(mData?.userInfo?.head_img_url);
                findViewById<TextView>(R.id.user_name).text = mData?.userInfo?.nick;
                findViewById<TextView>(R.id.time).text = mData?.time;
                findViewById<TextView>(R.id.look_number).text = (mData?.look ?: 0).toString()
                findViewById<TextView>(R.id.from_topics).text = AppUtils.getStringFormat(
                    R.string.travels_frmo_topic, mData?.typeName?:""
                )
                // A null body becomes "", and renderContext then leaves ll_context empty.
                renderContext(mData?.context ?: "")

                // The favorite state is stored as a Boolean tag, which toggleCollection reads to
                // pick its toast and next icon.
                if (mData?.favorites == true){
                    findViewById<ImageView>(R.id.iv_circle).tag = true
                    findViewById<ImageView>(R.id.iv_circle).setImageResource(R.drawable.ic_collection)
                } else{
                    findViewById<ImageView>(R.id.iv_circle).tag = false
                    findViewById<ImageView>(R.id.iv_circle).setImageResource(R.drawable.ic_collection_nor)
                }
                // The title view's share icon is visible only when the share data is valid.
                AppExtensionsKt.setVisible(findViewById<DetailTitleView>(R.id.titleView).rightIv, mData?.share?.isValid() == true)
                val commentSummary = CommentSummary()
                commentSummary.comment_num = mData?.comment_num?:0
                // The list is assigned only when non-empty; otherwise CommentSummary keeps its own
                // default list.
                if (!mData?.list.isNullOrEmpty()) {
                    commentSummary.list = mData?.list!!
                }
                mCommentSummary = commentSummary

                findViewById<SummaryCommentView>(R.id.card_detail_comment_scv).initData(
                    mData?.id,
                    "travels", mCommentSummary,this)
                ShareTracker.instance.report(
                    mData?.trace_id ?: "",
                    mData?.id ?: "",
                    TrackingConstants.travelsScene,
                    TrackingConstants.travelsType,
                    ""
                )
            }
            // A picture shows only when checkRet is 0. A null commentNum is shown as "0".
            SHOW_GUESS_LIKE -> {
                val guessLike = guessLike?.firstOrNull()
                if (guessLike != null) {
                    findViewById<ConstraintLayout>(R.id.ll_recommend_layout).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.recommend_title).text = guessLike.name
                    findViewById<TextView>(R.id.recommend_msg).text = guessLike.travelScenicName
                    findViewById<TextView>(R.id.travelsTag).text = "#${guessLike.travelTypeName}"
                    if (guessLike.checkRet == 0) {
                        findViewById<AsyncImageView>(R.id.recommend_pic).setUrl(guessLike.image)
                    } else {
                        findViewById<AsyncImageView>(R.id.recommend_pic).setUrl(null)
                    }

                    findViewById<AsyncImageView>(R.id.recommend_photo).setUrl(guessLike.userInfo?.head_img_url)

                    findViewById<TextView>(R.id.recommend_user_name).text = guessLike.userInfo?.nick?:""

                    findViewById<TextView>(R.id.travels_tag).text = guessLike.travelScenicName

                    findViewById<TextView>(R.id.travels_liulan_number).text = guessLike.audience

                    findViewById<TextView>(R.id.travels_like_number).text = guessLike.commentNum?.toString()?:0.toString()



                } else {
                    // With no recommendation the whole card is hidden.
                    findViewById<ConstraintLayout>(R.id.ll_recommend_layout)?.visibility = View.GONE
                }
            }
            // A failed post only closes the loading dialog.
            SHOW_COMMENT_FAIL -> {
                mLoadingDialog.dismiss()
            }
            // Increments the count and prepends mComment. A null or invalid summary is first
            // replaced by one with count 0 and an empty list, so the first comment shows a count
            // of 1. Example: a count of 3 becomes 4, with the new comment at index 0.
            SHOW_COMMENT_SUCCESS -> {
                mLoadingDialog.dismiss()
                var summary = mCommentSummary
                if (mComment != null) {
                    if (summary == null || !summary.isValid()) {
                        summary = CommentSummary()
                        summary.comment_num = 0
                        summary.list = ArrayList()
                    }
                    summary.comment_num = summary.comment_num + 1
                    summary.list.add(0, mComment!!)
                    mCommentSummary = summary
                    findViewById<SummaryCommentView>(R.id.card_detail_comment_scv).initData( mData?.id,
                        "travels", mCommentSummary,this)
                }
            }
        }
        true
    })


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_travelsdetail)
        // fromStartcount defaults to 1 when the extra is missing.
        fromId = IntentUtil.getStringExtra(intent, EXTRA_FROM_ID, "")
        fromStartcount =IntentUtil.getIntExtra(intent, EXTRA_FROM_STARTCOUNT, 1)
        // An empty id calls finish().
        if (TextUtils.isEmpty(fromId)) {
            finish()
        }
        initView()
        // checkTravels must succeed before request() runs. No network leads to code 4 and an error
        // to code 3, so neither reaches the detail call.
        mHandler.sendEmptyMessage(5)
        ApiEndpoints.getApiDefault().checkTravels(fromId!!)
            .observe(this, Observer { response ->
                when (response) {
                    is ApiSuccessResponse -> {
                        request()
                    }
                    is ApiNotNetworkResponse -> {
                        //没有网络
                        mHandler.sendEmptyMessage(4)
                    }
                    is ApiErrorResponse -> {
                        //请求错误，显示为没有数据
                        mHandler.sendEmptyMessage(3)
                    }
                }
            })
    }

    /**
     * Called by the comment widgets this activity was given. It shows the shared loading dialog
     * while a comment is sent.
     */
    override fun onCommentLoading() {
        mLoadingDialog.showSafely(supportFragmentManager)
    }

    /**
     * Stores the comment before posting the message the handler reads it from. notifyCommented's
     * success is turned into a TravelsModifyEvent by PostSuccessObserver.
     */
    override fun onCommentSuccess(comment: Comment) {
        mComment = comment

        ApiEndpoints.getApiDefault().notifyCommented(fromId!!).observe(this,PostSuccessObserver)
        mHandler.sendEmptyMessage(SHOW_COMMENT_SUCCESS)
    }

    override fun onCommentFailure() {
        mHandler.sendEmptyMessage(SHOW_COMMENT_FAIL)
    }

    /**
     * A deletion reloads the detail, comments and recommendation through request().
     */
    override fun onDeleteComment() {
        request()
    }

    /**
     * Opens the comment dialog only when both the id and the name have loaded.
     */
    override fun onSendComment() {
        val id = mData?.id
        val title = mData?.name
        if (id != null && title != null) {
            mShareHelper.initData(id, "travels", title,this)
            mShareHelper.show(this)
        }
    }


    /**
     * Passes results on to the comment dialog and the summary card.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        mShareHelper.onFragmentResult(requestCode, resultCode, data)
        findViewById<SummaryCommentView>(R.id.card_detail_comment_scv).onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        findViewById<SummaryCommentView>(R.id.card_detail_comment_scv).onDestroy()
    }

    /**
     * Not logged in opens the login screen, and an existing upvote makes the call do nothing. On
     * success the display shows mData.up + 1 (7 becomes 8) while mData.up stays unchanged;
     * whetherUp is set to true so later taps are ignored. The dialog is dismissed on every
     * response.
     */
    private fun upvote() {//弹出登录
        if (LoginManager.getInstance().isLogin()) {//已经登录
            if (mData?.whetherUp != true) {
                mLoadingDialog.showSafely(supportFragmentManager)
                ApiEndpoints.getApiDefault().upTravels(fromId!!)
                    .observe(this, object : Observer<ApiResponse<BaseResponse>> {
                        override fun onChanged(response: ApiResponse<BaseResponse>) {
                            mLoadingDialog.dismiss()
                            when (response) {
                                is ApiNotNetworkResponse -> {
                                    //手机网络异常
                                    ToastHelper.show(R.string.loading_view_network_error)
                                }
                                is ApiSuccessResponse -> {
                                    ToastHelper.show(R.string.up_success)
                                    findViewById<SummaryCommentView>(R.id.card_detail_comment_scv).setUpNumber((mData?.up?:0)+1)

                                    findViewById<SummaryCommentView>(R.id.card_detail_comment_scv).setWhetherUp(true)

                                    findViewById<TextView>(R.id.up_number).text= ((mData?.up?:0)+1).toString()
                                    findViewById<ImageView>(R.id.iv_up).setImageResource(R.drawable.ic_dianzan2)
                                    if (mData!=null){
                                        mData!!.whetherUp = true
                                    }
                                }
                                is ApiErrorResponse -> {
                                    ToastHelper.show(R.string.up_fail)
                                }
                            }
                        }
                    })
            }
        } else {
            LoginHomeActivity.startIntent(this)
        }
    }

    /**
     * The same endpoint serves both collect and cancel. On success the current iv_circle tag picks
     * the toast and the new icon, and the tag is flipped. On error the tag stays and picks which
     * failure toast to show.
     */
    private fun toggleCollection() {
        if (LoginManager.getInstance().isLogin()) {
            ApiEndpoints.getApiDefault().collectTravels(fromId!!)
                .observe(this, Observer { response ->
                    when (response) {
                        is ApiNotNetworkResponse -> {
                            //手机网络异常
                            ToastHelper.show(R.string.loading_view_network_error)
                        }
                        is ApiSuccessResponse -> {
                            //取消收藏，收藏
                            if (findViewById<ImageView>(R.id.iv_circle).tag == true) {
                                ToastHelper.show(R.string.collection_cancel)
                                findViewById<ImageView>(R.id.iv_circle).setImageResource(R.drawable.ic_collection_nor)
                                findViewById<ImageView>(R.id.iv_circle).tag = false
                            } else {
                                findViewById<ImageView>(R.id.iv_circle).tag = true
                                ToastHelper.show(R.string.collection_success)
                                findViewById<ImageView>(R.id.iv_circle).setImageResource(R.drawable.ic_collection)
                            }
                        }
                        is ApiErrorResponse -> {
                            if (findViewById<ImageView>(R.id.iv_circle).tag == true) {
                                ToastHelper.show(R.string.toast_collect_cancel_failure)
                            } else {
                                ToastHelper.show(R.string.toast_collect_failure)
                            }
                        }
                    }
                })
        } else {
            LoginHomeActivity.startIntent(this)
        }

    }

    /**
     * start() writes the two extras that onCreate reads. The depth defaults to 1.
     */
    companion object{
       const val EXTRA_FROM_ID = "FROM_ID"
        const val EXTRA_FROM_STARTCOUNT = "FROM_STARTCOUNT"
        @JvmStatic @JvmOverloads
        fun start(context: Context,id: String,fromStartcount:Int = 1) {
            val intent = Intent(context, TravelsDetailActivity::class.java)
            intent.putExtra(EXTRA_FROM_ID,id)
            intent.putExtra(EXTRA_FROM_STARTCOUNT,fromStartcount)
            context.startActivity(intent)
        }

    }

}
