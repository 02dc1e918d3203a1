/*
 * Shows a screen with a horizontal tab strip of HeaderListTag entries, a vertical list of
 * DriverCategrories entries and two counters, all loaded through ListViewModel. onCreate builds
 * the views, wires the listeners, then initVM requests the tags, the counters and the list for
 * category "1". Tapping a tab reloads the list with that tab's id, and any EventDriver posted on
 * EventBus reruns initVM. List taps and the save button open DriverArt for logged-in users and the
 * login screen for everyone else. The popup helpers build share, poster-QR and image-save overlays
 * that dim the window while they are shown.
 */
package com.norlebex.greenway.home.list

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import com.norlebex.greenway.R
import com.norlebex.greenway.base.BaseViewModelActivity
import com.norlebex.greenway.home.challenge.ChallengeHome
import home.adapter.DriverListAdapter
import com.norlebex.greenway.home.list.viewmodel.ListViewModel
import com.norlebex.greenway.home.model.HorizontalItemDecoration
import com.norlebex.greenway.home.model.ITab
import com.norlebex.greenway.home.widget.ListTabView2
import com.norlebex.greenway.login.LoginHomeActivity
import com.norlebex.greenway.login.LoginManager
import com.norlebex.greenway.network.model.BaseResponse2
import com.norlebex.greenway.network.model.DriverCategrories
import com.norlebex.greenway.network.model.HeaderListTag
import com.norlebex.greenway.share.model.ShareInfo
import app.util3.MemoryCache
import app.util3.CodeUtil
import app.util3.DrawableUtils as DensityUtil
import com.norlebex.greenway.widget.AsyncImageView

import app.config.ApiEndpoints
import app.nav.setVisible
import app.nav.configRecyclerView
import app.model.ShareImageFactory
import com.norlebex.greenway.utils.QRCodeUtil
import app.recycler.BaseViewHolder2
import app.recycler.ItemClickListener

import androidx.annotation.RequiresApi

import java.text.SimpleDateFormat
import java.util.Date

import kotlinx.android.synthetic.main.activity_driver.*

import org.greenrobot.eventbus.ThreadMode

/**
 * The activity is the tab-click listener for typeTabView1 and the bind listener for the list
 * adapter; initListener attaches both.
 */
