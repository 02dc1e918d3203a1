/*
 * Builds a discovery screen that waits for a sticky location event, then chains network requests
 * whose results fill a banner, an icon pager and a column of topic cards. onEvent calls
 * requestTopList, which stores topList and posts message 1 to serviceHandler. That message calls
 * requestData, which fetches the banner list and the service list side by side. The service
 * response drives buildServiceButtons. It rebuilds service_button_layout1 from scratch and passes
 * each service entry to addServiceItem by index, and topList is already filled by then. All
 * responses are observed on the view lifecycle, and most UI state changes go through
 * serviceHandler message codes.
 */
package app.dialog3

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import app.config.ApiEndpoints.apiAltInterceptor
import app.find.ServiceGridAdapter
import app.find.ServicePagerAdapter
import app.home2.NewHomeFragment
import app.nav.IntentLauncher
import app.nav.setVisible
import app.nav.startEmptyActivity
import app.util3.ListUtils
import app.util3.UrlSchemeDispatcher
import com.tencent.map.geolocation.TencentLocation
import com.tencent.wltsdk.base.network.ApiErrorResponse
import com.tencent.wltsdk.base.network.ApiNotNetworkResponse
import com.tencent.wltsdk.base.network.ApiResponse
import com.tencent.wltsdk.base.network.ApiSuccessResponse
import com.tencent.wltsdk.location.LocationCallback
import com.norlebex.greenway.R
import com.norlebex.greenway.fragment.FindFoodView
import com.norlebex.greenway.fragment.FindFragmentNavigation
import com.norlebex.greenway.fragment.FindSportListActivityNew1
import com.norlebex.greenway.fragment.MessageEvent
import com.norlebex.greenway.home.adapter.MainServerActivity
import com.norlebex.greenway.home.model.HomePageModel
import com.norlebex.greenway.network.model.BaseResponse2
import com.norlebex.greenway.network.model.FindResponse2
import com.norlebex.greenway.network.model.RecommendFun
import com.norlebex.greenway.network.model.ServiceResponse
import com.norlebex.greenway.system.GreenwayApplication
import com.norlebex.greenway.ui.ExchangeScenicActivity
import com.norlebex.greenway.webview.WebViewActivity
import kotlin.math.ceil
import kotlinx.android.synthetic.main.find_guide_item.view.*
import kotlinx.android.synthetic.main.fragment_main_find.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements LocationCallback, but locationInfo has an empty body, so the location text reaches
 * this fragment only through the sticky MessageEvent.
 */
class MainFindFragment : LazyFragment(), LocationCallback {

    /**
     * Set only when the recommend response has data. The banner click handler reads only its first
     * element, and the field stays unset until a non-empty response arrives.
     */
    private lateinit var resultData: MutableList<RecommendFun> // 回传的数据
    private var scenicId: String? = null
    private lateinit var homePageModel: HomePageModel
    private lateinit var rootView: View
    /**
     * Image URL of the first recommend item, or empty; it is read when message 11 is handled.
     */
    private lateinit var topBanner: String
    /**
     * Text carried by the last MessageEvent; here it is only written to the log.
     */
    private lateinit var cityInfo: String
    private lateinit var data: List<FindResponse2>

    private lateinit var pageViews: ArrayList<View>
    private lateinit var pointImage1: ImageView
    private lateinit var pointImage2: ImageView
    private lateinit var pointImage3: ImageView
    private lateinit var pointImage4: ImageView
    /**
     * Index of the selected pager page, kept by the page change listener; grid click handlers
     * combine it with pageSize to turn a cell position into an index in serviceIcons.
     */
    private var currentPage = 0
    /**
     * Root of the icon pager block inflated for service entry 0; setServiceData looks up the
     * ViewPager and the dot images inside it.
     */
    private var pagerView: View? = null

