/*
 * Checks and requests location-related permissions through PermissionUtilKt, reducing each outcome
 * to a single Boolean passed to the caller's callback, and logs the start and end of location
 * work. checkLocationMovement only inspects current grants. checkLocation and onlyCheckLocation
 * request the permissions with a reason string for each, the first for four entries and the second
 * for two. The variants taking a mask and marker substitute a default gpsReason before delegating.
 */
package app.sport.util;

import android.Manifest;
import android.content.Context;


import app.util3.LogHelper;

import com.tencent.wltsdk.base.permission.PermissionUtilKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class LocationPermissionKt {
    public static final void checkLocationMovement(@NotNull Function1<? super Boolean, Unit> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        // The custom "permission_gps_open" entry goes through hasPermission like the platform
        // permission, and fine location is not part of this check.
        Iterable permissions = CollectionsKt.listOf(new String[]{"permission_gps_open", Manifest.permission.ACCESS_COARSE_LOCATION});
        Iterator iterator = permissions.iterator();

        while(iterator.hasNext()) {
            String permission = (String)iterator.next();
            // The loop stops at the first missing entry, so the callback runs exactly once,
            // synchronously, with false; when every entry is held it gets true.
            if (!PermissionUtilKt.hasPermission(permission)) {
                callback.invoke(false);
                return;
            }
        }

        callback.invoke(true);
    }

    // Uses the default gpsReason when bit 2 of the mask is set.
    public static void checkLocation(Context context, String gpsReason, Function1 callback, int mask, Object marker) {
        if ((mask & 2) != 0) {
            gpsReason = "为正常使用请打开定位服务";
        }

        checkLocation(context, gpsReason, callback);
    }

    public static final void checkLocation(@NotNull Context context, @NotNull String gpsReason, @NotNull Function1<? super Boolean, Unit> callback) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(gpsReason, "gpsReason");
        Intrinsics.checkNotNullParameter(callback, "callback");
        final class CheckLocationResult extends Lambda implements Function2 {
            /**
             * Only the denied list decides the result and the first list is ignored, so any single
             * denial yields false.
             */
            public final void invoke(@NotNull List<String> list, @NotNull List<String> denied) {
                Intrinsics.checkNotNullParameter(list, "<anonymous parameter 0>");
                Intrinsics.checkNotNullParameter(denied, "denied");
                if (denied.isEmpty()) {
                    callback.invoke(true);
                } else {
                    callback.invoke(false);
                }

            }

            public CheckLocationResult() {
                // Declares arity 2 for the two-list result.
                super(2);
            }

            /**
             * Bridge for the untyped Function2 interface: casts both arguments to List and returns
             * Unit after delegating.
             */
            @Override
            public Object invoke(Object first, Object second) {
                this.invoke((List)first, (List)second);
                return Unit.INSTANCE;
            }
        }
        // Reasons are listed in the same order as the permissions, with gpsReason paired with the
        // GPS entry and the other three supplying fixed prompts for activity recognition and
        // location.
        PermissionUtilKt.handleRequestPermission(context, CollectionsKt.listOf(new String[]{"permission_gps_open", Manifest.permission.ACTIVITY_RECOGNITION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}), CollectionsKt.listOf(new String[]{gpsReason, "为了保证运动助手的正常使用，请打开运动健康服务", "为了保证运动助手的正常使用，请打开持续定位服务", "为了保证运动助手的正常使用，请打开持续定位服务"}), new CheckLocationResult());
    }

    // Uses the default gpsReason when bit 2 of the mask is set.
    public static void onlyCheckLocation(Context context, String gpsReason, Function1 callback, int mask, Object marker) {
        if ((mask & 2) != 0) {
            gpsReason = "为正常使用请打开定位服务";
        }

        onlyCheckLocation(context, gpsReason, callback);
    }

    public static final void onlyCheckLocation(@NotNull Context context, @NotNull String gpsReason, @NotNull Function1<? super Boolean, Unit> callback) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(gpsReason, "gpsReason");
        Intrinsics.checkNotNullParameter(callback, "callback");
        final class OnlyCheckLocationResult extends Lambda implements Function2 {
            public final void invoke(@NotNull List<String> list, @NotNull List<String> denied) {
                Intrinsics.checkNotNullParameter(list, "<anonymous parameter 0>");
                Intrinsics.checkNotNullParameter(denied, "denied");
                if (denied.isEmpty()) {
                    callback.invoke(true);
                } else {
                    callback.invoke(false);
                }

            }

            public OnlyCheckLocationResult() {
                super(2);
            }

            @Override
            public Object invoke(Object first, Object second) {
                this.invoke((List)first, (List)second);
                return Unit.INSTANCE;
            }
        }
        // Requests only the GPS entry and coarse location, so callers that need activity
        // recognition or fine location must use checkLocation.
        PermissionUtilKt.handleRequestPermission(context, CollectionsKt.listOf(new String[]{"permission_gps_open", Manifest.permission.ACCESS_COARSE_LOCATION}), CollectionsKt.listOf(new String[]{gpsReason, "为更好的准确帮您导航或者定位，需要您授权定位功能权限！"}), new OnlyCheckLocationResult());
    }

    public static final void logLocationStart(@NotNull Object clazz) {
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        // Logged at error level with the simple class name of the passed object.
        LogHelper.INSTANCE.error("locationStart -> " + clazz.getClass().getSimpleName());
    }

    public static final void logLocationEnd(@NotNull Object clazz) {
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        // The extra spaces align this tag with "locationStart" in the log.
        LogHelper.INSTANCE.error("locationEnd   -> " + clazz.getClass().getSimpleName());
    }
}
