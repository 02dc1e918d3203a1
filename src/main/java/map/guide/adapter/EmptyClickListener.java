/*
 * Shared no-op view-created callback, handed to popup builders that need a listener but have
 * nothing to do.
 */
package map.guide.adapter;

import android.view.View;

import app.dialog2.CustomPopupWindow;

public final class EmptyClickListener implements CustomPopupWindow.ViewCreatedListener {

    public static final EmptyClickListener INSTANCE = new EmptyClickListener();

    private EmptyClickListener() {
    }

    @Override
    public final void onViewCreated(View view) {
    }
}