class DriverActivity : BaseViewModelActivity<ListViewModel>(),
    ListTabView2.OnTabClickListener , DriverListAdapter.DriverOnDataBindListener<DriverCategrories>{

    /**
     * initVM stores the header tag list here under the contentType key, and onTabClick reads the
     * same key back; both use "-1" while contentType is null.
     */
    private var cacheUtil: MemoryCache = MemoryCache.Companion().create()

    /**
     * 头部标签数据的缓存key
     */
    private var contentType: String? = null
    private var contentFlag: String? = null
    /**
     * Assigned only after a non-empty tag response, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var headerList: kotlin.collections.List<HeaderListTag>

    /**
     * Set only by showQrCodePopupWindow, so that popup's cancel button dismisses the QR popup most
     * recently shown.
     */
    private lateinit var popupWindow : PopupWindow

    /**
     * Holds the latest non-empty list from requestNewData, which is also the list the adapter
     * displays.
     */
    private lateinit var headerNameList: kotlin.collections.List<DriverCategrories>
    private var safeData : DriverCategrories? = null
    /**
     * Created in initView, which must run before initListener because initListener attaches
     * listeners to this adapter.
     */
    private lateinit var mAdapter : DriverListAdapter<DriverCategrories>
    private var isFlag : Boolean = false
    /**
     * Stays null until a list arrives whose first entry's title contains the marker text; the save
     * button passes it to DriverArt even when it is null.
     */
    private var artData : DriverCategrories?=null

    /**
     * setContentView must come before initView so the synthetic view references find their views,
     * and initView must come before initListener so mAdapter exists. The isRegistered check stops
     * a second registration of the same subscriber.
     */
    @RequiresApi(21)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_driver)
        initView()
        initListener()

        initVM()
        requestSafe()

        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters on every destroy, pairing with the registration in onCreate.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread, so initVM can update views directly; every EventDriver post
     * reloads the tags, the counters and the category "1" list.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    fun OnEvent(messageEvent: EventDriver) {
        initVM()
    }

    /**
     * Issues three independent requests whose callbacks may return in any order. Tags fill the tab
     * strip, counters fill the two text views, and requestNewData fills the list. A null or empty
     * tag response only hides both loading views and leaves the earlier tabs and cache in place.
     */
    private fun initVM() {
        viewModel.requestHeaderList { data  ->
            loadingView.dismiss()
            contentLoading.dismiss()
            if (data.isNullOrEmpty()){
                return@requestHeaderList
            }
            headerList = data
            contentType = "100"
            cacheUtil.put(contentType ?: "-1", headerList)
            headerList.isNullOrEmpty()
            Log.e("jdoe", "---headerList---- ${headerList.size} .-----${headerList[0].name}")
            typeTabView1.setTabs(headerList,"1")
        }


        viewModel.requestActive {
            // A null response skips the update, so both counters keep their previous text.
            it?.apply{

                Log.e("jdoe"," 看过 ： ${it.pv} ---想去：${it.likeCount}")
                driver_look.text = it.pv.toString()
                driver_wantto.text = it.likeCount.toString()
            }
        }

        requestNewData("1")
    }

    /**
     * Acts only when the view model is on page 1: it hides both loading views, shows the error
     * state on loadingView and hides the top section. Failures on later pages change nothing here.
     */
    private fun startObserve() {
        if (viewModel.getPage() == 1) {
            loadingView.dismiss()
            contentLoading.dismiss()
            loadingView.showError()

            driver_top.setVisible(false)
        }
    }

    /**
     * The base class creates the viewModel used throughout from this class.
     */
    override fun providerVMClass(): Class<ListViewModel>? = ListViewModel::class.java

    companion object {
        /**
         * Holds a snapshot of driver_top taken after its first layout. Because it lives in the
         * companion, it outlives this activity instance.
         */
        var sharedBitmap : Bitmap? = null
        fun launch(context: Context) {
            context.startActivity(Intent(context, DriverActivity::class.java))
        }
    }

    /**
     * Sets tab spacing with a 20dp third argument to HorizontalItemDecoration, gives list items
     * 10dp left and bottom offsets, shows today's date, loads the animated map button and
     * schedules the top-section snapshot.
     */
    private fun initView() {
        setTransparentImmersionBar(null)
        typeTabView1.label.setVisible(false)
        typeTabView1.addItemDecoration(HorizontalItemDecoration(0, 0, DensityUtil.dp2px(20f).toInt(), 0))
        playRecyclerView.configRecyclerView(LinearLayoutManager(this))
        // SimpleDateFormat uses the device's default locale and time zone, so the label follows
        // the device clock, for example "2" followed by the rest of the current yyyy-MM-dd date.
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        driver_map_version.text = "最新版本：${sdf.format(Date())}"
        val padding1 = DensityUtil.dp2px(10f).toInt()
        val padding2 = DensityUtil.dp2px(10f).toInt()

        playRecyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                outRect.left = padding1
                outRect.bottom = padding2
            }
        })
        mAdapter = DriverListAdapter(playRecyclerView)
        mAdapter.disableMoreView()
        playRecyclerView.adapter =mAdapter
        // Only logged-in users reach DriverMap2Activity; everyone else gets the login screen.
        driver_root_map.setOnClickListener {
            if (LoginManager.getInstance().isLogin){
                startActivity(Intent(this@DriverActivity,DriverMap2Activity::class.java))
            }else{
                LoginHomeActivity.startIntent(this)
            }
        }

        com.bumptech.glide.Glide.with(this@DriverActivity)
            .asGif()
            .load(R.mipmap.driver_map)
            .into(driver_root_map)

        // The listener removes itself on the first global layout, so the snapshot is taken once,
        // after driver_top has been measured and laid out.
        val viewTreeObserver = driver_top.viewTreeObserver
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                driver_top.viewTreeObserver.removeGlobalOnLayoutListener(this)
                val bitmap = ShareImageFactory.newInstance(driver_top)
                sharedBitmap = bitmap
            }
        })
        driver_look.paint.isFakeBoldText = true
        driver_wantto.paint.isFakeBoldText = true
    }

    private fun requestSafe() {
        viewModel.requestCategories("2"){  }

    }

    /**
     * A non-empty result replaces headerNameList, shows the content sections and hands the list to
     * the adapter. An empty list shows the no-data state. A null result does nothing, so the
     * previous screen state stays.
     */
    private fun requestNewData(cid: String) {

        viewModel.requestCategories(cid) { data: kotlin.collections.List<com.norlebex.greenway.network.model.DriverCategrories>? ->
            if (data!=null){
                if (!data.isNullOrEmpty()){
                    headerNameList = data
                    contentFlag = "101"
                    headerNameList.isNullOrEmpty()
                    // Only index 0 is checked; when it lacks the marker text, artData keeps
                    // whatever value it already had.
                    if (headerNameList[0].title.contains("绕城绿道")){
                        artData = headerNameList[0]
                    }
                    contentLoading.dismiss()
                    driver_root.setVisible(true)
                    driver_top.setVisible(true)
                    mAdapter.setData(headerNameList)
                }else{
                    contentLoading.showEmpty(CodeUtil.getString(R.string.no_data),R.drawable.ic_loading_no_data)
                }
            }
        }


    }

    /**
     * These are the choices in showAdPopupWindow's dialog. The click handler compares the picked
     * text with the first entry, so the two strings must stay identical.
     */
    val items = arrayOf("保存图片","取消")

    private fun initListener() {

        typeTabView1.setTabClickListener(this)

        mAdapter.setDataBindListener(this)

        // The adapter item is cast to DriverCategrories, which throws if the adapter holds another
        // type. Logged-in users open DriverArt with that entry; everyone else gets the login
        // screen.
        mAdapter.setOnItemClickListener(object : ItemClickListener {
            override fun onItemClick(holder: BaseViewHolder2, pos: Int) {
                if (LoginManager.getInstance().isLogin) {
                    val data = mAdapter.getItem(pos) as DriverCategrories

                    DriverArt.launch(this@DriverActivity)
                    DriverArt.setData(data)
                } else {
                    LoginHomeActivity.startIntent(this@DriverActivity)
                }
            }

        })

        // Retry hides the content, shows loading again and reruns every initVM request.
        contentLoading.setOnRetryListener {
            driver_root.setVisible(false)
            Log.e("jdoe","loadingView重试  --- ")
            contentLoading.showLoading()

            initVM()
        }

        // Opens DriverArt with artData, which is null until a list with the marker entry has
        // loaded.
        ll_save.setOnClickListener {
            if (LoginManager.getInstance().isLogin) {
                DriverArt.launch(this@DriverActivity)
                DriverArt.setData(artData)
            } else {
                LoginHomeActivity.startIntent(this@DriverActivity)
            }
        }
        ll_help.setOnClickListener {

            ChallengeHome.startChallengeHome(this@DriverActivity)
        }
    }

    /**
     * The item is cast to HeaderListTag and then forced non-null, so a tab of another ITab type
     * throws a NullPointerException at the log line. A tab with a null id sends no request.
     */
    @Synchronized
    override fun onTabClick(view: ListTabView2, item: ITab, position: Int) {
        val type: HeaderListTag? = item as? HeaderListTag
        Log.e("jdoe"," tab的值为 :"+type!!.id)

        item.let {
            val list: MutableList<HeaderListTag>? = cacheUtil.get(contentType ?: "-1") as MutableList<HeaderListTag>?
            Log.e("jdoe"," 执行2 :")
            type.id?.let { requestNewData(it) }

        }

    }



    /**
     * Runs the base error handling first, then startObserve, which shows the error state only for
     * a first-page failure.
     */
    override fun requestError(e: Exception?) {
        super.requestError(e)
        startObserve()
    }

    /**
     * Window attributes must be reassigned for the alpha change to take effect. The popups pass
     * 0.6 to dim the window while open and 1 to restore it when dismissed.
     */
    private fun changeBackground(alpha: Float) {
        window.run {
            val lp = attributes
            lp.alpha = alpha
            attributes = lp
        }
    }

    /**
     * Shows a centered, focusable popup built from a bundled image, with a cancel button and a
     * long-press save option.
     */
    private fun showAdPopupWindow() {
        val popContentView: View = layoutInflater.inflate(
            R.layout.driver_share_talk,
            null
        )
        val mPopupWindow = PopupWindow(this)
        mPopupWindow.height = WindowManager.LayoutParams.WRAP_CONTENT
        mPopupWindow.width = WindowManager.LayoutParams.WRAP_CONTENT
        mPopupWindow.setBackgroundDrawable(BitmapDrawable())
        mPopupWindow.isOutsideTouchable = false
        mPopupWindow.isFocusable = true
        mPopupWindow.contentView = popContentView
        mPopupWindow.showAtLocation(popContentView, Gravity.CENTER, 0, 0)
        mPopupWindow.update()
        changeBackground(0.6f)
        mPopupWindow.setOnDismissListener { changeBackground(1f) }
        val bt_know = popContentView.findViewById<AsyncImageView>(R.id.viewAd)
        bt_know.setBackgroundResource(R.mipmap.driver_talkabout)
        popContentView.findViewById<ImageView>(R.id.imageViewCancel).setOnClickListener { mPopupWindow.dismiss() }

        // A long press opens a two-item dialog. Only the save choice decodes the bundled image and
        // writes it to the gallery; the other choice just closes the dialog.
        popContentView.setOnLongClickListener { view ->
            val builder = AlertDialog.Builder(this)
            builder.setItems(items){
                dialogInterface: DialogInterface?, position: Int ->
                if (items[position] == "保存图片"){
                    CodeUtil.saveBitmapToGallery(this,
                        BitmapFactory.decodeResource(resources, R.mipmap.driver_talkabout))
                }
            }
            builder.show()
            true
        }
    }

    /**
     * Shows a full-width popup at the bottom of the screen with a poster button and a share
     * button.
     */
    private fun showSharePopupWindow() {
        val popContentView: View = layoutInflater.inflate(
            R.layout.driver_share_friend,
            null
        )
        val mPopupWindow = PopupWindow(this)
        mPopupWindow.height = WindowManager.LayoutParams.WRAP_CONTENT
        mPopupWindow.width = WindowManager.LayoutParams.MATCH_PARENT
        mPopupWindow.setBackgroundDrawable(BitmapDrawable())
        mPopupWindow.isOutsideTouchable = false
        mPopupWindow.isFocusable = true
        mPopupWindow.contentView = popContentView
        mPopupWindow.showAtLocation(popContentView, Gravity.BOTTOM, 0, 0)
        mPopupWindow.update()
        changeBackground(0.6f)
        mPopupWindow.setOnDismissListener { changeBackground(1f) }

        popContentView.findViewById<ImageView>(R.id.driver_haibao_iv).setOnClickListener {

            // On any response the popup closes and the returned data is encoded twice: a 91dp code
            // to display and a 150dp code for the long-press save. A failed call leaves the popup
            // open.
            ApiEndpoints.getApiDefault().getPosterQrCode().enqueue(object : Callback<BaseResponse2<Any>> {
                override fun onFailure(call: Call<BaseResponse2<Any>>, t: Throwable) {

                }

                override fun onResponse(call: Call<BaseResponse2<Any>>, response: Response<BaseResponse2<Any>>) {
                    Log.e("jdoe","海报二维码 ： ${response.body()?.data}")
                    mPopupWindow.dismiss()
                    val bitmap = QRCodeUtil.createQRCode(response.body()?.data.toString(),
                        ShareImageFactory.dp2px(91f))
                    val bitmap2  = QRCodeUtil.createQRCode(response.body()?.data.toString(),
                        ShareImageFactory.dp2px(150f))
                    showQrCodePopupWindow(bitmap,bitmap2)
                }

            })
        }
        // Shares fixed ShareInfo constants through CodeUtil.shareToWeixin; nothing here depends on
        // the loaded data.
        popContentView.findViewById<ImageView>(R.id.driver_share_friend_iv).setOnClickListener {
            CodeUtil.shareToWeixin(this@DriverActivity, ShareInfo(
                "绕城绿道100公里骑行攻略",
                "driverActivity",
                "https://share.example/fehtml/#/",
                "",
                "YOUR_MINI_PROGRAM_ID",
                "pages/riding/index")
            )
        }
    }
    /**
     * Shows the small bitmap in the popup. A long press saves the pressed view together with the
     * larger bitmap2. The popup is stored in popupWindow so the cancel button can dismiss it.
     */
    private fun showQrCodePopupWindow(bitmap:Bitmap,bitmap2:Bitmap) {
        val popContentView: View = layoutInflater.inflate(
            R.layout.driver_share_qr,
            null
        )
        val mPopupWindow = PopupWindow(this)
        popupWindow = mPopupWindow
        mPopupWindow.height = WindowManager.LayoutParams.WRAP_CONTENT
        mPopupWindow.width = WindowManager.LayoutParams.WRAP_CONTENT
        mPopupWindow.setBackgroundDrawable(BitmapDrawable())
        mPopupWindow.isOutsideTouchable = false
        mPopupWindow.isFocusable = true
        mPopupWindow.contentView = popContentView
        mPopupWindow.showAtLocation(popContentView, Gravity.CENTER, 0, 0)
        mPopupWindow.update()
        changeBackground(0.6f)
        mPopupWindow.setOnDismissListener { changeBackground(1f) }
        popContentView.findViewById<ImageView>(R.id.driver_qrcode).setImageBitmap(bitmap)
        popContentView.findViewById<ImageView>(R.id.imageViewCancel).setOnClickListener {
            popupWindow.dismiss()
        }

        popContentView.setOnLongClickListener{ it ->
            CodeUtil.saveViewToGallery(this,it,bitmap2!!)

            true
        }


    }

    /**
     * Fills one list row: the cover URL goes to the async image, the title is drawn bold, the
     * summary goes into the distance view and the like and view counts are shown as plain numbers.
     */
    override fun onDataBind(
        imageView: AsyncImageView,
        title: TextView,
        distance: TextView,
        tvLove: TextView,
        tvView: TextView,
        item: DriverCategrories) {

        imageView.setUrl(item.cover)
        title.text = item.title

        title.paint.isFakeBoldText = true

        distance.text = item.summary
        tvLove.text = item.likeCount.toString()

        tvView.text = item.viewCount.toString()

    }
}
