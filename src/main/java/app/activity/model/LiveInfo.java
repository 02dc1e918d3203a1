/*
 * Describes one live broadcast record, the type Activity2 holds in activityLive: identifiers,
 * title, image, brief, type, liveBack, start and end times, audience count and push details. It is
 * a serializable set of public fields whose accessors copy values in and out unchanged, so it
 * holds no logic and needs no call order.
 */
package app.activity.model;

import java.io.Serializable;

/**
 * Must stay serializable because Activity2, itself serializable, holds a LiveInfo; without it,
 * serializing an activity whose live details are set would fail.
 */
public class LiveInfo implements Serializable{

    public String liveId;
    public String liveTitle;
    public String imageUrl;
    public String brief;
    public String liveType;
    public String liveBack;
    /**
     * Times are unparsed strings; nothing checks that endTime comes after startTime.
     */
    public String startTime;
    public String endTime;
    /**
     * audience is the only numeric field and reads 0 when never set.
     */
    public int audience;
    public String pushName;
    public String pushStatus;

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public String getLiveTitle() {
        return liveTitle;
    }

    public void setLiveTitle(String liveTitle) {
        this.liveTitle = liveTitle;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getLiveType() {
        return liveType;
    }

    public void setLiveType(String liveType) {
        this.liveType = liveType;
    }

    public String getLiveBack() {
        return liveBack;
    }

    public void setLiveBack(String liveBack) {
        this.liveBack = liveBack;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getAudience() {
        return audience;
    }

    public void setAudience(int audience) {
        this.audience = audience;
    }

    public String getPushName() {
        return pushName;
    }

    public void setPushName(String pushName) {
        this.pushName = pushName;
    }

    public String getPushStatus() {
        return pushStatus;
    }

    public void setPushStatus(String pushStatus) {
        this.pushStatus = pushStatus;
    }
}
