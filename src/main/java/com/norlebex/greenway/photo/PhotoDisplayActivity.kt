/*
 * Shows a list of photos full screen, one per page, and reports the list back to the caller when
 * it closes. Callers start it through startIntent, which packs the photos and options into the
 * route bundle. onCreate hands the intent to the view model, and its LiveData fills the adapter
 * and scrolls to the first index. Scrolling keeps an "n/total" indicator current. Delete removes
 * the visible photo from the adapter's list, and save watermarks the visible photo off the main
 * thread. The current list is set as the result in finish, and the coroutines started by save are
 * cancelled in onDestroy.
 */
package com.norlebex.greenway.photo

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.tencent.wltsdk.base.image.WltImage
import com.tencent.wltsdk.base.permission.handleRequestPermission
import com.tencent.wltsdk.base.router.RouteUri
import com.tencent.wltsdk.base.router.Router
import com.norlebex.greenway.R
import com.norlebex.greenway.base.BaseActivity

import app.dialog2.LoadingDialog
import app.dialog2.ToastHelper
import app.nav.setThrottledClick

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch


import photopicker.PhotoListAdapter
import photopicker.PhotoListViewModel
import photopicker.WatermarkUtil

import androidx.recyclerview.widget.PagerSnapHelper

/**
 * Implementing CoroutineScope lets savePhoto call launch directly, with the context taken from the
 * MainScope below.
 */
class PhotoDisplayActivity : BaseActivity(), CoroutineScope {

    /**
     * The scope is cancelled in onDestroy, so a pending save stops with the activity.
     */
    private val scope = MainScope()
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    private lateinit var adapter: PhotoListAdapter

    private val viewModel by lazy { ViewModelProvider(this).get(PhotoListViewModel::class.java) }
    private val loadingDialog by lazy { LoadingDialog.Companion().newInstance(true) }

    companion object {

        const val PARAM_SHOW_DELETE = "show_delete"
        const val PARAM_DATA_LIST = "photo_list"
        const val PARAM_FIRST_INDEX = "first_index"

        const val PARAM_IS_DOWNLOAD = "is_Download"

        const val RESULT_DATA = "result_data"

        /**
         * firstIndex defaults to 0 and isDownload to false. The list travels as a parcelable array
         * list, so Photo must be parcelable.
         */
        fun startIntent(
            context: Context,
            showDelete: Boolean,
            list: ArrayList<Photo>,
            firstIndex: Int = 0,
            isDownload: Boolean = false
        ) {
            Router.default.startRoute(context, RouteUri.createComponentUri(PhotoDisplayActivity::class.java), {
                putBoolean(PARAM_SHOW_DELETE, showDelete)
                putParcelableArrayList(PARAM_DATA_LIST, list)
                putInt(PARAM_FIRST_INDEX, firstIndex)
                putBoolean(PARAM_IS_DOWNLOAD, isDownload)
            })
        }
    }

    /**
     * The adapter's own list is returned, so photos removed with the delete button are missing
     * from the result. This is called from finish, so every exit sets it.
     */
    private fun returnResult() {
        val intent = Intent()
        intent.putParcelableArrayListExtra(RESULT_DATA, adapter.getPhotos())
        setResult(Activity.RESULT_OK, intent)
    }

    private fun updatePageIndicator() {
        val rv = findViewById<RecyclerView>(R.id.recyclerView)
        val manager = (rv.layoutManager as LinearLayoutManager)
        // The position is zero-based, hence the +1: the third of five pages shows "3/5". If
        // nothing is visible, the position is -1 and the label reads "0/n".
        val index = manager.findFirstVisibleItemPosition() + 1

        findViewById<TextView>(R.id.pageIndicator).text = String.format("%s/%s", index, adapter.itemCount)
    }

