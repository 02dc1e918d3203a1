/*
 * Shows a confirmation dialog fragment with a title, a message and a single confirm button, sized
 * to three quarters of the screen width. The texts are fixed by the constructor. onCreateView
 * fills the layout, shows the title only when it is non-empty, and makes the confirm button run
 * the optional onSureback callback and then dismiss. Neither the back key nor a touch outside
 * closes the dialog.
 */
package app.dialog2;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.dialog3.SafeDialogFragment;

import com.norlebex.greenway.R;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.HashMap;

public class CustomSureDialog extends SafeDialogFragment {
    private final String title;
    private final String content;
    private final String sure;
    public HashMap _$_findViewCache;
    @Nullable
    private Function0<Unit> onSureback;

    @Nullable
    public final Function0<Unit> getOnSureback() {
        return onSureback;
    }

    public final void setOnSureback(@Nullable Function0<Unit> onSureback) {
        this.onSureback = onSureback;
    }

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        Window window;
        if (dialog != null) {
            window = dialog.getWindow();
        } else {
            window = null;
        }
        // Window feature and styling are set before inflating, since the no-title feature must be
        // requested before content is added; ADJUST_RESIZE resizes the window when the soft
        // keyboard opens.
        if (window != null) {
            Dialog currentDialog = getDialog();
            if (currentDialog != null) {
                currentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            }
            window.setBackgroundDrawableResource(R.color.transparent);
            window.setWindowAnimations(R.style.WheelDialogAnimation);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        View view = inflater.inflate(R.layout.layout_sure_dialog, container, true);
        // For an empty or null title the layout's own visibility for titleTv is left in place.
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = (TextView) view.findViewById(R.id.titleTv);
            if (titleView != null) {
                titleView.setText(title);
            }
            TextView shownTitleView = (TextView) view.findViewById(R.id.titleTv);
            if (shownTitleView != null) {
                shownTitleView.setVisibility(View.VISIBLE);
            }
        }
        TextView contentView = (TextView) view.findViewById(R.id.contentTv);
        if (contentView != null) {
            contentView.setText(content);
        }
        TextView sureView = (TextView) view.findViewById(R.id.sureTv);
        sureView.setText(sure);
        // The callback runs before dismissal; when it is null the button only dismisses.
        sureView.setOnClickListener(v -> {
            Function0<Unit> sureback = getOnSureback();
            if (sureback != null) {
                sureback.invoke();
            }
            dismiss();
        });
        // Unlike the null-checked getDialog above, requireDialog throws IllegalStateException when
        // there is no dialog, so this fragment has to be shown as a dialog.
        requireDialog().setOnKeyListener(BackKeyBlocker.INSTANCE);
        requireDialog().setCanceledOnTouchOutside(false);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics metrics = new DisplayMetrics();
        Activity activity = requireActivity();
        WindowManager windowManager = activity.getWindowManager();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        Dialog dialog = getDialog();
        Window window;
        if (dialog != null) {
            window = dialog.getWindow();
        } else {
            window = null;
        }
        if (window != null) {
            // The width is truncated to an int; for example, 1080 pixels gives (int)(1080 * 0.75)
            // = 810.
            double screenWidth = metrics.widthPixels;
            window.setLayout((int) (screenWidth * 0.75), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * A null content or button text makes TextView show empty text.
     */
    public CustomSureDialog(@Nullable String title, @Nullable String content, @Nullable String sure) {
        super();
        this.title = title;
        this.content = content;
        this.sure = sure;
    }

    public CustomSureDialog() {
        // Default texts: an empty title, so the title view is not made visible, plus a fixed
        // message and a fixed button label.
        this("", "\u63d0\u793a", "\u786e\u8ba4");
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        if (_$_findViewCache != null) {
            _$_findViewCache.clear();
        }
    }

    @Override
    public View _$_findCachedViewById(int id) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap<>();
        }
        // A cached null is treated as a miss, so missing ids are searched for again on each call.
        View view = (View) _$_findViewCache.get(id);
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(id);
            _$_findViewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    // Consumes the back key so the dialog cannot be closed with it
    static final class BackKeyBlocker implements DialogInterface.OnKeyListener {
        public static final BackKeyBlocker INSTANCE = new BackKeyBlocker();

        @Override
        public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
            // Every back key event, both press and release, is reported as handled; other keys
            // return false and get the dialog's normal handling.
            return keyCode == KeyEvent.KEYCODE_BACK;
        }

        BackKeyBlocker() {
            super();
        }
    }
}
