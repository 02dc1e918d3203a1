/*
 * Shows a bottom-anchored dialog for writing a comment or, when a parent id is set, a reply, with
 * up to nine attached photos. Picking photos starts uploads at once; each upload result replaces
 * the empty value for that local path in uploadMap with a url, and uploadCache keeps that url so
 * the same file is not uploaded twice. Pressing send uploads any photos still missing a url and
 * then posts the text and urls. Upload results, the post result and list refreshes all go through
 * one Handler as typed messages, and the caller learns the outcome through CommentLoadListener.
 * initData or initReplyData must run before show, which opens the dialog only for a logged-in
 * user.
 */
package app.comment.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config.ApiEndpoints
import app.dialog2.ToastHelper
import app.image.upload.ImageUploader
import com.norlebex.greenway.login.common.LoginConstants
import com.tencent.wltsdk.base.network.ApiErrorResponse
import com.tencent.wltsdk.base.network.ApiNotNetworkResponse
import com.tencent.wltsdk.base.network.ApiResponse
import com.tencent.wltsdk.base.network.ApiSuccessResponse
import com.norlebex.greenway.R
import com.norlebex.greenway.base.BaseActivity
import app.comment2.CommentPhotoAdapter
import com.norlebex.greenway.comment.model.Comment
import com.norlebex.greenway.comment.model.CommentResponse
import app.dialog3.SafeDialogFragment
import com.norlebex.greenway.home.model.HorizontalItemDecoration
import com.norlebex.greenway.login.LoginHomeActivity
import com.norlebex.greenway.login.LoginManager
import com.norlebex.greenway.photo.Photo
import photopicker.PhotoLauncherKt.openPhotoDisplay
import photopicker.PhotoLauncherKt.openPhotoSelect
import app.util3.DrawableUtils
import app.util3.AppUtils
import app.util3.ListUtils

class CommentDialog : SafeDialogFragment() {

    private var titleTxt: TextView? = null

    private var closeView: View? = null

    private var inputExt: EditText? = null
    private var numberTv: TextView? = null
    private var sendBtn: TextView? = null
    private var imgRecycleView: RecyclerView? = null
    private var pictureIv: AppCompatImageView? = null

    /**
     * Told about loading, success and failure. If it is null, the send button does nothing and
     * onDialogSubmitComment does not post.
     */
    private var callback: CommentLoadListener? = null
    /**
     * Set by show. The photo pickers and the after-login reopening need it, so both do nothing
     * before show has run.
     */
    private var hostActivity: FragmentActivity? = null
    /**
     * Message codes for the handler below. Each code picks one branch there.
     */
    private val TYPE_COMMENT_FAILURE = 100
    private val TYPE_COMMENT_SUCCESS = 101
    private val TYPE_SELECT_IMAGE = 102
    private val TYPE_UPLOAD_ERROR = 103
    private val TYPE_UPLOAD_SUCCESS = 104
    /**
     * Both commentId and type must be non-empty, or sending is silently skipped.
     */
    private var commentId = ""

    /**
     * An empty pid means a top-level comment. A non-empty pid means a reply, which hides the
     * picture button and switches the toast texts.
     */
    private var pid = ""

    private var type = ""
    private var title = ""

    /**
     * Holds the trimmed input, so "  hi " is kept and counted as "hi" with length 2.
     */
    private var content = ""

    /**
     * The photos currently attached, in the order they were picked. The list view is rebuilt from
     * this list.
     */
    private var photoList = ArrayList<Photo>()
    /**
     * Local path to uploaded url, with the url empty until the upload succeeds. A LinkedHashMap
     * keeps the keys in the order the photos were picked.
     */
    private val uploadMap = LinkedHashMap<String, String>()
    /**
     * Maps a local path to its uploaded url across selections, so re-picking a file reuses its
     * url. Nothing in this class clears it.
     */
    private val uploadCache = HashMap<String, String>()
    private var imageAdapter: CommentPhotoAdapter? = null

