/*
 * Shows a swipeable header for a card: an optional video page first, then one page per image that
 * has a usable URL. Callers pass the data through initData, which rebuilds the page list, the
 * player and the indicator, and hands the pages to the pager adapter. The host must forward its
 * lifecycle and back-press events to onPause, onResume, onStop, onDestroy and onBackPressed so
 * that the player follows them. Tapping an image opens a full preview, and the pager's "find more"
 * gesture opens a photo list for the stored id and type.
 */
package com.norlebex.greenway.card.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewpager.widget.ViewPager
import app.card.CardHeadPagerAdapter
import com.norlebex.greenway.video.manager.IMediaPlayerViewListener
import app.util3.DrawableUtils as DensityUtil
import com.norlebex.greenway.R
import com.norlebex.greenway.network.model.CardDetailResponse.CardImage
import com.norlebex.greenway.network.model.CardDetailResponse.CardVideo
import com.norlebex.greenway.photo.CommonModelBanner
import com.norlebex.greenway.photo.PhotoListActivity
import com.norlebex.greenway.photo.VideoPicturePreviewActivity
import com.norlebex.greenway.video.manager.MediaPlayerView
import com.norlebex.greenway.widget.AsyncImageView

class CardHeadView: FrameLayout, ViewPager.OnPageChangeListener, View.OnClickListener {
    /**
     * Counts the video page plus the image pages; initData resets it and onPageSelected uses it to
     * tell which page is last.
     */
    private var pageCount = 0
    private val pageItemViews = ArrayList<View>()
    private val imageUrls = ArrayList<String>()
    private val images = ArrayList<CardImage>()
    private var video: CardVideo? = null
    private var playerView: MediaPlayerView? = null
    private var id: String? = ""
    private var type: String? = ""
    private val layoutParams = FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    /**
     * Set once in init and reused across initData calls, so each rebuild only swaps its items.
     */
    private var adapter: CardHeadPagerAdapter

    init {
        LayoutInflater.from(context).inflate(R.layout.view_card_detail_viewpager, this, true)
        adapter = CardHeadPagerAdapter()
        findViewById<SlideMoreViewPager>(R.id.view_card_detail_pager).also {
            it.adapter = adapter
            it.addOnPageChangeListener(this)
        }?.findViewById<SlideMoreViewPager>(R.id.view_card_detail_pager)?.setOnFindMoreListener {
            (id ?: "").also { id ->
                (type ?: "").also { type ->
                    PhotoListActivity.startIntent(context, id, type)
                }
            }
        }
    }

