/*
 * Holds one audio resource: a key, a list of URLs and a duration. Only the first URL is ever used,
 * by getRes_url and isValid. It is parcelled as key, URL list, duration, and the Parcel
 * constructor reads them in the same order.
 */
package com.norlebex.greenway.network.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;

import java.util.List;

import app.util3.ListUtils;
import app.util3.FormatUtils;

@Keep
public class AudioRes implements Parcelable {

    public String key;
    public List<String> res_url;
    public String duration;

    public String getKey() {
        return FormatUtils.nullToEmpty(key);
    }

    public List<String> getResUrls(){return this.res_url;}

    // get audio file url
    public String getRes_url() {
        // Returns the index-0 entry as ListUtils.getOrNull gives it. Unlike getKey and
        // getDuration, no nullToEmpty step is applied.
        return ListUtils.getOrNull(res_url, 0);
    }

    /**
     * True only when the first URL is non-null and non-empty. Later entries are ignored, so ["",
     * "b.mp3"] gives false.
     */
    public boolean isValid(){
        String audiourl  = ListUtils.getOrNull(res_url, 0);
        return (audiourl != null && !TextUtils.isEmpty(audiourl));
    }

    public String getDuration(){
        return FormatUtils.nullToEmpty(duration);
    }

    public void setDuration(String duration){
        this.duration = duration;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public static final Creator<AudioRes> CREATOR = new Creator<AudioRes>() {
        public AudioRes createFromParcel(Parcel p) {
            return new AudioRes(p);
        }

        public AudioRes[] newArray(int size) {
            return new AudioRes[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.key);
        dest.writeStringList(res_url);
        dest.writeString(this.duration);
    }

    public AudioRes(Parcel in) {
        key = in.readString();
        res_url = in.createStringArrayList();
        duration = in.readString();
    }
}
