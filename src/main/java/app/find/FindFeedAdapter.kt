/*
 * Feeds a staggered-grid RecyclerView from a list of HomePageModel items: setData or appendData
 * fill the list, getItemViewTypeImpl maps each item's type to a view-type number, and
 * onCreateViewHolderImpl and onBindViewHolderImpl build and fill rows. Header-style types 0 to 5
 * share one view per type, which setData inflates ahead of time into hashMapViewCache. All other
 * types, including WAY, inflate a fresh card and are filled by bindGreenWay. After setData, a
 * one-time layout listener reports the first finished layout and checks whether more data should
 * load.
 */
package app.find

import android.annotation.SuppressLint
import android.util.Log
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
import app.image.upload.ScreenHelper
import app.nav.inflateView
import app.nav.setVisible
import app.nav.startEmptyActivity
import app.util3.DrawableUtils
import app.util3.ListUtils
import app.util3.UrlSchemeDispatcher
import com.norlebex.greenway.R
import com.norlebex.greenway.home.model.HomePageModel
import com.norlebex.greenway.home.model.ItemType
import com.norlebex.greenway.home.widget.HomeFeedTypeView
import com.norlebex.greenway.network.model.Function
import com.norlebex.greenway.network.model.GreenWay
import com.norlebex.greenway.network.model.ServiceResponse
import com.norlebex.greenway.widget.AsyncImageView

@Suppress("LocalVariableName", "PrivatePropertyName")
class FindFeedAdapter(recyclerView: RecyclerView) : OnStaggerGridMoreAdapter(recyclerView) {
    val recyclerView4 = recyclerView
    /**
     * Keyed by view-type number 0 to 5, each holding the single view that setData inflated for
     * that type.
     */
    private val hashMapViewCache=HashMap<Int,View?>()
    private val mData:ArrayList<HomePageModel> = ArrayList()
    /**
     * Width of one card column in pixels, used to scale cover heights. It is replaced in init, so
     * 330 only lasts until the constructor finishes.
     */
    private var itemWidth = 330f
    private val inflater: LayoutInflater = LayoutInflater.from(recyclerView4.context)
    private var resultData: List<Function>? = null
    private lateinit var currentModel: HomePageModel
    private var topCount = 0
    private var scenicId: String = ""

    //setData后首次布局完成时的回调
    @Suppress("LocalVariableName")
    var onGlobalLayoutChange: () -> Unit = {}
    private val mDataBanner: ArrayList<ServiceResponse.ServiceIconData> = ArrayList()
    var feedTypeView: HomeFeedTypeView? = null
    private var feedTypePos = 0
    var isError = false

    init {
        // Screen width minus a 55 dp margin, split over two columns. For example, on a 1080 px
        // screen where 55 dp is 165 px, each card is about 457 px wide.
        itemWidth = ((ScreenHelper.getScreenWidth() - DrawableUtils.dpToPx(55f)) / 2).toFloat()
    }

    override fun getItemCountImpl(): Int {
        return mData.size
    }

    /**
     * Types 0 to 5 are the full-width header sections. Every other item type, WAY included,
     * becomes type 6, the ordinary feed card.
     */
    override fun getItemViewTypeImpl(position: Int): Int {
        val item = getData(position)
        return when (item?.type) {
            ItemType.TOP-> 0
            ItemType.PLAY -> 1
            ItemType.ROUTE -> 2
            ItemType.FOOD -> 3
            ItemType.GUIDE -> 4
            ItemType.WAY_TITLE -> 5
            else -> 6
        }
    }

