/*
 * Holds a URL and a drawing map id and moves them between Android components through a Parcel. The
 * constructor reads, and writeToParcel writes, the two strings in the same order, url first.
 * CREATOR uses the constructor to rebuild instances. The getters pass each field through
 * FormatUtils.nullToEmpty, while the public fields themselves keep whatever was assigned.
 */
package com.norlebex.greenway.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import app.util3.FormatUtils;

@Keep
public class SceneDetail implements Parcelable {
    public String drawing_map_id;
    public String url;

    public SceneDetail(Parcel in) {
        // The read order must match writeToParcel: url, then drawing_map_id. Swapping the two
        // would silently exchange their values.
        this.url = in.readString();
        this.drawing_map_id = in.readString();
    }

    public String getDrawing_map_id() {
        return FormatUtils.nullToEmpty(this.drawing_map_id);
    }

    public String getUrl() {
        return FormatUtils.nullToEmpty(this.url);
    }

    public void setDrawing_map_id(String drawing_map_id) {
        this.drawing_map_id = drawing_map_id;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        // Returning 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        dest.writeString(this.drawing_map_id);
    }

    public static final Parcelable.Creator<SceneDetail> CREATOR = new Parcelable.Creator<SceneDetail>() {
        @Override
        public SceneDetail createFromParcel(Parcel in) {
            return new SceneDetail(in);
        }

        @Override
        public SceneDetail[] newArray(int size) {
            return new SceneDetail[size];
        }
    };
}
