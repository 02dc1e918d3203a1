/*
 * Process and thread checks built on ActivityManager and Looper.
 */
package com.tencent.wltsdk.base.util

import android.app.ActivityManager
import android.content.Context
import android.os.Looper

/**
 * 判断是否为主进程
 */
fun isMainProcess(context: Context): Boolean {
    val mActivityManager : ActivityManager =
        context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    val processes : List<ActivityManager.RunningAppProcessInfo>? = mActivityManager.runningAppProcesses
    // enumerate all the processes
    if (processes != null) {
        // The main process is the one whose pid is ours and whose name equals the package name; a
        // null process list yields false.
        for (process in processes) {
            if (process.pid == android.os.Process.myPid() && process.processName == context.packageName) {
                return true
            }
        }
    }

    return false
}

/**
 * 是否在ui线程中
 */
fun isUiThread(): Boolean {
    val mainLooper = Looper.getMainLooper()
    val tmpLooper = Looper.myLooper();
    // myLooper() is null on a thread without a looper, so such threads compare unequal and return
    // false.
    return mainLooper == tmpLooper;
}
