/*
 * Lets the user write a new travel note, or edit an existing one when an id extra is given, and
 * save it to the server through ApiEndpoints. The title, a type (from PartakeTravelsEvent), a
 * place (from ChoosePlaceEvent), a date from a picker, a cover image and the rich editor's text,
 * images and videos fill the activity's fields. Saving runs as a chain: uploadCover, then
 * uploadPhoto and uploadImages, then the handler's photo-success message starts uploadVideo, and
 * its video-success message builds the body and lists and calls upload. Message 5 shows the
 * loading dialog. Any failed upload or request dismisses it. EventBus is registered from onCreate
 * until onDestroy so the two selection events reach the subscribers.
 */
package com.norlebex.greenway.travels

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.Observer
import app.config.ApiEndpoints
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.tencent.cos.xml.utils.StringUtils
import com.tencent.wltsdk.base.network.ApiErrorResponse
import com.tencent.wltsdk.base.network.ApiNotNetworkResponse
import com.tencent.wltsdk.base.network.ApiSuccessResponse
import com.tencent.wltsdk.base.router.RouteUri
import com.tencent.wltsdk.base.router.Router
import com.tencent.wltsdk.base.util.IntentUtil
import com.tencent.wltsdk.base.util.hideKeyboard
import com.norlebex.greenway.R
import com.norlebex.greenway.base.BaseActivity
import com.norlebex.greenway.network.model.TravelsSave
import com.norlebex.greenway.network.model.TravelsSaveData
import com.norlebex.greenway.travels.event.ChoosePlaceEvent
import com.norlebex.greenway.travels.event.PartakeTravelsEvent
import com.norlebex.greenway.travels.event.RefreshTravelsEvent
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.LinkedHashMap
import kotlinx.android.synthetic.main.activity_creattravels.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import photopicker.PhotoLauncherKt.openPhotoSelect
import app.image.upload.ImageUploader
import app.util3.AppUtils
import app.util3.FragmentHelper
import app.util3.ImageUtils
import app.util3.ListUtils
import app.dialog2.CommonListDialog
import app.dialog2.LoadingDialog
import app.dialog2.ToastHelper

class CreatTravelsActivity : BaseActivity() {
    /**
     * Id of the note being edited; it is "" for a new note and is sent unchanged to saveTravels.
     */
    private var mId: String? = null
    /**
     * Type id, set by PartakeTravelsEvent or by the loaded detail.
     */
    private var mTypeId: String? = null
    private var mScenicId: String? = null
    /**
     * Remote URL of the cover, set by an upload on picking, by uploadCover before a save, or by
     * the loaded detail.
     */
    private var mPicUrlString: String? = null
    /**
     * Local path of the picked cover; while it is non-empty, uploadCover uploads it again before
     * each save.
     */
    private var mPicPathString: String? = null
    /**
     * Date in "yyyy-MM-dd" form, the same pattern the picker parses back when it reopens.
     */
    private var mTime: String? = null
    /**
     * Set to 1 by both save paths and to 0 by publish; the handler sends 0 if it is still null.
     */
    private var mState: Int? = null

    /**
     * Shown by message 5, and dismissed on every success, error or no-network outcome.
     */
    private var mLoadingDialog = LoadingDialog()

    /**
     * Handler message codes; they must stay apart from 5, the literal code that shows the loading
     * dialog.
     */
    private val TYPE_UPLOAD_ERROR = 103
    private val TYPE_UPLOADPHOTO_SUCCESS = 104
    private val TYPE_UPLOADVIDEO_SUCCESS = 105

