package com.norlebex.greenway.card.widget;

import app.dialog3.StartByNameKt;

import android.content.Context;
import android.view.View;

//start (until in the build): import com.norlebex.greenway.ui.LiveHomeActivity;

/**
 * Ignores the clicked view and opens the live home screen with the context given at construction.
 */
public final class ArrowClickListener implements View.OnClickListener {
    public final Context $context;
    
    @Override
    public final void onClick(View it) {
        // start: by name while LiveHomeActivity (lists) is not in the build; then again
        // LiveHomeActivity.Companion.start($context);
        StartByNameKt.startByName($context, "com.norlebex.greenway.ui.LiveHomeActivity");
    }
    
    public ArrowClickListener(Context context) {
        $context = context;
    }
}
