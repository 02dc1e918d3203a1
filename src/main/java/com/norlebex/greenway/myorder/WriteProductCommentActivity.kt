/*
 * A screen for rating and reviewing the product of one order, identified by the ORDER_ID intent
 * extra. It loads the order detail to show the product name and cover. It then collects a
 * whole-star rating, a trimmed text comment and up to nine photos shown in a three-column grid. On
 * submit it rebuilds uploadMap from the selected photos and reuses URLs kept in uploadCache. It
 * passes the remaining paths to ImageUploader and only then sends an OrderCommentRequest through
 * the view model. Success closes the screen. Failure shows a toast and keeps uploadCache, so a
 * resubmit does not upload the same photos again.
 */
package com.norlebex.greenway.myorder

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder
import com.tencent.wltsdk.base.widget.recyclerviewtool.OnItemClickListener
import com.norlebex.greenway.R
import com.norlebex.greenway.base.BaseViewModelActivity
import com.norlebex.greenway.myorder.model.OrderCommentRequest
import com.norlebex.greenway.myorder.viewmodel.WriteCommentViewModel
import com.norlebex.greenway.network.model.OrderDetailResponse
import com.norlebex.greenway.photo.PhotoDisplayActivity
import com.norlebex.greenway.widget.AsyncImageView
import com.norlebex.greenway.widget.LoadingView
import app.dialog2.LoadingDialog
import app.dialog2.ToastHelper
import app.image.upload.ImageUploader
import app.myorder.adapter.SelectImageAdapter
import app.nav.configRecyclerView
import app.util3.AppUtils
import util.StringUtil
import photopicker.PhotoLauncherKt.openPhotoSelect
import java.util.HashMap
import java.util.LinkedHashMap

/**
 * 订单评价
 */
class WriteProductCommentActivity : BaseViewModelActivity<WriteCommentViewModel>() {

    /**
     * Whole stars from the RatingBar, truncated from its float value; it stays 0 until the user
     * rates, and submit is refused while it is 0.
     */
    private var rating = 0
    private var comment = ""

    /**
     * Built on first access by looking up the RecyclerView, so it must not be touched before
     * setContentView has run in onCreate.
     */
    private val adapter: SelectImageAdapter by lazy {
        findViewById<RecyclerView>(R.id.recyclerView).let { r->
            SelectImageAdapter(r).also {
                t -> t.setFootViewAndMore(false, false)
            }
        }
    }
    /**
     * Rebuilt on every submit: local path to remote URL, or "" while not yet uploaded. A
     * LinkedHashMap keeps the keys in selection order.
     */
    private val uploadMap = LinkedHashMap<String, String>()
    /**
     * Local path to remote URL for every upload that returned an http URL; unlike uploadMap it is
     * never cleared, so it carries results across repeated submits.
     */
    private val uploadCache = HashMap<String, String>()

    private var loadingDialog = LoadingDialog()

