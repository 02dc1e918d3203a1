/*
 * Builds the top section of a home screen: a background banner, a vertically rotating notice
 * strip, a horizontally paged feature carousel with an indicator, a grid of up to ten entrance
 * icons and two function lists. The init block inflates the layout, wires the two
 * BannerRecyclerViews to their adapters and registers all click handlers. After that, callers push
 * data in through the set methods, each of which updates the adapters and toggles visibility.
 * Clicks route to detail activities, a web view or UrlSchemeDispatcher, depending on type fields
 * in the clicked item. homeEntrances must be set by setSubiconsFunctionData before any entrance
 * click reads it.
 */
package com.norlebex.greenway.home.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.tencent.bugly.crashreport.BuglyLog
import com.tencent.wltsdk.base.image.WltImage
import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder
import com.tencent.wltsdk.base.widget.recyclerviewtool.OnItemClickListener
import com.norlebex.greenway.R
import com.norlebex.greenway.home.detail.NoticeDetailActivity
import com.norlebex.greenway.home.detail.ScenicDetailActivity
import home.adapter.NoticeAdapter
import home.adapter.TopFeatureAdapter
import com.norlebex.greenway.home.widget.HomeSubiconsFunctionView.HomeSubFunctionView
import app.holder.AbstractHolder
import app.holder.HolderFactory
import com.norlebex.greenway.network.model.Banner
import com.norlebex.greenway.network.model.Function
import com.norlebex.greenway.network.model.FunctionSub
import com.norlebex.greenway.network.model.Notice
import com.norlebex.greenway.network.model.RecommendFun
import com.norlebex.greenway.ui.ExchangeScenicActivity
import com.norlebex.greenway.webview.WebViewActivity
import com.norlebex.greenway.widget.AsyncImageView
import com.norlebex.greenway.widget.recyclerviewtool.AdjustLinearLayoutManager
import com.norlebex.greenway.widget.recyclerviewtool.BannerRecyclerView

import kotlin.jvm.internal.Ref

import app.nav.IntentLauncher
import app.nav.configPageRecyclerView
import app.nav.setVisible
import app.nav.startEmptyActivity

import app.util3.UrlSchemeDispatcher



import com.bumptech.glide.load.engine.DiskCacheStrategy

import java.io.UnsupportedEncodingException
import java.net.URLDecoder

