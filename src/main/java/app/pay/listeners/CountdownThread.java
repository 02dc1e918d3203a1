/*
 * Counts down delaySeconds on its own thread, sending messages to the target returned by
 * ap_2.b(owner). If that target is null when run starts, no message is sent at all.
 */
package app.pay.listeners;

import android.os.Message;

import com.unionpay.mobile.android.widgets.ap_2;

// Posts the remaining seconds (what 0) once a second, then what 1 when the countdown ends.
public final class CountdownThread extends Thread {
    public final ap_2 owner;
    public final int delaySeconds;

    public CountdownThread(ap_2 owner, int delaySeconds) {
        super();
        this.owner = owner;
        this.delaySeconds = delaySeconds;
    }

    @Override
    public final void run() {
        if (ap_2.b(this.owner) != null) {
            // The deadline is fixed once from wall-clock time, so each remaining value is measured
            // against it and late wake-ups do not stretch the total.
            long endTime = System.currentTimeMillis() + (long) (this.delaySeconds * 1000);

            while (true) {
                long now = System.currentTimeMillis();
                if (now > endTime) {
                    break;
                }
                // Integer division rounds down. With delaySeconds at 60, the first value is (60000
                // + 60) / 1000 = 60; near the end it is about (1000 + 60) / 1000 = 1, after which
                // the loop exits on the deadline or on a zero value.
                int remaining = (int) ((endTime - now + (long) this.delaySeconds) / 1000L);
                if (remaining <= 0) {
                    break;
                }
                Message message = Message.obtain();
                message.what = 0;
                message.arg1 = remaining;
                ap_2.b(this.owner).sendMessage(message);

                // An interrupt stops the countdown early but still sends the what 1 end message,
                // so the receiver sees the end on both exit paths.
                try {
                    Thread.sleep(1000L);
                } catch (InterruptedException e) {
                    ap_2.b(this.owner).sendEmptyMessage(1);
                    return;
                }
            }

            ap_2.b(this.owner).sendEmptyMessage(1);
        }
    }
}
