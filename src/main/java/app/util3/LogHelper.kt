/*
 * Forwards messages at five log levels to LogUtil, and each method quietly does nothing when its
 * argument is null.
 */
package app.util3

import com.tencent.wltsdk.base.log.LogUtil

object LogHelper {
    fun verbose(msg: String?) {
        msg?.let {
            LogUtil.v(it)
        }
    }

    fun debug(msg: String?) {
        msg?.let {
            LogUtil.d(it)
        }
    }

    fun info(msg: String?) {
        msg?.let {
            LogUtil.i(it)
        }
    }

    fun warn(msg: String?) {
        msg?.let {
            LogUtil.w(it)
        }
    }

    fun error(msg: String?) {
        msg?.let {
            LogUtil.e(it)
        }
    }

    /**
     * The Throwable overloads pass only throwable.message, so the exception type and stack trace
     * are not logged, and a throwable whose message is null logs nothing.
     */
    fun verbose(throwable: Throwable?) {
        throwable?.message?.let {
            LogUtil.v(it)
        }
    }

    fun debug(throwable: Throwable?) {
        throwable?.message?.let {
            LogUtil.d(it)
        }
    }

    fun info(throwable: Throwable?) {
        throwable?.message?.let {
            LogUtil.i(it)
        }
    }

    fun warn(throwable: Throwable?) {
        throwable?.message?.let {
            LogUtil.w(it)
        }
    }

    /**
     * Same rule at error level: an exception thrown without a message leaves no trace in the log.
     */
    fun error(throwable: Throwable?) {
        throwable?.message?.let {
            LogUtil.e(it)
        }
    }
}