    override fun providerVMClass(): Class<WriteCommentViewModel> = WriteCommentViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_write_product_comment)
    }

    /**
     * Runs after onCreate has set the layout, so every findViewById below and the lazy adapter can
     * resolve their views.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        initView()
        initListener()
        request()
    }

    @SuppressLint("SetTextI18n")
    private fun bindProduct(product: OrderDetailResponse) {
        val tv: TextView = findViewById(R.id.productName)
        tv.text = product.goodsName

        val iv: AsyncImageView = findViewById(R.id.imageView)
        iv.setScaleType(CenterCrop())
        iv.setUrl(product.coverImg)
    }

    /**
     * Every caller relies on the ORDER_ID extra; the !! throws if the activity was started without
     * it.
     */
    private fun initVM(): String {
        return intent.getStringExtra("ORDER_ID")!!
    }

    private fun startObserve() {
        val bean = OrderCommentRequest().apply {
            orderId = initVM().toLong()
            content = comment
            // The score is sent as stars times ten, so a rating of 4 is sent as 40 and a bar value
            // of 3.5 truncates to 3 and is sent as 30.
            score = rating * 10
            picture = AppUtils.joinHttpUrls(uploadMap)
        }

        // A result of 0 counts as success and closes the screen. Any other value shows the failure
        // toast and leaves the activity open. The loading dialog shown on submit is dismissed in
        // both cases.
        viewModel.getOrderComment(bean){
            loadingDialog.dismiss()
            if(it == 0){
                ToastHelper.show(R.string.comment_send_success)
                finish()
            }else{
                ToastHelper.show(R.string.comment_send_fail)
            }
        }
    }

    private fun initListener(){
        adapter.setOnItemClickListener(object: OnItemClickListener {
            @SuppressLint("NotifyDataSetChanged")
            override fun click(holder: BaseViewHolder, position: Int) {
                val path = adapter.getItem(position)
                // An item with a null or empty path opens the picker; any other item opens the
                // photo viewer.
                if (path.isNullOrEmpty()) {
                    // The picker is limited to the free slots, for example 9 - 3 = 6 when three
                    // items are held. Paths already in the list are skipped, so picking the same
                    // photo twice adds it once.
                    openPhotoSelect(this@WriteProductCommentActivity, 9 - adapter.items.size) {
                        for (photo in it) {
                            if (!adapter.items.contains(photo.path)) {
                                adapter.items.add(photo.path)
                            }
                        }
                        adapter.notifyDataSetChanged()
                    }
                } else {
                    // Opens the viewer on the full photo list, starting at the tapped position.
                    PhotoDisplayActivity.startIntent(
                        this@WriteProductCommentActivity,
                        false,
                        adapter.photoList,
                        position
                    )
                }
            }
        })
    }

    private fun initView(){
        findViewById<LoadingView>(R.id.loadingView).dismiss()
        findViewById<RecyclerView>(R.id.recyclerView).apply {
            configRecyclerView(GridLayoutManager(this@WriteProductCommentActivity, 3))
            adapter = this@WriteProductCommentActivity.adapter
        }
        findViewById<EditText>(R.id.inputEdit)?.apply {
            addTextChangedListener(object: TextWatcher{
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) { }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // The stored comment and the counter both use the trimmed text, so input of "
                    // hi " counts as 2.
                    comment = StringUtil.getNonNullString(s?.toString()).trim()
                    this@WriteProductCommentActivity.findViewById<TextView>(R.id.view_order_comment_post_number_tv)?.text = AppUtils.getStringFormat(R.string.comment_num_txt, comment.length)
                }

                override fun afterTextChanged(s: Editable?) { }

            })
        }
        findViewById<TextView>(R.id.view_order_comment_post_submit_txt)?.setOnClickListener{
            // The rating check comes first, so an unrated submit shows only the rating tip and
            // starts no upload.
            if (rating <= 0) {
                ToastHelper.show(R.string.write_product_rating_tip)
                return@setOnClickListener
            }

            if (!TextUtils.isEmpty(initVM())) {

                loadingDialog.showSafely(supportFragmentManager)

                // Each submit starts uploadMap from empty. Every selected path is seeded with its
                // cached URL if that URL starts with "http", otherwise with "", in the order of
                // photoList.
                uploadMap.clear()
                if(adapter.items.isNotEmpty()){
                    for(selectedImage in adapter.photoList) {

                        val path = uploadCache[selectedImage.path]
                        if(path != null && path.startsWith("http")){
                            uploadMap[selectedImage.path] = path
                        }else{
                            uploadMap[selectedImage.path] = ""
                        }
                    }
                }

                // With no photos the request goes out at once. Otherwise the keys that
                // AppUtils.getNonHttpKeys takes from uploadMap go to uploadImages, which itself
                // submits directly if that list is null or empty.
                if(uploadMap.isNotEmpty()){
                    uploadImages(AppUtils.getNonHttpKeys(uploadMap))
                }else{
                    startObserve()
                }
            }
        }

        findViewById<RatingBar>(R.id.ratingBar).apply {
            setOnRatingBarChangeListener(object : RatingBar.OnRatingBarChangeListener {
                override fun onRatingChanged(ratingBar: RatingBar?, rating: Float, fromUser: Boolean) {
                    // The outer rating field is set through the qualified this, because the
                    // parameter named rating shadows it here.
                    this@WriteProductCommentActivity.rating = rating.toInt()
                }
            })
        }
    }

    private fun request() {
        // The loading view covers the page until the detail arrives; a null result switches it to
        // its error state and binds nothing.
        findViewById<LoadingView>(R.id.loadingView).showLoading()
        viewModel.getOrderDetail(initVM()) {
            if (it != null) {
                findViewById<LoadingView>(R.id.loadingView).dismiss()
                bindProduct(it)
            }else{
                findViewById<LoadingView>(R.id.loadingView).showError()
            }
        }
    }

    private fun uploadImages(keys: List<String>?){
        if(!keys.isNullOrEmpty()){
            ImageUploader.INSTANCE.uploadAll(
                this,
                keys,
                object : ImageUploader.UploadResultListener {
                    override fun onResult(
                        result: HashMap<String, String>,
                        error: String
                    ) {
                        // Only results that start with "http" replace the "" placeholder and are
                        // copied into uploadCache. Paths with no usable URL keep "", and the
                        // comment is still submitted afterwards.
                        if(uploadMap.isNotEmpty()) {
                            for (entry in uploadMap.entries) {
                                val url = result[entry.key]
                                if (url != null && url.startsWith("http")) {
                                    uploadMap[entry.key] = url
                                    uploadCache[entry.key] = url
                                }
                            }
                        }
                        // The request and the toasts are posted to the main thread, because this
                        // listener is not assumed to run on it.
                        this@WriteProductCommentActivity.runOnUiThread {
                            startObserve()
                        }
                    }

                })
        }else{
            // Nothing needs uploading, so the comment goes out with the URLs already in uploadMap.
            startObserve()
        }
    }

}
