/*
 * Feeds a staggered-grid home screen: full-width sections (top, play, route, food, guide, feed
 * title) followed by one-column feed cards. setData replaces the list and inflates one view per
 * section type into a map, and onCreateViewHolderImpl hands that cached view back instead of
 * inflating again. Section binding runs only while a model's isForceRefresh flag is set, and
 * clears the flag, so a section's widgets fill once per refresh. updateData appends further pages.
 * After each setData, a one-shot layout listener runs onGlobalLayoutChange and the inherited
 * checkOnMore.
 */
package home.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.home.OnStaggerGridMoreAdapter
import app.home.StaggerGridViewHolder
import app.home2.NewHomeFragment
import app.image.upload.ScreenHelper
import app.nav.inflateView
import app.nav.setVisible
import app.nav.startActivity
import app.nav.startEmptyActivity
import app.recycler.BaseViewHolder2
import app.recycler.ItemClickListener
import app.util3.DrawableUtils
import app.util3.ListUtils
import app.util3.UrlSchemeDispatcher
import com.norlebex.greenway.R
import com.norlebex.greenway.home.list.FoodListActivity
import com.norlebex.greenway.home.list.GuideListActivity
import com.norlebex.greenway.home.list.PlayFragmentListActivity
import com.norlebex.greenway.home.model.HomePageModel
import com.norlebex.greenway.home.model.ItemType
import com.norlebex.greenway.home.widget.HomeFeedTypeView
import com.norlebex.greenway.home.widget.HomeFoodView
import com.norlebex.greenway.home.widget.HomeGuideView
import com.norlebex.greenway.home.widget.HomePlayView
import com.norlebex.greenway.home.widget.HomeRouteView
import com.norlebex.greenway.home.widget.HomeTopView
import com.norlebex.greenway.network.model.Function
import com.norlebex.greenway.network.model.GreenWay
import com.norlebex.greenway.widget.AsyncImageView

/**
 * The parent class routes the RecyclerView callbacks to the *Impl overrides below. This class
 * keeps its own list in mData.
 */
class NewHomeAdapter(recyclerView : RecyclerView) : OnStaggerGridMoreAdapter(recyclerView) {

    /**
     * View type ids returned by getItemViewTypeImpl. TYPE_NORMAL covers every ItemType not listed,
     * including WAY feed cards, and is the only type inflated per holder.
     */
    companion object {
        const val TYPE_TOP = 0
        const val TYPE_PLAY = 1
        const val TYPE_ROUTE = 2
        const val TYPE_FOOD = 3
        const val TYPE_GUIDE = 4
        const val TYPE_WAY_TITLE = 5
        const val TYPE_NORMAL = 6
    }


    /**
     * Called once, from the first global layout after each setData.
     */
    var onGlobalLayoutChange: () -> Unit = {}
    /**
     * Holds one inflated view per section view type. Entries are added only in setData and never
     * removed, so later setData calls reuse the same section views.
     */
    private val hashMapViewCache = HashMap<Int, View>()
    private val mData = ArrayList<HomePageModel>()
    /**
     * Width of one feed-card column in pixels. The init block replaces the 330 default.
     */
    private var itemWidth = 330F
    private var inflater = LayoutInflater.from(recyclerView.context)
    private var mTopSize = 0
    /**
     * Passed to every channel-icon setter of the top view when the TOP section binds.
     */
    private var scenicId = ""

    fun setScenic(Id: String) {
        this.scenicId = Id
    }

    private var resultData: List<Function>? = null
    private var resultId: String = ""

    /**
     * Set when onCreateViewHolderImpl hands out the cached feed-title view. It stays null until
     * then, so the WAY_TITLE binding does nothing before it.
     */
    var feedTypeView: HomeFeedTypeView? = null
    private var feedTypeViewPos = 0
    /**
     * When true, every WAY_TITLE bind asks the feed-title view to show its common error.
     */
    var isError = false
init{
    val screenWidth = ScreenHelper.getScreenWidth()
    // Two columns share the screen width minus 55dp of margins. For example, if dpToPx(55f) gives
    // 165 on a 1080 px screen, itemWidth = (1080 - 165) / 2 = 457.5.
    itemWidth = (screenWidth - DrawableUtils.dpToPx(55f)) / 2
}
    override fun getItemCountImpl() = mData.size

