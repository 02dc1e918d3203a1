package com.norlebex.greenway.home.model;

import com.norlebex.greenway.network.model.HomeResponse;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

@Metadata(bv = {1, 0, 3}, d1 = {"\0L\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010 \n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\u0004\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u001c\u0010\u0003\u001a\u00020\u00042\f\u0010\u0005\u001a\b\u0012\u0004\u0012\u00020\u00070\u00062\u0006\u0010\b\u001a\u00020\tJ\u0016\u0010\n\u001a\u00020\u00042\u000e\u0010\u000b\u001a\n\u0012\u0004\u0012\u00020\f\u0018\u00010\u0006J&\u0010\r\u001a\u00020\u00042\u0016\u0010\u000e\u001a\u0012\u0012\u0004\u0012\u00020\u00100\u000fj\b\u0012\u0004\u0012\u00020\u0010`\u00112\u0006\u0010\u0012\u001a\u00020\tJ\u000e\u0010\u0013\u001a\u00020\u00042\u0006\u0010\u0014\u001a\u00020\fJ\u000e\u0010\u0015\u001a\u00020\u00042\u0006\u0010\u0016\u001a\u00020\u0017J\u000e\u0010\u0018\u001a\u00020\u00042\u0006\u0010\u0019\u001a\u00020\u0017J\u001e\u0010\u001a\u001a\u00020\u00042\u0016\u0010\u001b\u001a\u0012\u0012\u0004\u0012\u00020\u001c0\u000fj\b\u0012\u0004\u0012\u00020\u001c`\u0011J\u000e\u0010\u001d\u001a\u00020\u00042\u0006\u0010\u001e\u001a\u00020\u0017J,\u0010\u001f\u001a\u00020\u00042\f\u0010\u0005\u001a\b\u0012\u0004\u0012\u00020\u00070\u00062\u0016\u0010\u001b\u001a\u0012\u0012\u0004\u0012\u00020\u001c0\u000fj\b\u0012\u0004\u0012\u00020\u001c`\u0011\u00a8\u0006 "}, d2 = {"Lcom/norlebex/greenway/home/model/HomeModelUtil;", "", "()V", "createBanner", "Lcom/norlebex/greenway/home/model/HomeModel;", "banner", "", "Lcom/norlebex/greenway/network/model/HomeResponse$Banner;", "isInGreenWay", "", "createBusiness", "businessList", "Lcom/norlebex/greenway/network/model/HomeResponse$RecommendItem;", "createCategory", "categories", "Ljava/util/ArrayList;", "Lcom/norlebex/greenway/network/model/HomeResponse$Category;", "Lkotlin/collections/ArrayList;", "hasTopic", "createFeed", "feed", "createHotList", "recommendList", "Lcom/norlebex/greenway/network/model/HomeResponse$RecommendList;", "createLine", "line", "createNavigation", "functionals", "Lcom/norlebex/greenway/network/model/HomeResponse$FunctionalItem;", "createRestaurants", "restaurantList", "createTop", "app_officialRelease"}, k = 1, mv = {1, 1, 16})
public final class HomeModelUtil {
    public static final HomeModelUtil INSTANCE = new HomeModelUtil();

    @NotNull
    public final HomeModel createBanner(@NotNull List<HomeResponse.Banner> banner, boolean isInGreenWay) {
        HomeModel model = new HomeModel();
        model.setType(1);
        model.setInGreenWay(isInGreenWay);
        model.setBanner(banner);
        return model;
    }

    @NotNull
    public final HomeModel createBusiness(@Nullable List<HomeResponse.RecommendItem> businessList) {
        HomeModel model = new HomeModel();
        model.setType(3);
        model.setBusinessList(businessList);
        return model;
    }

    @NotNull
    public final HomeModel createCategory(@NotNull ArrayList<HomeResponse.Category> categories, boolean hasTopic) {
        HomeModel model = new HomeModel();
        model.setType(7);
        model.setCategories(categories);
        model.setHasTopic(hasTopic);
        return model;
    }

    @NotNull
    public final HomeModel createFeed(@NotNull HomeResponse.RecommendItem feed) {
        HomeModel model = new HomeModel();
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
        model.setType(9);
        model.setBanner(banner);
        model.setFunctionals(functionals);
        return model;
    }
}
