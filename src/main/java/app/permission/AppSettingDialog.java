/*
 * Shows an alert dialog with a caller-given message and two buttons. The positive one, labelled by
 * R.string.base_setting, runs the position callback, and the negative one dismisses the fragment
 * and then runs negative. The message and callbacks are held in final fields set by the
 * constructor, so they are not restored from saved state. A small id-to-view cache serves lookups
 * in the fragment's view and is emptied when that view is destroyed.
 */
package app.permission;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.norlebex.greenway.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.appcompat.app.AlertDialog;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.HashMap;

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
        // The AlertDialog closes itself after either button. The negative handler also dismisses
        // the fragment explicitly, allowing state loss, so it works after the host has saved its
        // state.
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
    
    /**
     * Returns null while getView() is null. A lookup that finds nothing stores null, which reads
     * as a miss, so later calls search the view again.
     */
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
        // Cleared here so that views cached from the destroyed hierarchy are not handed out after
        // a new view is created.
        clearFindViewByIdCache();
    }
}
