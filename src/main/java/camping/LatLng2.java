/*
 * Mutable latitude and longitude pair, readable and writable through the public fields or the
 * getters and setters, with no range check on either value.
 */
package camping;

public class LatLng2 {

    public double latitude;
    public double longitude;

    public LatLng2(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

}
