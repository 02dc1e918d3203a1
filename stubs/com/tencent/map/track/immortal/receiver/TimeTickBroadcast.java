// Stands in for the Tencent track SDK's minute tick receiver (com.tencent.map.track.immortal.receiver.TimeTickBroadcast):
// it counts the ticks that the tracking service receives while it runs.
package com.tencent.map.track.immortal.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.map.track.upload.Log2;

public class TimeTickBroadcast extends BroadcastReceiver {
    private static int ticks;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_TIME_TICK.equals(intent.getAction())) {
            ticks++;
            Log2.print("time tick " + ticks);
        }
    }

    public static int getTicks() {
        return ticks;
    }
}