    companion object {
        /**
         * FROM_ID
         */
        const val EXTRA_FROM_ID = "FROM_ID"

        /**
         * Starts the page with no id extra, so mId is "" and no detail is loaded.
         */
        fun launchRoute(context: Context) {
            Router.getDefault().startRoute(context, RouteUri.createComponentUri(CreatTravelsActivity::class.java))
        }

        /**
         * 进入页面
         */
        fun start(context: Context, id: String) {
            // The id goes under EXTRA_FROM_ID, which onCreate reads to decide whether to load an
            // existing note.
            val intent = Intent(context, CreatTravelsActivity::class.java)
            intent.putExtra(EXTRA_FROM_ID, id)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_creattravels)
        // Registration lets the place and type events update this page; onDestroy unregisters it.
        EventBus.getDefault().register(this)
        // A missing extra falls back to "", which means a new note.
        mId = IntentUtil.getStringExtra(intent, EXTRA_FROM_ID, "")
        initView()
        initListener()
        // The detail is requested only after the views and listeners exist, because its callback
        // fills them and calls setCanOperate.
        if (!StringUtils.isEmpty(mId)) {
            request(mId!!)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Back goes through the same save-or-discard prompt as the close button instead of finishing
     * straight away.
     */
    override fun onBackPressed() {
        onBackOrCloseClick()
    }

    private var mPhotoList: MutableList<String> = mutableListOf()
    /**
     * Keyed by local path or remote URL. An http key maps to itself, and a local path maps to ""
     * until its upload returns a URL. The LinkedHashMap keeps the keys in editor order, in which
     * the values are later read.
     */
    private val mUploadPhotoMap = LinkedHashMap<String, String>()
    private var mVideoList: MutableList<String> = mutableListOf()
    /**
     * Same scheme as mUploadPhotoMap, for videos; getContext looks up video src values in it by
     * file path.
     */
    private val mUploadVideoMap = LinkedHashMap<String, String>()
    /**
     * Leave prompt whose position 0 saves; every other position discards.
     */
    private val mMoreDialog: CommonListDialog = CommonListDialog()
    /**
     * Replaced by the nested data of a loaded detail; the handler sets its images, videos and
     * texts just before upload.
     */
    private var mData: TravelsSaveData = TravelsSaveData()

    private fun initView() {
        FragmentHelper.setImmersionBar(mImmersionBar)
        travels_partake.setOnClickListener {
            PartakeTravelsActivity.start(this)
        }
        // Colours the first option, the save choice.
        mMoreDialog.setPositionColor(hashMapOf(Pair(0, R.color.color_2eba73)))
        mMoreDialog.setData(listOf("保存", "不保存"))
        mMoreDialog.setTitle(AppUtils.getString(R.string.travels_tips))
        // Both actions stay inert until setCanOperate finds some input or an id.
        rightView.isClickable = false
        travels_publish.isClickable = false
    }

    @SuppressLint("SimpleDateFormat")
    private fun initListener() {
        choose_pic.setOnClickListener {
            // The cover picker allows one image and no video; the content picker allows up to nine
            // items, videos included.
            selectPhoto(1, isChoosePic = true, isShowVideo = false)
        }
        pic_photo.setOnClickListener {
            selectPhoto(9, isChoosePic = false, isShowVideo = true)
        }
        travels_place.setOnClickListener {
            PlaceTravelsActivity.start(this)
        }
        travels_place_tags.setOnClickListener {
            PlaceTravelsActivity.start(this)
        }
        travels_time.setOnClickListener {
            hideKeyboard(travels_title)
            val instance = Calendar.getInstance()
            val timeInMillis: Long
            // With no date chosen yet the picker opens at now; otherwise it opens at the stored
            // date parsed from position 0.
            if (mTime.isNullOrEmpty()) {
                timeInMillis = System.currentTimeMillis()
            } else {
                val formatter = SimpleDateFormat("yyyy-MM-dd")
                val pos = ParsePosition(0)
                val strtodate = formatter.parse(mTime, pos)
                timeInMillis = strtodate.time
            }
            instance.timeInMillis = timeInMillis
            TimePickerBuilder(
                this,
                OnTimeSelectListener { date, v ->
                    val now = Date()
                    // A future date is refused with a toast and mTime keeps its old value; picking
                    // tomorrow, for example, changes nothing.
                    if (date.after(now)) {
                        ToastHelper.show(R.string.travels_time_fail)
                    } else {
                        val sdf = SimpleDateFormat("yyyy-MM-dd")
                        travels_time.text = sdf.format(date)
                        mTime = sdf.format(date)
                        travels_time.setTextColor(AppUtils.getColor(R.color.color_787878))
                        setCanOperate()
                    }
                }
            ).setLabel("", "", "", "", "", "")
                .setItemVisibleCount(5)
                .setTextColorOut(AppUtils.getColor(R.color.color_787878))
                .setTextColorCenter(AppUtils.getColor(R.color.color_2eba73))
                .setLineSpacingMultiplier(3.0f)
                .isCenterLabel(true)
                .setDate(instance)
                .build().show()
        }
        back.setOnClickListener {
            onBackOrCloseClick()
        }
        // Every edit of the title re-checks whether the save and publish buttons should be
        // enabled.
        travels_title.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                setCanOperate()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChoosePlace(event: ChoosePlaceEvent) {
        // The plain place label is hidden and the tag view shows the chosen place name instead.
        travels_place.visibility = View.GONE
        travels_place_tags.visibility = View.VISIBLE
        travels_place_tags.setData(mutableListOf(event.data.name))
        travels_place.text = event.data.name
        mScenicId = event.data.id
        setCanOperate()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDelTravels(event: PartakeTravelsEvent) {
        // Handles the type selection: shows "#" plus the type name and stores its id.
        travels_partake.text = "#" + event.data.typeName
        travels_partake.setTextColor(AppUtils.getColor(R.color.color_787878))
        mTypeId = event.data.typeId
        setCanOperate()
    }

    private fun onBackOrCloseClick() {
        // The page closes without asking only when nothing was entered and no id is set.
        // getContext returns "" for an editor holding only empty text, because empty text is
        // skipped. The cover is judged here by its uploaded URL.
        if (getContext().isEmpty() && mId.isNullOrEmpty() &&
            StringBuilder(travels_title.text.toString().trim()).isEmpty() &&
            mScenicId.isNullOrEmpty() && mTime.isNullOrEmpty() && mTypeId.isNullOrEmpty()
            && mPicUrlString.isNullOrEmpty()
        ) {
            finish()
        } else {
            // Position 0 runs the same save chain as the right button, with state 1 and no
            // checkData; any other position just finishes.
            mMoreDialog.setOnListDialogListener { position ->
                if (position == 0) {
                    mState = 1
                    mHandler.sendEmptyMessage(5)
                    uploadCover()
                } else {
                    finish()
                }
            }
            mMoreDialog.showSafely(supportFragmentManager)
        }
    }

    private fun selectPhoto(maxNumber: Int, isChoosePic: Boolean, isShowVideo: Boolean) {
        openPhotoSelect(this, maxNumber, isShowVideo) { photos ->
            if (ListUtils.isNotEmpty(photos)) {
                if (isChoosePic) {
                    // With a maximum of one, this runs once; the preview is decoded from the local
                    // path and the upload starts at once.
                    photos.forEach {
                        mPicPathString = it.path
                        val bitmap = ImageUtils.decodeBitmap(it.path)
                        pic.setImageBitmap(bitmap)
                        add_cover.visibility = View.GONE
                        tv_exchange_cover.visibility = View.VISIBLE
                        ImageUploader.INSTANCE.uploadFile(this@CreatTravelsActivity, it.path,
                            object : ImageUploader.UploadCallback() {
                                // Only success is handled here; on success the remote URL is kept
                                // in mPicUrlString.
                                override fun onSuccess(url: String?) {
                                    super.onSuccess(url)
                                    mPicUrlString = url
                                }

                                override fun onProgress(current: Long, total: Long, percent: Int) {
                                }
                            }
                        )
                    }
                } else {
                    photos.forEach {
                        // A media type of 0 is inserted as an image; every other type is inserted
                        // as a video.
                        if (it.mediaType == 0) {
                            richEditText.insertImage(it.path)
                        } else {
                            richEditText.insertVideo(it.path)
                        }
                    }
                }
                // Buttons are re-evaluated only when the picker returned at least one item.
                setCanOperate()
            }
        }
    }

    /**
     * 是否可操作
     */
    private fun setCanOperate() {
        // Uses the same emptiness test as onBackOrCloseClick, except that the cover counts once a
        // local path is picked. In the disabled branch, no-op listeners replace the enabled
        // lambdas, so a tap does nothing.
        if (getContext().isEmpty() && mId.isNullOrEmpty() &&
            StringBuilder(travels_title.text.toString().trim()).isEmpty() &&
            mScenicId.isNullOrEmpty() && mTime.isNullOrEmpty() && mTypeId.isNullOrEmpty()
            && mPicPathString.isNullOrEmpty()
        ) {
            rightView.setTextColor(AppUtils.getColor(R.color.color_bfbfbf))
            travels_publish.setTextColor(AppUtils.getColor(R.color.color_999999))
            travels_publish.setBackgroundResource(R.drawable.bg_grey_radius_4dp)
            rightView.isClickable = false
            travels_publish.isClickable = false
            rightView.setOnClickListener(DisabledRightClickListener)
            travels_publish.setOnClickListener(DisabledPublishClickListener)
        } else {
            rightView.setTextColor(AppUtils.getColor(R.color.color_2eba73))
            travels_publish.setTextColor(AppUtils.getColor(R.color.white))
            travels_publish.setBackgroundResource(R.drawable.bg_green_73_corner_4dp)
            rightView.isClickable = true
            travels_publish.isClickable = true
            // Save skips checkData and uploads whatever is present, with state 1.
            rightView.setOnClickListener {
                mState = 1
                mHandler.sendEmptyMessage(5)
                uploadCover()
            }
            travels_publish.setOnClickListener {
                val content = getContext()
                val title = travels_title.text.toString().trim()
                // On false, checkData has already shown a toast for the first missing field, and
                // nothing is uploaded.
                if (checkData(content, title, mScenicId, mTime, mTypeId, mPicUrlString)) {
                    mState = 0
                    mHandler.sendEmptyMessage(5)
                    uploadCover()
                }
            }
        }
    }

    /**
     * A picked local cover is uploaded again and the chain goes on only on success; a failure ends
     * it through TYPE_UPLOAD_ERROR. With no local path, for example when editing with a loaded
     * cover URL, it goes straight to photos with the current mPicUrlString.
     */
    private fun uploadCover() {
        if (!mPicPathString.isNullOrEmpty()) {
            ImageUploader.INSTANCE.uploadFile(this, mPicPathString,
                object : ImageUploader.UploadCallback() {
                    override fun onProgress(current: Long, total: Long, percent: Int) {
                    }

                    override fun onSuccess(url: String?) {
                        super.onSuccess(url)
                        mPicUrlString = url
                        uploadPhoto()
                    }

                    override fun onFailure(code: Int, error: String?) {
                        super.onFailure(code, error)
                        mHandler.sendMessage(mHandler.obtainMessage().apply {
                            what = TYPE_UPLOAD_ERROR
                            obj = error
                        })
                    }
                }
            )
        } else {
            uploadPhoto()
        }
    }

    private fun uploadPhoto() {
        // The map is rebuilt from the editor on every save, so removed images drop out and key
        // order follows the editor.
        mPhotoList.clear()
        mUploadPhotoMap.clear()
        richEditText.getImageList().forEach {
            if (it != null) {
                mPhotoList.add(it)
                if (it.startsWith("http")) {
                    mUploadPhotoMap[it] = it
                } else {
                    mUploadPhotoMap[it] = ""
                }
            }
        }
        // The list from AppUtils.getNonHttpKeys is uploaded; the result callback also reads it as
        // the list still waiting for upload.
        uploadImages(AppUtils.getNonHttpKeys(mUploadPhotoMap), true)
    }

    /**
     * Runs after the photo-success message; it follows the same pattern as uploadPhoto, for the
     * editor's videos.
     */
    private fun uploadVideo() {
        mVideoList.clear()
        mUploadVideoMap.clear()
        richEditText.getVideoList().forEach {
            if (it != null) {
                mVideoList.add(it)
                if (it.startsWith("http")) {
                    mUploadVideoMap[it] = it
                } else {
                    mUploadVideoMap[it] = ""
                }
            }
        }
        uploadVideo(AppUtils.getNonHttpKeys(mUploadVideoMap), true)
    }

    /**
     * 拼接正文 HTML
     */
    private fun getContext(): String {
        val sBuilder = StringBuffer()
        richEditText.getEditDataList().forEach {
            if (it?.type == null || it.type != -1) {
                if (it?.type == null || it.type != 0) {
                    sBuilder.append("<video src=\"${mUploadVideoMap[it?.filePath]}\"/><br/>")
                } else {
                    sBuilder.append("<img src=\"${mUploadPhotoMap[it?.filePath]}\"/><br/>")
                }
            } else {
                if (it?.inputStr != null && it.inputStr!!.isNotEmpty()) {
                    sBuilder.append("<span>${TextUtils.htmlEncode(it.inputStr!!)}</span><br/>")
                }
            }
        }
        return sBuilder.toString()
    }

    /**
     * 上传数据
     */
    private fun upload(
        context: String?,
        data: TravelsSaveData?,
        id: String?,
        img: String?,
        name: String?,
        scenicId: String?,
        state: Int,
        time: String?,
        typeId: String?
    ) {
        // The response is observed with this activity as lifecycle owner, so it is delivered only
        // while the page is active.
        val saveTravels = ApiEndpoints.getApiDefault()
            .saveTravels(TravelsSave(context, data, id, img, name, scenicId, state, time, typeId))
        saveTravels.observe(this, Observer { apiResp ->
            if (apiResp is ApiNotNetworkResponse) {
                ToastHelper.show(R.string.loading_view_network_error)
                mLoadingDialog.dismiss()
                return@Observer
            } else if (apiResp is ApiSuccessResponse) {
                // The saved state travels with the refresh event, then the page closes.
                EventBus.getDefault().post(RefreshTravelsEvent(state))
                mLoadingDialog.dismiss()
                finish()
            } else if (apiResp is ApiErrorResponse) {
                val response = apiResp
                // An empty server message falls back to the generic server-exception text.
                if (response.errorMessage.isEmpty()) {
                    ToastHelper.show(R.string.loading_view_server_exception)
                } else {
                    ToastHelper.show(response.errorMessage)
                }
                mLoadingDialog.dismiss()
            }
        })
    }

    private fun checkData(
        context: String?,
        name: String?,
        scenicId: String?,
        time: String?,
        typeId: String?,
        picString: String?
    ): Boolean {
        // Only the first missing field gets a toast, in the order title, type, place, body, date.
        // For example, a missing title and a missing date show only the title hint.
        if (name.isNullOrEmpty() || typeId.isNullOrEmpty() || scenicId.isNullOrEmpty() || context.isNullOrEmpty()
            || time.isNullOrEmpty()
        ) {
            mLoadingDialog.dismiss()
            if (name.isNullOrEmpty()) {
                ToastHelper.show(R.string.travels_title_hint)
                return false
            } else if (typeId.isNullOrEmpty()) {
                ToastHelper.show(R.string.travels_partake_hint)
                return false
            } else if (scenicId.isNullOrEmpty()) {
                ToastHelper.show(R.string.travels_place_hint)
                return false
            } else if (context.isNullOrEmpty()) {
                ToastHelper.show(R.string.travels_notes_hint)
                return false
            } else if (time.isNullOrEmpty()) {
                ToastHelper.show(R.string.travels_time_hint)
                return false
            } else if (picString.isNullOrEmpty()) {
                ToastHelper.show(R.string.travels_add_cover_hint)
                return false
            }
        }
        return true
    }

    /**
     * Uploads the local videos as one batch. Each key with an http result gets that URL, and a key
     * with no such URL keeps "". If any non-http key remains, the error text goes to
     * TYPE_UPLOAD_ERROR; otherwise the video-success message continues the chain. An empty list
     * counts as success.
     */
    private fun uploadVideo(unUploads: List<String>?, isContinueRequest: Boolean) {
        if (!unUploads.isNullOrEmpty()) {
            ImageUploader.INSTANCE.uploadAll(this, unUploads,
                object : ImageUploader.UploadResultListener {
                    override fun onResult(map: HashMap<String, String>, error: String?) {
                        if (!mUploadVideoMap.isNullOrEmpty()) {
                            val iterator = mUploadVideoMap.entries.iterator()
                            while (iterator.hasNext()) {
                                val next = iterator.next()
                                val imgUrl = map[next.key]
                                if (imgUrl != null && imgUrl.startsWith("http")) {
                                    mUploadVideoMap[next.key] = imgUrl
                                }
                            }
                        }
                        if (isContinueRequest) {
                            val uploadImgList = AppUtils.getNonHttpKeys(mUploadVideoMap)
                            if (!uploadImgList.isNullOrEmpty()) {
                                mHandler.sendMessage(mHandler.obtainMessage().apply {
                                    what = TYPE_UPLOAD_ERROR
                                    obj = error
                                })
                            } else {
                                mHandler.sendEmptyMessage(TYPE_UPLOADVIDEO_SUCCESS)
                            }
                        }
                    }
                }
            )
        } else {
            mHandler.sendEmptyMessage(TYPE_UPLOADVIDEO_SUCCESS)
        }
    }

    /**
     * Same batch scheme for images. Success here triggers uploadVideo through the handler, and any
     * leftover local key stops the chain with TYPE_UPLOAD_ERROR.
     */
    private fun uploadImages(unUploads: List<String>?, isContinueRequest: Boolean) {
        if (!unUploads.isNullOrEmpty()) {
            ImageUploader.INSTANCE.uploadAll(this, unUploads,
                object : ImageUploader.UploadResultListener {
                    override fun onResult(map: HashMap<String, String>, error: String?) {
                        if (!mUploadPhotoMap.isNullOrEmpty()) {
                            val iterator = mUploadPhotoMap.entries.iterator()
                            while (iterator.hasNext()) {
                                val next = iterator.next()
                                val imgUrl = map[next.key]
                                if (imgUrl != null && imgUrl.startsWith("http")) {
                                    mUploadPhotoMap[next.key] = imgUrl
                                }
                            }
                        }
                        if (isContinueRequest) {
                            val uploadImgList = AppUtils.getNonHttpKeys(mUploadPhotoMap)
                            if (!uploadImgList.isNullOrEmpty()) {
                                mHandler.sendMessage(mHandler.obtainMessage().apply {
                                    what = TYPE_UPLOAD_ERROR
                                    obj = error
                                })
                            } else {
                                mHandler.sendEmptyMessage(TYPE_UPLOADPHOTO_SUCCESS)
                            }
                        }
                    }
                }
            )
        } else {
            mHandler.sendEmptyMessage(TYPE_UPLOADPHOTO_SUCCESS)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun request(id: String) {
        mHandler.sendEmptyMessage(5)
        val travelsDetailed = ApiEndpoints.getApiDefault().travelsDetail(id)
        travelsDetailed.observe(this, Observer { apiResp ->
            if (apiResp is ApiNotNetworkResponse) {
                ToastHelper.show(R.string.loading_view_network_error)
                mLoadingDialog.dismiss()
                return@Observer
            } else if (apiResp is ApiSuccessResponse) {
                val body = apiResp.body
                val data = body.data
                if (data != null) {
                    if (!data.img.isNullOrEmpty()) {
                        mPicUrlString = data.img
                        pic.setUrl(mPicUrlString)
                        add_cover.visibility = View.GONE
                        tv_exchange_cover.visibility = View.VISIBLE
                    }
                    if (!data.typeId.isNullOrEmpty()) {
                        mTypeId = data.typeId
                        travels_partake.text = "#" + data.typeName
                        travels_partake.setTextColor(AppUtils.getColor(R.color.color_787878))
                    }
                    if (!data.scenicId.isNullOrEmpty()) {
                        mScenicId = data.scenicId
                        travels_place.visibility = View.GONE
                        travels_place_tags.visibility = View.VISIBLE
                        travels_place_tags.setData(mutableListOf(data.scenicName))
                        travels_place.text = data.scenicName
                    }
                    if (!data.time.isNullOrEmpty()) {
                        mTime = data.time
                        travels_time.text = data.time
                        travels_time.setTextColor(AppUtils.getColor(R.color.color_787878))
                    }
                    if (!data.context.isNullOrEmpty()) {
                        // The stored HTML body is handed back to the rich editor to rebuild its
                        // rows.
                        richEditText.setEditData(data.context ?: "")
                    }
                    if (!data.name.isNullOrEmpty()) {
                        travels_title.setText(data.name)
                    }
                    data.data?.let {
                        mData = it
                    }
                    // Enables the buttons, because the loaded id alone makes the page count as
                    // non-empty.
                    setCanOperate()
                } else {
                    ToastHelper.show(R.string.loading_view_server_exception)
                }
                mLoadingDialog.dismiss()
            } else if (apiResp is ApiErrorResponse) {
                ToastHelper.show(R.string.loading_view_server_exception)
                mLoadingDialog.dismiss()
            }
        })
    }

    /**
     * Every step of the save chain passes through this callback on the handler's thread. A
     * finishing activity makes it return false and ignore the message.
     */
    inner class HandlerCallback : Handler.Callback {
        override fun handleMessage(msg: Message?): Boolean {
            if (!isFinishing && msg != null) {
                if (msg.what == 5) {
                    // Code 5 only shows the loading dialog; the upload itself is started by the
                    // caller.
                    mLoadingDialog.showSafely(supportFragmentManager)
                } else {
                    if (msg.what == TYPE_UPLOAD_ERROR) {
                        // Dismisses the dialog and shows the upload error text when one was given;
                        // the chain stops here.
                        mLoadingDialog.dismiss()
                        if (msg.obj != null) {
                            ToastHelper.show(msg.obj as String)
                        }
                    } else if (msg.what == TYPE_UPLOADPHOTO_SUCCESS) {
                        // Photos are done, so the videos go next.
                        uploadVideo()
                    } else if (msg.what == TYPE_UPLOADVIDEO_SUCCESS) {
                        // Both uploads are done: the lists are filled from the maps in editor
                        // order, getContext now sees the uploaded URLs, and the note is sent.
                        val data = mData
                        val images: MutableList<String> = mutableListOf()
                        // Values in editor order. A remote entry's value is its own URL, and a
                        // local entry's value is its uploaded URL.
                        val iterator = mUploadPhotoMap.entries.iterator()
                        while (iterator.hasNext()) {
                            val next = iterator.next()
                            images.add(next.value)
                        }
                        val videos: MutableList<String> = mutableListOf()
                        val iterator2 = mUploadVideoMap.entries.iterator()
                        while (iterator2.hasNext()) {
                            val next = iterator2.next()
                            videos.add(next.value)
                        }
                        data.images = images
                        data.videos = videos
                        data.texts = richEditText.getTextList()
                        upload(getContext(), mData, mId, mPicUrlString,
                            travels_title.text.toString().trim(), mScenicId, mState ?: 0, mTime, mTypeId)
                    }
                }
            } else {
                return false
            }
            return true
        }
    }

    /**
     * Created during construction on the main thread, so it uses the main looper. Posting through
     * it brings upload callbacks back to the UI thread.
     */
    private var mHandler = Handler(HandlerCallback())
}
