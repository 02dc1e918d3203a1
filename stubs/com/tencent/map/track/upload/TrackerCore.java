// Stands in for the Tencent track SDK's tracking engine (com.tencent.map.track.upload.TrackerCore). It
// takes fixes from TencentLocationManager at the configured interval and keeps them as the track;
// uploading to Tencent's track servers cannot be had, so the points stay on the device (getTrack()).
package com.tencent.map.track.upload;

import android.content.Context;
import android.os.Looper;
import android.os.RemoteException;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.map.track.ITrackListener;
import com.tencent.map.track.TencentTrackConfig;
import com.tencent.map.track.TencentTrackLocation;

import java.util.ArrayList;
import java.util.List;

public class TrackerCore {
    public static final int STATUS_TRACKING = 0;
    public static final int STATUS_STOPPED = 1;
    public static final int STATUS_NO_LOCATION = -2;

    private final Context context;
    private final List<TencentTrackLocation> track = new ArrayList<>();
    private ITrackListener listener;
    private TencentTrackConfig config;
    private boolean tracking;

    private final TencentLocationListener locationListener = new TencentLocationListener() {
        @Override
        public void onLocationChanged(TencentLocation location, int error, String reason) {
            if (error != TencentLocation.ERROR_OK) {
                notifyStatus(STATUS_NO_LOCATION, reason);
                return;
            }
            synchronized (track) {
                track.add(new FilteredLocation(location));
            }
        }

        @Override
        public void onStatusUpdate(String name, int status, String desc) {
            Log2.print("location status " + name + " " + status + " " + desc);
        }
    };

    public TrackerCore(Context context) {
        this.context = context;
        DeviceIds.init(context);
    }

    public synchronized void start(TencentTrackConfig config, ITrackListener listener) {
        this.config = config != null ? config : new TencentTrackConfig();
        this.listener = listener;
        TencentLocationRequest request = TencentLocationRequest.create().setInterval(this.config.interval);
        int error = TencentLocationManager.getInstance(context)
                .requestLocationUpdates(request, locationListener, Looper.getMainLooper());
        tracking = error == 0;
        if (tracking) {
            notifyStatus(STATUS_TRACKING, "tracking " + this.config.trackId);
        } else {
            notifyStatus(STATUS_NO_LOCATION, "no location provider");
        }
    }

    public synchronized void stop() {
        if (!tracking) return;
        tracking = false;
        TencentLocationManager.getInstance(context).removeUpdates(locationListener);
        notifyStatus(STATUS_STOPPED, "stopped");
    }

    public boolean isTracking() {
        return tracking;
    }

    public TencentTrackConfig getConfig() {
        return config;
    }

    /** The points recorded since the tracker was made. */
    public List<TencentTrackLocation> getTrack() {
        synchronized (track) {
            return new ArrayList<>(track);
        }
    }

    private void notifyStatus(int status, String message) {
        Log2.print("track status " + status + " " + message);
        if (listener != null) {
            try {
                listener.onTrackStatusChanged(status, message);
            } catch (RemoteException e) {
                Log2.printException(e);
            }
        }
    }
}
