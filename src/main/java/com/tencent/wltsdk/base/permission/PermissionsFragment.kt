/*
 * Asks for a set of runtime permissions and reports them through callback as granted and denied
 * lists. onCreate sorts the permissions and requests the missing ones in one system prompt.
 * onRequestPermissionsResult then passes those still refused to handleShowRationaleAndSettings,
 * which opens the settings dialog activity for one permission at a time. onActivityResult rechecks
 * that permission before moving to the next, and the callback fires when none are left.
 */
package com.tencent.wltsdk.base.permission

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.norlebex.greenway.permssion.AppSettingsDialogHolderActivity

internal class PermissionsFragment : Fragment() {
    /**
     * Read only in onCreate, so it must be set before the fragment is created; null checks nothing
     * and calls back with empty lists.
     */
    var permissions: List<String>? = null
    /**
     * Matched to permissions by index; a null list gives every permission an empty explanation.
     */
    var explains: List<String>? = null
    /** False: permissions still refused after asking are reported denied, without offering the app settings. */
    var showDialog: Boolean = true
    private val permissionToExplains: MutableMap<String, String> = mutableMapOf()
    private val granted: MutableList<String> = mutableListOf()
    private val denied: MutableList<String> = mutableListOf()
    /**
     * Refused permissions still waiting for the settings step, taken from the front one per round.
     */
    private val unHandledDenied: MutableList<String> = mutableListOf()
    /**
     * The permission now shown in the settings dialog, kept so onActivityResult knows which one to
     * recheck.
     */
    private var appSettingPermission: String = ""


    var callback: ((granted: List<String>, denied: List<String>) -> Unit)? = null

    /**
     * Passes the fragment's own mutable lists, not copies.
     */
    private fun handleCallback() {
        callback?.invoke(granted, denied)
    }

    private fun handleShowRationaleAndSettings() {
        if (!showDialog) {
            denied.addAll(unHandledDenied)
            unHandledDenied.clear()
        }
        if (unHandledDenied.isEmpty()) {
            handleCallback()
            return
        }
        // onActivityResult calls back here, so the list is worked through in order until it is
        // empty.
        appSettingPermission = unHandledDenied.removeAt(0)
        context!!.also { context ->
            startActivityForResult(AppSettingsDialogHolderActivity.createIntent(context, appSettingPermission, permissionToExplains[appSettingPermission] ?: ""), APP_SETTINGS_RC)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == APP_SETTINGS_RC) {
            // The result code is ignored; the permission's current state alone decides.
            if (hasPermission(appSettingPermission)) {
                granted.add(appSettingPermission)
            } else {
                denied.add(appSettingPermission)
            }
            handleShowRationaleAndSettings()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        permissions?.forEachIndexed { idx, permission ->
            permissionToExplains[permission] = explains?.get(idx) ?: ""
            if (hasPermission(permission)) {
                granted.add(permission)
            } else {
                denied.add(permission)
            }
        }
        // Example: with [A, B] and A already held, A goes to granted and B to denied; B then moves
        // to unHandledDenied and is requested.
        if (denied.isEmpty()) {
            handleCallback()
        } else {
            unHandledDenied.addAll(denied)
            // Cleared so that denied holds only final refusals.
            denied.clear()
            requestPermissions(unHandledDenied.toTypedArray(), REQUEST_CODE)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_CODE) {
            permissions.forEachIndexed { index, permission ->
                if (grantResults[index] == PackageManager.PERMISSION_GRANTED) {
                    // A refused permission stays in unHandledDenied; an empty grantResults leaves
                    // all of them there.
                    unHandledDenied.remove(permission)
                    granted.add(permission)
                }
            }
            handleShowRationaleAndSettings()
        }
    }

    companion object {
        private const val REQUEST_CODE = 100
        private const val APP_SETTINGS_RC = 7533
    }
}
