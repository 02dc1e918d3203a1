/*
 * Converts parsed home-page responses into the ordered list of HomePageModel rows the page shows.
 * initModel emits a TOP row for a valid response, then PLAY, FOOD, ROUTE and GUIDE rows only for
 * sections with content, and always ends with a WAY_TITLE row holding one tab. createGreenWayModel
 * turns each GreenWay into a WAY row and can rebuild a title row's tabs. The variants suffixed 1
 * build the same row kinds with fewer inputs.
 */
package com.norlebex.greenway.home.model;

import android.util.Log;

import com.norlebex.greenway.network.model.Banner;
import com.norlebex.greenway.network.model.GreenWay;
import com.norlebex.greenway.network.model.HomeResponse2;
import com.norlebex.greenway.network.model.Maps;
import com.norlebex.greenway.network.model.Play;
import com.norlebex.greenway.network.model.Restaurant;
import com.norlebex.greenway.network.model.RouteMap;
import com.norlebex.greenway.network.model.Strategy;


import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class HomePageModelKt {
    /**
     * Returns one WAY row per GreenWay, in input order. When both tabData and findTile are
     * non-null, it also flags findTile for a forced refresh and replaces its tabs. An empty data
     * list still updates findTile but returns an empty list.
     */
    @NotNull
    public static final List<HomePageModel> createGreenWayModel(@Nullable HomePageModel findTile, @Nullable List<? extends ITab> tabData, @NotNull List<GreenWay> data) {
        List<HomePageModel> temp = new ArrayList<>();
        if (tabData != null) {
            if (findTile != null) {
                findTile.setForceRefresh(true);
            }
            if (findTile != null) {
                // Copy the tabs so the find tab can be put in front
                List<? extends ITab> tabList = tabData;
                // The copy leaves the caller's list unchanged. For example, tabs [A, B] become
                // [FindTab, A, B] on findTile while tabData stays [A, B].
                Collection<ITab> copy = new ArrayList<>();
                Iterator<? extends ITab> iterator = tabList.iterator();
                while (iterator.hasNext()) {
                    copy.add(iterator.next());
                }
                // The cast to List allows the indexed add(0, …) below, since Collection has no
                // positional insert.
                List itabs = (List) copy;
                itabs.add(0, new FindTab());
                findTile.setFindTabs(itabs);
            }
        }
        for (GreenWay greenWay : data) {
            HomePageModel model = new HomePageModel(ItemType.WAY);
            model.setGreenWay(greenWay);
            temp.add(model);
        }
        return temp;
    }

    @NotNull
    public static final List<HomePageModel> createGreenWayModel1(@Nullable HomePageModel findTile, @Nullable List<? extends ITab> tabData, @NotNull List<GreenWay> data) {
        List<HomePageModel> temp = new ArrayList<>();
        for (GreenWay greenWay : data) {
            HomePageModel model = new HomePageModel(ItemType.WAY);
            model.setGreenWay(greenWay);
            temp.add(model);
        }
        return temp;
    }

    @NotNull
    public static final List<HomePageModel> initModel(@NotNull HomeResponse2 data) {
        List<HomePageModel> result = new ArrayList<>();
        // Only the TOP row depends on validity. Every later section is checked even when the
        // response is invalid.
        if (data.isValid()) {
            HomePageModel topModel = new HomePageModel(ItemType.TOP);
            Banner banner = data.getBanner();
            if (banner != null) {
                topModel.setBanner(banner);
            }
            if (data.getFunIcons() != null) {
                topModel.setFunIcons(data.getFunIcons());
            }
            if (data.getFunIcons() != null) {
                topModel.setSubIcons(data.getSubIcons());
            }
            if (data.getNotices() != null) {
                topModel.setNotices(data.getNotices());
            }
            if (data.getRecommendFun() != null) {
                topModel.setRecommendFun(data.getRecommendFun());
            }
            data.getFloatAds();
            // Unlike the fields above, floatAds is copied even when it is null.
            topModel.setFloatAds(data.getFloatAds());
            result.add(topModel);
        }
        List<Play> plays = data.getPlays();
        // Null and empty lists are treated alike, and neither produces a PLAY row.
        if (!(plays == null || plays.isEmpty())) {
            HomePageModel playModel = new HomePageModel(ItemType.PLAY);
            playModel.setPlays(data.getPlays());
            result.add(playModel);
        }
        Log.e("jdoe", "数据------------" + data);
        List<Restaurant> restaurants = data.getRestaurants();
        if (!(restaurants == null || restaurants.isEmpty())) {
            HomePageModel foodModel = new HomePageModel(ItemType.FOOD);
            foodModel.setRestaurants(data.getRestaurants());
            result.add(foodModel);
        }
        RouteMap routeMap = data.getRouteMap();
        // A ROUTE row needs both a RouteMap and a non-empty maps table. The whole RouteMap, not
        // just its maps, is placed on the row.
        if (routeMap != null) {
            Map<String, List<Maps>> maps = routeMap.getMaps();
            if (!(maps == null || maps.isEmpty())) {
                HomePageModel routeModel = new HomePageModel(ItemType.ROUTE);
                routeModel.setRouteMap(data.getRouteMap());
                result.add(routeModel);
            }
        }
        List<Strategy> strategies = data.getStrategies();
        if (!(strategies == null || strategies.isEmpty())) {
            HomePageModel guideModel = new HomePageModel(ItemType.GUIDE);
            guideModel.setStrategies(data.getStrategies());
            result.add(guideModel);
        }
        // WAY_TITLE is appended unconditionally, so the result is never empty. An invalid response
        // with no sections yields just [WAY_TITLE].
        HomePageModel titleModel = new HomePageModel(ItemType.WAY_TITLE);
        List list = new ArrayList();
        list.add(0, new FindTab());
        titleModel.setFindTabs(list);
        result.add(titleModel);
        return result;
    }

    @NotNull
    public static final List<HomePageModel> initModel1(@NotNull HomeResponse2 data) {
        List<HomePageModel> result = new ArrayList<>();
        HomePageModel titleModel = new HomePageModel(ItemType.WAY_TITLE);
        List list = new ArrayList();
        list.add(0, new FindTab1());
        titleModel.setFindTabs(list);
        result.add(titleModel);
        return result;
    }
}
