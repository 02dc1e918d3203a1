/*
 * Shows a bottom-anchored comment input dialog whose text goes to an optional submit listener.
 * onCreateView styles the dialog window and inflates the layout. onViewCreated then focuses the
 * input, posts a request for the soft keyboard and wires the submit button, and onResume stretches
 * the window full width at the bottom. Views are looked up through a per-instance id-to-view cache
 * that fills lazily and is emptied in onDestroyView.
 */
package app.mall.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import app.dialog3.SafeDialogFragment;
import com.norlebex.greenway.R;

import com.norlebex.greenway.R;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CommentDialog extends SafeDialogFragment {
    public static final Companion companion = new Companion(null);
    @Nullable
    public OnSubmitClickListener onSubmitClickListener;
    /**
     * Maps view ids to looked-up views; created on first lookup and cleared whenever the view
     * hierarchy is destroyed.
     */
    public HashMap viewCache;

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public Companion() {
        }

        /**
         * Returns a fresh dialog with no arguments and no listener; callers attach one through a
         * setter.
         */
        @NotNull
        public final CommentDialog newInstance() {
            return new CommentDialog();
        }
    }

    public interface OnSubmitClickListener {
        void onSubmit(@NotNull String comment);
    }

    /**
     * Needs the inflated view, so it runs from onViewCreated; before that, getView is null and
     * lookups return null.
     */
    private final void initSoftKeyboard() {
        EditText editText = (EditText) _$_findCachedViewById(R.id.commentEditText);
        if (editText != null) {
            editText.setFocusable(true);
        }
        EditText editText2 = (EditText) _$_findCachedViewById(R.id.commentEditText);
        if (editText2 != null) {
            editText2.setFocusableInTouchMode(true);
        }
        EditText editText3 = (EditText) _$_findCachedViewById(R.id.commentEditText);
        if (editText3 != null) {
            editText3.requestFocus();
        }
        // Show the soft keyboard once the input field is laid out
        ((EditText) _$_findCachedViewById(R.id.commentEditText)).post(new Runnable() {
            @Override
            public final void run() {
                Object systemService;
                // With no attached activity, or if the service is not an InputMethodManager, the
                // keyboard is simply not shown.
                Activity activity = CommentDialog.this.getActivity();
                if (activity != null) {
                    systemService = activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                } else {
                    systemService = null;
                }
                if (!(systemService instanceof InputMethodManager)) {
                    systemService = null;
                }
                InputMethodManager inputMethodManager = (InputMethodManager) systemService;
                if (inputMethodManager != null) {
                    inputMethodManager.showSoftInput((EditText) CommentDialog.this._$_findCachedViewById(R.id.commentEditText), InputMethodManager.SHOW_IMPLICIT);
                }
            }
        });
        ((TextView) _$_findCachedViewById(R.id.submit)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                CharSequence text = ((EditText) CommentDialog.this._$_findCachedViewById(R.id.commentEditText)).getText();
                // An empty field makes the button do nothing and leaves the dialog open.
                if (!(text.length() > 0)) {
                    return;
                }
                // With a listener set, it receives the text before the field is cleared; without
                // one, the text stays and the dialog still closes.
                CommentDialog.OnSubmitClickListener onSubmitClickListener = CommentDialog.this.getOnSubmitClickListener();
                if (onSubmitClickListener != null) {
                    onSubmitClickListener.onSubmit(((EditText) CommentDialog.this._$_findCachedViewById(R.id.commentEditText)).getText().toString());
                    ((EditText) CommentDialog.this._$_findCachedViewById(R.id.commentEditText)).getText().clear();
                }
                CommentDialog.this.dismiss();
            }
        });
    }

    public final void setOnSubmitClickListener(@Nullable OnSubmitClickListener onSubmitClickListener) {
        this.onSubmitClickListener = onSubmitClickListener;
    }

    @Nullable
    public final OnSubmitClickListener getOnSubmitClickListener() {
        return this.onSubmitClickListener;
    }

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        Window window;
        Dialog dialog = getDialog();
        if (dialog != null) {
            window = dialog.getWindow();
        } else {
            window = null;
        }
        // Window setup runs here, before the content view is attached, because
        // requestWindowFeature is only accepted before content is set.
        if (window != null) {
            Dialog dialog2 = getDialog();
            if (dialog2 != null) {
                dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
            }
            window.setBackgroundDrawableResource(R.color.transparent);
            window.setWindowAnimations(R.style.WheelDialogAnimation);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        // Inflating with a null parent drops the root's layout parameters, so the window size is
        // set in onResume instead.
        return layoutInflater.inflate(R.layout.merchandise_comment_detail_reply, null, false);
    }

    @Override
    public void onResume() {
        Window window;
        super.onResume();
        Dialog dialog = getDialog();
        if (dialog != null) {
            window = dialog.getWindow();
        } else {
            window = null;
        }
        // Makes the window full width and only as tall as its content, docked to the bottom of the
        // screen.
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        initSoftKeyboard();
    }

    /**
     * Has the same effect as setOnSubmitClickListener but accepts only a non-null listener.
     */
    public final void setSubmitClickListener(@NotNull OnSubmitClickListener onSubmitClickListener) {
        this.onSubmitClickListener = onSubmitClickListener;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public View _$_findCachedViewById(int i) {
        View findViewById;
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        // A cache miss searches the fragment's root view and stores the result; before the view
        // exists or after it is destroyed, getView is null and this returns null without caching
        // anything.
        if (view == null && (findViewById = getView()) != null) {
            view = findViewById.findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    /**
     * Clearing here stops later lookups from returning views of a destroyed hierarchy once the
     * fragment's view is recreated.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }
}