    override fun onCreateViewHolderImpl(parent: ViewGroup, viewType: Int): StaggerGridViewHolder {
        Log.e("fanwei", " viewType == " + viewType)
        var view: View? = null
        // Types 0 to 5 reuse the view cached by setData, so setData must have seen an item of that
        // type first; otherwise the entry is null and view!! throws.
        view = if (viewType != 6) {
            hashMapViewCache[viewType]
        } else {
            inflateView(inflater, R.layout.item_main_home, parent)
        }

        val vh = StaggerGridViewHolder(view!!)
        // Keeps the tab header view so the WAY_TITLE bind and outside callers can reach it.
        if (view is HomeFeedTypeView) {
            feedTypeView = view
        }
        // Only the cached header views are stretched across both columns. Type 6 cards stay one
        // column wide.
        if (viewType != 6) {
            val layoutParams = view?.layoutParams
            if (layoutParams is StaggeredGridLayoutManager.LayoutParams) {
                // 设置成true则item撑满（会忽略spanCount设置）。如果是false在spanCount>1的情况下，无法控制横着排列
                layoutParams.isFullSpan = true
            }
        }
        return vh
    }

    override fun onBindViewHolderImpl(holder: StaggerGridViewHolder, position: Int) {
        val item = getData(position)
        // The whole binding step reads currentModel, which always holds the item that was bound
        // most recently.
        currentModel = item
        if (item != null) {
            Log.e("fanwei", "onBindViewHolderImpl == " + currentModel.type)
            when (currentModel.type) {
                ItemType.WAY_TITLE -> {
                    if (isError) {
                        feedTypeView?.showCommonError()
                    }
                    val tabs = currentModel.findTabs
                    if (tabs != null) {
                        Log.e("fanwei", "onBindViewHolderImpl == " + tabs)
                        feedTypeView?.setTabs(tabs)
                    }
                    // Remembers the adapter position of the tab header each time it is bound.
                    feedTypePos = position
                }
                ItemType.WAY -> {
                    bindGreenWay(currentModel.greenWay, holder)
                }
                else -> {}
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindGreenWay(way: GreenWay?, holder: StaggerGridViewHolder) {
        if (way != null) {
            val context = holder.itemView.context
            val cover = holder.findViewById(R.id.item_main_home_cover_iv) as AsyncImageView

            val layoutParams = cover.layoutParams as ViewGroup.LayoutParams
            // The cover keeps the image's height-to-width ratio scaled to itemWidth. It is resized
            // before setUrl so the cell has its final height as the image loads.
            layoutParams.height = (itemWidth * (way.imgHeight / way.imgWidth)).toInt()
            cover.layoutParams = layoutParams
            cover.setUrl(way.imgUrl)

            var title = holder.findViewById(R.id.item_main_home_title_txt) as TextView
            title.text = way.title

            var tv_like = holder.findViewById(R.id.like) as TextView
            tv_like.text = way.viewCount

            var playIv = holder.findViewById(R.id.playImage) as View
            // Content types 13 and 15 show the play icon. The visibility is set on every bind
            // because recycled cards keep the state from their earlier item.
            playIv.visibility = if (way.contentType == 13 || way.contentType == 15) View.VISIBLE else View.GONE

            // A viewCount that is not a plain integer becomes -1, so text counts are still shown.
            // For example, "12" shows the like row, "0" hides it, and "1.2w" shows it.
            val likeNum = way.viewCount?.let {
                it.toIntOrNull()
            } ?: -1
            var likeIv = holder.findViewById(R.id.likeLayout) as View
            likeIv.setVisible(!way.viewCount.isNullOrEmpty() && (likeNum == -1 || likeNum > 0))
            var label = holder.findViewById(R.id.item_main_home_label_txt) as TextView
            label.text = "#" + way.typeStr

            (holder.findViewById(R.id.view_video_list_anim_lav) as View).setVisible(false)

            (holder.findViewById(R.id.authorLayout) as View).setVisible(false)
            (holder.findViewById(R.id.peopleFlag) as ImageView).setImageResource(R.drawable.ic_home_view_count)

            if (way.contentType == 14) {
                (holder.findViewById(R.id.avatar) as AsyncImageView).setUrl(way.avatar)   //设置作者头像
                (holder.findViewById(R.id.author) as TextView).text = way.username         //设置作者名字
                (holder.findViewById(R.id.authorLayout) as View).setVisible(true)            //设置作者layout
            }

            // The listener captures this item's way. A null appUrl opens an empty screen instead
            // of dispatching a URL scheme.
            holder.itemView.setOnClickListener {
                val uri = way.appUrl
                if (uri != null) {
                    UrlSchemeDispatcher.dispatchUrlScheme(context, uri)
                } else {
                    startEmptyActivity(context)
                }
            }
        }
    }

    /**
     * Adds items at the end of the list. Only the new range is announced, starting at the old
     * size; for example, 10 existing items plus 5 new ones notify positions 10 to 14. A null or
     * empty list changes nothing.
     */
    fun appendData(list: ArrayList<HomePageModel>?) {
        if (list !=null && list.size>0) {
            val size=mData.size
            mData.addAll(list)
        notifyItemRangeInserted(size,list.size)
        }
    }

    private fun getData(pos: Int): HomePageModel {
        return ListUtils.getItem(mData, pos)
    }

    /**
     * Replaces the stored icon list with a copy of the given icons.
     */
    fun setDataBanner(icons: ArrayList<ServiceResponse.ServiceIconData>) {
        this.mDataBanner.clear()
        this.mDataBanner.addAll(icons)

        inflateView(inflater, R.layout.find_gridview_item, recyclerView4)
    }

    /**
     * Rebuilds the list as the top items followed by the feed items. Either list may be null or
     * empty.
     */
    fun setData(topList: ArrayList<HomePageModel>?, dataList: ArrayList<HomePageModel>?) {
        this.mData.clear()
        // Counts only the top items, for example 3 top items and 20 feed items give topCount 3.
        topCount = topList?.size?:0
        if (topList !=null && topList.size>0) {
            mData.addAll(topList)
        }

        if (dataList !=null && dataList.size>0) {
            mData.addAll(dataList)
        }
        Log.e("fanwei", "mData.type " + mData.size)
        // Inflates each header type at most once across all setData calls. Later calls reuse the
        // existing view even when the new data differs.
        mData.forEach{
            Log.e("fanwei", "mData.type " + it.type)
            when (it.type) {
                ItemType.TOP -> if (!hashMapViewCache.containsKey(0)) hashMapViewCache[0]= inflateView(inflater,R.layout.item_home_top,recyclerView4)
                ItemType.PLAY -> if (!hashMapViewCache.containsKey(1)) hashMapViewCache[1]= inflateView(inflater,R.layout.item_home_play,recyclerView4)
                ItemType.ROUTE -> if (!hashMapViewCache.containsKey(2)) hashMapViewCache[2]= inflateView(inflater,R.layout.item_home_route,recyclerView4)
                ItemType.FOOD -> if (!hashMapViewCache.containsKey(3)) hashMapViewCache[3]= inflateView(inflater,R.layout.item_home_food,recyclerView4)
                ItemType.GUIDE -> if (!hashMapViewCache.containsKey(4)) hashMapViewCache[4]= inflateView(inflater,R.layout.item_home_guide,recyclerView4)
                ItemType.WAY_TITLE -> if (!hashMapViewCache.containsKey(5)) hashMapViewCache[5]= inflateView(inflater,R.layout.item_home_feed_type,recyclerView4)
                else -> {}
            }
        }

        this.notifyDataSetChanged()

        // The listener removes itself after its first run, so onGlobalLayoutChange and checkOnMore
        // fire once per setData call, after the layout that follows notifyDataSetChanged.
        recyclerView4.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                onGlobalLayoutChange()
                checkOnMore()
                recyclerView4.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    /**
     * Only holders that do not contain item_home_type_hfrv are passed to the parent class's detach
     * handling.
     */
    override fun onViewDetachedFromWindow(holder: StaggerGridViewHolder) {
        // 含有item_home_type_hfrv的item不交给父类处理
        if(holder.contain(R.id.item_home_type_hfrv).not()) {
            super.onViewDetachedFromWindow(holder)
        }
    }

    /**
     * Stores the given id in scenicId, replacing any earlier value.
     */
    fun setScenic(Id: String) {
        this.scenicId=Id
    }

    private var resultId = ""
}
