package app.permission;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.norlebex.greenway.R;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.appcompat.app.AlertDialog;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.HashMap;

@Metadata(bv = {1, 0, 3}, d1 = "\0(\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\u0002\u0010\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\b\0\u0018\u00002\u00020\u0001B)\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\f\u0010\u0004\u001a\b\u0012\u0004\u0012\u00020\u00060\u0005\u0012\f\u0010\u0007\u001a\b\u0012\u0004\u0012\u00020\u00060\u0005\u00a2\u0006\u0002\u0010\bJ\u0012\u0010\t\u001a\u00020\n2\b\u0010\u000b\u001a\u0004\u0018\u00010\fH\u0016R\u000e\u0010\u0002\u001a\u00020\u0003X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0014\u0010\u0007\u001a\b\u0012\u0004\u0012\u00020\u00060\u0005X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0014\u0010\u0004\u001a\b\u0012\u0004\u0012\u00020\u00060\u0005X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\r", d2 = {"Lcom/norlebex/greenway/permssion/AppSettingDialog;",
        "Landroidx/fragment/app/DialogFragment;", "message", "", "position", "Lkotlin/Function0;", "", "negative",
        "(Ljava/lang/String;Lkotlin/jvm/functions/Function0;Lkotlin/jvm/functions/Function0;)V", "onCreateDialog",
        "Landroid/app/Dialog;", "savedInstanceState", "Landroid/os/Bundle;", "app_officialRelease"}, k = 1, mv = {1, 1,
        16})
public final class AppSettingDialog extends DialogFragment {
    public final java.lang.String message;
    public final Function0<Unit> position;
    public final Function0<Unit> negative;
    public java.util.HashMap viewCache;
    
    // Used by the system when it recreates the fragment; the buttons then only close it.
    public AppSettingDialog() {
        this("", () -> Unit.INSTANCE, () -> Unit.INSTANCE);
    }
    
    public AppSettingDialog(@NotNull()
    java.lang.String message, @NotNull()
    Function0<Unit> position, @NotNull()
    Function0<Unit> negative) {
        super();
        this.message = message;
        this.position = position;
        this.negative = negative;
    }
    
    @NotNull()
    @java.lang.Override()
    public android.app.Dialog onCreateDialog(@Nullable()
    android.os.Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setMessage(message).setPositiveButton(R.string.base_setting, (di, which) -> position.invoke())
                .setNegativeButton(R.string.base_cancel, (di, which) -> {
                    dismissAllowingStateLoss();
                    negative.invoke();
                });
        return builder.create();
    }
    
    public void clearFindViewByIdCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }
    
    public android.view.View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
    
    @java.lang.Override()
    public void onDestroyView() {
        super.onDestroyView();
        clearFindViewByIdCache();
    }
}
