package com.tencent.wltsdk.base.system

import android.app.Application
import android.content.Context

/**
 * Application base class of the SDK: the app's own Application extends it. It makes the running
 * application reachable from everywhere as BaseApplication.instance (getInstance() from Java),
 * from the moment its base context is attached.
 */
open class BaseApplication : Application() {

    companion object {
        @JvmStatic
        lateinit var instance: BaseApplication
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        instance = this
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
    }
}
