package com.tencent.wltsdk.base.router;


import org.jetbrains.annotations.NotNull;

public final class RouteConstantKt {
    @NotNull()
    public static final java.lang.String ROUTE_SCHEME_COMPONENT = "wlt";
    @NotNull()
    public static final java.lang.String NOT_FOUND_COMPONENT_HOST = "404_component";
    @NotNull()
    public static final java.lang.String ROUTE_SCHEME_TEL = "tel";
    @NotNull()
    public static final java.lang.String ROUTE_SCHEME_CAMERA = "camera";
    @NotNull()
    public static final java.lang.String ROUTE_SCHEME_GALLERY = "gallery";
}
