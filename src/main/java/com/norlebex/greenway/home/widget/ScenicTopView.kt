/*
 * A scenic-area header card that inflates its own layout and sets up three lists: a flow of tags,
 * a three-column features grid and a three-column facilities grid with custom spacing. setData
 * stores the response in scenicData and fills the text, images, lists and visibility flags. Each
 * click handler built in init reads scenicData when it is clicked, not when it is created, so it
 * acts on the most recent setData call. Before setData runs, those handlers do nothing. The audio
 * button also needs showAudioListener to be set before it can have an effect.
 */
package com.norlebex.greenway.home.widget

import android.content.Context
import android.graphics.Rect
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.nav.configRecyclerView
import app.nav.formatDistanceTwoDecimals
import app.nav.openMapDetail
import app.nav.setThrottledClick
import app.nav.setVisible
import app.nav.startActivity
import app.recycler.SpacingItemDecoration
import app.util3.CodeUtil
import app.util3.DrawableUtils
import app.util3.LocationUtil
import com.norlebex.greenway.R
import com.norlebex.greenway.guide.GuideActivity
import app.home.FacilityAdapter as ScenicFacilitiesAdapter
import app.home.ScenicTraitAdapter as ScenicFeaturesAdapter
import homeview.AudioDisplayListener as ShowAudioListener
import com.norlebex.greenway.home.detail.VideoImageListActivity
import app.video.VideoItem
import home.adapter.RouteLabelAdapter
import com.norlebex.greenway.home.model.GridItemDecoration
import com.norlebex.greenway.network.model.ScenicDetailResponse
import com.norlebex.greenway.system.GreenwayApplication
import com.norlebex.greenway.webview.WebViewActivity
import com.norlebex.greenway.widget.AsyncImageView
import com.norlebex.greenway.widget.recyclerviewtool.FlowLayoutManager

/**
 * 景区展示
 */
