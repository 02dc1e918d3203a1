// Stands in for the Tencent map SDK's line options (com.tencent.tencentmap.mapsdk.maps.model.PolylineOptions).
package com.tencent.tencentmap.mapsdk.maps.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Collects line settings with defaults of opaque black, width 9, visible and clickable; getPoints
 * hands back the live list, so adding to it changes these options.
 */
public final class PolylineOptions {
    public static final class LineType {
        public static final int LINE_TYPE_MULTICOLORLINE = 0;
        public static final int LINE_TYPE_IMAGEINARY_LINE = 2;
    }

    private final List<LatLng> points = new ArrayList<>();
    private int color = 0xFF000000;
    private float width = 9f;
    private int borderColor;
    private float borderWidth;
    private float zIndex;
    private int level;
    private int lineType;
    private boolean lineCap;
    private boolean arrow;
    private boolean visible = true;
    private boolean clickable = true;
    private float alpha = 1f;

    public PolylineOptions add(LatLng point) { points.add(point); return this; }
    public PolylineOptions add(LatLng... more) { Collections.addAll(points, more); return this; }

    public PolylineOptions addAll(Iterable<LatLng> more) {
        for (LatLng p : more) points.add(p);
        return this;
    }

    public PolylineOptions color(int color) { this.color = color; return this; }
    public PolylineOptions width(float width) { this.width = width; return this; }
    public PolylineOptions borderColor(int borderColor) { this.borderColor = borderColor; return this; }
    public PolylineOptions borderWidth(float borderWidth) { this.borderWidth = borderWidth; return this; }
    public PolylineOptions zIndex(float zIndex) { this.zIndex = zIndex; return this; }
    /**
     * Widened into the same float field, so zIndex(3) and zIndex(3f) read back alike.
     */
    public PolylineOptions zIndex(int zIndex) { this.zIndex = zIndex; return this; }
    public PolylineOptions level(int level) { this.level = level; return this; }
    public PolylineOptions lineType(int lineType) { this.lineType = lineType; return this; }
    public PolylineOptions lineCap(boolean lineCap) { this.lineCap = lineCap; return this; }
    public PolylineOptions arrow(boolean arrow) { this.arrow = arrow; return this; }
    public PolylineOptions visible(boolean visible) { this.visible = visible; return this; }
    public PolylineOptions clickable(boolean clickable) { this.clickable = clickable; return this; }
    public PolylineOptions alpha(float alpha) { this.alpha = alpha; return this; }

    public List<LatLng> getPoints() { return points; }
    public int getColor() { return color; }
    public float getWidth() { return width; }
    public int getBorderColor() { return borderColor; }
    public float getBorderWidth() { return borderWidth; }
    public float getZIndex() { return zIndex; }
    public int getLevel() { return level; }
    public int getLineType() { return lineType; }
    public boolean getLineCap() { return lineCap; }
    public boolean isArrow() { return arrow; }
    public boolean isVisible() { return visible; }
    public boolean isClickable() { return clickable; }
    public float getAlpha() { return alpha; }
}
