/*
 * Counts down to a deadline on the elapsed-realtime clock, calling onTick at fixed intervals and
 * onFinish once time runs out. start fixes the deadline and posts the first message, and the
 * handler re-posts itself until the deadline passes. cancel sets a flag and drops pending
 * messages. Both cancel and the handler lock the timer, so a cancel cannot interleave with a tick
 * in progress.
 */
package qs;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

//计时器
public abstract class CountDownTimer2 {
    public static final String TAG = "CloudFaceCountDownTimer";
    public static final int MSG_TICK = 1;

    public final long millisInFuture;

    public final long countDownInterval;

    public long stopTimeInFuture;

    public boolean cancelled = false;

    public CountDownTimer2(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    public final synchronized void cancel() {
        cancelled = true;
        mHandler.removeMessages(MSG_TICK);
    }

    public final synchronized CountDownTimer2 start() {
        cancelled = false;
        // A zero or negative duration calls onFinish synchronously inside start and never ticks.
        if (millisInFuture <= 0) {
            onFinish();
            return this;
        }
        stopTimeInFuture = SystemClock.elapsedRealtime() + millisInFuture;
        mHandler.sendMessage(mHandler.obtainMessage(MSG_TICK));
        return this;
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

    public Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            synchronized (CountDownTimer2.this) {
                if (cancelled) {
                    return;
                }
                final long millisLeft = stopTimeInFuture - SystemClock.elapsedRealtime();
                if (millisLeft <= 0) {
                    onFinish();
                } else if (millisLeft < countDownInterval) {
                    sendMessageDelayed(obtainMessage(MSG_TICK), millisLeft);
                } else {
                    long lastTickStart = SystemClock.elapsedRealtime();
                    onTick(millisLeft);
                    long delay = lastTickStart + countDownInterval - SystemClock.elapsedRealtime();
                    while (delay < 0) delay += countDownInterval;
                    sendMessageDelayed(obtainMessage(MSG_TICK), delay);
                }
            }
        }
    };

}
