/*
 * Feeds a staggered-grid RecyclerView from one list of HomeModel rows, where each row's type picks
 * both the layout inflated in onCreateViewHolderImpl and the filling done in onBindViewHolderImpl.
 * setData replaces the list with top rows followed by data rows, and updateData appends more rows.
 * Types 1 to 7 are full-width header sections that are refilled only when their isForceRefesh flag
 * is set, and bind clears that flag. Type 8 rows are half-width feed cards that initFeedItem fills
 * on every bind. The banner and feed-type views are kept in public fields when they are created,
 * and scenicId has to be set through setScenic before the navigation row is refreshed.
 */
package app.home

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.image.upload.ScreenHelper
import app.util3.UrlSchemeDispatcher
import app.util3.DrawableUtils.dpToPx
import app.util3.ListUtils.getItem as getItemT
import com.norlebex.greenway.R
import com.norlebex.greenway.home.model.HomeModel
import com.norlebex.greenway.home.widget.HomeBannerView
import com.norlebex.greenway.home.widget.HomeBusinessView
import com.norlebex.greenway.home.widget.HomeFeedTypeView
import com.norlebex.greenway.home.widget.HomeFunctionView
import com.norlebex.greenway.home.widget.HomeLineView
import com.norlebex.greenway.home.widget.HomeNearByHotView
import com.norlebex.greenway.home.widget.HomeRestaurantView
import com.norlebex.greenway.home.widget.HomeSubiconsFunctionView.HomeSubFunctionView
import com.norlebex.greenway.network.model.HomeResponse
import com.norlebex.greenway.widget.AsyncImageView

class MainHomeAdapter(recyclerView: RecyclerView) : OnStaggerGridMoreAdapter(recyclerView) {

    /**
     * Size of the top list in the last setData call, or 0 when that list was null.
     */
    private var mTopSize = 0
    /**
     * Rows in display order; an adapter position is the index into this list, and getItemCountImpl
     * reports its size.
     */
    private val mData = ArrayList<HomeModel>()
    /**
     * Holds the most recently inflated banner view; it stays null until a type-1 row has been
     * created.
     */
    var mBannerView: HomeBannerView? = null
    var feedTypeView: HomeFeedTypeView? = null

    private var inflater: LayoutInflater = LayoutInflater.from(recyclerView.context)
    /**
     * Width in pixels of one feed card; init replaces the 330 starting value.
     */
    private var itemWidth = 330f
    /**
     * Handed to both navigation views when a type-2 row refreshes; it stays empty until setScenic
     * is called.
     */
    private var scenicId = ""
    /*
    * 根据屏幕宽度设置Item
    * */
    init {
        // Splits what is left of the screen width after 55dp into two equal columns. For example,
        // on a 1080px screen where dpToPx(55f) returns 165, each card is (1080 - 165) / 2 =
        // 457.5px wide.
        itemWidth = (ScreenHelper.getScreenWidth() - dpToPx(55f)) / 2
    }

