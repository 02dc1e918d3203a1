package com.norlebex.greenway.network.model;

import androidx.annotation.Keep;

import java.io.Serializable;

import app.member.fragment.OrderPointItem;
import app.member.fragment.PointTimeTitle;

/**
 * One line of the points (or growth value) history: what earned or spent it, when, how much
 * (signed text such as "+20" or "-100") and the order it belongs to, if any.
 */
@Keep
public final class PointsDetails implements OrderPointItem, PointTimeTitle, Serializable {
    public String title;
    public String time;
    public String point;
    public String order;

    public PointsDetails() {
    }

    public PointsDetails(String title, String time, String point, String order) {
        this.title = title;
        this.time = time;
        this.point = point;
        this.order = order;
    }

    @Override
    public String getTitle() {
        return title != null ? title : "";
    }

    @Override
    public String getTime() {
        return time != null ? time : "";
    }

    @Override
    public String getPoint() {
        return point != null ? point : "";
    }

    @Override
    public String getOrder() {
        return order != null ? order : "";
    }
}
