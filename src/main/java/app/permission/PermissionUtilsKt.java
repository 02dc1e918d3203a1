/*
 * Requests the fine and coarse location permissions and records a denial timestamp in the
 * MmkvCache store. The request goes through a PermissionsFragment added without a container to a
 * FragmentActivity, or through PermissionActivity for any other context. mainRequestPermission
 * first checks that timestamp: while a recorded denial is recent, it skips the request entirely.
 * Otherwise it requests the permissions and saves a new timestamp when the result reports any
 * denied permission. In both paths the given callback runs afterwards without being told the
 * outcome.
 */
package app.permission;

import android.Manifest;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.tencent.wltsdk.base.permission.PermissionActivity;
import com.tencent.wltsdk.base.permission.PermissionsFragment;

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

public final class PermissionUtilsKt {
    public static final java.lang.String PERMISSION_TAG = "permission_tag";
    public static final java.lang.String PERMISSION_DENIED_STATE = "permission_denied_state";
    
    /**
     * Stores the current wall-clock time in milliseconds under PERMISSION_DENIED_STATE, replacing
     * any earlier value.
     */
    public static final void savePermissionDenied() {
        MmkvCache.instance.getCache().putLong(PERMISSION_DENIED_STATE, System.currentTimeMillis());
    }
    
    // a denial is remembered for two days
    public static final boolean checkPermissionDenied() {
        // 172800000 ms is 48 hours, so a denial saved at time T makes this true until T +
        // 172800000. With nothing stored, the default of 0 makes it false for any current clock.
        return MmkvCache.instance.getCache().getLong(PERMISSION_DENIED_STATE, 0L) + 172800000 > System.currentTimeMillis();
    }
    
    public static final void mainRequestPermission(@NotNull()
    android.content.Context context, @NotNull()
    Function0<Unit> callback) {
        // The two lists are matched by position, permission to explanation, which is what
        // handleRequestPermission expects.
        List<String> permissions = CollectionsKt.listOf(new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION});
        List<String> explains = CollectionsKt.listOf(new String[]{AppUtils.getString(com.norlebex.greenway.R.string.permission_access_coarse_location),
                AppUtils.getString(com.norlebex.greenway.R.string.permission_access_coarse_location)});
        if (checkPermissionDenied()) {
            callback.invoke();
            return;
        }
        // showDialog is false here. The callback's second list, named denied, restarts the two-day
        // window when it is non-empty, and the callback runs whether or not access was granted.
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
        // The size check only throws when Kotlin assertions are enabled; otherwise mismatched
        // lists pass through.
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
            // Any fragment already under PERMISSION_TAG is removed in the same transaction, so a
            // repeated request replaces the earlier fragment rather than adding a second one.
            Fragment existing = fragmentManager.findFragmentByTag(PERMISSION_TAG);
            if (existing != null) {
                transaction.remove(existing);
            }
            transaction.add(permissionFragment, PERMISSION_TAG);
            // commitAllowingStateLoss lets the request go through after the activity has saved its
            // state instead of throwing, and the transaction runs asynchronously.
            transaction.commitAllowingStateLoss();
        } else {
            PermissionActivity.Companion.startIntent(context, permissions, explains, callback);
        }
    }
}
