package com.norlebex.greenway.network.model;

import androidx.annotation.Keep;

import com.norlebex.greenway.system.service.IAudioData;

/**
 * One stop of a tour route: the place it leads to (targetId of res_type "scenic" or "scenicSpot"), where it
 * lies, its tags (one comma-separated string), the walk to it and its voice guides.
 */
@Keep
public class RouteScheduleVos implements IAudioData {
    public String targetId;
    public String targetName;
    public String res_type;
    public String image;
    public String address;
    public double latitude;
    public double longitude;
    public String tags;
    public String walkDistance;
    public String walkTime;
    public String voiceMan;
    public String voiceWoman;

    public String getTargetId() { return targetId; }

    public String getTargetName() { return targetName; }

    public String getRes_type() { return res_type; }

    public String getImage() { return image; }

    public String getAddress() { return address; }

    public double getLatitude() { return latitude; }

    public double getLongitude() { return longitude; }

    public String getTags() { return tags; }

    public String getWalkDistance() { return walkDistance; }

    public String getWalkTime() { return walkTime; }

    public String getVoiceMan() { return voiceMan; }

    public String getVoiceWoman() { return voiceWoman; }

    /** The commentary's title: this place's name. */
    @Override
    public String getTitleName() { return targetName; }

    @Override
    public String getManAudio() { return voiceMan; }

    @Override
    public String getWomanAudio() { return voiceWoman; }
}
