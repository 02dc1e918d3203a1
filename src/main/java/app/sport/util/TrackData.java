/*
 * Mutable holder for the track-recording state that SportDetailCacheManager stores as JSON and
 * reads back. Gson fills the public fields directly, and the getters and setters read and write
 * the same fields. The componentN accessors return the six fields in constructor order, and copy
 * builds a new instance. equals, hashCode and toString all cover the same six fields, so two
 * instances with equal values compare and hash alike.
 */
package app.sport.util;

import java.util.Objects;

/**
 * 描述 : 运动轨迹相关数据配置
 */
public final class TrackData {
    /**
     * The field names are the JSON property names, so renaming one means earlier cached JSON no
     * longer fills it.
     */
    public long trackStartTime;
    public String objectId;
    public boolean isTracking;
    public long pauseBeginTime;
    public long pauseTimeCache;
    public boolean isPauseState;

    public TrackData(long trackStartTime, String objectId, boolean isTracking, long pauseBeginTime, long pauseTimeCache, boolean isPauseState) {
        this.trackStartTime = trackStartTime;
        this.objectId = objectId;
        this.isTracking = isTracking;
        this.pauseBeginTime = pauseBeginTime;
        this.pauseTimeCache = pauseTimeCache;
        this.isPauseState = isPauseState;
    }

    public final long getTrackStartTime() {
        return this.trackStartTime;
    }

    public final void setTrackStartTime(long trackStartTime) {
        this.trackStartTime = trackStartTime;
    }

    public final String getObjectId() {
        return this.objectId;
    }

    public final void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public final boolean isTracking() {
        return this.isTracking;
    }

    public final void setTracking(boolean isTracking) {
        this.isTracking = isTracking;
    }

    public final long getPauseBeginTime() {
        return this.pauseBeginTime;
    }

    public final void setPauseBeginTime(long pauseBeginTime) {
        this.pauseBeginTime = pauseBeginTime;
    }

    public final long getPauseTimeCache() {
        return this.pauseTimeCache;
    }

    public final void setPauseTimeCache(long pauseTimeCache) {
        this.pauseTimeCache = pauseTimeCache;
    }

    public final boolean isPauseState() {
        return this.isPauseState;
    }

    public final void setPauseState(boolean isPauseState) {
        this.isPauseState = isPauseState;
    }


    /**
     * 运动开始时间戳
     */
    public final long component1() {
        return this.trackStartTime;
    }

    /**
     * 当前轨迹标识ID
     */
    public final String component2() {
        return this.objectId;
    }

    /**
     * 是否正在记录轨迹
     */
    public final boolean component3() {
        return this.isTracking;
    }

    /**
     * 开始暂停轨迹记录的时间点
     */
    public final long component4() {
        return this.pauseBeginTime;
    }

    /**
     * Returns the fifth constructor value, pauseTimeCache.
     */
    public final long component5() {
        return this.pauseTimeCache;
    }

    /**
     * Returns the sixth constructor value, isPauseState.
     */
    public final boolean component6() {
        return this.isPauseState;
    }

    /**
     * Builds a new instance and leaves the receiver unchanged.
     */
    public final TrackData copy(long trackStartTime, String objectId, boolean isTracking, long pauseBeginTime, long pauseTimeCache, boolean isPauseState) {
        return new TrackData(trackStartTime, objectId, isTracking, pauseBeginTime, pauseTimeCache, isPauseState);
    }

    /**
     * Copies the given data; each set bit of {@code mask} keeps the original value of that property.
     */
    public static TrackData copy$default(TrackData trackData, long trackStartTime, String objectId, boolean isTracking, long pauseBeginTime, long pauseTimeCache, boolean isPauseState, int mask, Object marker) {
        // The mask bits follow constructor order: 1 trackStartTime, 2 objectId, 4 isTracking, 8
        // pauseBeginTime, 0x10 pauseTimeCache, 0x20 isPauseState. For example, mask 0x3E keeps
        // five original values and takes only the passed trackStartTime; marker is never read.
        return trackData.copy((mask & 1) != 0 ? trackData.trackStartTime : trackStartTime,
                (mask & 2) != 0 ? trackData.objectId : objectId,
                (mask & 4) != 0 ? trackData.isTracking : isTracking,
                (mask & 8) != 0 ? trackData.pauseBeginTime : pauseBeginTime,
                (mask & 0x10) != 0 ? trackData.pauseTimeCache : pauseTimeCache,
                (mask & 0x20) != 0 ? trackData.isPauseState : isPauseState);
    }

    @Override
    public String toString() {
        return "TrackData(trackStartTime=" + this.trackStartTime + ", objectId=" + this.objectId + ", isTracking=" + this.isTracking + ", pauseBeginTime=" + this.pauseBeginTime + ", pauseTimeCache=" + this.pauseTimeCache + ", isPauseState=" + this.isPauseState + ")";
    }

    @Override
    public int hashCode() {
        // Starts from trackStartTime and folds in each later field with factor 31, in constructor
        // order; a null objectId adds 0 and booleans add 1 or 0, matching the fields equals
        // compares.
        int result = Long.hashCode(this.trackStartTime);
        result = result * 31 + (this.objectId != null ? this.objectId.hashCode() : 0);
        result = result * 31 + (this.isTracking ? 1 : 0);
        result = result * 31 + Long.hashCode(this.pauseBeginTime);
        result = result * 31 + Long.hashCode(this.pauseTimeCache);
        result = result * 31 + (this.isPauseState ? 1 : 0);
        return result;
    }

    @Override
    public boolean equals(Object other) {
        // The same reference returns true at once; otherwise every field must match, and
        // Objects.equals lets two null objectIds count as equal.
        if (this != other) {
            if (other instanceof TrackData) {
                TrackData trackData = (TrackData) other;
                return this.trackStartTime == trackData.trackStartTime && Objects.equals(this.objectId, trackData.objectId) && this.isTracking == trackData.isTracking && this.pauseBeginTime == trackData.pauseBeginTime && this.pauseTimeCache == trackData.pauseTimeCache && this.isPauseState == trackData.isPauseState;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }
}
