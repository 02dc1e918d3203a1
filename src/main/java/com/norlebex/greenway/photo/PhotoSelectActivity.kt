/*
 * Shows a full-screen grid of device photos, and videos when the launching intent asks for them,
 * lets the user pick up to a count given in that intent, and returns the picks to the caller. The
 * adapter holds both the photo list and the mutable selected list, and item clicks change that
 * list directly. Each click then posts the new size to the view model's LiveData, which relabels
 * the done button. Grid position 0 opens the camera, which returns one photo instead. Photos load
 * only once storage permission is granted, and denial closes the screen.
 */
package com.norlebex.greenway.photo

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.dialog2.ToastHelper
import com.tencent.wltsdk.base.permission.handleRequestPermission
import app.util3.GridSpacingItemDecoration
import com.norlebex.greenway.R
import com.norlebex.greenway.base.BaseActivity
import com.tencent.wltsdk.base.router.Result
import com.tencent.wltsdk.base.router.RouteCallback
import com.tencent.wltsdk.base.router.RouteUri
import com.tencent.wltsdk.base.router.Router
import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder
import com.tencent.wltsdk.base.widget.recyclerviewtool.OnItemClickListener
import photopicker.PhotoSelectAdapter
import photopicker.PhotoSelectViewModel

class PhotoSelectActivity : BaseActivity() {

    /**
     * Assigned in onCreate before the click listener, the recycler view and the permission
     * callback read it.
     */
    private lateinit var adapter: PhotoSelectAdapter

    private val viewModel by lazy {
        ViewModelProvider(this).get(PhotoSelectViewModel::class.java)
    }

    /**
     * The exit animation follows super.finish, so every close path slides out downward: back icon,
     * done button, camera result and permission denial.
     */
    override fun finish() {
        super.finish()
        // 退出动画
        overridePendingTransition(R.anim.anim_none, R.anim.push_out_to_bottom)
    }

    /**
     * The back key reports RESULT_OK with no RESULT_DATA extra, unlike the done button.
     */
    override fun onBackPressed() {
        setResult(Activity.RESULT_OK)
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_photo_select)

        // Defaults to 0 when the extra is absent, so no photo can be added and each tap on an
        // unselected photo shows the limit toast.
        val maxNumber = intent.getIntExtra(PARAM_MAX_NUMBER, 0)
        val isShowVideo = intent.getBooleanExtra(PARAM_IS_SHOWVIDEO, false)

        // -1 is MATCH_PARENT, stretching the window to full screen.
        window.attributes = window.attributes.apply {
            width = -1
            height = -1
        }

        findViewById<AppCompatImageView>(R.id.back).setOnClickListener {
            finish()
        }

        val tvRight = findViewById<TextView>(R.id.right)
        tvRight.setOnClickListener {
            setResult(Activity.RESULT_OK, Intent().apply {
                putExtra(RESULT_DATA, adapter.getSelectedPhotos())
            })
            finish()
        }

        viewModel.getSelectedCount().observe(this, Observer {
            val tvRight = findViewById<TextView>(R.id.right)
            tvRight.text = getString(R.string.finish_number, it)
        })

        adapter = PhotoSelectAdapter(this)
        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun click(viewHolder: BaseViewHolder, position: Int) {
                val photos = adapter.getPhotos()
                val selectedPhotos = adapter.getSelectedPhotos()
                // Position 0 is the camera cell, so photo indices shift by one: tapping position 3
                // picks photos[2].
                if (position == 0) {
                    // 启动相机
                    takeCamera()
                } else {
                    // 选择照片
                    val photo = photos[position - 1]
                    // Deselection is checked first, so a selected photo can be removed even at the
                    // limit. With maxNumber 3 and three selected, tapping a selected one drops the
                    // count to 2, while tapping an unselected one only shows the toast.
                    val changed = when {
                        selectedPhotos.contains(photo) -> {
                            //如果已选中，则取消
                            selectedPhotos.remove(photo)
                            true
                        }
                        selectedPhotos.size < maxNumber -> {
                            //如果小于最大图片数量，则添加选中
                            selectedPhotos.add(photo)
                            true
                        }
                        else -> {
                            // 已达到最大图片数量
                            ToastHelper.show("最多还能选择${maxNumber}张图片~")
                            false
                        }
                    }
                    if (changed) {
                        // The payload lets the adapter rebind just the selection state of that
                        // cell.
                        adapter.notifyItemChanged(position, PhotoSelectAdapter.PAYLOAD_SELECTED_CHANGED)
                    }
                    // Posted after every photo tap, including refused ones, and it drives the
                    // button label through the observer above.
                    viewModel.getSelectedCount().postValue(selectedPhotos.size)
                }
            }
        })

        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.apply {
            setHasFixedSize(true)
            // 2dp is converted to pixels and truncated by toInt, so a density of 2.75 gives 5.5
            // and then 5.
            val size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, resources.displayMetrics).toInt()
            addItemDecoration(GridSpacingItemDecoration(4, size, false))
            adapter = this@PhotoSelectActivity.adapter
        }

        //申请相关权限
        handleRequestPermission(this,
            listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
            listOf(REASON_WRITE_EXTERNAL)
        ) { _, deniedPermissions ->
            if (deniedPermissions.isEmpty()) {
                // The adapter is handed over so the view model can fill it once loading finishes.
                viewModel.loadPhotos(this, isShowVideo, adapter)
            } else {
                finish()
            }
        }
    }

    /**
     * On SUCCESS the route data is cast to a file path and returned as a single jpg Photo,
     * ignoring any grid selection. Any other result leaves the picker open.
     */
    private fun takeCamera() {
        Router.default.startRoute(this, RouteUri.createCameraUri(), callback = object : RouteCallback {
            override fun callback(result: Result, data: Any?) {
                if (result == Result.SUCCESS) {
                    val filePath = data as String
                    setResult(Activity.RESULT_OK, Intent().apply {
                        val photos = arrayListOf<Photo>()
                        val photo = Photo(filePath, null, null, null)
                        photo.type = "jpg"
                        photos.add(photo)
                        putExtra(RESULT_DATA, photos)
                    })
                    finish()
                }
            }
        })
    }

    companion object {

        //是否显示视频资源
        const val PARAM_IS_SHOWVIDEO = "is_showvideo"
        //最大选择图片数量
        const val PARAM_MAX_NUMBER = "max_number"
        //选择器返回值
        const val RESULT_DATA = "result_data"
        //外部存储权限申请理由
        const val REASON_WRITE_EXTERNAL = "使用相册需要外部存储权限"
    }
}
