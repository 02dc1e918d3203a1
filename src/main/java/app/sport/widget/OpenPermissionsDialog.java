/*
 * Shows a non-cancellable, title-less dialog whose confirm button starts OpenPermissionsActivity,
 * and whose toggle view lets the user silence it until the app's version code changes. needToStart
 * reports whether to show it by comparing the version code last stored in private preferences with
 * the current one. Both buttons store the current version code when the toggle is selected, then
 * notify the optional Callback and dismiss. Views are looked up through a per-instance cache that
 * is emptied when the view is destroyed.
 */
package app.sport.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.tencent.wltsdk.base.system.BaseApplication;
import com.norlebex.greenway.R;
import com.norlebex.greenway.sport.ui.OpenPermissionsActivity;

import app.dialog3.SafeDialogFragment;

import java.util.HashMap;

import app.util3.AppUtils;
import app.util3.LogHelper;



@SuppressWarnings("ALL")
public final class OpenPermissionsDialog extends SafeDialogFragment {
    /**
     * Preferences file and key under which the version code is stored; a missing key reads as 0.
     */
    public static final java.lang.String PREFS_NAME = "sp_open_permissions";
    public static final java.lang.String KEY_OPEN_PERMISSIONS = "key_open_permissions";
    public static final Companion Companion = new Companion();
    /**
     * Optional listener; when null, the buttons still store the code, start the screen and
     * dismiss.
     */
    public Callback callback;
    public java.util.HashMap _$_findViewCache;
    
    @java.lang.Override()
    public android.view.View onCreateView(android.view.LayoutInflater inflater,
    android.view.ViewGroup container,
    android.os.Bundle savedInstanceState) {
        // The feature must be requested before the dialog's content is added,
        // which is why it runs here.
        requireDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(R.layout.widget_open_permissions_dialog, container, true);
    }
    
    @java.lang.Override()
    public void onResume() {
        super.onResume();
        Dialog dialog = requireDialog();
        Window window = dialog.getWindow();
        if (window != null) {
            // The background is transparent and the window is centred at its content's width.
            // Zeroing the decor padding makes the inflated layout's edges the dialog's edges.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.gravity = Gravity.CENTER;
            attributes.width = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attributes);
            window.getDecorView().setPadding(0, 0, 0, 0);
        }
    }
    
    @java.lang.Override()
    public void onViewCreated(android.view.View view,
    android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With cancelling off, back presses and outside taps do nothing, so the dialog closes only
        // through the two button handlers.
        setCancelable(false);
        TextView noView = (TextView) _$_findCachedViewById(R.id.open_permissions_no_v);
        if (noView != null) {
            // The toggle starts unselected on each view creation, so silencing must be chosen
            // again every time the dialog is shown.
            noView.setSelected(false);
        }
        TextView noToggleView = (TextView) _$_findCachedViewById(R.id.open_permissions_no_v);
        if (noToggleView != null) {
            noToggleView.setOnClickListener(v -> {
                TextView target = (TextView) _$_findCachedViewById(R.id.open_permissions_no_v);
                TextView current = (TextView) _$_findCachedViewById(R.id.open_permissions_no_v);
                // Each tap flips the selected state, and that state is what both button handlers
                // read to decide whether to store the code.
                target.setSelected(!current.isSelected());
            });
        }
        TextView nextView = (TextView) _$_findCachedViewById(R.id.open_permissions_next_tv);
        if (nextView != null) {
            nextView.setOnClickListener(v -> {
                TextView noCheck = (TextView) _$_findCachedViewById(R.id.open_permissions_no_v);
                // "Don't remind again" selected: remember the current app code
                if (noCheck.isSelected()) {
                    setAppCode();
                }
                Callback current = callback;
                if (current != null) {
                    current.onConfirm();
                }
                // By this point onConfirm has already run; dismissing comes last.
                OpenPermissionsActivity.Companion.start(getContext());
                dismiss();
            });
        }
        TextView cancelView = (TextView) _$_findCachedViewById(R.id.open_permissions_cancel_tv);
        if (cancelView != null) {
            cancelView.setOnClickListener(v -> {
                TextView noCheck = (TextView) _$_findCachedViewById(R.id.open_permissions_no_v);
                // Cancelling also honours the toggle, so either button can silence the prompt for
                // this version; this path calls onCancel and starts no screen.
                if (noCheck.isSelected()) {
                    setAppCode();
                }
                Callback current = callback;
                if (current != null) {
                    current.onCancel();
                }
                dismiss();
            });
        }
    }
    
    public final void setCallback(
    app.sport.widget.OpenPermissionsDialog.Callback callback) {
        this.callback = callback;
    }
    
    private final int getAppCode() {
        try {
            // Reads the stored code with 0 as the default; any exception is logged and also yields
            // 0, so a failed read counts as never silenced.
            return BaseApplication.Companion.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                    .getInt(KEY_OPEN_PERMISSIONS, 0);
        } catch (Exception e) {
            LogHelper.INSTANCE.error(e);
            return 0;
        }
    }
    
    /**
     * apply() writes asynchronously, so true only means the edit was
     * queued.
     */
    private final boolean setAppCode() {
        try {
            SharedPreferences.Editor editor = BaseApplication.Companion.getInstance()
                    .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
            // Stores the current version code, e.g. 42; needToStart then returns false while the
            // version stays 42 and true again once it becomes 43.
            editor.putInt(KEY_OPEN_PERMISSIONS, AppUtils.getVersionCode(BaseApplication.Companion.getInstance()));
            editor.apply();
            return true;
        } catch (Exception e) {
            LogHelper.INSTANCE.error(e);
            return false;
        }
    }
    
    /**
     * True when the codes differ: nothing stored (0) against version 42 gives true, and a stored
     * 42 against version 42 gives false.
     */
    public final boolean needToStart(
    android.content.Context context) {
        int appCode = AppUtils.getVersionCode(context);
        return getAppCode() != appCode;
    }
    
    public OpenPermissionsDialog() {
        super();
    }
    
    @java.lang.Override()
    public void _$_clearFindViewByIdCache() {
        if (_$_findViewCache != null) {
            _$_findViewCache.clear();
        }
    }
    
    @java.lang.Override()
    public View _$_findCachedViewById(int id) {
        // Returns null before the view exists or after it is destroyed; otherwise the first lookup
        // for each id is stored and reused.
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }
        View view = (View) _$_findViewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            _$_findViewCache.put(id, view);
        }
        return view;
    }
    
    @java.lang.Override()
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing after super drops references to the destroyed views, so a recreated view is
        // looked up fresh rather than served stale entries.
        _$_clearFindViewByIdCache();
    }
    
    public static final class Companion {
        
        public final app.sport.widget.OpenPermissionsDialog newInstance() {
            return new OpenPermissionsDialog();
        }
        
        public Companion() {
            super();
        }
    }
    
    /**
     * onConfirm follows the confirm button and onCancel the cancel button; each is called after
     * any code is stored and before dismissal.
     */
    public static abstract interface Callback {
        
        public abstract void onCancel();
        
        public abstract void onConfirm();
    }
}
