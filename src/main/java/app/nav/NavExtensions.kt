@file:JvmName("NavExtensions")

package app.nav

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norlebex.greenway.base.OnActivityResultCallBack

/*
 * The Kotlin face of AppExtensionsKt, RecyclerViewConfigKt and IntentLauncher: the extension and
 * top-level functions that Kotlin screens import from app.nav. Each one hands over to the Java
 * member that does the work; the "Of" forms take the receiver as their first argument.
 */

fun View.setVisible(visible: Boolean) = AppExtensionsKt.setVisible(this, visible)

@JvmName("setVisibleOf")
fun setVisible(view: View, visible: Boolean) = AppExtensionsKt.setVisible(view, visible)

/** At most one click a second runs action. */
fun View.setThrottledClick(action: () -> Unit): View = AppExtensionsKt.onClick(this, action)

fun Int.dpToPx(): Int = AppExtensionsKt.dp(this)

fun Float.dpToPx(): Float = AppExtensionsKt.dp(this)

fun Context.getStatusBarHeight(): Int = AppExtensionsKt.getStatusBarHeight(this)

fun <T : View> findView(root: View, id: Int): T = AppExtensionsKt.find(root, id)

fun View.expandTouchArea(expandPx: Int) = AppExtensionsKt.expandedArea(this, expandPx)

@JvmName("expandTouchAreaOf")
fun expandTouchArea(view: View, expandPx: Int) = AppExtensionsKt.expandedArea(view, expandPx)

inline fun <reified T> Any?.castOrNull(): T? = this as? T

fun LayoutInflater.inflateView(layoutId: Int, parent: ViewGroup? = null): View =
    AppExtensionsKt.view(this, layoutId, parent)

@JvmName("inflateViewOf")
fun inflateView(inflater: LayoutInflater, layoutId: Int, parent: ViewGroup? = null): View =
    AppExtensionsKt.view(inflater, layoutId, parent)

/** Kilometres as "1.23公里", whole metres ("800米") below 1 km. */
fun Double.formatDistanceTwoDecimals(unit1: String = "公里", unit2: String = "米"): String =
    AppExtensionsKt.toDistance(this, unit1, unit2)

fun RecyclerView.configRecyclerView(layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(context)) =
    RecyclerViewConfigKt.configRecyclerView(this, layoutManager)

fun RecyclerView.configPageRecyclerView(layoutManager: RecyclerView.LayoutManager, isPage: Boolean = true) =
    RecyclerViewConfigKt.configPageRecyclerView(this, layoutManager, isPage)

fun RecyclerView.configLinearSnapRecyclerView(
    layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
) = RecyclerViewConfigKt.configLinearSnapRecyclerView(this, layoutManager)

fun startActivity(context: Context, activity: Class<out Activity>, vararg params: Pair<String, Any?>) =
    IntentLauncher.startActivity(context, activity, arrayOf(*params), 0)

fun launchActivity(context: Context, activity: Class<out Activity>, vararg params: Pair<String, Any?>) =
    IntentLauncher.startActivity(context, activity, arrayOf(*params), 0)

fun Context.startEmptyActivity() = AppExtensionsKt.startEmptyActivity(this)

@JvmName("startEmptyActivityOf")
fun startEmptyActivity(context: Context) = AppExtensionsKt.startEmptyActivity(context)

/** Opens the map detail of a place; classId tells its kind ("scenicSpot", "repast", "hotel"...). */
fun Context.openMapDetail(name: String, address: String, lat: Double, lng: Double, classId: String = "scenicSpot") =
    AppExtensionsKt.mapNavigation(this, name, address, lat, lng, classId)

@JvmName("openMapDetailOf")
fun openMapDetail(context: Context, name: String, address: String, lat: Double, lng: Double, classId: String = "scenicSpot") =
    AppExtensionsKt.mapNavigation(context, name, address, lat, lng, classId)

/** Runs after when logged in; returns whether logged in. */
fun runIfLoggedIn(after: () -> Unit = {}): Boolean = AppExtensionsKt.isLogin(after)

/** Runs after when logged in, else opens the login screen (for a result when requestCode is given). */
fun withLogin(context: Context, requestCode: Int? = null, callBack: OnActivityResultCallBack? = null, after: () -> Unit) =
    AppExtensionsKt.withLogin(context, requestCode, callBack, after)
