/*
 * Factory functions that each build a fresh HomeModel, set its type code and attach the one or two
 * payloads that row kind needs, leaving every other field at HomeModel's defaults. Callers go
 * through the single INSTANCE. Nothing is shared between calls, so they can run in any order and
 * each result is independent.
 */
package com.norlebex.greenway.home.model;

import com.norlebex.greenway.network.model.HomeResponse;


import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

public final class HomeModelUtil {
    public static final HomeModelUtil INSTANCE = new HomeModelUtil();

    @NotNull
    public final HomeModel createBanner(@NotNull List<HomeResponse.Banner> banner, boolean isInGreenWay) {
        HomeModel model = new HomeModel();
        // 1 is HomeItemType.TYPE_BANNER. The banner row also records whether it is shown inside
        // the green-way view.
        model.setType(1);
        model.setInGreenWay(isInGreenWay);
        model.setBanner(banner);
        return model;
    }

    @NotNull
    public final HomeModel createBusiness(@Nullable List<HomeResponse.RecommendItem> businessList) {
        HomeModel model = new HomeModel();
        // 3 is TYPE_BUSINESS. A null businessList is stored as given rather than replaced with an
        // empty list.
        model.setType(3);
        model.setBusinessList(businessList);
        return model;
    }

    @NotNull
    public final HomeModel createCategory(@NotNull ArrayList<HomeResponse.Category> categories, boolean hasTopic) {
        HomeModel model = new HomeModel();
        // 7 is TYPE_FEED_TYPE, so the category strip and its hasTopic flag share one row.
        model.setType(7);
        model.setCategories(categories);
        model.setHasTopic(hasTopic);
        return model;
    }

    @NotNull
    public final HomeModel createFeed(@NotNull HomeResponse.RecommendItem feed) {
        HomeModel model = new HomeModel();
        // 8 is TYPE_FEED_ITEM, and each feed item becomes its own row.
        model.setType(8);
        model.setFeed(feed);
        return model;
    }

    @NotNull
    public final HomeModel createHotList(@NotNull HomeResponse.RecommendList recommendList) {
        HomeModel model = new HomeModel();
        model.setType(5);
        model.setRecommend(recommendList);
        return model;
    }

    @NotNull
    public final HomeModel createLine(@NotNull HomeResponse.RecommendList line) {
        HomeModel model = new HomeModel();
        model.setType(4);
        model.setLine(line);
        return model;
    }

    @NotNull
    public final HomeModel createNavigation(@NotNull ArrayList<HomeResponse.FunctionalItem> functionals) {
        HomeModel model = new HomeModel();
        model.setType(2);
        model.setFunctionals(functionals);
        return model;
    }

    @NotNull
    public final HomeModel createRestaurants(@NotNull HomeResponse.RecommendList restaurantList) {
        HomeModel model = new HomeModel();
        model.setType(6);
        model.setRestaurants(restaurantList);
        return model;
    }

    @NotNull
    public final HomeModel createTop(@NotNull List<HomeResponse.Banner> banner, @NotNull ArrayList<HomeResponse.FunctionalItem> functionals) {
        HomeModel model = new HomeModel();
        // 9 is TYPE_TOP, the only factory here that sets both banner and functionals on one model.
        model.setType(9);
        model.setBanner(banner);
        model.setFunctionals(functionals);
        return model;
    }
}
