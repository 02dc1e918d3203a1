/*
 * Shows a non-cancelable confirmation dialog over a transparent activity and, if the user goes
 * ahead, opens the system settings screen that fits the requested permission. Callers build the
 * launch intent with createIntent, which carries the permission and reason extras. onCreate reads
 * both extras, gives the reason to the dialog and uses the permission in jumpToSettingPage.
 * Whatever the settings screen returns is relayed as this activity's own result before it
 * finishes; declining reports RESULT_CANCELED. If opening settings throws, the error is logged and
 * the activity finishes without setting a result.
 */
package com.norlebex.greenway.permssion

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.annotation.RestrictTo
import androidx.fragment.app.DialogFragment
import app.permission.AppSettingDialog
import com.tencent.wltsdk.base.log.LogUtil
import com.norlebex.greenway.base.BaseActivity

/**
 * Transparent theme Activity with Dialog for confirm go to AppSettings.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class AppSettingsDialogHolderActivity : BaseActivity() {

    /**
     * Kept so onDestroy can dismiss the dialog if it is still showing.
     */
    private var dialogFragment: DialogFragment? = null

    companion object {
        const val REQUEST_CODE = 7543
        const val EXTRA_PERMISSION = "permission"
        const val EXTRA_REASON: String = "reason"
        /**
         * Builds the intent in the shape onCreate reads, with both extras under these keys.
         */
        fun createIntent(context: Context, permission: String, reason: String): Intent {
            val intent = Intent(context, AppSettingsDialogHolderActivity::class.java)
            intent.putExtra(EXTRA_PERMISSION, permission)
            intent.putExtra(EXTRA_REASON, reason)
            return intent
        }
    }

    private fun jumpToSettingPage(permission: String) {
        val intent: Intent
        // WRITE_SETTINGS and SYSTEM_ALERT_WINDOW get their own screens from API 23. The
        // notification key gets its screen from API 26, and "permission_gps_open" opens location
        // settings at any level. Anything else, including those keys on older releases, falls back
        // to the app details page; for example, SYSTEM_ALERT_WINDOW on API 22 lands there.
        if (android.Manifest.permission.WRITE_SETTINGS == permission && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            intent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
            intent.data = Uri.fromParts("package", packageName, null)
        } else if (android.Manifest.permission.SYSTEM_ALERT_WINDOW == permission && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
            intent.data = Uri.fromParts("package", packageName, null)
        } else if ("permission_system_notification" == permission && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
        } else if ("permission_gps_open" == permission) {
            intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
            } else {
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
            }
        } else {
            intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            intent.data = Uri.fromParts("package", packageName, null)
        }
        // Assigning flags replaces any existing flags, so this is the only one set; it keeps the
        // settings screen out of recents.
        intent.flags = Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
        // Started for a result so that onActivityResult runs when the user comes back from
        // settings.
        startActivityForResult(intent, REQUEST_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes on the code and data of any returning activity, without checking requestCode.
        setResult(resultCode, data)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTransparentImmersionBar(null)
        val permission = intent.getStringExtra(EXTRA_PERMISSION)
        val reason = intent.getStringExtra(EXTRA_REASON)
        // The first callback opens settings and, if that throws, logs the error and finishes. The
        // second callback reports RESULT_CANCELED and finishes.
        dialogFragment = AppSettingDialog(reason, {
            try {
                jumpToSettingPage(permission)
            } catch (e: Exception) {
                LogUtil.e("jumpToSettingPage", e)
                finish()
            }
        }, {
            setResult(Activity.RESULT_CANCELED)
            finish()
        })
        // Back presses and outside taps therefore cannot dismiss the dialog on their own.
        dialogFragment?.isCancelable = false
        // showNow commits synchronously, so the fragment is attached before onCreate returns.
        dialogFragment?.showNow(supportFragmentManager,"")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses only a dialog that is still visible. The state-loss variant avoids an
        // exception if the activity state was already saved.
        if (dialogFragment?.isVisible == true) {
            dialogFragment?.dismissAllowingStateLoss()
        }
    }
}
