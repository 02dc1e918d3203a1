package com.norlebex.greenway.network.model;

import androidx.annotation.Keep;

import java.io.Serializable;

import app.member.fragment.MerchandiseItem;

/**
 * One product card of the mall: id, name, cover, the price paid (money and/or points, as text),
 * the original cost, tags and, for a flash sale, its colour, label and time window.
 */
@Keep
public final class MallProduct implements MerchandiseItem, Serializable {
    public String id;
    public String name;
    public String cover;
    public String sellPrice;
    public String cost;
    public boolean flashSale;
    public String tags;
    public String styleColor;
    public String styleText;
    public String flashSaleBeginTime;
    public String flashSaleEndTime;

    @Override
    public boolean getFlash() {
        return flashSale;
    }

    @Override
    public String getMerchandiseId() {
        return id != null ? id : "";
    }

    @Override
    public String getMerchandiseName() {
        return name != null ? name : "";
    }

    @Override
    public String getMerchandisePay() {
        return sellPrice != null ? sellPrice : "";
    }

    @Override
    public String getCostNew() {
        return cost != null ? cost : "";
    }

    @Override
    public String getImageUrl() {
        return cover != null ? cover : "";
    }

    @Override
    public String getTagsNew() {
        return tags;
    }

    @Override
    public String getStyleColorNew() {
        return styleColor;
    }

    @Override
    public String getStyleTextNew() {
        return styleText;
    }

    @Override
    public String getBeginTime() {
        return flashSaleBeginTime;
    }

    @Override
    public String getEndTime() {
        return flashSaleEndTime;
    }
}
