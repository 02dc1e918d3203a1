package com.norlebex.greenway.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageButton
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.Fragment
import app.dialog2.InnerCollectInfo
import app.dialog2.ShareDialog

/**
 * A see-through screen that shows the share dialog for callers without a support fragment
 * manager (ShareDialog.show from a plain context): "share" shows the share buttons, "share_collect"
 * also the collect button. The callbacks are handed over through the companion before start and
 * cleared once used; the screen closes when the dialog goes away.
 */
class TransparentActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val shareCallback = callback
        if (shareCallback == null || savedInstanceState != null) {
            finish()
            return
        }
        val dialog = if (intent.getStringExtra(KEY_TYPE) == TYPE_SHARE_COLLECT && collectCallback != null) {
            ShareDialog(shareCallback, collectCallback!!, collectInfo)
        } else {
            ShareDialog(shareCallback, { _, _ -> }, null)
        }
        clear()
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
                if (f === dialog) {
                    finish()
                }
            }
        }, false)
        dialog.showSafely(supportFragmentManager)
    }

    companion object {
        const val KEY_TYPE = "type"
        const val TYPE_SHARE = "share"
        const val TYPE_SHARE_COLLECT = "share_collect"

        private var callback: ((ShareDialog.Type) -> Unit)? = null
        private var collectInfo: InnerCollectInfo? = null
        private var collectCallback: ((ImageButton, InnerCollectInfo) -> Unit)? = null

        fun setCallback(callback: (ShareDialog.Type) -> Unit) {
            this.callback = callback
        }

        fun setCollectInfo(info: InnerCollectInfo?) {
            this.collectInfo = info
        }

        fun setCollectCallback(callback: (ImageButton, InnerCollectInfo) -> Unit) {
            this.collectCallback = callback
        }

        private fun clear() {
            callback = null
            collectInfo = null
            collectCallback = null
        }

        fun start(context: Context, type: String) {
            val intent = Intent(context, TransparentActivity::class.java).putExtra(KEY_TYPE, type)
            if (context !is android.app.Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
