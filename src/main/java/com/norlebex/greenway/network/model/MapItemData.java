/*
 * Models one map entry with text details, a location, coordinates and distances, nested
 * ToiletSearchDetail and CityWCBusyStatus objects, audio lists and road points. It is built from
 * JSON, from a Parcel via CREATOR, or from an Audio, and every String getter routes its field
 * through FormatUtils.nullToEmpty. The audio helpers look only at the first AudioRes in audios and
 * use its isValid() check. writeToParcel and the Parcel constructor handle all thirty fields in
 * one shared order that differs from the declaration order.
 */
package com.norlebex.greenway.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.norlebex.greenway.ixrovex.model.Loc;

import java.util.ArrayList;
import java.util.List;

import app.util3.ListUtils;
import app.util3.FormatUtils;

@Keep
public class MapItemData implements Parcelable {
    public String id;
    public String name;
    public String pic;
    public String addr;
    public String appurl;
    /**
     * Distance appears twice, as this String and as the numeric real_distance; they are set and
     * parcelled independently, so nothing here keeps them consistent.
     */
    public String distance;
    public String price;
    public String desc;
    public String lane;
    public String note;
    public String phone;
    public String classes;
    public String time_len;
    public Loc loc;
    public int isNearest;
    public int is_ai;
    public int scenic_num;
    public double pointx;
    public double pointy;
    public double real_distance;
    public String sub_text;
    public String audio_prefix;
    public String url;
    public String duration;
    public int index;

    public CityWCBusyStatus busy_status;
    public ToiletSearchDetail lavatories;
    public ArrayList<Audio> pois;
    public ArrayList<Loc> road_point;
    public List<AudioRes> audios;

    public String getAddr() {
        return FormatUtils.nullToEmpty(addr);
    }

    public String getAppurl() {
        return FormatUtils.nullToEmpty(appurl);
    }

    /**
     * Returns whatever ListUtils.getOrNull gives for index 0 of audios, without the isValid()
     * check that getAudioUrl and isAudio apply, so callers must handle a null or invalid entry.
     */
    public AudioRes getAudio() {
        return ListUtils.getOrNull(audios, 0);
    }

    /**
     * Yields an empty string when there is no first AudioRes or it fails isValid(); otherwise
     * returns getRes_url() as is, so a valid entry's URL is not passed through nullToEmpty.
     */
    public String getAudioUrl() {
        AudioRes audio = ListUtils.getOrNull(audios, 0);
        if (null == audio || !audio.isValid()) return "";
        return audio.getRes_url();
    }

    public String getAudio_prefix() {
        return FormatUtils.nullToEmpty(audio_prefix);
    }

    public List<AudioRes> getAudios() {
        return audios;
    }

    public CityWCBusyStatus getBusy_status() {
        return busy_status;
    }

    public String getClasses() {
        return FormatUtils.nullToEmpty(classes);
    }

    public String getDesc() {
        return FormatUtils.nullToEmpty(desc);
    }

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

    public int getIsNearest() {
        return isNearest;
    }

    public int getIs_ai() {
        return is_ai;
    }

    public String getLane() {
        return FormatUtils.nullToEmpty(lane);
    }

    public ToiletSearchDetail getLavatories() {
        return lavatories;
    }

    public Loc getLoc() {
        return loc;
    }

    public String getName() {
        return FormatUtils.nullToEmpty(name);
    }

    public String getNote() {
        return FormatUtils.nullToEmpty(note);
    }

    public String getPhone() {
        return FormatUtils.nullToEmpty(phone);
    }

    public String getPic() {
        return FormatUtils.nullToEmpty(pic);
    }

    public double getPointx() {
        return pointx;
    }

    public double getPointy() {
        return pointy;
    }

    public ArrayList<Audio> getPois() {
        return pois;
    }

    public String getPrice() {
        return FormatUtils.nullToEmpty(price);
    }

    public double getReal_distance() {
        return real_distance;
    }

    public ArrayList<Loc> getRoad_point() {
        return road_point;
    }

    public int getScenic_num() {
        return scenic_num;
    }

    public String getSub_text() {
        return FormatUtils.nullToEmpty(sub_text);
    }

    public String getTime_len() {
        return FormatUtils.nullToEmpty(time_len);
    }

    public String getUrl() {
        return FormatUtils.nullToEmpty(url);
    }

