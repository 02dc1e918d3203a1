/*
 * Builds a dialog with no title from the message and button texts that create stores in the
 * fragment's arguments, so the texts survive re-creation. The callback is a plain field, so a
 * fragment the system re-creates starts with none. Each button first dismisses the dialog and then
 * tells the callback. show goes through SafeDialogFragment.showSafely.
 */
package app.dialog2

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import app.dialog3.SafeDialogFragment
import com.norlebex.greenway.R

/**
 * The app's two-button question dialog: a message with a cancel and a confirm button. The callback hears which
 * button was pressed; either button closes the dialog. An empty cancel text hides the cancel button.
 */
class CommonDialog : SafeDialogFragment() {

    interface Callback {
        fun onConfirm()
        fun onCancel()
    }

    private var callback: Callback? = null

    /**
     * These are read from the arguments on every access; they are null when the dialog was made
     * without create.
     */
    val content: String? get() = arguments?.getString(KEY_CONTENT)
    val cancelText: String? get() = arguments?.getString(KEY_CANCEL)
    val confirmText: String? get() = arguments?.getString(KEY_CONFIRM)

    fun setCallback(callback: Callback?) {
        this.callback = callback
    }

    fun show(manager: FragmentManager) {
        showSafely(manager)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val view = inflater.inflate(R.layout.dialog_common, container, false)
        view.findViewById<TextView>(R.id.tv_dialog_content).text = content
        val cancel = view.findViewById<TextView>(R.id.tv_dialog_cancel)
        val confirm = view.findViewById<TextView>(R.id.tv_dialog_confirm)
        // A null or empty cancel text hides the cancel button. The confirm text has no such check,
        // so a null confirm text leaves that button blank.
        if (TextUtils.isEmpty(cancelText)) {
            cancel.visibility = View.GONE
        } else {
            cancel.text = cancelText
        }
        confirm.text = confirmText
        cancel.setOnClickListener {
            // The dialog is dismissed before the callback runs, so anything the callback opens
            // comes after this dialog has started closing.
            dismiss()
            callback?.onCancel()
        }
        confirm.setOnClickListener {
            dismiss()
            callback?.onConfirm()
        }
        return view
    }

    companion object {
        private const val KEY_CONTENT = "content"
        private const val KEY_CANCEL = "cancel"
        private const val KEY_CONFIRM = "confirm"

        /**
         * Passing null or "" as cancelText gives a dialog with only the confirm button; the
         * defaults are the usual cancel and confirm labels.
         */
        fun create(content: String, cancelText: String? = "取消", confirmText: String? = "确定"): CommonDialog {
            val dialog = CommonDialog()
            dialog.arguments = Bundle().apply {
                putString(KEY_CONTENT, content)
                putString(KEY_CANCEL, cancelText)
                putString(KEY_CONFIRM, confirmText)
            }
            return dialog
        }

        /**
         * The same as create, but the caller gives every text.
         */
        fun newInstance(content: String, cancelText: String?, confirmText: String?): CommonDialog =
            create(content, cancelText, confirmText)
    }
}
