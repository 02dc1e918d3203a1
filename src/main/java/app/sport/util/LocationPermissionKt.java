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
import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

@Metadata(
        mv = {1, 1, 16},
        bv = {1, 0, 3},
        k = 2,
        d1 = "\u00004\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\u0002\u0010\u000b\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010\0\n\u0002\b\u0004\u001a?\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u00032\b\b\u0002\u0010\u0004\u001a\u00020\u00052%\u0010\u0006\u001a!\u0012\u0013\u0012\u00110\b\u00a2\u0006\f\b\t\u0012\b\b\n\u0012\u0004\b\b(\u000b\u0012\u0004\u0012\u00020\u00010\u0007j\u0002`\f\u001a?\u0010\r\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u00032\b\b\u0002\u0010\u0004\u001a\u00020\u00052%\u0010\u0006\u001a!\u0012\u0013\u0012\u00110\b\u00a2\u0006\f\b\t\u0012\b\b\n\u0012\u0004\b\b(\u000b\u0012\u0004\u0012\u00020\u00010\u0007j\u0002`\f\u001a\u000e\u0010\u000e\u001a\u00020\u00012\u0006\u0010\u000f\u001a\u00020\u0010\u001a\u000e\u0010\u0011\u001a\u00020\u00012\u0006\u0010\u000f\u001a\u00020\u0010\u001a-\u0010\u0012\u001a\u00020\u00012%\u0010\u0006\u001a!\u0012\u0013\u0012\u00110\b\u00a2\u0006\f\b\t\u0012\b\b\n\u0012\u0004\b\b(\u000b\u0012\u0004\u0012\u00020\u00010\u0007j\u0002`\f*@\u0010\u0013\"\u001d\u0012\u0013\u0012\u00110\b\u00a2\u0006\f\b\t\u0012\b\b\n\u0012\u0004\b\b(\u000b\u0012\u0004\u0012\u00020\u00010\u00072\u001d\u0012\u0013\u0012\u00110\b\u00a2\u0006\f\b\t\u0012\b\b\n\u0012\u0004\b\b(\u000b\u0012\u0004\u0012\u00020\u00010\u0007\u00a8\u0006\u0014",
        d2 = {"checkLocation", "", "context", "Landroid/content/Context;", "gpsReason", "", "callback", "Lkotlin/Function1;", "", "Lkotlin/ParameterName;", "name", "allowed", "Lcom/norlebex/greenway/sport/util/CheckLocationCallback;", "checkLocationMovement", "logLocationEnd", "clazz", "", "logLocationStart", "onlyCheckLocation", "CheckLocationCallback", "app_officialRelease"}
)
public final class LocationPermissionKt {
    public static final void checkLocationMovement(@NotNull Function1<? super Boolean, Unit> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        Iterable permissions = CollectionsKt.listOf(new String[]{"permission_gps_open", Manifest.permission.ACCESS_COARSE_LOCATION});
        Iterator iterator = permissions.iterator();

        while(iterator.hasNext()) {
            String permission = (String)iterator.next();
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
                super(2);
            }

            @Override
            public Object invoke(Object first, Object second) {
                this.invoke((List)first, (List)second);
                return Unit.INSTANCE;
            }
        }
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
        PermissionUtilKt.handleRequestPermission(context, CollectionsKt.listOf(new String[]{"permission_gps_open", Manifest.permission.ACCESS_COARSE_LOCATION}), CollectionsKt.listOf(new String[]{gpsReason, "为更好的准确帮您导航或者定位，需要您授权定位功能权限！"}), new OnlyCheckLocationResult());
    }

    public static final void logLocationStart(@NotNull Object clazz) {
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        LogHelper.INSTANCE.error("locationStart -> " + clazz.getClass().getSimpleName());
    }

    public static final void logLocationEnd(@NotNull Object clazz) {
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        LogHelper.INSTANCE.error("locationEnd   -> " + clazz.getClass().getSimpleName());
    }
}
