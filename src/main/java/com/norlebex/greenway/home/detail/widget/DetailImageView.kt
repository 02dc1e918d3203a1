/*
 * Shows images in a ViewPager, one AsyncImageView page per non-empty URL, with an "n/total" text
 * indicator and timed auto-advance. initData clears the state, builds the pages through
 * initImageViews and hands them to CardHeadPagerAdapter; the list version also starts the timer.
 * When the posted runnable sets the pager's current item, onPageSelected runs, updates the
 * indicator, picks the next position (wrapping to 0) and schedules the next move, which keeps the
 * loop going. Playback start and stop pause and resume the timer, and detaching cancels it.
 * Tapping a page opens PhotoDisplayActivity at that image.
 */
package com.norlebex.greenway.home.detail.widget

import android.content.Context
import android.os.Handler
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewpager.widget.ViewPager
import app.card.CardHeadPagerAdapter
import app.util3.CodeUtil
import app.video.PlaybackCallback
import com.norlebex.greenway.R
import com.norlebex.greenway.photo.PhotoDisplayActivity
import com.norlebex.greenway.widget.AsyncImageView
import android.annotation.SuppressLint
import kotlinx.android.synthetic.main.view_head_detail_viewpager.*

class DetailImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), ViewPager.OnPageChangeListener, PlaybackCallback, View.OnClickListener {
    // Raw input, which can include empty strings. imageUrls below keeps only the non-empty ones,
    // in page order.
    private val images = ArrayList<String>()
    private val imageUrls = ArrayList<String>()
    // Number of pages built. initData resets it before rebuilding.
    private var imageCount = 0
    private val itemLayoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    private val pageItemViews = ArrayList<View>()
    private val adapter: CardHeadPagerAdapter
    private val delayMillis = 3000L
    // Index of the page the next timer tick moves to.
    private var pagePosition = 0
    // The position tag equals the image's index in imageUrls, so the viewer opens on the tapped
    // image.
    override fun onClick(v: View?) {
        if (v != null && v.getTag(R.string.id_pos) is Int) {
            val pos = v.getTag(R.string.id_pos) as Int
            PhotoDisplayActivity.startIntent(context, false, CodeUtil.getListPhotos(imageUrls)
                , pos);
        }
    }

    // count skips empty entries, so page indexes stay dense. For example, ["a", "", "b"] gives
    // tags 0 and 1 and adds 2 to imageCount.
    private fun initImageViews() {
        var count = 0
        images.forEach {
            if (!TextUtils.isEmpty(it)) {

                val index = count++
                imageCount++
                val textureView = AsyncImageView(context).apply {

                    setOnClickListener(this@DetailImageView)
                    setTag(R.string.id_pos, index)
                    layoutParams = itemLayoutParams
                    setUrl(it)
                }

                imageUrls.add(it)
                pageItemViews.add(textureView)
            }
        }
    }

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_head_detail_viewpager, this, true)

        adapter = CardHeadPagerAdapter()
        view_card_detail_pager.adapter = adapter
        view_card_detail_pager.addOnPageChangeListener(this)


        hideIndicator()

        view_card_detail_pager.setOnTouchLis(this)

    }

    private fun hideIndicator() {
        indicator_ll.visibility = View.GONE
    }


    private val handler = Handler(Handler.Callback {
        // 设置循环滚动标志

        pagePosition = pagePosition + 1
        startNext()
        true
    })

    private val runnable = Runnable {
        moveToPosition(pagePosition)
    }

    private fun cancel() {
        handler.removeCallbacks(runnable)
    }

    // Removing any pending runnable first keeps at most one move queued, and each page change
    // restarts the 3-second wait.
    private fun startNext() {
        cancel()
        handler.postDelayed(runnable, delayMillis)
    }

    // Stops the queued move from firing after the view leaves the window.
    override fun onDetachedFromWindow() {
        cancel()
        super.onDetachedFromWindow()
    }


    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    // With imageCount 3, selecting page 2 shows "3/3" and sets pagePosition to 0, so the next tick
    // wraps around. Selecting page 0 sets pagePosition to 1.
    override fun onPageSelected(position: Int) {
        pagePosition = position
        setIndicate(position, imageCount)
        if (position == imageCount - 1) {//如果是最后一个的时候，往回滚动到第一个
            pagePosition = 0
        } else {
            pagePosition += 1
        }

        startNext()
    }

    private fun moveToPosition(position: Int) {
        view_card_detail_pager.currentItem = position
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    // Auto-advance pauses while playback runs.
    override fun onStarted() {
        cancel()
    }

    // Auto-advance resumes after playback stops.
    override fun onStopped() {
        startNext()
    }

    // Single-image form. It hides the indicator and does not start the auto-advance timer.
    fun initData(detailImageBean: String?) {
        if (detailImageBean != null) {
            visibility = View.VISIBLE
            images.clear()

            imageUrls.clear()
            pageItemViews.clear()
            imageCount = 0

            view_card_detail_pager.setEnableDrag(false)

            images.add(detailImageBean)
            initImageViews()

            var indicate_ll = view_pager_indicate
            indicate_ll.visibility = View.GONE

            adapter.setData(pageItemViews)
            adapter.notifyDataSetChanged()
        } else {
            visibility = View.GONE
        }
    }

    // A null list hides the view. An empty list leaves the adapter with no pages.
    fun initData(imageUrls: List<String>?) {
        if (imageUrls != null) {
            visibility = View.VISIBLE
            images.clear()
            this.imageUrls.clear()
            pageItemViews.clear()
            imageCount = 0

            view_card_detail_pager.setEnableDrag(false)

            if (!imageUrls.isEmpty()) {
                images.addAll(imageUrls)
                initImageViews()

                // The count shown comes from imageCount, which ignores empty URLs. For example,
                // ["a", ""] shows "1/1".
                if (imageUrls.size > 1) {
                    setIndicate(0, imageCount)
                    view_pager_indicate.visibility = View.VISIBLE
                } else if (imageUrls.size == 1) {
                    setIndicate(0, 1)
                    view_pager_indicate.visibility = View.VISIBLE
                } else {
                    view_pager_indicate.visibility = View.GONE
                }

            }
            adapter.setData(pageItemViews)
            adapter.notifyDataSetChanged()
            val current = view_card_detail_pager.currentItem
            // This seeds the first timed move. With imageCount 3, current 0 gives 1 and current 2
            // gives 0. With no pages, imageCount - 1 is -1, so the result is 0.
            pagePosition = if (current >= imageCount - 1) 0 else current + 1
            startNext()
        } else {
            visibility = View.GONE
        }
    }


    // position is zero-based, so (0, 4) displays "1/4".
    @SuppressLint("SetTextI18n")
    private fun setIndicate(position: Int, count: Int) {
        val indicate = view_pager_indicate
        indicate.text = "${(position + 1)}/$count"
    }
}