    /**
     * Applies the same first-entry test as getAudioUrl; true here means getAudioUrl returns the
     * entry's res URL rather than the empty fallback.
     */
    public boolean isAudio() {
        AudioRes audio = ListUtils.getOrNull(audios, 0);
        return null != audio && audio.isValid();
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public void setAudio_prefix(String audio_prefix) {
        this.audio_prefix = audio_prefix;
    }

    public void setBusy_status(CityWCBusyStatus busy_status) {
        this.busy_status = busy_status;
    }

    public void setClasses(String classes) {
        this.classes = classes;
    }

    public void setDesc(String desc) {
        this.desc = desc;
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

    public void setIsNearest(int isNearest) {
        this.isNearest = isNearest;
    }

    public void setIs_ai(int is_ai) {
        this.is_ai = is_ai;
    }

    public void setLane(String lane) {
        this.lane = lane;
    }

    public void setLavatories(ToiletSearchDetail lavatories) {
        this.lavatories = lavatories;
    }

    public void setLoc(Loc loc) {
        this.loc = loc;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setPointx(double pointx) {
        this.pointx = pointx;
    }

    public void setPointy(double pointy) {
        this.pointy = pointy;
    }

    public void setPois(ArrayList<Audio> pois) {
        this.pois = pois;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setReal_distance(double real_distance) {
        this.real_distance = real_distance;
    }

    public void setRoad_point(ArrayList<Loc> road_point) {
        this.road_point = road_point;
    }

    public void setScenic_num(int scenic_num) {
        this.scenic_num = scenic_num;
    }

    public void setSub_text(String sub_text) {
        this.sub_text = sub_text;
    }

    public void setTime_len(String time_len) {
        this.time_len = time_len;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here is the wire format: the Parcel constructor reads in this sequence, so a new
     * field must be added at the same point on both sides.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(pic);
        dest.writeString(addr);
        dest.writeString(appurl);
        // loc is written right after appurl, ahead of distance, although it is declared much
        // later; the constructor mirrors this placement.
        dest.writeParcelable(loc, flags);
        dest.writeString(distance);
        dest.writeString(price);
        dest.writeString(desc);
        dest.writeString(lane);
        dest.writeString(note);
        dest.writeString(phone);
        dest.writeString(classes);
        dest.writeParcelable(lavatories, flags);
        dest.writeInt(isNearest);
        dest.writeDouble(pointx);
        dest.writeDouble(pointy);
        dest.writeDouble(real_distance);
        dest.writeInt(is_ai);
        dest.writeParcelable(busy_status, flags);
        dest.writeInt(scenic_num);
        dest.writeString(time_len);
        // The three typed lists go through writeTypedList, so a null list comes back null rather
        // than empty after a round-trip.
        dest.writeTypedList(pois);
        dest.writeTypedList(road_point);
        dest.writeString(sub_text);
        dest.writeString(audio_prefix);
        dest.writeString(url);
        dest.writeTypedList(audios);
        dest.writeString(duration);
        dest.writeInt(index);
    }

    /**
     * Mirrors writeToParcel step for step; pois, road_point and audios are rebuilt with the
     * CREATOR of Audio, Loc and AudioRes, so those types must be Parcelable with matching
     * creators.
     */
    public MapItemData(Parcel in) {
        id = in.readString();
        name = in.readString();
        pic = in.readString();
        addr = in.readString();
        appurl = in.readString();
        loc = in.readParcelable(Loc.class.getClassLoader());
        distance = in.readString();
        price = in.readString();
        desc = in.readString();
        lane = in.readString();
        note = in.readString();
        phone = in.readString();
        classes = in.readString();
        // Nested parcelables are read with their own class's loader; a null written by
        // writeParcelable comes back as null.
        lavatories = in.readParcelable(ToiletSearchDetail.class.getClassLoader());
        isNearest = in.readInt();
        pointx = in.readDouble();
        pointy = in.readDouble();
        real_distance = in.readDouble();
        is_ai = in.readInt();
        busy_status = in.readParcelable(CityWCBusyStatus.class.getClassLoader());
        scenic_num = in.readInt();
        time_len = in.readString();
        pois = in.createTypedArrayList(Audio.CREATOR);
        road_point = in.createTypedArrayList(Loc.CREATOR);
        sub_text = in.readString();
        audio_prefix = in.readString();
        url = in.readString();
        audios = in.createTypedArrayList(AudioRes.CREATOR);
        duration = in.readString();
        index = in.readInt();
    }

    public static final Creator<MapItemData> CREATOR = new Creator<MapItemData>() {
        @Override
        public MapItemData createFromParcel(Parcel in) {
            return new MapItemData(in);
        }

        @Override
        public MapItemData[] newArray(int size) {
            return new MapItemData[size];
        }
    };

    /**
     * Builds an entry from an Audio by copying only id, pic, name, addr, appurl, audios, duration
     * and loc; every other field keeps its Java default of null, 0 or 0.0.
     */
    public MapItemData(Audio audio) {
        // A null Audio returns early and leaves an entry whose fields are all at their defaults,
        // so every String getter works on null fields.
        if (null == audio) return;
        id = audio.getId();
        pic = audio.getPic();
        name = audio.getName();
        addr = audio.getAddr();
        appurl = audio.getAppurl();
        // audios is assigned straight from the Audio's getter, so both objects refer to whatever
        // list that getter returns.
        audios = audio.getAudios();
        duration = audio.getDuration();
        loc = audio.getLoc();
    }
}
