package com.tencent.wltsdk.base.util

import android.content.Intent

/**
 * Reads extras from an intent that may be null, giving the default when the intent or the extra
 * is missing.
 */
object IntentUtil {

    @JvmStatic
    @JvmOverloads
    fun getStringExtra(intent: Intent?, name: String, defaultValue: String = ""): String {
        return intent?.getStringExtra(name) ?: defaultValue
    }

    @JvmStatic
    fun getIntExtra(intent: Intent?, name: String, defaultValue: Int): Int {
        return intent?.getIntExtra(name, defaultValue) ?: defaultValue
    }

    @JvmStatic
    fun getDoubleExtra(intent: Intent?, name: String, defaultValue: Double): Double {
        return intent?.getDoubleExtra(name, defaultValue) ?: defaultValue
    }

    @JvmStatic
    fun getBooleanExtra(intent: Intent?, name: String, defaultValue: Boolean): Boolean {
        return intent?.getBooleanExtra(name, defaultValue) ?: defaultValue
    }
}
