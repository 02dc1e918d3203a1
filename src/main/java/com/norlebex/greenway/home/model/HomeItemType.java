/*
 * Integer codes for each kind of home-list row. HomeModelUtil passes the same numbers to setType
 * as bare literals, so a value changed here must also change there.
 */
package com.norlebex.greenway.home.model;

import kotlin.jvm.internal.DefaultConstructorMarker;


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
    /**
     * Companion has no members, so the constants are reached as plain static fields.
     */
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
