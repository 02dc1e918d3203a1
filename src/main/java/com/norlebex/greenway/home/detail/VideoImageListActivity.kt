/*
 * Shows a swipeable pager of video players followed by image pages, built from lists, positions, a
 * mute flag and a playback progress that start() packs into the launching Intent. onCreate reads
 * those extras, wires the adapter and tab listeners, then fills dataList and pageViews in the same
 * order: all videos first, then all images. As a result, a pager index below the video count
 * always selects a MediaPlayerView page. Page changes move currentPlayer to the selected video,
 * releasing the previous one, and refresh the tab texts. Back presses broadcast the current index,
 * mode, playback position and mute state over EventBus.
 */
package com.norlebex.greenway.home.detail

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.tencent.bugly.crashreport.BuglyLog
import com.norlebex.greenway.R
import com.norlebex.greenway.base.BaseActivity
import com.norlebex.greenway.network.model.VideoBean
import com.norlebex.greenway.video.manager.MediaPlayerView
import com.norlebex.greenway.widget.PhotoView
import app.card.CardHeadPagerAdapter
import app.nav.setVisible
import app.video.VideoInfo
import app.video.VideoItem
import app.video.VideoUtils
import org.greenrobot.eventbus.EventBus
import kotlinx.android.synthetic.main.activity_video_image.*

