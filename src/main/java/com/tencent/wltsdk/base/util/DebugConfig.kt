package com.tencent.wltsdk.base.util

/**
 * Whether the SDK's debug output (LogUtil's console log) is on; off until the app enables it.
 */
object DebugConfig {

    @JvmField
    var DEBUG = false

    @JvmStatic
    fun enable(enable: Boolean) {
        DEBUG = enable
    }
}
