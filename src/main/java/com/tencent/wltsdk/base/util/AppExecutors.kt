package com.tencent.wltsdk.base.util

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * The app's shared executors: one thread for disk work, a pool the size of the CPU count for
 * other background work, and the main thread.
 */
object AppExecutors {

    @JvmStatic
    val diskIO: Executor = Executors.newSingleThreadExecutor()

    @JvmStatic
    val cpuIO: Executor = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors().coerceAtLeast(2))

    @JvmStatic
    val mainThread: Executor = MainThreadExecutor()

    private class MainThreadExecutor : Executor {
        private val handler = Handler(Looper.getMainLooper())

        override fun execute(command: Runnable) {
            handler.post(command)
        }
    }
}
