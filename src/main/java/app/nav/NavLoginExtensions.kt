@file:JvmName("NavLoginExtensions")

package app.nav

import android.content.Context
import android.view.View
import com.norlebex.greenway.base.OnActivityResultCallBack

/*
 * The app.nav functions that open other screens (login, map detail, the placeholder screen) or
 * widen touch areas, handing over to AppExtensionsKt.
 */

fun View.expandTouchArea(expandPx: Int) = AppExtensionsKt.expandedArea(this, expandPx)

@JvmName("expandTouchAreaOf")
fun expandTouchArea(view: View, expandPx: Int) = AppExtensionsKt.expandedArea(view, expandPx)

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
