package com.norlebex.greenway.home.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.Metadata;

@Metadata(bv = {1, 0, 3}, d1 = {"\0\f\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0003\u0018\0 \u00032\u00020\u0001:\u0001\u0003B\u0005\u00a2\u0006\u0002\u0010\u0002\u00a8\u0006\u0004"}, d2 = {"Lcom/norlebex/greenway/home/model/HomeItemType;", "", "()V", "Companion", "app_officialRelease"}, k = 1, mv = {1, 1, 16})
public final class HomeItemType {
    public static final int TYPE_BANNER = 1;
    public static final int TYPE_BUSINESS = 3;
    public static final int TYPE_FEED_ITEM = 8;
    public static final int TYPE_FEED_TYPE = 7;
    public static final int TYPE_LINE = 4;
    public static final int TYPE_NAVIGATION = 2;
    public static final int TYPE_NEARBY_HOT = 5;
    public static final int TYPE_RESTAURANT = 6;
    public static final int TYPE_TOP = 9;
    public static final Companion Companion = new Companion(null);

    @Metadata(bv = {1, 0, 3}, d1 = {"\0\u0014\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\t\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R\u000e\u0010\u0003\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0005\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0006\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0007\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\b\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\t\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\n\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u000b\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\f\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0\u00a8\u0006\r"}, d2 = {"Lcom/norlebex/greenway/home/model/HomeItemType$Companion;", "", "()V", "TYPE_BANNER", "", "TYPE_BUSINESS", "TYPE_FEED_ITEM", "TYPE_FEED_TYPE", "TYPE_LINE", "TYPE_NAVIGATION", "TYPE_NEARBY_HOT", "TYPE_RESTAURANT", "TYPE_TOP", "app_officialRelease"}, k = 1, mv = {1, 1, 16})
    public static final class Companion {
        public Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
