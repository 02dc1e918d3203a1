/*
 * Asks for permissions on behalf of contexts that cannot host a fragment. A callback cannot travel
 * inside an Intent, so startIntent stores it in a static map under a fresh id and passes only that
 * id. onCreate then runs the fragment-based request on this activity. When the answer arrives, it
 * removes the callback from the map, invokes it and finishes.
 */
package com.tencent.wltsdk.base.permission

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import java.util.concurrent.atomic.AtomicInteger

/**
 * Invisible screen that asks for permissions on behalf of a context that is not a
 * FragmentActivity (a service, the application), reports to the caller's callback and closes.
 */
class PermissionActivity : FragmentActivity() {

    companion object {
        private const val EXTRA_PERMISSIONS = "permissions"
        private const val EXTRA_EXPLAINS = "explains"
        private const val EXTRA_CALLBACK_ID = "callback_id"

        /**
         * incrementAndGet makes the first id 1.
         */
        private val nextId = AtomicInteger()
        /**
         * Every access to this map is synchronized on the map itself.
         */
        private val callbacks = mutableMapOf<Int, PermissionCallback>()

        @JvmStatic
        fun startIntent(context: Context, permissions: List<String>, explains: List<String>, callback: PermissionCallback) {
            val id = nextId.incrementAndGet()
            synchronized(callbacks) { callbacks[id] = callback }
            val intent = Intent(context, PermissionActivity::class.java)
                .putStringArrayListExtra(EXTRA_PERMISSIONS, ArrayList(permissions))
                .putStringArrayListExtra(EXTRA_EXPLAINS, ArrayList(explains))
                .putExtra(EXTRA_CALLBACK_ID, id)
            if (context !is Activity) {
                // Starting an activity from a context that is not an Activity requires a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        /**
         * Removing the entry means each callback fires at most once and is no longer held by the
         * map.
         */
        private fun takeCallback(id: Int): PermissionCallback? = synchronized(callbacks) { callbacks.remove(id) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // nextId does not issue 0 until its counter wraps, so a missing extra finds no callback.
        val id = intent.getIntExtra(EXTRA_CALLBACK_ID, 0)
        val permissions = intent.getStringArrayListExtra(EXTRA_PERMISSIONS) ?: arrayListOf()
        val explains = intent.getStringArrayListExtra(EXTRA_EXPLAINS) ?: arrayListOf()
        if (savedInstanceState != null) {
            // The fragment asking is restored with the activity.
            return
        }
        handleRequestPermission(this, permissions, explains) { granted, denied ->
            takeCallback(id)?.invoke(granted, denied)
            // Finishing only after the answer keeps this screen open while the request is running.
            finish()
        }
    }
}
