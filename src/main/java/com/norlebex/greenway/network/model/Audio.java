/*
 * Describes one playable audio entry, filled from a MapItemData, from a URL with an optional id,
 * or from a Parcel. The playable address lives in url, with the audios list as a fallback. isValid
 * and isSwitch accept either source, while initAudioUrl copies the first valid AudioRes address
 * into url when url is empty. Most string getters pass their field through
 * FormatUtils.nullToEmpty. writeToParcel and the Parcel constructor must keep the same field
 * order.
 */
package com.norlebex.greenway.network.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.norlebex.greenway.ixrovex.model.Loc;

import java.util.List;

import app.util3.ListUtils;
import app.util3.FormatUtils;

@Keep
public class Audio implements Parcelable {

    public String id;
    public String name;
    public String sub_text;
    public List<AudioRes> audios;
    public String url;
    public String duration;
    public String pic;
    public String audio_prefix;
    public Loc loc;
    public String addr;
    public String appurl;
    public int index;
    public String distance;

    /**
     * With a null mapItem, every field keeps its default of null or 0. Otherwise url and duration
     * come from the single getAudio() resource, not from the audios list, and stay null when that
     * resource is null.
     */
    public Audio(MapItemData mapItem) {
        if(mapItem != null) {
            this.id = mapItem.getId();
            this.name = mapItem.getName();
            this.sub_text = mapItem.getSub_text();
            this.addr = mapItem.getAddr();
            this.appurl = mapItem.getAppurl();
            this.distance = mapItem.getDistance();
            this.audios = mapItem.getAudios();

            AudioRes audiores = mapItem.getAudio();
            if(audiores != null){
                this.url = audiores.getRes_url();
                this.duration = audiores.getDuration();
            }
        }
    }

    public Audio(String url) {
        this.url = url;
    }

    public Audio(String id, String url) {
        this.id = id;
        this.url = url;
    }

    public String getAddr() {
        return FormatUtils.nullToEmpty(addr);
    }

    public String getAppurl() {
        return FormatUtils.nullToEmpty(appurl);
    }

    public String getAudio_prefix() {
        return FormatUtils.nullToEmpty(audio_prefix);
    }

    public List<AudioRes> getAudios(){return this.audios;}

    public String getDistance() {
        return FormatUtils.nullToEmpty(distance);
    }

    public String getDuration() {
        return FormatUtils.nullToEmpty(duration);
    }

    public String getId() {
        return FormatUtils.nullToEmpty(id);
    }

    public int getIndex() {
        return index;
    }

    public Loc getLoc() {
        return loc;
    }

    public String getName() {
        return FormatUtils.nullToEmpty(name);
    }

    public String getPic() {
        return FormatUtils.nullToEmpty(pic);
    }

    public String getSub_text() {
        return FormatUtils.nullToEmpty(sub_text);
    }

    // get audio file url
    public String getUrl() {
        return FormatUtils.nullToEmpty(url);
    }

    /**
     * Changes url only when it is null or empty, and only if the first AudioRes is valid. For
     * example, url null and audios[0] with res_url ["a.mp3"] makes url "a.mp3". An existing
     * non-empty url is never replaced.
     */
    public void initAudioUrl(){
        if (TextUtils.isEmpty(this.url)){
            AudioRes audio = ListUtils.getOrNull(audios, 0);
            if (audio != null && audio.isValid()){
                this.url = audio.getRes_url();
            }
        }
    }

    /**
     * Does not change url. With url empty and a valid first AudioRes, it returns true while url
     * itself is still empty, so call initAudioUrl first when the address is needed.
     */
    public boolean isSwitch() {
        AudioRes audio = ListUtils.getOrNull(audios, 0);
        return !TextUtils.isEmpty(this.url) || (audio != null && audio.isValid());
    }

    /**
     * Applies the same test as isSwitch and gives the same result for the same state.
     */
    public boolean isValid() {
        AudioRes audio = ListUtils.getOrNull(audios, 0);
        return !TextUtils.isEmpty(this.url) || (audio != null && audio.isValid());
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public void setAppurl(String appurl) {
        this.appurl = appurl;
    }

    public void setAudio_prefix(String audio_prefix) {
        this.audio_prefix = audio_prefix;
    }

    public void setAudios(List<AudioRes> audios) {
        this.audios = audios;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setLoc(Loc loc) {
        this.loc = loc;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setSub_text(String sub_text) {
        this.sub_text = sub_text;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Rebuilds an Audio through the Parcel constructor, so that constructor's read order defines
     * what the parcel must contain.
     */
    public static final Creator<Audio> CREATOR = new Creator<Audio>() {
        public Audio createFromParcel(Parcel p) {
            return new Audio(p);
        }

        public Audio[] newArray(int size) {
            return new Audio[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.sub_text);
        dest.writeTypedList(audios);
        dest.writeString(this.url);
        dest.writeString(this.duration);
        dest.writeString(this.pic);
        dest.writeString(this.audio_prefix);
        dest.writeParcelable(this.loc, flags);
        dest.writeString(this.addr);
        dest.writeString(this.appurl);
        dest.writeInt(this.index);
        dest.writeString(this.distance);
    }

    public Audio(Parcel in) {
        id = in.readString();
        name = in.readString();
        sub_text = in.readString();
        audios = in.createTypedArrayList(AudioRes.CREATOR);
        url = in.readString();
        duration = in.readString();
        pic = in.readString();
        audio_prefix = in.readString();
        loc = in.readParcelable(Loc.class.getClassLoader());
        addr = in.readString();
        appurl = in.readString();
        index = in.readInt();
        distance = in.readString();
    }
}
