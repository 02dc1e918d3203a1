/*
 * Heads a detail page with either a video cover and play button or a picture view. initData copies
 * the lists and picks the mode: the cover shows when there is any video, the pictures otherwise. A
 * tap on the cover or button opens VideoImageListActivity from the lists kept here. onDestroy
 * empties them.
 */
package com.norlebex.greenway.home.detail.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import app.video.VideoItem
import com.norlebex.greenway.R
import com.norlebex.greenway.home.detail.VideoImageListActivity
import com.norlebex.greenway.widget.AsyncImageView

/**
 * The head of a detail page: the first video's cover with a play button when the place has
 * videos, otherwise its pictures ([DetailImageView]). Playing opens the full-screen list of
 * videos and pictures.
 */
class DetailVideoImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Copies the view owns, cleared and refilled on each initData call.
     */
    private val videos = ArrayList<VideoItem>()
    private val images = ArrayList<String>()
    private val imageView: DetailImageView
    private val videoCover: AsyncImageView
    private val playButton: ImageView

    init {
        // Inflated with attachToRoot true, so the children belong to this FrameLayout before the
        // findViewById calls.
        LayoutInflater.from(context).inflate(R.layout.view_detail_video_image, this, true)
        imageView = findViewById(R.id.detailImageView)
        videoCover = findViewById(R.id.videoCover)
        playButton = findViewById(R.id.playButton)
        playButton.setOnClickListener { startPlayVideo() }
        videoCover.setOnClickListener { startPlayVideo() }
    }

    /**
     * Null lists count as empty. Videos win: with no video and pictures [a, b], the picture view
     * shows a and b and the cover is hidden.
     */
    fun initData(videoList: List<VideoItem>?, imageList: List<String>?) {
        videos.clear()
        videoList?.let { videos.addAll(it) }
        images.clear()
        imageList?.let { images.addAll(it) }
        val hasVideo = videos.isNotEmpty()
        videoCover.visibility = if (hasVideo) View.VISIBLE else View.GONE
        playButton.visibility = if (hasVideo) View.VISIBLE else View.GONE
        imageView.visibility = if (hasVideo) View.GONE else View.VISIBLE
        if (hasVideo) {
            // Uses the first video's image, or the first picture when that is null; with neither
            // the URL is null.
            videoCover.setUrl(videos[0].image ?: images.firstOrNull())
        } else {
            imageView.initData(images)
        }
    }

    fun setData(videoList: List<VideoItem>?, imageList: List<String>?) {
        initData(videoList, imageList)
    }

    /** Opens the videos (or, without any, the pictures) full screen; nothing when there is neither. */
    fun startPlayVideo() {
        // With neither videos nor pictures the tap does nothing; after onDestroy this is always
        // the case.
        if (videos.isEmpty() && images.isEmpty()) return
        // Fresh copies are passed, so later clears here do not reach the opened page. The mode is
        // "video" whenever any video exists.
        VideoImageListActivity.start(
            context, ArrayList(videos), ArrayList(images), 0,
            if (videos.isEmpty()) "image" else "video", 0
        )
    }

    fun onResume() {}

    fun onPause() {}

    /**
     * Emptying the lists makes any later tap do nothing.
     */
    fun onDestroy() {
        videos.clear()
        images.clear()
    }
}