    /**
     * Topic entries from the find list; entry k feeds the card built for service index k+1, so at
     * most four entries are shown.
     */
    private var topList: MutableList<FindResponse2> = mutableListOf()
    private var uuid: String? = ""
    /**
     * Number of icon cells on one grid page.
     */
    private val pageSize = 4
    /**
     * Only a starting value; setServiceData recomputes it as ceil(icon count / pageSize).
     */
    private var pageCount = 8
    private var serviceDataList = ArrayList<ServiceResponse.ServiceData>()
    /**
     * Icons of service entry 0, cut to at most eight in addServiceItem and then cut or padded
     * again by setServiceData.
     */
    var serviceIcons: MutableList<ServiceResponse.ServiceIconData>? = ArrayList()
    private val homePageModels = ArrayList<HomePageModel>()


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = LayoutInflater.from(context).inflate(R.layout.fragment_main_find, container, false)
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Paired with the register in onViewCreated, so events stop reaching this fragment once
        // its views, which onEvent touches, are gone.
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViewBinding()
        bindBannerClick()
        Log.e("zhangsan"," 执行顺序001")

        // Registered after the views are bound, because the sticky MessageEvent is delivered at
        // once if it was already posted, and onEvent hides findFrame and starts the requests.
        EventBus.getDefault().register(this)
    }

    // 1: 发现列表已加载 2: 请求出错 4: 无网络 5: 开始加载 11: 顶部banner已获取
    private val serviceHandler = Handler (Handler.Callback { msg: Message? ->
        if (msg == null) {
            // The request observers post codes 1, 2, 4, 5 and 11. A null message is reported as
            // not handled, and every other message, known or not, is reported as handled.
            return@Callback false
        }
        when (msg.what) {
            1 ->{
                Log.e("zhangsan"," 执行顺序002")
                // Second step of the load chain: it runs only after requestTopList has stored
                // topList, so addServiceItem can read the topic entries.
                requestData()
            }
            2 -> {
                service_loading_view.showError()
            }

            4 -> {
                service_loading_view.showNoNetwork()
            }

            5 -> {
                Log.e("zhangsan","----显示加载动画")
            }
            11 ->{
                // An empty banner URL leaves whatever image is already shown.
                if(null != topBanner && topBanner.isNotEmpty()){
                    ll_image.setUrl(topBanner)
                }
            }
        }
        true
    })
    /**
     * Sticky, so a location event posted before this fragment registered is still delivered; main
     * thread mode because the handler changes findFrame.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(messageEvent: MessageEvent) {
        cityInfo = messageEvent.message
        // The content frame stays hidden until buildServiceButtons shows it again at the end of
        // the chain.
        findFrame.setVisible(false)
        Log.e("zhangsan","收到首页给的定位数据: "+cityInfo)
        Log.e("zhangsan"," 执行顺序004")
        // Each event restarts the whole chain as a refresh, so the loading code is posted and
        // errors or lack of network reach the loading view.
        requestTopList(true)
    }
    private fun requestData() {
        // The scenic id is read again on each load so both requests use the current selection; a
        // missing id is sent as an empty string.
        scenicId = GreenwayApplication.currentScenic()?.id

        apiAltInterceptor.getRecommendList("3",scenicId?:"").observe(viewLifecycleOwner, object : Observer<ApiResponse<BaseResponse2<MutableList<RecommendFun>>>?> {
            override fun onChanged(apiResponse: ApiResponse<BaseResponse2<MutableList<RecommendFun>>>?) {
                if (apiResponse is ApiNotNetworkResponse) {
                    serviceHandler.sendEmptyMessage(4)
                } else if (apiResponse is ApiSuccessResponse) {
                    val response: ApiSuccessResponse<BaseResponse2<MutableList<RecommendFun>>> = apiResponse as ApiSuccessResponse<BaseResponse2<MutableList<RecommendFun>>>
                    // Null or empty data clears the banner URL but keeps any resultData from an
                    // earlier load, so a tap still uses the old first item.
                    if (response.body.data.isNullOrEmpty()) {
                        topBanner = ""
                    }else{
                        topBanner = response.body.data?.get(0)?.imageUrl?:""
                        resultData = response.body.data!!
                    }

                    // Posted on every success, even with an empty URL; the handler then skips the
                    // image update.
                    serviceHandler.sendEmptyMessage(11)

                } else if (apiResponse is ApiErrorResponse) {
                    serviceHandler.sendEmptyMessage(2)
                }
            }

        })

        apiAltInterceptor.getServiceList("3",scenicId?:"").observe(viewLifecycleOwner, object : Observer<ApiResponse<ServiceResponse>?> {
            override fun onChanged(apiResponse: ApiResponse<ServiceResponse>?) {
                if (apiResponse is ApiNotNetworkResponse) {
                    serviceHandler.sendEmptyMessage(4)
                } else if (apiResponse is ApiSuccessResponse) {
                    val response: ApiSuccessResponse<ServiceResponse> = apiResponse as ApiSuccessResponse<ServiceResponse>
                    // Cleared before the null check, so a null list leaves serviceDataList empty
                    // and shows the error state without rebuilding the buttons.
                    serviceDataList.clear()
                    val list = response.body.data
                    if (list != null) {
                        serviceDataList.clear()
                        serviceDataList.addAll(list)
                        buildServiceButtons()
                    } else {
                        serviceHandler.sendEmptyMessage(2)
                    }
                } else if (apiResponse is ApiErrorResponse) {
                    serviceHandler.sendEmptyMessage(2)
                }
            }
        })


    }
    private fun buildServiceButtons() {
        Log.e("zhangsan","执行initData()")
        // A nullable synthetic view; the calls below use safe calls as well, so a missing layout
        // skips the additions instead of failing.
        val buttonLayout = service_button_layout1


        if (buttonLayout != null) {
            // Removes the previous header, pager and cards, so repeated loads replace the blocks
            // instead of stacking them.
            buttonLayout.removeAllViews()
        }
        val inflater = LayoutInflater.from(context)
        // The header row holding the city label is added first, so it sits above every service
        // block.
        val navigation2: View = inflater.inflate(R.layout.find_guide_item, service_button_layout1, false)
        service_button_layout1?.addView(navigation2)




        // The position in serviceDataList picks the block type: 0 is the icon pager and 1 to 4 are
        // topic cards. Entries past index 4 add nothing.
        for ((index, serviceData) in serviceDataList.withIndex()) {
            addServiceItem(index,serviceData)
        }
        val textView = navigation2.home_title_city_tv1
        // Opens scenic switching with values cached by NewHomeFragment; the boolean is true only
        // when the cached current field equals "1".
        textView.setOnClickListener {
            ExchangeScenicActivity.launch(
                requireActivity(),
                NewHomeFragment.cachedResponse()?.current == "1",
                NewHomeFragment.cachedResponse()?.scenicName ?: "",
                NewHomeFragment.cachedResponse()?.cityInfo?.districtName ?: ""
            )
        }
        //带定位的
        Log.e("zhangsan","這裏定位數據 : "+NewHomeFragment.cityText())
        textView.text = NewHomeFragment.cityText()
        Log.e("zhangsan"," 执行顺序003")
        // Final step of the chain: the loading view is dismissed and the frame hidden in onEvent
        // is shown.
        service_loading_view.dismiss()
        findFrame.setVisible(true)
    }

    override fun onInvisible() {
        super.onInvisible()
    }
    private fun onVisibleHook() {

    }

    /**
     * When shown, onViewShown receives the title view; when hidden, onViewReset receives null.
     */
    override fun dispatchUserVisible(isVisibleToUser: Boolean) {
        if (isVisibleToUser) {
            onViewShown(service_title)

            if (scenicId != GreenwayApplication.currentScenic()?.id) {
            }
        } else {
            onViewReset(null)
        }
    }

    override fun onVisible() {
        super.onVisible()
        onVisibleHook()
    }

    /**
     * Reads entry pos of topList through ListUtils.getItem.
     */
    private fun getTopItem(pos: Int): FindResponse2 {
        return  ListUtils.getItem(topList, pos)
    }

    /**
     * Clears the service blocks and swaps a MainFindChildFragment into main_find_fragment through
     * the child manager. The back stack entry lets Back restore the previous child state.
     */
    fun replaceFragment(){

        service_button_layout1.removeAllViews()
        val fragmentManager: FragmentManager = getChildFragmentManager()
        val fragmentTransaction: FragmentTransaction = fragmentManager.beginTransaction()
        //打開一个新的fragment
        fragmentTransaction.addToBackStack(null)
        val chlildFrgment =  MainFindChildFragment()
        fragmentTransaction.replace(R.id.main_find_fragment, chlildFrgment)
        fragmentTransaction.commit()

    }

    override fun locationInfo(success: Boolean, location: TencentLocation) {

    }

    /**
     * Builds one block for a service entry. Card blocks for index k read topList[k-1], so five
     * service entries with two topic entries give the pager and two cards, and indexes 3 and 4 add
     * nothing. Every block is appended to service_button_layout1 in call order.
     */
    private fun addServiceItem(index: Int ,data: ServiceResponse.ServiceData) {
           when(index){
               0 -> {
                   if (context != null) {
                       val icons = data.icons
                       if (icons != null) {
                           // Eight icons at most are kept here; setServiceData later cuts or pads
                           // the list again.
                           serviceIcons = icons
                           Log.e("11111", "icons.size = " + serviceIcons!!.size)
                           if (serviceIcons!!.size > 8) {
                               serviceIcons = serviceIcons!!.subList(0, 8)
                           }
                           // The pager block is inflated before setServiceData runs, because that
                           // method finds the ViewPager and dots inside pagerView; the block is
                           // added to the layout afterwards.
                           pagerView = LayoutInflater.from(context).inflate(R.layout.find_gridview_item, service_button_layout1, false)
                           setServiceData()
                           service_button_layout1?.addView(pagerView)
                       }
                   }
               }

               1 -> {
                   // run supplies the Context receiver that FindFragmentNavigation(this) uses
                   // below; nothing is built when the fragment has no context.
                   context?.run {

                       val button: FindFoodView = LayoutInflater.from(context).inflate(R.layout.item_find_food, service_button_layout1, false) as FindFoodView
                       val findFoodView: FindFoodView = button.findViewById(R.id.findFoodView)
                       // With a non-empty item list, the card shows those items under modelName.
                       // With a null or empty list, it shows only the name.
                       if (topList.isNotEmpty()) {

                           if (topList[0].items != null ) {
                               if (topList[0].items?.size!! > 0) {
                                   topList[0].modelName?.let { findFoodView.setFoodItems(topList[0].items!!, it) }
                               } else {
                                   findFoodView.setFood(topList[0].modelName)
                               }
                           }else{
                               findFoodView.setFood(topList[0].modelName)
                           }

                       }
                       // This card is added whether or not topList has entries, while cases 2 to 4
                       // add their card only when the matching topic entry exists.
                       service_button_layout1?.addView(button)

                       // 设置点击事件
                       findFoodView.setButtonClick {
                               // The topic is posted as sticky before the list screen starts, so
                               // that screen can still receive it after it registers.
                               EventBus.getDefault().postSticky(FindEntry(topList[0].modelName,
                                   topList[0].topicId,topList[0]))
                               IntentLauncher.startActivity(findFoodView!!.context, FindSportListActivityNew1::class.java, emptyArray(), 0)

                       }
                       if (topList.isNotEmpty()) {
                           var items = ArrayList<ServiceResponse.ServiceIconData>()
                           // The navigation row shows at most four icons: a topic with six icons
                           // passes the first four, and one with three passes its own list.
                           if (topList[0].icons!!.size > 4){
                               items.addAll(topList[0].icons!!.subList(0, 4))
                           }else{
                               items = topList[0].icons!!
                           }

                           val navigation: FindFragmentNavigation = FindFragmentNavigation(this)
                           navigation.setData(items)
                           service_button_layout1?.addView(navigation)
                       }

                   }


               }

               2 ->{
                   context?.run {

                       val button: FindFoodView = LayoutInflater.from(context).inflate(R.layout.item_find_food, service_button_layout1, false) as FindFoodView
                       val findFoodView: FindFoodView = button.findViewById(R.id.findFoodView)
                       // The card and navigation for topList[1] appear only when at least two
                       // topic entries exist.
                       if (topList.size > 1) {


                           if (topList[1].items != null ) {
                               if (topList[1].items?.size!! > 0) {
                                   topList[1].modelName?.let { findFoodView.setFoodItems(topList[1].items!!, it) }
                               } else {
                                   findFoodView.setFood(topList[1].modelName)
                               }
                           }else{
                               findFoodView.setFood(topList[1].modelName)
                           }
                           service_button_layout1?.addView(button)

                           // 设置点击事件
                           findFoodView.setButtonClick {
                               EventBus.getDefault().postSticky(FindEntry(topList[1].modelName,
                                   topList[1].topicId,topList[1]))
                               IntentLauncher.startActivity(findFoodView!!.context, FindSportListActivityNew1::class.java, emptyArray(), 0)
                           }

                           // The navigation row is skipped when this topic has no icons; the same
                           // cap of four applies.
                           if (topList[1].icons != null && topList[1].icons?.size!! > 0) {
                               var items = ArrayList<ServiceResponse.ServiceIconData>()
                               if (topList[1].icons!!.size > 4){
                                   items.addAll(topList[1].icons!!.subList(0, 4))
                               }else{
                                   items = topList[1].icons!!
                               }
                               val navigation: FindFragmentNavigation = FindFragmentNavigation(this)
                               navigation.setData(items)
                               service_button_layout1?.addView(navigation)
                           }}

                   }


               }

               3 ->{
                   context?.run {

                       val button: FindFoodView = LayoutInflater.from(context).inflate(R.layout.item_find_food, service_button_layout1, false) as FindFoodView
                       val findFoodView: FindFoodView = button.findViewById(R.id.findFoodView)
                       if (topList.size > 2) {
                           // The icon subset is prepared before the card content. The row using it
                           // is added only if the topic has icons.
                           var items = ArrayList<ServiceResponse.ServiceIconData>()

                           if (topList[2].icons!!.size > 4) {
                               items.addAll(topList[2].icons!!.subList(0, 4))
                           } else {
                               items = topList[2].icons!!
                           }

                           if (topList[2].items != null ) {
                               if (topList[2].items?.size!! > 0) {
                                   topList[2].modelName?.let { findFoodView.setFoodItems(topList[2].items!!, it) }
                               } else {
                                   findFoodView.setFood(topList[2].modelName)
                               }
                           } else {
                               findFoodView.setFood(topList[2].modelName)
                           }
                           service_button_layout1?.addView(button)

                           // 设置点击事件
                           findFoodView.setButtonClick {
                               EventBus.getDefault().postSticky(FindEntry(topList[2].modelName,
                                   topList[2].topicId,topList[2]))
                               IntentLauncher.startActivity(findFoodView!!.context, FindSportListActivityNew1::class.java, emptyArray(), 0)
                           }

                           if (topList[2].icons != null && topList[2].icons?.size!! > 0) {

                               val navigation: FindFragmentNavigation = FindFragmentNavigation(this)
                               navigation.setData(items)
                               service_button_layout1?.addView(navigation)
                           }
                        }

                   }
               }

               4 ->{
                   context?.run {

                       val button: FindFoodView = LayoutInflater.from(context).inflate(R.layout.item_find_food, service_button_layout1, false) as FindFoodView
                       val findFoodView: FindFoodView = button.findViewById(R.id.findFoodView)
                       // Same pattern for the fourth topic entry, built only when topList holds at
                       // least four entries.
                       if (topList.size > 3) {

                           if (topList[3].items != null) {
                               if (topList[3].items?.size!! > 0) {
                                   topList[3].modelName?.let { findFoodView.setFoodItems(topList[3].items!!, it) }
                               } else {
                                   findFoodView.setFood(topList[3].modelName)
                               }
                           } else {
                               findFoodView.setFood(topList[3].modelName)
                           }
                           service_button_layout1?.addView(button)

                           // 设置点击事件
                           findFoodView.setButtonClick {
                               EventBus.getDefault().postSticky(FindEntry(topList[3].modelName,
                                   topList[3].topicId,topList[3]))
                               IntentLauncher.startActivity(findFoodView!!.context, FindSportListActivityNew1::class.java, emptyArray(), 0)
                           }

                           if (topList[3].icons != null && topList[3].icons?.size!! > 0) {
                               var items = ArrayList<ServiceResponse.ServiceIconData>()
                               if (topList[3].icons!!.size > 4){
                                   items.addAll(topList[3].icons!!.subList(0, 4))
                               }else{
                                   items = topList[3].icons!!
                               }

                               val navigation: FindFragmentNavigation = FindFragmentNavigation(this)
                               navigation.setData(items)
                               service_button_layout1?.addView(navigation)
                           }
                       }

                   }


               }
           }


    }

    /**
     * Turns serviceIcons into grid pages of pageSize cells. More than seven icons are cut to
     * seven. A shorter non-empty list gets its first icon appended again, and that extra cell ends
     * the list. Examples: 5 icons become 6, giving ceil(6/4) = 2 pages; 8 become 7, also 2 pages;
     * 3 become 4, giving one page. An empty list gives zero pages.
     */
    private fun setServiceData() {
        if (serviceIcons!!.size > 7) {
            serviceIcons = serviceIcons!!.subList(0, 7)
        } else if (serviceIcons!!.isNotEmpty()) {
            serviceIcons!!.add(serviceIcons!!.size, serviceIcons!![0])
        }


        // 1. 计算总页数
        pageCount = ceil(1.0 * serviceIcons!!.size / pageSize).toInt()
        pageViews = ArrayList() // 用于存储每一页的视图
        // Reset because the rebuilt pager opens on its first page.
        currentPage = 0

        // The inflate parent here resolves to the layout's synthetic viewPager, because the local
        // viewPager is declared after this loop. With attachToRoot false it only supplies layout
        // params.
        for (i in 0 until pageCount) {
            // 2. 设置每一页显示的数据集
            val gridView = LayoutInflater.from(context)
                .inflate(R.layout.find_gridview_layout, viewPager, false)
            as GridView

            // Each grid gets the whole icon list plus its page number and page size, and the
            // adapter picks its slice from them.
            gridView.adapter = ServiceGridAdapter(context, serviceIcons, i, pageSize)

            gridView.setOnItemClickListener(object : AdapterView.OnItemClickListener {
                override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

                    // The position is relative to one grid, so the page offset is added: cell 2
                    // with currentPage 1 gives 2 + 1 * 4 = 6.
                    val index = position + currentPage * pageSize

                    // The last cell, either the appended copy or the seventh icon after a cut,
                    // opens MainServerActivity instead of its own target.
                    if(index == serviceIcons!!.size-1){
                        IntentLauncher.startActivity(activity!!, MainServerActivity::class.java, emptyArray(), 0)
                    }else{
                        // skipType picks the URL field: 1 uses nativeUrl, 2 uses h5Url and 3 uses
                        // appletsUrl. Any other value does nothing.
                        when (serviceIcons!![index].skipType) {
                            1 -> {
                                UrlSchemeDispatcher.dispatchUrlScheme(context, serviceIcons!![index].nativeUrl)

                            }
                            2 -> {
                                UrlSchemeDispatcher.dispatchUrlScheme(context,serviceIcons!![index].h5Url)

                            }
                            3 -> {
                                UrlSchemeDispatcher.dispatchUrlScheme(context, serviceIcons!![index].appletsUrl)

                            }
                        }
                    }

                }
            })

            pageViews.add(gridView)
        }
        Log.e("zhangsan","totalPage "+pageCount)
        // 3. 设置适配器和小圆点
        val viewPager = (pagerView!!.findViewById(R.id.viewPager) as ViewPager)

        // The adapter gets the grids built above, one view per page.
        viewPager!!.adapter = ServicePagerAdapter(pageViews)
        val points = pagerView!!.findViewById(R.id.points) as LinearLayout
        pointImage1 = pagerView!!.findViewById(R.id.point1) as ImageView
        pointImage2 = pagerView!!.findViewById(R.id.point2) as ImageView
        pointImage3 = pagerView!!.findViewById(R.id.point3) as ImageView
        pointImage4 = pagerView!!.findViewById(R.id.point4) as ImageView
        // The dot row is hidden when there is one page or none.
        if (pageCount< 2) {
            points.setVisible(false)
        } else {
            points.setVisible(true)
        }

        // 4. 设置页面切换监听器
        viewPager.setOffscreenPageLimit(2)
        // The page limit set above keeps two pages on each side alive. The listener updates the
        // dots and currentPage, which the grid click handlers read.
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                updateIndicators(position)
                currentPage = position
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

    }
    /**
     * The four dots form two pairs: page 0 lights the first pair and any later page lights the
     * second, so only the first page is told apart from the rest.
     */
    private fun updateIndicators(selectedPosition: Int) {
        if (selectedPosition == 0) {
            // 选中第一页时，显示前两个小白点，隐藏后两个小白点
            pointImage1.setVisible(true)
            pointImage2.setVisible(true)
            pointImage3.setVisible(false)
            pointImage4.setVisible(false)
        } else {
            // 选中第二页时，隐藏前两个小白点，只显示后两个小白点
            pointImage1.setVisible(false)
            pointImage2.setVisible(false)
            pointImage3.setVisible(true)
            pointImage4.setVisible(true)
        }
    }

    private fun bindBannerClick() {
        ll_image.setOnClickListener {
            // Ignores taps made before any non-empty banner list has arrived.
            if (!::resultData.isInitialized) return@setOnClickListener
            // Only the first recommend item drives the tap. A hrefType of 1 opens its href in the
            // web view with its title. Any other type dispatches appUrl, or opens the empty
            // activity when appUrl is null.
            if(resultData[0].hrefType ==1){
                if(resultData[0].href !=null){

                    resultData[0].href?.let { href -> WebViewActivity.startIntent(requireActivity(), href, 0, resultData[0].title ?: "", 1) }
                }
            }else{
                if(resultData[0].appUrl !=null){
                    UrlSchemeDispatcher.dispatchUrlScheme(context, resultData[0].appUrl)
                }else{
                    requireActivity().startEmptyActivity()
                }
            }


        }
    }

    /**
     * 加载数据
     * @param isRefresh 是否刷新
     */
    private fun requestTopList(isRefresh: Boolean,  isShowUserRangeMsg: Boolean = false) {
        // Clears uuid and, for a refresh, posts code 5. A success replaces topList and posts 1 to
        // continue the chain. Errors and lack of network are reported only for refreshes, so a
        // non-refresh load that fails leaves the screen unchanged.
        uuid = null
        if (isRefresh) {
            serviceHandler.sendEmptyMessage(5)
        }
        Log.e("zhangsan","------ scenicId"+" = "+scenicId)
        scenicId = GreenwayApplication.currentScenic()?.id

         apiAltInterceptor.getFindList("3",scenicId?:"").observe(viewLifecycleOwner, object : Observer<ApiResponse<BaseResponse2<MutableList<FindResponse2>>>?> {
            override fun onChanged(apiResponse: ApiResponse<BaseResponse2<MutableList<FindResponse2>>>?) {
                if (apiResponse is ApiSuccessResponse) {
                    val response: ApiSuccessResponse<BaseResponse2<MutableList<FindResponse2>>> = apiResponse as ApiSuccessResponse<BaseResponse2<MutableList<FindResponse2>>>
                    topList.clear()
                    // The old list is emptied, then topList is pointed at the response list
                    // itself.
                    topList = response.body.data!!
                    for (i in 0 until topList.size){
                    }

                    // Posts code 1 so requestData runs on the handler's thread once topList is in
                    // place.
                    serviceHandler.sendEmptyMessage(1)

                } else if (apiResponse is ApiErrorResponse) {
                    if (isRefresh) {
                        serviceHandler.sendEmptyMessage(2)
                    }
                } else if (apiResponse is ApiNotNetworkResponse) {
                    if (isRefresh) {
                        serviceHandler.sendEmptyMessage(4)
                    }

                }
            }
        })

    }

}
