/*
 * Shows a card's images as pages in a pager that the host fills through initData. Each non-empty
 * URL becomes a tappable page that opens the photo viewer at that image's index. Selecting a page
 * updates the position indicator, and returning to page 0 resumes the optional player while other
 * pages pause it. The host forwards lifecycle and back-press calls, which act on playerView only
 * when it is non-null.
 */
package com.norlebex.greenway.nearby

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.viewpager.widget.ViewPager
import app.card.CardHeadPagerAdapter
import app.util3.AppUtils
import app.util3.DrawableUtils
import app.util3.FormatUtils
import com.norlebex.greenway.R
import com.norlebex.greenway.card.widget.SlideMoreViewPager
import com.norlebex.greenway.photo.PhotoDisplayActivity
import com.norlebex.greenway.photo.PhotoListActivity
import com.norlebex.greenway.video.manager.MediaPlayerView
import com.norlebex.greenway.widget.AsyncImageView
import kotlinx.android.synthetic.main.view_nearby_detail_viewpager.view.*

class NearbyHeadView : FrameLayout, ViewPager.OnPageChangeListener, View.OnClickListener {
    private lateinit var adapter: CardHeadPagerAdapter
    private var playerView: MediaPlayerView? = null
    // Counts only the non-empty URLs turned into pages, so it matches the page count that drives
    // indicator visibility and the end drawable.
    private var imageCount = 0
    private val pageItemViews: ArrayList<View> = ArrayList()
    // Holds the URLs that got a page, in page order, so a page's tag indexes straight into it;
    // images keeps the raw input, empty entries included.
    private val imageUrls: ArrayList<String> = ArrayList()
    private val images: ArrayList<String> = ArrayList()
    private var cardId: String = ""
    private var cardType: String = ""
    private val itemLayoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)

    constructor(context: Context) : this(context, null)

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(getContext()).inflate(R.layout.view_nearby_detail_viewpager, this, true)
        adapter = CardHeadPagerAdapter()
        view_card_detail_pager.adapter = adapter
        view_card_detail_pager.addOnPageChangeListener(this)
        // Opens the photo list for this card, with cardId and cardType passed through
        // FormatUtils.nullToEmpty.
        view_card_detail_pager.findViewById<SlideMoreViewPager>(R.id.view_card_detail_pager).setOnFindMoreListener(object : SlideMoreViewPager.OnFindMoreListener {
            override fun onFindMore() {
                PhotoListActivity.startIntent(context, FormatUtils.nullToEmpty(cardId), FormatUtils.nullToEmpty(cardType))
            }
        })
    }

    private fun initImageViews() {
        var pos = 0
        for (url in images) {
            if (TextUtils.isEmpty(url)) {
                continue
            }
            // pos advances only for non-empty URLs, so tags stay dense: input ["a", "", "b"]
            // yields tags 0 and 1, matching imageUrls ["a", "b"].
            pos++
            imageCount++
            val displayImageView = AsyncImageView(getContext())
            displayImageView.setOnClickListener(this)
            displayImageView.setTag(R.string.id_pos, pos - 1)
            // Every page shares this one params instance, which fills the pager.
            displayImageView.layoutParams = itemLayoutParams
            displayImageView.setUrl(url)
            displayImageView.setRoundedCornerRadius(DrawableUtils.dpToPxInt(3))
            imageUrls.add(url)
            pageItemViews.add(displayImageView)
        }

    }

    fun onDestroy() {
        playerView?.release()
    }

    fun onPause() {
        playerView?.pause2()
    }

    fun onResume() {
        if (playerView != null) {
            // Playback is only resumed while the first page is shown
            if (view_card_detail_pager.currentItem == 0) {
                playerView?.resume2()
            }
        }
    }

    fun onStop() {
        playerView?.release()
    }

    override fun onClick(v: View?) {
        if (v != null) {
            val tag: Any? = v.getTag(R.string.id_pos)
            // Views without an Int tag are ignored; the tag is the start index into imageUrls for
            // the viewer.
            if (tag is Int) {
                val poss = tag
                PhotoDisplayActivity.startIntent(getContext(), false, AppUtils.toPhotos(imageUrls), poss)
            }
        }
    }

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        // Page 0 is treated as the page where playback belongs, so leaving it pauses and returning
        // resumes, subject to the check in onResume.
        if (position == 0) {
            onResume()
        } else {
            onPause()
        }

        if (position == 0) {
            view_card_pager_indicate.setImageResource(R.drawable.home_indicate_start)
        } else if (position == imageCount - 1) {
            view_card_pager_indicate.setImageResource(R.drawable.home_indicate_end)
        } else {
            view_card_pager_indicate.setImageResource(R.drawable.home_indicate_middle)
        }
    }


    fun initData(list: ArrayList<String>?) {
        // A null list hides the whole view and leaves the previous pages in place, while an empty
        // list clears them and leaves the indicator's visibility as it was.
        if (list == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        images.clear()
        imageUrls.clear()
        pageItemViews.clear()
        imageCount = 0
        if (list.isNotEmpty()) {
            images.addAll(list)
            initImageViews()
            if (imageCount > 1) {
                view_card_pager_indicate.visibility = View.VISIBLE
            } else {
                view_card_pager_indicate.visibility = View.GONE
            }
        }

        // The adapter is refreshed even when the list is empty, so stale pages are dropped.
        adapter.setViews(pageItemViews)
        adapter.notifyDataChanged()
    }

    fun onBackPressed(): Boolean {
        if (playerView != null) {
            // Returns true only when the player consumes the back press, otherwise the host
            // handles it.
            if (playerView?.handleBackPressed()!!) {
                return true
            }
        }
        return false
    }
}
