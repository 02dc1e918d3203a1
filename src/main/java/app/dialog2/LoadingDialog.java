/*
 * Shows a loading indicator as a dialog fragment. It inflates one layout, makes the window
 * transparent with no title and no dim, and ignores outside touches. Instances come from
 * Companion.newInstance, which stores in the arguments whether back may dismiss the dialog;
 * onCreateView reads that flag. The animation view is looked up through a per-fragment view cache,
 * started in onResume and stopped in onStop, and the cache is emptied in onDestroyView.
 */
package app.dialog2;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import app.dialog3.SafeDialogFragment;

import com.tencent.wltsdk.base.util.IntentUtil;
import com.norlebex.greenway.R;
import com.norlebex.greenway.widget.LottieAnimView;

import java.util.HashMap;

import kotlin.jvm.JvmStatic;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;


/**
 * 加载中弹框
 */
public final class LoadingDialog extends SafeDialogFragment {

    public HashMap cachedViews6;

    public static final String ARG_CAN_BACK_PRESSED = "param_can_back_pressed";

    @NotNull
    public static final LoadingDialog.Companion Companion = new LoadingDialog.Companion(null);

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Window settings are applied before the layout is inflated and returned, because a
        // no-title feature must be requested before the dialog's content is set.
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            // 无标题
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        Dialog windowDialog = this.getDialog();
        if (windowDialog != null) {
            Window window = windowDialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(android.R.color.transparent);
                window.setDimAmount(0f);
            }
        }
        Dialog outsideDialog = this.getDialog();
        if (outsideDialog != null) {
            outsideDialog.setCanceledOnTouchOutside(false);
        }
        // Back is blocked only when arguments exist and hold false. Missing arguments or a missing
        // key fall back to true, so the back key still cancels the dialog.
        if (!(this.getArguments() == null || this.getArguments().getBoolean(ARG_CAN_BACK_PRESSED, true))) {
            Dialog keyDialog = this.getDialog();
            if (keyDialog != null) {
                keyDialog.setOnKeyListener(LoadingDialog.BackKeyListener.INSTANCE);
            }
        }

        return inflater.inflate(R.layout.view_loading_dialog, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Called on every resume and matched by stopAnim() on the same view in onStop.
        LottieAnimView animView = (LottieAnimView) this._$_findCachedViewById(R.id.view_loading_dialog_anim_lav);
        animView.playAnim();
    }

    @Override
    public void onStop() {
        super.onStop();
        LottieAnimView animView = (LottieAnimView) this._$_findCachedViewById(R.id.view_loading_dialog_anim_lav);
        animView.stopAnim();
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        if (this.cachedViews6 != null) {
            this.cachedViews6.clear();
        }

    }

    @Override
    public View _$_findCachedViewById(int viewId) {
        if (this.cachedViews6 == null) {
            // Created lazily, so a fragment that never looks up a view allocates no map.
            this.cachedViews6 = new HashMap();
        }

        View view = (View) this.cachedViews6.get(viewId);
        // A miss, including a cached null, falls back to findViewById on the current root. Before
        // onCreateView or after onDestroyView the root is null, and null is returned without
        // caching.
        if (view == null) {
            View rootView = this.getView();
            if (rootView == null) {
                return null;
            }

            view = rootView.findViewById(viewId);
            this.cachedViews6.put(viewId, view);
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing here keeps a recreated view hierarchy from receiving views cached from the
        // destroyed one.
        this._$_clearFindViewByIdCache();
    }

    public static final class Companion {
        @JvmStatic
        @NotNull
        public final LoadingDialog newInstance() {
            // The no-argument factory passes false, so a dialog made this way cannot be dismissed
            // with back.
            return newInstance(false);
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        @JvmStatic
        @NotNull
        public final LoadingDialog newInstance(boolean canBackPressed) {
            LoadingDialog fragment = new LoadingDialog();
            // The flag goes into the arguments Bundle so it survives the system recreating the
            // fragment.
            Bundle bundle = new Bundle();
            bundle.putBoolean(ARG_CAN_BACK_PRESSED, canBackPressed);
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    /**
     * 拦截返回键
     */
    public static final class BackKeyListener implements DialogInterface.OnKeyListener {
        @NotNull
        public static final LoadingDialog.BackKeyListener INSTANCE = new LoadingDialog.BackKeyListener();

        @Override
        public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            // Consumes both down and up events for KEYCODE_BACK, so back never cancels the
            // dialog. Other keys pass through. The listener is stateless, so one shared instance
            // serves every dialog.
            return keyCode == KeyEvent.KEYCODE_BACK;
        }
    }
}
