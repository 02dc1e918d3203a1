/*
 * Read-only view of one entry with four non-null strings: title, time, order and point.
 */
package app.member.fragment;

import org.jetbrains.annotations.NotNull;

public  interface  OrderPointItem {

    /**
     * 名称
     */
    @NotNull
     String getTitle();


    @NotNull
     String getTime();



    @NotNull
     String getOrder();

    @NotNull
     String getPoint();
}
