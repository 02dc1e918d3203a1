/*
 * A single shared listener that does nothing when a popup's view is created; the upload tips popup
 * passes INSTANCE to its builder.
 */
package app.sport.widget;

import android.view.View;

import app.dialog2.CustomPopupWindow;

public final class EmptyDismissListener implements CustomPopupWindow.ViewCreatedListener {
    public static final EmptyDismissListener INSTANCE = new EmptyDismissListener();

    EmptyDismissListener() {
    }

    @Override // app.dialog2.CustomPopupWindow.ViewCreatedListener
    public final void onViewCreated(View it) {
    }
}
