// Stands in for the Tencent map SDK's marker (com.tencent.tencentmap.mapsdk.maps.model.Marker): it keeps
// its state, and TencentMap (stand-in) finds it under a tap and shows its info window.
package com.tencent.tencentmap.mapsdk.maps.model;

import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.interfaces.Removable;

public final class Marker implements Removable {
    private final TencentMap map;
    private final String id;
    private LatLng position;
    private BitmapDescriptor icon;
    private String title;
    private String snippet;
    private float anchorU, anchorV;
    private float zIndex;
    private float alpha;
    private float rotation;
    private boolean visible;
    private boolean clickable;
    private boolean draggable;
    private boolean infoWindowEnable;
    private boolean infoWindowShown;
    private boolean removed;
    private Object tag;

    public Marker(TencentMap map, String id, MarkerOptions o) {
        this.map = map;
        this.id = id;
        position = o.getPosition();
        icon = o.getIcon();
        title = o.getTitle();
        snippet = o.getSnippet();
        anchorU = o.getAnchorU();
        anchorV = o.getAnchorV();
        zIndex = o.getZIndex();
        alpha = o.getAlpha();
        rotation = o.getRotation();
        visible = o.isVisible();
        clickable = o.isClickable();
        draggable = o.isDraggable();
        infoWindowEnable = o.isInfoWindowEnable();
        tag = o.getTag();
    }

    public String getId() { return id; }

    public LatLng getPosition() { return position; }
    public void setPosition(LatLng position) { this.position = position; }

    public BitmapDescriptor getIcon() { return icon; }
    public void setIcon(BitmapDescriptor icon) { this.icon = icon; }

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }

    public String getSnippet() { return snippet; }
    public void setSnippet(String snippet) { this.snippet = snippet; }

    public void setAnchor(float u, float v) { anchorU = u; anchorV = v; }
    public float getAnchorU() { return anchorU; }
    public float getAnchorV() { return anchorV; }

    public float getZIndex() { return zIndex; }
    public void setZIndex(float zIndex) { this.zIndex = zIndex; }
    public void setZIndex(int zIndex) { this.zIndex = zIndex; }

    public float getAlpha() { return alpha; }
    public void setAlpha(float alpha) { this.alpha = alpha; }

    public float getRotation() { return rotation; }
    public void setRotation(float rotation) { this.rotation = rotation; }

    public boolean isVisible() { return visible; }
    public void setVisible(boolean visible) {
        this.visible = visible;
        if (!visible) infoWindowShown = false;
    }

    public boolean isClickable() { return clickable; }
    public void setClickable(boolean clickable) { this.clickable = clickable; }

    public boolean isDraggable() { return draggable; }
    public void setDraggable(boolean draggable) { this.draggable = draggable; }

    public boolean isInfoWindowEnable() { return infoWindowEnable; }
    public void setInfoWindowEnable(boolean enable) {
        infoWindowEnable = enable;
        if (!enable) infoWindowShown = false;
    }

    public Object getTag() { return tag; }
    public void setTag(Object tag) { this.tag = tag; }

    /** The info window is made by the map's InfoWindowAdapter, if it has one. */
    public void showInfoWindow() {
        if (!removed && visible && infoWindowEnable) {
            infoWindowShown = true;
            map.showInfoWindowOf(this);
        }
    }

    public void hideInfoWindow() {
        if (infoWindowShown) {
            infoWindowShown = false;
            map.hideInfoWindowOf(this);
        }
    }

    public boolean isInfoWindowShown() { return infoWindowShown; }

    public void refreshInfoWindow() {
        if (infoWindowShown) map.showInfoWindowOf(this);
    }

    @Override
    public void remove() {
        if (!removed) {
            hideInfoWindow();
            removed = true;
            map.removeOverlay(this);
        }
    }

    @Override
    public boolean isRemoved() { return removed; }

    @Override
    public boolean equals(Object o) {
        return o instanceof Marker && ((Marker) o).id.equals(id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }
}
