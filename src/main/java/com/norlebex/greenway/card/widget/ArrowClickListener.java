/*
 * Click handler that ignores the clicked view and opens LiveHomeActivity through its Companion
 * start method, using the Context given at construction.
 */
package com.norlebex.greenway.card.widget;

import android.content.Context;
import android.view.View;

import com.norlebex.greenway.ui.LiveHomeActivity;

public final class ArrowClickListener implements View.OnClickListener {
    public final Context $context;
    
    @Override
    public final void onClick(View it) {
        LiveHomeActivity.Companion.start($context);
    }
    
    public ArrowClickListener(Context context) {
        $context = context;
    }
}
