/*
 * Extends MyLocationSource so that each location update first runs the parent handling and is then
 * passed unchanged to an optional TencentLocationListener. A null delegate just skips the
 * forwarding.
 */
package map;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;

import app.sport.util.MyLocationSource;

public class ForwardingLocationListener extends MyLocationSource {

    public static final int DEFAULT_INTERVAL = 3 * 1000;

    public TencentLocationListener delegate;

    public ForwardingLocationListener(TencentLocationListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onLocationChanged(TencentLocation location, int error, String reason) {
        super.onLocationChanged(location, error, reason);

        // forwarding
        if (delegate != null) {
            delegate.onLocationChanged(location, error, reason);
        }

    }
}
