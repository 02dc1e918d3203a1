package com.tencent.wltsdk.base.permission

import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.tencent.wltsdk.base.system.BaseApplication

/**
 * Receives the permissions granted and those still refused after asking.
 */
typealias PermissionCallback = (granted: List<String>, denied: List<String>) -> Unit

internal const val PERMISSIONS_FRAGMENT_TAG = "wlt_permissions_fragment"

/**
 * Whether the app holds this permission; "permission_gps_open" stands for the device's location
 * service being on (its settings page is the location source settings).
 */
fun hasPermission(permission: String): Boolean {
    if (permission == "permission_gps_open") {
        return (BaseApplication.instance.getSystemService(Context.LOCATION_SERVICE) as LocationManager).isLocationEnabled
    }
    return ContextCompat.checkSelfPermission(BaseApplication.instance, permission) == PackageManager.PERMISSION_GRANTED
}

@JvmName("hasPermissionOf")
fun String.hasPermission(): Boolean = hasPermission(this)

/**
 * Asks for the permissions not held yet (explains[i] tells the user why permissions[i] is needed,
 * when it has to be granted in the app's settings), then reports through callback. A
 * FragmentActivity asks itself; any other context goes through PermissionActivity.
 */
fun handleRequestPermission(
    context: Context,
    permissions: List<String>,
    explains: List<String>,
    callback: PermissionCallback
) {
    require(permissions.size == explains.size) { "one explanation per permission" }
    if (context is FragmentActivity) {
        val fragment = PermissionsFragment().apply {
            this.permissions = permissions
            this.explains = explains
            this.callback = callback
        }
        val fragmentManager = context.supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        fragmentManager.findFragmentByTag(PERMISSIONS_FRAGMENT_TAG)?.let { transaction.remove(it) }
        transaction.add(fragment, PERMISSIONS_FRAGMENT_TAG)
        transaction.commitAllowingStateLoss()
    } else {
        PermissionActivity.startIntent(context, permissions, explains, callback)
    }
}
