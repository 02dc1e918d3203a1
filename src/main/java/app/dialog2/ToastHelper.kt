package app.dialog2

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.annotation.StringRes
import com.tencent.wltsdk.base.system.BaseApplication

/**
 * Shows short toasts with the application's context, from any thread (off the main thread the
 * toast is posted to it). Empty messages show nothing.
 */
object ToastHelper {

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    fun show(message: CharSequence?) {
        show(message, Toast.LENGTH_SHORT)
    }

    fun show(@StringRes resId: Int) {
        show(BaseApplication.instance.getString(resId), Toast.LENGTH_SHORT)
    }

    /** duration: Toast.LENGTH_SHORT (0) or Toast.LENGTH_LONG (1). */
    fun show(@StringRes resId: Int, duration: Int) {
        show(BaseApplication.instance.getString(resId), duration)
    }

    fun showText(message: String?) = show(message)

    fun showToast(@StringRes resId: Int) = show(resId)

    fun showRes(@StringRes resId: Int) = show(resId)

    private fun show(message: CharSequence?, duration: Int) {
        if (message.isNullOrEmpty()) return
        val context = BaseApplication.instance
        val length = if (duration == Toast.LENGTH_LONG) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, message, length).show()
        } else {
            mainHandler.post { Toast.makeText(context, message, length).show() }
        }
    }
}
