/*
 * Builds, shows and returns a non-focusable popup under parentView holding the given tip text.
 * Tapping the popup's content dismisses it; outside taps dismiss it only when isUploadComplete is
 * true.
 */
package app.sport.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norlebex.greenway.R;

import app.dialog2.CustomPopupWindow;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.nav.AppExtensionsKt;

public final class UploadTipsPopupKt {
    
    public static final android.widget.PopupWindow uploadTipsPopup(
    android.content.Context context,
    android.view.View parentView,
    java.lang.String text, boolean isUploadComplete,
    kotlin.jvm.functions.Function0<kotlin.Unit> onDismiss) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with no parent, so the popup window supplies the layout's container.
        View view = AppExtensionsKt.inflate(inflater, R.layout.view_upload_tips_popup, null);
        TextView tipsView = view.findViewById(R.id.tips);
        tipsView.setText(text);
        // Not focusable, so the window underneath keeps key focus while the popup is up; the no-op
        // view listener does no extra setup.
        CustomPopupWindow popup = CustomPopupWindow.builder()
                .setBackground(new BitmapDrawable())
                .setFocusable2(false)
                .setContentView2(view)
                .setParentView(parentView)
                .setWidthMatch(true)
                .setOutsideTouchable2(isUploadComplete)
                .setViewListener(EmptyDismissListener.INSTANCE)
                .setDismissListener(new CustomPopupWindow.CustomDismissListener() {
                    @Override
                    public final void onDismiss() {
                        // The caller is only notified once the upload has completed
                        if (isUploadComplete) {
                            onDismiss.invoke();
                        }
                    }
                })
                .build();
        // Any tap on the content dismisses, which then runs the dismiss listener above; Unit is
        // returned to satisfy the Kotlin lambda type.
        AppExtensionsKt.onClick(view, () -> {
            popup.dismiss();
            return Unit.INSTANCE;
        });
        // 0 turns off the show and hide animation. The WRAP_CONTENT sizes replace the builder's
        // match-parent width, so the popup wraps its content.
        popup.setAnimationStyle(0);
        popup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Anchored below parentView, and returned so the caller can dismiss it early.
        popup.showAsDropDown(parentView);
        return popup;
    }
}
