/*
 * Builds track query parameters in the inherited params map. The constructor sets the required
 * service, object and time range, and denoise, mode and smoothing each return this so calls can be
 * chained.
 */
package com.tencent.map.track.search.param;

public class TrackParam extends Param {

    /**
     *
     * @param startTime 开始时间戳,精度为毫秒,传递的时候需要将精度缩小到秒
     * @param endTime 结束时间戳,精度为毫秒,传递的时候需要将精度缩小到秒
     */
    public TrackParam(String serviceId, String objectId, long startTime, long endTime) {
        params.put("service_id",serviceId);
        params.put("object_id",objectId);
        // Integer division drops the milliseconds, so 1999 ms is sent as "1" and 2000 ms as "2".
        params.put("start_time", Long.toString(startTime / 1000));
        params.put("end_time", Long.toString(endTime / 1000));
    }

    /**
     * 设置是否启用轨迹点去噪。
     * @param denoise
     * 0:关闭去噪
     * 1：启用去噪
     */
    public TrackParam denoise(boolean denoise) {
        // true is stored as "1" and false as "0"; a later call overwrites the earlier value under
        // the same key.
        params.put("denoise", Integer.toString(denoise ? 1 : 0));
        return this;
    }

    /**
     * 设置轨迹的类型
     */
    public TrackParam mode(Mode mode) {
        // A null mode throws NullPointerException before anything is stored.
        params.put("mode", mode.name());
        return this;
    }

    /**
     * 是否启用轨迹点平滑功能。
     * @param smooth
     * 0：不启用平滑
     * 1：启用平滑
     */
    public TrackParam smoothing(boolean smooth) {
        params.put("smoothing", Integer.toString(smooth ? 1 : 0));
        return this;
    }

}