    /**
     * The no-title feature is requested before the content view is inflated. The soft-input mode
     * makes the window resize when the keyboard shows.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val window = dialog?.window
        if (null != window) {
            dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
            window.setBackgroundDrawableResource(R.color.transparent)
            window.setWindowAnimations(R.style.WheelDialogAnimation)
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
        val view = initView(inflater, container)
        initListener()
        initSoftKeyboard()
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    /**
     * Sizing and gravity are applied on each resume, once the dialog window exists: full width,
     * height fitted to the content, pinned to the bottom.
     */
    override fun onResume() {
        super.onResume()
        val window = dialog?.window
        if (null != window) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            window.setGravity(Gravity.BOTTOM)
        }
    }

    private fun initListener() {
        // Tapping a thumbnail opens a preview of all photos at that position. The photos left
        // after the preview come back in resultPhotos.
        imageAdapter?.setListener { position: Int ->
            if (hostActivity != null) {
                openPhotoDisplay(hostActivity!!, photoList, true, position) { resultPhotos: List<Photo> ->
                    if (resultPhotos.isNotEmpty()) {

                        // Drop the photos that were removed in the preview
                        val resultPaths: MutableSet<String?> = HashSet()
                        for (photo in resultPhotos) {
                            resultPaths.add(photo.path)
                        }
                        // A photo whose path is missing from the result was removed in the
                        // preview. It is dropped from both photoList and uploadMap, so its url is
                        // not posted, but it stays in uploadCache.
                        val it = photoList.iterator()
                        while (it.hasNext()) {
                            val photo = it.next()
                            if (!resultPaths.contains(photo.path)) {
                                uploadMap.remove(photo.path)
                                it.remove()
                            }
                        }
                        handler.sendEmptyMessage(TYPE_SELECT_IMAGE)
                    } else {
                        // An empty result means every photo was removed.
                        photoList.clear()
                        uploadMap.clear()
                        handler.sendEmptyMessage(TYPE_SELECT_IMAGE)
                    }
                }
            }
        }
        inputExt?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // The counter shows the trimmed length. Send is enabled only when the trimmed text is
            // non-empty, so whitespace alone keeps it disabled.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                content = (s?.toString() ?: "").trim()
                numberTv?.text = AppUtils.getStringFormat(R.string.comment_num_txt, content.length)
                sendBtn?.isEnabled = !TextUtils.isEmpty(content)
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        sendBtn?.setOnClickListener {
            if (content == null) {
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(content.trim())) {
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(commentId) || TextUtils.isEmpty(type)) {
                return@setOnClickListener
            }
            if (callback == null) {
                return@setOnClickListener
            }
            // The loading callback fires before any upload, so every later path must end in
            // success or failure for the caller.
            callback?.onCommentLoading()
            // Example: {"/a.jpg":"http…", "/b.jpg":""}. Only /b.jpg is uploaded again, and the
            // upload result decides whether the post goes out. When every path already has a url,
            // the post is sent directly.
            if (uploadMap.isNotEmpty()) {
                val unUploadPaths = AppUtils.getNonHttpKeys(uploadMap)
                if (!unUploadPaths.isNullOrEmpty()) {
                    uploadImages(unUploadPaths, true)
                } else {
                    onDialogSubmitComment()
                }
            } else {
                onDialogSubmitComment()
            }
        }

        pictureIv?.setOnClickListener {
            if (hostActivity != null && !hostActivity!!.isFinishing) {
                // At most 9 photos can be chosen. A new selection replaces the whole previous one
                // rather than adding to it.
                openPhotoSelect(hostActivity!!, 9) { dataList: List<Photo?> ->
                    if (ListUtils.isNotEmpty(dataList)) {
                        photoList.clear()
                        uploadMap.clear()
                        for (photo in dataList) {
                            // Entries without a path are skipped, so photoList and uploadMap stay
                            // in step.
                            if (photo == null || photo.path == null) {
                                continue
                            }
                            photoList.add(photo)

                            // Reuse an earlier upload of the same local file
                            val cachePath = uploadCache[photo.path]
                            // Only a cached value starting with "http" counts as uploaded.
                            // Otherwise the empty value marks the path as still to upload.
                            if (cachePath != null && cachePath.startsWith("http")) {
                                uploadMap[photo.path] = cachePath
                            } else {
                                uploadMap[photo.path] = ""
                            }
                        }
                        handler.sendEmptyMessage(TYPE_SELECT_IMAGE)

                        // Uploads start right after picking, without continuing to a post. This
                        // only fills in uploadMap, so a later send has less to upload.
                        val unUploadPaths = AppUtils.getNonHttpKeys(uploadMap)
                        uploadImages(unUploadPaths, false)
                    }
                }
            }
        }
        closeView?.setOnClickListener { dismiss() }
    }

    /**
     * The edit text takes focus. The layout listener then asks for the keyboard on each layout
     * pass and removes itself only after showSoftInput reports success.
     */
    private fun initSoftKeyboard() {

        inputExt?.isFocusable = true
        inputExt?.isFocusableInTouchMode = true
        inputExt?.requestFocus()
        val viewTreeObserver = inputExt?.viewTreeObserver
        viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                if (imm?.showSoftInput(inputExt, 0) == true) {
                    inputExt?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                }
            }
        })
    }

    /**
     * Created with the fragment, on that thread's looper. Network and upload callbacks post here,
     * so the UI work below runs on that thread. Every message is consumed by returning true.
     */
    private var handler = Handler { msg ->
        if (msg.what == TYPE_SELECT_IMAGE) {
            if (photoList.isEmpty()) {
                imgRecycleView?.visibility = View.GONE
                imageAdapter?.setData(null)
            } else {
                imgRecycleView?.visibility = View.VISIBLE
                imageAdapter?.setData(photoList)
            }
        } else if (msg.what == TYPE_UPLOAD_ERROR) {
            callback?.onCommentFailure()
            // Reached when a paired upload-and-send left some path without a url. The uploader's
            // error text is shown.
            val message = msg.obj as String
            ToastHelper.show(message)
        } else if (msg.what == TYPE_UPLOAD_SUCCESS) {
            onDialogSubmitComment()
        } else if (msg.what == TYPE_COMMENT_FAILURE) {
            // A String obj comes from an API error or the no-network text. A null obj comes from a
            // success response without a valid comment, and gets the generic comment or reply
            // failure text.
            val errorMessage = msg.obj
            if (errorMessage != null && errorMessage is String) {
                ToastHelper.show(errorMessage)
                callback?.onCommentFailure()
            } else {
                if (TextUtils.isEmpty(pid)) {
                    ToastHelper.show(R.string.comment_send_fail)
                } else {
                    ToastHelper.show(R.string.comment_reply_fail)
                }
                callback?.onCommentFailure()
            }
        } else if (msg.what == TYPE_COMMENT_SUCCESS) {
            // Only a Comment obj counts as success. It clears the input, photos and uploadMap
            // before notifying the caller.
            val errorMessage = msg.obj
            if (errorMessage != null && errorMessage is Comment) {
                if (TextUtils.isEmpty(pid)) {
                    ToastHelper.show(R.string.comment_send_success)
                } else {
                    ToastHelper.show(R.string.comment_reply_success)
                }
                content = ""
                photoList.clear()
                uploadMap.clear()
                inputExt?.setText("")
                // Every returned image gets checkRet set to 0 before the comment reaches
                // onCommentSuccess.
                val imagesRet = errorMessage.data?.imagesRet
                if (imagesRet != null) {
                    for (imgModel in imagesRet) {
                        imgModel.checkRet = 0
                    }
                }
                callback?.onCommentSuccess(errorMessage)
            }
            // The dialog closes after any success message, whether or not its obj was a Comment.
            dismiss()
        }
        true
    }

    private fun onDialogSubmitComment() {
        // The guards from the send button are checked again here, because this method is also
        // reached from the TYPE_UPLOAD_SUCCESS message.
        if (!TextUtils.isEmpty(commentId) && !TextUtils.isEmpty(type) && callback != null) {
            // Built from the uploaded urls in uploadMap. The LinkedHashMap keeps them in the order
            // the photos were picked.
            val imgParams = AppUtils.joinHttpUrls(uploadMap)
            val apiService = ApiEndpoints.getApiDefault()
            apiService.postComment(pid, commentId, type, title, "app", content, imgParams).observeForever { apiResponse: ApiResponse<CommentResponse>? ->
                if (apiResponse is ApiSuccessResponse<*>) {
                    val resp = (apiResponse as ApiSuccessResponse<CommentResponse>).body
                    val comment = resp.data
                    // A success response whose data is null or fails isValid is reported as a
                    // failure without a message.
                    if (comment != null && comment.isValid()) {
                        handler.obtainMessage(TYPE_COMMENT_SUCCESS, comment).sendToTarget()
                    } else {
                        handler.obtainMessage(TYPE_COMMENT_FAILURE).sendToTarget()
                    }
                } else if (apiResponse is ApiErrorResponse<*>) {
                    handler.obtainMessage(TYPE_COMMENT_FAILURE, (apiResponse as ApiErrorResponse<CommentResponse>).errorMessage).sendToTarget()
                } else if (apiResponse is ApiNotNetworkResponse<*>) {
                    // A missing network is reported with a localized string, as a failure message
                    // like the others. Any other response type sends nothing.
                    val errorMessage = hostActivity?.getString(R.string.loading_view_network_error)
                    handler.obtainMessage(TYPE_COMMENT_FAILURE, errorMessage).sendToTarget()
                }
            }
        }
    }

    /**
     * Sets up a top-level comment by clearing pid. Call it before the view is created, because
     * initView reads pid.
     */
    fun initData(id: String, type: String, title: String, callback: CommentLoadListener?) {
        this.commentId = id
        this.pid = ""
        this.type = type
        this.title = title
        this.callback = callback
    }

    /**
     * Sets up a reply. The non-empty pid hides the picture button and selects the reply toasts.
     */
    fun initReplyData(id: String, pid: String, type: String, title: String, callback: CommentLoadListener?) {
        this.commentId = id
        this.pid = pid
        this.type = type
        this.title = title
        this.callback = callback
    }

    private fun initView(inflater: LayoutInflater, container: ViewGroup?): View {
        val root = inflater!!.inflate(R.layout.dialog_live_coment_post, container, true)
        titleTxt = root.findViewById(R.id.view_live_comment_post_title_txt)
        inputExt = root.findViewById(R.id.view_live_comment_post_input_edt)
        numberTv = root.findViewById(R.id.view_live_comment_post_number_tv)
        closeView = root.findViewById(R.id.view_live_comment_post_collapse_txt)
        imgRecycleView = root.findViewById(R.id.view_live_comment_images_rv)
        pictureIv = root.findViewById(R.id.view_live_comment_pic_aiv)
        sendBtn = root.findViewById(R.id.view_live_comment_post_submit_txt)
        // Send stays disabled until the text watcher sees non-blank input.
        sendBtn?.isEnabled = false
        initRecylerView(context)
        // Replies cannot attach photos, so the picker button is hidden for them.
        if (!TextUtils.isEmpty(pid)) {
            pictureIv?.visibility = View.GONE
        } else {
            pictureIv?.visibility = View.VISIBLE
        }
        // Brings the list's visibility in line with photoList, which may still hold photos when
        // the view is recreated.
        handler.sendEmptyMessage(TYPE_SELECT_IMAGE)
        return root
    }

    /**
     * Sets up a horizontal, fixed-size thumbnail strip that starts hidden. The TYPE_SELECT_IMAGE
     * message shows it once photos exist.
     */
    private fun initRecylerView(context: Context?) {
        if (imgRecycleView != null) {
            imgRecycleView!!.setHasFixedSize(true)
            imgRecycleView!!.isNestedScrollingEnabled = false
            imgRecycleView!!.layoutManager = LinearLayoutManager(context).apply {
                orientation = LinearLayoutManager.HORIZONTAL
            }
            // 4dp, converted to pixels, is passed as the decoration's last argument.
            val maxMargin = DrawableUtils.dpToPxInt(4)
            val itemDecoration = HorizontalItemDecoration(0, 0, 0, maxMargin)
            imgRecycleView!!.addItemDecoration(itemDecoration)
            imageAdapter = CommentPhotoAdapter(imgRecycleView!!)
            imgRecycleView!!.adapter = imageAdapter
            imgRecycleView!!.visibility = View.GONE
        }
    }

    /**
     * With isContinueRequest false, results only update uploadMap and uploadCache. With true, the
     * result also decides between posting and reporting an upload error.
     */
    private fun uploadImages(unUploadPaths: List<String?>?, isContinueRequest: Boolean) {
        if (unUploadPaths.isNullOrEmpty()) {
            return
        }
        // Tied to the view lifecycle owner, so it must be called only while the view exists, which
        // holds for its callers, the click listeners.
        ImageUploader.INSTANCE.uploadAll(viewLifecycleOwner, unUploadPaths, object : ImageUploader.UploadResultListener {
            override fun onResult(urlMap: HashMap<String?, String?>, error: String?) {
                if (uploadMap.isNotEmpty()) {

                    // Replace local paths with the uploaded urls
                    for ((key, value) in uploadMap.entries) {
                        val url = urlMap[key]
                        if (url != null && url.startsWith("http")) {
                            uploadMap[key] = url
                            uploadCache[key!!] = url
                        }
                    }
                }
                if (isContinueRequest) {
                    val unUploadPaths = AppUtils.getNonHttpKeys(uploadMap)
                    // The post goes out only when no path is left without a url. A single failed
                    // photo blocks the whole send.
                    if (unUploadPaths.isNullOrEmpty()) {
                        handler.sendEmptyMessage(TYPE_UPLOAD_SUCCESS)
                    } else {

                        // Some images are still not uploaded
                        val msg = handler.obtainMessage()
                        msg.what = TYPE_UPLOAD_ERROR
                        msg.obj = error
                        handler.sendMessage(msg)
                    }
                }
            }
        })
    }

    /**
     * hostActivity is stored before the login check so onFragmentResult can show the dialog after
     * login. The host has to forward its result for REQUEST_CODE_LOGIN.
     */
    fun show(activity: BaseActivity) {
        hostActivity = activity

        if (LoginManager.getInstance().isLogin) {
            if (hostActivity != null) {
                super.showSafely(hostActivity!!.supportFragmentManager)
            }
        } else {
            // When not logged in, the dialog is not shown here. The login screen is started with
            // REQUEST_CODE_LOGIN, and onFragmentResult reopens the dialog.
            LoginHomeActivity.startIntent(activity, LoginConstants.REQUEST_CODE_LOGIN)
        }
    }

    /**
     * resultCode and data are ignored. The dialog is shown only if the login state is now logged
     * in.
     */
    fun onFragmentResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == LoginConstants.REQUEST_CODE_LOGIN) {

            if (LoginManager.getInstance().isLogin) {
                if (hostActivity != null) {
                    super.showSafely(hostActivity!!.supportFragmentManager)
                }
            }
        }
    }

    companion object {

        /**
         * Returns an empty dialog. Its target and callback come only from initData or
         * initReplyData.
         */
        fun newInstance(): CommentDialog {
            return CommentDialog()
        }
    }
}