    @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0):
            super(context, attrs, defStyleAttr)

    fun onPause() {
        playerView?.pause2()
    }

    fun onResume() {
        findViewById<SlideMoreViewPager>(R.id.view_card_detail_pager).also { viewpager ->
            playerView?.also {
                // The video, if any, is always the first page
                if (viewpager.currentItem == 0) {
                    playerView?.resume2()
                }
            }
        }
    }

    fun onStop() {
        playerView?.release()
    }

    fun onDestroy() {
        playerView?.release()
    }

    private fun initImageViews() {
        var imageCount = 0
        for (i in 0 until images.size) {
            images[i].also {
                // The thumbnail is preferred, and the original is used only when the thumbnail is
                // empty; images with both empty get no page.
                val url = if (!TextUtils.isEmpty(it.src_thumbnail)) it.src_thumbnail else it.src_origin
                if (!TextUtils.isEmpty(url)) {
                    imageCount++
                    pageCount++
                    pageItemViews.add(AsyncImageView(context).also { view ->
                        view.setOnClickListener(this@CardHeadView)
                        // The tag counts only the images that were added, not the index in images.
                        // For images [both URLs empty, b, c], b gets 0 and c gets 1, which matches
                        // each URL's index in imageUrls.
                        view.setTag(R.string.id_pos, imageCount - 1)
                        // One LayoutParams instance is shared by every image page.
                        view.layoutParams = layoutParams
                        view.setUrl(url)
                        view.setRoundedCornerRadius(DensityUtil.dpToPxInt(3))
                        imageUrls.add(url!!)
                    })
                }
            }
        }
    }

    private fun initMediaPlayer() {
        video?.apply {
            if (isValid()) {
                // Only called after playerView has been looked up in the inflated video page.
                playerView?.playVideoWithImage(src, title, cover_img, false, false, true, false, false, true)
            }
        }
    }

    fun setOnIMediaPlayerViewListener(listener: IMediaPlayerViewListener) {
        playerView?.setOnIMediaPlayerViewListener(listener)
    }

    fun initData(id: String?, type: String?, video: CardVideo?, images: List<CardImage>?, isShow: Int?) {
        // The view is hidden only when there is no usable video (or id or type is missing) and
        // also no images. If images exist, it still shows with a null id or type.
        if ((id == null || type == null || video == null || !video.isValid())
            && (images == null || images.isEmpty())) {
            setVisibility(View.GONE)
            return
        }

        setVisibility(View.VISIBLE)

        this.id = id
        this.type = type

        // Clears all state from any earlier call, so calling initData again replaces the pages
        // instead of appending to them.
        this.images.clear()
        this.imageUrls.clear()
        this.pageItemViews.clear()
        pageCount = 0
        this.video = null

        video?.also {
            if (it.isValid()) {
                pageCount++
                this.video = it
                // Inflated against the pager without attaching it, so the adapter can add it
                // later. Inside apply, findViewById searches this inflated page, not CardHeadView.
                LayoutInflater.from(context).inflate(R.layout.layout_card_media, findViewById<SlideMoreViewPager>(R.id.view_card_detail_pager), false).apply {
                    playerView = findViewById<MediaPlayerView>(R.id.layout_card_medial_mpv)
                    pageItemViews.add(this)
                    initMediaPlayer()
                }
            }
        }

        images?.apply {
            if (!isEmpty()) {
                this@CardHeadView.images.addAll(this)
                initImageViews()
            }
        }

        // Dragging is only enabled when isShow is exactly 1; null or any other value disables it.
        findViewById<SlideMoreViewPager>(R.id.view_card_detail_pager)
            .setEnableDrag(isShow != null && isShow == 1)

        findViewById<AppCompatImageView>(R.id.view_card_pager_indicate).apply {
            // A single page needs no indicator, because there is nothing to swipe to.
            visibility = if (pageCount <= 1) View.GONE else View.VISIBLE
        }

        adapter.setItems(pageItemViews)
        adapter.notifyDataSetChanged()
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        // Page 0 is the only page that can hold the video, so playback resumes there and pauses on
        // any other page.
        if (position == 0) {
            onResume()
        } else {
            onPause()
        }
        findViewById<AppCompatImageView>(R.id.view_card_pager_indicate).also { view ->
            when (position) {
                // Page 0 takes the start image even when it is also the last page, because the
                // when checks 0 first.
                0 -> view.setImageResource(R.drawable.home_indicate_start)
                pageCount - 1 -> view.setImageResource(R.drawable.home_indicate_end)
                else -> view.setImageResource(R.drawable.home_indicate_middle)
            }
        }
    }

    fun onBackPressed(): Boolean {
        playerView?.apply {
            if (handleBackPressed()) {
                return true
            }
        }
        return false
    }

    override fun onClick(v: View?) {
        (v?.getTag(R.string.id_pos) as? Int)?.also {
            // The preview list puts the video first when it is valid, so the image index moves up
            // by one. Tag 1 with a video opens the preview at position 2.
            var pos = it
            ArrayList<CommonModelBanner>().also { mList ->
                video?.also {
                    if (it.isValid()) {
                        mList.add(CommonModelBanner(type = "video", videoUrl = it.src))
                        pos++
                    }
                }

                imageUrls.forEach {
                    mList.add(CommonModelBanner(type = "image", imageUrl = it))
                }

                VideoPicturePreviewActivity.start(context, this@CardHeadView, pos, mList)
            }
        }
    }
}
