package app.pricing;

import androidx.annotation.Keep;

/**
 * One point of a walking route from the server's walking query (latitude/longitude pairs, in path order).
 */
@Keep
public final class DtoBean {
    public double latitude;
    public double longitude;

    public DtoBean() {
    }

    public DtoBean(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public final double getLatitude() {
        return latitude;
    }

    public final double getLongitude() {
        return longitude;
    }
}
