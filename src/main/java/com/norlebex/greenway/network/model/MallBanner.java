package com.norlebex.greenway.network.model;

import androidx.annotation.Keep;

import java.io.Serializable;

import app.mall.ui.BannerItem;
import app.mall.ui.FunctionItem;

/**
 * A banner or a function icon of the mall home: picture, title and the app address it opens.
 */
@Keep
public final class MallBanner implements BannerItem, FunctionItem, Serializable {
    public String imgUrl;
    public String title;
    public String appRoute;

    public MallBanner() {
    }

    public MallBanner(String imgUrl, String title, String appRoute) {
        this.imgUrl = imgUrl;
        this.title = title;
        this.appRoute = appRoute;
    }

    @Override
    public String getAppRoute() {
        return appRoute != null ? appRoute : "";
    }

    @Override
    public String getImageUrl() {
        return imgUrl != null ? imgUrl : "";
    }

    @Override
    public String getTitleName() {
        return title != null ? title : "";
    }
}
