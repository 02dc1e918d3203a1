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
        private var current: BaseApplication? = null

        /**
         * The running application; it throws before the application has been created.
         */
        val instance: BaseApplication
            @JvmName("currentInstance")
            get() = current ?: throw IllegalStateException("BaseApplication is not created yet")

        /** The same as instance, for Java and Kotlin callers that ask for it by this name. */
        @JvmStatic
        fun getInstance(): BaseApplication = instance
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        current = this
    }

    override fun onCreate() {
        super.onCreate()
        current = this
    }
}
