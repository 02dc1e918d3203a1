// Stands in for the Tencent track SDK's battery receiver (com.tencent.map.track.immortal.receiver.BatteryChangeBroadcast):
// it keeps the last battery level and charging state.
package com.tencent.map.track.immortal.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

public class BatteryChangeBroadcast extends BroadcastReceiver {
    private static int percent = -1;
    private static boolean charging;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) return;
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        percent = level >= 0 && scale > 0 ? level * 100 / scale : -1;
        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        charging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
    }

    /** The last battery level in percent, or -1 before the first broadcast. */
    public static int getPercent() {
        return percent;
    }

    public static boolean isCharging() {
        return charging;
    }
}
