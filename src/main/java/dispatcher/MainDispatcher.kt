/*
 * Supplies Android main-thread coroutine helpers: an async-handler HandlerDispatcher, a factory
 * that turns any Handler into a dispatcher, and awaitFrame. awaitFrame suspends until the next
 * Choreographer frame and returns that frame's time in nanoseconds. The Choreographer is cached in
 * a volatile field. Until that field is set, awaitFrame first moves to Dispatchers.Main to fetch
 * it there, because Choreographer.getInstance() returns the instance of the calling looper thread.
 */
package dispatcher

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
// HandlerContext is internal to kotlinx-coroutines-android: its public factory makes the same dispatcher
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher as handlerDispatcher

private const val MAX_DELAY = Long.MAX_VALUE / 2

@Volatile
private var choreographer: Choreographer? = null

private fun updateChoreographerAndPostFrameCallback(cont: CancellableContinuation<Long>) {
    // This runs on the main thread through Dispatchers.Main, so the cached instance is the main
    // thread's Choreographer.
    val local = choreographer ?: Choreographer.getInstance().also { choreographer = it }
    postFrameCallback(local, cont)
}

private fun postFrameCallback(choreographer: Choreographer, cont: CancellableContinuation<Long>) {
    choreographer.postFrameCallback(object : Choreographer.FrameCallback {
        override fun doFrame(frameTimeNanos: Long) {
            // resumeUndispatched resumes inside doFrame with no further dispatch when the
            // continuation already belongs to Dispatchers.Main.
            with(cont) { Dispatchers.Main.resumeUndispatched(frameTimeNanos) }
        }
    })
}

@Deprecated(message = "Use Dispatchers.Main instead", level = DeprecationLevel.HIDDEN)
@JvmField
internal val Main: HandlerDispatcher? =
        try {
            Looper.getMainLooper().asHandler(async = true).handlerDispatcher("Main")
        } catch (e: Throwable) {
            // Any Throwable thrown while building the dispatcher leaves Main null, so
            // initialisation does not fail.
            null
        }


internal fun Looper.asHandler(async: Boolean): Handler {
    // Plain handler when async is not requested or not supported
    if (!async || Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
        // A plain handler is returned when async is false or the API level is below 16.
        return Handler(this)
    }

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        // Handler.createAsync looked up via reflection
        return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
            .invoke(null, this) as Handler
    }

    try {
        // Uses the hidden three-argument constructor (Looper, Callback, async). Only
        // NoSuchMethodException is caught here, so other reflective errors propagate to the
        // caller.
        return Handler::class.java.getDeclaredConstructor(
                Looper::class.java,
                Handler.Callback::class.java,
                Boolean::class.javaPrimitiveType
        ).newInstance(this, null, true)
    } catch (ignored: NoSuchMethodException) {
        // Constructor not found: fall back to a plain handler
    }
    return Handler(this)
}

/**
 * JvmName and JvmOverloads give Java callers both from(handler) and from(handler, name).
 */
@JvmName("from")
@JvmOverloads
fun Handler.asCoroutineDispatcher(name: String? = null): HandlerDispatcher =
        handlerDispatcher(name)

suspend fun awaitFrame(): Long {
    val local = choreographer
    return if (local != null) {
        suspendCancellableCoroutine {
            postFrameCallback(local, it)
        }
    } else {
        suspendCancellableCoroutine {
            Dispatchers.Main.dispatch(EmptyCoroutineContext, Runnable { updateChoreographerAndPostFrameCallback(it) })
        }
    }
}