class HomeTopView @JvmOverloads constructor(mContext: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(mContext, attrs, defStyleAttr) {
    /**
     * Notice rows shown in the vertical bulletin pager; its click handler reads items back by
     * adapter position.
     */
    private val bulletinAdapter = NoticeAdapter()
    private var titleText: String = ""
    private var subtitleText: String = ""
    /**
     * Backs the horizontal feature carousel; setFeature fills it and turns looping on or off.
     */
    private val featureAdapter = TopFeatureAdapter()
    /**
     * Entrances shown in the page menu, capped at ten; EntryClickListener reads from it, so it
     * must be assigned before an entry can be clicked.
     */
    private lateinit var homeEntrances: MutableList<FunctionSub>

    init {
        LayoutInflater.from(context).inflate(R.layout.view_home_top, this, true).also {
            val bulletinRecyclerView =
                it.findViewById<BannerRecyclerView>(R.id.bulletinRecyclerView).also { rv ->

                    rv.configPageRecyclerView(
                        AdjustLinearLayoutManager(
                            mContext,
                            RecyclerView.VERTICAL,
                            false
                        )
                    )
                    // Keeps the bulletin list out of nested scrolling so it does not take part in
                    // a scrolling parent.
                    rv.isNestedScrollingEnabled = false
                    rv.adapter = bulletinAdapter
                    // Rotation interval for the pager; whether it actually rotates is decided
                    // later by setAutoPlay in setBulletin.
                    rv.setIntervalTime(3000)
                }
            val featureRecyclerView =
                it.findViewById<BannerRecyclerView>(R.id.featureRecyclerView).also { rv ->
                    rv.configPageRecyclerView(
                        LinearLayoutManager(
                            mContext,
                            RecyclerView.HORIZONTAL,
                            false
                        )
                    )
                    rv.setIntervalTime(3000)
                    rv.adapter = featureAdapter

                }
            // Ties the indicator to the feature pager; setFeature later sets its item count to
            // match the adapter contents.
            it.findViewById<UIndicator>(R.id.indicator).attachRecyclerView(featureRecyclerView)
        }

        // Listeners are attached only after inflation, because initListener looks up views from
        // this layout.
        initListener()
    }


    fun setBanner(data: Banner) {
        // With no fold image, foldColor is used as a solid background; Color.parseColor throws
        // IllegalArgumentException if that string is not a parseable color.
        if (data.foldImageUrl.isNullOrEmpty()) findViewById<AsyncImageView>(R.id.imageView_background).setBackgroundColor(
            Color.parseColor(data.foldColor)
        ) else findViewById<AsyncImageView>(R.id.imageView_background).setUrl(data.foldImageUrl)
    }

    fun setBulletin(list: List<Notice>?) {
        // The strip is shown for any non-empty list, but it rotates only with two or more notices,
        // e.g. one notice is visible and stays still.
        findViewById<FrameLayout>(R.id.bulletinLayout).setVisible(list != null && list.isNotEmpty())
        findViewById<BannerRecyclerView>(R.id.bulletinRecyclerView).setAutoPlay(list != null && list.isNotEmpty() && list.size > 1)
        bulletinAdapter.setItems(list)

        findViewById<BannerRecyclerView>(R.id.bulletinRecyclerView).setVisible(list != null && list.isNotEmpty())

    }
    fun setSubiconsFunctionData(list: List<FunctionSub>?,scenicId: String){
        // A fresh list is made on every call, so an empty or null input leaves no entrances and
        // hides the menu below.
        homeEntrances = mutableListOf()
        if (!list.isNullOrEmpty()) {
            homeEntrances.clear()
            homeEntrances.addAll(list)
            //只支持前10项
            if (homeEntrances.size>10) {
                // subList returns a view of the first ten items, e.g. 14 entries become entries 0
                // through 9.
                homeEntrances = homeEntrances.subList(0, 10)
            }
            for (item in homeEntrances){
                // Prefetches each entry's fifth data-class component into the disk cache with
                // DiskCacheStrategy.DATA, so icons load faster when the menu binds.
                WltImage.with(context).load(item.component5()).skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .preload()
            }
        }
        val pagemenu = findViewById<HomeSubFunctionView<FunctionSub>>(R.id.pagemenu)
        // The counter is wrapped in a Ref.IntRef so PageMenuCreator and its holders share one
        // mutable value; each bind increments it.
        var maxNum : Ref.IntRef = Ref.IntRef()
        maxNum.element = 0
        pagemenu?.setVisible(homeEntrances.isNotEmpty())
        pagemenu?.setData(homeEntrances, PageMenuCreator(maxNum,scenicId))
    }

    fun setFeature(list: List<RecommendFun>?) {
        // Autoplay and looping need at least two items, so a single card neither scrolls nor wraps
        // around.
        findViewById<BannerRecyclerView>(R.id.featureRecyclerView).setAutoPlay(list != null && list.isNotEmpty() && list.size > 1)
        featureAdapter.setLoop(list != null && list.isNotEmpty() && list.size > 1)
        // On a null or empty list, one placeholder card with a local drawable is shown instead,
        // and the indicator is set to one page.
        if (list.isNullOrEmpty()) {
            featureAdapter.setItems(
                listOf(
                    RecommendFun(
                        href = "greenway://card_detail",
                        id = "-1000",
                        title = "简介、基本信息、发展历史、后续规划",
                        desText = "这里是成都的花园——示例步道",
                        raw = R.drawable.bg_recommend_default
                    )
                )
            )
            findViewById<UIndicator>(R.id.indicator).itemCount = 1
        } else {
            featureAdapter.setItems(list)
            findViewById<UIndicator>(R.id.indicator).itemCount = list.size
        }

    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initListener() {

        // A flagID of "0" opens the card detail scheme; any other value is passed as
        // SCENIC_DETAIL_ID to the scenic detail screen.
        findViewById<View>(R.id.placeholderView).setOnClickListener {
            Log.e("zhangsan", "景区id ： " + ExchangeScenicActivity.flagID)
            if (ExchangeScenicActivity.flagID == "0") {
                UrlSchemeDispatcher.dispatchUrlScheme(context, "greenway://card_detail")
            } else {
                IntentLauncher.startActivity(
                    context, ScenicDetailActivity::class.java,
                    arrayOf("SCENIC_DETAIL_ID" to ExchangeScenicActivity.flagID), 0
                )
            }
        }
        bulletinAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun click(holder: BaseViewHolder, position: Int) {
                // Opens the notice detail screen with the clicked notice's articleId as NOTICE_ID.
                val id = bulletinAdapter.getItem(position).articleId
                Log.e("zhangsan", " id == " + id)
                IntentLauncher.startActivity(
                    context,
                    NoticeDetailActivity::class.java,
                    arrayOf("NOTICE_ID" to id), 0
                )
            }

        })
        featureAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun click(holder: BaseViewHolder, position: Int) {
                val data = featureAdapter.getItem(position)
                Log.e("zhangsan", " position == " + position + "data.appUrl== " + data.toString())
                Log.e("zhangsan", " position == " + position + "ata.href== " + data.href)
                // hrefType 1 opens href in the web view, using an empty title if title is null,
                // and does nothing if href is null; any other type dispatches appUrl, or falls
                // back to startEmptyActivity when appUrl is null.
                if (data.hrefType == 1) {
                    data.href?.let {
                        WebViewActivity.startIntent(
                            context,
                            it,
                            0,
                            data.title ?: "",
                            1
                        )
                    }
                } else {
                    if (data.appUrl != null) {
                        UrlSchemeDispatcher.dispatchUrlScheme(context, data.appUrl)
                    } else {
                        startEmptyActivity(context)
                    }
                }

            }
        })
    }

    fun setFunctionData(list: List<Function>?, scenicId: String) {
        Log.e("zhangsan", "测试打印")
        // The list and scenic id are handed to the same HomeFunctionView; the view is hidden when
        // the list is null or empty.
        findViewById<HomeFunctionView>(R.id.functionRecycleView).setFunctions(list)
        findViewById<HomeFunctionView>(R.id.functionRecycleView).setScenicId(scenicId)
        findViewById<HomeFunctionView>(R.id.functionRecycleView).setVisible(list != null && list.isNotEmpty())
    }

    fun setFunctionData1(list: List<Function>?, scenicId: String) {
        Log.e("zhangsan", "测试打印1${list == null}")
        findViewById<HomeFunctionView>(R.id.functionRecycleView1).setFunctions(list)
        findViewById<HomeFunctionView>(R.id.functionRecycleView1).setScenicId(scenicId)
        // Unlike setFunctionData, this second view is always made visible, even for a null list.
        findViewById<HomeFunctionView>(R.id.functionRecycleView1).setVisible(true)
    }


    /**
     * Supplies the holders that the page menu uses for each entrance; scenicId is captured so that
     * native links can carry it on click.
     */
    inner class PageMenuCreator(private val maxNum: Ref.IntRef,private val scenicId: String) : HolderFactory {
        inner class EntryHolder(itemView: View) :
            AbstractHolder<FunctionSub?>(itemView) {
            private var entranceNameTextView: TextView? = null
            private var entranceIconImageView: AsyncImageView? = null

            private var entranceIconBadge: TextView? = null
            private var llayout: LinearLayout? = null


            override fun initView(itemView: View) {

                // The badge view is looked up once here and shown or hidden per item in bindItem.
                llayout = itemView.findViewById<LinearLayout?>(R.id.ll_my)
                entranceIconImageView = itemView.findViewById<AsyncImageView?>(R.id.entrance_image)
                entranceNameTextView = itemView.findViewById<TextView?>(R.id.entrance_name)
                entranceIconBadge= itemView.findViewById<TextView>(R.id.entrance_badge)
                if(entranceIconBadge!!.text!=null){
                    entranceIconBadge!!.setVisible(true)
                }
            }

            override fun bindItem(holder: RecyclerView.ViewHolder?, data: FunctionSub?, position: Int) {
                // Increments the shared counter once per bind, so rebinding a recycled holder
                // counts again.
                maxNum.element++
                entranceNameTextView!!.setText(data?.funName)
                entranceIconImageView?.setUrl(data!!.imageUrl)
                val text = data!!.badge
                if (text.isNullOrEmpty()) {
                    entranceIconBadge!!.setVisible(false)
                } else {
                    // 角标不为空则显示角标
                    entranceIconBadge!!.setVisible(true)
                    // Badges are limited to five characters, e.g. "limited" (7) is shown as
                    // "limit".
                    if (text.length > 5) {
                        entranceIconBadge!!.text = text.subSequence(0, 5)
                    } else {
                        entranceIconBadge!!.text = text
                    }
                }
                // A new listener is attached on every bind; it looks up the entrance from
                // homeEntrances rather than from the bound data.
                holder!!.itemView.setOnClickListener(EntryClickListener())

            }

            inner class EntryClickListener : View.OnClickListener {
                override fun onClick(v: View) {
                    // Returns without action when position is outside the current homeEntrances,
                    // e.g. after the list was replaced with fewer items.
                    val entrance = homeEntrances.getOrNull(position) ?: return

                    Log.e("zhangsan", "请求数据 :" + entrance.skipType + " , skipNativeUrl = " + entrance.skipNativeUrl)
                    when (entrance.skipType) {
                        // The h5 URL is URL-decoded as UTF-8 before dispatch, e.g. "%2F" becomes
                        // "/".
                        2 -> {  //跳转h5
                            if (!TextUtils.isEmpty(entrance.h5Url)) {
                                try {
                                    UrlSchemeDispatcher.dispatchUrlScheme(
                                        context,
                                        URLDecoder.decode(entrance.h5Url, "utf-8")
                                    )
                                } catch (e: UnsupportedEncodingException) {
                                    // If decoding fails, the raw, undecoded URL is dispatched
                                    // instead.
                                    e.printStackTrace()
                                    UrlSchemeDispatcher.dispatchUrlScheme(context, entrance.h5Url)
                                } catch (e: IllegalArgumentException) {
                                    // URLDecoder throws this for malformed escapes such as "%zz";
                                    // the raw URL is dispatched as well.
                                    e.printStackTrace()
                                    UrlSchemeDispatcher.dispatchUrlScheme(context, entrance.h5Url)
                                }
                            }
                        }
                        // Types 1 and 3 open native pages; any other skipType, including 0, does
                        // nothing.
                        1,3 -> {  //跳转原生页面
                            if (!TextUtils.isEmpty(entrance.skipNativeUrl)) {

                                BuglyLog.e(
                                    "HomeFunctionView",
                                    entrance.skipNativeUrl
                                )
                                // URLs that contain either of the two marker substrings get the
                                // scenic id appended as an id query parameter; all others are
                                // dispatched unchanged.
                                if (entrance.skipNativeUrl.contains("ixvoTia") || entrance.skipNativeUrl.contains(
                                        "activityEvent"
                                    )
                                ) {
                                    UrlSchemeDispatcher.dispatchUrlScheme(
                                        context,
                                        entrance.skipNativeUrl + "?id=" + scenicId
                                    )
                                } else {
                                    UrlSchemeDispatcher.dispatchUrlScheme(context, entrance.skipNativeUrl)
                                }
                            }
                        }
                    }
                }

            }


        }

        override fun createHolder(v: View?): AbstractHolder<FunctionSub?> {
           // Each inflated view gets one EntryHolder; a null view throws here.
           return EntryHolder(v!!)
        }

        override fun getItemCount(): Int {
            return R.layout.item_home_entrance
        }

    }


}
