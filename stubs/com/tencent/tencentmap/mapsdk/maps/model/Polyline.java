// Stands in for the Tencent map SDK's line overlay (com.tencent.tencentmap.mapsdk.maps.model.Polyline).
package com.tencent.tencentmap.mapsdk.maps.model;

import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.interfaces.Removable;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps a line's values in memory and copies point lists in and out; remove only marks the line
 * removed and tells the map once, and the setters still work afterwards.
 */
public final class Polyline implements Removable {
    private final TencentMap map;
    private final String id;
    private List<LatLng> points;
    private int color;
    private float width;
    private float zIndex;
    private boolean visible;
    private boolean removed;
    private Object tag;

    public Polyline(TencentMap map, String id, PolylineOptions o) {
        this.map = map;
        this.id = id;
        points = new ArrayList<>(o.getPoints());
        color = o.getColor();
        width = o.getWidth();
        zIndex = o.getZIndex();
        visible = o.isVisible();
    }

    public String getId() { return id; }

    public List<LatLng> getPoints() { return new ArrayList<>(points); }
    public void setPoints(List<LatLng> points) { this.points = new ArrayList<>(points); }

    public int getColor() { return color; }
    public void setColor(int color) { this.color = color; }

    public float getWidth() { return width; }
    public void setWidth(float width) { this.width = width; }

    public float getZIndex() { return zIndex; }
    public void setZIndex(float zIndex) { this.zIndex = zIndex; }

    public boolean isVisible() { return visible; }
    public void setVisible(boolean visible) { this.visible = visible; }

    public Object getTag() { return tag; }
    public void setTag(Object tag) { this.tag = tag; }

    @Override
    public void remove() {
        if (!removed) {
            removed = true;
            map.removeOverlay(this);
        }
    }

    @Override
    public boolean isRemoved() { return removed; }
}