class VideoImageListActivity : BaseActivity(), ViewPager.OnPageChangeListener {
    private var videos: ArrayList<VideoItem>? = null
    private var images: ArrayList<String>? = null
    private var isVideo = true//是否当前播放为视频
    // positionData is the pager index used for selection and playback; position is the number
    // shown in the tab text, and startPosition seeds it. onPageSelected overwrites startPosition
    // and positionData with the selected pager index.
    private var startPosition: Int? = 0
    private var position: Int? = 0
    private var positionData: Int? = 0
    private var pageViews = ArrayList<View>()
    private var pagerAdapter: CardHeadPagerAdapter? = null
    private var dataList = ArrayList<VideoItem>()
    // A single LayoutParams instance, shared by every PhotoView page.
    private val lp = FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.MATCH_PARENT,
        FrameLayout.LayoutParams.MATCH_PARENT
    )
    // The only player this activity keeps a handle on; lifecycle callbacks pause, resume and
    // release it.
    private var currentPlayer: MediaPlayerView? = null
    private var isLandscape = false
    private var videoMute = true
    private var process: Long = 0//播放进度
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_image)
        // The title bar is hidden in landscape and shown in portrait; isLandscape later decides
        // how back presses are handled.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isLandscape = true
            hideTitleBar()
        } else if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            isLandscape = false
            showTitleBar()
        }
        setTransparentImmersionBar(null)
        // The extras must be read before initData builds pages from them, and initView must attach
        // the adapter before initData fills it.
        readIntentData()
        initView()
        initListener()
        initData()
    }

    private fun readIntentData() {
        if (intent.getSerializableExtra(KEY_VIDEO_LIST) != null)
            videos = intent.getSerializableExtra(KEY_VIDEO_LIST) as ArrayList<VideoItem>
        if (intent.getStringArrayListExtra(KEY_IMAGE_LIST) != null)
            images = intent.getStringArrayListExtra(KEY_IMAGE_LIST)
        startPosition = intent.getIntExtra(KEY_POSITION, 0)
        positionData = intent.getIntExtra(KEY_POSITION_DATA, 0)
        val type = intent.getStringExtra(KEY_TYPE)
        process = intent.getLongExtra(KEY_PROCESS, 0)
        // An extra of 0, which is also the default, means muted. For example, isMute = 1 gives
        // videoMute = false.
        videoMute = intent.getIntExtra(KEY_MUTE, 0) == 0
        isVideo = type == "video"
    }

    private fun hideTitleBar() {
        title_container.visibility = View.GONE
    }

    private fun showTitleBar() {
        title_container.visibility = View.VISIBLE
    }

    // In video mode the video tab shows "current/total" and the image tab shows only its count;
    // image mode mirrors this. With 3 videos, 2 images and position 2 in video mode, the texts are
    // "视频(2/3)" and "图片(2)".
    private fun updateIndicators(
    ) {
        video_indicator_tv.setVisible(videos?.size ?: 0 > 0)
        image_indicator_tv.setVisible(images?.size ?: 0 > 0)
        if (isVideo) {
            video_indicator_tv.text = "视频(%s/%s)".format(position, videos?.size)
            image_indicator_tv.text = "图片(%s)".format(images?.size)
            video_indicator.setVisible(images?.size ?: 0 > 0)
            image_indicator.visibility = View.GONE
        } else {
            video_indicator_tv.text = "视频(%s)".format(videos?.size)
            image_indicator_tv.text = "图片(%s/%s)".format(position, images?.size)
            video_indicator.visibility = View.GONE
            image_indicator.setVisible(videos?.size ?: 0 > 0)
        }
    }

    private fun setPagerPosition(
        position: Int
    ) {
        activity_detail_pager.currentItem = position
    }

    companion object {
        const val KEY_VIDEO_LIST = "PARAM_VIDEO_LIST"
        const val KEY_IMAGE_LIST = "PARAM_IMAGE_LIST"
        const val KEY_POSITION = "PARAM_POSITION"
        const val KEY_POSITION_DATA = "PARAM_POSITION_DATA"
        const val KEY_TYPE = "PARAM_TYPE"
        const val KEY_MUTE = "PARAM_MUTE"
        const val KEY_PROCESS = "PARAM_PROCESS"
        /**
         * Any mode string other than "video" opens the screen in image mode; positionData selects
         * the pager page, position is what the tab text shows.
         */
        fun start(
            context: Context,
            videos: ArrayList<VideoItem>,
            images: ArrayList<String>,
            position: Int,
            type: String,
            isMute: Int = 0,//是否静音
            progress: Long = 0,//播放进度
            positionData: Int = 0
        ) {
            val intent = Intent(context, VideoImageListActivity::class.java)
            intent.putExtra(KEY_VIDEO_LIST, videos)
            intent.putStringArrayListExtra(KEY_IMAGE_LIST, images)
            intent.putExtra(KEY_POSITION, position)
            intent.putExtra(KEY_TYPE, type)
            intent.putExtra(KEY_MUTE, isMute)
            intent.putExtra(KEY_PROCESS, progress)
            intent.putExtra(KEY_POSITION_DATA, positionData)
            context.startActivity(intent)
        }
    }

    private fun initData() {
        dataList.clear()
        pageViews.clear()
        // Images are wrapped as VideoBean entries so dataList indices line up with pageViews:
        // videos first, then images.
        videos?.let { dataList.addAll(it) }
        images?.let {
            for (i in it) {
                val info = VideoBean(
                    i,
                    "",
                    ""
                )
                dataList.add(info)
            }
        }

        createPageViews()
        pagerAdapter?.setViews(pageViews)
        pagerAdapter?.notifyDataChanged()
        // In video mode, positionData must point at a video page, because startPlayback casts that
        // page to MediaPlayerView.
        if (isVideo) {
            position = startPosition!!
            startPlayback(positionData!!)
            setPagerPosition(positionData!!)
        } else {
            position = startPosition!!
            setPagerPosition(positionData!!)
        }
        updateIndicators(
        )
    }

    private fun initListener() {
        // The video tab jumps to page 0, the first video.
        video_indicator_tv.setOnClickListener {
            isVideo = true
            activity_detail_pager.currentItem = 0
        }
        image_indicator_tv.setOnClickListener {
            isVideo = false
            // Index videos.size is the first image page, since all video pages come first.
            activity_detail_pager.currentItem = videos?.size ?: 0
        }
    }

    private fun initView() {
        back.setOnClickListener { onBackPressed() }
        pagerAdapter = CardHeadPagerAdapter()
        activity_detail_pager.adapter = pagerAdapter
        activity_detail_pager.addOnPageChangeListener(this)
    }


    override fun onBackPressed() {
        // The event is posted on every back press, including landscape ones that do not finish the
        // activity. The player position is null when no player exists.
        EventBus.getDefault().post(VideoInfo(positionData!!, isVideo, currentPlayer?.mediaPlayer?.currentPosition, videoMute))
        // In landscape the player handles the back press instead of closing the activity.
        if (isLandscape) {
            currentPlayer?.handleBackPressed()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        currentPlayer?.release()
    }


    override fun onPageScrolled(
        position: Int, positionOffset: Float, positionOffsetPixels: Int
    ) {
    }

    // ViewPager calls this when the selected page changes, including changes made by the tab
    // clicks and setPagerPosition.
    override fun onPageSelected(position: Int) {
        startPosition = position
        positionData = position
        val info = dataList[position]
        // dataList and pageViews share indices, so a page whose entry has a video source is a
        // MediaPlayerView.
        if (VideoUtils.hasVideoSource(info)) {
            isVideo = true
            // The previous player is released before a new one is taken, so only one page holds a
            // playing player.
            currentPlayer?.release()
            currentPlayer = pageViews[position] as MediaPlayerView
            playVideoAt(position)
            currentPlayer?.mediaPlayer?.start()
        } else {
            isVideo = false
            currentPlayer?.pause()
        }
        // The tag restarts at 1 for each group. With 2 videos and 3 images, page 3 (the second
        // image) shows 2.
        this.position = pageViews[position].getTag(R.string.id_pos) as Int
        BuglyLog.e("", "位置：" + this.position)
        updateIndicators(
        )
    }

    private fun playVideoAt(i: Int) {
        currentPlayer?.setJustFullScreenPlay(false)
        currentPlayer?.let {
            // Indexing videos by pager index works only because video pages occupy indices 0 until
            // videos.size.
            videos!![i].let { d ->
                it.playVideoWithImage(
                    d.vUrl,
                    "",
                    d.image,
                    false,
                    false,
                    false,
                    videoMute,
                    true,
                    false
                )
            }
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPause() {
        super.onPause()
        // The player is paused on both pause and stop, and resumed in onResume.
        currentPlayer?.pause2()
    }

    override fun onResume() {
        super.onResume()
        currentPlayer?.resume2()
    }

    override fun onStop() {
        super.onStop()
        currentPlayer?.pause2()
    }

    private fun createPageViews() {
        videos?.let {
            var i = 0
            for (v in it) {
                val layout = MediaPlayerView(this)
                // Each group is numbered from 1 by pre-increment. For example, 2 videos and 3
                // images give tags 1, 2, 1, 2, 3.
                layout.setTag(R.string.id_pos, ++i)
                pageViews.add(layout)
            }
        }

        images?.let {
            var i = 0
            for (v in it) {
                val layout = PhotoView(this)
                layout.layoutParams = lp
                layout.setTag(R.string.id_pos, ++i)
                layout.setScaleType(CircleCrop())
                layout.setUrl(v)
                pageViews.add(layout)
            }
        }
    }

    // Used only for the initial page. Unlike onPageSelected, it seeks to the progress passed in
    // the Intent.
    private fun startPlayback(position: Int) {
        val v = pageViews[position]
        currentPlayer = v as MediaPlayerView
        currentPlayer?.setJustFullScreenPlay(false)
        playVideoAt(position)
        currentPlayer?.mediaPlayer?.start()
        // The seek comes after start, so playback continues from the caller's progress.
        currentPlayer?.onSeekTo(process)
    }
}
