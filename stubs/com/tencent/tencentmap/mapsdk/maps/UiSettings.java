// Stands in for the Tencent map SDK's control and gesture switches (com.tencent.tencentmap.mapsdk.maps.UiSettings).
// MapView (stand-in) honours the scroll and zoom gesture switches.
package com.tencent.tencentmap.mapsdk.maps;

public final class UiSettings {
    private boolean scroll = true, zoom = true, rotate = true, tilt = true;
    private boolean compass, zoomControls, scaleView, myLocationButton;
    private int logoPosition;

    public void setAllGesturesEnabled(boolean enabled) {
        scroll = zoom = rotate = tilt = enabled;
    }

    public void setScrollGesturesEnabled(boolean enabled) { scroll = enabled; }
    public boolean isScrollGesturesEnabled() { return scroll; }
    public void setZoomGesturesEnabled(boolean enabled) { zoom = enabled; }
    public boolean isZoomGesturesEnabled() { return zoom; }
    public void setRotateGesturesEnabled(boolean enabled) { rotate = enabled; }
    public boolean isRotateGesturesEnabled() { return rotate; }
    public void setTiltGesturesEnabled(boolean enabled) { tilt = enabled; }
    public boolean isTiltGesturesEnabled() { return tilt; }
    public void setCompassEnabled(boolean enabled) { compass = enabled; }
    public boolean isCompassEnabled() { return compass; }
    public void setZoomControlsEnabled(boolean enabled) { zoomControls = enabled; }
    public boolean isZoomControlsEnabled() { return zoomControls; }
    public void setScaleViewEnabled(boolean enabled) { scaleView = enabled; }
    public boolean isScaleViewEnabled() { return scaleView; }
    public void setMyLocationButtonEnabled(boolean enabled) { myLocationButton = enabled; }
    public boolean isMyLocationButtonEnabled() { return myLocationButton; }
    public void setLogoPosition(int position) { logoPosition = position; }
    public int getLogoPosition() { return logoPosition; }
}
