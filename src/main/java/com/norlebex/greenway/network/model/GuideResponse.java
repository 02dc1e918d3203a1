package com.norlebex.greenway.network.model;

import androidx.annotation.Keep;

import java.util.List;

/**
 * The guide resources of a scenic area under one tag (its spots, toilets, car parks, routes...), as shown in the
 * map's cards.
 */
@Keep
public class GuideResponse {
    public String scenicId;
    public String tagId;
    public List<ParkRes> list;

    public String getScenicId() {
        return scenicId;
    }

    public String getTagId() {
        return tagId;
    }

    public List<ParkRes> getList() {
        return list;
    }
}