    //保存图片
    private fun savePhoto() {
        // The save runs only when the callback reports no denied permissions. Otherwise the call
        // does nothing further.
        handleRequestPermission(this,
            listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
            listOf("保存图片需外部存储权限")
        ) { _, denied ->
            if (denied.isEmpty()) {
                val rv = findViewById<RecyclerView>(R.id.recyclerView)
                val manager = (rv.layoutManager as LinearLayoutManager)
                // The index is read when permission is granted, before the coroutine starts, so
                // the photo saved is the one on screen at that moment.
                val index = manager.findFirstVisibleItemPosition()
                val p = adapter.getPhotos()[index].path
                launch {
                    loadingDialog.showSafely(supportFragmentManager)
                    // submit().get() blocks, so loading and watermarking run on the IO dispatcher.
                    // Any exception becomes null, so the dialog below is still dismissed and a
                    // failure toast is shown.
                    val result = async(Dispatchers.IO) {
                        try {
                        val logo = WltImage.with(this@PhotoDisplayActivity).asBitmap().load(p).submit().get()
                        val bmpWaterMark = BitmapFactory.decodeResource(resources, R.drawable.icon_video_content_watermark)

                        WatermarkUtil.INSTANCE.addWatermark(this@PhotoDisplayActivity, logo, bmpWaterMark)
                        } catch (e: Exception) {
                            null
                        }
                    }.await()

                    loadingDialog.dismiss()

                    // A null or empty result from addWatermark counts as a failed save.
                    ToastHelper.show(
                        if (result.isNullOrEmpty()) "保存失败"
                        else "保存成功"
                    )

                }


            }
        }
    }

    override fun finish() {
        // The result is set before super.finish, so it is in place when the activity closes. The
        // exit then slides out toward the bottom.
        returnResult()
        super.finish()
        overridePendingTransition(R.anim.anim_none, R.anim.push_out_to_bottom)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_photo_display)

        setTransparentImmersionBar(findViewById<ConstraintLayout>(R.id.titleBar))

        viewModel.loadFromIntent(intent)

        findViewById<AppCompatImageView>(R.id.back).setOnClickListener {
            finish()
        }

        adapter = PhotoListAdapter(this)
        val rv = findViewById<RecyclerView>(R.id.recyclerView)
        // Snapping keeps exactly one photo aligned as the page, so the first visible position
        // serves as the current index.
        PagerSnapHelper().attachToRecyclerView(rv)
        rv.adapter = adapter
        rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                updatePageIndicator()
            }
        })

        val delete = findViewById<FrameLayout>(R.id.delete)
        if (viewModel.getShowDelete()) {
            delete.visibility = View.VISIBLE
            delete.setOnClickListener {

                val rv = findViewById<RecyclerView>(R.id.recyclerView)
                val manager = (rv.layoutManager as LinearLayoutManager)
                val index = manager.findFirstVisibleItemPosition()
                val count = adapter.itemCount
                // This check skips the -1 position that is returned when no item is visible.
                if (index in 0..count) {
                    adapter.getPhotos().removeAt(index)
                    // Deleting the last photo closes the screen and returns an empty list, instead
                    // of showing an empty pager.
                    if (adapter.itemCount == 0) {
                        returnResult()
                        finish()
                        return@setOnClickListener
                    }
                    adapter.notifyItemRemoved(index)

                    updatePageIndicator()
                }
            }
        } else {
            delete.visibility = View.GONE
        }

        findViewById<AppCompatImageView>(R.id.back).setOnClickListener {
            returnResult()
            finish()
        }

        // Each emission replaces the whole list and jumps back to the view model's first index,
        // then refreshes the indicator.
        viewModel.getPhotosLiveData().observe(this, Observer<ArrayList<Photo>>{p ->
            adapter.setPhotos(p)
            adapter.notifyDataSetChanged()
            rv.layoutManager?.scrollToPosition(viewModel.getFirstIndex())
            updatePageIndicator()
        })

        // The save button appears only when the view model reports download mode.
        findViewById<AppCompatImageView>(R.id.save).visibility =
            if (viewModel.isDownload()) View.VISIBLE else View.GONE

        findViewById<AppCompatImageView>(R.id.save).setThrottledClick {
                savePhoto()
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Cancelling the scope stops any save still running, so it cannot touch the dialog or show
        // a toast after the activity is gone.
        scope.cancel()
    }
}
