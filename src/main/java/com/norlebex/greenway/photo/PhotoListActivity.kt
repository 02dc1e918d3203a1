/*
 * Shows a grid of videos and images fetched by an id and type, and opens a preview when an item is
 * tapped. startIntent puts the id and type into the route extras. onCreate hands the intent to the
 * view model, which also owns the adapter, and does so before request reads viewModel.id and
 * viewModel.type. request moves the LoadingView through the loading, no-network, empty, error and
 * dismissed states. A non-empty response is kept in photoListData and flattened into one list,
 * videos first and then images, both for the grid and for the preview banners, so that a grid
 * position and a banner index point at the same item.
 */
package com.norlebex.greenway.photo

import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.config.ApiEndpoints
import app.util3.GridSpacingItemDecoration
import com.tencent.wltsdk.base.network.ApiErrorResponse
import com.tencent.wltsdk.base.network.ApiNotNetworkResponse
import com.tencent.wltsdk.base.network.ApiResponse
import com.tencent.wltsdk.base.network.ApiSuccessResponse
import com.tencent.wltsdk.base.router.RouteUri
import com.tencent.wltsdk.base.router.Router
import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder
import com.tencent.wltsdk.base.widget.recyclerviewtool.OnItemClickListener
import com.norlebex.greenway.R
import com.norlebex.greenway.base.BaseActivity
import com.norlebex.greenway.network.model.ImageItem
import com.norlebex.greenway.network.model.ImageListData
import com.norlebex.greenway.network.model.ImageListResponse
import com.norlebex.greenway.widget.LoadingView
import photopicker.ImageListViewModel

/**
 * 图片列表
 */
class PhotoListActivity : BaseActivity() {
    companion object {
        const val PARAM_ID = "id"
        const val PARAM_TYPE = "type"


        /**
         * Starts this screen through the router, with id and type put into the extras bundle.
         */
        fun startIntent(context: Context, id: String, type: String) {
            Router.default.startRoute(
                context, RouteUri.createComponentUri(
                    PhotoListActivity::class.java
                ),
                {
                    putString(PARAM_ID, id)
                    putString(PARAM_TYPE, type)
                }
            )
        }
    }

    /**
     * Created lazily and scoped to this activity, so the adapter and the loaded id and type
     * survive configuration changes.
     */
    private val viewModel: ImageListViewModel by lazy {
        ViewModelProvider(this).get(ImageListViewModel::class.java)
    }


    /**
     * The last non-empty response. It is null until one arrives, and item clicks do nothing while
     * it is null.
     */
    private var photoListData: ImageListData? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_photo_list)
        viewModel.loadFromIntent(intent)
        initView()
        request()
    }

    /**
     * Uses the same order as request fills the adapter: videos by src, then images by srcOrigin.
     * With 2 videos and 3 images, tapping position 2 opens the first image.
     */
    private fun buildBanners(data: ImageListData): ArrayList<CommonModelBanner> {
        val arrayList = ArrayList<CommonModelBanner>()
        data.video_list?.forEach {
            arrayList.add(CommonModelBanner(type = "video", videoUrl = it.src))
        }
        data.list?.forEach {
            arrayList.add(CommonModelBanner(type = "image", imageUrl = it.srcOrigin))
        }
        return arrayList
    }

    private fun initView() {
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        val adapter = viewModel.adapter
        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun click(holder: BaseViewHolder, position: Int) {
                val data = photoListData ?: return
                VideoPicturePreviewActivity.start(
                    this@PhotoListActivity,
                    holder.itemView,
                    position,
                    buildBanners(data = data)
                )
            }
        })
        recyclerView.adapter = adapter
        // Converts 3dp to pixels for this display and truncates the result; at density 2.75, 8.25
        // becomes 8 px.
        val dp3 = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            3F,
            recyclerView.resources.displayMetrics
        ).toInt()
        recyclerView.addItemDecoration(
            GridSpacingItemDecoration(
                3, dp3, false
            )
        )
        // Retry sends the same request again, using the id and type already held by the view
        // model.
        findViewById<LoadingView>(R.id.loadingView).setOnRetryListener {
            request()
        }
    }

    private fun request() {
        findViewById<LoadingView>(R.id.loadingView).showLoading()
        // Observed with this activity as the lifecycle owner, so updates stop once it is
        // destroyed; each retry observes a fresh LiveData.
        ApiEndpoints.apiDefault.getImageList(
            viewModel.id,
            viewModel.type
        ).observe(this, Observer<ApiResponse<ImageListResponse>> {
            when (it) {
                is ApiNotNetworkResponse -> {
                    findViewById<LoadingView>(R.id.loadingView).showNoNetwork()
                }
                is ApiSuccessResponse -> {
                    val data = it.body.data
                    if (data != null) {

                        // Counts as empty only when both lists are null or empty. Returning here
                        // leaves photoListData and the adapter as they were.
                        if (data.list.isNullOrEmpty() && data.video_list.isNullOrEmpty()) {
                            findViewById<LoadingView>(R.id.loadingView).showEmpty(getString(R.string.no_data))
                            return@Observer
                        }
                        // Stored only after the emptiness check, so any preview opened from a
                        // click has data behind it.
                        this@PhotoListActivity.photoListData = data
                        val arrayList = ArrayList<ImageItem>()
                        data.video_list?.let { arrayList.addAll(it) }
                        data.list?.let { arrayList.addAll(it) }
                        // The whole list is swapped at once, so a full refresh is signalled
                        // instead of per-item changes.
                        viewModel.adapter.items.clear()
                        viewModel.adapter.items.addAll(arrayList)
                        viewModel.adapter.notifyDataSetChanged()
                        findViewById<LoadingView>(R.id.loadingView).dismiss()
                    } else {
                        // A success response with no data is shown the same way as an error.
                        findViewById<LoadingView>(R.id.loadingView).showError()
                    }
                }
                is ApiErrorResponse -> {
                    findViewById<LoadingView>(R.id.loadingView).showError()
                }
            }
        })
    }

}
