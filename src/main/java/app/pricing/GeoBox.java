/*
 * Holds two latitude/longitude pairs, lat1/lon1 and lat2/lon2, as nullable boxed Doubles on a
 * final class with final accessors, where null marks a coordinate that was never set. Unlike the
 * other pricing types, it does not implement Serializable.
 */
package app.pricing;

import org.jetbrains.annotations.Nullable;

public final class GeoBox {

    /**
     * Unboxing any of these fields into a double while it is null throws NullPointerException, so
     * check each one before doing arithmetic.
     */
    @Nullable
    public Double lat1;

    @Nullable
    public Double lon1;

    @Nullable
    public Double lat2;

    @Nullable
    public Double lon2;

    @Nullable
    public final Double getLat1 () {
        return lat1;
    }

    @Nullable
    public final Double getLat2 () {
        return lat2;
    }

    @Nullable
    public final Double getLon1 () {
        return lon1;
    }

    @Nullable
    public final Double getLon2 () {
        return lon2;
    }

    public final void setLat1 (@Nullable Double p) {
        lat1 = p;
    }

    public final void setLat2 (@Nullable Double p) {
        lat2 = p;
    }

    public final void setLon1 (@Nullable Double p) {
        lon1 = p;
    }

    public final void setLon2 (@Nullable Double p) {
        lon2 = p;
    }

}
