/*
 * Read-only view with three non-null strings: title, time and point.
 */
package app.member.fragment;

import org.jetbrains.annotations.NotNull;

public  interface  PointTimeTitle{

    /**
     * 名称
     */
    @NotNull
     String getTitle();

    /**
     * 时间
     */
    @NotNull
     String getTime();

    @NotNull
     String getPoint();
}
