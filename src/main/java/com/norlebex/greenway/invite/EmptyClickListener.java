/*
 * A stateless click listener; its shared INSTANCE can be attached wherever a view's clicks should
 * do nothing.
 */
package com.norlebex.greenway.invite;

import android.view.View;

public final class EmptyClickListener implements View.OnClickListener {
    public static final EmptyClickListener INSTANCE = new EmptyClickListener();
    
    // Clicks are ignored.
    @Override
    public final void onClick(View view) {
    }
}
