package com.norlebex.greenway.travels.timepicker.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.norlebex.greenway.R;
import com.norlebex.greenway.travels.timepicker.configure.PickerConfig;
import com.norlebex.greenway.travels.timepicker.wheel.view.WheelView;

/**
 * The frame of a picker: a dialog docked at the bottom of the screen holding the picker's content view. Subclasses
 * build the dialog (initDialog), its content frame (initLayout) and its animation (initAnimation), inflate their
 * layout into contentView, then show() and dismissView() open and close it.
 */
public class PickerViewBase {
    protected final Context context;
    public PickerConfig config;
    public ViewGroup contentView;
    public Dialog dialog;

    public PickerViewBase(Context context) {
        this.context = context;
    }

    protected void initDialog() {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(isCancelable());
        dialog.setCanceledOnTouchOutside(isCancelable());
    }

    protected void initLayout() {
        contentView = new FrameLayout(context);
        contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setContentView(contentView);
    }

    protected void initAnimation() {
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(R.style.WheelDialogAnimation);
        }
    }

    public View findView(int id) {
        return contentView.findViewById(id);
    }

    public boolean isCancelable() {
        return true;
    }

    /** Shows or hides the selection label and dividers of every wheel in the picker. */
    protected void setCenterVisible(boolean centerVisible) {
        setCenterVisible(contentView, centerVisible);
    }

    private static void setCenterVisible(View view, boolean centerVisible) {
        if (view instanceof WheelView) {
            ((WheelView) view).setCenterVisible(centerVisible);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setCenterVisible(group.getChildAt(i), centerVisible);
            }
        }
    }

    public void show() {
        if (config != null && config.decorator != null) {
            config.decorator.customLayout(contentView);
        }
        dialog.show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismissView() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