    /**
     * Does nothing when getData returns null for the position. Each header section clears
     * isForceRefesh before filling its view. Later rebinds of the same row, such as on scroll,
     * therefore skip the reload until the model is flagged again.
     */
    override fun onBindViewHolderImpl(holder: StaggerGridViewHolder, position: Int) {
        val item = getData(position)
        if (item != null) {
            when (item.type) {
                /*轮播图*/
                1 -> {
                    if (item.isForceRefesh) {
                        item.isForceRefesh = false
                        // The banner also receives isInGreenWay along with the banner data.
                        holder.findViewById<HomeBannerView>(R.id.item_home_banner_hbv).setData(item.banner,
                            item.isInGreenWay)
                    }
                }

                /*九宫格*/
                2 -> {
                    if (item.isForceRefesh) {
                        item.isForceRefesh = false
                        // Both the grid and the sub-icon grid in the navigation layout get the
                        // current scenicId. A later setScenic call reaches them only after this
                        // row is flagged again.
                        holder.findViewById<HomeFunctionView>(R.id.item_home_navi_hfv).scenicId = scenicId
                        Log.e("devuser","进入HomeSubFunctionView")
                        holder.findViewById<HomeSubFunctionView<*>>(R.id.item_home_navi_hsfv).scenicId = scenicId
                    }
                }

                /*商家入住*/
                3 -> {
                    if (item.isForceRefesh) {
                        item.isForceRefesh = false
                        holder.findViewById<HomeBusinessView>(R.id.item_home_business_hbv).initData(item.businessList)
                    }
                }

                /*一线路*/
                4 -> {
                    if (item.isForceRefesh) {
                        item.isForceRefesh = false
                        holder.findViewById<HomeLineView>(R.id.item_home_line_hlhv).initData(item.line)
                    }
                }

                /*附近热门*/
                5 -> {
                    if (item.isForceRefesh) {
                        item.isForceRefesh = false
                        holder.findViewById<HomeNearByHotView>(R.id.item_home_hot_hhhv).initData(item.recommend)
                    }
                }

                /*餐厅*/
                6 -> {
                    if (item.isForceRefesh) {
                        item.isForceRefesh = false
                        val restaurantView = holder.findViewById<HomeRestaurantView>(R.id.item_home_restaurant_hlhv)
                        Log.e("restaurant","restaurant == ${item.restaurants?.title}")
                        restaurantView.setData(item.restaurants)
                    }
                }

                /*话题和分类*/
                7 -> {
                    if (item.isForceRefesh) {
                        item.isForceRefesh = false
                        val typeView = holder.findViewById<HomeFeedTypeView>(R.id.item_home_type_hfrv)

                        // hasTopic decides whether the type view leaves its loading state or shows
                        // its empty state.
                        if (item.hasTopic) {
                            typeView.hideLoading()
                        } else {
                            typeView.showEmpty()
                        }

                    }
                }
                // Feed cards have no refresh flag and are refilled on every bind, because recycled
                // card views are reused for different items.
                8 -> initFeedItem(item.feed, holder)
                else -> {}
            }
        }
    }

    override fun getItemCountImpl(): Int {
        return mData.size
    }

    /**
     * Falls back to 8, the feed-card type, when no model is found for the position.
     */
    override fun getItemViewTypeImpl(position: Int): Int {
        val item = getData(position)
        return item?.type ?: 8
    }

    override fun onCreateViewHolderImpl(parent: ViewGroup, viewType: Int): StaggerGridViewHolder {
        val view: View
        when (viewType) {
            1 -> {
                // The inflated root is cast to the view class, so this layout's root has to be a
                // HomeBannerView, or a ClassCastException is thrown. The same holds for the type-7
                // layout and HomeFeedTypeView.
                view = inflater.inflate(R.layout.item_home_banner, parent, false) as HomeBannerView
                mBannerView = view
            }
            2 ->
                view = inflater.inflate(R.layout.item_home_navigation, parent, false)

            3 ->
                view = inflater.inflate(R.layout.item_home_business, parent, false)

            4 ->
                view = inflater.inflate(R.layout.item_home_line, parent, false)

            5 ->
                view = inflater.inflate(R.layout.item_home_nearby_hot, parent, false)

            6 ->
                view = inflater.inflate(R.layout.item_home_restaurant, parent, false)

            7 -> {
                view = inflater.inflate(R.layout.item_home_feed_type, parent, false) as HomeFeedTypeView
                feedTypeView = view
            }

            else -> view = inflater.inflate(R.layout.item_main_home, parent, false)
        }

        // 除信息流外的条目占满整行
        if (viewType != 8) {
            // Every non-feed section spans both columns, while feed cards keep the single-column
            // default. The params only have the StaggeredGridLayoutManager type when the
            // RecyclerView uses that manager, hence the type check.
            val layoutParams = view.layoutParams
            if (layoutParams is StaggeredGridLayoutManager.LayoutParams) {
                layoutParams.isFullSpan = true
            }
        }

        val viewHolder = StaggerGridViewHolder(view)
        return viewHolder
    }

    /**
     * Replaces every row and redraws the whole list, and either list may be null or empty. For
     * example, 3 top rows and 10 data rows give 13 items with mTopSize = 3.
     */
    fun setData(topList: ArrayList<HomeModel>?, dataList: ArrayList<HomeModel>?) {
        mData.clear()
        mTopSize = topList?.size ?: 0
        if (topList != null && topList.size > 0) {
            mData.addAll(topList)
        }
        if (dataList != null && dataList.size > 0) {
            mData.addAll(dataList)
        }
        notifyDataSetChanged()
    }

    /**
     * Appends rows and notifies only the inserted range, so rows already shown keep their bound
     * views. For example, with 13 rows and 10 new ones, positions 13 to 22 are inserted. Null or
     * empty input changes nothing.
     */
    fun updateData(dataList: ArrayList<HomeModel>?) {
        if (dataList != null && dataList.size > 0) {
            val originalSize = mData.size
            mData.addAll(dataList)
            notifyItemRangeInserted(originalSize, dataList.size)
        }
    }

