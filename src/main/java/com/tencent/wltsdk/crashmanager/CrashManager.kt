package com.tencent.wltsdk.crashmanager

import android.content.Context
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.wltsdk.base.util.DebugConfig

/**
 * Starts crash reporting (Bugly) for the app, once; Bugly's own log output follows DebugConfig.
 */
object CrashManager {

    @Volatile
    var isInitialized = false
        private set

    @JvmStatic
    @JvmOverloads
    fun init(context: Context, appId: String, strategy: CrashReport.UserStrategy? = null) {
        if (isInitialized) return
        isInitialized = true
        CrashReport.initCrashReport(context.applicationContext ?: context, appId, DebugConfig.DEBUG, strategy)
    }
}
