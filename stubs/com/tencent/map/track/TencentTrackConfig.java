// Stands in for the Tencent track SDK's tracking settings (com.tencent.map.track.TencentTrackConfig),
// handed to TencentTrackService through its binder.
package com.tencent.map.track;

import android.os.Parcel;
import android.os.Parcelable;

public class TencentTrackConfig implements Parcelable {
    public String serviceId;
    public String objectId;
    public String trackId;
    public String traceTag;
    /** Milliseconds between location fixes. */
    public long interval = 5000L;

    public TencentTrackConfig() {
    }

    protected TencentTrackConfig(Parcel in) {
        serviceId = in.readString();
        objectId = in.readString();
        trackId = in.readString();
        traceTag = in.readString();
        interval = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(serviceId);
        dest.writeString(objectId);
        dest.writeString(trackId);
        dest.writeString(traceTag);
        dest.writeLong(interval);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TencentTrackConfig> CREATOR = new Creator<TencentTrackConfig>() {
        @Override
        public TencentTrackConfig createFromParcel(Parcel in) {
            return new TencentTrackConfig(in);
        }

        @Override
        public TencentTrackConfig[] newArray(int size) {
            return new TencentTrackConfig[size];
        }
    };
}
