package app.timer

import android.os.CountDownTimer

/**
 * A countdown kept on a view's tag, so a recycled list row restarts the one it has: tells [start]'s
 * callback the time left once a second, and 0 when the end time is reached.
 */
class CountdownTag {
    private var timer: CountDownTimer? = null

    fun start(endMillis: Long, onTick: (remaining: Long) -> Unit) {
        cancel()
        val left = endMillis - System.currentTimeMillis()
        if (left <= 0L) {
            onTick(0L)
            return
        }
        onTick(left)
        timer = object : CountDownTimer(left, 1000L) {
            override fun onTick(millisUntilFinished: Long) = onTick(millisUntilFinished)
            override fun onFinish() = onTick(0L)
        }.start()
    }

    fun cancel() {
        timer?.cancel()
        timer = null
    }
}
