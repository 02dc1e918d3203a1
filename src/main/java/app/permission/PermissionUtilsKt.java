package app.permission;

import android.Manifest;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.tencent.wltsdk.base.permission.PermissionActivity;
import com.tencent.wltsdk.base.permission.PermissionsFragment;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin._Assertions;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.util3.AppUtils;
import app.util3.MmkvCache;

import org.jetbrains.annotations.NotNull;

import java.util.List;

import kotlin.collections.CollectionsKt;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

@Metadata(bv = {1, 0, 3}, d1 = "\0>\n\0\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0010\u000b\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010 \n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\u001a\b\u0010\u0003\u001a\u00020\u0004H\u0002\u001a|\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00020\b2\f\u0010\t\u001a\b\u0012\u0004\u0012\u00020\u00010\n2\f\u0010\u000b\u001a\b\u0012\u0004\u0012\u00020\u00010\n2\b\b\u0002\u0010\f\u001a\u00020\u00042F\u0010\r\u001aB\u0012\u0019\u0012\u0017\u0012\u0004\u0012\u00020\u00010\n\u00a2\u0006\f\b\u000f\u0012\b\b\u0010\u0012\u0004\b\b(\u0011\u0012\u0019\u0012\u0017\u0012\u0004\u0012\u00020\u00010\n\u00a2\u0006\f\b\u000f\u0012\b\b\u0010\u0012\u0004\b\b(\u0012\u0012\u0004\u0012\u00020\u00060\u000ej\u0002`\u0013\u001a\u001c\u0010\u0014\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00020\b2\f\u0010\r\u001a\b\u0012\u0004\u0012\u00020\u00060\u0015\u001a\b\u0010\u0016\u001a\u00020\u0006H\u0002\"\u000e\u0010\0\u001a\u00020\u0001X\u0082T\u00a2\u0006\u0002\n\0\"\u000e\u0010\u0002\u001a\u00020\u0001X\u0082T\u00a2\u0006\u0002\n\0\u00a8\u0006\u0017", d2 = {"PERMISSION_DENIED_STATE",
        "", "PERMISSION_TAG", "checkPermissionDenied", "", "handleRequestPermission", "", "context",
        "Landroid/content/Context;", "permissions", "", "explains", "showDialog", "callback", "Lkotlin/Function2;",
        "Lkotlin/ParameterName;", "name", "granted", "denied",
        "Lcom/tencent/wltsdk/base/permission/PermissionCallback;", "mainRequestPermission", "Lkotlin/Function0;",
        "savePermissionDenied", "app_officialRelease"}, k = 2, mv = {1, 1, 16})
public final class PermissionUtilsKt {
    public static final java.lang.String PERMISSION_TAG = "permission_tag";
    public static final java.lang.String PERMISSION_DENIED_STATE = "permission_denied_state";
    
    public static final void savePermissionDenied() {
        MmkvCache.instance.getCache().putLong(PERMISSION_DENIED_STATE, System.currentTimeMillis());
    }
    
    // a denial is remembered for two days
    public static final boolean checkPermissionDenied() {
        return MmkvCache.instance.getCache().getLong(PERMISSION_DENIED_STATE, 0L) + 172800000 > System.currentTimeMillis();
    }
    
    public static final void mainRequestPermission(@NotNull()
    android.content.Context context, @NotNull()
    Function0<Unit> callback) {
        List<String> permissions = CollectionsKt.listOf(new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION});
        List<String> explains = CollectionsKt.listOf(new String[]{AppUtils.getString(com.norlebex.greenway.R.string.permission_access_coarse_location),
                AppUtils.getString(com.norlebex.greenway.R.string.permission_access_coarse_location)});
        if (checkPermissionDenied()) {
            callback.invoke();
            return;
        }
        handleRequestPermission(context, permissions, explains, false, (granted, denied) -> {
            if (!denied.isEmpty()) {
                savePermissionDenied();
            }
            callback.invoke();
            return Unit.INSTANCE;
        });
    }
    
    public static final void handleRequestPermission(@NotNull()
    android.content.Context context, @NotNull()
    java.util.List<java.lang.String> permissions, @NotNull()
    java.util.List<java.lang.String> explains, boolean showDialog, @NotNull()
    Function2<? super java.util.List<java.lang.String>, ? super java.util.List<java.lang.String>, Unit> callback) {
        boolean sameSize = permissions.size() == explains.size();
        if (_Assertions.ENABLED && !sameSize) {
            throw new AssertionError("Assertion failed");
        }
        if (context instanceof FragmentActivity) {
            PermissionsFragment permissionFragment = new PermissionsFragment();
            permissionFragment.setCallback(callback);
            permissionFragment.setPermissions(permissions);
            permissionFragment.setExplains(explains);
            permissionFragment.setShowDialog(showDialog);
            FragmentManager fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            Fragment existing = fragmentManager.findFragmentByTag(PERMISSION_TAG);
            if (existing != null) {
                transaction.remove(existing);
            }
            transaction.add(permissionFragment, PERMISSION_TAG);
            transaction.commitAllowingStateLoss();
        } else {
            PermissionActivity.Companion.startIntent(context, permissions, explains, callback);
        }
    }
}