class ScenicTopView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val labelAdapter = RouteLabelAdapter()
    private val featuresAdapter = ScenicFeaturesAdapter()
    private val facilitiesAdapter = ScenicFacilitiesAdapter()

    /**
     * Set only by setData and read by every click handler. While it is null, the clicks do
     * nothing.
     */
    private var scenicData: ScenicDetailResponse? = null
    /**
     * Gets the scenic audio when the explain button is tapped. If it is null, the tap only renames
     * the audio object.
     */
    var showAudioListener: ShowAudioListener? = null

    init {
        // Attaches the layout to this view, so the findViewById calls below and in setData find
        // its children.
        LayoutInflater.from(context).inflate(R.layout.view_scenic_top_view, this, true)

        val tagRv = findViewById<RecyclerView>(R.id.singleTag)
        tagRv.configRecyclerView(FlowLayoutManager(true))
        labelAdapter.setSelectedIndex(R.layout.item_home_gold_tag_14dp)
        tagRv.setAdapter(labelAdapter)
        tagRv.addItemDecoration(SpacingItemDecoration(DrawableUtils.dpToPxInt(4)))


        val rv = findViewById<RecyclerView>(R.id.recyclerView)
        rv.configRecyclerView(GridLayoutManager(context, 3))
        rv.setAdapter(featuresAdapter)
        rv.addItemDecoration(
            GridItemDecoration(
                0,
                0,
                DrawableUtils.dpToPxInt(21),
                DrawableUtils.dpToPxInt(18),
                3
            )
        )

        val facilitiesRv = findViewById<RecyclerView>(R.id.facilitiesRecyclerView)
        facilitiesRv.configRecyclerView(GridLayoutManager(context, 3))
        facilitiesRv.setAdapter(facilitiesAdapter)
        // Both values are converted to whole pixels once, and the decoration below captures them.
        val space =  DrawableUtils.dpToPx(15f).toInt()
        val gap =  DrawableUtils.dpToPx(10f).toInt()
        // 三列网格：首尾行外侧留 space，行间各留 gap 的一半
        facilitiesRv.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // If no adapter is attached, the count is zero and no offsets are set.
                val itemCount = parent.getAdapter()?.getItemCount() ?: 0
                val position = parent.getChildAdapterPosition(view)
                if (itemCount > 0) {
                    // With fewer than three items there is only one row, so that row gets the
                    // outer space on both top and bottom.
                    if(itemCount<3){
                        outRect.bottom = space
                        outRect.top = space
                    }else{
                        val rem = itemCount % 3
                        // Rounds up to the number of rows. For example, 7 items gives 7/3 = 2 plus
                        // a partial row, so row = 3.
                        var row = itemCount / 3
                        if (rem != 0) {
                            row += 1
                        }
                        // With 7 items, positions 0–2 are the first row, 3–5 a middle row with
                        // gap/2 on both sides, and 6 the last row with space at the bottom.
                        val rowIndex = position / 3 //行索引
                        if (rowIndex == 0) {
                            outRect.top = space
                            outRect.bottom = gap/2
                        } else if (rowIndex == row-1) {
                            outRect.top = gap/2
                            outRect.bottom = space
                        } else{
                            outRect.top = gap/2
                            outRect.bottom = gap/2
                        }
                    }
                    // Column offsets: the left column gets space on its outer left, the right
                    // column gets space on its outer right, and the middle column gets half of
                    // space on each side.
                    val m = position % 3
                    when (m) {
                        0 -> {
                            outRect.left = space
                            outRect.right = 0
                        }
                        2 -> {
                            outRect.left = 0
                            outRect.right = space
                        }
                        else -> {
                            outRect.left = space/2
                            outRect.right = space/2
                        }
                    }

                }
            }
        })

        val navigationIv = findViewById<ImageView>(R.id.navigation)
        navigationIv.setThrottledClick {
            val scenic = scenicData
            scenic?.apply {
                // Null name or address becomes an empty string. The coordinates are passed as they
                // are.
                openMapDetail(context, name ?: "", address ?: "", latitude, longitude)
            }
        }

        val explainTv = findViewById<TextView>(R.id.explain)
        explainTv.setThrottledClick {
            val scenic = scenicData
            scenic?.apply {
                // Writes the scenic name into the audio object held by the stored response before
                // handing it to the listener.
                audio.name = name
                showAudioListener?.showAudio(audio)
            }
        }

        val hotPic = findViewById<LinearLayout>(R.id.hotPic)
        hotPic.setThrottledClick {
            val scenic = scenicData
            scenic?.apply {
                // Opens the response's hotUrl, or an empty string if it is null, with a fixed page
                // title.
                WebViewActivity.startIntent(context, hotUrl ?: "", 0, "热力图", 1)
            }
        }

        val imageGroupTv = findViewById<TextView>(R.id.imageGroup)
        imageGroupTv.setThrottledClick {
            val scenic = scenicData
            scenic?.apply {
                // The type argument is "video" when any video exists and "image" otherwise. Null
                // lists are replaced by empty ones.
                VideoImageListActivity.start(
                    context,
                    (video ?: ArrayList()) as ArrayList<VideoItem>,
                    imageList?: ArrayList(),
                    1,
                    if(video.isNullOrEmpty()) "image" else "video",
                    1
                )
            }
        }

        val carParkTv = findViewById<TextView>(R.id.carPark)
        carParkTv.setThrottledClick {
            val scenic = scenicData
            scenic?.apply {
                // Opens the guide screen for this scenic id with class id "park". The top guide
                // button below passes the same extras but without the class id.
                startActivity(
                    context,
                    GuideActivity::class.java,
                    *arrayOf(
                        "PARK_ID" to scenicId,
                        "GUIDE_TITLE" to name,
                        "GUIDE_CLASS_ID" to "park"
                    )
                )
            }
        }

        val topGuide = findViewById<TextView>(R.id.topGuideView)
        topGuide.setThrottledClick {
            val scenic = scenicData
            scenic?.apply {
                startActivity(
                    context,
                    GuideActivity::class.java,
                    *arrayOf(
                        "PARK_ID" to scenicId,
                        "GUIDE_TITLE" to name
                    )
                )
            }
        }
    }


    /**
     * Replaces the stored response and rewrites every view from it. It can be called again to show
     * a different scenic area.
     */
    fun setData(data: ScenicDetailResponse) {
        scenicData = data
        val imageView = findViewById<AsyncImageView>(R.id.imageView)
        imageView.setUrl(data.banner)
        val title = findViewById<TextView>(R.id.scenicName)
        title.text = data.name
        //标签
        labelAdapter.setItems(data.tags?.filterIndexed { index, _ -> index < 2 })
        //图片
        val t = data.imageList?.size ?: 0
        val p = data.video?.size ?: 0
        // Pictures and videos are counted together. For example, 3 images and 2 videos give "5 图".
        val imageCounts = t + p
        val imageGroupTv = findViewById<TextView>(R.id.imageGroup)
        imageGroupTv.text = "$imageCounts 图"
        //地址
        var addressHtml = StringBuilder()
        // A null or empty address shows a placeholder label, and no distance is added.
        if (data.address.isNullOrEmpty()) {
            addressHtml.append("公园地址")
        } else {
            addressHtml.append(data.address)
            // The distance is added only when location is available. It is formatted through the
            // distance_to_you2 template and wrapped in a green font tag.
            if (GreenwayApplication.isLocationAvailable()) {
                val str = String.format(
                    CodeUtil.getString(R.string.distance_to_you2),
                    LocationUtil.distanceBetween(
                        data.latitude,
                        data.longitude
                    ).formatDistanceTwoDecimals()
                )
                addressHtml.append("  ")
                    .append("<font color='#2EBA73'>")
                    .append(str)
                    .append("</font>")
            }
        }

        //距离
        val addressTv = findViewById<TextView>(R.id.distance)
        // Parses the assembled string as HTML so the font tag colors the distance.
        addressTv.text = Html.fromHtml(addressHtml.toString())
        //语音介绍
        val explainTv = findViewById<TextView>(R.id.explain)
        // The explain button is shown if either the male or the female voice field is non-empty.
        val explainFlag = !data.audio.voiceMan.isNullOrEmpty() || !data.audio.voiceWoman.isNullOrEmpty()
        explainTv.setVisible(explainFlag)
        //时令
        val stationInfoTv = findViewById<TextView>(R.id.stationInfoView)
        stationInfoTv.text = data.stationInfo
        //景观特色
        featuresAdapter.setItems(data.scenicTraits)
        //人数
        val peopleNumberTv = findViewById<TextView>(R.id.peopleNumber)
        // Fills the people-count template from map_park_people_num with personCount.
        val str = String.format(
            CodeUtil.getString(R.string.map_park_people_num),
            data.personCount
        )
        peopleNumberTv.text = str
        //景区服务
        facilitiesAdapter.setItems(data.facilities)

        val carParkTv = findViewById<TextView>(R.id.carPark)
        // Shows the car-park entry only when the response says the area has parking.
        carParkTv.setVisible(data.isHasPark)
    }

}
