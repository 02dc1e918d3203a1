@file:JvmName("NavExtensions")

package app.nav

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util3.DrawableUtils
import app.util3.ScreenUtils

/*
 * The Kotlin face of the app.nav view helpers: the extension and top-level functions that Kotlin
 * screens import from app.nav. The "Of" forms take the receiver as their first argument. The ones
 * that open other screens are in NavLoginExtensions.kt.
 */

fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

@JvmName("setVisibleOf")
fun setVisible(view: View, visible: Boolean) = view.setVisible(visible)

/** Minimum time between two clicks that run the action. */
const val THROTTLE_CLICK_MS = 1000L

/** At most one click a second runs action. */
fun View.setThrottledClick(action: () -> Unit): View {
    var lastClick = 0L
    setOnClickListener {
        val now = System.currentTimeMillis()
        if (now - lastClick > THROTTLE_CLICK_MS) {
            lastClick = now
            action()
        }
    }
    return this
}

fun Int.dpToPx(): Int = DrawableUtils.dpToPxInt(this)

fun Float.dpToPx(): Float = DrawableUtils.dpToPx(this)

fun Context.getStatusBarHeight(): Int = ScreenUtils.getStatusBarHeight()

fun <T : View> findView(root: View, id: Int): T = root.findViewById(id)

inline fun <reified T> Any?.castOrNull(): T? = this as? T

fun LayoutInflater.inflateView(layoutId: Int, parent: ViewGroup? = null): View =
    inflate(layoutId, parent, false)

@JvmName("inflateViewOf")
fun inflateView(inflater: LayoutInflater, layoutId: Int, parent: ViewGroup? = null): View =
    inflater.inflateView(layoutId, parent)

/** Kilometres as "1.23公里", whole metres ("800米") below 1 km. */
fun Double.formatDistanceTwoDecimals(unit1: String = "公里", unit2: String = "米"): String =
    if (this > 1) String.format(java.util.Locale.US, "%.2f", this) + unit1 else (this * 1000).toInt().toString() + unit2

fun RecyclerView.configRecyclerView(layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(context)) =
    RecyclerViewConfigKt.configRecyclerView(this, layoutManager)

fun RecyclerView.configPageRecyclerView(layoutManager: RecyclerView.LayoutManager, isPage: Boolean = true) =
    RecyclerViewConfigKt.configPageRecyclerView(this, layoutManager, isPage)

fun RecyclerView.configLinearSnapRecyclerView(
    layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(context)
) = RecyclerViewConfigKt.configLinearSnapRecyclerView(this, layoutManager)

fun startActivity(context: Context, activity: Class<out Activity>, vararg params: Pair<String, Any?>) =
    IntentLauncher.startActivity(context, activity, arrayOf(*params), 0)

fun launchActivity(context: Context, activity: Class<out Activity>, vararg params: Pair<String, Any?>) =
    IntentLauncher.startActivity(context, activity, arrayOf(*params), 0)
