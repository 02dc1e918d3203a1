/*
 * Central logger in which every level method funnels into prepareLog. In debug builds, prepareLog
 * pretty-prints through the Logger library; for ERROR and above, it appends the message and any
 * stack trace to a size-capped report file. The initializer runs on first use, registering the
 * Logger adapter and writing a device header to the report, so BaseApplication.instance must be
 * set by then. Report writes are serialized by the synchronized persistLog.
 */
package com.tencent.wltsdk.base.log

import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import android.util.Log
import android.view.WindowManager
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.LogStrategy
import com.orhanobut.logger.Logger
import com.orhanobut.logger.PrettyFormatStrategy
import com.tencent.wltsdk.base.storage.getInternalFile
import com.tencent.wltsdk.base.system.BaseApplication
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import com.tencent.wltsdk.base.util.DebugConfig

object LogUtil {

    private const val MAX_TAG_LENGTH = 23
    /**
     * Stack frame read by createTag, counting createTag itself as frame 0.
     */
    private const val CALL_STACK_INDEX = 4

    // Matches anonymous/inner class suffixes such as "$1" or "$Inner$2"
    private val ANONYMOUS_CLASS = Regex("(\\$\\w+)+$")

    init {
        val formatStrategy = PrettyFormatStrategy.newBuilder().showThreadInfo(true)
            .methodCount(3).methodOffset(3).tag("")
            .logStrategy(object : LogStrategy {
                override fun log(priority: Int, tag: String?, message: String) {
                    // The format strategy is built with an empty base tag, and this line removes
                    // every hyphen from the tag that Android receives.
                    Log.println(priority, tag?.replace("-", ""), message)
                }

            }).build()
        Logger.addLogAdapter(AndroidLogAdapter(formatStrategy))

        val dm = DisplayMetrics()
        val windowManager = BaseApplication.instance.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager.defaultDisplay.getMetrics(dm)
        // The header line has the form MANUFACTURER_MODEL_1080x2340_440_33 and is written once,
        // when the object initializes.
        persistLog(
            """
            *******************************
            ${Build.MANUFACTURER}_${Build.MODEL}_${dm.widthPixels}x${dm.heightPixels}_${dm.densityDpi}_${Build.VERSION.SDK_INT}
            *******************************
        """.trimIndent()
        )
    }

    // Builds a tag from the simple name of the calling class
    private fun createTag(): String {
        val stackTrace = Throwable().stackTrace
        // Too few frames means there is no caller at CALL_STACK_INDEX, so no tag can be derived.
        if (stackTrace.lastIndex <= CALL_STACK_INDEX) {
            throw IllegalStateException(
                "Synthetic stacktrace didn't have enough elements: are you using proguard?"
            )
        }
        // For a caller class "com.example.ui.MainActivity$onCreate$1", the suffix is removed and
        // then the package, giving "MainActivity".
        var tag = ANONYMOUS_CLASS.replace(stackTrace[CALL_STACK_INDEX].className, "")
        tag = tag.substring(tag.lastIndexOf(".") + 1)
        // A tag longer than 23 characters is cut only below API 24; a 30-character name keeps its
        // first 23.
        return if (tag.length > MAX_TAG_LENGTH && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            tag.substring(0, MAX_TAG_LENGTH)
        } else tag
    }

    private fun prepareLog(priority: Int, tag: String?, message: String, t: Throwable?) {
        // createTag runs only in debug builds and only when no tag was passed.
        if (DebugConfig.DEBUG) Logger.log(priority, tag ?: createTag(), message, t)
        // Errors reach the report even when DEBUG is off; the stack trace is joined to the message
        // with no separator.
        if (priority >= Log.ERROR) {
            var msg = message
            t?.let { msg += Log.getStackTraceString(t) }
            persistLog(msg)
        }
    }

    /**
     * The log report: kept in the app's files (LOG_FILE), one entry per line block, each headed by
     * its time. A report past MAX_LOG_BYTES moves to LOG_FILE.1 (the older one is dropped), so two
     * reports at most are kept.
     */
    @Synchronized
    private fun persistLog(msg: String) {
        try {
            val file = getInternalFile(LOG_FILE) ?: return
            // The size check comes before the append, so the file can pass 524288 bytes by one
            // entry and is rotated on the next write.
            if (file.length() > MAX_LOG_BYTES) {
                val old = File(file.path + ".1")
                old.delete()
                file.renameTo(old)
            }
            val time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(Date())
            file.appendText("$time $msg\n")
        } catch (e: Exception) {
            // Not through LogUtil.e, which would persist again.
            Log.w("LogUtil", "persistLog failed", e)
        }
    }

    const val LOG_FILE = "wlt_log_report.txt"
    const val MAX_LOG_BYTES = 512 * 1024L

    @JvmOverloads
    fun v(message: String, throwable: Throwable? = null, tag: String? = null) {
        prepareLog(Log.VERBOSE, tag, message, throwable)
    }

    @JvmOverloads
    fun d(message: String, throwable: Throwable? = null, tag: String? = null) {
        prepareLog(Log.DEBUG, tag, message, throwable)
    }

    @JvmOverloads
    fun i(message: String, throwable: Throwable? = null, tag: String? = null) {
        prepareLog(Log.INFO, tag, message, throwable)
    }

    @JvmOverloads
    fun w(message: String, throwable: Throwable? = null, tag: String? = null) {
        prepareLog(Log.WARN, tag, message, throwable)
    }

    /**
     * Java callers get e(message), e(message, throwable) and e(message, throwable, tag).
     * NumberJsonDeserializer calls e("", e), so its report entry is the time followed directly by
     * the stack trace.
     */
    @JvmOverloads
    fun e(message: String, throwable: Throwable? = null, tag: String? = null) {
        prepareLog(Log.ERROR, tag, message, throwable)
    }

}
