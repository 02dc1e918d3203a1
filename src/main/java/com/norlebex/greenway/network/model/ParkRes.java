package com.norlebex.greenway.network.model;

import androidx.annotation.Keep;

import com.norlebex.greenway.system.service.IAudioData;

import java.util.List;

/**
 * One resource of a scenic area shown in the map's info cards: a park(ing), toilet, scenic spot or route. The
 * same fields carry each kind: for a car park voiceMan/voiceWoman hold the resource and car-park ids,
 * hasDisabled/hasThird its ordinary and charging spaces and pitMan/pitWoman their free counts; for a toilet
 * hasDisabled/hasThird flag the disabled and third-sex cubicles, pitMan/pitWoman the free ones, lavaType 2 marks
 * a smart toilet and voiceWoman "1" the nearest; for a spot or route voiceMan/voiceWoman are its voice guides.
 */
@Keep
public class ParkRes implements IAudioData {
    /** Where a route card leads (an app URL handled by UrlSchemeDispatcher). */
    @Keep
    public static class RouteJump {
        public String appUrl;

        public RouteJump() {
        }

        public RouteJump(String appUrl) {
            this.appUrl = appUrl;
        }

        public String getAppUrl() {
            return appUrl;
        }
    }

    public String address;
    public String id;
    public String image;
    public double latitude;
    public double longitude;
    public String name;
    public String tags;
    public String voiceMan;
    public String voiceWoman;
    public int hasDisabled;
    public int hasThird;
    public int lavaType;
    public String pitMan;
    public String pitWoman;
    public String title;
    public String viewingHours;
    public String mileage;
    public String brief;
    public RouteJump routeJump;
    public List<RouteScheduleVos> routeScheduleVos;

    public ParkRes() {
    }

    public ParkRes(String address, String id, String image, double latitude, double longitude, String name,
                   String tags, String voiceMan, String voiceWoman, int hasDisabled, int hasThird, int lavaType,
                   String pitMan, String pitWoman, String title, String viewingHours, String mileage, String brief,
                   RouteJump routeJump, List<RouteScheduleVos> routeScheduleVos) {
        this.address = address;
        this.id = id;
        this.image = image;
        this.latitude = latitude;
        this.longitude = longitude;
        this.name = name;
        this.tags = tags;
        this.voiceMan = voiceMan;
        this.voiceWoman = voiceWoman;
        this.hasDisabled = hasDisabled;
        this.hasThird = hasThird;
        this.lavaType = lavaType;
        this.pitMan = pitMan;
        this.pitWoman = pitWoman;
        this.title = title;
        this.viewingHours = viewingHours;
        this.mileage = mileage;
        this.brief = brief;
        this.routeJump = routeJump;
        this.routeScheduleVos = routeScheduleVos;
    }

    public String getAddress() { return address; }

    public String getId() { return id; }

    public String getImage() { return image; }

    public double getLatitude() { return latitude; }

    public double getLongitude() { return longitude; }

    public String getName() { return name; }

    public String getTags() { return tags; }

    public String getVoiceMan() { return voiceMan; }

    public String getVoiceWoman() { return voiceWoman; }

    public int getHasDisabled() { return hasDisabled; }

    public int getHasThird() { return hasThird; }

    public int getLavaType() { return lavaType; }

    public String getPitMan() { return pitMan; }

    public String getPitWoman() { return pitWoman; }

    public String getTitle() { return title; }

    public String getViewingHours() { return viewingHours; }

    public String getMileage() { return mileage; }

    public String getBrief() { return brief; }

    public RouteJump getRouteJump() { return routeJump; }

    public List<RouteScheduleVos> getRouteScheduleVos() { return routeScheduleVos; }

    /** The commentary's title: this place's name. */
    @Override
    public String getTitleName() { return name; }

    @Override
    public String getManAudio() { return voiceMan; }

    @Override
    public String getWomanAudio() { return voiceWoman; }
}
