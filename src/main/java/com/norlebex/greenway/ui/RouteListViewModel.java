package com.norlebex.greenway.ui;

import android.content.Intent;

import androidx.lifecycle.ViewModel;

import org.jetbrains.annotations.NotNull;

import app.search.RouteAdapter;

/**
 * State of the route list screen: whose routes it lists (an item id and its type, from the intent) and the
 * adapter holding the routes loaded so far. Kept across configuration changes.
 */
public final class RouteListViewModel extends ViewModel {
    @NotNull
    public String itemId = "";
    @NotNull
    public String itemType = "";
    @NotNull
    public final RouteAdapter item = new RouteAdapter();

    @NotNull
    public String getItemId() {
        return itemId;
    }

    @NotNull
    public String getItemType() {
        return itemType;
    }

    @NotNull
    public RouteAdapter getItem() {
        return item;
    }

    /** A missing extra reads as "". */
    public void readIntent(@NotNull Intent intent) {
        String id = intent.getStringExtra(RouteListActivity.PARAM_ID);
        String type = intent.getStringExtra(RouteListActivity.PARAM_TYPE);
        itemId = id == null ? "" : id;
        itemType = type == null ? "" : type;
    }
}
