// Stands in for the Tencent track SDK's keep-alive binder helper
// (com.tencent.map.track.immortal.receiver.TrackServiceConnector): it binds TencentTrackService and
// keeps the last connected service (an ITencentTrackService).
package com.tencent.map.track.immortal.receiver;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import android.os.IInterface;
import com.tencent.map.track.upload.Log2;

public final class TrackServiceConnector {
    private static IInterface service;

    private TrackServiceConnector() {
    }

    public static boolean bindTrackService(Context context, ServiceConnection connection) {
        Intent intent = new Intent().setClassName(context, "com.tencent.map.track.service.TencentTrackService");
        boolean bound = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        Log2.print("bind TencentTrackService: " + bound);
        return bound;
    }

    public static void onTrackServiceConnected(Context context, IInterface trackService) {
        service = trackService;
        Log2.print("TencentTrackService connected");
    }

    public static IInterface getService() {
        return service;
    }
}
