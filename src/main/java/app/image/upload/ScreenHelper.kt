package app.image.upload

import android.content.Context
import android.content.res.Resources
import android.util.DisplayMetrics

/**
 * Screen size for layout arithmetic: the application's display metrics once init has run, the
 * system's before.
 */
object ScreenHelper {

    private var metrics: DisplayMetrics? = null

    @JvmStatic
    fun init(context: Context) {
        metrics = context.resources.displayMetrics
    }

    private fun current(): DisplayMetrics = metrics ?: Resources.getSystem().displayMetrics

    @JvmStatic
    fun getScreenWidth(): Int = current().widthPixels

    @JvmStatic
    fun screenWidth(): Int = getScreenWidth()

    @JvmStatic
    fun getScreenHeight(): Int = current().heightPixels

    /** Screen height in density-independent pixels. */
    @JvmStatic
    fun getScreenHeightDp(): Float = current().heightPixels / current().density
}