    /**
     * Maps a model's type to a view type. Any type missing from the when, such as WAY, becomes
     * TYPE_NORMAL.
     */
    override fun getItemViewTypeImpl(position: Int): Int {
        return when (getData(position).type) {
            ItemType.TOP -> TYPE_TOP
            ItemType.PLAY -> TYPE_PLAY
            ItemType.ROUTE -> TYPE_ROUTE
            ItemType.FOOD -> TYPE_FOOD
            ItemType.GUIDE -> TYPE_GUIDE
            ItemType.WAY_TITLE -> TYPE_WAY_TITLE
            else -> TYPE_NORMAL
        }
    }

    override fun onCreateViewHolderImpl(parent: ViewGroup, viewType: Int): StaggerGridViewHolder {
        // Section types are never inflated here. They come from the cache that setData fills, so a
        // section type that setData never saw gives null, and view!! then throws.
        val view = if (viewType == TYPE_NORMAL) {
            inflateView(inflater, R.layout.item_main_home, parent)
        } else hashMapViewCache[viewType]
        if (view is HomeFeedTypeView) {
            feedTypeView = view
        }
        // Sections span all grid columns. Normal cards keep their single-column layout params.
        if (viewType != TYPE_NORMAL) {
            val lp = view?.layoutParams
            if (lp is StaggeredGridLayoutManager.LayoutParams) {
                lp.isFullSpan = true
            }
        }
        return StaggerGridViewHolder.create(view!!)
    }

    /**
     * Holds the model of the most recent bind only; it is reassigned at the start of every
     * onBindViewHolderImpl call.
     */
    private lateinit var model: HomePageModel
    private lateinit var topView: HomeTopView

    override fun onBindViewHolderImpl(holder: StaggerGridViewHolder, position: Int) {
        model = getData(position)
        when (model.type) {
            ItemType.TOP -> {
                // Clearing the flag before filling means later rebinds of this model skip the work
                // and keep what the cached view already shows, until the flag is set true again.
                if (model.isForceRefresh) {
                    model.isForceRefresh = false
                    topView = holder.findViewById<HomeTopView>(R.id.homeTopView)
                    // banner must be non-null when the flag is set, otherwise !! throws here.
                    topView?.setBanner(model.banner!!)
                    topView?.setBulletin(model.notices)
                    topView?.setFeature(model.recommendFun)
                    if (NewHomeFragment.useFunctionData1()) { // 根据判断类型来给频道岛赋值
                        topView?.setFunctionData1(model.funIcons, scenicId)
                    } else { // 根据判断类型来给频道岛赋值
                        topView?.setFunctionData(model.funIcons, scenicId)
                        // Recorded only on this setFunctionData branch, together with the scenic
                        // id used.
                        resultData = model.funIcons
                        resultId = scenicId
                    }
                    // Sub-icons are filled on both branches of the channel choice.
                    topView?.setSubiconsFunctionData(model.subIcons, scenicId)
                }
            }
            ItemType.PLAY -> {
                if (model.isForceRefresh) {
                    model.isForceRefresh = false
                    val playView = holder.findViewById<HomePlayView>(R.id.homePlayView)

                    playView.setPlays(model.plays!!)
                    // The section's button opens the full play list screen.
                    playView.setButtonClick {
                        startActivity(playView.context, PlayFragmentListActivity::class.java)
                    }
                }
            }
            ItemType.ROUTE -> {
                if (model.isForceRefresh) {
                    model.isForceRefresh = false
                    val homeRouteView = holder.findViewById<HomeRouteView>(R.id.homeRouteView)
                    homeRouteView.maps = model.routeMap!!
                }
            }
            ItemType.FOOD -> {
                if (model.isForceRefresh) {
                    model.isForceRefresh = false
                    val foodView = holder.findViewById<HomeFoodView>(R.id.homeFoodView)
                    foodView.food = model.restaurants!!
                    foodView.buttonClick = {
                        startActivity(foodView.context, FoodListActivity::class.java)
                    }
                }
            }
            ItemType.GUIDE -> {
                if (model.isForceRefresh) {
                    model.isForceRefresh = false
                    val guideView = holder.findViewById<HomeGuideView>(R.id.homeGuideView)
                    // The list is captured once, so the item listener looks positions up in this
                    // bind's list. A null entry at the clicked position makes !! throw.
                    val strategies = model.strategies!!
                    guideView.guide = strategies
                    guideView.buttonClick = {
                        startActivity(guideView.context, GuideListActivity::class.java)
                    }
                    guideView.listener = object : ItemClickListener {
                        override fun onItemClick(holder: BaseViewHolder2, position: Int) {
                            UrlSchemeDispatcher.dispatchUrlScheme(
                                guideView.context, strategies.get(
                                    position)!!.appUrl)
                        }
                    }
                }
            }
            // Unlike the sections above, this case has no isForceRefresh guard and runs on every
            // bind. Tabs change only when findTabs is non-null, so a null keeps the tabs already
            // shown.
            ItemType.WAY_TITLE -> {
                if (isError) {
                    feedTypeView?.showCommonError()
                }
                model.findTabs?.apply {
                    feedTypeView?.tabs = this
                }
                feedTypeViewPos = position
            }

            // Feed cards bind in full on each bind, since their holders are recycled between
            // items.
            ItemType.WAY -> {
                initFeedItem(model.greenWay, holder)
            }

        }
    }

