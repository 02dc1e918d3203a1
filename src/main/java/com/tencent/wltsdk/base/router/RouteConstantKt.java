package com.tencent.wltsdk.base.router;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;

@Metadata(mv = {1, 1, 16}, bv = {1, 0, 3}, k = 2, d1 = {"\0\n\n\0\n\u0002\u0010\u000e\n\u0002\b\u0005\"\u000e\u0010\0\u001a\u00020\u0001X\u0080T\u00a2\u0006\u0002\n\0\"\u000e\u0010\u0002\u001a\u00020\u0001X\u0080T\u00a2\u0006\u0002\n\0\"\u000e\u0010\u0003\u001a\u00020\u0001X\u0080T\u00a2\u0006\u0002\n\0\"\u000e\u0010\u0004\u001a\u00020\u0001X\u0080T\u00a2\u0006\u0002\n\0\"\u000e\u0010\u0005\u001a\u00020\u0001X\u0080T\u00a2\u0006\u0002\n\0\u00a8\u0006\u0006"}, d2 = {"NOT_FOUND_COMPONENT_HOST", "", "ROUTE_SCHEME_CAMERA", "ROUTE_SCHEME_COMPONENT", "ROUTE_SCHEME_GALLERY", "ROUTE_SCHEME_TEL", "base_release"})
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
