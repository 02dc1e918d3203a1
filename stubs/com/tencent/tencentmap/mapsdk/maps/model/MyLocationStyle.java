// Stands in for the Tencent map SDK's my-location dot style (com.tencent.tencentmap.mapsdk.maps.model.MyLocationStyle).
package com.tencent.tencentmap.mapsdk.maps.model;

/**
 * Only stores and returns style values without checking them; until they are set, the type is
 * LOCATION_TYPE_LOCATION_ROTATE and the anchor is centred at 0.5, 0.5.
 */
public final class MyLocationStyle {
    public static final int LOCATION_TYPE_FOLLOW_NO_CENTER = 0;
    public static final int LOCATION_TYPE_LOCATION_ROTATE = 1;
    public static final int LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER = 2;
    public static final int LOCATION_TYPE_MAP_ROTATE_NO_CENTER = 3;

    private BitmapDescriptor icon;
    private int fillColor;
    private int strokeColor;
    private int strokeWidth;
    private int myLocationType = LOCATION_TYPE_LOCATION_ROTATE;
    private float anchorU = 0.5f, anchorV = 0.5f;

    public MyLocationStyle icon(BitmapDescriptor icon) { this.icon = icon; return this; }
    public MyLocationStyle fillColor(int color) { this.fillColor = color; return this; }
    public MyLocationStyle strokeColor(int color) { this.strokeColor = color; return this; }
    public MyLocationStyle strokeWidth(int width) { this.strokeWidth = width; return this; }
    public MyLocationStyle myLocationType(int type) { this.myLocationType = type; return this; }
    public MyLocationStyle anchor(float u, float v) { anchorU = u; anchorV = v; return this; }

    public BitmapDescriptor getIcon() { return icon; }
    public int getFillColor() { return fillColor; }
    public int getStrokeColor() { return strokeColor; }
    public int getStrokeWidth() { return strokeWidth; }
    public int getMyLocationType() { return myLocationType; }
    public float getAnchorU() { return anchorU; }
    public float getAnchorV() { return anchorV; }
}