    /**
     * Replaces all items: top models first, then data models. A null or empty list adds nothing.
     * mTopSize is 0 when topList is null.
     */
    fun setData(topList: ArrayList<HomePageModel>?, dataList: ArrayList<HomePageModel>?) {
        mData.clear()
        mTopSize = topList?.size ?: 0
        if (topList != null && topList.size > 0) {
            mData.addAll(topList)
        }
        if (dataList != null && dataList.size > 0) {
            mData.addAll(dataList)
        }
        // Inflates, before any holder is created, exactly one view for each section type present
        // that is not cached yet. Non-section types are skipped.
        for (value in mData) {
            when (value.type) {
                ItemType.TOP -> {
                    if (!hashMapViewCache.containsKey(TYPE_TOP)) {
                        val view = inflateView(inflater, R.layout.item_home_top, recyclerView)
                        hashMapViewCache[TYPE_TOP] = view
                    }
                }
                ItemType.PLAY -> {
                    if (!hashMapViewCache.containsKey(TYPE_PLAY)) {
                        val view = inflateView(inflater, R.layout.item_home_play, recyclerView)
                        hashMapViewCache[TYPE_PLAY] = view
                    }
                }
                ItemType.ROUTE -> {
                    if (!hashMapViewCache.containsKey(TYPE_ROUTE)) {
                        val view = inflateView(inflater, R.layout.item_home_route, recyclerView)
                        hashMapViewCache[TYPE_ROUTE] = view
                    }
                }
                ItemType.FOOD -> {
                    if (!hashMapViewCache.containsKey(TYPE_FOOD)) {
                        val view = inflateView(inflater, R.layout.item_home_food, recyclerView)
                        hashMapViewCache[TYPE_FOOD] = view
                    }
                }
                ItemType.GUIDE -> {
                    if (!hashMapViewCache.containsKey(TYPE_GUIDE)) {
                        val view = inflateView(inflater, R.layout.item_home_guide, recyclerView)
                        hashMapViewCache[TYPE_GUIDE] = view
                    }
                }
                ItemType.WAY_TITLE -> {
                    if (!hashMapViewCache.containsKey(TYPE_WAY_TITLE)) {
                        val view =
                            inflateView(inflater, R.layout.item_home_feed_type, recyclerView)
                        hashMapViewCache[TYPE_WAY_TITLE] = view
                    }
                }
                else -> {}
            }
        }
        // Each call adds a fresh listener. It removes itself after its first callback, so later
        // layouts do not call onGlobalLayoutChange or checkOnMore again.
        notifyDataSetChanged()
        recyclerView.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                onGlobalLayoutChange()
                checkOnMore()
                recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }

        })
    }

    /**
     * Appends a page. Inserted positions start at the old size: with 10 items, adding 4 notifies
     * range (10, 4). Null or empty input changes nothing. The section cache is not filled here.
     */
    fun updateData(dataList: ArrayList<HomePageModel>?) {
        if (dataList != null && dataList.size > 0) {
            val position = mData.size
            mData.addAll(dataList)
            notifyItemRangeInserted(position, dataList.size)
        }
    }

    /**
     * Looks up pos through ListUtils.getItem and casts the result to HomePageModel.
     */
    private fun getData(pos: Int) = ListUtils.getItem(mData, pos) as HomePageModel

    @SuppressLint("SetTextI18n")
    private fun initFeedItem(way: GreenWay?, holder: StaggerGridViewHolder) {
        if (way == null)
            return
        holder.itemView.apply {
            val context = context
            val coverIv = holder.findViewById<AsyncImageView>(R.id.item_main_home_cover_iv)
            holder.findViewById<View>(R.id.view_video_list_anim_lav).visibility =
                if (way.contentType == 6)
                    View.VISIBLE
                else
                    View.GONE
            holder.findViewById<View>(R.id.playImage).visibility =
                if (way.contentType == 13 || way.contentType == 15) View.VISIBLE else View.GONE
            val coverLp = coverIv.layoutParams as ViewGroup.LayoutParams
            // Keeps the image aspect ratio at the column width. For example, if imgHeight /
            // imgWidth evaluates to 1.5 with itemWidth 457.5, the height is 686 after toInt
            // truncation.
            coverLp.height = (itemWidth * (way.imgHeight / way.imgWidth)).toInt()
            coverIv.layoutParams = coverLp

            coverIv.setUrl(way.imgUrl)

            holder.findViewById<TextView>(R.id.item_main_home_title_txt).text = way.title
            holder.findViewById<TextView>(R.id.like).text = way.viewCount
            // Non-numeric or missing counts become -1. The like row shows for any non-empty count
            // except numbers of 0 or less: "12" and "1.2k" show, while "0" and "" hide.
            var viewCount = way.viewCount?.toIntOrNull() ?: -1
            holder.findViewById<View>(R.id.likeLayout).setVisible(!way.viewCount.isNullOrEmpty() && (viewCount == -1 || viewCount > 0))
            holder.findViewById<TextView>(R.id.item_main_home_label_txt).text = "#" + way.typeStr
            // Resets the author row and the flag icon to their defaults before the contentType
            // switch. Recycled holders would otherwise keep the previous card's icon or author.
            holder.findViewById<View>(R.id.authorLayout).setVisible(false)
            holder.findViewById<ImageView>(R.id.peopleFlag).setImageResource(R.drawable.ic_home_view_count);
            // Types 6, 13 and 15 swap in the video-play icon. 14 fills and shows the author row.
            // Other types keep the defaults.
            when (way.contentType) {
                13, 15 -> {
                    holder.findViewById<ImageView>(R.id.peopleFlag).setImageResource(R.drawable.ic_home_video_play);
                }
                14 -> {
                    holder.findViewById<AsyncImageView>(R.id.avatar).setUrl(way.avatar)
                    holder.findViewById<TextView>(R.id.author).text = way.username
                    holder.findViewById<View>(R.id.authorLayout).setVisible(true)
                }
                6 -> {
                    holder.findViewById<ImageView>(R.id.peopleFlag).setImageResource(R.drawable.ic_home_video_play);
                }
            }

            setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // Cards with an appUrl go through the URL scheme dispatcher. Cards without one
                    // open the empty activity.
                    val appUrl = way.appUrl
                    if (appUrl != null) {
                        UrlSchemeDispatcher.dispatchUrlScheme(context, appUrl)
                    } else
                        context.startEmptyActivity();
                }
            })
        }

    }

    /**
     * Holders that contain item_home_type_hfrv skip the parent's detach handling. All other
     * holders get it as usual.
     */
    override fun onViewDetachedFromWindow(holder: StaggerGridViewHolder) {
        if (!holder.contain(R.id.item_home_type_hfrv)) {
            super.onViewDetachedFromWindow(holder)
        }
    }
}
