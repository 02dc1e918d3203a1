// Stands in for the Tencent map SDK's camera factory (com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory).
package com.tencent.tencentmap.mapsdk.maps;

import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(final CameraPosition position) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current, int w, int h, float density) {
                return position;
            }
        };
    }

    public static CameraUpdate newLatLng(final LatLng target) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current, int w, int h, float density) {
                return CameraPosition.builder(current).target(target).build();
            }
        };
    }

    public static CameraUpdate newLatLngZoom(final LatLng target, final float zoom) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current, int w, int h, float density) {
                return CameraPosition.builder(current).target(target).zoom(zoom).build();
            }
        };
    }

    public static CameraUpdate zoomTo(final float zoom) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current, int w, int h, float density) {
                return CameraPosition.builder(current).zoom(zoom).build();
            }
        };
    }

    public static CameraUpdate zoomBy(final float amount) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current, int w, int h, float density) {
                return CameraPosition.builder(current).zoom(current.zoom + amount).build();
            }
        };
    }

    public static CameraUpdate zoomIn() {
        return zoomBy(1f);
    }

    public static CameraUpdate zoomOut() {
        return zoomBy(-1f);
    }

    public static CameraUpdate rotateTo(final float bearing, final float tilt) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current, int w, int h, float density) {
                return CameraPosition.builder(current).bearing(bearing).tilt(tilt).build();
            }
        };
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return newLatLngBoundsRect(bounds, padding, padding, padding, padding);
    }

    /** The camera that shows the whole box inside the view less the padding. */
    public static CameraUpdate newLatLngBoundsRect(final LatLngBounds bounds, final int left, final int right,
                                                   final int top, final int bottom) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current, int w, int h, float density) {
                double[] sw = Projection.world(bounds.southwest, 0, density);
                double[] ne = Projection.world(bounds.northeast, 0, density);
                double cx = (sw[0] + ne[0]) / 2, cy = (sw[1] + ne[1]) / 2;
                double dx = Math.abs(ne[0] - sw[0]), dy = Math.abs(sw[1] - ne[1]);
                int aw = w - left - right, ah = h - top - bottom;
                float zoom = current.zoom;
                if (aw > 0 && ah > 0) {
                    double scale = Math.min(dx == 0 ? Double.MAX_VALUE : aw / dx, dy == 0 ? Double.MAX_VALUE : ah / dy);
                    if (scale != Double.MAX_VALUE) zoom = (float) (Math.log(scale) / Math.log(2));
                }
                // The box's centre is moved by the padding's imbalance so that the box sits in the free area.
                double z = Math.pow(2, zoom);
                boolean sized = aw > 0 && ah > 0;
                double offsetX = sized ? (right - left) / 2.0 / z : 0, offsetY = sized ? (bottom - top) / 2.0 / z : 0;
                LatLng target = Projection.fromWorld(cx + offsetX, cy + offsetY, 0, density);
                return new CameraPosition(target, zoom, 0, 0);
            }
        };
    }
}
