/*
 * Holds map-related data: a title, a zoom, a centre Loc, three counters, a list of MapItemData
 * entries, MapTab tabs and a SceneDetail. It is filled from JSON or rebuilt from a Parcel via
 * CREATOR, and writeToParcel and the Parcel constructor must handle the nine fields in one shared
 * order. Getters for the title and for values taken from sceneDetailed return empty strings rather
 * than null, while list and object getters return the fields as stored.
 */
package com.norlebex.greenway.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.norlebex.greenway.ixrovex.model.Loc;

import app.util3.FormatUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

@Keep
public class IxroVexData implements Parcelable {

    public String title;
    public float zoom;
    public Loc center_loc;
    public int count;
    public int nearby_scenic;
    public int is_in_scenic;
    public ArrayList<MapItemData> list;
    public SceneDetail sceneDetailed;

    /**
     * Gson fills this list from the JSON key guideClassify, not from a key named tabs.
     */
    @SerializedName(value = "guideClassify")
    public ArrayList<MapTab> tabs;

    /**
     * Reads in writeToParcel order; tabs comes before sceneDetailed on both sides, unlike the
     * field declarations. Null lists and null parcelables come back as null.
     */
    public IxroVexData(Parcel in) {
        title = in.readString();
        zoom = in.readFloat();
        center_loc = in.readParcelable(Loc.class.getClassLoader());
        count = in.readInt();
        nearby_scenic = in.readInt();
        is_in_scenic = in.readInt();
        list = in.createTypedArrayList(MapItemData.CREATOR);
        tabs = in.createTypedArrayList(MapTab.CREATOR);
        sceneDetailed = in.readParcelable(SceneDetail.class.getClassLoader());
    }

    public static final Creator<IxroVexData> CREATOR = new Creator<IxroVexData>() {
        @Override
        public IxroVexData createFromParcel(Parcel in) {
            return new IxroVexData(in);
        }

        @Override
        public IxroVexData[] newArray(int size) {
            return new IxroVexData[size];
        }
    };

    public Loc getCenter_loc() {
        return center_loc;
    }

    public int getCount() {
        return count;
    }

    public String getDrawingMapID() {
        // Gives an empty string when sceneDetailed is absent and otherwise passes the scene's
        // drawing map id through nullToEmpty, so callers never see null from this method.
        return null == sceneDetailed ? "" : FormatUtils.nullToEmpty(sceneDetailed.getDrawing_map_id());
    }

    public int getIs_in_scenic() {
        return is_in_scenic;
    }

    public ArrayList<MapItemData> getList() {
        return list;
    }

    public int getNearby_scenic() {
        return nearby_scenic;
    }

    public String getRealTimeUrl() {
        return null == sceneDetailed ? "" : FormatUtils.nullToEmpty(sceneDetailed.getUrl());
    }

    public SceneDetail getSceneDetailed() {
        return sceneDetailed;
    }

    public ArrayList<MapTab> getTabs() {
        return tabs;
    }

    public String getTitle() {
        return FormatUtils.nullToEmpty(title);
    }

    public float getZoom() {
        return zoom;
    }

    /**
     * True only for a non-null list with at least one item; a null list and an empty list both
     * give false.
     */
    public boolean hasList() {
        return null != list && list.size() > 0;
    }

    public boolean hasTabList() {
        return null != tabs && tabs.size() > 0;
    }

    public void setCenter_loc(Loc center_loc) {
        this.center_loc = center_loc;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setIs_in_scenic(int is_in_scenic) {
        this.is_in_scenic = is_in_scenic;
    }

    public void setList(ArrayList<MapItemData> list) {
        this.list = list;
    }

    public void setNearby_scenic(int nearby_scenic) {
        this.nearby_scenic = nearby_scenic;
    }

    public void setSceneDetailed(SceneDetail sceneDetailed) {
        this.sceneDetailed = sceneDetailed;
    }

    public void setTabs(ArrayList<MapTab> tabs) {
        this.tabs = tabs;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setZoom(float zoom) {
        this.zoom = zoom;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeFloat(zoom);
        dest.writeParcelable(center_loc, flags);
        dest.writeInt(count);
        dest.writeInt(nearby_scenic);
        dest.writeInt(is_in_scenic);
        // writeTypedList writes a null list as a marker that createTypedArrayList turns back into
        // null, so null and empty lists stay distinct after a round-trip.
        dest.writeTypedList(list);
        dest.writeTypedList(tabs);
        dest.writeParcelable(sceneDetailed, flags);
    }
}
