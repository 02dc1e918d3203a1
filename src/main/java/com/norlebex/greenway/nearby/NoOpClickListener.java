package com.norlebex.greenway.nearby;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    /**
     * One shared instance is enough because the listener holds no state.
     */
    public static final com.norlebex.greenway.nearby.NoOpClickListener INSTANCE = new NoOpClickListener();
    
    // Clicks on the header arrow are ignored
    @java.lang.Override()
    public final void onClick(android.view.View it) {
    }
}
