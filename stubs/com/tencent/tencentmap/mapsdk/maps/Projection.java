// Stands in for the Tencent map SDK's projection (com.tencent.tencentmap.mapsdk.maps.Projection): plain
// Web Mercator, 256 dp per tile, centred on the camera target, over the map view's size.
package com.tencent.tencentmap.mapsdk.maps;

import android.graphics.Point;
import android.graphics.PointF;

import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds;
import com.tencent.tencentmap.mapsdk.maps.model.VisibleRegion;

public final class Projection {
    private final CameraPosition camera;
    private final int width, height;
    private final float density;

    Projection(CameraPosition camera, int width, int height, float density) {
        this.camera = camera;
        this.width = width;
        this.height = height;
        this.density = density;
    }

    static double worldSize(float zoom, float density) {
        return 256.0 * density * Math.pow(2, zoom);
    }

    /** x and y of a point on the world map at the given zoom, in pixels. */
    static double[] world(LatLng p, float zoom, float density) {
        double size = worldSize(zoom, density);
        double x = (p.longitude + 180.0) / 360.0 * size;
        double lat = Math.max(-85.05112878, Math.min(85.05112878, p.latitude));
        double s = Math.sin(Math.toRadians(lat));
        double y = (0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI)) * size;
        return new double[] {x, y};
    }

    static LatLng fromWorld(double x, double y, float zoom, float density) {
        double size = worldSize(zoom, density);
        double lng = x / size * 360.0 - 180.0;
        double n = Math.PI - 2.0 * Math.PI * y / size;
        double lat = Math.toDegrees(Math.atan(Math.sinh(n)));
        return new LatLng(lat, lng);
    }

    public Point toScreenLocation(LatLng p) {
        PointF f = toScreenLocationF(p);
        return new Point(Math.round(f.x), Math.round(f.y));
    }

    /**
     * Camera bearing and tilt are ignored here, so positions match only a north-up, flat camera.
     * The SDK rotates and tilts them.
     */
    PointF toScreenLocationF(LatLng p) {
        double[] c = world(camera.target, camera.zoom, density);
        double[] w = world(p, camera.zoom, density);
        return new PointF((float) (w[0] - c[0] + width / 2.0), (float) (w[1] - c[1] + height / 2.0));
    }

    public LatLng fromScreenLocation(Point point) {
        double[] c = world(camera.target, camera.zoom, density);
        return fromWorld(c[0] + point.x - width / 2.0, c[1] + point.y - height / 2.0, camera.zoom, density);
    }

    /** Metres on the ground per screen pixel at the given latitude. */
    public double metersPerPixel(double latitude) {
        return Math.cos(Math.toRadians(latitude)) * 2 * Math.PI * 6378137.0 / worldSize(camera.zoom, density);
    }

    /**
     * The four corners are found without bearing or tilt, so the region is always an unrotated
     * box. In the SDK it follows the rotated, tilted view.
     */
    public VisibleRegion getVisibleRegion() {
        LatLng farLeft = fromScreenLocation(new Point(0, 0));
        LatLng farRight = fromScreenLocation(new Point(width, 0));
        LatLng nearLeft = fromScreenLocation(new Point(0, height));
        LatLng nearRight = fromScreenLocation(new Point(width, height));
        LatLngBounds bounds = new LatLngBounds.Builder().include(farLeft).include(farRight).include(nearLeft).include(nearRight).build();
        return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, bounds);
    }
}