    private fun initFeedItem(item: HomeResponse.RecommendItem?, holder: StaggerGridViewHolder) {
        if (item == null) return
        val context = holder.itemView.context
        val coverImageView = holder.findViewById<AsyncImageView>(R.id.item_main_home_cover_iv)
        // Sizes the cover before loading the image: the width is the card width and the height is
        // the width divided by ratio. For example, 457.5 / 0.75 gives 610px. The cast requires the
        // cover's parent to be a RelativeLayout.
        val coverParams = coverImageView.layoutParams as RelativeLayout.LayoutParams
        coverParams.width = itemWidth.toInt()
        coverParams.height = (itemWidth / item.ratio).toInt()
        coverImageView.layoutParams = coverParams

        coverImageView.setUrl(item.img)

        val title = holder.findViewById<TextView>(R.id.item_main_home_title_txt)
        title.text = item.contentTitle

        val label = holder.findViewById<TextView>(R.id.item_main_home_label_txt)
        label.text = item.typeName
        // The label is hidden when typeName is empty.
        label.visibility = if(item.typeName.isNotEmpty()) View.VISIBLE else View.GONE
        // The feed item's type picks the label's text colour and background. Types not listed
        // here, such as 13, fall back to the food style.
        when (item.type) {
            // 景点
            2, 1, 3 -> {
                label.setTextColor(ContextCompat.getColor(context,R.color.color_00B893))
                label.background = ContextCompat.getDrawable(context,R.drawable.bg_home_label_scenic)
            }
            // 攻略
            4 -> {
                label.setTextColor(ContextCompat.getColor(context,R.color.color_8080FF))
                label.background = ContextCompat.getDrawable(context,R.drawable.bg_home_label_strategy)
            }
            // 线路
            5 -> {
                label.setTextColor(ContextCompat.getColor(context,R.color.color_1493E9))
                label.background = ContextCompat.getDrawable(context,R.drawable.bg_home_label_line)
            }
            // 直播
            6 -> {
                label.setTextColor(ContextCompat.getColor(context,R.color.color_FFE2DF))
                label.background = ContextCompat.getDrawable(context,R.drawable.bg_home_label_live)
            }
            // 活动
            7, 8 -> {
                label.setTextColor(ContextCompat.getColor(context,R.color.color_FF6E85))
                label.background = ContextCompat.getDrawable(context,R.drawable.bg_home_label_activity)
            }
            // 美食
            9, 10, 11, 12 -> {
                label.setTextColor(ContextCompat.getColor(context,R.color.color_FB9600))
                label.background = ContextCompat.getDrawable(context,R.drawable.bg_home_label_food)
            }
            // 游记
            14 -> {
                label.setTextColor(ContextCompat.getColor(context,R.color.color_48CDDE))
                label.background = ContextCompat.getDrawable(context,R.drawable.bg_home_label_travels)
            }
            // 视频
            15 -> {
                label.setTextColor(ContextCompat.getColor(context,R.color.color_FF9081))
                label.background = ContextCompat.getDrawable(context,R.drawable.bg_home_label_video)
            }
            else ->{
                label.setTextColor(ContextCompat.getColor(context,R.color.color_FB9600))
                label.background = ContextCompat.getDrawable(context,R.drawable.bg_home_label_food)
            }
        }

        // The listener is set again on each bind, so a recycled view opens the current item's
        // appurl; a null appurl makes the click do nothing.
        holder.itemView.setOnClickListener { item.appurl?.let { UrlSchemeDispatcher.dispatchUrlScheme(context, it) } }
    }

    /**
     * Looks up the row through ListUtils.getItem, and callers treat a null result as no row.
     */
    private fun getData(position: Int): HomeModel? {
        return getItemT(mData, position)
    }

    /**
     * Holders whose view contains the feed-type view skip the base class's detach handling, and
     * every other holder is passed on to it.
     */
    override fun onViewDetachedFromWindow(holder: StaggerGridViewHolder) {
        if (!holder.contain(R.id.item_home_type_hfrv)) {
            super.onViewDetachedFromWindow(holder)
        }
    }

    // 设置景点id给九宫格
    fun setScenic(Id:String){
        // The id is only stored here, with no notify call; it reaches the navigation views at the
        // next refresh of a type-2 row.
        this.scenicId = Id
    }
}
